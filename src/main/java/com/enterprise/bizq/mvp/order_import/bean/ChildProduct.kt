/*
 * Holds a product record with pictures, categories, access lists, pricing and SKUs; Java
 * serialization of an instance fails at runtime unless the Prices, MySku and list contents are
 * serializable too.
 */
package com.enterprise.bizq.mvp.order_import.bean

import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_create.model.Prices
import java.io.Serializable

/**
 * Every field defaults to null, so an instance can be built from any subset of values, including
 * none.
 */
data class ChildProduct (
    val pictures:List<String>? = null,
    val categoryIds:List<Any>? = null,
    val privateSetting:String? = null,
    val allow:List<Any>? = null,
    val deny:List<Any>? = null,
    val blockStranger:Boolean? = null,
    val recommend:Boolean? = null,
    val isAvailable:Boolean? = null,
    val priceInfo: Prices? = null,
    val description:String? = null,
    val serialNumber:String? = null,
    val name:String? = null,
    val storageId:String? = null,
    val createdAt:String? = null,
    val v:Long? = null,
    val id:String? = null,
    val skus:List<MySku>? = null,
    val details: String? = null,
) : Serializable
