/*
 * Checks a typed quantity against a minimum order step before it stores the quantity on the SKU
 * model and shows it in the label.
 */
package com.enterprise.bizq.mvp.order

import android.widget.TextView

import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.order.model.SkuOrderModel

class InnerSkuQuantityInput(
    private val min2buy: Int,
    private val bean: SkuOrderModel,
    private val tvNum: TextView,
    private val activity: VDetailOrderActivity,
) : (String) -> Unit {
    override fun invoke(value: String) {
        val min = value.toIntOrNull() ?: return
        // With min2buy 6, "12" is stored and shown, "8" only shows a toast and keeps the old
        // quantity, "4" resets both quantity and label to 0, and non-numeric text is ignored.
        if (min >= min2buy) {
            if (min % min2buy == 0) {
                bean.quantity = min
                tvNum.text = value
            } else {
                activity.showToast(activity.getString(R.string.enter_multiple_of, min2buy))
            }
        } else {
            bean.quantity = 0
            tvNum.text = "0"
        }
    }
}
