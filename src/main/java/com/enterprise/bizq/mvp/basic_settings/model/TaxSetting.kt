/*
 * Serializable tax settings that list themselves under a localized title.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.Listable
import java.io.Serializable

class TaxSetting(
    val tax: Double? = null,
    val taxInclude: Boolean? = null
) : Serializable , Listable {
    /**
     * A null tax shows as 0, so tax 21.0 gives the taxes label followed by "21.0 %".
     */
    override fun getTitleItem(context: Context): String =
        context.getString(R.string.taxes) + " " + (tax?:"0") + " %"
}
