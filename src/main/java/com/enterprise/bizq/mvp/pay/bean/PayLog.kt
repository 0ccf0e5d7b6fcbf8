/*
 * Serializable payment-log record whose fields all default to null, plus a helper that turns its
 * status into a localized label.
 */
package com.enterprise.bizq.mvp.pay.bean

import android.content.Context
import com.enterprise.bizq.R
import java.io.Serializable

data class PayLog(
    val orderHistoryId: String? = null,
    val paidValue: Double? = null,
    val setBy: String? = null,
    val status: PayLogStatus? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val v: Int? = null,
    val id: String? = null
) : Serializable {
    enum class PayLogStatus {
        normal, canceled, confirmPending
    }

    /**
     * Returns the matching string resource for the status, or an empty string when status is null.
     */
    fun getPayLogStatus(context: Context):String{
        return when(status){
            PayLogStatus.normal -> context.getString(R.string.paylogstatus_normal)
            PayLogStatus.canceled -> context.getString(R.string.paylogstatus_canceled)
            PayLogStatus.confirmPending -> context.getString(R.string.paylogstatus_confirm_pending)
            else -> ""
        }

    }


}
