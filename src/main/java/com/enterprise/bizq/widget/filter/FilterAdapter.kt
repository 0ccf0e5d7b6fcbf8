/*
 * Shows a list of filter rows and turns the user's choices back into a request map. Each
 * FilterModel's typeFilter subtype picks both the row layout and the setup method that binds it.
 * The setup methods write every user change straight into the typeFilter objects, so those model
 * objects are the only state shared with reset and getQuery. reset clears that state and rebinds
 * all rows. getQuery reads the same objects and merges every "status[]" entry into one list. Text
 * watchers are kept as view tags, so a recycled row can drop the previous row's watcher before it
 * is bound again.
 */
package com.enterprise.bizq.widget.filter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.product_manage.adapter.FixedValueFilterAdapter
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.PickerUtil
import com.enterprise.bizq.widget.filter.FilterModel.FilterType
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * sfm is only used to host the photo bottom sheet; the filter rows themselves come from data and
 * are mutated in place by the bound views.
 */
class FilterAdapter(data: List<FilterModel>, private val sfm: FragmentManager) : BaseMultiItemQuickAdapter<FilterModel, BaseViewHolder>(data) {

    /**
     * The base adapter picks a layout by the integer each item reports as its item type, so these
     * numbers must match the model's types. Types 4 and 5 share one layout, and setupSelectOptions
     * tells them apart.
     */
    init {
        addItemType(0, R.layout.item_filter_photo)
        addItemType(1, R.layout.item_filter_search)
        addItemType(2, R.layout.item_filter_pair)
        addItemType(3, R.layout.item_filter_triple)
        addItemType(4, R.layout.item_filter_select_option)
        addItemType(5, R.layout.item_filter_select_option)
        addItemType(6, R.layout.item_filter_select_value)
        addItemType(7, R.layout.item_filter_interval)
    }

    /**
     * A null item binds nothing. Every branch passes the row title and the already-narrowed
     * subtype to its setup method.
     */
    override fun convert(helper: BaseViewHolder, item: FilterModel?) {
        item?.apply {
            when (this.typeFilter) {
                is FilterType.PhotoValue -> {
                    setupPhoto(helper, this.titleFilter, this.typeFilter)
                }

                is FilterType.SearchValue -> {
                    setupSearch(helper, this.titleFilter, this.typeFilter)
                }

                is FilterType.SwitchPair -> {
                    setupSwitchPair(helper, this.titleFilter, this.typeFilter)
                }

                is FilterType.SwitchTriple -> {
                    setupSelectTriple(helper, this.titleFilter, this.typeFilter)
                }

                is FilterType.SelectOption -> {
                    // Single choice: the option list is passed in the first slot and the multi
                    // slot stays null; the next branch does the reverse.
                    setupSelectOptions(helper, this.titleFilter, this.typeFilter, null)
                }

                is FilterType.SelectMultiOptions -> {
                    setupSelectOptions(helper, this.titleFilter, null, this.typeFilter)
                }

                is FilterType.SelectValue -> {
                    setupSelectValue(helper, this.titleFilter, this.typeFilter)
                }

                is FilterType.Interval -> {
                    setupInterval(helper, this.titleFilter, this.typeFilter)
                }
            }
        }
    }

    /**
     * Tapping the add frame offers the stored photo paths in a bottom multi-option picker. If the
     * list is null or empty, a "no data" toast is shown instead.
     */
    private fun setupPhoto(helper: BaseViewHolder, title: String?, item: FilterType.PhotoValue) {
        val tvTitle: TextView = helper.getView<TextView>(R.id.tv_title)
        val frAdd: FrameLayout = helper.getView(R.id.fr_add)
        tvTitle.text = title
        frAdd.setOnClickListener {
            val photos = item.items
            if (!photos.isNullOrEmpty())
                PickerUtil.showBottomMultiOptions(sfm, photos.map { it.path }.toTypedArray()) { option ->

                }
            else
                showToast(mContext, mContext.getString(R.string.toast_no_data))
        }
    }

    /**
     * Only the title is bound here; the row's valueResult is read by getQuery and cleared by
     * reset.
     */
    private fun setupSearch(helper: BaseViewHolder, title: String?, item: FilterType.SearchValue) {
        val tvTitle: TextView = helper.getView(R.id.tv_title)

        tvTitle.text = title

    }

    /**
     * The two checked views act as one group in which at most one is checked, and tapping the
     * checked one unchecks it. After each tap both model flags are copied from the views, because
     * a tap can also uncheck the other side.
     */
    private fun setupSwitchPair(helper: BaseViewHolder, title: String?, item: FilterType.SwitchPair) {
        val tvTitle: TextView = helper.getView(R.id.tv_title)
        val ctvLeft: CheckedTextView = helper.getView(R.id.ctv_left)
        val ctvRight: CheckedTextView = helper.getView(R.id.ctv_right)
        val layoutCtvList = arrayOf(ctvLeft, ctvRight)
        tvTitle.text = title

        ctvLeft.text = item.left.title
        ctvLeft.isChecked = item.left.isSelect
        ctvRight.text = item.right.title
        ctvRight.isChecked = item.right.isSelect

        // Example: left checked, tap right → left false, right true; tap right again → both false,
        // so getQuery adds nothing for this row.
        ctvLeft.setOnClickListener {
            changeSelectedFixOption(ctvLeft, layoutCtvList)
            item.left.isSelect = ctvLeft.isChecked
            item.right.isSelect = ctvRight.isChecked
        }
        ctvRight.setOnClickListener {
            changeSelectedFixOption(ctvRight, layoutCtvList)
            item.left.isSelect = ctvLeft.isChecked
            item.right.isSelect = ctvRight.isChecked
        }
    }


    /**
     * Same toggle group as setupSwitchPair with three views. All three flags are re-read after
     * every tap, so the model always matches the views.
     */
    private fun setupSelectTriple(helper: BaseViewHolder, title: String?, item: FilterType.SwitchTriple) {
        val tvTitle: TextView = helper.getView(R.id.tv_title)
        val ctvLeft: CheckedTextView = helper.getView(R.id.ctv_left)
        val ctvMiddle: CheckedTextView = helper.getView(R.id.ctv_middle)
        val ctvRight: CheckedTextView = helper.getView(R.id.ctv_right)
        val layoutCtvList = arrayOf(ctvLeft, ctvMiddle, ctvRight)
        tvTitle.text = title

        ctvLeft.text = item.left.title
        ctvLeft.isChecked = item.left.isSelect
        ctvMiddle.text = item.middle.title
        ctvMiddle.isChecked = item.middle.isSelect
        ctvRight.text = item.right.title
        ctvRight.isChecked = item.right.isSelect

        ctvLeft.setOnClickListener {
            changeSelectedFixOption(ctvLeft, layoutCtvList)
            item.left.isSelect = ctvLeft.isChecked
            item.middle.isSelect = ctvMiddle.isChecked
            item.right.isSelect = ctvRight.isChecked
        }
        ctvMiddle.setOnClickListener {
            changeSelectedFixOption(ctvMiddle, layoutCtvList)
            item.left.isSelect = ctvLeft.isChecked
            item.middle.isSelect = ctvMiddle.isChecked
            item.right.isSelect = ctvRight.isChecked
        }
        ctvRight.setOnClickListener {
            changeSelectedFixOption(ctvRight, layoutCtvList)
            item.left.isSelect = ctvLeft.isChecked
            item.middle.isSelect = ctvMiddle.isChecked
            item.right.isSelect = ctvRight.isChecked
        }
    }

    /**
     * A new flex-wrapping layout manager and a new option adapter are built on every bind. The
     * adapter's flag is true only for the multi-choice type, and taps are passed to setSelect.
     * getQuery later reads each option's isSelect.
     */
    private fun setupSelectOptions(helper: BaseViewHolder, title: String?, itemOption: FilterType.SelectOption?, itemOptions: FilterType.SelectMultiOptions?) {
        val tvTitle: TextView = helper.getView(R.id.tv_title)
        val rcv: RecyclerView = helper.getView(R.id.rcv_options)
        tvTitle.text = title
        val flexManager = FlexboxLayoutManager(mContext).apply { this.flexWrap = FlexWrap.WRAP }
        val adapter = FixedValueFilterAdapter(itemOptions != null)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelect(position)
        }
        rcv.layoutManager = flexManager
        rcv.adapter = adapter
        // Uses the single-choice options if present, otherwise the multi-choice ones, and an empty
        // list when both are null.
        adapter.setNewData(itemOption?.options ?: if (itemOptions != null) itemOptions.options else listOf())


    }

    /**
     * The row has two modes, chosen by inputType. If inputType is non-null, an edit field with
     * that input type writes every edit into valueResult. If it is null, a text view opens a date
     * dialog, and the picked date becomes valueResult.
     */
    private fun setupSelectValue(helper: BaseViewHolder, title: String?, item: FilterType.SelectValue) {
        val tvTitle: TextView = helper.getView(R.id.tv_title)
        val tvClean: TextView = helper.getView(R.id.tv_clean)
        val edtValue: EditText = helper.getView(R.id.edt_value)
        val tvValue: TextView = helper.getView(R.id.tv_value)

        tvTitle.text = title

        // Must run before setText. On a recycled view, the watcher left by the previous row would
        // otherwise copy this row's text into that other row's model.
        detachTextWatcher(edtValue, R.id.edt_value)
        item.inputType?.let { inputType ->
            setTypeViewVisible(tvValue, null, edtValue, null, false)
            edtValue.inputType = inputType
            edtValue.hint = item.hintTitle
            // The text is set before the new watcher is attached, so filling the field does not
            // write back into the model.
            edtValue.setText(item.valueResult ?: "")
            // The watcher is stored under R.id.edt_value so the next bind's detachTextWatcher can
            // find and remove it.
            edtValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    item.valueResult = s?.toString()
                }
            }.also { edtValue.setTag(R.id.edt_value, it) })
        } ?: run {
            //显示tv 隐藏edt
            setTypeViewVisible(tvValue, null, edtValue, null, true)
            tvValue.hint = item.hintTitle
            tvValue.text = item.valueResult ?: ""
            // The picked date goes into the model first, then it is shown; no bound is passed to
            // this single-date dialog.
            tvValue.setOnClickListener {
                PickerUtil.showDateDialog(mContext = mContext, listener = { date ->
                    item.valueResult = date
                    tvValue.text = date
                })
            }
        }

        // Clearing sets valueResult to "" in both modes. getQuery then skips it.
        tvClean.setOnClickListener {
            // In edit mode, clearing fires the watcher, which already writes "" into valueResult.
            // The next line covers date mode, where no watcher is attached after the detach above.
            edtValue.text.clear()
            item.valueResult = ""
            tvValue.text = ""
        }
    }

    /**
     * Same two modes as setupSelectValue, but for a start and an end value. Both watchers are
     * detached first, for the same recycling reason.
     */
    private fun setupInterval(helper: BaseViewHolder, title: String?, item: FilterType.Interval) {
        val tvTitle: TextView = helper.getView<TextView>(R.id.tv_title)
        val tvClean: TextView = helper.getView(R.id.tv_clean)
        val edtStart: EditText = helper.getView(R.id.edt_start)
        val edtEnd: EditText = helper.getView(R.id.edt_end)
        val tvStart: TextView = helper.getView(R.id.tv_start)
        val tvEnd: TextView = helper.getView(R.id.tv_end)

        tvTitle.text = title

        detachTextWatcher(edtStart, R.id.edt_start)
        detachTextWatcher(edtEnd, R.id.edt_end)
        item.inputType?.let { inputType ->
            //隐藏tv 显示edt
            setTypeViewVisible(tvStart, tvEnd, edtStart, edtEnd, false)
            // Two entries are OR-ed together, e.g. TYPE_CLASS_NUMBER 2 | TYPE_NUMBER_FLAG_DECIMAL
            // 8192 = 8194. Any other size uses only the first entry, so at least one entry is
            // expected.
            if (inputType.size == 2) {
                edtStart.inputType = inputType[0] or inputType[1]
                edtEnd.inputType = inputType[0] or inputType[1]
            } else {
                kotlin.run {
                    edtStart.inputType = inputType[0]
                    edtEnd.inputType = inputType[0]
                }
            }
            edtStart.hint = item.hintTitleLeft
            edtEnd.hint = item.hintTitleRight
            edtStart.setText(item.valueResultLeft ?: "")
            edtEnd.setText(item.valueResultRight ?: "")
            // Each field has its own watcher and tag key, so the start field only ever writes
            // valueResultLeft and the end field only valueResultRight.
            edtStart.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    item.valueResultLeft = s?.toString()
                }
            }.also { edtStart.setTag(R.id.edt_start, it) })
            edtEnd.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    item.valueResultRight = s?.toString()
                }
            }.also { edtEnd.setTag(R.id.edt_end, it) })
        } ?: run {
            //显示tv 隐藏edt
            setTypeViewVisible(tvStart, tvEnd, edtStart, edtEnd, true)
            tvStart.hint = item.hintTitleLeft
            tvEnd.hint = item.hintTitleRight
            tvStart.text = item.valueResultLeft ?: ""
            tvEnd.text = item.valueResultRight ?: ""
            tvStart.setOnClickListener {
                // Each picker is bounded only by the other end's current text. The chosen date is
                // stored in the model before it is shown.
                PickerUtil.showDateDialog(mContext = mContext, maxDate = tvEnd.text.toString(), listener = { date ->
                    item.valueResultLeft = date
                    tvStart.text = date
                })
            }
            // Mirrors the start picker: the lower bound is whatever text the start view shows at
            // the moment of the tap.
            tvEnd.setOnClickListener {
                PickerUtil.showDateDialog(mContext = mContext, minDate = tvStart.text.toString(), listener = { date ->
                    item.valueResultRight = date
                    tvEnd.text = date
                })
            }
        }


        // The model is cleared first. In edit mode, clearing the fields then fires the watchers,
        // which write the same "" again. In date mode the text views are simply emptied.
        tvClean.setOnClickListener {
            item.valueResultLeft = ""
            item.valueResultRight = ""
            edtStart.text.clear()
            edtEnd.text.clear()
            tvStart.text = ""
            tvEnd.text = ""
        }
    }

    /**
     * Toggles the tapped view and unchecks every other view in the group, which is how the switch
     * rows keep at most one choice. Example: middle checked, tap left → left true, middle false,
     * right false.
     */
    private fun changeSelectedFixOption(ctv: CheckedTextView, list: Array<CheckedTextView>) {
        list.forEach { c ->
            if (c == ctv) c.isChecked = !ctv.isChecked else c.isChecked = false
        }
    }

    /**
     * Each field's watcher is stored as a tag under its own view id. Removing it and nulling the
     * tag makes repeated calls harmless when no watcher is present.
     */
    private fun detachTextWatcher(edt: EditText, key: Int) {
        (edt.getTag(key) as? TextWatcher)?.let { edt.removeTextChangedListener(it) }
        edt.setTag(key, null)
    }

    /**
     * The end views are null for single-value rows. The text views and the edit fields are always
     * given opposite visibility.
     */
    private fun setTypeViewVisible(tvStart: TextView, tvEnd: TextView?, edtStart: EditText, edtEnd: EditText?, isTextViewVisible: Boolean) {
        tvStart.visibility = if (isTextViewVisible) View.VISIBLE else View.GONE
        tvEnd?.visibility = if (isTextViewVisible) View.VISIBLE else View.GONE
        edtStart.visibility = if (isTextViewVisible) View.GONE else View.VISIBLE
        edtEnd?.visibility = if (isTextViewVisible) View.GONE else View.VISIBLE
    }


    /**
     * Clears the stored choices of each type but leaves photo rows unchanged. Text values become
     * null, switches and options become unselected, and notifyDataSetChanged then rebinds so every
     * view shows the cleared state. With no rows, nothing happens.
     */
    fun reset() {
        if (mData.isNotEmpty()) {
            mData.forEach { model ->
                when (model.typeFilter) {
                    is FilterType.PhotoValue -> {
                    }
                    is FilterType.SearchValue -> {
                        (model.typeFilter as FilterType.SearchValue).valueResult = null
                    }
                    is FilterType.SwitchPair -> {
                        (model.typeFilter as FilterType.SwitchPair).left.isSelect = false
                        (model.typeFilter as FilterType.SwitchPair).right.isSelect = false
                    }
                    is FilterType.SwitchTriple -> {
                        (model.typeFilter as FilterType.SwitchTriple).left.isSelect = false
                        (model.typeFilter as FilterType.SwitchTriple).middle.isSelect = false
                        (model.typeFilter as FilterType.SwitchTriple).right.isSelect = false
                    }
                    is FilterType.SelectOption -> {
                        (model.typeFilter as FilterType.SelectOption).options.forEach {
                            it.isSelect = false
                        }
                    }
                    is FilterType.SelectMultiOptions -> {
                        (model.typeFilter as FilterType.SelectMultiOptions).options.forEach {
                            it.isSelect = false
                        }
                    }
                    is FilterType.SelectValue -> {
                        (model.typeFilter as FilterType.SelectValue).valueResult = null
                    }
                    is FilterType.Interval -> {
                        (model.typeFilter as FilterType.Interval).valueResultLeft = null
                        (model.typeFilter as FilterType.Interval).valueResultRight = null
                    }
                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Builds the request map from the current model state only. No views are read here, so it
     * reflects whatever the watchers, pickers and toggles last wrote.
     */
    fun getQuery(): HashMap<String, Any?> {
        if (mData.isNotEmpty()) {
            val query = HashMap<String, Any?>()
            val statusList = mutableListOf<String?>()
            mData.forEach { model ->
                when (model.typeFilter) {
                    is FilterType.PhotoValue -> {
                    }
                    is FilterType.SearchValue -> {
                        // Search rows always add their key, even when the value is null.
                        query[(model.typeFilter as FilterType.SearchValue).key] = (model.typeFilter as FilterType.SearchValue).valueResult
                    }
                    is FilterType.SwitchPair -> {
                        // Checked in order left, then right, and only the first selected side is
                        // used. The toggle group keeps at most one selected, and nothing is added
                        // when none is.
                        when {
                            (model.typeFilter as FilterType.SwitchPair).left.isSelect -> {
                                manageQuery(query, statusList, (model.typeFilter as FilterType.SwitchPair).left.key, (model.typeFilter as FilterType.SwitchPair).left.valueResult)
                            }
                            (model.typeFilter as FilterType.SwitchPair).right.isSelect -> {
                                manageQuery(query, statusList, (model.typeFilter as FilterType.SwitchPair).right.key, (model.typeFilter as FilterType.SwitchPair).right.valueResult)
                            }
                        }
                    }
                    is FilterType.SwitchTriple -> {
                        // Same rule over three sides, checked in the order left, middle, right.
                        when {
                            (model.typeFilter as FilterType.SwitchTriple).left.isSelect -> {
                                manageQuery(query, statusList, (model.typeFilter as FilterType.SwitchTriple).left.key, (model.typeFilter as FilterType.SwitchTriple).left.valueResult)
                            }
                            (model.typeFilter as FilterType.SwitchTriple).middle.isSelect -> {
                                manageQuery(query, statusList, (model.typeFilter as FilterType.SwitchTriple).middle.key, (model.typeFilter as FilterType.SwitchTriple).middle.valueResult)
                            }
                            (model.typeFilter as FilterType.SwitchTriple).right.isSelect -> {
                                manageQuery(query, statusList, (model.typeFilter as FilterType.SwitchTriple).right.key, (model.typeFilter as FilterType.SwitchTriple).right.valueResult)
                            }
                        }
                    }
                    is FilterType.SelectOption -> {
                        if ((model.typeFilter as FilterType.SelectOption).options.isNotEmpty()) {
                            (model.typeFilter as FilterType.SelectOption).options.forEach {
                                if (it.isSelect) {
                                    // Selected options under "status[]" are all collected into the
                                    // shared status list. Any other key is overwritten by each
                                    // selected option, so the last one wins.
                                    if ((model.typeFilter as FilterType.SelectOption).key == "status[]") statusList.add(it.value)
                                    else query[(model.typeFilter as FilterType.SelectOption).key] = it.value
                                }
                            }
                        }
                    }
                    is FilterType.SelectMultiOptions -> {
                        // Whenever the row has options, its key is set, even to an empty list when
                        // nothing is selected.
                        if ((model.typeFilter as FilterType.SelectMultiOptions).options.isNotEmpty()) {
                            val list = mutableListOf<String?>()
                            (model.typeFilter as FilterType.SelectMultiOptions).options.forEach {
                                if (it.isSelect) list.add(it.value)
                            }
                            query[(model.typeFilter as FilterType.SelectMultiOptions).key] = list
                        }
                    }
                    is FilterType.SelectValue -> {
                        // Empty or null values are skipped. Example: valueResult "5" becomes
                        // "eq_5".
                        if (!(model.typeFilter as FilterType.SelectValue).valueResult.isNullOrEmpty()) query[(model.typeFilter as FilterType.SelectValue).key] = "eq_" + (model.typeFilter as FilterType.SelectValue).valueResult
                    }
                    is FilterType.Interval -> {
                        // The start value is sent as "gte_" plus the value; the end value as
                        // "lte_" plus the value.
                        if (!(model.typeFilter as FilterType.Interval).valueResultLeft.isNullOrEmpty()) query[(model.typeFilter as FilterType.Interval).key] = "gte_" + (model.typeFilter as FilterType.Interval).valueResultLeft
                        if (!(model.typeFilter as FilterType.Interval).valueResultRight.isNullOrEmpty()) {
                            // If the key is already in the map, the end value is stored under the
                            // key cut before its last "[", e.g. "price[]" → "price". So start "10"
                            // and end "20" give "price[]"="gte_10" and "price"="lte_20". An end
                            // alone keeps "price[]". A key with no "[" comes back unchanged from
                            // substringBeforeLast, so the end value then replaces the start value.
                            val key = if (query.containsKey((model.typeFilter as FilterType.Interval).key)) {
                                (model.typeFilter as FilterType.Interval).key.substringBeforeLast("[")
                            } else {
                                (model.typeFilter as FilterType.Interval).key
                            }
                            query[key] = "lte_" + (model.typeFilter as FilterType.Interval).valueResultRight
                        }
                    }
                }
            }
            // Set after the loop, so it replaces anything another row put directly under
            // "status[]". The key is present even as an empty list whenever there are rows.
            query["status[]"] = statusList.toList()
            return query
        }
        // With no rows, the map is empty and has no "status[]" key at all.
        return HashMap()
    }

    /**
     * Sends "status[]" values to the shared list, so several switch rows using that key add up
     * instead of overwriting each other. Any other key is written straight into the map.
     */
    private fun manageQuery(query: HashMap<String, Any?>, statusList: MutableList<String?>, key: String, valueResult: String?) {
        if (key == "status[]") statusList.add(valueResult)
        else query[key] = valueResult
    }


}
