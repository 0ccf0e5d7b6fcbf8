/*
 * Wraps the shop detail API calls. Each method builds the matching apiService() request with the
 * given token, composes it through RxTransformer.switchSchedulers with this model, and subscribes
 * the caller's RxObservable, so results reach the caller only through that observer's callbacks.
 * Nothing is returned and no state is kept here.
 */
package com.enterprise.bizq.mvp.shop_detail

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.mvp.cart.model.CartResponseModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

class MShopDetailImpl: BaseModel() {
    fun mGetShop(rxObservable: RxObservable<ShopAccountBean?>, token: String, shopId: String) {
        apiService().getShopInfo(token, shopId)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }
    fun setFollow(rxObservable: RxObservable<Any>, token: String, body: HashMap<String, Any>) {
        apiService().setFollow(token, body)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }
    fun setUnFollow(rxObservable: RxObservable<Any>, token: String, dstId: String) {
        apiService().setUnFollow(token, dstId)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }
    fun mRequestPermissions(rxObservable: RxObservable<Any>, token: String, body: HashMap<String, Any>) {
        apiService().requestPermissions(token, body)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    /**
     * The populates list and queries map go to getMyCart unchanged; the presenter passes an empty
     * list and puts shopId and a populates[] entry in the map instead.
     */
    fun getCart(rxObservable: RxObservable<CartResponseModel?>, token: String, populates: List<String>, queries: HashMap<String, Any>) {
        apiService().getMyCart(token, populates, queries)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }
}
