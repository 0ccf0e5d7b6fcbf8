/*
 * Holds one SKU return line: its quantity, order detail id, pictures and reason code, plus mutable
 * display fields. It turns that data into text for the screen. The display price is delegated to
 * SkuHelper with the stored invoiceInfo. The reason code becomes a localized string resource, or
 * stays as the raw code.
 */
package com.enterprise.bizq.bean

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.order.model.InvoiceInfo
import com.enterprise.bizq.mvp.order.model.SkuHelper
import java.io.Serializable

/**
 * Because this is Serializable, every property value must also be serializable when the object is
 * written, including InvoiceInfo.
 */
data class SkuReturn(
  val quantity: Int,
  val orderDetailId: String,
  val pictures: List<String>,
  val reason: String?,
  val description: String?,

  var invoiceInfo: InvoiceInfo?,
  var img: String?,
  var name: String?,
  var unitPrice: Double?
) : Serializable {
  // 按规则处理显示单价

  fun getSkuShowPrice(
    couponedValue: Double?,
    amount: Double?,
    shipCostNoTax: Double?,
    shipCostTax: Double?
  ): Double? {
    // invoiceInfo is a var, so the result uses whatever value was last assigned before this call.
    return SkuHelper.getSkuShowPrice(invoiceInfo, couponedValue, amount, shipCostNoTax, shipCostTax)
  }


  fun getReasonTranslated(mContext: Context): String {
    reason?.let {
      // Matching is exact and case-sensitive. Each known code returns its localized text at once,
      // so only unmatched codes leave this block.
      when (it) {
        "arrivedInAdditional" -> return mContext.getString(R.string.arrivedInAdditional)
        "belowMyExpectations" -> return mContext.getString(R.string.belowMyExpectations)
        "betterPriceAvailable" -> return mContext.getString(R.string.betterPriceAvailable)
        "descriptionWasNotAccurate" -> return mContext.getString(R.string.descriptionWasNotAccurate)
        "incompatibleOrNotUseful" -> return mContext.getString(R.string.incompatibleOrNotUseful)
        "itemDefectiveOrDoesnotWork" -> return mContext.getString(R.string.itemDefectiveOrDoesnotWork)
        "itemIsDamaged" -> return mContext.getString(R.string.itemIsDamaged)
        "itemMissingOrOutStock" -> return mContext.getString(R.string.itemMissingOrOutStock)
        "missedEstimatedDeliveryDate" -> return mContext.getString(R.string.missedEstimatedDeliveryDate)
        "others" -> return mContext.getString(R.string.others)
        "performanceOrQualityNotAdequate" -> return mContext.getString(R.string.performanceOrQualityNotAdequate)
        "tooBig" -> return mContext.getString(R.string.tooBig)
        "tooSmall" -> return mContext.getString(R.string.tooSmall)
        "wrongItems" -> return mContext.getString(R.string.wrongItems)
      }
    }
    // This is reached for a null reason or an unknown code. Null gives an empty string, and a code
    // such as "foo" is returned unchanged.
    return reason ?: ""
  }
}
