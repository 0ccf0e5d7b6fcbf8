/*
 * Renders a tax breakdown table in which a row whose taxBase, taxPct and subtotal are all null
 * acts as the column header. Every other row shows those three values through the money and
 * percentage formatters.
 */
package com.enterprise.bizq.mvp.order.adapter

import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.ProductPriceSummary
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.tools.toPercentageOrZero
import android.widget.TextView

/**
 * needBg gives the header a gray rounded background and other rows white; without it the layout's
 * own background is left alone.
 */
class ProductPriceSummaryAdapter(private val needBg: Boolean = false) : BaseQuickAdapter<ProductPriceSummary,
        BaseViewHolder>(R.layout.item_product_price_summary)  {

    override fun convert(helper: BaseViewHolder, item: ProductPriceSummary?) {
        val constraint_parent = helper.getView<ConstraintLayout>(R.id.constraint_parent)
        val tvBase = helper.getView<TextView>(R.id.tvBase)
        val tvTax = helper.getView<TextView>(R.id.tvTax)
        val tvTotal = helper.getView<TextView>(R.id.tvTotal)
        item?.let {
            // A row with only some values missing is still treated as a data row.
            val itemIsHeader = item.taxBase == null && item.taxPct == null && item.subtotal == null
            if (itemIsHeader) {
                if (needBg) constraint_parent.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.bg_solid_corner_gray, null)
                tvBase.text = mContext.getString(R.string.tv_base)
                tvTax.text = mContext.getString(R.string.vat)
                tvTotal.text = mContext.getString(R.string.subtotal_sufix)
            } else {
                // Setting white here stops a recycled header view from keeping its gray background
                // when reused for a data row.
                if (needBg) constraint_parent.setBackgroundColor(Color.WHITE)
                tvBase.text = item.taxBase.toMoneyOrZero()
                tvTax.text = item.taxPct.toPercentageOrZero()
                tvTotal.text = item.subtotal.toMoneyOrZero()
            }
        }
    }
}
