/*
 * Activity-scoped handler that takes a message and submits a rejection for shipmentId.
 */
package com.enterprise.bizq.mvp.shipment.shipment_return

import com.enterprise.bizq.mvp.order_history.model.ShipmentStatus

/**
 * The message and ShipmentStatus.rejected are stored on the activity as remark and newStatus, and
 * the same pair is passed to updateShipment.
 */
val setupOutStockBuyerReviewSubmit: VReturnDetailActivity.(String) -> Unit = { msg ->
    showLoading()
    newStatus = ShipmentStatus.rejected
    remark = msg
    mPresenter.updateShipment(shipmentId, ShipmentStatus.rejected, msg)
}
