/*
 * Holds one order history record as a Serializable data class, so it can be passed or stored as
 * one serialized object. Every field is nullable and defaults to null except notifyId. Its one
 * method looks at status and payStatus to choose which of three money fields to format for
 * display.
 */
package com.enterprise.bizq.mvp.order_history.model

import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.bean.UserShoppingType
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.order.LockStatus
import com.enterprise.bizq.mvp.order.model.OrderDetailModel
import com.enterprise.bizq.mvp.order.model.PaymentStatus
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.tools.toMoneyOrZero

import java.io.Serializable

/**
 * notifyId has no default, so every construction must pass it, even if only as null. isNewOrder
 * and notifyId are the only var fields, so they alone can change after the object is built.
 */
data class OrderHistoryModel(
        val amount: Double? = null,
        val shipCostNoTax: Double? = null,
        val shipCostTax: Double? = null,
        val couponedValue: Double? = null,
        val totalCount: Long? = null,
        val packagePictures: List<String?>? = null,
        val isCheckedOrder: Boolean? = null,
        val checkStatusShowToSeller: Boolean? = null,
        val status: StatusOrder? = null,
        val lockStatus: LockStatus? = null,
        val isActive: Boolean? = null,
        val isPreOrder: Boolean? = null,
        val payStatus: PaymentStatus? = null,
        val isDeleted: Boolean? = null,
        val id: String? = null,
        val creatorType: UserType? = null,
        val creatorId: String? = null,
        val buyerType: UserType? = null,
        val buyerId: String? = null,
        val shopId: String? = null,
        val shopName: String? = null,
        val shopLogo: String? = null,
        val shopBelongToUserId: String? = null,
        val lastEditedBy: UserShoppingType? = null,
        val orderNumber: String? = null,
        val createdAt: String? = null,
        val updatedAt: String? = null,
        val v: Int? = null,
        val expiredDate: String? = null,
        val orderHistoryId: String? = null,
        val orderDetails: List<OrderDetailModel>? = null,
        val buyerHandler: OwnerModel? = null,
        val sellerHandler: OwnerModel? = null,
        val remark: String? = null,
        val addressId: String? = null,
        val transferId: String? = null,
        val allowImport: Boolean? = null,
        var isNewOrder: Boolean? = null,
        val retentionTax: Double? = null,
        val fakeAmount: Double? = null,
        val customerDiscount: Double? = null,
        val customerDiscPct: Double? = null,
        val payForRetentionTax: Boolean? = null,
        var notifyId: String?,
        val invoiceAddress: Any? = null,
        val payForShipment: Boolean? = null,
        val productDiscount: Double? = null,
        val moreDiscPct: Double? = null,
        val moreDiscount: Double? = null,
        val payForTax: Boolean? = null,
        val imported: Boolean? = null,
        val address: AddressModel? = null,
        val productPriceSummary: List<ProductPriceSummary?>? = null,
        val payLogs: List<Any?>? = null,
        val paidValue: Long? = null,
        val skus: List<SkuOrderModel?>? = null,
        val real2pay: Double? = null
) : Serializable {
    // Returns a display string by formatting exactly one nullable Double through toMoneyOrZero.
    // The order of the checks means status takes priority over payStatus.
    fun getAmountToShow(): String {
        // An unconfirmed order shows fakeAmount whatever its payStatus, so an unconfirmed unpaid
        // order still shows fakeAmount rather than amount.
        return if (status == StatusOrder.unconfirmed) {
            fakeAmount.toMoneyOrZero()
        } else {
            // This branch covers every other status, including a null status. An unpaid order
            // shows amount, while any other payStatus, null included, falls through to real2pay.
            if (payStatus == PaymentStatus.unpaid) {
                amount.toMoneyOrZero()
            } else real2pay.toMoneyOrZero()
        }
    }
}
