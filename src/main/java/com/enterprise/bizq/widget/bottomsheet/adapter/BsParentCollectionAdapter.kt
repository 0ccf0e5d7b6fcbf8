/*
 * Shows collections as linkable rows, each with a name, a status label and a checkbox, while a
 * running count of selected rows guards the last remaining link. Taps on the checkbox area go
 * through the click handler set in convert, which either refuses, asks for confirmation or toggles
 * the row. changeSelection is the one place that writes the model flag, the checkbox and the
 * status text together, and it changes the count only when asked to.
 */
package com.enterprise.bizq.widget.bottomsheet.adapter

import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.category_new.model.ShopCollectionModel
import com.enterprise.bizq.utils.AlertUtil
import com.google.android.material.checkbox.MaterialCheckBox

class BsParentCollectionAdapter(numItemSelected: Int) :
    BaseQuickAdapter<ShopCollectionModel, BaseViewHolder>(R.layout.item_bs_parent_collection) {

    /**
     * Count of selected rows, seeded by the caller and changed only by user toggles, never by
     * rebinding in convert.
     */
    private var numItemSelected = numItemSelected

    override fun convert(helper: BaseViewHolder, item: ShopCollectionModel?) {
        val tvTitle = helper.getView<TextView>(R.id.tv_name)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        val chekbox = helper.getView<MaterialCheckBox>(R.id.checkBox)
        val lyCheckbox = helper.getView<LinearLayout>(R.id.ly_cb)
        item?.let {
            tvTitle.text = it.name
            changeSelection(item, chekbox, tvStatus, it.isSelected, false)
            lyCheckbox.setOnClickListener {
                // Unchecking the only selected row is handled apart: a root item gets a message
                // and stays checked, while any other row asks first. For example, with a count of
                // 1, accepting on a non-root row unchecks it and selects position 0 instead, so
                // the count stays 1.
                if (chekbox.isChecked && numItemSelected == 1) {
                    if (item.isRoot)
                        AlertUtil.showMessage(mContext, mContext.getString(R.string.alert_info_category_link_1_parent_at_least))
                    else {
                        AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
                            .setTitle(mContext.getString(R.string.alert_title_generic))
                            .setMessage(mContext.getString(R.string.alert_ask_category_remove_last_link))
                            .setPositiveButton(mContext.getString(R.string.btn_accept)) { dialog, _ ->
                                changeSelection(item, chekbox, tvStatus, false, false)
                                setRootSelected()
                                dialog?.dismiss()
                            }.setNegativeButton(mContext.getString(R.string.btn_cancel)) { dialog, _ ->
                                dialog?.dismiss()
                            }
                            .show()
                    }
                } else {
                    // Plain toggle that updates the count: with a count of 2, unchecking gives 1,
                    // and checking from 1 gives 2.
                    changeSelection(item, chekbox, tvStatus, !chekbox.isChecked, true)
                }
            }
        }
    }

    /**
     * Selects the item at position 0 and rebinds that row, so its checkbox and status text refresh
     * through convert.
     */
    private fun setRootSelected() {
        getItem(0)?.isSelected = true
        notifyItemChanged(0)
    }

    private fun changeSelection(
        bean: ShopCollectionModel, checkBox: MaterialCheckBox, tvStatus: TextView,
        isChecked: Boolean, editNumSelected: Boolean
    ) {
        bean.isSelected = isChecked
        checkBox.isChecked = isChecked
        tvStatus.text =
            mContext.getString(if (isChecked) R.string.tv_status_linked else R.string.tv_status_no_linked)
        if (editNumSelected) {
            var selectedNum = numItemSelected
            if (isChecked) {
                selectedNum++
            } else {
                selectedNum--
            }
            numItemSelected = selectedNum
        }
    }
}
