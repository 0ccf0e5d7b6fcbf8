/*
 * Binds each refund of a shipment into a numbered row showing its total refunded amount, and opens
 * the refund detail screen when the row is tapped. The order and shipment given to the constructor
 * are shared by every row and travel with the tapped refund as intent extras, so the detail screen
 * receives all three together.
 */
package com.enterprise.bizq.mvp.shipment.shipment_return.adapter

import android.content.Intent
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel
import com.enterprise.bizq.mvp.order_history.model.Refunds
import com.enterprise.bizq.mvp.order_history.model.ShipmentModel
import com.enterprise.bizq.mvp.shipment.shipment_return.VRefundDetailActivity
import com.enterprise.bizq.tools.toMoneyOrZero
import java.io.Serializable

class RefundHistoryAdapter(
    private val order: OrderHistoryModel?,
    private val shipmentModel: ShipmentModel?
) :
    BaseQuickAdapter<Refunds, BaseViewHolder>(R.layout.item_refund_history) {

    override fun convert(helper: BaseViewHolder, item: Refunds?) {
        val tvPosition = helper.getView<TextView>(R.id.tv_position)
        val tvAmount = helper.getView<TextView>(R.id.tv_amount)
        item?.let { refund ->
            tvPosition.text = "${helper.layoutPosition + 1}"
            tvAmount.text = "${mContext.getString(R.string.total_refunded_suffix)} ${
                refund.totalRefundAmount.toMoneyOrZero()
            }"
            helper.itemView.setOnClickListener {
                mContext.startActivity(
                    Intent(
                        mContext,
                        VRefundDetailActivity::class.java
                    ).apply {
                        // The casts require the order and shipment to be Serializable; a null one
                        // passes through as a null extra, while the refund here is never null.
                        putExtra("INTENT_ORDER_HISTORY", order as Serializable?)
                        putExtra("INTENT_SHIPMENT", shipmentModel as Serializable?)
                        putExtra("INTENT_REFUND", refund as Serializable)
                    }
                )
            }
        }
    }
}
