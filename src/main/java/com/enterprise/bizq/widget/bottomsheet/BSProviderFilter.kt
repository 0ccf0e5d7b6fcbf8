/*
 * Shows a full-height bottom sheet where the user sets five range filters: order date, turnover,
 * number of orders, discount and customer date. A FilterHelper and a FilterViewHelper come in
 * through the fragment arguments in onCreate. onCreateView binds the widgets, and onViewCreated
 * attaches listeners and then fills the widgets from FilterViewHelper. While the sheet is open,
 * the text watchers and date pickers keep FilterViewHelper in step with the widgets, and each
 * clear link empties one range in both helpers at once. Accept copies every pair of texts into
 * FilterHelper and Reset empties both helpers; each then hands both helpers to the caller's
 * callback and dismisses.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.client_provider.FilterHelper
import com.enterprise.bizq.mvp.client_provider.FilterHelper.FilterType
import com.enterprise.bizq.mvp.client_provider.FilterViewHelper
import com.enterprise.bizq.utils.BottomSheetHelper
import com.enterprise.bizq.utils.PickerUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Create it with ARG_FILTER and ARG_FILTER_VIEW in its arguments, and register callbacks with
 * setOnConfirmListener and setOnResetListener on the same instance.
 */
class BSProviderFilter : BottomSheetDialogFragment() {


    /**
     * Called after Accept has written the widget texts into filterHelper; while it is null, Accept
     * only saves the values and dismisses.
     */
    private var onConfirmFilter: ((FilterHelper, FilterViewHelper) -> Unit)? = null

    /**
     * Called after Reset has emptied filterHelper, the widgets and filterView, so the callback
     * receives both helpers already cleared.
     */
    private var onResetFilter: ((FilterHelper, FilterViewHelper) -> Unit)? = null


    /**
     * Each range has a clear link and two value widgets: dates use plain TextViews filled by a
     * picker, and numbers use EditTexts that the user types into.
     */
    private lateinit var tvOrderDateStart: TextView
    private lateinit var tvOrderDateEnd: TextView
    private lateinit var tvClearOrderDate: TextView

    private lateinit var tvClearTurnover: TextView
    private lateinit var edtTurnoverStart: EditText
    private lateinit var edtTurnoverEnd: EditText

    private lateinit var tvClearOrderNum: TextView
    private lateinit var edtOrderNumStart: EditText
    private lateinit var edtOrderNumEnd: EditText

    private lateinit var tvClearDiscount: TextView
    private lateinit var edtDiscountStart: EditText
    private lateinit var edtDiscountEnd: EditText

    private lateinit var tvClearCustomerDate: TextView
    private lateinit var tvCustomerStart: TextView
    private lateinit var tvCustomerEnd: TextView

    private lateinit var tvExit: TextView
    private lateinit var btnAccept: Button
    private lateinit var btnReset: Button

    /**
     * Holds the ranges that are applied. Typed values reach it only on Accept, while the clear
     * links and Reset change it immediately.
     */
    private lateinit var filterHelper: FilterHelper
    /**
     * Holds the raw strings shown in the widgets, so the sheet can reopen with the same inputs. It
     * is internal, so code in the module may assign it, and an empty instance replaces it when
     * none was supplied.
     */
    internal lateinit var filterView: FilterViewHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are only looked up here; listeners are attached in onViewCreated, after every
        // lateinit view field has been set.
        val view = inflater.inflate(R.layout.bs_provider_filter, container, false)

        tvClearOrderDate = view.findViewById(R.id.tvClearOrderDate)
        tvOrderDateStart = view.findViewById(R.id.tvOrderDateStart)
        tvOrderDateEnd = view.findViewById(R.id.tvOrderDateEnd)

        tvClearTurnover = view.findViewById(R.id.tvClearTurnover)
        edtTurnoverStart = view.findViewById(R.id.edtTurnoverStart)
        edtTurnoverEnd = view.findViewById(R.id.edtTurnoverEnd)

        tvClearOrderNum = view.findViewById(R.id.tvClearOrderNum)
        edtOrderNumStart = view.findViewById(R.id.edtOrderNumStart)
        edtOrderNumEnd = view.findViewById(R.id.edtOrderNumEnd)


        tvClearDiscount = view.findViewById(R.id.tvClearDiscount)
        edtDiscountStart = view.findViewById(R.id.edtDiscountStart)
        edtDiscountEnd = view.findViewById(R.id.edtDiscountEnd)

        tvClearCustomerDate = view.findViewById(R.id.tvClearCustomerDate)
        tvCustomerStart = view.findViewById(R.id.tvCustomerStart)
        tvCustomerEnd = view.findViewById(R.id.tvCustomerEnd)

        tvExit = view.findViewById(R.id.tv_exit)
        btnReset = view.findViewById(R.id.btnReset)
        btnAccept = view.findViewById(R.id.btnAccept)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // filterHelper is set only from ARG_FILTER in onCreate, and the sheet closes itself when
        // no such argument was given.
        if (!::filterHelper.isInitialized) {
            dismiss()
        }
        if (!::filterView.isInitialized) {
            filterView = FilterViewHelper()
        }

        // Listeners go on before setupViews. The setText calls there therefore fire the text
        // watchers, which store the same strings back into filterView, with an empty field stored
        // as null.
        setupOrderDate()
        setupTurnover()
        setupNumOrders()
        setupDiscount()
        setupCustomerDate()
        setupControlButtons()

        setupViews()

    }

    /**
     * Copies filterView into the widgets; a null field shows as empty text.
     */
    private fun setupViews() {
        tvOrderDateStart.text = filterView.orderStartDate
        tvOrderDateEnd.text = filterView.orderEndDate

        edtTurnoverStart.setText(filterView.turnoverStart)
        edtTurnoverEnd.setText(filterView.turnoverEnd)

        edtOrderNumStart.setText(filterView.numOrderStart)
        edtOrderNumEnd.setText(filterView.numOrderEnd)

        edtDiscountStart.setText(filterView.discountStart)
        edtDiscountEnd.setText(filterView.discountEnd)

        tvCustomerStart.text = filterView.customerDateStart
        tvCustomerEnd.text = filterView.customerDateEnd

    }

    private fun setupControlButtons() {
        tvExit.setOnClickListener { dismiss() }
        // Reset clears the helper's values first and then the widgets and filterView, so the
        // callback sees both helpers empty.
        btnReset.setOnClickListener {
            filterHelper.reset()
            resetView()
            onResetFilter?.invoke(filterHelper, filterView)
            dismiss()
        }
        // Accept reads the widgets rather than filterView, so whatever is on screen at that moment
        // becomes the filter.
        btnAccept.setOnClickListener {
            setFilters()
            onConfirmFilter?.invoke(filterHelper, filterView)
            dismiss()
        }
    }

    /**
     * Writes each of the five ranges into filterHelper as a start string and an end string.
     * getPairValue returns the widget text, so an empty widget is passed as an empty string. For
     * example, turnover 100 with an empty end gives setFilterRange(TURNOVER, "100", "").
     */
    private fun setFilters() {
        var (i, e) = getPairValue(tvOrderDateStart, tvOrderDateEnd)
        filterHelper.setFilterRange(FilterType.DATE_ORDERS, i ?: "", e ?: "")

        var (it, et) = getPairValue(edtTurnoverStart, edtTurnoverEnd)
        filterHelper.setFilterRange(FilterType.TURNOVER, it ?: "", et ?: "")

        var (ion, eon) = getPairValue(edtOrderNumStart, edtOrderNumEnd)
        filterHelper.setFilterRange(FilterType.NUM_ORDERS, ion ?: "", eon ?: "")

        var (id, ed) = getPairValue(edtDiscountStart, edtDiscountEnd)
        filterHelper.setFilterRange(FilterType.DISCOUNT, id ?: "", ed ?: "")

        var (ic, ec) = getPairValue(tvCustomerStart, tvCustomerEnd)
        filterHelper.setFilterRange(FilterType.DATE_CLIENT, ic ?: "", ec ?: "")

    }

    private fun setupOrderDate() {
        // Clearing applies at once: the range is dropped from filterHelper even if the sheet is
        // then closed with the exit link instead of Accept.
        tvClearOrderDate.setOnClickListener {
            tvOrderDateStart.text = ""
            tvOrderDateEnd.text = ""
            filterView.orderStartDate = null
            filterView.orderEndDate = null
            filterHelper.clearFilterValue(FilterType.DATE_ORDERS)
        }

        // The picker receives both current ends of the range as text. Its result string is shown
        // in the label and also saved in filterView, because date labels have no watcher to do
        // that.
        tvOrderDateStart.setOnClickListener {
            PickerUtil.showDateDialog(
                requireContext(),
                tvOrderDateStart.text.toString(),
                tvOrderDateEnd.text.toString()
            ) {
                tvOrderDateStart.text = it
                filterView.orderStartDate = it
            }
        }
        tvOrderDateEnd.setOnClickListener {
            PickerUtil.showDateDialog(
                requireContext(),
                tvOrderDateStart.text.toString(),
                tvOrderDateEnd.text.toString()
            ) {
                tvOrderDateEnd.text = it
                filterView.orderEndDate = it
            }
        }
    }

    private fun setupTurnover() {
        tvClearTurnover.setOnClickListener {
            // text.clear() also fires the watchers, which already null these fields; the explicit
            // nulls below keep the state correct on their own.
            edtTurnoverStart.text.clear()
            edtTurnoverEnd.text.clear()
            filterView.turnoverStart = null
            filterView.turnoverEnd = null
            filterHelper.clearFilterValue(FilterType.TURNOVER)
        }
        // Each watcher mirrors its field into filterView, storing null instead of an empty string,
        // so a cleared field and an untouched one are stored the same way.
        edtTurnoverStart.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                filterView.turnoverStart = if (s.isNullOrEmpty()) null else s.toString()
            }

        })
        edtTurnoverEnd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                filterView.turnoverEnd = if (s.isNullOrEmpty()) null else s.toString()
            }

        })
    }

    private fun setupNumOrders() {
        // Same pattern as turnover: the widgets, filterView and the NUM_ORDERS entry in
        // filterHelper are cleared together.
        tvClearOrderNum.setOnClickListener {
            edtOrderNumStart.text.clear()
            edtOrderNumEnd.text.clear()
            filterView.numOrderStart = null
            filterView.numOrderEnd = null
            filterHelper.clearFilterValue(FilterType.NUM_ORDERS)
        }
        edtOrderNumStart.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                filterView.numOrderStart = if (s.isNullOrEmpty()) null else s.toString()
            }

        })
        edtOrderNumEnd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                filterView.numOrderEnd = if (s.isNullOrEmpty()) null else s.toString()
            }

        })

    }

    private fun setupDiscount() {
        // Same pattern again for the DISCOUNT range.
        tvClearDiscount.setOnClickListener {
            edtDiscountStart.text.clear()
            edtDiscountEnd.text.clear()
            filterView.discountStart = null
            filterView.discountEnd = null
            filterHelper.clearFilterValue(FilterType.DISCOUNT)
        }
        edtDiscountStart.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                filterView.discountStart = if (s.isNullOrEmpty()) null else s.toString()
            }

        })
        edtDiscountEnd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                filterView.discountEnd = if (s.isNullOrEmpty()) null else s.toString()
            }

        })
    }

    private fun setupCustomerDate() {
        // Same pattern as the order date range, applied to DATE_CLIENT.
        tvClearCustomerDate.setOnClickListener {
            tvCustomerStart.text = ""
            tvCustomerEnd.text = ""
            filterView.customerDateStart = null
            filterView.customerDateEnd = null
            filterHelper.clearFilterValue(FilterType.DATE_CLIENT)
        }
        tvCustomerStart.setOnClickListener {
            PickerUtil.showDateDialog(
                requireContext(),
                tvCustomerStart.text.toString(),
                tvCustomerEnd.text.toString()
            ) {
                tvCustomerStart.text = it
                filterView.customerDateStart = it
            }
        }
        tvCustomerEnd.setOnClickListener {
            PickerUtil.showDateDialog(
                requireContext(),
                tvCustomerStart.text.toString(),
                tvCustomerEnd.text.toString()
            ) {
                tvCustomerEnd.text = it
                filterView.customerDateEnd = it
            }
        }
    }

    /**
     * Empties every widget and its filterView field in pairs. It leaves filterHelper alone, which
     * Reset clears separately before calling this.
     */
    private fun resetView() {
        tvOrderDateStart.text = ""
        filterView.orderStartDate = null
        tvOrderDateEnd.text = ""
        filterView.orderEndDate = null

        edtTurnoverStart.text.clear()
        filterView.turnoverStart = null
        edtTurnoverEnd.text.clear()
        filterView.turnoverEnd = null

        edtOrderNumStart.text.clear()
        filterView.numOrderStart = null
        edtOrderNumEnd.text.clear()
        filterView.numOrderEnd = null

        edtDiscountStart.text.clear()
        filterView.discountStart = null
        edtDiscountEnd.text.clear()
        filterView.discountEnd = null

        tvCustomerStart.text = ""
        filterView.customerDateStart = null
        tvCustomerEnd.text = ""
        filterView.customerDateEnd = null

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds its dialog as a
        // BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Full height is applied each time the dialog is shown. The host context must be an
        // Activity, or the cast throws.
        dialog.setOnShowListener { di ->
            val d = di as BottomSheetDialog
            BottomSheetHelper.setupFullHeight(d, context as Activity)
        }

        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (arguments?.getSerializable(ARG_FILTER) as? FilterHelper)?.let {
            filterHelper = it
        }
        (arguments?.getSerializable(ARG_FILTER_VIEW) as? FilterViewHelper)?.let {
            filterView = it
        }
    }

    /**
     * Generic over TextView, so it serves both the date labels and the EditTexts. The strings it
     * returns come from toString, so they are never null, though the type allows null.
     */
    private fun <T : TextView> getPairValue(iniView: T, endView: T): Pair<String?, String?> {
        val ini = iniView.text.toString()
        val end = endView.text.toString()
        return Pair(ini, end)
    }

    companion object {
        /**
         * Bundle keys for the two Serializable helpers read in onCreate.
         */
        const val ARG_FILTER: String = "ARG_FILTER"
        const val ARG_FILTER_VIEW: String = "ARG_FILTER_VIEW"
    }

    /**
     * The listeners are kept only in fields and not in the arguments, so the caller must set them
     * on the instance it shows.
     */
    fun setOnConfirmListener(listener: (FilterHelper, FilterViewHelper) -> Unit) {
        onConfirmFilter = listener
    }

    fun setOnResetListener(listener: (FilterHelper, FilterViewHelper) -> Unit) {
        onResetFilter = listener
    }


}
