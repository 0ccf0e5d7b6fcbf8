/*
 * Holds the fields for creating one SKU during an import, such as weight, cost, price information,
 * stock and image.
 */
package com.enterprise.bizq.mvp.order_import.bean.request

import com.enterprise.bizq.mvp.product_create.model.Prices

/**
 * Every property is nullable and defaults to null, so a caller can name only the fields it has.
 */
data class SkuCreateImportRequest(
    val weight: Double? = null,
    val cost: Double? = null,
    val attribute: String? = null,
    val priceInfo: Prices? = null,
    val stock: Int? = null,
    val image: String? = null,
    val originSkuId: String? = null,
    val name: String? = null,
)
