/*
 * Holds one refund record with its amounts, refunded SKUs and SKU details; every field is nullable
 * and defaults to null.
 */
package com.enterprise.bizq.mvp.order_history.model

import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import java.io.Serializable

data class Refunds(
    val _id: String? = null,
    val id: String? = null,
    val originShipmentReturnAmount: Double? = null,
    val thisShipmentCost: Double? = null,
    val orderHistoryId: String? = null,
    val totalRefundAmount: Double? = null,
    val shipmentId: String? = null,
    val cashAmount: CashAmount? = null,
    val voucherAmount: Double? = null,
    val skus: List<SkuOrderModel>? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val __v: Int? = null,
    val skuDetails: List<ShipmentSkus>? = null,
) : Serializable {
    /**
     * Prefers id, falls back to _id, and returns an empty string when both are null, so callers
     * always get a non-null key.
     */
    val safeId: String get() = id ?: _id ?: ""
}
