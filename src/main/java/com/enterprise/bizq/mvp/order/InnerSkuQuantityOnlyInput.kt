/*
 * Stores any typed whole number as the SKU's quantity and shows it in the label, with no minimum
 * or multiple check; non-numeric text is ignored.
 */
package com.enterprise.bizq.mvp.order

import android.widget.TextView

import com.enterprise.bizq.mvp.order.model.SkuOrderModel

class InnerSkuQuantityOnlyInput(
    private val bean: SkuOrderModel,
    private val tvNum: TextView,
) : (String) -> Unit {
    override fun invoke(value: String) {
        val quantity = value.toIntOrNull() ?: return
        bean.quantity = quantity
        tvNum.text = value
    }
}
