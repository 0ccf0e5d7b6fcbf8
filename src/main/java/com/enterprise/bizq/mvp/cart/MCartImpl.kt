/*
 * Data layer for the cart screen. Each method starts one request, applies
 * RxTransformer.switchSchedulers(this) and subscribes the caller's RxObservable, so results reach
 * the caller only through that observer and nothing is returned. Every request takes the caller's
 * token. Notifications go through chatApiService, and all other requests go through apiService.
 */
package com.enterprise.bizq.mvp.cart

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.ResponseAddressModel
import com.enterprise.bizq.bean.ResponseCreateOrder
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.model.CartResponseModel
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

class MCartImpl : BaseModel() {

    /**
     * The populates list and the queries map are passed to getMyCart unchanged.
     */
    fun getCart(rxObservable: RxObservable<CartResponseModel>, token: String, populates: List<String>, queries: HashMap<String, Any>) {
        apiService().getMyCart(token, populates, queries).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    fun addToCart(rxObservable: RxObservable<Any>, token: String, body: HashMap<String, Any>) {
        apiService().addToCart(token, body).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * The shop id travels separately from the body, which carries the changed items.
     */
    fun updateCart(rxObservable: RxObservable<Any>, token: String, shopId: String, body: HashMap<String, Any>) {
        apiService().updateMyCart(token, shopId, body).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * All the given sku ids are removed in a single request.
     */
    fun deleteFromCart(rxObservable: RxObservable<Any>, token: String, shopId: String, skuId: List<String>) {
        apiService().deleteFromCart(token, shopId, skuId).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * Removes one order-detail line, identified by orderDetailId, from the given pre-order through
     * deleteSkuFromPreOrder.
     */
    fun deleteFromBook(rxObservable: RxObservable<Any>, token: String, preOrderId: String, orderDetailId: String) {
        apiService().deleteSkuFromPreOrder(token, preOrderId, orderDetailId).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * The body map allows null values, unlike the add and update bodies, so optional order fields
     * can be sent as null.
     */
    fun createOrder(rxObservable: RxObservable<ResponseCreateOrder>, token: String, body: HashMap<String, Any?>) {
        apiService().createNewOrder(token, body).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * Despite its name, this calls createOrderFromPreOrder for idPreOrder.
     */
    fun createPreOrder(rxObservable: RxObservable<ResponseCreateOrder>, token: String, idPreOrder: String, body: HashMap<String, Any?>) {
        apiService().createOrderFromPreOrder(token, idPreOrder, body).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * Both the token and the shop id may be null here.
     */
    fun mGetShop(rxObservable: RxObservable<ShopAccountBean>, token: String?, id: String?) {
        apiService().getShopInfo(token, id).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * This is the only request sent through the chat service.
     */
    fun mSendMessage(rxObservable: RxObservable<Any>, token: String, body: HashMap<String, Any>) {
        chatApiService().sendNotification(token, body).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    fun getMyAddress(rxObservable: RxObservable<ResponseAddressModel>, token: String) {
        apiService().getMyAddress(token).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * The extra body map goes along with the order id to getOrderDetail.
     */
    fun getOrder(rxObservable: RxObservable<OrderModel>, token: String, orderId: String, body: HashMap<String, Any>) {
        apiService().getOrderDetail(token, orderId, body).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * The properties list selects which shop settings are returned in the SettingModel.
     */
    fun mShopSettings(rxObservable: RxObservable<SettingModel>, token: String, shopId: String, properties: List<String>) {
        apiService().getShopSettings(token, shopId, properties).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }
}
