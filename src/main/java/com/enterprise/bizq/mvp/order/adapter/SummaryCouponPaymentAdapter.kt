/*
 * Binds each coupon record to one summary row showing its kind, its number and its amount. The
 * title shows the coupon tab text only when type equals "coupon", and the voucher tab text for any
 * other type.
 */
package com.enterprise.bizq.mvp.order.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.tools.toMoneyOrZero

class SummaryCouponPaymentAdapter : BaseQuickAdapter<CouponModel, BaseViewHolder>(
    R.layout.item_coupon_summary_payment
) {


    override fun convert(helper: BaseViewHolder, item: CouponModel?) {
        val tvTitle: TextView = helper.getView(R.id.tv_title)
        val tvNumber: TextView = helper.getView(R.id.tv_num)
        val tvAmount: TextView = helper.getView(R.id.tv_amount)

        item?.let {
            tvTitle.text = if (it.type == "coupon")
                mContext.getString(R.string.tab_coupon)
            else
                mContext.getText(R.string.tab_voucher)
            tvNumber.text = it.number
            // A positive deductionValue takes precedence and is shown with a euro sign, so
            // deduction 5.0 with discount 10.0 shows the euro amount; a positive discount is shown
            // as a percentage only when deduction is null or zero; otherwise the literal text Null
            // is shown.
            if (it.deductionValue != null && it.deductionValue!! > 0.00) {
                tvAmount.text = "${toMoneyOrZero(it.deductionValue, "")}€"
            } else if (it.discountValue != null && it.discountValue!! > 0.0) {
                tvAmount.text = "${toMoneyOrZero(it.discountValue, "")}%"
            } else {
                tvAmount.text = "Null"
            }
        }
    }
}
