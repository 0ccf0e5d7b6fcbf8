/*
 * Wraps each backend call for categories, tags, shop collections, image upload and category sync
 * in one method that builds the request, applies the shared scheduler transformer and subscribes
 * the caller's observer. Nothing is returned: success and failure both arrive through the
 * RxObservable passed in, whose type argument matches the response body. Because the subscribe
 * happens inside each method, calling a method sends the request at once. The caller supplies the
 * token on every call, and this class declares no fields.
 */
package com.enterprise.bizq.mvp.category_new

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.mvp.category_new.model.BQSyncResponse
import com.enterprise.bizq.mvp.category_new.model.ResponseParentCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ResponseShopCollection
import com.enterprise.bizq.mvp.category_new.model.ResponseShopCollectionDetail
import com.enterprise.bizq.mvp.category_new.model.ResponseShopTags
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer
import okhttp3.RequestBody
import java.util.HashMap

class MCategoryNew : BaseModel() {
    fun getMyCategories(
        rxObservable: RxObservable<ResponseParentCategoryModel>,
        token: String, shopId: String, hasProduct: Boolean?, lang: String
    ) {
        // RxTransformer.switchSchedulers receives this model, and the same compose step is
        // repeated in every method, so a change to how calls are scheduled belongs in that
        // transformer.
        apiService().getMyCategories(token, shopId, hasProduct, lang)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getShopTags(
        rxObservable: RxObservable<ResponseShopTags>,
        token: String, shopId: String
    ) {
        apiService().getShopTags(token, shopId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun createTag(
        rxObservable: RxObservable<Any>,
        token: String,
        body: HashMap<String, Any>
    ) {
        // createTag and updateTag take bodies whose values are non-null Any, whereas the shop
        // category bodies below are typed to allow null values.
        apiService().createTag(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun deleteTag(rxObservable: RxObservable<Any>, token: String, tagId: String) {
        apiService().deleteTag(token, tagId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun updateTag(
        rxObservable: RxObservable<Any>,
        token: String,
        tagId: String,
        body: HashMap<String, Any>
    ) {
        apiService().updateTag(token, tagId, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getShopCategories(
        rxObservable: RxObservable<ResponseShopCollection>,
        token: String, shopId: String
    ) {
        apiService().getShopCategories(token, shopId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getShopCategoryDetail(
        rxObservable: RxObservable<ResponseShopCollectionDetail>,
        token: String, categoryId: String
    ) {
        apiService().getShopCategoryDetail(token, categoryId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun createShopCategory(
        rxObservable: RxObservable<Any>,
        token: String, body: HashMap<String, Any?>
    ) {
        // Null values are permitted in this map, so optional fields can be put in as null; how
        // they are sent depends on the api service.
        apiService().createShopCategory(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun updateShopCategory(
        rxObservable: RxObservable<Any>,
        token: String, categoryId: String, body: HashMap<String, Any?>
    ) {
        apiService().updateShopCategory(token, categoryId, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun deleteShopCategory(
        rxObservable: RxObservable<Any>,
        token: String, categoryId: String
    ) {
        apiService().deleteShopCategory(token, categoryId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun mUploadImage(
        rxObservable: RxObservable<List<String>>, token: String?, data: RequestBody?
    ) {
        // Upload goes through fileApiService rather than apiService, and the token and body are
        // nullable here, unlike in the other methods; the observer receives a list of strings.
        fileApiService().uploadFile(token, data)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun setSyncCategories(
        rxObservable: RxObservable<Any>,
        token: String,
        body: HashMap<String, Any>
    ) {
        // The method is named set but calls createSyncCategory on the service.
        apiService().createSyncCategory(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getSyncCategories(
        rxObservable: RxObservable<BQSyncResponse>,
        token: String,
        key: String
    ) {
        apiService().getSyncCategories(token, key)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

}
