/*
 * Receives an Int dialog value and acts only on 0, showing loading and calling
 * deleteShipmentHistory for shipmentId; any other value does nothing.
 */
package com.enterprise.bizq.mvp.shipment.shipment_return

val setupRejectConfirm:VReturnDetailActivity.(Int) -> Unit = { dialog ->
    if(dialog==0)
    {
        showLoading()
        mPresenter.deleteShipmentHistory(shipmentId)
    }

}
