package com.enterprise.bizq.mvp.order_history.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.order_history.model.ShipmentModel
import com.enterprise.bizq.mvp.shipment.shipment_process.adapter.OrderCreateShippingSpuAdapter
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * Departed shipments of an order, each with a checkbox (checked by default) and its products at the
 * quantities the shipment carries.
 */
class ConfirmOrderReceivedAdapter :
    BaseQuickAdapter<ShipmentModel, BaseViewHolder>(R.layout.item_shipping_received) {
    override fun convert(helper: BaseViewHolder, item: ShipmentModel?) {
        val checkbox: MaterialCheckBox = helper.getView(R.id.checkbox)
        val rcvOrder: RecyclerView = helper.getView(R.id.rcv_order)
        item?.run {
            // Written back to the model, which the screen filters on isChecked.
            isChecked = isChecked ?: true
            checkbox.setOnCheckedChangeListener(null)
            checkbox.isChecked = isChecked == true
            checkbox.setOnCheckedChangeListener { _, checked -> isChecked = checked }

            // The quantities were set to the shipment's own, so nothing is recalculated.
            val spuAdapter = OrderCreateShippingSpuAdapter(needCalculate = false)
            rcvOrder.layoutManager = LinearLayoutManager(mContext)
            rcvOrder.adapter = spuAdapter
            spuAdapter.setNewData(orderDetails ?: emptyList())
        }
    }
}
