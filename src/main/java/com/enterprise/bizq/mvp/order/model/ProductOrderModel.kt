/*
 * Holds one ordered SKU, with its quantity as text and an optional price.
 */
package com.enterprise.bizq.mvp.order.model

import java.io.Serializable

data class ProductOrderModel(
    val skuId: String,
    var quantity: String,
    var price : Double? = null
) : Serializable
