/*
 * Stores any typed integer quantity on the SKU model, with no minimum or multiple check, and shows
 * the text in the quantity view. Input that does not parse is ignored.
 */
package com.enterprise.bizq.mvp.shipment.shipment_process

import android.widget.TextView
import com.enterprise.bizq.mvp.order.model.SkuOrderModel

internal class InnerSkuQtyInput(private val bean: SkuOrderModel, private val tvNum: TextView) :
    (String) -> Unit {

    override fun invoke(value: String) {
        value.toIntOrNull()?.let {
            bean.quantity = it
            tvNum.text = value
        }
    }
}
