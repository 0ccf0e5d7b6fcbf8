/*
 * Parses a typed quantity and stores it on the SKU model only when it meets the minimum-purchase
 * rule, showing the accepted text in the quantity view. Input that is not an integer is ignored.
 * Values below the minimum reset both model and view to zero, while non-multiples only show a
 * toast and keep the previous quantity.
 */
package com.enterprise.bizq.mvp.shipment.shipment_process

import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.order.model.SkuOrderModel

internal class InnerSkuMinQtyInput(
    private val min2buy: Int,
    private val bean: SkuOrderModel,
    private val tvNum: TextView,
    private val activity: VShipmentDetailActivity
) : (String) -> Unit {
    override fun invoke(value: String) {
        value.toIntOrNull()?.also {
            // With min2buy 6, typing 12 stores 12, typing 8 shows the multiple-of toast and keeps
            // the old value, and typing 4 resets to 0.
            if (it >= min2buy) {
                // Quantity must be a multiple of the minimum purchase amount
                if (it % min2buy == 0) {
                    bean.quantity = it
                    tvNum.text = value
                } else {
                    activity.showToast(
                        activity.getString(
                            R.string.enter_multiple_of,
                            min2buy
                        )
                    )
                }
            } else {
                bean.quantity = 0
                tvNum.text = "0"
            }
        }
    }
}
