/*
 * Sends each referral request through MReferralImpl and reports the outcome to the view through
 * one callback per operation. Every callback gets a status code: 200 with the model and a null
 * message on success, or 999 with a null model and an error text on failure. The view can
 * therefore branch on the code alone. The token is read from AccountUtil on each call, and an
 * empty string is used when none is stored.
 */
package com.enterprise.bizq.mvp.referral_system

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable

class PReferralImpl(mContext: Context, mView: CReferral.IVReferral): BasePresenter<CReferral.IVReferral, MReferralImpl>(mContext, mView, MReferralImpl()), CReferral.IPReferral {

    override fun getShopInvitationRules(shopId: String) {
        mModel.mGetShopRulesReferralSystem(object: RxObservable<InvitationModel>(){
            override fun onSuccess(t: InvitationModel?) {
                // t may be null even on success; it is forwarded unchanged with code 200.
                mView.callbackGetShopInvitationRules(200, t, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                // Uses a generic unknown-error string when the handler is null or gives no
                // message. This keeps the failure text passed to the view non-null.
                val errorMessage = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackGetShopInvitationRules(999, null, errorMessage)
            }
        }, AccountUtil.getToken() ?: "", shopId)
    }

    override fun getInvitationDetail(invitationId: String) {
        mModel.mGetInvitationDetail(object: RxObservable<InvitationModel>(){
            override fun onSuccess(t: InvitationModel?) {
                mView.callbackGetInvitationDetail(200, t, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                val errorMessage = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackGetInvitationDetail(999, null, errorMessage)
            }
        }, AccountUtil.getToken() ?: "", invitationId)
    }

    /**
     * Only the invitation id goes into the request body, under the key invitationId.
     */
    override fun createShareLink(invitationId: String) {
        mModel.mCreateShareLink(object: RxObservable<ShareLinkModel>(){
            override fun onSuccess(t: ShareLinkModel?) {
                mView.callbackCreateShareLink(200, t, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                val errorMessage = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackCreateShareLink(999, null, errorMessage)
            }
        }, AccountUtil.getToken() ?: "", hashMapOf<String, Any>("invitationId" to invitationId))
    }

}
