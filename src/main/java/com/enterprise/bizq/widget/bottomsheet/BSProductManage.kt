/*
 * Shows a full-height bottom sheet where the user edits product filters: search text, category
 * chips, a without-category flag, availability and booking states, date ordering, a price range
 * and a stock option. Two serializable objects arrive in the arguments: a ProductFilterHelper
 * holding the applied filter values and a FilterViewHelper holding the sheet's on-screen state.
 * After the views are bound, the listeners copy each edit into filterView as it happens, and
 * initViews restores the previous state from it. Tapping Filter runs setFilters, which writes the
 * current view state into filterHelper and passes both objects to the confirm callback. Date-order
 * taps and the price clear button change filterHelper at once, without waiting for Filter.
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
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView

import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.client_provider.FilterViewHelper
import com.enterprise.bizq.mvp.product_manage.adapter.FixedValueFilterAdapter
import com.enterprise.bizq.mvp.product_manage.filter.ProductFilterHelper
import com.enterprise.bizq.utils.BottomSheetHelper
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BSProductManage: BottomSheetDialogFragment() {

    private lateinit var btnFilter: TextView

    private lateinit var btnExit: TextView

    private lateinit var searchView: SearchView

    private lateinit var rcvCategory: RecyclerView

    private lateinit var ctvWithoutCategory: CheckedTextView

    private lateinit var ctvAvailableY: CheckedTextView

    private lateinit var ctvAvailableN: CheckedTextView

    private lateinit var ctvBookedY: CheckedTextView

    private lateinit var ctvBookedN: CheckedTextView

    private lateinit var ctvDateCreate: CheckedTextView

    private lateinit var ctvDateUpdated: CheckedTextView

    private lateinit var tvClearPrice: TextView

    private lateinit var edtPriceStart: EditText

    private lateinit var edtPriceEnd: EditText

    private lateinit var rcvStockNotify: RecyclerView

    private lateinit var filterHelper: ProductFilterHelper

    private lateinit var filterView: FilterViewHelper

    private lateinit var categoryAdapter: FixedValueFilterAdapter

    private lateinit var stockNotifyAdapter: FixedValueFilterAdapter

    /**
     * Called from setFilters with the same filterHelper and filterView instances this sheet
     * edited; it stays null until setOnConfirmListener is called.
     */
    private var onConfirmFilter: ((ProductFilterHelper, FilterViewHelper) -> Unit) ?= null

    /**
     * Y/N pair handled as a three-way choice by toggleCheckedTv: Y checked, N checked, or neither,
     * where neither means no availability filter.
     */
    private lateinit var listCtvAvailable: List<CheckedTextView>

    /**
     * Same three-way Y/N choice as listCtvAvailable, applied to booking status.
     */
    private lateinit var listCtvBooked: List<CheckedTextView>

    /**
     * Only inflates and binds views here; listeners and restored state are applied in
     * onViewCreated, which must run before any lateinit view is touched elsewhere.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bs_product_manage_filter, container ,false).apply {
            btnFilter = findViewById(R.id.tv_filter)
            btnExit = findViewById(R.id.tv_exit)

            searchView = findViewById(R.id.searchView)
            rcvCategory = findViewById(R.id.rcvCategory)
            ctvWithoutCategory = findViewById(R.id.ctvWithoutCategory)

            ctvAvailableY = findViewById(R.id.ctvAvailableY)
            ctvAvailableN = findViewById(R.id.ctvAvailableN)

            ctvBookedY = findViewById(R.id.ctvBookedY)
            ctvBookedN = findViewById(R.id.ctvBookedN)

            ctvDateCreate = findViewById(R.id.ctvDateCreate)
            ctvDateUpdated = findViewById(R.id.ctvDateUpdated)

            tvClearPrice = findViewById(R.id.tvClearPrice)
            edtPriceStart = findViewById(R.id.edtPriceStart)
            edtPriceEnd = findViewById(R.id.edtPriceEnd)

            rcvStockNotify = findViewById(R.id.rcvStockNotify)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // filterHelper is assigned only from ARG_FILTER in onCreate, and without it the sheet
        // dismisses itself. filterView falls back to an empty FilterViewHelper so initViews has
        // state to read.
        if (!this::filterHelper.isInitialized) dismiss()
        if (!this::filterView.isInitialized) filterView = FilterViewHelper()
        setupControlButtons()
        setupSearchView()
        setupCategory()
        setupWithoutCategory()
        setupProductStatus()
        setupBookingStatus()
        setupDateCreatedOrUpdated()
        setupPrice()
        setupStockOptions()
        // Runs after every setup call so that the lists, adapters and listeners it relies on
        // already exist.
        initViews()
    }

    private fun setupControlButtons() {
        btnExit.setOnClickListener {
            dismiss()
        }
        btnFilter.setOnClickListener {
            setFilters()
            dismiss()
        }
    }

    private fun setupSearchView() {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            // An empty query is stored as null, not as an empty string. Returning false lets
            // SearchView carry out its default submit handling.
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (!query.isNullOrEmpty()) {
                    filterView.searchQuery = query
                } else {
                    filterView.searchQuery = null
                }
                return false
            }

            // Runs on every keystroke, so filterView always holds the latest text even if the user
            // never submits.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (!newText.isNullOrEmpty()) {
                    filterView.searchQuery = newText
                } else {
                    filterView.searchQuery = null
                }
                return true
            }
        })
    }

    /**
     * Category chips wrap onto new lines through Flexbox. Inside apply, `this` is the adapter, so
     * a tap calls setSelect on the tapped position.
     */
    private fun setupCategory() {
        val flexboxLayoutManager = FlexboxLayoutManager(requireContext())
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        categoryAdapter = FixedValueFilterAdapter(true).apply {
            setOnItemClickListener { adapter, _, position ->
                this.setSelect(position)
            }
        }
        rcvCategory.apply {
            layoutManager = flexboxLayoutManager
            adapter = categoryAdapter
        }
    }

    /**
     * CheckedTextView does not toggle itself on click, so the listener flips the state. It is only
     * read later, in setFilters.
     */
    private fun setupWithoutCategory() {
        ctvWithoutCategory.setOnClickListener {
            ctvWithoutCategory.isChecked = !ctvWithoutCategory.isChecked
        }
    }

    /**
     * Each tap goes through toggleCheckedTv, so at most one of Y and N is checked at a time.
     */
    private fun setupProductStatus() {
        listCtvAvailable = listOf(ctvAvailableY, ctvAvailableN)
        ctvAvailableY.setOnClickListener {
            toggleCheckedTv(listCtvAvailable, ctvAvailableY)
        }
        ctvAvailableN.setOnClickListener {
            toggleCheckedTv(listCtvAvailable, ctvAvailableN)
        }
    }

    private fun setupBookingStatus() {
        listCtvBooked = listOf(ctvBookedY, ctvBookedN)
        ctvBookedY.setOnClickListener {
            toggleCheckedTv(listCtvBooked, ctvBookedY)
        }
        ctvBookedN.setOnClickListener {
            toggleCheckedTv(listCtvBooked, ctvBookedN)
        }
    }

    private fun setupDateCreatedOrUpdated() {
        ctvDateCreate.setOnClickListener {
            // changeTimeOrder runs on every tap of this box, following the box that ends up
            // checked. After any tap exactly one of the two boxes is checked. initViews can leave
            // both unchecked when byCreation is null.
            ctvDateCreate.isChecked = !ctvDateCreate.isChecked
            ctvDateUpdated.isChecked = !ctvDateCreate.isChecked
            filterHelper.changeTimeOrder(ctvDateCreate.isChecked)
        }
        // Mirrors the creation-date listener; changeTimeOrder still receives ctvDateCreate's
        // state, so false means order by update date. Example: with both boxes unchecked, tapping
        // this box checks it, unchecks creation and calls changeTimeOrder(false).
        ctvDateUpdated.setOnClickListener {
            ctvDateUpdated.isChecked = !ctvDateUpdated.isChecked
            ctvDateCreate.isChecked = !ctvDateUpdated.isChecked
            filterHelper.changeTimeOrder(ctvDateCreate.isChecked)
        }
    }

    private fun setupPrice() {
        // Clears the fields and filterView, and removes PRICE_PRODUCT from filterHelper straight
        // away. Clearing the text also fires the watchers below, which set the same fields to null
        // again.
        tvClearPrice.setOnClickListener {
            edtPriceStart.text.clear()
            edtPriceEnd.text.clear()
            filterView.priceStart = null
            filterView.priceEnd = null
            filterHelper.clearFilterValue(ProductFilterHelper.FilterType.PRICE_PRODUCT)
        }
        edtPriceStart.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Stores the raw text without parsing it as a number; empty text becomes null.
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    filterView.priceStart = s.toString()
                } else {
                    filterView.priceStart = null
                }
            }

        })
        edtPriceEnd.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    filterView.priceEnd = s.toString()
                } else {
                    filterView.priceEnd = null
                }
            }

        })
    }

    private fun setupStockOptions() {
        stockNotifyAdapter = FixedValueFilterAdapter(false).apply {
            setOnItemClickListener { adapter, _, position ->
                this.setSelect(position)
            }
        }
        rcvStockNotify.adapter = stockNotifyAdapter
    }

    /**
     * Restores the sheet from filterView. setQuery and setText fire the query and text listeners,
     * which write the same values back into filterView.
     */
    private fun initViews() {
        searchView.setQuery(filterView.searchQuery, false)
        categoryAdapter.setNewData(filterView.categories ?: emptyList())
        ctvWithoutCategory.isChecked = filterView.needCategory ?: false
        // A null isAvailable leaves both Y and N unchecked, the "no filter" state; the same holds
        // for isBooked and byCreation below.
        ctvAvailableY.isChecked = (filterView.isAvailable == true)
        ctvAvailableN.isChecked = (filterView.isAvailable == false)
        ctvBookedY.isChecked = (filterView.isBooked == true)
        ctvBookedN.isChecked = (filterView.isBooked == false)
        ctvDateCreate.isChecked = (filterView.byCreation == true)
        ctvDateUpdated.isChecked = (filterView.byCreation == false)
        edtPriceStart.setText(filterView.priceStart)
        edtPriceEnd.setText(filterView.priceEnd)
        // If several options are flagged isSelect, the last one wins. The value stays -1 when none
        // are flagged or the list is null.
        var selectedPosition = -1
        filterView.stockOptions?.let { list ->
            list.forEachIndexed { index, stringifiable ->
                if (stringifiable.isSelect)
                    selectedPosition = index
            }
        }
        stockNotifyAdapter.updateSelectedPosition(selectedPosition)
        stockNotifyAdapter.setNewData(filterView.stockOptions ?: emptyList())
    }

    /**
     * Copies the view state into filterHelper. The search text is read from the SearchView itself,
     * not from filterView.
     */
    private fun setFilters() {
        //searchView
        searchView.query.toString().let { query ->
            if (query.isNotEmpty()) {
                filterHelper.setFilterValue(ProductFilterHelper.FilterType.SERIAL_NUM, query, true)
            } else {
                filterHelper.clearFilterValue(ProductFilterHelper.FilterType.SERIAL_NUM)
            }
        }

        //filter available status
        ctvAvailableY.isChecked.let { isChecked ->
            if (!isAllOptionsIgnore(listCtvAvailable))
                // Only Y's state is written: Y checked gives "true", N checked leaves Y unchecked
                // and gives "false", and neither checked clears the filter.
                filterHelper.setFilterValue(ProductFilterHelper.FilterType.STATUS_AVAILABLE, isChecked.toString())
            else { //default all for available and booked, clear key word in filter
                filterHelper.clearFilterValue(ProductFilterHelper.FilterType.STATUS_AVAILABLE)
            }
        }

        //filter None category
        if (ctvWithoutCategory.isChecked) {
            // Reached only when the box is checked, so the value written is always "true".
            filterHelper.setFilterValue(ProductFilterHelper.FilterType.WITHOUT_CATEGORY, ctvWithoutCategory.isChecked.toString())
        }else {
            filterHelper.clearFilterValue(ProductFilterHelper.FilterType.WITHOUT_CATEGORY)
        }

        //filter booked status
        ctvBookedY.isChecked.let { isChecked ->
            if (!isAllOptionsIgnore(listCtvBooked))
                // Same mapping as availability: Y checked gives "true", N alone gives "false", and
                // neither clears STATUS_BOOKED.
                filterHelper.setFilterValue(ProductFilterHelper.FilterType.STATUS_BOOKED, isChecked.toString())
            else //default all for available and booked, clear key word in filter
                filterHelper.clearFilterValue(ProductFilterHelper.FilterType.STATUS_BOOKED)

        }

        //filter price
        getPairValue(edtPriceStart, edtPriceEnd).let { range ->
            filterHelper.setFilterRange(ProductFilterHelper.FilterType.PRICE_PRODUCT, range.first, range.second)
        }

        //stock
        stockNotifyAdapter.getSingleString().let { selected ->
            if (!selected.isNullOrEmpty()) filterHelper.setFilterValue(ProductFilterHelper.FilterType.STOCK_CONTROL, selected)
            else filterHelper.clearFilterValue(ProductFilterHelper.FilterType.STOCK_CONTROL)
        }
        // Both objects are handed over after all filter keys have been set or cleared.
        onConfirmFilter?.invoke(filterHelper, filterView)
        dismiss()
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnConfirmListener(listener: (ProductFilterHelper, FilterViewHelper) -> Unit) {
        this.onConfirmFilter = listener
    }

    /**
     * Expands the sheet to full height each time it is shown. The cast assumes the fragment's
     * context is an Activity.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
        this.setOnShowListener { dialogInterface ->
            val dialog = dialogInterface as BottomSheetDialog
            BottomSheetHelper.setupFullHeight(dialog, this@BSProductManage.context as Activity)
        }
    }

    /**
     * A missing argument, or one of the wrong type, leaves the matching lateinit unassigned;
     * onViewCreated checks both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getSerializable(ARG_FILTER).let { result ->
            if (result is ProductFilterHelper) this.filterHelper = result
        }
        arguments?.getSerializable(ARG_FILTER_VIEW).let { result ->
            if (result is FilterViewHelper) this.filterView = result
        }
    }

    /**
     * Returns both texts unparsed, so either may be empty, e.g. ("", "500") when only the upper
     * bound is filled.
     */
    private fun <T : TextView> getPairValue(iniView: T, endView: T): Pair<String, String> {
        return Pair(iniView.text.toString(), endView.text.toString())
    }

    /**
     * allTrue, when given, sets every box to that value. Otherwise tapping an unchecked box checks
     * it and clears the others, and tapping a checked box unchecks it, leaving none. Example: Y
     * checked, tap N: N checked, Y cleared; tap N again: both clear.
     */
    private fun toggleCheckedTv(list: List<CheckedTextView>, view: CheckedTextView, allTrue: Boolean?= null) {
        when {
            allTrue!= null -> list.forEach { it.isChecked = allTrue }
            !view.isChecked -> list.forEach { it.isChecked = view == it }

            view.isChecked -> view.isChecked = false
        }
    }

    /**
     * True when no box in the list is checked, which setFilters treats as "clear this filter"; an
     * empty list also gives true.
     */
    private fun isAllOptionsIgnore(list: List<CheckedTextView>): Boolean = list.all { !it.isChecked }

    /**
     * Bundle keys read in onCreate for the two serializable helpers.
     */
    companion object {
        const val ARG_FILTER = "ARG_FILTER"
        const val ARG_FILTER_VIEW = "ARG_FILTER_VIEW"

    }

}
