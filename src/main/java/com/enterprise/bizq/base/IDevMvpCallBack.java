/*
 * Callback between layers that reports either a typed result or an ApiErrorHandler failure.
 */
package com.enterprise.bizq.base;

import com.enterprise.bizq.error.ApiErrorHandler;

/**
 * 层之间的回调接口
 */
public interface IDevMvpCallBack<T> {


    void onSuccess(T response);

    void onFail(ApiErrorHandler error);
}
