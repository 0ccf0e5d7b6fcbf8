/*
 * Presenter that reads the token and account id from AccountUtil, asks MFollowImpl for data and
 * forwards each outcome to the IVFollow view. Success and failure both pass code 999. A null
 * message marks success, while a failure carries the handler's message or a fallback unknown-error
 * string. A missing token or account id becomes an empty string instead of stopping the request.
 */
package com.enterprise.bizq.mvp.follow

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.follow.model.ResponseFollowModel
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable

class PFollowImpl(mContext: Context, mView: CFollow.IVFollow): BasePresenter<CFollow.IVFollow,MFollowImpl>(mContext, mView, MFollowImpl()),CFollow.IPFollow {

    /**
     * Followers are requested by putting this account's id under the dstId query key. A null
     * follows list reaches the view as an empty list.
     */
    override fun getFollowers() {
        mModel.getFollowers(object : RxObservable<ResponseFollowModel>() {
            override fun onSuccess(t: ResponseFollowModel?) {
                mView.callbackFollowers(999, t?.follows ?: emptyList(), null)
            }
            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackFollowers(999, emptyList(), error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", hashMapOf("dstId" to (AccountUtil.getAccountId() ?: "")))
    }

    /**
     * Uses the same model call as getFollowers; only the query key differs, with srcId instead of
     * dstId holding this account's id.
     */
    override fun getFollowing() {
        mModel.getFollowers(object : RxObservable<ResponseFollowModel>() {
            override fun onSuccess(t: ResponseFollowModel?) {
                mView.callbackFollowing(999, t?.follows ?: emptyList(), null)
            }
            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackFollowing(999, emptyList(), error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", hashMapOf("srcId" to (AccountUtil.getAccountId() ?: "")))

    }

    /**
     * dstId is passed through unchecked, and the response body is ignored, so the view only learns
     * whether the call succeeded.
     */
    override fun setUnFollow(dstId:String) {
        mModel.setUnFollow(object : RxObservable<Any?>() {
            override fun onSuccess(t: Any?) {
                mView.callbackUnFollow(999, null)
            }
            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUnFollow(999, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "",dstId)
    }
}
