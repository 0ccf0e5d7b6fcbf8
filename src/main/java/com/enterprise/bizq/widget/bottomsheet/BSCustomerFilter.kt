/*
 * Shows a full-height bottom sheet where the user edits customer filter bounds: order date,
 * turnover, number of orders, discount, pick-up and customer date. Two objects arrive through the
 * fragment arguments. filterHelper receives the filter values, and filterView holds the text shown
 * in each input. As the user types or picks dates, watchers and picker callbacks copy each input
 * into filterView. filterHelper changes only when a section's clear label is tapped, when Reset
 * runs, or when Accept copies every input into it. The confirm or reset callback then gets both
 * objects, and the sheet closes.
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
import com.enterprise.bizq.mvp.client_provider.FilterViewHelper
import com.enterprise.bizq.utils.BottomSheetHelper
import com.enterprise.bizq.utils.PickerUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BSCustomerFilter : BottomSheetDialogFragment() {
    /**
     * Display state for every input, read by setupViews and updated on each edit; if no argument
     * supplied it by onViewCreated, a fresh FilterViewHelper is created there.
     */
    lateinit var filterView: FilterViewHelper

    //Order Date
    private lateinit var tvClearOrderDate: TextView
    lateinit var tvOrderDateStart: TextView
    lateinit var tvOrderDateEnd: TextView

    //Turnover
    private lateinit var tvClearTurnover: TextView
    private lateinit var edtTurnoverStart: EditText
    private lateinit var edtTurnoverEnd: EditText

    //Number of orders
    private lateinit var tvClearOrderNum: TextView
    private lateinit var edtOrderNumStart: EditText
    private lateinit var edtOrderNumEnd: EditText

    //Discount
    private lateinit var tvClearDiscount: TextView
    private lateinit var edtDiscountStart: EditText
    private lateinit var edtDiscountEnd: EditText

    //Pick Up
    private lateinit var tvClearPickUp: TextView
    private lateinit var edtPickUpStart: EditText

    //Customer date
    private lateinit var tvClearCustomerDate: TextView
    lateinit var tvCustomerStart: TextView
    lateinit var tvCustomerEnd: TextView

    //Control Buttons
    private lateinit var tvExit: TextView
    private lateinit var btnReset: Button
    private lateinit var btnAccept: Button

    /**
     * Callbacks from setOnConfirmListener and setOnResetListener, null until set and called with a
     * safe call. They live only in memory, so a fragment recreated by the system has none until
     * they are set again.
     */
    private var onConfirmFilter: ((FilterHelper, FilterViewHelper) -> Unit)? = null
    private var onResetFilter: ((FilterHelper, FilterViewHelper) -> Unit)? = null

    /**
     * Read from ARG_FILTER in onCreate; every button and clear handler calls into it, so it must
     * be set before the view is used.
     */
    private lateinit var filterHelper: FilterHelper

    companion object {
        /**
         * Bundle keys under which the caller stores the two Serializable helpers that onCreate
         * reads back.
         */
        const val ARG_FILTER = "ARG_FILTER"
        const val ARG_FILTER_VIEW = "ARG_FILTER_VIEW"
    }

    /**
     * Only inflates the layout and binds every view field; listeners and initial values are
     * attached later, in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bs_customer_filter, container, false)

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

        tvClearPickUp = view.findViewById(R.id.tvClearPickUp)
        edtPickUpStart = view.findViewById(R.id.edtPickUpStart)

        tvClearCustomerDate = view.findViewById(R.id.tvClearCustomerDate)
        tvCustomerStart = view.findViewById(R.id.tvCustomerStart)
        tvCustomerEnd = view.findViewById(R.id.tvCustomerEnd)

        tvExit = view.findViewById(R.id.tv_exit)
        btnReset = view.findViewById(R.id.btnReset)
        btnAccept = view.findViewById(R.id.btnAccept)
        return view
    }

    /**
     * filterView is ensured before the setup calls because every listener and setupViews
     * dereference it. setupViews runs after the text watchers are attached, so filling the
     * EditTexts also passes through those watchers, which store the same value back, with empty
     * text becoming null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::filterHelper.isInitialized) dismiss()

        if (!::filterView.isInitialized) {
            filterView = FilterViewHelper()
        }

        setupOrderDate()
        setupTurnover()
        setupNumOrders()
        setupDiscount()
        setupPickUp()
        setupCustomerDate()

        setupControlButtons()
        setupViews()
    }

    /**
     * Copies filterView into the inputs so the sheet reopens showing the last entered values; a
     * null field shows as empty text.
     */
    private fun setupViews() {
        tvOrderDateStart.setText(filterView.orderStartDate)
        tvOrderDateEnd.setText(filterView.orderEndDate)
        edtTurnoverStart.setText(filterView.turnoverStart)
        edtTurnoverEnd.setText(filterView.turnoverEnd)
        edtOrderNumStart.setText(filterView.numOrderStart)
        edtOrderNumEnd.setText(filterView.numOrderEnd)
        edtDiscountStart.setText(filterView.discountStart)
        edtDiscountEnd.setText(filterView.discountEnd)
        edtPickUpStart.setText(filterView.pickUpStart)
        tvCustomerStart.setText(filterView.customerDateStart)
        tvCustomerEnd.setText(filterView.customerDateEnd)
    }

    /**
     * Reset clears filterHelper, then the inputs and filterView, then notifies the caller. Accept
     * first copies the inputs into filterHelper so the callback sees the new values. Exit only
     * dismisses and leaves filterHelper untouched.
     */
    private fun setupControlButtons() {
        tvExit.setOnClickListener { dismiss() }
        btnReset.setOnClickListener {
            filterHelper.reset()
            resetView()
            onResetFilter?.invoke(filterHelper, filterView)
            dismiss()
        }
        btnAccept.setOnClickListener {
            setFilters()
            onConfirmFilter?.invoke(filterHelper, filterView)
            dismiss()
        }
    }

    /**
     * Builds filterHelper from what is on screen rather than from filterView, so an empty field is
     * passed as "" instead of null. For example, turnover fields "100" and empty give
     * setFilterRange(TURNOVER, "100", ""). Pick-up is one field and goes through
     * setFilterEqualValue instead of a range.
     */
    private fun setFilters() {
        getPairValue(tvOrderDateStart, tvOrderDateEnd).let { (ini, end) ->
            filterHelper.setFilterRange(FilterHelper.FilterType.DATE_ORDERS, ini, end)
        }

        getPairValue(edtTurnoverStart, edtTurnoverEnd).let { (ini, end) ->
            filterHelper.setFilterRange(FilterHelper.FilterType.TURNOVER, ini ?: "", end ?: "")
        }

        getPairValue(edtOrderNumStart, edtOrderNumEnd).let { (ini, end) ->
            filterHelper.setFilterRange(FilterHelper.FilterType.NUM_ORDERS, ini ?: "", end ?: "")
        }

        getPairValue(edtDiscountStart, edtDiscountEnd).let { (ini, end) ->
            filterHelper.setFilterRange(FilterHelper.FilterType.DISCOUNT, ini ?: "", end ?: "")
        }

        edtPickUpStart.text.toString().let {
            filterHelper.setFilterEqualValue(FilterHelper.FilterType.TIME_PICK_UP, it)
        }

        getPairValue(tvCustomerStart, tvCustomerEnd).let { (ini, end) ->
            filterHelper.setFilterRange(FilterHelper.FilterType.DATE_CLIENT, ini ?: "", end ?: "")
        }
    }

    /**
     * Date bounds are plain TextViews with no text watcher, so every change to them updates
     * filterView explicitly here. Tapping the clear label also clears the DATE_ORDERS value in
     * filterHelper at once, without waiting for Accept.
     */
    private fun setupOrderDate() {
        tvClearOrderDate.setOnClickListener {
            tvOrderDateStart.text = ""
            tvOrderDateEnd.text = ""

            filterView.orderStartDate = null
            filterView.orderEndDate = null

            filterHelper.clearFilterValue(FilterHelper.FilterType.DATE_ORDERS)
        }

        tvOrderDateStart.setOnClickListener {
            // Both current bounds are handed to the picker whichever end is tapped; the chosen
            // date goes only to the tapped field and its filterView entry.
            PickerUtil.showDateDialog(requireContext(), tvOrderDateStart.text.toString(), tvOrderDateEnd.text.toString()) { date ->
                tvOrderDateStart.text = date
                filterView.orderStartDate = date
            }
        }
        tvOrderDateEnd.setOnClickListener {
            PickerUtil.showDateDialog(requireContext(), tvOrderDateStart.text.toString(), tvOrderDateEnd.text.toString()) { date ->
                tvOrderDateEnd.text = date
                filterView.orderEndDate = date
            }
        }
    }

    /**
     * Clearing the EditTexts also triggers the watchers below, which set the same filterView
     * fields to null; the filterHelper value is cleared directly.
     */
    private fun setupTurnover() {
        tvClearTurnover.setOnClickListener {
            edtTurnoverStart.text.clear()
            edtTurnoverEnd.text.clear()

            filterView.turnoverStart = null
            filterView.turnoverEnd = null

            filterHelper.clearFilterValue(FilterHelper.FilterType.TURNOVER)
        }

        edtTurnoverStart.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // isnNull is true when there is text. Empty text is stored as null, so an unused
                // bound is kept as null rather than "".
                val isnNull = !s.isNullOrEmpty()
                if (isnNull) {
                    filterView.turnoverStart = s.toString()
                } else {
                    filterView.turnoverStart = null
                }
            }

            // Only the final text matters, so the other TextWatcher callbacks are left empty.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        edtTurnoverEnd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val isnNull = !s.isNullOrEmpty()
                if (isnNull) {
                    filterView.turnoverEnd = s.toString()
                } else {
                    filterView.turnoverEnd = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Same pattern as turnover, applied to the number-of-orders bounds and the NUM_ORDERS filter
     * value.
     */
    private fun setupNumOrders() {
        tvClearOrderNum.setOnClickListener {
            edtOrderNumStart.text.clear()
            edtOrderNumEnd.text.clear()

            filterView.numOrderStart = null
            filterView.numOrderEnd = null

            filterHelper.clearFilterValue(FilterHelper.FilterType.NUM_ORDERS)
        }

        edtOrderNumStart.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val isnNull = !s.isNullOrEmpty()
                if (isnNull) {
                    filterView.numOrderStart = s.toString()
                } else {
                    filterView.numOrderStart = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        edtOrderNumEnd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val isnNull = !s.isNullOrEmpty()
                if (isnNull) {
                    filterView.numOrderEnd = s.toString()
                } else {
                    filterView.numOrderEnd = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Same pattern as turnover, applied to the discount bounds and the DISCOUNT filter value.
     */
    private fun setupDiscount() {
        tvClearDiscount.setOnClickListener {
            edtDiscountStart.text.clear()
            edtDiscountEnd.text.clear()

            filterView.discountStart = null
            filterView.discountEnd = null

            filterHelper.clearFilterValue(FilterHelper.FilterType.DISCOUNT)
        }

        edtDiscountStart.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val isnNull = !s.isNullOrEmpty()
                if (isnNull) {
                    filterView.discountStart = s.toString()
                } else {
                    filterView.discountStart = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        edtDiscountEnd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val isnNull = !s.isNullOrEmpty()
                if (isnNull) {
                    filterView.discountEnd = s.toString()
                } else {
                    filterView.discountEnd = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Pick-up has a single input, so only pickUpStart is tracked and TIME_PICK_UP is cleared.
     */
    private fun setupPickUp() {
        tvClearPickUp.setOnClickListener {
            edtPickUpStart.text.clear()

            filterView.pickUpStart = null

            filterHelper.clearFilterValue(FilterHelper.FilterType.TIME_PICK_UP)
        }

        edtPickUpStart.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val isnNull = !s.isNullOrEmpty()
                if (isnNull) {
                    filterView.pickUpStart = s.toString()
                } else {
                    filterView.pickUpStart = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

    }

    /**
     * Mirrors setupOrderDate for the customer date bounds and the DATE_CLIENT filter value.
     */
    private fun setupCustomerDate() {
        tvClearCustomerDate.setOnClickListener {
            tvCustomerStart.text = ""
            tvCustomerEnd.text = ""

            filterView.customerDateStart = null
            filterView.customerDateEnd = null

            filterHelper.clearFilterValue(FilterHelper.FilterType.DATE_CLIENT)
        }

        tvCustomerStart.setOnClickListener {
            PickerUtil.showDateDialog(requireContext(), tvCustomerStart.text.toString(), tvCustomerEnd.text.toString()) { date ->
                tvCustomerStart.text = date
                filterView.customerDateStart = date
            }
        }
        tvCustomerEnd.setOnClickListener {
            PickerUtil.showDateDialog(requireContext(), tvCustomerStart.text.toString(), tvCustomerEnd.text.toString()) { date ->
                tvCustomerEnd.text = date
                filterView.customerDateEnd = date
            }
        }
    }

    /**
     * Empties every input and sets each matching filterView field to null. The watchers on the
     * EditTexts already null their fields when the text is cleared, and the date fields need the
     * explicit assignment. It touches no filterHelper state; btnReset resets that first.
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

        edtPickUpStart.text.clear()
        filterView.pickUpStart = null

        tvCustomerStart.text = ""
        filterView.customerDateStart = null
        tvCustomerEnd.text = ""
        filterView.customerDateEnd = null
    }

    /**
     * The full-height setup runs in the show listener, so it is applied each time the dialog is
     * shown, using the hosting context cast to Activity.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val activity = context as Activity
            BottomSheetHelper.setupFullHeight(bottomSheetDialog, activity)
        }
        return dialog
    }

    /**
     * The safe casts leave a field unset when its argument is missing or of another type.
     * filterView then gets a default in onViewCreated, and a missing filterHelper leads
     * onViewCreated to call dismiss.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable(ARG_FILTER) as? FilterHelper)?.let { value -> filterHelper = value }
        (arguments?.getSerializable(ARG_FILTER_VIEW) as? FilterViewHelper)?.let { value -> filterView = value }
    }

    /**
     * The generic bound lets the same helper read both the date TextViews and the EditTexts, since
     * EditText extends TextView. Each value is the field's text as a string, so an empty field
     * gives "".
     */
    private fun <T : TextView> getPairValue(iniView: T, endView: T): Pair<String?, String?> {
        val ini = iniView.text.toString()
        val end = endView.text.toString()
        return Pair(ini, end)
    }

    /**
     * Sets the callback run after Accept has written the inputs into filterHelper and before the
     * sheet is dismissed.
     */
    fun setOnConfirmListener(listener: (FilterHelper, FilterViewHelper) -> Unit) {
        this.onConfirmFilter = listener
    }

    /**
     * Sets the callback run after filterHelper and every input have been reset and before the
     * sheet is dismissed.
     */
    fun setOnResetListener(listener: (FilterHelper, FilterViewHelper) -> Unit) {
        this.onResetFilter = listener
    }
}
