/*
 * Carries one SKU entry with its id, quantity and price, none of them nullable.
 */
package com.enterprise.bizq.mvp.order_import.bean.request

data class SkuRequest(
    val skuId: String,
    val quantity: Int,
    val price: Double,
)
