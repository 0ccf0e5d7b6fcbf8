/*
 * Issues the coupon-related network calls. Each method takes a request from apiService(), passes
 * it through RxTransformer.switchSchedulers(this) and subscribes the caller's RxObservable.
 * Nothing is returned; success or failure reaches the caller only through that observer. The token
 * is passed in on every call rather than stored, so the caller must supply it each time.
 */
package com.enterprise.bizq.mvp.coupon

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.mvp.coupon.model.ResponseCoupon
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

class MCouponImpl : BaseModel() {

    /**
     * queries is forwarded unchanged to the API, so filter keys and null values are the caller's
     * responsibility.
     */
    fun getCoupon(rxObservable: RxObservable<ResponseCoupon>, token: String, queries: HashMap<String, Any?>) {
        apiService().getCoupon(token, queries)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun createCoupon(rxObservable: RxObservable<Any>, token: String, body: HashMap<String, Any?>) {
        apiService().createCoupon(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun deleteCouponVoucher(rxObservable: RxObservable<Any>, token: String, id: String) {
        apiService().deleteCoupon(token, id)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun sendVoucherTransfer(rxObservable: RxObservable<Any>, token: String, body: HashMap<String, Any?>) {
        apiService().sendVoucher(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * Unlike the other body-taking methods, this one takes a map with non-null values.
     */
    fun updateVoucherTransfer(rxObservable: RxObservable<Any>, token: String, id: String, body: HashMap<String, Any>) {
        apiService().updateVoucherTransfer(token, id, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun collectCoupon(rxObservable: RxObservable<Any>, token: String, body: HashMap<String, Any?>) {
        apiService().collectCoupon(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun recallCouponUse(rxObservable: RxObservable<Any>, token: String, couponId: String) {
        apiService().recallCouponUse(token, couponId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }


}
