/*
 * Shows one refund: its money amounts, and the refunded SKUs grouped by product. The order, the
 * shipment and the refund come from intent extras under the keys in the companion object, which
 * VHistoryRefundActivity also uses. getIntentData both stores the extras and fills or hides the
 * SKU card. getSkuList matches the shipment's SKUs to the refund's SKUs by orderDetailId and
 * overwrites quantity and price on the matched shipment SKU objects.
 */
package com.enterprise.bizq.mvp.shipment.shipment_return

import android.os.Bundle
import android.view.View

import com.enterprise.bizq.R
import com.enterprise.bizq.base.KSimpleBaseActivity
import com.enterprise.bizq.databinding.ActivityVrefundDetailActivityBinding
import com.enterprise.bizq.mvp.order.model.OrderDetailModel
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel
import com.enterprise.bizq.mvp.order_history.model.Refunds
import com.enterprise.bizq.mvp.order_history.model.ShipmentModel
import com.enterprise.bizq.mvp.shipment.shipment_return.adapter.SpuRefundDetailAdapter
import com.enterprise.bizq.tools.toMoneyOrZero

class VRefundDetailActivity : KSimpleBaseActivity<ActivityVrefundDetailActivityBinding>()  {

    private var order: OrderHistoryModel? = null
    private var refundModel: Refunds?=null
    private var shipment: ShipmentModel?=null
    private val adapter : SpuRefundDetailAdapter by lazy { SpuRefundDetailAdapter()  }
    /**
     * These keys are shared with VHistoryRefundActivity, so changing one changes both screens.
     */
    companion object{
        const val INTENT_ORDER_HISTORY = "INTENT_ORDER_HISTORY"
        const val INTENT_SHIPMENT = "INTENT_SHIPMENT"
        const val INTENT_REFUND = "INTENT_REFUND"
    }
    override fun inflateBinding(): ActivityVrefundDetailActivityBinding  = ActivityVrefundDetailActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.include.tvMainTitle.text = getString(R.string.title_refund_detail)
        // The block below reads refundModel, so this call must run first.
        getIntentData()

        // With no refund extra, the amount fields keep their layout text.
        refundModel?.let { refund ->
            binding.tvRefundShipCost.text = refund.originShipmentReturnAmount.toMoneyOrZero()
            binding.tvReturnShipCost.text = refund.thisShipmentCost.toMoneyOrZero()
            binding.tvRefundAmount.text = refund.totalRefundAmount.toMoneyOrZero()
            // A null cashAmount makes this expression null, and toMoneyOrZero receives that null.
            binding.tvOnline.text = refund.cashAmount?.value.toMoneyOrZero()
            binding.tvVoucher.text = refund.voucherAmount.toMoneyOrZero()

        }

    }
    private fun getIntentData(){
        order = intent?.getSerializableExtra(INTENT_ORDER_HISTORY) as? OrderHistoryModel
        shipment = intent?.getSerializableExtra(INTENT_SHIPMENT) as? ShipmentModel
        refundModel = intent?.getSerializableExtra(INTENT_REFUND) as? Refunds
        // With no refund, skus is null, every lookup returns null, and the list comes back empty.
        val listSku = getSkuList(shipment,refundModel?.skus)
        // The SKU card is hidden when there is no refund or no shipment SKU matches it.
        if (refundModel!=null&&listSku.isNotEmpty()){
            binding.rcvSku.adapter  = adapter
            adapter.setNewData(listSku)

        }else{
            binding.cardSku.visibility = View.GONE
        }

    }
    // Builds one entry per product holding only the refunded SKUs, with their refunded quantities
    private fun getSkuList(shipment: ShipmentModel?, skus : List<SkuOrderModel>?) : List<OrderDetailModel>{
        val listSpu = mutableListOf<OrderDetailModel>()
        // A null shipment or orderDetails means no loop runs and gives an empty result.
        val orderDetails = shipment?.orderDetails.orEmpty()
        for(orderDetail in orderDetails){
            val listSkuRefund = mutableListOf<SkuOrderModel>()
            // price keeps the last matched SKU's price, while the quantity is summed. For SKUs
            // (price 10.0, qty 2) and (price 12.5, qty 1), the entry gets price 12.5 and quantity
            // 3.
            var price = 0.0
            var quantityTotal = 0
            orderDetail.skus?.forEach { sku ->
                val quantityRefund = getQuantity(skus,sku)
                if (quantityRefund!=null){
                    // This replaces the quantity on the shipment's own SKU object with the
                    // refunded quantity.
                    sku.quantity = quantityRefund
                    // getSkuShowPrice gets only nulls, and a null result becomes 0.0.
                    sku.price = sku.getSkuShowPrice(null, null, null, null) ?: 0.0
                    quantityTotal += quantityRefund
                    price = sku.price ?: 0.0
                    listSkuRefund.add(sku)
                }
            }
            // Products with no refunded SKU are left out.
            if (listSkuRefund.isNotEmpty()){
                listSpu.add(
                    OrderDetailModel(
                        productSerialNumber = orderDetail.productSerialNumber,
                        productName = orderDetail.productName,
                        skus = listSkuRefund,
                        price = price,
                        quantity = quantityTotal
                    )
                )
            }


        }
        return listSpu
    }
    /**
     * Linear search in which the first entry with the same orderDetailId wins. A null list or no
     * match returns null, which the caller treats as not refunded.
     */
    private fun getQuantity(skusRefund : List<SkuOrderModel>?,sku : SkuOrderModel) : Int?{
        skusRefund?.forEach { skuRefund ->
            if (skuRefund.orderDetailId==sku.orderDetailId){
                return skuRefund.quantity
            }
        }
        return null
    }
}
