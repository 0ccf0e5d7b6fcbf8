/*
 * Defines the contract between the payment screen and its presenter: each request method in IPPay
 * is answered by one matching callback in IVPay, which receives a status code, an optional message
 * and, for getOrder, the loaded order.
 */
package com.enterprise.bizq.mvp.pay

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.pay.bean.PayLog

interface CPay {
    interface IVPay : IBaseView {
        fun callbackGetOrder(code: Int, orderModel: OrderModel?, msg: String?)
        fun callbackPayOrder(code: Int, msg: String?)
        fun callbackPaidOrUnPaid(code: Int, msg: String?)
        fun callbackUpdatePayment(code: Int, msg: String?)
        fun callbackNotification(code: Int, msg: String?)
    }

    interface IPPay : IBasePresenter {
        fun getOrder(token: String, orderId: String)
        fun payOrder(token: String, orderId: String, paidValue: Double)
        fun changePaidOrUnPaid(token: String, orderId: String, status: String)
        /**
         * Either of paidValue and status may be null; the presenter still sends both keys, so one
         * call can change only the amount or only the status.
         */
        fun updatePayment(token: String, paymentId: String, paidValue: Double?, status: PayLog.PayLogStatus?)
        fun sendNotification(
            token: String?, message: MessageEntity?, reciverId: String?, typeReciver: String?, isGrouped: Boolean,
            senderAvatar: String?, senderName: String?, isShop: Boolean
        )
    }
}
