/*
 * Presenter contract whose only method, onDestroy, is its teardown hook.
 */
package com.enterprise.bizq.base;

public interface IBasePresenter {

    void onDestroy();

}
