/*
 * Lists BsMultiOptionModel rows with a label and a checkbox; a click flips the model's isChecked
 * flag, and getSelected returns the titles of checked models in list order, or an empty list if
 * none are checked.
 */
package com.enterprise.bizq.widget.bottomsheet.adapter

import android.widget.CheckBox
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.BsMultiOptionModel

class BsMultiOptionAdapter : BaseQuickAdapter<BsMultiOptionModel, BaseViewHolder>(R.layout.item_bs_list_multi) {
    override fun convert(helper: BaseViewHolder, item: BsMultiOptionModel?) {
        val tvLabel = helper.getView<TextView>(R.id.label)
        val checkBox = helper.getView<CheckBox>(R.id.checkBox)
        item?.let {
            tvLabel.text = it.title
            checkBox.isChecked = it.isChecked
            // A click toggles the CheckBox itself, so flipping the model keeps both in step;
            // setting isChecked above fires no click listener, so recycled rows need no detach.
            checkBox.setOnClickListener {
                item.isChecked = !item.isChecked
            }
        }
    }

    fun getSelected(): List<String> {
        val selected = ArrayList<String>()
        mData.forEach {
            if (it.isChecked)
                selected.add(it.title)
        }
        return selected
    }
}
