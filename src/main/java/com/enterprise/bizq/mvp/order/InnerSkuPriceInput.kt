/*
 * Applies typed text as a SKU's price and shows the same text in a label; text that is not a
 * number changes nothing.
 */
package com.enterprise.bizq.mvp.order

import android.widget.TextView

import com.enterprise.bizq.mvp.order.model.SkuOrderModel

class InnerSkuPriceInput(
    private val bean: SkuOrderModel,
    private val tvNewPrice: TextView,
) : (String) -> Unit {
    override fun invoke(value: String) {
        val price = value.toDoubleOrNull() ?: return
        bean.price = price
        // The label shows the raw text, so "12.50" appears as typed while price holds 12.5.
        tvNewPrice.text = value
    }
}
