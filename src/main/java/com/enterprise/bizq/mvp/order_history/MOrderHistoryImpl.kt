/*
 * Wraps the order-history network calls. Each method gets a request from apiService(), or from
 * fileApiService() for the image upload, composes it with RxTransformer.switchSchedulers(this) and
 * subscribes the RxObservable the caller passed in. Nothing is returned, so every result or error
 * reaches the caller only through that subscriber. Tokens and other arguments are forwarded
 * unchanged, so their presence and format are the caller's concern. The class declares no fields
 * of its own, and each call starts its own request.
 */
package com.enterprise.bizq.mvp.order_history

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.ResponseTransfer
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.model.CartResponseModel
import com.enterprise.bizq.mvp.order_history.model.ResponseOrderHistoryModel
import com.enterprise.bizq.mvp.order_history.model.ResponseShipmentHistoryModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer
import okhttp3.RequestBody

class MOrderHistoryImpl : BaseModel() {
    fun getOrderHistory(
        rxObservable: RxObservable<ResponseOrderHistoryModel>,
        token: String,
        status: List<String>?,
        populates: List<String>,
        payStatus: List<String>?,
        queries: HashMap<String, Any?>,
    ) {
        // status and payStatus may be null and are forwarded that way, next to populates and the
        // free-form queries map.
        apiService().getOrderHistory(token, status, populates, payStatus, queries)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getShipmentHistory(
        rxObservable: RxObservable<ResponseShipmentHistoryModel>,
        token: String,
        status: List<String>?,
        queries: HashMap<String, Any?>,
        type: List<String>,
    ) {
        apiService().getShipmentHistory(token, status, queries, type)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun deleteShipmentHistory(
        rxObservable: RxObservable<Any>,
        token: String,
        shipmentId: String,
    ) {
        apiService().deleteShipmentHistory(token, shipmentId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * getCarts and getCarts2 call the same getMyCart endpoint with the same arguments. They differ
     * only in the subscriber type, Any here and CartResponseModel there, which sets how the result
     * is typed for the caller. Unlike the other query maps, queries here takes non-null values.
     */
    fun getCarts(
        rxObservable: RxObservable<Any>,
        token: String,
        populates: List<String>,
        queries: HashMap<String, Any>,
    ) {
        apiService().getMyCart(token, populates, queries)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getCarts2(
        rxObservable: RxObservable<CartResponseModel>,
        token: String,
        populates: List<String>,
        queries: HashMap<String, Any>,
    ) {
        apiService().getMyCart(token, populates, queries)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun makeAsReadNotification(
        rxObservable: RxObservable<Any>,
        token: String,
        items: HashMap<String, Any>,
    ) {
        apiService().makeAsRead(token, items)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getTransfers(
        rxObservable: RxObservable<ResponseTransfer>,
        token: String,
    ) {
        apiService().getTransfer(token)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * The subscriber receives a SettingModel directly, while the history calls use
     * Response-prefixed model types.
     */
    fun getBassicSettings(
        rxObservable: RxObservable<SettingModel>,
        token: String,
        shopId: String,
    ) {
        apiService().getBasicSettings(token, shopId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun createShipping(
        rxObservable: RxObservable<Any>,
        token: String,
        body: HashMap<String, Any?>,
    ) {
        apiService().createShipment(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * The upload goes through fileApiService() instead of apiService(). token and data are
     * nullable and are passed on as they are, and the subscriber receives a list of strings.
     */
    fun mUploadImage(
        rxObservable: RxObservable<List<String>>,
        token: String?,
        data: RequestBody?,
    ) {
        fileApiService().uploadFile(token, data)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * shipmentId is passed separately from body, and unlike most calls here the token may be null.
     */
    fun updateShipping(
        rxObservable: RxObservable<Any>,
        token: String?,
        shipmentId: String,
        body: HashMap<String, Any?>,
    ) {
        apiService().updateShipment(token, shipmentId, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

}
