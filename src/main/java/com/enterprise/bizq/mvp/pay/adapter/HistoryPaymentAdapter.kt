/*
 * Binds each payment log to a recycled history row, showing the amount and creation date, striking
 * through canceled amounts and coloring negative ones red. The strike flag and the color are both
 * set on every bind, so a reused view drops its earlier styling.
 */
package com.enterprise.bizq.mvp.pay.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.pay.bean.PayLog
import com.enterprise.bizq.tools.toDateOrEmpty

class HistoryPaymentAdapter : BaseQuickAdapter<PayLog, BaseViewHolder>(R.layout.item_payment_history) {

    override fun convert(helper: BaseViewHolder, item: PayLog?) {
        val tv_money = helper.getView<TextView>(R.id.tv_money)
        val tv_date = helper.getView<TextView>(R.id.tv_date)
        item?.let {
            // A missing amount shows as 0.0 and counts as non-negative.
            val paidValue = it.paidValue ?: 0.0
            tv_money.text = paidValue.toString()
            tv_date.text = item.createdAt.toDateOrEmpty()
            if(item.status == PayLog.PayLogStatus.canceled){
                tv_money.paintFlags = tv_money.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
            } else {
                tv_money.paintFlags = tv_money.paintFlags.and(Paint.STRIKE_THRU_TEXT_FLAG.inv())
            }
            // Caches the layout's default colors on the first bind, so a row reused after showing
            // -5.0 in red gets them back when it shows 5.0.
            if (tv_money.getTag(R.id.tv_money) == null) tv_money.setTag(R.id.tv_money, tv_money.textColors)
            if(paidValue < 0){
                tv_money.setTextColor(Color.RED)
            } else {
                tv_money.setTextColor(tv_money.getTag(R.id.tv_money) as ColorStateList)
            }
        }

    }
}
