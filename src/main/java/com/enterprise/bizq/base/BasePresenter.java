package com.enterprise.bizq.base;

import android.content.Context;

/**
 * Presenter base: holds the context, the view it calls back and the model that runs its requests.
 */
public abstract class BasePresenter<V, M extends BaseModel> implements IBasePresenter {

    public Context mContext;
    public V mView;
    public M mModel;
    public final String TAG = getClass().getSimpleName();

    public BasePresenter(Context mContext, V mView, M mModel) {
        this.mContext = mContext;
        this.mView = mView;
        this.mModel = mModel;
    }

    /**
     * Cancels the model's pending requests, so no callback reaches a destroyed view.
     */
    @Override
    public void onDestroy() {
        mModel.onDestroy();
    }
}
