/*
 * Turns the payment screen's requests into model calls and reports each outcome back to the view.
 * Every method builds the request body, hands MPayImpl an anonymous RxObservable and, in its
 * callbacks, calls the matching IVPay method with 200 on success or 999 on failure. On failure the
 * message comes from the ApiErrorHandler, falling back to a generic unknown-error string when the
 * handler or its message is null. No state is kept between calls beyond the context, view and
 * model passed to BasePresenter.
 */
package com.enterprise.bizq.mvp.pay

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.chat.bean.NotificationObject
import com.enterprise.bizq.mvp.chat.bean.ObjectData
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.pay.bean.PayLog
import com.enterprise.bizq.utils.rxhelper.RxObservable

class PPayImpl(mContext: Context, mView: CPay.IVPay) :
    BasePresenter<CPay.IVPay, MPayImpl>(mContext, mView, MPayImpl()), CPay.IPPay {
    override fun getOrder(token: String, orderId: String) {
        // The order is requested with paymentInfo set to true in the body; callbackGetOrder reads
        // payLogs, paidValue and payStatus from the result.
        mModel.getOrder(object : RxObservable<OrderModel>() {
            override fun onSuccess(t: OrderModel?) {
                mView.callbackGetOrder(200, t, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                val errorMessage = error?.getErrorMessage(mContext)
                    ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackGetOrder(999, null, errorMessage)
            }
        }, token, orderId, hashMapOf("paymentInfo" to true))

    }

    override fun payOrder(token: String, orderId: String, paidValue: Double) {
        val map = hashMapOf<String, Any?>("paidValue" to paidValue)
        mModel.payOrder(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackPayOrder(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                val errorMessage = error?.getErrorMessage(mContext)
                    ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackPayOrder(999, errorMessage)
            }
        }, token, orderId, map)

    }

    override fun changePaidOrUnPaid(token: String, orderId: String, status: String) {
        mModel.changePaymentStatus(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                // Success passes an empty message rather than null; the view does not read it on
                // 200.
                mView.callbackPaidOrUnPaid(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                val errorMessage = error?.getErrorMessage(mContext)
                    ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackPaidOrUnPaid(999, errorMessage)
            }
        }, token, orderId, status)
    }

    override fun updatePayment(
        token: String,
        paymentId: String,
        paidValue: Double?,
        status: PayLog.PayLogStatus?
    ) {
        // Both keys are always present: a null argument becomes a null value, and status is sent
        // by enum constant name, so PayLogStatus.canceled becomes "canceled".
        val map = hashMapOf<String, Any?>("paidValue" to paidValue, "status" to status?.name)
        mModel.updatePayment(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackUpdatePayment(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                val errorMessage = error?.getErrorMessage(mContext)
                    ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackUpdatePayment(999, errorMessage)
            }
        }, token, paymentId, map)

    }

    override fun sendNotification(
        token: String?,
        message: MessageEntity?,
        reciverId: String?,
        typeReciver: String?,
        isGrouped: Boolean,
        senderAvatar: String?,
        senderName: String?,
        isShop: Boolean
    ) {
        // The body holds four keys: data from getMessageData, notification with a title built from
        // senderName, badge "0" and the message text, then toId and toType. message and token must
        // be non-null; the !! on them throws before any request is made.
        val map = HashMap<String, Any?>()
        map["data"] =
            getMessageData(message, reciverId, isGrouped, senderAvatar, senderName, isShop)
        map["notification"] =
            getNotificationObject("Mensaje de $senderName", "0", message!!.content)
        map["toId"] = reciverId
        map["toType"] = typeReciver
        mModel.mSendMessage(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackNotification(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                val errorMessage = error?.getErrorMessage(mContext)
                    ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackNotification(999, errorMessage)
            }
        }, token!!, map)
    }

    /**
     * Wraps the title, badge and body in a NotificationObject; the Any return type lets it sit
     * directly in the request map.
     */
    private fun getNotificationObject(title: String, badge: String, body: String?): Any {
        val notificationObject = NotificationObject(title, badge, body)
        return notificationObject
    }

    private fun getMessageData(
        message: MessageEntity?,
        reciverId: String?,
        isGrouped: Boolean,
        senderAvatar: String?,
        senderName: String?,
        isShop: Boolean
    ): Any {
        // The boolean flags and recorderTime are sent as strings via toString(); with a null
        // message, recorderTime becomes the text "null" and the other message fields stay null.
        val data = ObjectData(
            message?.recorderTime.toString(),
            reciverId, message?.type,
            message?.filePath,
            isGrouped.toString(),
            senderAvatar,
            message?.senderId,
            isShop.toString(),
            senderName,
            message?.content,
            message?.id,
            message?.conversationId
        )
        return data
    }

}
