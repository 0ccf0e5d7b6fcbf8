/*
 * Network model for broadcast conversations. Each method starts a request on one of the BaseModel
 * API services, composes RxTransformer.switchSchedulers(this), and subscribes the caller's
 * RxObservable. Nothing is returned, and results and errors reach only that observer.
 */
package com.enterprise.bizq.mvp.chat_new

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

import java.util.HashMap

import okhttp3.RequestBody

class MBroadcastConversationImpl : BaseModel() {

    /**
     * Typed as RxObservable of Any, so the observer has to interpret the upload response itself.
     */
    fun mUploadImage(rxObservable: RxObservable<Any>, token: String, data: RequestBody) {
        fileApiService().uploadFile(token, data)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun mSendNotificationMessage(rxObservable: RxObservable<Any>,
                                 token: String,
                                 body: HashMap<String, Any?>) {
        chatApiService().sendNotification(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * The whole id list goes out in a single getProductsByIds request.
     */
    fun getProducts(rxObservable: RxObservable<Any>, token: String, productsIds:List<String>) {
        apiService().getProductsByIds(token, productsIds )
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
}
