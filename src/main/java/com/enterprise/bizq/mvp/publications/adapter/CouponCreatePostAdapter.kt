/*
 * Binds the coupon rows shown while a post is created, where each row is either a filled coupon
 * card or an "add" tile. convert picks the mode from whether the coupon's id is null or empty. It
 * toggles the card container and the add container, and for a real coupon it fills the shop logo
 * and name, remark, minimum amount, redeem date and collect date. The displayed value comes from
 * deductionValue first, then discountValue, then a placeholder. coupons reads back the adapter's
 * current data and returns the ids of its entries.
 */
package com.enterprise.bizq.mvp.publications.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.tools.toDateOrEmpty
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.tools.loadShopLogo

class CouponCreatePostAdapter : BaseQuickAdapter<CouponModel, BaseViewHolder>(R.layout.item_coupon_create_post) {

    override fun convert(helper: BaseViewHolder, item: CouponModel?) {
        val tvTypeValue = helper.getView<TextView>(R.id.tv_type_value)
        val tvValue = helper.getView<TextView>(R.id.tv_value)
        val ivShop = helper.getView<ImageView>(R.id.iv_shop)
        val tvShop = helper.getView<TextView>(R.id.tv_shop)
        val tvRemark = helper.getView<TextView>(R.id.tv_remark)
        val tvMinAmount = helper.getView<TextView>(R.id.tv_min_amount)
        val tvRedeem = helper.getView<TextView>(R.id.tv_redeem)
        val tvLimitTime = helper.getView<TextView>(R.id.tv_limit_time)
        val frAdd = helper.getView<FrameLayout>(R.id.fr_add)
        val constraintLayout = helper.getView<ConstraintLayout>(R.id.constraintLayout)
        // A null item returns without touching any view, so the row keeps whatever the recycled
        // view showed before.
        item?.let { coupon ->
            // A coupon without id stands for the "add" placeholder
            if (coupon.id.isNullOrEmpty()) {
                // Both containers are set in each branch because row views are recycled, and a
                // view last used for a coupon would otherwise keep its card visible under the add
                // tile.
                constraintLayout.visibility = View.GONE
                frAdd.visibility = View.VISIBLE
            } else {
                constraintLayout.visibility = View.VISIBLE
                frAdd.visibility = View.GONE
                val shop = coupon.shop
                ivShop.loadShopLogo(shop?.logo)
                tvShop.text = shop?.name
                tvRemark.text = coupon.remark
                tvMinAmount.text = "${mContext.getString(R.string.coupon_min_amount)} ${coupon.minAmount2Use}€"
                tvRedeem.text = "${mContext.getString(R.string.redeem_before)} ${coupon.useExpiredDate.toDateOrEmpty()}"
                // Deduction wins over discount: with deductionValue 5.0 and discountValue 10.0 the
                // row shows the 5.0 value with "€". A null value counts as 0.0 and falls through
                // to the next check.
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
                tvLimitTime.text = "${mContext.getString(R.string.coupon_collect_before)}: ${coupon.collectExpiredDate.toDateOrEmpty()}"
            }
        }
    }

    /**
     * Only null ids are skipped, so an entry whose id is an empty string is still added. The list
     * is rebuilt from data on every read.
     */
    val coupons: List<String>
        get() {
            val list = mutableListOf<String>()
            data.forEach { item ->
                item.id?.let { list.add(it) }
            }
            return list
        }
}
