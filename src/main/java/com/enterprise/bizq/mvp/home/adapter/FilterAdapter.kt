/*
 * Shows industries as checkboxes in two modes picked by setQueryMode: normal mode reads and writes
 * each model's isSelected flag, query mode its isSelectToQuery flag. In query mode a click updates
 * the flag and reports through the listener from setOnIndustryChangeListener, while normal mode
 * redraws rows itself. The getters filter the shared mData list by one of the flags for the
 * caller.
 */
package com.enterprise.bizq.mvp.home.adapter

import android.annotation.SuppressLint
import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.utils.IndustriesHelper

class FilterAdapter : BaseQuickAdapter<IndustryModel, BaseViewHolder>(R.layout.item_filter) {
    /**
     * Decides which flag convert shows and which flag clicks write; setQueryMode changes it
     * without a refresh, so rows already bound keep the old mode until they are bound again.
     */
    private var isQueryMode = false
    private var industryListener:  () -> Unit = {}



    override fun convert(helper: BaseViewHolder, item: IndustryModel) {
        var position = helper.layoutPosition
        var cbFilter = helper.getView<CheckBox>(R.id.cb_item)
        cbFilter.text = IndustriesHelper.getNameIndustry2(mContext, item)

        cbFilter.isChecked = if (isQueryMode) {
            item.isSelectToQuery
        } else {
            item.isSelected
        }

        changeTextColor(
            if (isQueryMode) {
                item.isSelectToQuery
            } else {
                item.isSelected
            }, cbFilter
        )

        // In normal mode, checking row 0 calls setAllSelected(true), which sets isSelected on
        // every model and redraws all rows; any other row updates only its own model and redraws
        // itself.
        if (!isQueryMode) {
            cbFilter.setOnClickListener {
                val isChecked = cbFilter.isChecked
                // the first row toggles every item
                if (position == 0) {
                    setAllSelected(isChecked)
                } else {
                    item.isSelected = isChecked
                    notifyItemChanged(position)
                }
            }
        } else {
            // Query mode recolors the text in place instead of rebinding, then calls the listener
            // so the host can act on the new query set.
            cbFilter.setOnClickListener {
                if (cbFilter.isChecked) item.isSelected
                item.isSelectToQuery = cbFilter.isChecked
                changeTextColor(item.isSelectToQuery, cbFilter)
                industryListener()
            }
        }


    }

    fun changeTextColor(isSelect: Boolean, checkBox: CheckBox) {
        checkBox.setTextColor(
            if (isSelect)
                mContext.resources.getColor(R.color.white, null)
            else
                mContext.resources.getColor(R.color.colorAccent, null)
        )
    }

    fun setQueryMode(isQuery: Boolean) {
        isQueryMode = isQuery
    }

    /**
     * Also covers row 0, so after the full refresh the first checkbox matches the rest.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setAllSelected(isSelected: Boolean) {
        for (model in mData) {
            if (isQueryMode) {
                model.isSelectToQuery = isSelected
            } else {
                model.isSelected = isSelected
            }
        }
        notifyDataSetChanged()
    }

    fun getSelectedList(): List<IndustryModel> {
        // Items with catId "-1" are left out here and in getIndustries.
        return mData.filter { item -> item.catId != "-1" && item.isSelected }
    }

    fun getIndustries(): List<IndustryModel> {
        return mData.filter { item -> item.catId != "-1" }
    }

    fun getSelectedToQuery(): List<String> {
        // Unlike the lists above, this keeps a "-1" catId when it is selected; mapNotNull drops
        // only null ids.
        return mData.filter { item -> item.isSelectToQuery }
            .mapNotNull { it.catId }
    }

    /**
     * Clears only the query flags and sends no notify, so the rows change on screen only after the
     * caller refreshes them.
     */
    fun clearSelection(){
        mData.forEach {
            it.isSelectToQuery = false
        }
    }
    fun getSelectedToQueryIndustry(): List<IndustryModel> {
        return mData.filter { item -> item.isSelectToQuery }
    }

    fun getSelectedToQueryNearby(): List<IndustryModel> {
        return mData.filter { item -> item.isSelectToQuery }
    }

    fun setOnIndustryChangeListener(listener:  () -> Unit) {
        industryListener = listener
    }
}
