/*
 * Fills a read-only row for one ordered SKU with its image, name, quantity, unit price and line
 * total, with both amounts formatted by toMoneyOrZero.
 */
package com.enterprise.bizq.mvp.shipment.shipment_return.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.toMoneyOrZero

class SkuRefundDetailAdapter :
    BaseQuickAdapter<SkuOrderModel, BaseViewHolder>(R.layout.item_sku_refund_detail) {
    override fun convert(helper: BaseViewHolder, item: SkuOrderModel?) {
        val ivSku = helper.getView<ImageView>(R.id.iv_sku)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvQty = helper.getView<TextView>(R.id.tv_qty)
        val tvUnit = helper.getView<TextView>(R.id.tv_unit)
        val tvAmount = helper.getView<TextView>(R.id.tv_amoun)

        item?.let { skuOrder ->
            ivSku.loadUrl(skuOrder.skuImage)
            tvName.text = skuOrder.skuInfo?.name ?: ""
            // A missing quantity or price falls back to zero, so a row with no price shows a zero
            // unit price and a zero total instead of failing.
            val qty = skuOrder.quantity ?: 0
            val price = skuOrder.price ?: 0.0

            tvQty.text = "$qty"
            tvUnit.text = "${mContext.getString(R.string.tv_unit_price_prefix)} ${price.toMoneyOrZero()}"
            // The line total is unit price times quantity; for example 2.5 × 4 gives 10.0.
            tvAmount.text = "${mContext.getString(R.string.tv_total_prefix)} ${
                (price * qty).toMoneyOrZero()
            }"
        }
    }

}
