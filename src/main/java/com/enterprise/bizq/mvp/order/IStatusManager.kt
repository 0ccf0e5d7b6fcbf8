/*
 * Groups three listener interfaces for order status handling: StatusSwitched gets one call per
 * order status, StatusMenuAction one per menu action, and StatusAction one per action a user takes
 * on an order.
 */
package com.enterprise.bizq.mvp.order

import com.enterprise.bizq.mvp.order_history.model.StatusOrder

interface IStatusManager {

    interface StatusSwitched {
        fun onUnconfirmed()
        fun onConfirmed()
        fun onCanceled()
        fun onPending()
        fun onDone()
        fun onDeparted()
    }

    interface StatusMenuAction {
        fun sendChat()
        fun cancelOrder()
        fun returnOrder()
        fun payOrder()
        fun editNoStock()
        fun createPayment()
    }

    interface StatusAction {
       fun onCancel()
        fun onAskTime()
        fun onEdit()
        fun onPicked()
        fun onNotPicked()
        fun onPickUpStore()
        fun onConfirmPickedPending()
        fun onCreateShipping()
        fun onShipped()
        fun onFinished()
        fun onImport()
        fun onConfirmOrderReceived()
        fun onComment()

        fun onCheck()
        fun onShippingMethod()
        /**
         * onError and onConfirmUpdateStatus are the only members across all three interfaces that
         * take arguments: an error string and the target StatusOrder.
         */
        fun onError(error:String)
        fun onConfirmUpdateStatus(newStatus: StatusOrder)
        fun onConfirmUpdateOrder()
    }
}
