package com.enterprise.bizq.utils.rxhelper

import com.enterprise.bizq.base.BaseModel
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxTransformer {

    /**
     * Runs the request on the io scheduler and delivers on the main thread. The subscription is
     * kept in the model, so BaseModel.onDestroy cancels it.
     */
    @JvmStatic
    fun <T> switchSchedulers(model: BaseModel): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { model.mDisposable.add(it) }
    }
}
