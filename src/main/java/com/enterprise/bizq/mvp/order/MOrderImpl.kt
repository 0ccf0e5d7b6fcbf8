/*
 * Wraps each order-related backend request in a method that takes the caller's RxObservable and a
 * token. The method gets the call from apiService(), or chatApiService() for mSendMessage,
 * composes it with switchSchedulers(this) and subscribes the observer. No method returns a value
 * and the class declares no fields, so a response or error reaches only the observer passed in.
 * The request starts as soon as the method subscribes. The token is not stored and must be
 * supplied on every call.
 */
package com.enterprise.bizq.mvp.order

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.PolicyResponse
import com.enterprise.bizq.bean.PrivacyResponse
import com.enterprise.bizq.bean.ResponseAddressModel
import com.enterprise.bizq.bean.ResponseCreateOrder
import com.enterprise.bizq.bean.ResponseUpdateOrderModel
import com.enterprise.bizq.bean.StripeResponse
import com.enterprise.bizq.bean.SummaryModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.order.model.PayModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer.switchSchedulers
import java.util.HashMap

class MOrderImpl : BaseModel() {


    /**
     * paymentStatus travels as a plain String, while COrder's changePaidOrUnPaid takes a
     * PaymentStatus, so code bridging the two must convert it.
     */
    fun changePaymentStatus(
        rxObservable: RxObservable<Any>,
        token: String,
        orderId: String,
        paymentStatus: String
    ) {
        apiService().changePaymentStatus(token, orderId, paymentStatus)
            .compose(switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * The body is typed HashMap<String, Any>, so null values cannot be put into it, unlike the
     * Any? maps taken by createOrder, updateOrder, getSummary and the payment methods.
     */
    fun addToCart(
        rxObservable: RxObservable<Any>,
        token: String,
        body: HashMap<String, Any>
    ) {
        apiService()
            .addToCart(token, body)
            .compose(switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * Sends orderId and a body map together to getOrderDetail; the observer is typed to receive an
     * OrderModel.
     */
    fun getOrder(
        rxObservable: RxObservable<OrderModel>,
        token: String,
        orderId: String,
        body: HashMap<String, Any>
    ) {
        apiService()
            .getOrderDetail(token, orderId, body)
            .compose(switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun createOrder(
        rxObservable: RxObservable<ResponseCreateOrder>,
        token: String,
        body: HashMap<String, Any?>
    ) {
        apiService()
            .createNewOrder(token, body)
            .compose(switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * lockStatus is a plain String; nothing in this class maps LockStatus constants to it.
     */
    fun changeLockOrder(
        rxObservable: RxObservable<Any>,
        token: String,
        orderId: String,
        lockStatus: String
    ) {
        apiService()
            .changeLockOrder(token, orderId, lockStatus)
            .compose(switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * updateOrder and updateStatusOrder share a signature and response type but call different
     * service methods, so swapping one for the other still compiles.
     */
    fun updateOrder(
        rxObservable: RxObservable<ResponseUpdateOrderModel>,
        token: String,
        orderId: String,
        body: HashMap<String, Any?>
    ) {
        apiService()
            .updateOrder(token, orderId, body)
            .compose(switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun updateStatusOrder(
        rxObservable: RxObservable<ResponseUpdateOrderModel>,
        token: String,
        orderId: String,
        body: HashMap<String, Any?>
    ) {
        apiService()
            .updateStatusOrder(token, orderId, body)
            .compose(switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * The only method here that goes through chatApiService() rather than apiService().
     */
    fun mSendMessage(
        rxObservable: RxObservable<Any>,
        token: String,
        body: HashMap<String, Any>
    ) {
        chatApiService()
            .sendNotification(token, body)
            .compose(switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun mCheckOrder(
        rxObservable: RxObservable<Any>,
        token: String,
        orderId: String,
        body: HashMap<String, Any>
    ) {
        apiService()
            .checkOrder(token, orderId, body)
            .compose(switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * The properties list is forwarded unchanged, and the observer receives a SettingModel.
     */
    fun mShopSettings(
        rxObservable: RxObservable<SettingModel>, token: String,
        shopId: String,
        properties: List<String>
    ) {
        apiService()
            .getShopSettings(token, shopId, properties)
            .compose(switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * Needs only the token; the observer receives a ResponseAddressModel.
     */
    fun getMyAddress(rxObservable: RxObservable<ResponseAddressModel>, token: String) {
        apiService()
            .getMyAddress(token)
            .compose(switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getPaymentsRedsys(
        rxObservable: RxObservable<PayModel>,
        token: String,
        body: HashMap<String, Any?>
    ) {
        apiService()
            .paymentsRedsys(token, body)
            .compose(switchSchedulers(this))
            .subscribe(rxObservable)

    }

    fun getSummary(
        rxObservable: RxObservable<SummaryModel>,
        token: String,
        body: HashMap<String, Any?>
    ) {
        apiService()
            .getSummary(token, body)
            .compose(switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun setSellerStartPay(
        rxObservable: RxObservable<Any>,
        token: String,
        body: HashMap<String, Any?>
    ) {
        apiService()
            .setSellerStartPay(token, body)
            .compose(switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun updateOrderToPay(
        rxObservable: RxObservable<Any>,
        token: String,
        body: HashMap<String, Any?>
    ) {
        apiService()
            .setSellerStartPay(token, body)
            .compose(switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * getShopPrivacy and getShopPolicy send only the token and shopId, with no body map.
     */
    fun getShopPrivacy(
        rxObservable: RxObservable<PrivacyResponse>,
        token: String, shopId: String
    ) {
        apiService()
            .getShopPrivacy(token, shopId)
            .compose(switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getShopPolicy(rxObservable: RxObservable<PolicyResponse>, token: String, shopId: String) {
        apiService()
            .getShopPolicy(token, shopId)
            .compose(switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * Sends orderId alongside a body whose values may be null; the observer receives a
     * StripeResponse.
     */
    fun paymentStripe(
        rxObservable: RxObservable<StripeResponse>, token: String,
        orderId: String, body: HashMap<String, Any?>
    ) {
        apiService()
            .paymentStripe(token, orderId, body)
            .compose(switchSchedulers(this))
            .subscribe(rxObservable)
    }
}
