/*
 * Shows each Listable item as a single text row whose text is whatever the item's getTitleItem
 * returns for the adapter's context.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.Listable

class ListAdapter<T : Listable> : BaseQuickAdapter<T, BaseViewHolder>(R.layout.bs_item_list) {
    override fun convert(helper: BaseViewHolder, item: T) {
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        tvTitle.text = item.getTitleItem(mContext)
    }
}
