/*
 * Serves as a callback that takes the full industry list and shows the names of the selected
 * industries in tvIndustry, comma-joined. Names are resolved through the business fragment's
 * context.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.utils.IndustriesHelper

internal class IndustrySelectionListener(
    private val tvIndustry: TextView,
    private val business: BottomSheetFieldsRegisterBusiness
) : (List<IndustryModel>) -> Unit {
    /**
     * With a selection it clears any error and sets dark text; with none it only empties the text,
     * leaving error and colour as they were.
     */
    override fun invoke(allIndustries: List<IndustryModel>) {
        val industries = allIndustries.filter { it.isSelected }
        if (industries.isNotEmpty()) {
            tvIndustry.error = null
            tvIndustry.text = industries.joinToString(",") { IndustriesHelper.getNameIndustry2(business.requireContext(), it) }
            tvIndustry.setTextColor(business.resources.getColor(R.color.text_dark, null))
        } else {
            tvIndustry.text = null
        }
    }
}
