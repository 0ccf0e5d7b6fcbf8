/*
 * Base for model classes. Each instance owns one CompositeDisposable for its Rx subscriptions and
 * builds DevMvpService proxies from three API clients: DevMvpApi, DevMvpFileApi or DevMvpChatApi.
 * onDestroy disposes that container.
 */
package com.enterprise.bizq.base;

import com.enterprise.bizq.api.DevMvpApi;
import com.enterprise.bizq.api.DevMvpChatApi;
import com.enterprise.bizq.api.DevMvpFileApi;
import com.enterprise.bizq.api.DevMvpService;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 业务层基类
 */
public abstract class BaseModel {


    /**
     * Subclasses add their subscriptions here; it is created in the constructor and disposed in
     * onDestroy.
     */
    public CompositeDisposable mDisposable;
    /**
     * 获得api服务接口
     */
    public DevMvpService apiService() {
        return DevMvpApi.createApi().create(DevMvpService.class);
    }

    /**
     * 获得api服务接口
     */
    public DevMvpService fileApiService() {
        return DevMvpFileApi.createApi().create(DevMvpService.class);
    }

    /**
     * 获得api服务接口
     */
    public DevMvpService chatApiService() {
        return DevMvpChatApi.createApi().create(DevMvpService.class);
    }

    public BaseModel() {
        mDisposable = new CompositeDisposable();
    }

    /**
     * 取消订阅，防止出现内存泄漏的情况
     */
    public void onDestroy() {
        if (mDisposable != null) {
            // Once disposed, the container disposes anything added later, so a model is not
            // reusable after onDestroy.
            mDisposable.dispose();
            mDisposable.clear();
        }
    }


}
