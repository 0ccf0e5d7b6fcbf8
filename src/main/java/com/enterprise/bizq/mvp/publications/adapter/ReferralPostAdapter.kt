package com.enterprise.bizq.mvp.publications.adapter

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.referral_system.InvitationModel
import com.enterprise.bizq.mvp.referral_system.VShowReferralSystemActivity
import com.enterprise.bizq.tools.toMoneyOrZero

/**
 * The invite-a-friend card of an invitation post: what the invited friend gets, and the "after an
 * order" mark when the coupon needs an order. A tap opens the shop's referral rules with the
 * invitation. A null invitation leaves the card as the layout draws it.
 */
class ReferralPostAdapter :
    BaseQuickAdapter<InvitationModel?, BaseViewHolder>(R.layout.item_referral_post) {

    override fun convert(helper: BaseViewHolder, item: InvitationModel?) {
        val tvYouFriend = helper.getView<TextView>(R.id.tv_you_friend)
        val frAfterOrder = helper.getView<FrameLayout>(R.id.fr_after_order)
        item?.let { invitation ->
            tvYouFriend.text = mContext.getString(
                R.string.show_referral_point_4,
                invitation.receiverCoupon?.getDiscount(),
                (invitation.receiverCoupon?.expiredDays ?: 0).toString(),
                invitation.receiverCoupon?.minOrderAmount.toMoneyOrZero()
            )
            frAfterOrder.visibility = if (invitation.couponNeedsOrder == true) View.VISIBLE else View.GONE
            helper.itemView.setOnClickListener {
                val intent = Intent(mContext, VShowReferralSystemActivity::class.java)
                intent.putExtra(VShowReferralSystemActivity.INTENT_INVITATION_OBJ, invitation)
                mContext.startActivity(intent)
            }
        }
    }
}
