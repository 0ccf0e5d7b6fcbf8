/*
 * Shows parent categories as rows with an icon and a title, and highlights the one whose model
 * isSelected flag is set. setSelected keeps at most one selected model and rebinds every row so
 * the highlight moves.
 */
package com.enterprise.bizq.mvp.category_new.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.tools.loadDrawable

class ParentCategoryAdapter : BaseQuickAdapter<ParentCategoryModel, BaseViewHolder>(R.layout.item_parent_category) {

    override fun convert(helper: BaseViewHolder, item: ParentCategoryModel?) {
        val root = helper.getView<LinearLayout>(R.id.root)
        val ivAvatar = helper.getView<ImageView>(R.id.imageview)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)

        item?.apply {
            // The background is cleared to null when the row is not selected, so a recycled view
            // does not keep the previous row's highlight.
            root.background = if (isSelected) {
                ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_category_selected, null)
            } else {
                null
            }
            ivAvatar.loadDrawable()
            tvTitle.text = name
        }
    }

    /**
     * Marks only the model at position as selected and clears all the others. A position outside
     * the list, for example -1, leaves nothing selected.
     */
    fun setSelected(position: Int) {
        data.forEachIndexed { index, parentCategoryModel ->
            parentCategoryModel.isSelected = index == position
        }
        notifyDataSetChanged()
    }
}
