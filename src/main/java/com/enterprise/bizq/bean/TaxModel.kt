/*
 * Describes a tax rate and renders it as a list title.
 */
package com.enterprise.bizq.bean

import android.content.Context

import java.io.Serializable

class TaxModel(
        val countryId: String? = null,
        val name: String? = null,
        val type: String? = null,
        val value: Double? = null
) : Serializable, Listable {

    override fun getTitleItem(context: Context): String {
        // A null value prints as 0; name VAT with value 21.0 gives "VAT 21.0%".
        return (name ?: "") + " " + (value ?: "0") + "%"
    }
}
