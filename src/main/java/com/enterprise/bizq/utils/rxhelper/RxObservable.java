package com.enterprise.bizq.utils.rxhelper;

import com.enterprise.bizq.error.ApiErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request: a result without an HTTP error goes to onSuccess, an error status
 * (a Response of 4xx/5xx) or a thrown error goes to onFail with its ApiErrorHandler.
 */
public abstract class RxObservable<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onFail(ApiErrorHandler error);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (ApiErrorHandler.Companion.checkHttp(t)) {
            onFail(ApiErrorHandler.handlerException((Object) t));
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFail(ApiErrorHandler.handlerException(e));
    }

    @Override
    public void onComplete() {
    }
}
