/*
 * Wraps each settings endpoint in a method that returns nothing. Each method builds the call on
 * apiService(), or on fileApiService() for the upload. It applies
 * RxTransformer.switchSchedulers(this) and subscribes the caller's RxObservable, so results reach
 * the caller only through that observer. The caller supplies the token and any ids on every call,
 * and this class keeps no state of its own.
 */
package com.enterprise.bizq.mvp.basic_settings

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.ResponseTaxModel
import com.enterprise.bizq.bean.ResponseTransfer
import com.enterprise.bizq.mvp.basic_settings.model.ResponseStripeModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer
import okhttp3.RequestBody

class MBasicSettingImpl: BaseModel() {

    fun getAreas(rxObservable: RxObservable<List<AreaModel>>, token: String, parentId: String?, type: String?) {
        apiService().getAreas(
            token, parentId, type
        ).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * The settings are scoped by shopId, and the observer receives a single SettingModel.
     */
    fun getBassicSettings(rxObservable: RxObservable<SettingModel>, token: String, shopId: String) {
        apiService().getBasicSettings(
            token, shopId
        ).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * Because of type erasure the cast to HashMap<String, Any?> is not checked at runtime, so the
     * map is forwarded as it is. The activity builds these maps with String keys.
     */
    fun updateBassicSettings(rxObservable: RxObservable<Any>, token: String, shopId: String, body: HashMap<*, *>) {
        apiService().updateBasicSettings(
            token, shopId, body as HashMap<String, Any?>
        ).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * The observer receives the ResponseTaxModel wrapper rather than a list of taxes.
     */
    fun getTaxes(rxObservable: RxObservable<ResponseTaxModel>, token: String, countryId: String) {
        apiService().getTaxes(
            token, countryId
        ).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    fun getTransfer(rxObservable: RxObservable<ResponseTransfer>, token: String) {
        apiService().getTransfer(
            token
        ).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * Returns Any because only the success or failure of the call is used.
     */
    fun createTransfer(rxObservable: RxObservable<Any>, token: String, body: HashMap<String, Any?>) {
        apiService().createTransfer(token, body).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    fun updateTransfer(rxObservable: RxObservable<Any>, token: String, id: String, body: HashMap<String, Any?>) {
        // The API method takes the body before the id, which is the reverse of this method's
        // parameter order.
        apiService().updateTransfer(token, body, id).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    fun deleteTransfer(rxObservable: RxObservable<Any>, token: String, id: String) {
        apiService().deleteTransfer(token, id).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * Both token and data may be null and are passed to the file service unchanged. The observer
     * receives a list of strings.
     */
    fun mUploadImage(rxObservable: RxObservable<List<String>>, token: String?, data: RequestBody?) {
        fileApiService().uploadFile(
            token, data
        ).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * The observer receives a ResponseStripeModel.
     */
    fun enableStrip(rxObservable: RxObservable<ResponseStripeModel>, token: String) {
        apiService().enableStripe(
            token
        ).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

}
