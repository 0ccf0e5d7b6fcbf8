/*
 * Activity-scoped handler that puts a tracking value into tvTrackingValue, shows loading and sends
 * it to updateShipmentDoc for shipmentId.
 */
package com.enterprise.bizq.mvp.shipment.shipment_return

import kotlin.collections.hashMapOf

val setupTrackingValue: VReturnDetailActivity.(String) -> Unit = { value ->
    binding.tvTrackingValue.setText(value)
    showLoading()
    mPresenter.updateShipmentDoc(shipmentId, hashMapOf("shipmentRef" to value))
}
