/*
 * Activity-scoped handler that takes a message and submits a rejection for shipmentId.
 */
package com.enterprise.bizq.mvp.shipment.shipment_return

import com.enterprise.bizq.mvp.order_history.model.ShipmentStatus

/**
 * The message is stored as remark and ShipmentStatus.rejected as newStatus, and the same pair is
 * passed to updateShipment.
 */
val setupToBeReviewedSubmit: VReturnDetailActivity.(String) -> Unit = { msg ->
    showLoading()
    remark = msg
    newStatus = ShipmentStatus.rejected
    mPresenter.updateShipment(shipmentId, ShipmentStatus.rejected, msg)
}
