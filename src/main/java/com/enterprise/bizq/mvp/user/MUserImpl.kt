/*
 * Wraps each user and shop request in a one-shot Rx pipeline. The call comes from apiService(), or
 * from fileApiService() for uploads, and passes through RxTransformer.switchSchedulers(this). It
 * is then subscribed with the caller's RxObservable, so results and errors reach the caller only
 * through that observer. No method returns a value or keeps state of its own.
 */
package com.enterprise.bizq.mvp.user

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.ResponseMeModel
import com.enterprise.bizq.bean.ResponseShopsModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer
import okhttp3.RequestBody

class MUserImpl : BaseModel() {
    /**
     *    Get current user info
     */
    fun mGetUser(rxObservable: RxObservable<ResponseMeModel>, token: String?) {
        // token is nullable here, as in mUpdateImage, and is forwarded unchanged.
        apiService().getMyInformation(token)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     *    Update user info
     */
    fun mUpdate(
        rxObservable: RxObservable<Any>,
        id: String,
        token: String,
        body: HashMap<String, Any?>
    ) {
        // body is sent as given, so entries with null values are passed to updateUser unfiltered.
        apiService().updateUser(id, token, body).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }


    /**
     *  Update avatar image
     */
    fun mUpdateImage(
        rxObservable: RxObservable<List<String>?>,
        token: String?,
        data: RequestBody?
    ) {
        // Uploads use fileApiService instead of apiService, and the observer expects a nullable
        // list of strings.
        fileApiService().uploadFile(token, data)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     *  Delete user
     */
    fun deleteUser(rxObservable: RxObservable<Any?>, token: String) {
        apiService().deleteUser(token).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getAreas(
        rxObservable: RxObservable<List<AreaModel>>,
        token: String,
        parentId: String?,
        type: String?
    ) {
        apiService().getAreas(token, parentId, type).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     *  Delete shop
     */
    fun deleteShop(rxObservable: RxObservable<Any?>, token: String, shopId: String) {
        apiService().deleteShop(token, shopId).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun mGetMyShop(rxObservable: RxObservable<ResponseShopsModel>, token: String, ownerId: String) {
        apiService().getMyShop(token, ownerId).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
}
