/*
 * Runs three referral API requests. Each method builds the call from apiService(), applies
 * RxTransformer.switchSchedulers bound to this model, then subscribes the caller's RxObservable.
 * Nothing is returned: results reach the caller only through that observer.
 */
package com.enterprise.bizq.mvp.referral_system

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

class MReferralImpl: BaseModel() {

    fun mGetShopRulesReferralSystem(rxObservable: RxObservable<InvitationModel>, token: String?, shopId: String){
        apiService()
            .getShopRulesReferralSystem(token, shopId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun mGetInvitationDetail(rxObservable: RxObservable<InvitationModel>, token: String?, invitationId: String){
        apiService()
            .getInvitationDetail(token, invitationId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * The body is sent as given; the presenter fills it with a single invitationId entry.
     */
    fun mCreateShareLink(rxObservable: RxObservable<ShareLinkModel>, token: String?, body: HashMap<String, Any>){
        apiService()
            .createShareLink(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

}
