/*
 * Binds each order to a card showing its order number, a three-line address and a nested list of
 * its product lines, which OrderCreateShippingSpuAdapter renders with the same shipment type. The
 * sku selections made in those nested lists are later read back here through the isSelected flags
 * on the skus in this adapter's data. That data also drives a check that every listed order shares
 * one address id.
 */
package com.enterprise.bizq.mvp.shipment.shipment_process.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.mvp.chat_new.model.TypeShipmentMessage
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel

class OrderCreateShippingAdapter(private val type: TypeShipmentMessage = TypeShipmentMessage.shipment) :
    BaseQuickAdapter<OrderHistoryModel, BaseViewHolder>(R.layout.item_order_create_shipping) {
    override fun convert(helper: BaseViewHolder, item: OrderHistoryModel?) {
        val tvOrderNumber = helper.getView<TextView>(R.id.tv_order_num)
        val tvAddress = helper.getView<TextView>(R.id.tv_address)
        val rcvSku = helper.getView<RecyclerView>(R.id.rcv_order)

        item?.let { order ->
            tvOrderNumber.text = mContext.getString(R.string.order_number_preffix_set, order.orderNumber)
            order.address?.let { address ->
                tvAddress.text =
                    "${address.street}, ${address.zipcode}, ${address.city}\n${address.province?.name}, ${address.country?.name}\n${mContext.getString(R.string.phone_suffix)} ${address.phone}"
            } ?: kotlin.run { tvAddress.text = "" }

            if (!order.orderDetails.isNullOrEmpty()) {
                rcvSku.visibility = View.VISIBLE
                // A new inner adapter is built on every bind, and the type is passed through so
                // the product lines count quantities under the same shipment, return or
                // out-of-stock rules.
                val orderShippingSpuAdapter = OrderCreateShippingSpuAdapter(type = type)
                rcvSku.adapter = orderShippingSpuAdapter
                orderShippingSpuAdapter.setNewData(order.orderDetails)
            } else {
                rcvSku.visibility = View.GONE
            }
        }
    }

    /**
     * Returns two parallel lists in which each selected sku sits at the same index as its order's
     * address, possibly null.
     */
    fun getItemsSelected(): Pair<List<SkuOrderModel>, List<AddressModel?>> {
        val listSkuOrder = ArrayList<SkuOrderModel>()
        val listAddresses = ArrayList<AddressModel?>()
        this.mData.forEach { order ->
            order.orderDetails?.forEach { spu ->
                spu.skus?.filter { it.isSelected }?.onEach { sku ->
                    listSkuOrder.add(sku)
                    // The address is added once per selected sku, so orders A (two selected skus)
                    // and B (one) give skus [a1, a2, b1] and addresses [A, A, B].
                    listAddresses.add(order.address)
                }
            }
        }
        return listSkuOrder to listAddresses
    }

    /**
     * Returns true only when exactly one distinct address id appears; an empty list gives false,
     * and orders with no address or no id all count as the single id null.
     */
    fun checkAddressIsCorrect(): Boolean {
        val addressIds = HashSet<String?>() // Track unique addresses
        val distinctOrders = ArrayList<OrderHistoryModel>() // Store distinct orders
        mData.forEach { order ->
            if (addressIds.add(order.address?.id)) { // Add to set and check if it is a new entry
                distinctOrders.add(order) // Add to list if new
            }
        }
        return distinctOrders.size == 1
    }
}
