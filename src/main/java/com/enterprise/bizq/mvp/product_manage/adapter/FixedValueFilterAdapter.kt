/*
 * Shows filter options as checkable rows and tracks which ones are chosen, either as independent
 * toggles or as a single choice. In single mode the index selectedPosition decides which row is
 * checked: setSelect changes it together with the items' isSelect flags, and convert derives each
 * flag from it again on every bind. Callers read the result through getSelected, getSelectedString
 * or getSingleString, and reset clears all of it.
 */
package com.enterprise.bizq.mvp.product_manage.adapter

import android.widget.CheckedTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.product_manage.bean.FixedFilterBean

class FixedValueFilterAdapter(private val isMultiSelect: Boolean) :
    BaseQuickAdapter<FixedFilterBean, BaseViewHolder>(R.layout.item_fixed_value_filter) {

    /**
     * -1 means nothing is chosen; only read when isMultiSelect is false.
     */
    private var selectedPosition = -1

    override fun convert(helper: BaseViewHolder, item: FixedFilterBean?) {
        val position = helper.layoutPosition
        val textView = helper.getView<CheckedTextView>(R.id.ctv_title)
        item?.run {
            textView.text = title
            // Rebinding overwrites the stored flag so that just the row at selectedPosition is
            // checked; with selectedPosition 2, row 2 binds checked and every other row binds
            // unchecked.
            if (!isMultiSelect) {//单选
                isSelect = selectedPosition == position
            }
            textView.isChecked = isSelect
        }
    }

    /**
     * Multi mode flips one item and redraws only that row; single mode redraws the whole list
     * because the previously checked row must also change.
     */
    fun setSelect(position: Int) {
        if (isMultiSelect) {//多选
            getItem(position)?.let {
                it.isSelect = it.isSelect.not()
                notifyItemChanged(position)
            }
        } else {//单选
            // With selectedPosition 2, tapping 5 checks item 5, unchecks item 2 and stores 5;
            // tapping 2 instead unchecks it and stores -1.
            when (selectedPosition) {
                -1 -> {
                    //无已选中项，选中所选项
                    getItem(position)?.let { it.isSelect = true }
                    selectedPosition = position
                }
                position -> {
                    //该选项已被选中，反选
                    getItem(position)?.let { it.isSelect = false }
                    selectedPosition = -1
                }
                else -> {
                    if (selectedPosition != position) {
                        //有已选中项，选中所选项，取消原选中项
                        getItem(position)?.let { it.isSelect = true }
                        getItem(selectedPosition)?.let { it.isSelect = false }
                        selectedPosition = position
                    }
                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Only sets the index: no item flag changes and nothing is redrawn, so it takes effect as each
     * row is next bound.
     */
    fun updateSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    fun getSelected() = mData.filter { it.isSelect }

    fun getSelectedString() = mData.filter { it.isSelect }.map { it.value }

    /**
     * Returns the value of the last checked item, or null when none is checked.
     */
    fun getSingleString() = mData.lastOrNull { it.isSelect }?.value

    fun reset() {
        mData.forEach {
            it.isSelect = false
        }
        selectedPosition = -1
        notifyDataSetChanged()
    }
}
