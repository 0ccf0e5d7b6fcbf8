/*
 * Binds the coupons attached to a published post and lets the user collect them by tapping a row.
 * Each bind checks collectExpiredDate.isExpired() to choose between a gray style and the active
 * style for text colors, backgrounds and the card image. It then fills remark, minimum amount,
 * redeem date, value and collect date the same way the creation adapter does. A click reports the
 * coupon id to the single listener stored by setOnCollectListener, but only under the login,
 * expiry and shop-owner checks in the click handler.
 */
package com.enterprise.bizq.mvp.publications.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.tools.isExpired
import com.enterprise.bizq.tools.toDateOrEmpty
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AccountUtil
import unnamed.getDrawableCompat

class CouponPostAdapter : BaseQuickAdapter<CouponModel, BaseViewHolder>(R.layout.item_coupon_post) {

    /**
     * Stays null until setOnCollectListener is called; until then, clicks pass the checks but
     * report nothing.
     */
    private var onCollectListener: ((id: String) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: CouponModel?) {
        val tvTypeValue = helper.getView<TextView>(R.id.tv_type_value)
        val tvValue = helper.getView<TextView>(R.id.tv_value)
        val tvRemark = helper.getView<TextView>(R.id.tv_remark)
        val tvMinAmount = helper.getView<TextView>(R.id.tv_min_amount)
        val tvRedeem = helper.getView<TextView>(R.id.tv_redeem)
        val tvLimitTime = helper.getView<TextView>(R.id.tv_limit_time)
        val ivBackground = helper.getView<ImageView>(R.id.iv_background)
        val viewBackground = helper.getView<ImageView>(R.id.view_background)
        // A null item leaves the recycled row's colors, texts and click listener from its previous
        // binding.
        item?.let { coupon ->
            tvTypeValue.setTextColor(if (coupon.collectExpiredDate.isExpired() == true) ResourcesCompat.getColor(mContext.resources, R.color.txt_gray_coupon, null)
                else ResourcesCompat.getColor(mContext.resources, R.color.txt_coupon_use, null))
            tvValue.setTextColor(if (coupon.collectExpiredDate.isExpired() == true) ResourcesCompat.getColor(mContext.resources, R.color.txt_gray_coupon, null)
                else ResourcesCompat.getColor(mContext.resources, R.color.txt_coupon_use, null))
            tvRemark.setTextColor(if (coupon.collectExpiredDate.isExpired() == true) ResourcesCompat.getColor(mContext.resources, R.color.txt_gray_coupon, null)
                else ResourcesCompat.getColor(mContext.resources, R.color.white, null))
            tvMinAmount.setTextColor(if (coupon.collectExpiredDate.isExpired() == true) ResourcesCompat.getColor(mContext.resources, R.color.txt_gray_coupon, null)
                else ResourcesCompat.getColor(mContext.resources, R.color.white, null))
            tvRedeem.setTextColor(if (coupon.collectExpiredDate.isExpired() == true) ResourcesCompat.getColor(mContext.resources, R.color.txt_gray_coupon, null)
                else ResourcesCompat.getColor(mContext.resources, R.color.white, null))
            tvLimitTime.setTextColor(if (coupon.collectExpiredDate.isExpired() == true) ResourcesCompat.getColor(mContext.resources, R.color.txt_gray_coupon, null)
                else ResourcesCompat.getColor(mContext.resources, R.color.white, null))
            // In the expired case the background is built from a color resource, not from a coupon
            // drawable.
            ivBackground.background = mContext.getDrawableCompat(if (coupon.collectExpiredDate.isExpired() == true) R.color.divider_line
                else R.drawable.ic_coupon_2)
            viewBackground.setImageResource(if (coupon.collectExpiredDate.isExpired() == true) R.mipmap.img_bg_gray_coupon_post
                else R.mipmap.img_bg_coupon_post)
            tvLimitTime.background = ResourcesCompat.getDrawable(mContext.resources, if (coupon.collectExpiredDate.isExpired() == true) R.drawable.bg_solid_corner_gray
                else R.drawable.bg_corner_solid_red, null)
            tvRemark.text = coupon.remark
            tvMinAmount.text = "${mContext.getString(R.string.coupon_min_amount)} ${coupon.minAmount2Use}€"
            tvRedeem.text = "${mContext.getString(R.string.redeem_before)} ${coupon.useExpiredDate.toDateOrEmpty()}"
            // Deduction is checked before discount, and a null counts as 0.0. For example,
            // deductionValue null and discountValue 15.0 show the 15.0 value with "%".
            if ((coupon.deductionValue ?: 0.0) > 0) {
                tvValue.text = coupon.deductionValue.toMoneyOrZero("")
                tvTypeValue.text = "€"
            } else if ((coupon.discountValue ?: 0.0) > 0) {
                tvValue.text = coupon.discountValue.toMoneyOrZero("")
                tvTypeValue.text = "%"
            } else {
                tvValue.text = "###"
                tvTypeValue.text = "..."
            }
            tvLimitTime.text = "${mContext.getString(R.string.collect_before)}: ${coupon.collectExpiredDate.toDateOrEmpty()}"
            // Only logged-in users may collect a still valid coupon of another shop
            helper.itemView.setOnClickListener {
                // The click needs a login, an isExpired() result of exactly false, and a shopId
                // different from the logged-in accountId, so a shop cannot collect its own coupon.
                if (AccountUtil.isLogin()
                    && coupon.collectExpiredDate.isExpired() == false
                    && coupon.shopId != AccountUtil.accountId) {
                    // A null id returns from the click lambda without calling the listener.
                    onCollectListener?.let { it(coupon.id ?: return@setOnClickListener) }
                }
            }
        }
    }

    /**
     * The click handler reads this field when the click happens, so a listener set after rows are
     * bound still receives their clicks. A later call replaces the earlier listener.
     */
    fun setOnCollectListener(listener: (id: String) -> Unit) {
        onCollectListener = listener
    }
}
