/*
 * Stores a typed price on the SKU model and shows the raw text in the price view. Input that does
 * not parse as a Double changes nothing.
 */
package com.enterprise.bizq.mvp.shipment.shipment_process

import android.widget.TextView
import com.enterprise.bizq.mvp.order.model.SkuOrderModel

internal class InnerSkuPriceInput(private val bean: SkuOrderModel, private val tvNewPrice: TextView) :
    (String) -> Unit {

    override fun invoke(value: String) {
        value.toDoubleOrNull()?.let {
            bean.price = it
            tvNewPrice.text = value
        }
    }
}
