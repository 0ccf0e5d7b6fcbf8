/*
 * Binds each refunded product into a row with its name, serial number, quantity and amount. It
 * also nests a SkuRefundDetailAdapter that lists that product's SKUs.
 */
package com.enterprise.bizq.mvp.shipment.shipment_return.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.order.model.OrderDetailModel
import com.enterprise.bizq.tools.toMoneyOrZero

class SpuRefundDetailAdapter :
    BaseQuickAdapter<OrderDetailModel, BaseViewHolder>(R.layout.item_spu_refund_detail) {
    override fun convert(helper: BaseViewHolder, item: OrderDetailModel?) {

        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvSn = helper.getView<TextView>(R.id.tv_sn)
        val tvQty = helper.getView<TextView>(R.id.tv_qty)
        val tvAmount = helper.getView<TextView>(R.id.tv_amount)
        val rcvSku = helper.getView<RecyclerView>(R.id.rcv_sku)

        item?.let { spuOrder ->
            tvName.text = spuOrder.productName
            tvSn.text = spuOrder.productSerialNumber
            val skus = spuOrder.skus
            // A product without SKUs shows a fixed zero quantity and amount, and its nested list
            // is left untouched.
            if (skus.isNullOrEmpty()) {
                tvQty.text = "0 PCS"
                tvAmount.text = "0.00 €"
            } else {
                tvQty.text = "${spuOrder.quantity} PCS"
                val qty = spuOrder.quantity ?: 0
                val price = spuOrder.price ?: 0.0
                // The product amount is its quantity times its own price, with missing values
                // treated as zero; for example, 3 × 4.0 gives 12.0.
                tvAmount.text = (qty * price).toMoneyOrZero()
                // A new nested adapter is made on every bind, so each row lists only its own
                // product's SKUs.
                val skuOrderAdapter = SkuRefundDetailAdapter()
                rcvSku.adapter = skuOrderAdapter
                skuOrderAdapter.setNewData(spuOrder.skus)
            }
        }
    }

}
