/*
 * Runs the order-import network calls. Each method builds a request from apiService(), applies
 * RxTransformer.switchSchedulers(this) and subscribes the caller's RxObservable. Results and
 * errors therefore reach the caller only through that observer and not as return values.
 */
package com.enterprise.bizq.mvp.order_import

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.ResponseProductModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

class MImportImpl : BaseModel() {

    /**
     * The category, tag, query and products filters are passed to the API unchanged, including
     * null lists.
     */
    fun getMyProducts(
        rxObservable: RxObservable<ResponseProductModel>, token: String,
        sysCategories: List<String?>?,
        shopCategories: List<String?>?,
        attributeContentsOfShop: List<String?>?,
        tags: List<String?>?,
        queries: HashMap<String, Any?>,
        products: List<String>?,
    ) {
        apiService().getMyProducts(
            token,
            sysCategories, shopCategories, attributeContentsOfShop, tags, queries, products
        ).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * The body map goes to getOrderDetail alongside the orderId path value.
     */
    fun getOrder(rxObservable: RxObservable<OrderModel>, token: String, orderId: String, body: HashMap<String, Any>) {
        apiService().getOrderDetail(token, orderId, body).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun setWareHouse(rxObservable: RxObservable<Any>, token: String, body: HashMap<String, Any>) {
        apiService().setWarehouse(token, body).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * The canAccessMyFriendPublication flag is passed as given; the presenter always sends true.
     */
    fun getMyProvider(rxObservable: RxObservable<List<ProviderModel>>, token: String, canAccessMyFriendPublication: Boolean, queries: HashMap<String, String>) {
        apiService().getMyProvider(token, canAccessMyFriendPublication, queries).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }
}
