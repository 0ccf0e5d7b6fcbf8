/*
 * Wraps the network calls used when creating a product. Each method gets an observable from
 * apiService(), or from fileApiService() for uploads. It composes that observable with
 * RxTransformer.switchSchedulers(this) and subscribes the caller's RxObservable, so results reach
 * that observer rather than being returned. Nothing is kept between calls, and the caller passes
 * the token with every request. The calls read taxes, categories, basic settings and providers,
 * and they create, update or import products from untyped maps.
 */
package com.enterprise.bizq.mvp.product_create

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.ResponseTaxModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer
import okhttp3.RequestBody

class MProductCreateImpl : BaseModel() {

    fun getTaxList(rxObservable: RxObservable<ResponseTaxModel>, token: String, countryList: List<String>) {
        apiService().getTaxList(token, countryList)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getCategories(
        rxObservable: RxObservable<Any>,
        token: String,
        shopId: String,
        sort: String,
        parentId: String?,
        limit: Int?,
        skip: Int?
    ) {
        // parentId, limit and skip are nullable and are forwarded unchanged to the service's
        // getCategories.
        return apiService().getCategories(token, shopId, sort, parentId, limit, skip)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getBassicSettings(rxObservable: RxObservable<SettingModel>, token: String, shopId: String) {

        apiService().getBasicSettings(token, shopId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getMyProvider(
        rxObservable: RxObservable<List<ProviderModel>>,
        token: String,
        canAccessMyFriendPublication: Boolean,
        queries: HashMap<String, String>
    ) {

        apiService().getMyProvider(token, canAccessMyFriendPublication, queries)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun createProduct(rxObservable: RxObservable<Any>, token: String, body: HashMap<String, Any?>) {
        apiService().createProduct(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun updateProduct(rxObservable: RxObservable<Any>, token: String, id: String, body: HashMap<String, Any?>) {
        // The service takes the product id before the token, the reverse of this method's
        // parameter order.
        apiService().updateProduct(id, token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun importProduct(rxObservable: RxObservable<Any>, token: String, body: HashMap<String, Any?>) {
        apiService().importProduct(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * Uploads go through fileApiService instead of apiService, and both the token and the request
     * body may be null here.
     */
    fun mUploadImage(rxObservable: RxObservable<List<String>>, token: String?, data: RequestBody?) {

        fileApiService().uploadFile(token, data)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
}
