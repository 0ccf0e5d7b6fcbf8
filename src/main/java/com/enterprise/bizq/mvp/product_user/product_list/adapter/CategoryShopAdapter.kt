/*
 * Shows each parent category as a title above a wrapping grid of its child categories. Check state
 * lives on the child objects themselves, so reset clears it across all groups and
 * getSelectedString collects the ids of checked children.
 */
package com.enterprise.bizq.mvp.product_user.product_list.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class CategoryShopAdapter: BaseQuickAdapter<ShopCategoryFormatModel, BaseViewHolder>(R.layout.item_shop_category_filter) {

    override fun convert(helper: BaseViewHolder, item: ShopCategoryFormatModel?) {
        val tvTitle: TextView = helper.getView(R.id.tv_title)
        val rcvCategory: RecyclerView = helper.getView(R.id.rcv_category)
        if (item != null) {
            tvTitle.text = item.parentCategoryName
            // A new flexbox manager and sub-adapter are built on every bind, so a recycled row
            // never keeps another group's children.
            val flexBox = FlexboxLayoutManager(mContext).apply {
                flexWrap = FlexWrap.WRAP
            }
            val adapter = CategoryShopSubItemAdapter()
            rcvCategory.layoutManager = flexBox
            rcvCategory.adapter = adapter
            adapter.setNewData(item.category)
        }
    }

    fun reset() {
        mData.forEach {
            it.category?.forEach { cat ->
                cat.isChecked = false
            }
        }
        // Full refresh redraws the cleared states, because convert rebuilds each nested list from
        // the models.
        notifyDataSetChanged()
    }

    fun getSelectedString(): MutableList<String> {
        val selectedCategory = mutableListOf<String>()
        mData.forEach {
            it.category?.forEach { cat ->
                if (cat.isChecked == true && cat.id.isNullOrEmpty().not()) {
                    selectedCategory.add(cat.id!!)
                }
            }
        }
        return selectedCategory
    }
}
