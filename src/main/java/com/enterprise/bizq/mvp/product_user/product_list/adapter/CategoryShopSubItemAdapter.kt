/*
 * Binds one child category to a checkable text view that shows its localized name; a tap flips
 * both the view and the model's isChecked.
 */
package com.enterprise.bizq.mvp.product_user.product_list.adapter

import android.widget.CheckedTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R

class CategoryShopSubItemAdapter: BaseQuickAdapter<ShopCategoryModel, BaseViewHolder>(R.layout.item_shop_sub_category_filter) {

    override fun convert(helper: BaseViewHolder, item: ShopCategoryModel?) {
        val cbTitle: CheckedTextView = helper.getView(R.id.ctv_title)
        if (item != null) {
            cbTitle.text = item.languageName
            cbTitle.isChecked = item.isChecked
            cbTitle.setOnClickListener {
                // The model is updated too, because convert reads item.isChecked back on rebinding
                // and the parent adapter reads it for selection.
                val checked = cbTitle.isChecked.not()
                cbTitle.isChecked = checked
                item.isChecked = checked
            }
        }
    }
}
