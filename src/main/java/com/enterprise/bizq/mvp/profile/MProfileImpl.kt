/*
 * Wraps remote calls in one shared pattern: each method takes an RxObservable and request
 * arguments, builds the call from apiService(), composes it with
 * RxTransformer.switchSchedulers(this) and subscribes the given observer. Nothing is returned, so
 * callers read results only through that observer, and every call takes a token.
 */
package com.enterprise.bizq.mvp.profile

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.FollowInfoModel
import com.enterprise.bizq.bean.ResponseLogin
import com.enterprise.bizq.bean.ResponseShopsModel
import com.enterprise.bizq.mvp.cart.model.CartResponseModel
import com.enterprise.bizq.mvp.coupon.model.ResponseCoupon
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

class MProfileImpl : BaseModel() {
    fun mGetMyShop(rxObservable: RxObservable<ResponseShopsModel>, token: String, ownerId: String) {
        apiService()
                .getMyShop(token, ownerId)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    /**
     * The body map goes unchanged to switchAccount, so the caller chooses its keys.
     */
    fun switchAccount(rxObservable: RxObservable<ResponseLogin>, token: String, body: HashMap<String, Any>) {
        apiService()
                .switchAccount(token, body)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    fun mGetFollowNumber(rxObservable: RxObservable<FollowInfoModel>, token: String, accountId: String) {
        apiService()
                .getFollowNumber(token, accountId)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    /**
     * The populates list is passed beside the queries map, and both go unchanged to getMyCart.
     */
    fun mGetCart(rxObservable: RxObservable<CartResponseModel>, token: String, populates: List<String>, queries: HashMap<String, Any>) {
        apiService()
                .getMyCart(token,populates,queries)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    /**
     * Unlike mGetCart, this queries map allows null values, which are passed unchanged to
     * getCoupon.
     */
    fun mGetCouponNum(rxObservable: RxObservable<ResponseCoupon>, token: String, queries: HashMap<String, Any?>) {
        apiService()
                .getCoupon(token,queries)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }
}
