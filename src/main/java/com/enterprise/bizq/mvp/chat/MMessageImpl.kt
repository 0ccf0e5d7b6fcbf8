/*
 * Wraps three server calls. Each one goes through RxTransformer.switchSchedulers with this model
 * and is subscribed to by the caller's RxObservable, which receives the result or the error.
 * Nothing is kept here between calls.
 */
package com.enterprise.bizq.mvp.chat

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.mvp.contact.model.ResponseContactModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer
import okhttp3.MultipartBody
import java.util.HashMap

/**
 * Model of the forward screen: push notification, image upload and the contact list.
 */
class MMessageImpl : BaseModel() {

    fun mSendMessage(rxObservable: RxObservable<Any>, token: String?, body: HashMap<String, Any>) {
        chatApiService().sendNotification(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * The upload answers with a list of strings.
     */
    fun mUploadImage(rxObservable: RxObservable<List<String>>, token: String?, data: MultipartBody) {
        fileApiService().uploadFile(token, data)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * The contact list is requested with an empty parameter map.
     */
    fun mGetContacts(rxObservable: RxObservable<ResponseContactModel>, token: String?) {
        apiService().getContacts(token, HashMap())
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
}
