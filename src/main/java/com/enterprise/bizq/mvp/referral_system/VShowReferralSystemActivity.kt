/*
 * Shows a shop's referral program: it takes an invitation from the launching intent, renders its
 * rules as styled text, and asks the presenter for a share link that the share button sends. The
 * invitation arrives either as a serialized InvitationModel or is fetched by shop id or invitation
 * id; both fetch callbacks feed setupView. setupView then requests the share link, which comes
 * back through callbackCreateShareLink and fills tvReferralLink. Loading is shown before each
 * fetch and hidden when its callback runs.
 */
package com.enterprise.bizq.mvp.referral_system

import android.content.Intent
import android.text.method.ScrollingMovementMethod
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVshowReferralSystemBinding
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AlertUtil

class VShowReferralSystemActivity : KBaseActivity<ActivityVshowReferralSystemBinding, PReferralImpl>(), CReferral.IVReferral {

    companion object {
        /**
         * Intent extra keys that callers must use; the shop id key is read as a literal in
         * getIntentData.
         */
        const val INTENT_INVITATION_ID = "INTENT_INVITATION_ID"
        const val INTENT_INVITATION_OBJ = "INTENT_INVITATION_OBJ"
    }

    override fun createPresenter() {
        _mPresenter = PReferralImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVshowReferralSystemBinding {
        return ActivityVshowReferralSystemBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.tvContent.movementMethod = ScrollingMovementMethod()
        // The share sheet opens only when tvReferralLink holds non-empty text, which
        // callbackCreateShareLink sets.
        binding.ivShare.setSafeOnClickListener {
            val shareText: String = binding.tvReferralLink.text.toString()
            if (shareText.isNotEmpty()) {
                val sharingIntent = Intent()
                sharingIntent.action = "android.intent.action.SEND"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText)

                sharingIntent.type = "text/*"

                //open share dialog
                val share: Intent = Intent.createChooser(sharingIntent, null)
                startActivity(share)
            }
        }

        getIntentData()
    }

    private fun getIntentData() {
        // The sources are checked in a fixed order: the passed object, then shop id, then
        // invitation id. Because of the as? cast, an extra of another type counts as absent.
        val dataObj = intent.getSerializableExtra(INTENT_INVITATION_OBJ) as? InvitationModel
        val shopId = intent.getStringExtra("INTENT_SHOP_ID")
        val inviteId = intent.getStringExtra(INTENT_INVITATION_ID)
        if (dataObj != null) {
            this.setupView(dataObj)
        } else if (!shopId.isNullOrEmpty()) {
            this.showLoading()
            mPresenter.getShopInvitationRules(shopId)
        } else if (!inviteId.isNullOrEmpty()) {
            this.showLoading()
            mPresenter.getInvitationDetail(inviteId)
        } else {
            AlertUtil.showMessageFinish(mContext, getString(R.string.info_cannot_find_shop_info_try_again))
        }
    }

    private fun setupView(item: InvitationModel) {
        // Only the exact status string "avaliable" is rendered; any other value, including null,
        // shows a message and finishes the screen.
        if (item.status != "avaliable") {
            AlertUtil.showMessageFinish(mContext, getString(R.string.info_not_permission_to_view_content_screem))
            return
        }

        binding.ivLogo.loadShopLogo(item.shop?.logo)
        binding.textView12.text = item.shop?.name

        // The text is a bold heading followed by bullet points. Each point starts with a bold dot
        // and ends with a blank line. The order-condition point appears only when couponNeedsOrder
        // is true, so null is treated like false.
        binding.tvContent.text = buildSpannedString {
            bold {
                append(getString(R.string.show_referral_point_1))
                append(":")
            }
            append("\n\n")
            if (item.couponNeedsOrder == true) {
                bold {
                    append("·")
                }
                append(
                    getString(
                        R.string.show_referral_point_2,
                        (item.days2createOrder2getCoupon ?: 0).toString(),
                        item.minOrderAmount2getCoupon.toMoneyOrZero("")
                    )
                )
                append("\n")
                append("\n")
            }
            bold {
                append("·")
            }
            append(
                getString(
                    R.string.show_referral_point_3,
                    item.senderCoupon?.getDiscount(),
                    (item.senderCoupon?.expiredDays ?: 0).toString(),
                    item.senderCoupon?.minOrderAmount.toMoneyOrZero()
                )
            )
            append("\n")
            append("\n")
            bold {
                append("·")
            }
            append(
                getString(
                    R.string.show_referral_point_4,
                    item.receiverCoupon?.getDiscount(),
                    (item.receiverCoupon?.expiredDays ?: 0).toString(),
                    item.receiverCoupon?.minOrderAmount.toMoneyOrZero()
                )
            )
            append("\n")
            append("\n")
            bold {
                append("·")
            }
            append(getString(R.string.show_referral_point_5))
            append("\n")
            append("\n")
            bold {
                append("·")
            }
            append(getString(R.string.show_referral_point_6, item.shop?.name))
            append("\n")
            append("\n")
            bold {
                append("·")
            }
            append(getString(R.string.show_referral_point_7, item.shop?.name))
            append("\n")
            append("\n")
        }

        // The share link is requested for every rendered invitation; a null id is sent as an empty
        // string.
        mPresenter.createShareLink(item.id ?: "")
    }

    override fun callbackGetShopInvitationRules(
        code: Int,
        invitationModel: InvitationModel?,
        msg: String?
    ) {
        // A 200 code with a null model renders nothing and leaves the screen as it is. Any other
        // code only shows msg as a toast.
        if (code == 200) {
            if (invitationModel != null) {
                setupView(invitationModel)
            }
        } else {
            showToast(msg)
        }
        // The loading indicator is hidden on every outcome, matching the showLoading call in
        // getIntentData.
        hideLoading()
    }

    override fun callbackGetInvitationDetail(
        code: Int,
        invitationModel: InvitationModel?,
        msg: String?
    ) {
        if (code == 200) {
            if (invitationModel != null) {
                setupView(invitationModel)
            }
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    override fun callbackCreateShareLink(code: Int, url: ShareLinkModel?, msg: String?) {
        if (code == 200) {
            // A null or empty linkUrl shows the unavailable text. A non-200 code leaves the
            // current link text unchanged.
            if (!url?.linkUrl.isNullOrEmpty()) {
                binding.tvReferralLink.text = url?.linkUrl
            } else {
                binding.tvReferralLink.text = getString(R.string.info_share_link_unavailable)
            }
        } else {
            showToast(msg)
        }
    }

    /**
     * showLoading and hideLoading map to the base activity's startLoading and stopLoading.
     */
    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

}
