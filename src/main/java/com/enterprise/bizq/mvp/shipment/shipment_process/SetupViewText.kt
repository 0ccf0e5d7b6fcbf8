/*
 * Returns the given string unchanged as the text to display.
 */
package com.enterprise.bizq.mvp.shipment.shipment_process

internal object SetupViewText : (String) -> CharSequence {
    override fun invoke(data: String): CharSequence {
        return data
    }
}
