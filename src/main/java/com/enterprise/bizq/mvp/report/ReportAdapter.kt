/*
 * Shows report reasons as single-choice radio buttons and remembers which row the user picked.
 * convert binds each row: its button is checked only when the row's layout position equals the
 * stored selection, and its label is the localized text for the item's reportType. A tap stores
 * that position and redraws every row, so the old choice clears. clear drops the selection, and
 * getReportType turns the stored position back into the chosen item's reportType for the screen
 * that owns the list.
 */
package com.enterprise.bizq.mvp.report

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.report.bean.ReportModel
import com.google.android.material.radiobutton.MaterialRadioButton

class ReportAdapter : BaseQuickAdapter<ReportModel, BaseViewHolder>(R.layout.item_report) {

    /**
     * Position of the chosen row, or -1 when nothing is chosen. convert, clear and getReportType
     * all read or write it.
     */
    private var positionSelected = -1

    override fun convert(helper: BaseViewHolder, item: ReportModel?) {
        // Read once at bind time, so the click listener below stores the position this row had
        // when it was bound.
        val layoutPosition = helper.layoutPosition
        val rb = helper.getView<MaterialRadioButton>(R.id.rb_item)
        if (item != null) {
            // Set on every bind, because a recycled view keeps the checked state of the row it
            // showed before.
            rb.isChecked = positionSelected == layoutPosition
            rb.text = getReportName(item.reportType ?: "")
            rb.setOnClickListener {
                positionSelected = layoutPosition
                // Rebinding all rows is what unchecks the old choice. For example, with row 1
                // chosen, a tap on row 3 sets the value to 3, and only row 3 binds as checked.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Maps a report type key to its localized label. An unknown key, or the empty string passed in
     * for a null reportType, gives an empty label.
     */
    private fun getReportName(type: String): String =
        when (type) {
            "termOfSale" -> mContext.getString(R.string.report_termOfSale)
            "falseInfo" -> mContext.getString(R.string.report_falseInfo)
            "threatening" -> mContext.getString(R.string.report_threatening)
            "phoneError" -> mContext.getString(R.string.report_phoneError)
            "selfInjury" -> mContext.getString(R.string.report_selfInjury)
            "weightLoss" -> mContext.getString(R.string.report_weightLoss)
            "others" -> mContext.getString(R.string.report_others)
            "promotion" -> mContext.getString(R.string.report_promotion)
            "imprecise" -> mContext.getString(R.string.report_imprecise)
            "returnRefundCondition" -> mContext.getString(R.string.report_returnRefundCondition)
            "hate" -> mContext.getString(R.string.report_hate)
            "porn" -> mContext.getString(R.string.report_porn)
            "openingHoursError" -> mContext.getString(R.string.report_openingHoursError)
            "fraud" -> mContext.getString(R.string.report_fraud)
            "disorders" -> mContext.getString(R.string.report_disorders)
            "addressError" -> mContext.getString(R.string.report_addressError)
            "intellectual" -> mContext.getString(R.string.report_intellectual)
            "fakeItem" -> mContext.getString(R.string.report_fakeItem)
            "saleAnimals" -> mContext.getString(R.string.report_saleAnimals)
            "notBelong" -> mContext.getString(R.string.report_notBelong)
            "saleWeapon" -> mContext.getString(R.string.report_saleWeapon)
            "sexualContent" -> mContext.getString(R.string.report_sexualContent)
            "violence" -> mContext.getString(R.string.report_violence)
            "discrimination" -> mContext.getString(R.string.report_discrimination)
            "sectorError" -> mContext.getString(R.string.report_sectorError)
            "illegal" -> mContext.getString(R.string.report_illegal)
            "offensive" -> mContext.getString(R.string.report_offensive)
            "noIntention" -> mContext.getString(R.string.report_noIntention)
            else -> ""
        }

    /**
     * Resets to no selection and rebinds, so every radio button shows unchecked.
     */
    fun clear(){
        positionSelected = -1
        notifyDataSetChanged()
    }

    /**
     * Returns null when nothing is selected. Otherwise it returns the reportType of the item at
     * the stored position, and either the item or its reportType may come back null.
     */
    fun getReportType(): String? {
        if(positionSelected >= 0)
            return getItem(positionSelected)?.reportType
        return null
    }
}
