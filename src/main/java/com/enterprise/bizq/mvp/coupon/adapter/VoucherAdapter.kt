/*
 * Binds each CouponModel to an item_voucher row, filling status, shop, amount, counts and dates.
 * The status label and background come from the model's computed position, so expiry takes
 * precedence over useStatus. Tapping the shop name or logo opens VShopDetailActivity for the
 * item's shopId. Tapping the more icon passes the item and its row position to the callback
 * registered through setOnOptionClickListener. changeOkupaStatus changes a model in place and
 * rebinds only that row.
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

class VoucherAdapter(
    private val isManageMode: Boolean,
) : BaseQuickAdapter<CouponModel, BaseViewHolder>(R.layout.item_voucher) {
    /**
     * Stays null until setOnOptionClickListener is called, and until then taps on the more icon do
     * nothing.
     */
    private var onOptionClickListener: ((CouponModel, Int) -> Unit)? = null

    /**
     * For a null item only the bottom frame is hidden, and every other view keeps what the
     * recycled holder last showed.
     */
    override fun convert(helper: BaseViewHolder, item: CouponModel?) {
        val tvCreated: TextView = helper.getView(R.id.tv_created)
        val tvShop: TextView = helper.getView(R.id.tv_shop)
        val tvDescription: TextView = helper.getView(R.id.tv_description)
        val tvValue: TextView = helper.getView(R.id.tv_value)
        val tvTypeValue: TextView = helper.getView(R.id.tv_type_value)
        val tvNum: TextView = helper.getView(R.id.tv_num)
        val tvLimitTime: TextView = helper.getView(R.id.tv_limit_time)
        val tvCollected: TextView = helper.getView(R.id.tv_collected)
        val tvRedeem: TextView = helper.getView(R.id.tv_redeem)
        val tvInvalid: TextView = helper.getView(R.id.tv_invalid)
        val ivMore: ImageView = helper.getView(R.id.iv_more)
        val ivShop: ImageView = helper.getView(R.id.iv_shop)
        val imageView4: ImageView = helper.getView(R.id.imageView4)
        val frBottom: FrameLayout = helper.getView(R.id.fr_bottom)
        // Hidden on every bind, but INVISIBLE keeps its layout space, unlike GONE.
        frBottom.visibility = View.INVISIBLE
        val tvUsedStatus = helper.getView<TextView>(R.id.tv_used_status)
        if (item != null) {
            val voucherTransfer: CouponModel = item
            // Positions 0 to 2 map to idle, okupa and used; everything else shows expired. For
            // example, useStatus "used" with a past useExpiredDate gives position 3, so the row
            // shows the expired text.
            tvUsedStatus.text = when (voucherTransfer.position) {
                0 -> mContext.getString(R.string.idle)
                1 -> mContext.getString(R.string.okupa)
                2 -> mContext.getString(R.string.used)
                else -> mContext.getString(R.string.expired)
            }
            // Visibility follows the raw useStatus, not position, so a null or empty status hides
            // the label even though its text was set.
            tvUsedStatus.visibility =
                if (voucherTransfer.useStatus.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            // Only position 0 gets the coloured background; okupa, used and expired rows all get
            // the gray one.
            val imageRes = if (item.position == 0)
                R.drawable.bg_img_voucher
            else
                R.drawable.bg_img_gray_voucher
            imageView4.setImageDrawable(
                ResourcesCompat.getDrawable(
                    mContext.resources,
                    imageRes,
                    null
                )
            )

            tvCreated.text =
            mContext.getString(R.string.ctv_created_date) + ": " + item.createdAt.toDateOrEmpty()

            tvShop.text = item.shop?.name
            // Both click listeners are set again on each bind, so a recycled view always captures
            // the current item. A null shopId makes the tap do nothing.
            tvShop.setOnClickListener {
                val ownerId = item.shopId ?: return@setOnClickListener
                goToShop(ownerId)
            }
            ivShop.loadShopLogo(item.shop?.logo, frame = R.drawable.bg_border_corner_img, placeholder = null)
            ivShop.setOnClickListener {
                val ownerId = item.shopId ?: return@setOnClickListener
                goToShop(ownerId)
            }
            tvDescription.text = item.remark
            // Counts only when the value is strictly positive. For example, 5.0 shows the
            // formatted 5 with "€", while null, 0.0 or a negative value shows the invalid label
            // and blank amounts. discountValue is not considered here.
            val hasDeduction = item.deductionValue != null
                    && (item.deductionValue ?: 0.0) > 0.0
            if (hasDeduction) {
                tvInvalid.visibility = View.GONE
                tvValue.text = toMoneyOrZero(item.deductionValue, "")
                tvTypeValue.text = "€"
            } else {
                tvInvalid.visibility = View.VISIBLE
                tvValue.text = ""
                tvTypeValue.text = ""
            }
            tvNum.text = mContext.getString(R.string.number_suffix) + " " + (item.number)
            tvLimitTime.text =
                (mContext.getString(R.string.time_limit_date)) + ": " + item.useExpiredDate.toDateOrEmpty()

            tvCollected.text =
                (mContext.getString(R.string.coupon_collected)) + ": " + item.collectedCount
            tvRedeem.text =
                (mContext.getString(R.string.redeemed_coupons)) + ": " + item.usedCount
            ivMore.setOnClickListener {
                // layoutPosition is read when the tap happens, not when the row is bound, so it
                // matches the row's current place.
                onOptionClickListener?.invoke(item, helper.layoutPosition)
            }
        }
    }

    fun setOnOptionClickListener(listener: (CouponModel, Int) -> Unit) {
        onOptionClickListener = listener
    }

    /**
     * Writes "idle" into useStatus, so the row rebinds at position 0 unless the voucher has
     * expired. Nothing happens when getItem yields null for the index.
     */
    fun changeOkupaStatus(position: Int) {
        val item = getItem(position)
        if(item != null) {
            item.useStatus = CouponUseStatus.idle.name
            notifyItemChanged(position)
        }
    }

    private fun goToShop(ownerId: String) {
        val intent = Intent(mContext, VShopDetailActivity::class.java)
        // The receiving screen reads the shop id under this extra key.
        intent.putExtra("INTENT_SHOP_ID", ownerId)
        mContext.startActivity(intent)
    }
}
