/*
 * View contract for showing and hiding a loading indicator.
 */
package com.enterprise.bizq.base;

public interface IBaseView {

    /**
     * 展示loading
     */
    void showLoading();

    /**
     * 隐藏loading
     */
    void hideLoading();
}
