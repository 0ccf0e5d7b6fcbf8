/*
 * Wraps the shipment-related network requests. Each method takes an Observable from apiService()
 * or, for uploads, fileApiService(), applies RxTransformer.switchSchedulers(this) and subscribes
 * the caller-supplied RxObservable. No method returns a value, so results and errors reach the
 * caller only through that observer. The token is passed in on every call rather than kept, and
 * the class declares no fields of its own.
 */
package com.enterprise.bizq.mvp.shipment

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.PolicyResponse
import com.enterprise.bizq.bean.ResponseAddressModel
import com.enterprise.bizq.bean.ResponseTransfer
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.SingleFileModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.order_history.model.ResponseOrderHistoryModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentModelResponse
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

import java.util.HashMap

import okhttp3.RequestBody

class MShipmentImpl : BaseModel() {
    fun getOrderHistory(
        rxObservable: RxObservable<ResponseOrderHistoryModel>,
        token: String, status: List<String>?,
        populates: List<String>,
        payStatus: List<String>?,
        queries: HashMap<String, Any>
    ){
        // status and payStatus are nullable and forwarded exactly as given, while populates is
        // always a list; queries carries the remaining parameters.
        apiService().getOrderHistory(token, status, populates, payStatus, queries)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
    fun getTransfers(
        rxObservable: RxObservable<ResponseTransfer>,
        token: String
    ){
        apiService().getTransfer(token)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
    fun getTransferShop(
        rxObservable: RxObservable<ResponseTransfer>,
        token: String,
        queries: HashMap<String, Any>
    ){
        apiService().getTransferShop(token, queries)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
    fun getBasicSettings(
        rxObservable: RxObservable<SettingModel>,
        token: String,
        shopId: String
    ){
        apiService().getBasicSettings(token, shopId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
    fun getMyAddress(
        rxObservable: RxObservable<ResponseAddressModel>,
        token: String
    ){
        apiService().getMyAddress(token)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
    fun createReturn(
        rxObservable: RxObservable<Any>,
        token: String,
        body: HashMap<String, Any?>
    ){
        // Despite the method name, the body goes unchanged to createTransferToShipment.
        apiService().createTransferToShipment(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
    fun getShipment(
        rxObservable: RxObservable<ShipmentModelResponse>,
        token: String,
        shipmentId: String
    ){
        apiService().getShipmentDetail(token, shipmentId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
    fun mUploadPdf(
        rxObservable: RxObservable<SingleFileModel>,
        token: String,
        data: RequestBody
    ){
        // Sends a RequestBody the caller has already built to uploadFileSingle and expects a
        // SingleFileModel back; nothing here checks that the content is a PDF.
        fileApiService().uploadFileSingle(token, data)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
    fun updateShipmentDoc(
        rxObservable: RxObservable<Any>,
        token: String,
        shipmentId: String,
        body: HashMap<String, Any>
    ){
        apiService().updateShipmentDoc(token, shipmentId, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
    fun mUploadImage(
        rxObservable: RxObservable<List<String>>,
        token: String?,
        data: RequestBody?
    ){
        // Both token and data are nullable here and forwarded unchanged, unlike mUploadPdf, and
        // the result arrives as a list of strings.
        fileApiService().uploadFile(token, data)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
    fun getBassicSettings(
        rxObservable: RxObservable<SettingModel>,
        token: String,
        shopId: String
    ){
        // Issues the same getBasicSettings request with the same arguments as getBasicSettings
        // above, so the two methods give the same result.
        apiService().getBasicSettings(token, shopId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
    fun getBasicSettingsPublic(
        rxObservable: RxObservable<SettingModel>,
        token: String,
        shopId: String,
        properties: List<String>
    ){
        // Differs from getBasicSettings by forwarding the properties list to getShopSettings.
        apiService().getShopSettings(
            token,
            shopId,
            properties
        )
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
    fun deleteShipmentHistory(
        rxObservable: RxObservable<Any>,
        token: String,
        shipmentId: String
    ){
        apiService().deleteShipmentHistory(token, shipmentId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun createShipping(
        rxObservable: RxObservable<Any>,
        token: String,
        body: HashMap<String, Any?>
    ){
        apiService().createShipment(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun updateShipping(
        rxObservable: RxObservable<Any>,
        token: String?,
        shipmentId: String,
        body: HashMap<String, Any?>
    ){
        // token is nullable here, unlike createShipping, and the shipment is addressed by
        // shipmentId, passed separately from the body.
        apiService().updateShipment(token, shipmentId, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
    fun mGetShop(rxObservable: RxObservable<ShopAccountBean>, token: String, shopId: String){
        apiService().getShopInfo(token, shopId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
    fun getShopPolicy(rxObservable: RxObservable<PolicyResponse>, token: String, shopId: String){
        // No mapping happens here: the caller's observer receives the PolicyResponse as delivered
        // after switchSchedulers.
        apiService().getShopPolicy(
            token,
            shopId
        )
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
}
