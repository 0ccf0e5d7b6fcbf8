/*
 * Lists category history entries as "catId | name" chips that toggle a selected look when tapped.
 * Each tap flips the model's isSelected, repaints the chip at once and hands the item to the
 * single listener registered through setOnClickListener.
 */
package com.enterprise.bizq.mvp.category_new.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.category_new.model.CategoryHistoryModel

class HistoryCategoryAdapter : BaseQuickAdapter<CategoryHistoryModel, BaseViewHolder>(R.layout.item_history_category) {

    private var onClickListener: ((CategoryHistoryModel) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: CategoryHistoryModel?) {
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val ivDelete = helper.getView<ImageView>(R.id.iv_delete)

        // The row is bound only when the item and its children exist. The title and id come from
        // children, but the selection flag lives on the item itself.
        item?.children?.apply {
            tvTitle.text = "${catId} | $name"
            setViewSelected(item.isSelected, tvTitle)

            helper.itemView.setOnClickListener {
                // Selection is toggled and repainted locally without notifying the adapter. The
                // next bind restores the look from isSelected.
                item.isSelected = !item.isSelected
                setViewSelected(item.isSelected, tvTitle)
                onClickListener?.invoke(item)
            }
        }
    }

    /**
     * A selected chip gets the selected background with white text; an unselected chip gets the
     * filter background with the dark text color.
     */
    private fun setViewSelected(isSelected: Boolean, tvTitle: TextView) {
        tvTitle.background = ResourcesCompat.getDrawable(mContext.resources, if (isSelected) R.drawable.bg_btn_selected else R.drawable.bg_filter, null)
        tvTitle.setTextColor(if (isSelected) Color.WHITE else ResourcesCompat.getColor(mContext.resources, R.color.text_dark, null))
    }

    fun setOnClickListener(listener: (CategoryHistoryModel) -> Unit) {
        onClickListener = listener
    }
}
