/*
 * Pairs a referral view with its presenter: each presenter request (invitation detail, shop
 * invitation rules, share link) has a matching view callback that receives a code, a nullable
 * result and a message.
 */
package com.enterprise.bizq.mvp.referral_system

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView

interface CReferral {
    interface IVReferral : IBaseView {
        fun callbackGetInvitationDetail(code: Int, invitationModel: InvitationModel?, msg: String?)
        fun callbackGetShopInvitationRules(code: Int, invitationModel: InvitationModel?, msg: String?)
        fun callbackCreateShareLink(code: Int, url: ShareLinkModel?, msg: String?)
    }
    interface IPReferral : IBasePresenter {
        fun getInvitationDetail(invitationId: String)
        fun getShopInvitationRules(shopId: String)
        fun createShareLink(invitationId: String)
    }
}
