/*
 * Binds each product line of an order: its first picture, name, serial number, total quantity and
 * price summed over its skus, and a nested sku list shown by InnerSkuAdapter. Before that list
 * gets its data, each sku's availableQty, availableQtyCalculated and processedQty are written.
 * With needCalculate false they come straight from the ordered quantity. Otherwise they come from
 * the sku's shipment records, filtered by the adapter's type. Shipment and out-of-stock modes
 * subtract shipped and out-of-stock amounts from the ordered quantity, while return mode subtracts
 * pending or approved returns from the received quantity.
 */
package com.enterprise.bizq.mvp.shipment.shipment_process.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.chat_new.model.TypeShipmentMessage
import com.enterprise.bizq.mvp.order.model.OrderDetailModel
import com.enterprise.bizq.mvp.order.model.ShipmentsDetail
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentStatus
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AlertUtil

class OrderCreateShippingSpuAdapter(
    private val type: TypeShipmentMessage = TypeShipmentMessage.shipment,
    private val needCalculate: Boolean = true
) : BaseQuickAdapter<OrderDetailModel, BaseViewHolder>(R.layout.item_order_create_shipping_spu) {
    override fun convert(helper: BaseViewHolder, item: OrderDetailModel?) {
        val productImg = helper.getView<ImageView>(R.id.ivProduct)
        val tvProName = helper.getView<TextView>(R.id.tvName)
        val tvProSerialNum = helper.getView<TextView>(R.id.tvSerialNum)
        val tvQty = helper.getView<TextView>(R.id.tvQty)
        val tvTotal = helper.getView<TextView>(R.id.tvTotal)
        val rcvSkus = helper.getView<RecyclerView>(R.id.rcvSkus)
        item?.let { spu ->
            productImg.loadUrl(spu.productPictures?.getOrNull(0), placeholder = R.drawable.ic_placeholder_image)
            tvProName.text = spu.productName
            tvProSerialNum.text = spu.productSerialNumber
            if (!spu.skus.isNullOrEmpty()) {
                var totalQuantity = 0
                var totalPrice = 0.0

                // A null quantity or price counts as 0, so skus of qty 2 at 3.5 and qty 1 at 10.0
                // give quantity 3 and total 17.0.
                spu.skus?.forEach { sku ->
                    val quantity = sku.quantity ?: 0
                    val price = sku.price ?: 0.0
                    totalQuantity += quantity
                    totalPrice += quantity * price
                }
                tvQty.text = totalQuantity.toString()
                tvTotal.text = totalPrice.toMoneyOrZero()

                val skuAdapter = InnerSkuAdapter(needCalculate)
                rcvSkus.layoutManager = LinearLayoutManager(mContext)
                rcvSkus.adapter = skuAdapter

                // The counts are written before setNewData, so the sku list is handed skus whose
                // counts are already set.
                if (needCalculate) recalculateSkuVariables(spu.skus)
                else noNeedCalculateSkuVariable(spu.skus)

                skuAdapter.setNewData(spu.skus)
            } else {
                // With no skus the nested adapter is removed and the totals are zeroed, so a
                // recycled row shows nothing from a previous product.
                rcvSkus.adapter = null
                tvQty.text = "0"
                tvTotal.text = "0.00 €"
            }

            // A tap opens only the first picture, and does nothing when the product has none.
            productImg.setSafeOnClickListener {
                spu.productPictures?.getOrNull(0)?.let {
                    AlertUtil.showPictures((mContext as FragmentActivity).supportFragmentManager, listOf(it))
                }
            }
        }
    }

    /**
     * Treats the whole ordered quantity as available and nothing as processed.
     */
    private fun noNeedCalculateSkuVariable(skus: List<SkuOrderModel>?) {
        skus?.forEach { sku ->
            sku.availableQty = sku.quantity ?: 0
            sku.availableQtyCalculated = sku.quantity ?: 0
            sku.processedQty = 0
        }
    }

    private fun recalculateSkuVariables(skus: List<SkuOrderModel>?) {
        skus?.forEach { sku ->
            if (sku.isCalculated) return
            else sku.isCalculated = true
            val shipmentsDetails = sku.shipmentsDetails
            // A sku without shipment records is handled the same way as
            // noNeedCalculateSkuVariable.
            if (shipmentsDetails.isNullOrEmpty()) {
                sku.availableQty = sku.quantity ?: 0
                sku.availableQtyCalculated = sku.quantity ?: 0
                sku.processedQty = 0
            } else {
                // Shipment and out-of-stock modes share setShipmentNum, and only return mode
                // filters for return records.
                when (type) {
                    TypeShipmentMessage.shipment -> {
                        val shipmentDetails =
                            shipmentsDetails.filter { it.type == TypeShipmentMessage.shipment.name }
                        val outStockDetails =
                            shipmentsDetails.filter { it.type == TypeShipmentMessage.outofstock.name }
                        setShipmentNum(sku, shipmentDetails, outStockDetails)
                    }

                    TypeShipmentMessage.return_ -> {
                        val shipmentDetails =
                            shipmentsDetails.filter { it.type == TypeShipmentMessage.shipment.name }
                        val returnDetails =
                            shipmentsDetails.filter { it.type == TypeShipmentMessage.return_.name }
                        setReturnNum(sku, shipmentDetails, returnDetails)
                    }

                    TypeShipmentMessage.outofstock -> {
                        val shipmentDetails =
                            shipmentsDetails.filter { it.type == TypeShipmentMessage.shipment.name }
                        val outStockDetails =
                            shipmentsDetails.filter { it.type == TypeShipmentMessage.outofstock.name }
                        setShipmentNum(sku, shipmentDetails, outStockDetails)
                    }
                }
            }

        }
    }

    /**
     * Sums the string quantities of records whose orderDetailId matches the sku; non-numeric
     * values count as 0. With ordered 10, shipments 3 and 2, and 1 out of stock, this gives
     * availableQty 4 and processedQty 5.
     */
    private fun setShipmentNum(
        sku: SkuOrderModel,
        shipmentDetails: List<ShipmentsDetail>,
        outStockDetails: List<ShipmentsDetail>,
    ) {
        val orderDetailId = sku.orderDetailId
        val quantity = sku.quantity ?: 0
        var shippedQty = 0
        var outStockQty = 0
        // Records belonging to other order lines in the same shipment are skipped by the
        // orderDetailId match.
        shipmentDetails.forEach { it.skus?.forEach { skuShipment -> if (skuShipment.orderDetailId == orderDetailId) shippedQty += skuShipment.quantity?.toIntOrNull() ?: 0 } }
        outStockDetails.forEach { it.skus?.forEach { skuShipment -> if (skuShipment.orderDetailId == orderDetailId) outStockQty += skuShipment.quantity?.toIntOrNull() ?: 0 } }
        sku.availableQty = quantity.minus(shippedQty).minus(outStockQty)
        sku.availableQtyCalculated = sku.availableQty
        sku.processedQty = shippedQty
    }

    /**
     * Only shipments with status recved count as received, and only returns that are tobeReview or
     * approved count as returned; the ordered quantity is not used. With 6 received and returns of
     * 2 pending and 1 approved, this gives availableQty 3 and processedQty 3.
     */
    private fun setReturnNum(
        sku: SkuOrderModel,
        shipmentDetails: List<ShipmentsDetail>,
        returnDetails: List<ShipmentsDetail>,
    ) {
        val orderDetailId = sku.orderDetailId
        var receivedQty = 0
        var returnNum = 0
        shipmentDetails.forEach { shipment ->
            shipment.skus?.forEach { skuShipment ->
                if (skuShipment.orderDetailId == orderDetailId) {
                    if (shipment.status == ShipmentStatus.recved.name) // Only count received shipments
                        receivedQty += skuShipment.quantity?.toIntOrNull() ?: 0
                }
            }
        }
        returnDetails.forEach { shipment ->
            shipment.skus?.forEach { skuShipment ->
                if (skuShipment.orderDetailId == orderDetailId) {
                    // Returns in any other status add nothing, so that quantity stays available
                    // for return.
                    if (shipment.status == ShipmentStatus.tobeReview.name ||
                        shipment.status == ShipmentStatus.approved.name
                    )
                        returnNum += skuShipment.quantity?.toIntOrNull() ?: 0
                }
            }
        }
        sku.availableQty = receivedQty.minus(returnNum)
        sku.availableQtyCalculated = sku.availableQty
        sku.processedQty = returnNum
    }
}
