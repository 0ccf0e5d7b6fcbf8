/*
 * Holds one row of an address form for a multi-type list adapter, with separate nullable slots for
 * text, boolean, location and invoice values so one class can serve every row kind.
 */
package com.enterprise.bizq.mvp.address.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.enterprise.bizq.bean.LocationModel

class AddressFields(
    var title: String,
    val type: Type,
    val inputType: Int? = null,
    var error: String? = null,
    var value: String? = null,
    var valueBoolean: Boolean? = null,
    var valueLocation: LocationModel? = null,
    var valueInvoice: InvoiceAddressModel? = null,
    var showDefaultInvoice: Boolean? = null,
) : MultiItemEntity {
    /**
     * The adapter's view type is the enum's explicit number, so changing a constant's number
     * remaps which layout its rows use.
     */
    override fun getItemType(): Int {
        return type.value
    }

    enum class Type(val value: Int) {
        SELECTABLE(0), TYPING(1), BOOLEAN(2), TYPING_OR_MAP(3), INVOICE(4), INVOICE_BOOLEAN(5)
    }
}
