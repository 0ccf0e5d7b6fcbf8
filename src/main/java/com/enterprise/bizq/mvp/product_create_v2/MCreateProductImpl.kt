/*
 * Wraps the product-creation network calls. Each method builds a request from the service returned
 * by apiService() or fileApiService(), applies RxTransformer.switchSchedulers with this model, and
 * subscribes the caller's RxObservable. No method returns a value, so results and errors reach the
 * caller only through that observer. The methods share no state and can be called in any order.
 */
package com.enterprise.bizq.mvp.product_create_v2

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.ResponseTaxModel
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeResponse
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

import okhttp3.RequestBody

class MCreateProductImpl : BaseModel() {

    /**
     * The body map is passed on unchanged, so its keys and nullable values must already match what
     * the endpoint expects.
     */
    fun createProduct(rxObservable: RxObservable<Any>, token: String, body: HashMap<String, Any?>) {
        apiService().createProduct(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun updateProduct(rxObservable: RxObservable<Any>, token: String, id: String, body: HashMap<String, Any?>) {
        // The id is passed before the token here, the reverse of this method's own parameter
        // order.
        apiService().updateProduct(id, token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun mUploadImage(rxObservable: RxObservable<List<String>>, token: String?, data: RequestBody?) {
        // Uses the file service instead of the main one, and passes the nullable token and body on
        // without checks.
        fileApiService().uploadFile(token, data)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getTaxList(rxObservable: RxObservable<ResponseTaxModel>, token: String, countryList: List<String>) {
        apiService().getTaxList(token, countryList)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }


    fun getBassicSettings(rxObservable: RxObservable<SettingModel>, token: String, shopId: String) {
        apiService().getBasicSettings(token, shopId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getAttributes(rxObservable: RxObservable<BQAttributeResponse>, token: String, type: String, queries: HashMap<String, Any>, catIds: List<String>) {
        apiService().getAttributes(token, type, queries, catIds)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)

    }

    fun get1Product(rxObservable: RxObservable<DetailMerchantBean>, token: String, productId: String) {
        // Delegates to get1Product2, passing the token first.
        apiService().get1Product2(token, productId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

}
