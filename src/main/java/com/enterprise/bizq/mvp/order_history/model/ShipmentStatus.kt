/*
 * Lists the shipment states that getShipmentStatus maps to localized labels.
 */
package com.enterprise.bizq.mvp.order_history.model

enum class ShipmentStatus {
    tobeReview,
    approved,
    rejected,
    refunding,
    transferPending,
    departed,
    recved
}
