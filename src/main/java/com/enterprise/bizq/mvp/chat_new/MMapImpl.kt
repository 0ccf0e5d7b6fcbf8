/*
 * Network model for the map screen. It uploads an image with uploadFile and subscribes the
 * caller's observer, which receives a list of nullable strings.
 */
package com.enterprise.bizq.mvp.chat_new

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

import okhttp3.RequestBody

class MMapImpl : BaseModel() {

    fun mUploadImage(rxObservable: RxObservable<List<String?>>, token: String, data: RequestBody) {
        fileApiService().uploadFile(token, data)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
}
