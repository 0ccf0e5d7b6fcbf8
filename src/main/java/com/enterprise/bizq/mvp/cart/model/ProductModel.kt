/*
 * Holds one product record as a data class that can go through Java serialization as one object.
 * Serializing it also writes its nested prices, SKU and variant-group objects, so those types must
 * be serializable whenever they are non-null.
 */
package com.enterprise.bizq.mvp.cart.model

import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupModel
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_create.model.Prices
import java.io.Serializable

/**
 * The first twenty-one properties default to null and may be left out. The last fourteen have no
 * defaults, so every constructor call must pass them. Similar names such as storageID and
 * storageId are separate properties, and equals and copy treat them as such.
 */
data class ProductModel(
    val isDeleted: Boolean? = null,
    val pictures: List<String>? = null,
    val categoryIDS: List<String>? = null,
    val privateSetting: String? = null,
    val allow: List<Any>? = null,
    val deny: List<Any>? = null,
    val blockStranger: Boolean? = null,
    val recommend: Boolean? = null,
    val isAvailable: Boolean? = null,
    val id: String? = null,
    val name: String? = null,
    val priceInfo: Prices? = null,
    val serialNumber: String? = null,
    val storageID: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val v: Long? = null,
    val productID: String? = null,
    val description: String? = null,
    val skus: List<MySku>? = null,
    val variantGroup: List<VariantGroupModel>? = null,

    val categoryIds: List<Any>,
    val supplierId: List<Any>,
    val isPublic: Boolean,
    val shareList: List<Any>,
    val blockList: List<Any>,
    val icons: List<Any>,
    val tags: List<Any>,
    val needBook: Boolean,
    val isRecommend: Boolean,
    val statusInfo: String,
    val tax: Int,
    val shopId: String,
    val storageId: String,
    val __v: Int

) : Serializable
