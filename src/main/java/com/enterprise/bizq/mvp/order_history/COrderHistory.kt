/*
 * Declares the contract between an order-history presenter and its view. IPHistory holds the
 * requests a view can start, and IVHistory holds the callbacks that return each result as a status
 * code, a payload and an optional message. Each request has a callback named to match it, such as
 * updateShipment and callbackUpdateShipment, so results arrive asynchronously rather than as
 * return values.
 */
package com.enterprise.bizq.mvp.order_history

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentModel
import java.io.File

interface COrderHistory {
    interface IPHistory : IBasePresenter {
        /**
         * The confirm-received screen passes status listOf("departed"), params keyed by shopId and
         * "orderNumbers[]", and an empty type list.
         */
        fun getShipmentHistory(
            status: List<String>?,
            params: HashMap<String, Any?>,
            type: List<String>,
        )

        fun getOrderHistory(
            status: List<String>?,
            params: HashMap<String, Any?>,
        )

        fun getTransfers()
        fun getBasicSettings()
        fun createShipping(body: HashMap<String,Any?>)
        fun uploadImages(images: List<File>)
        fun getAllMyCarts()
        fun makeAsReadNotifications(items: List<String>, itemPosition: Int)
        fun updateShipment(receiver: OwnerModel?, shipment: ShipmentModel, status: String)
    }

    interface IVHistory : IBaseView {
        /**
         * Views in this package treat code 200 as success and show msg for any other code.
         */
        fun callbackGetOrderHistory(
            code: Int,
            orders: List<OrderHistoryModel>,
            msg: String?,
        )

        fun callbackShipmentHistory(
            code: Int,
            shipments: List<ShipmentModel>,
            msg: String?,
        )

        fun callbackAllMyCarts(code: Int, carts: List<CartModel>, msg: String?)
        fun callbackTransfers(code: Int, transfers: List<TransferModel>, msg: String?)
        fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?)
        fun callbackCreateShipping(code: Int, orderShippingId: String, msg: String?)
        fun callbackImages(code: Int, pictures: List<String>, msg: String?)
        fun callbackMakeAsRead(code: Int, msg: String?, itemPosition: Int, items: List<String>)
        fun callbackUpdateShipment(code: Int, msg: String?)
    }
}
