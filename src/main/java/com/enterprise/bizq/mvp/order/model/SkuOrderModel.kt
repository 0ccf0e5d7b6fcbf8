/*
 * Holds one SKU line of an order: server fields plus a locally edited quantity, all Serializable.
 * The mode set by initMode decides how quantity edits are stored. In NORMAL and PREVIOUS_EDITED,
 * setQty keeps the edit in localQty and compares it with quantity. In CHECK, it writes quantity
 * directly and compares it with quantityBefore. Call initMode before setQty, operableQtyValue or
 * undoQty, since mode otherwise stays NORMAL. The class also maps skuStatus to a localized label
 * and picks a display image.
 */
package com.enterprise.bizq.mvp.order.model

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.order.LockStatus
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.google.gson.annotations.Expose
import java.io.Serializable

class SkuOrderModel(
    val isActive: Boolean? = null,
    val alreadyImportanted: Boolean? = null,
    val id: String? = null,
    val skuId: String? = null,
    val invoiceInfo: InvoiceInfo? = null,
    val skuInfo: MySku? = null,
    var price: Double? = null,
    var quantity: Int? = null,
    val priceBefore: Double? = null,
    var quantityBefore: Int? = null,
    val addedTime: String? = null,
    val v: Long? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val skusId: String? = null,
    val orderDetailId: String? = null,
    var statusLock: LockStatus? = null,
    var alreadyCreated: Boolean? = null,
    val alreadyWarehoused: Boolean? = null,
    var checkOrderSkuPosition: Int? = null,
    var checkOrderSpuPosition: Int? = null,
    var isSelected: Boolean = false,
    var localQty: Int? = null,
    var nameSpu: String? = null,
    var serialNumSpu: String? = null,
    val productId: String? = null,
    val skuStatus: StatusSku? = null,
    val shipmentsDetails: List<ShipmentsDetail>? = null,
    @Expose var additionalInfo: String? = null,
    @Expose var reason: Int = 0,
    @Expose var description: String? = null,
    @Expose val pictures: List<String> = ArrayList(),
    @Expose var processedQty: Int = 0,
    @Expose var availableQty: Int = 0,
    @Expose var availableQtyCalculated: Int = 0,
    @Expose var isCalculated: Boolean = false,
) : Serializable {

    var mode: ModeSkuInVerification = ModeSkuInVerification.NORMAL
    /**
     * Check mode wins whenever requested; otherwise a non-null quantityBefore means an earlier
     * edit exists. For example, isModeCheck=false with quantityBefore=3 gives PREVIOUS_EDITED,
     * while quantityBefore=null gives NORMAL.
     */
    fun initMode(isModeCheck: Boolean) {
        this.mode = when (isModeCheck) {
            true -> ModeSkuInVerification.CHECK
            false -> when (quantityBefore) {
                null -> ModeSkuInVerification.NORMAL
                else -> ModeSkuInVerification.PREVIOUS_EDITED
            }
        }
    }

    fun getSkuShowPrice(
        couponedValue: Double?,
        amount: Double?,
        shipCostNoTax: Double?,
        shipCostTax: Double?
    ): Double? {
        // The price comes entirely from SkuHelper using this line's invoiceInfo; nothing else on
        // the model feeds into it.
        return SkuHelper.getSkuShowPrice(
            this.invoiceInfo,
            couponedValue,
            amount,
            shipCostNoTax,
            shipCostTax
        )
    }

    fun getShipmentStatus(mContext: Context): String {
        // A null status yields an empty string; the when covers every StatusSku constant, so
        // adding a constant requires a new branch here.
        return when (this.skuStatus) {
            null -> ""
            StatusSku.unconfirmed -> mContext.getString(R.string.history_order_unconfirmed)
            StatusSku.confirmed -> mContext.getString(R.string.history_order_confirmed)
            StatusSku.pickUpPending -> mContext.getString(R.string.history_order_pickUpPending)
            StatusSku.pickedUp -> mContext.getString(R.string.history_order_pickedUp)
            StatusSku.transferPending -> mContext.getString(R.string.history_order_transferPending)
            StatusSku.departed -> mContext.getString(R.string.history_order_departed)
            StatusSku.checkPending -> mContext.getString(R.string.history_order_checkPending)
            StatusSku.checkedOK -> mContext.getString(R.string.history_order_checkedOK)
            StatusSku.canceledByBuyer -> mContext.getString(R.string.history_order_canceledByBuyer)
            StatusSku.canceledBySeller -> mContext.getString(R.string.history_order_canceledBySeller)
            StatusSku.checkedError -> mContext.getString(R.string.history_order_checkedError)
            StatusSku.canceled -> mContext.getString(R.string.history_order_canceled)
            StatusSku.recved -> mContext.getString(R.string.history_order_recved)
            StatusSku.pending -> mContext.getString(R.string.history_order_pending)
            StatusSku.done -> mContext.getString(R.string.history_order_done)
            StatusSku.refunding -> mContext.getString(R.string.history_order_refunding)
            StatusSku.refunded -> mContext.getString(R.string.history_order_refunded)
            StatusSku.rejected -> mContext.getString(R.string.history_order_rejected)
        }
    }

    enum class ModeSkuInVerification {
        NORMAL,
        PREVIOUS_EDITED,
        CHECK
    }

    /**
     * A value that is null or equals the baseline counts as "no edit" and clears both the stored
     * value and the selection. For example, in NORMAL with quantity=5, setQty(7) sets localQty=7
     * and isSelected=true, while setQty(5) sets localQty=null and isSelected=false.
     */
    fun setQty(value: Int?) {
        var qty = value
        when (mode) {
            ModeSkuInVerification.NORMAL -> {
                if (qty != null && qty != this.quantity) {
                    isSelected = true
                } else {
                    qty = null
                    isSelected = false
                }
                this.localQty = qty
            }

            ModeSkuInVerification.PREVIOUS_EDITED -> {
                if (qty != null && qty != this.quantity) {
                    isSelected = true
                } else {
                    qty = null
                    isSelected = false
                }
                this.localQty = qty
            }

            // Here the baseline is quantityBefore and the result overwrites quantity itself, so a
            // value matching quantityBefore, or null, leaves quantity null.
            ModeSkuInVerification.CHECK -> {
                if (qty != null && qty != quantityBefore) {
                    isSelected = true
                } else {
                    qty = null
                    isSelected = false
                }
                this.quantity = qty
            }
        }

    }

    /**
     * The pending edit is returned first, with the baseline as a fallback. For example, NORMAL
     * with localQty=null and quantity=5 gives 5, and CHECK with quantity=null and quantityBefore=3
     * gives 3.
     */
    val operableQtyValue: Int? get() {
        return when (mode) {
            ModeSkuInVerification.NORMAL -> localQty ?: quantity
            ModeSkuInVerification.PREVIOUS_EDITED -> localQty ?: quantity
            ModeSkuInVerification.CHECK -> quantity ?: quantityBefore
        }
    }

    /**
     * The baseline is passed back into setQty, which always takes its no-edit branch. That clears
     * localQty, or quantity in CHECK, and deselects the line.
     */
    fun undoQty() {
        when (mode) {
            ModeSkuInVerification.CHECK -> setQty(quantityBefore)
            else -> setQty(this.quantity)
        }
    }

    /**
     * The first entry of pictures is preferred; otherwise skuInfo.skuImage is used if it is
     * non-empty, else null.
     */
    val skuImage: String? get() {
        //ưu tiên cao nhất là pictures
        if (pictures.isNotEmpty()) {
            return pictures.getOrNull(0)
        } else if (skuInfo?.skuImage.isNullOrEmpty().not()) {
            skuInfo?.skuImage?.let { sku -> return sku }
        }
        return null
    }
}
