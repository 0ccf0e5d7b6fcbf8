/*
 * Binds child category rows, showing each item's catId and name. Leaf rows get a checkbox, hidden
 * when isModeView is true. A click on it writes the new state into the item's isSelected, then
 * passes position, item and state to the registered listener. Non-leaf rows show an arrow instead,
 * plus the info line when selected. The two updateItem overloads copy selection and children into
 * the item already at a position and redraw that row.
 */
package com.enterprise.bizq.mvp.category_new.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.category_new.model.ChildrenCategoryModel

class ChildrenCategoryAdapter(private val isModeView: Boolean) : BaseQuickAdapter<ChildrenCategoryModel, BaseViewHolder>(R.layout.item_children_category) {

    /**
     * Stays null until setOnCheckItemListener is called; checkbox clicks before then still update
     * the model.
     */
    private var onCheckItemListener: ((position: Int, item: ChildrenCategoryModel, checked: Boolean) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: ChildrenCategoryModel?) {
        val tvCatId = helper.getView<TextView>(R.id.tv_cat_id)
        val tvCatName = helper.getView<TextView>(R.id.tv_cat_name)
        val tvInfo = helper.getView<TextView>(R.id.tv_info)
        val ivArrow = helper.getView<ImageView>(R.id.iv_arrow)
        val checkBox = helper.getView<CheckBox>(R.id.checkbox)

        item?.run {
            tvCatId.text = catId
            tvCatName.text = name
            // Reset on every bind because recycled holders may still show it from an earlier
            // non-leaf row; the leaf branch never turns it back on.
            tvInfo.visibility = View.GONE
            if(isLeaf == true) {
                ivArrow.visibility = View.GONE
                checkBox.visibility = if(!isModeView) View.VISIBLE else View.GONE
                checkBox.isChecked = isSelected
                checkBox.setOnClickListener {
                    // The model is updated before the listener runs, so the listener sees the new
                    // isSelected value.
                    isSelected = checkBox.isChecked
                    // layoutPosition is read at click time, not when the row was bound.
                    onCheckItemListener?.invoke(helper.layoutPosition, item, checkBox.isChecked)
                }
            } else {
                ivArrow.visibility = View.VISIBLE
                checkBox.visibility = View.GONE
                tvInfo.visibility = if(isSelected) View.VISIBLE else View.GONE
            }
        }

    }

    fun setOnCheckItemListener(listener: (position: Int, item: ChildrenCategoryModel, checked: Boolean) -> Unit) {
        onCheckItemListener = listener
    }

    /**
     * Copies fields into the existing instance rather than replacing it, so the list keeps the
     * same object; does nothing when getItem yields no item.
     */
    fun updateItem(item: ChildrenCategoryModel, position: Int) {
        getItem(position)?.apply {
            isSelected = item.isSelected
            children = item.children
            notifyItemChanged(position)
        }
    }

    fun updateItem(isSelected: Boolean, childrenList: List<ChildrenCategoryModel>, position: Int) {
        getItem(position)?.apply {
            this.isSelected = isSelected
            this.children = childrenList
            notifyItemChanged(position)
        }
    }

}
