/*
 * Holds one shipment record (buyer, shop, SKUs, order details, status, logs and refunds) as
 * mutable properties, and is Serializable so it can be passed around whole. Two derived members
 * read this state. getShipmentStatus turns status into a localized label through the given
 * Context. quantity totals item counts from orderDetails, not from skus. Neither member caches
 * anything, so each call reflects the current property values.
 */
package com.enterprise.bizq.mvp.order_history.model

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.mvp.order.model.OrderDetailModel
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * Every property except returnPickupMethod defaults to null, so each constructor call must supply
 * returnPickupMethod.
 */
class ShipmentModel(
    var buyer: OwnerModel? = null,
    var isDeleted: Boolean? = null,
    var customerHandle: Boolean? = null,
    var onlyAcceptVoucher: Boolean? = null,
    var orderNumbers: List<String>? = null,
    var manifested: Boolean? = null,
    var status: ShipmentStatus? = null,
    var receiverAddress: AddressModel? = null,
    var skus: List<ShipmentSkus>? = null,
    var transferId: String? = null,
    var packageInfo: PackageInfo? = null,
    var type: String? = null,
    var shipmentRef: String? = null,
    var shopId: String? = null,
    var shop: ShopAccountBean? = null,
    var buyerId: String? = null,
    var creatorRole: String? = null,
    var creatorId: String? = null,
    var rejectHistory: List<String>? = null,
    var logs: List<Logs>? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null,
    var description: String? = null,
    var orderDetails: List<OrderDetailModel>? = null,
    var transfer: Transfer? = null,
    var returnPickupMethod: ReturnMethod,
    var id: String? = null,
    var refunds: List<Refunds>? = null,
    var need2return: Boolean? = null,
    @Expose var isChecked:Boolean? = null
) : Serializable {

    /**
     * All seven ShipmentStatus constants are matched, so the else branch runs only when status is
     * null. In that case it returns an empty string rather than throwing.
     */
    fun getShipmentStatus(context: Context): String {
        return when(status ) {
            ShipmentStatus.approved ->{
                context.getString(R.string.shipment_status_approved)
            }
            ShipmentStatus.transferPending ->{
                context.getString(R.string.shipment_status_transfer_pending)
            }
            ShipmentStatus.rejected ->{
                context.getString(R.string.shipment_status_rejected)
            }
            ShipmentStatus.tobeReview ->{
                context.getString(R.string.shipment_status_tobereview)
            }
            ShipmentStatus.departed ->{
                context.getString(R.string.shipment_status_departed)
            }
            ShipmentStatus.recved ->{
                context.getString(R.string.shipment_status_recved)
            }
            ShipmentStatus.refunding ->{
                context.getString(R.string.shipment_status_refunding)
            }


            else -> ""
        }
    }

    /**
     * Recomputed on every read by adding each SKU quantity across all order details. Null lists
     * count as empty and null quantities as zero. For example, details holding quantities 2 and 3
     * plus one null give 5.
     */
    val quantity: Int get() {
        var quantity = 0
        orderDetails.orEmpty().forEach { model ->
            model.skus.orEmpty().forEach { skuOrder->
                quantity += skuOrder.quantity ?: 0
            }
        }
        return quantity
    }
}
