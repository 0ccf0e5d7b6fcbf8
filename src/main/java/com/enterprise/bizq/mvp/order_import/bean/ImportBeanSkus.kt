/*
 * Holds one imported SKU entry as a Java-serializable record whose fields all default to null, so
 * any subset of them can be supplied.
 */
package com.enterprise.bizq.mvp.order_import.bean

import com.enterprise.bizq.mvp.product_create.model.MySku
import java.io.Serializable

/**
 * Only isSelected is mutable and non-null, starting true so each SKU counts as chosen until code
 * sets it false; serialization throws NotSerializableException if skuInfo or an Any-typed before
 * value holds a non-serializable object.
 */
data class ImportBeanSkus(
        val isActive: Boolean?=null,
        val _id: String?=null,
        val skuId: String?=null,
        val skuInfo: MySku?=null,
        val price: Double?=null,
        val quantity: Long?=null,
        val priceBefore: Any?=null,
        val quantityBefore: Any?=null,
        val addedTime: String?=null,
        val v: Long?=null,
        val createdAt: String?=null,
        val updatedAt: String?=null,
        val alreadyCreated: Boolean?=null,
        val alreadyWarehoused: Boolean?=null,
        val id: String?=null,
        var isSelected : Boolean = true,
) : Serializable
