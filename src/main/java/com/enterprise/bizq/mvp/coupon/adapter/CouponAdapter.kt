/*
 * Binds coupon records to rows of a list, styling each row by the coupon's numeric position field
 * and filling in shop, amount, limit and count texts. The host creates the adapter with a flag
 * that shows or hides the bottom panel. It can register one callback that receives the coupon and
 * row index when the row's more icon is tapped. Taps on the shop name or logo open the shop detail
 * screen with the coupon's shop id. changeOkupaStatus rewrites one coupon's useStatus in place and
 * asks the list to redraw that row.
 */
package com.enterprise.bizq.mvp.coupon.adapter

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.mvp.coupon.model.CouponUseStatus
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.toDateOrEmpty
import com.enterprise.bizq.tools.toMoneyOrZero

/**
 * isManageCouponMode is fixed at construction and decides, for every row, whether the fr_bottom
 * panel is shown.
 */
class CouponAdapter(private val isManageCouponMode: Boolean) : BaseQuickAdapter<CouponModel, BaseViewHolder>(R.layout.item_coupon) {

    /**
     * Stays null until setOnOptionClickListener is called; until then, taps on the more icon do
     * nothing.
     */
    private var onOptionClickListener: ((couponModel: CouponModel, pos: Int) -> Unit)? = null

    /**
     * Rows are recycled, so every styling branch below sets both alternatives. If item is null,
     * only the bottom panel visibility is updated and the row keeps whatever it showed before.
     */
    override fun convert(helper: BaseViewHolder, item: CouponModel?) {
        val tvCreated = helper.getView<TextView>(R.id.tv_created)
        val tvShop = helper.getView<TextView>(R.id.tv_shop)
        val tvDescription = helper.getView<TextView>(R.id.tv_description)
        val tvMinAmount = helper.getView<TextView>(R.id.tv_min_amount)
        val tvValue = helper.getView<TextView>(R.id.tv_value)
        val tvTypeValue = helper.getView<TextView>(R.id.tv_type_value)
        val tvNum = helper.getView<TextView>(R.id.tv_num)
        val tvLimitTime = helper.getView<TextView>(R.id.tv_limit_time)
        val tvCollected = helper.getView<TextView>(R.id.tv_collected)
        val tvRedeem = helper.getView<TextView>(R.id.tv_redeem)
        val tvInvalid = helper.getView<TextView>(R.id.tv_invalid)

        val ivMore = helper.getView<ImageView>(R.id.iv_more)
        val ivShop = helper.getView<ImageView>(R.id.iv_shop)

        val imageView4 = helper.getView<ImageView>(R.id.imageView4)

        val tvUsedStatus = helper.getView<TextView>(R.id.tv_used_status)
        val frBottom = helper.getView<FrameLayout>(R.id.fr_bottom)

        // Set outside the null check, so this happens even when the item is null.
        frBottom.visibility = if (isManageCouponMode) View.VISIBLE else View.GONE

        item?.let {
            // Only 0, 1 and 2 have their own labels; any other value, including a negative one,
            // falls to the expired label, so a position of 5 shows expired.
            tvUsedStatus.text = when (it.position) {
                0 -> {mContext.getString(R.string.idle)}
                1 -> {mContext.getString(R.string.okupa)}
                2 -> {mContext.getString(R.string.used)}
                else -> mContext.getString(R.string.expired)
            }
            // Visibility follows useStatus while the text follows position. A null or empty
            // useStatus hides the label with INVISIBLE, so the label still takes up its space.
            tvUsedStatus.visibility = if (it.useStatus.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

            // Position 0 gets the coloured background and white text; every other value gets the
            // gray background and gray text.
            if (it.position == 0) {
                imageView4.setImageDrawable(ResourcesCompat.getDrawable(mContext.resources, R.drawable.bg_img_coupon, null))
                tvShop.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.white, null))
                tvDescription.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.white, null))
                tvMinAmount.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.white, null))
                tvNum.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.white, null))
                tvLimitTime.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.white, null))
                tvValue.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.white, null))
                tvTypeValue.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.white, null))
            } else {
                imageView4.setImageDrawable(ResourcesCompat.getDrawable(mContext.resources, R.drawable.bg_img_gray_coupon, null))
                tvShop.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_gray_coupon, null))
                tvDescription.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_gray_coupon, null))
                tvMinAmount.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_gray_coupon, null))
                tvNum.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_gray_coupon, null))
                tvLimitTime.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_gray_coupon, null))
                tvValue.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_gray_coupon, null))
                tvTypeValue.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_gray_coupon, null))
            }

            tvCreated.text = mContext.getString(R.string.ctv_created_date) + ": " + it.createdAt.toDateOrEmpty()
            tvShop.text = it.shop?.name
            // The listener captures this item. When shopId is null, the click returns early and
            // nothing is opened.
            tvShop.setOnClickListener { _ ->
                goToShop(it.shopId ?: return@setOnClickListener)
            }
            ivShop.loadShopLogo(it.shop?.logo, placeholder = R.drawable.bg_border_corner_img_white)
            ivShop.setOnClickListener { _ ->
                goToShop(it.shopId ?: return@setOnClickListener)
            }
            tvDescription.text = it.remark
            tvMinAmount.text = mContext.getString(R.string.limit_use_prefix) + " " + it.minAmount2Use.toMoneyOrZero()
            // Deduction is checked first, so it wins when both values are positive: deduction 5
            // and discount 10 shows 5 with the currency sign. When neither is positive, only
            // tvInvalid is shown, and tvValue and tvTypeValue are left as they were.
            when {
                it.deductionValue != null && it.deductionValue!! > 0 -> {
                    tvInvalid.visibility = View.GONE
                    tvValue.text = it.deductionValue.toMoneyOrZero("")
                    tvTypeValue.text = "\u20ac"
                }
                it.discountValue != null && it.discountValue!! > 0 -> {
                    tvInvalid.visibility = View.GONE
                    tvValue.text = it.discountValue.toMoneyOrZero("")
                    tvTypeValue.text = "%"
                }
                else -> {
                    tvInvalid.visibility = View.VISIBLE
                }
            }
            tvNum.text = mContext.getString(R.string.number_suffix) + " " + it.number
            tvLimitTime.text = mContext.getString(R.string.time_limit_date) + ": " + it.useExpiredDate.toDateOrEmpty()
            tvCollected.text = mContext.getString(R.string.coupon_collected) + ": " + it.collectedCount
            tvRedeem.text = mContext.getString(R.string.redeemed_coupons) + ": " + it.usedCount
            // helper.layoutPosition is read when the tap happens, not when the row is bound, so it
            // reflects moves made after binding.
            ivMore.setOnClickListener { _ ->
                onOptionClickListener?.invoke(it, helper.layoutPosition)
            }

        }
    }

    /**
     * The shop id is passed under the literal key INTENT_SHOP_ID, and the activity is started from
     * the adapter's context.
     */
    private fun goToShop(ownerId: String) {
        val intent = Intent(mContext, VShopDetailActivity::class.java)
        intent.putExtra("INTENT_SHOP_ID", ownerId)
        mContext.startActivity(intent)
    }

    /**
     * Replaces any earlier callback, since only one is kept.
     */
    fun setOnOptionClickListener(listener: ((couponModel: CouponModel, pos: Int) -> Unit)) {
        this.onOptionClickListener = listener
    }

    /**
     * getItem yields null for an index outside the data, and then nothing changes. Redrawing makes
     * the status label visible again, but its text still follows position, not useStatus.
     */
    fun changeOkupaStatus(position: Int) {
        getItem(position)?.apply {
            useStatus = CouponUseStatus.idle.name
            notifyItemChanged(position)
        }
    }

}
