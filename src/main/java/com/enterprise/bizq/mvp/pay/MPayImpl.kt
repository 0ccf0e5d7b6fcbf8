/*
 * Issues the payment-related network calls: every method takes the caller's RxObservable, builds
 * one request from apiService() or chatApiService(), applies RxTransformer.switchSchedulers(this)
 * and subscribes the observable, so results reach the presenter through its onSuccess and onFail.
 */
package com.enterprise.bizq.mvp.pay

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

class MPayImpl : BaseModel() {
    fun getOrder(rxObservable: RxObservable<OrderModel>, token: String, orderId: String, body: HashMap<String, Any>) {
        apiService().getOrderDetail(token, orderId, body).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    fun payOrder(rxObservable: RxObservable<Any>, token: String, orderId: String, body: HashMap<String, Any?>) {
        apiService().payOrder(token, orderId, body).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    fun changePaymentStatus(rxObservable: RxObservable<Any>, token: String, orderId: String, paymentStatus: String) {
        apiService().changePaymentStatus(token, orderId, paymentStatus).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * The second path value is named orderId, but PPayImpl.updatePayment passes a payment id here.
     */
    fun updatePayment(rxObservable: RxObservable<Any>, token: String, orderId: String, body: HashMap<String, Any?>) {
        apiService().updatePayment(token, orderId, body).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * Unlike the other methods this goes through the chat API service and carries no order id; the
     * receiver is given inside body.
     */
    fun mSendMessage(rxObservable: RxObservable<Any>, token: String, body: HashMap<String, Any?>) {
        chatApiService().sendNotification(token, body)
            .compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }
}
