/*
 * Holds one order as a serializable bean of nullable fields and derives display values from it.
 * checkShipment walks orderDetails, their skus and each sku's shipment details, sums shipped
 * quantities into a map, and caches the yes/no result in hasShipment. updateLocalStatus folds all
 * sku statuses into one order status and writes it back to status. getStatus and amountToShow read
 * that field, so calling updateLocalStatus first changes what they show. getStatus and
 * getPayStatus turn enums into string resources through a Context.
 */
package com.enterprise.bizq.mvp.order.model

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.ProductPriceSummary
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.mvp.order_history.model.StatusOrder
import com.enterprise.bizq.mvp.pay.bean.PayLog
import com.enterprise.bizq.tools.toMoneyOrZero
import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * Every field defaults to null, so a partial payload still constructs; status and hasShipment are
 * var because updateLocalStatus and checkShipment overwrite them.
 */
class OrderModel(
    val amount: Double? = null,
    val couponedValue: Double? = null,
    val totalCount: Long? = null,
    val allowImport: Boolean? = null,
    val checkStatusShowToSeller: Boolean? = null,
    var status: StatusOrder? = null,
    @Expose var localStatus: StatusSku? = null,
    val lockStatus: String? = null,
    val isActive: Boolean? = null,
    val isPreOrder: Boolean? = null,
    val isPaid: Boolean? = null,
    val addressId: String? = null,
    val shopId: String? = null,
    val shopName: String? = null,
    val shopLogo: String? = null,
    val lastEditedBy: String? = null,
    val orderNumber: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val remark: String? = null,
    val v: Long? = null,
    val id: String? = null,
    val address: AddressModel? = null,
    val transferId: String? = null,
    val checkedOrderId: String? = null,
    val buyerHandler: BuyerHandlerModel? = null,
    val sellerHandler: SellerHandlerModel? = null,
    val orderDetails: List<OrderDetailModel>? = null,
    val payLogs: List<PayLog>? = null,
    val paidValue: Double? = null,
    val payStatus: PaymentStatus? = null,
    val expiredDate: String? = null,
    val productTaxAmount: Double? = null,
    val retentionTaxAmount: Double? = null,
    val payForRetentionTax: Boolean? = null,
    val payForShipment: Boolean? = null,
    val payForTax: Boolean? = null,
    val shipCostNoTax: Double? = null,
    val shipCostTax: Double? = null,
    val taxBaseAmount: Double? = null,
    val totalAmount: Double? = null,
    val totalCustomerDisc: Double? = null,
    val totalProductDisc: Double? = null,
    val totalMoreDisc: Double? = null,
    val moreDiscPct: Double? = null,
    val productPriceSummary: List<ProductPriceSummary>? = null,
    val automaticPay: Boolean? = null,
    val expiredPayDate: String? = null,
    val paymentInfo: PaymentInfo? = null,
    val fakeAmount: Double? = null,
    val real2pay: Double? = null,
    val usedVouchersDetail: List<CouponModel>? = null,
    val usedCouponDetail: CouponModel? = null,
    var hasShipment: Boolean? = null,
    val sellerStartedPayment: Boolean? = null,
    val voucherPaidShipCostPtc: Int? = null,
) : Serializable {

    // Returns true when some sku has a quantity recorded in a "shipment"-type line that is
    // departed or recved. Example: a departed line with "2" and a recved line with "3" for the
    // same orderDetailId give [departed][id]=2 and [recved][id]=3, which sum to 5, so the result
    // is true.
    fun checkShipment(): Boolean {
        val shipmentMap = hashMapOf<String, Int>()

        orderDetails.orEmpty().forEach { orderDetail ->
            orderDetail.skus?.forEach { sku ->
                val skuOrderId = sku.orderDetailId
                // Skus without an orderDetailId are skipped, because that id is what ties shipment
                // lines back to the sku.
                if (!skuOrderId.isNullOrEmpty()) {
                    addShipmentMap(skuOrderId, sku.shipmentsDetails.orEmpty(), shipmentMap)
                }
            }
        }

        // The flag is stored as well as returned, so later reads of hasShipment reflect the most
        // recent call.
        hasShipment = shipmentMap.values.sum() > 0
        return hasShipment ?: false
    }

    private fun addShipmentMap(
        skuOrderId: String,
        shipmentsDetails: List<ShipmentsDetail>,
        shipmentMap: HashMap<String, Int>,
    ) {
        // Only lines whose orderDetailId equals the outer sku's id are counted, so a shipment that
        // lists several skus adds only this sku's share.
        shipmentsDetails.forEach { shipment ->
            if (shipment.type == "shipment" && (shipment.status == "departed" || shipment.status == "recved")) {
                shipment.skus?.forEach { sku ->
                    if (!sku.orderDetailId.isNullOrEmpty() && sku.quantity != null && skuOrderId == sku.orderDetailId) {
                        // Quantity arrives as text, and anything toIntOrNull cannot parse counts
                        // as 0.
                        val quantity = sku.quantity.toIntOrNull() ?: 0
                        shipmentMap["[${shipment.status}][$skuOrderId]"] =
                            (shipmentMap["[${shipment.status}][$skuOrderId]"] ?: 0) + quantity
                    }
                }
            }
        }
    }

    // A departed status and a null status both show the unknown label.
    fun getStatus(mContext: Context):String{
       return when(status){
           null -> mContext.getString(R.string.order_status_unknow)
           StatusOrder.unconfirmed ->mContext.getString(R.string.order_status_unconfirmed)
           StatusOrder.confirmed -> mContext.getString(R.string.order_status_confirmed)
           StatusOrder.pending -> mContext.getString(R.string.order_status_pending)
           StatusOrder.done -> mContext.getString(R.string.order_status_done)
           StatusOrder.canceled -> mContext.getString(R.string.order_status_canceled)
           StatusOrder.departed -> mContext.getString(R.string.order_status_unknow)
       }
    }

    // Throws NullPointerException when orderDetails is null. Sku statuses are applied in list
    // order, and each can overwrite the running result: [confirmed, canceledByBuyer] ends
    // canceled, but [canceledByBuyer, confirmed] ends confirmed. With no skus, status becomes its
    // current value, or unconfirmed if it was null.
    fun updateLocalStatus() {
        val skuList = orderDetails!!.fold(mutableListOf<SkuOrderModel>()) { skuList, detail ->
            skuList.addAll(detail.skus ?: mutableListOf());skuList
        }
        val statusList = skuList.map { it.skuStatus }
        var newOrderStatus = status ?: StatusOrder.unconfirmed

        statusList.forEach { skuStatus ->
            when (skuStatus) {
                // A confirmed sku that follows a done result means finished and unfinished skus
                // are mixed, so the order becomes pending.
                StatusSku.confirmed -> newOrderStatus = if(newOrderStatus == StatusOrder.done) StatusOrder.pending else StatusOrder.confirmed
                StatusSku.pickedUp,
                StatusSku.pickUpPending,
                StatusSku.transferPending,
                StatusSku.departed,
                    -> newOrderStatus = StatusOrder.pending
                // The mirror rule applies here: received, refunding or refunded after a confirmed
                // result gives pending, and otherwise gives done. Example: [confirmed, recved]
                // goes to confirmed, then to pending.
                StatusSku.recved,
                StatusSku.refunding,
                StatusSku.refunded,
                    ->  newOrderStatus = if(newOrderStatus == StatusOrder.confirmed) StatusOrder.pending else StatusOrder.done
                StatusSku.canceledByBuyer,
                StatusSku.canceledBySeller,
                    -> newOrderStatus = StatusOrder.canceled
                StatusSku.unconfirmed -> newOrderStatus = StatusOrder.unconfirmed
                else -> Unit
            }
        }
        // A pending result becomes departed if any sku anywhere in the list is in a pickup,
        // transfer or departed state. Pending that comes only from mixed confirmed and received
        // skus stays pending.
        if(newOrderStatus == StatusOrder.pending){
            statusList.forEach { skuStatus ->
                if(skuStatus == StatusSku.pickedUp ||
                    skuStatus == StatusSku.pickUpPending ||
                    skuStatus == StatusSku.transferPending ||
                    skuStatus == StatusSku.departed){
                    newOrderStatus = StatusOrder.departed
                }
            }

        }

        status = newOrderStatus
    }

    // A paid status and a setAsPaid status share one label.
    fun getPayStatus(mContext: Context):String {
       return when(payStatus){
            null -> mContext.getString(R.string.order_status_unknow)
            PaymentStatus.paid ->  mContext.getString(R.string.paid)
           PaymentStatus.unpaid -> mContext.getString(R.string.pending_pay)
           PaymentStatus.setAsPaid ->  mContext.getString(R.string.paid)
       }
    }
    fun isBuyerShop():Boolean{
        // A shop buyer is detected by a non-null factoryId on buyerHandler; a missing handler
        // gives false.
        return buyerHandler?.factoryId != null
    }

    // Unconfirmed orders show fakeAmount, while a null status falls to the else branch. Unpaid or
    // null payment shows amount. Any other payment state shows real2pay plus the shipping not
    // covered by vouchers: real2pay 100, shipping 5 and a 40 percent voucher share give 100 + 3 =
    // 103.
    val amountToShow: String get() {
        val result = when (status) {
            StatusOrder.unconfirmed -> fakeAmount.toMoneyOrZero()
            else -> {
                when(payStatus){
                    PaymentStatus.unpaid, null -> amount.toMoneyOrZero()
                    else -> {
                        var totalShipCost = (shipCostTax ?: 0.0).plus(shipCostNoTax ?: 0.0)
                        // The Int is a percentage of the whole cost. Tax 3.0 plus no-tax 2.0 gives
                        // 5.0; a value of 0 keeps 5.0 and a value of 100 gives 0.0.
                        totalShipCost -= ((voucherPaidShipCostPtc ?: 0) / 100.0 * totalShipCost)
                        (real2pay ?: 0.0).plus(totalShipCost).toMoneyOrZero()
                    }
                }
            }

        }
        return result
    }
}
