/*
 * Sends category and image requests to the backend. Each method builds a call from apiService() or
 * fileApiService(), composes it with RxTransformer.switchSchedulers(this) and subscribes the
 * caller's RxObservable. Nothing is returned, so results and errors arrive only through that
 * observer. Every call carries the token, and the caller decides what each request contains.
 */
package com.enterprise.bizq.mvp.category

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer
import okhttp3.RequestBody

class MCategoryImpl : BaseModel() {
    /** api */
    fun createCategory(
        rxObservable: RxObservable<Any>,
        token: String,
        body: HashMap<String, Any?>
    ) {
        // The body map is forwarded as it is, including entries whose value is null.
        apiService().createCategory(
            token,
            body
        ).compose(RxTransformer.switchSchedulers(this))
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
        // parentId, limit and skip may be null, and they are forwarded as null with no defaults
        // applied here.
        apiService().getCategories(
            token,
            shopId,
            sort,
            parentId,
            limit,
            skip
        ).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun updateCategory(
        rxObservable: RxObservable<Any>,
        token: String,
        id: String,
        body: HashMap<String, Any?>
    ) {
        apiService().updateCategory(
            token,
            id,
            body
        ).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun deleteCategory(
        rxObservable: RxObservable<Any>,
        token: String,
        id: String
    ) {
        apiService().deleteCategory(
            token,
            id
        ).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }


    /** file api */
    fun mUploadImage(
        rxObservable: RxObservable<List<String>>,
        token: String?,
        data: RequestBody?
    ) {
        // Uploads go through fileApiService() rather than apiService(), and the observer expects a
        // list of strings.
        fileApiService().uploadFile(
            token,
            data
        ).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
}
