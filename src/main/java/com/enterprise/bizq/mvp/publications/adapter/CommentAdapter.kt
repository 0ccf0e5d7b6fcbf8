/*
 * Binds comments into a short preview list showing the author, an optional reply target and the
 * text, and never shows more than three rows.
 */
package com.enterprise.bizq.mvp.publications.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.publications.model.CommentModel

class CommentAdapter : BaseQuickAdapter<CommentModel, BaseViewHolder>(R.layout.item_comment) {

    override fun convert(helper: BaseViewHolder, item: CommentModel?) {

        val tvUser = helper.getView<TextView>(R.id.tv_user)
        val tvComment = helper.getView<TextView>(R.id.tv_comment)

        item?.also {
            // With a reply target the label reads as the author name, a space, then "@" and the
            // target name; otherwise it is just the author name.
            tvUser.text = if (it.toOperator?.name != null) {
                "${it.operator?.name} @${it.toOperator?.name}"
            } else {
                it.operator?.name
            }

            tvComment.text = it.content ?: ""
        }

    }

    override fun getItemCount(): Int {
        // Caps the row count: 2 comments give 2 rows and 5 give 3, so later items stay in data but
        // are not shown.
        return when (data.size) {
            in 0..3 -> data.size
            else -> 3
        }
    }

}
