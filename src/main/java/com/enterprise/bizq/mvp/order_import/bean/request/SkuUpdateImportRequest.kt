/*
 * Holds the fields for updating a SKU during an import. It has every field of the create request
 * plus an id, a product id and flags for availability, booking, buying and warnings.
 */
package com.enterprise.bizq.mvp.order_import.bean.request

import com.enterprise.bizq.mvp.product_create.model.Prices

/**
 * Every property is nullable and defaults to null, so a caller can pass any subset by name.
 */
data class SkuUpdateImportRequest(
    val id: String? = null,
    val attribute: String? = null,
    val isAvailable: Boolean? = null,
    val needBook: Boolean? = null,
    val allowToBuy: Boolean? = null,
    val productId: String? = null,
    val quantity: Int? = null,
    val priceInfo: Prices? = null,
    val weight: Double? = null,
    val stock: Int? = null,
    val image: String? = null,
    val order: Long? = null,
    val stockControl: String? = null,
    val isWarning: Boolean? = null,
    val originSkuId: String? = null,
    val name: String? = null,
    val cost: Double? = null,
)
