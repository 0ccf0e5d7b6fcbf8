/*
 * Serializable data class that carries one order entry, mixing product-level data (pictures, name,
 * SKU list) with line-level data (SKU id, price, quantity and their earlier values). Every
 * property is nullable or has a default, so an instance can be built with no arguments.
 */
package com.enterprise.bizq.mvp.order.model

import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import java.io.Serializable

/**
 * The Any? properties must hold Serializable values, or Java serialization throws
 * NotSerializableException. The three var properties can change after construction, and the
 * generated equals and hashCode then give different results.
 */
data class OrderDetailModel(
    val productId: String? = null,
    val productSerialNumber: String? = null,
    val productPictures: List<String>? = null,
    val productName: String? = null,
    val skus: List<SkuOrderModel>? = null,
    var foundInBuyer: Boolean? = null,
    var isWarehouse: Boolean = false,
    var childProduct: DetailMerchantBean? = null,
    val isActive: Boolean? = null,
    val id: String? = null,
    val skuId: String? = null,
    val skuInfo: MySku? = null,
    val price: Double? = null,
    val quantity: Int? = null,
    val priceBefore: Any? = null,
    val quantityBefore: Any? = null,
    val addedTime: String? = null,
    val v: Long? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val orderHistoryId: String? = null,
    val orderDetailId: String? = null,
    val alreadyCreated:Boolean?=null,
    val alreadyWarehoused:Boolean?=null,
    val productAlreadyCreated: Any? = null,
    val variantGroup: Any? = null
) : Serializable
