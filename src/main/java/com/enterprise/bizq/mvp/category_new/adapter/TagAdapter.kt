/*
 * Lists tags with their name and formatted creation date. In select mode each row also has a
 * checkbox. The checkbox writes its state into the model's isSelected, and binding reads that flag
 * back, so checks survive scrolling. The option button opens VCreateTagActivity with the row's tag
 * attached as a Serializable extra.
 */
package com.enterprise.bizq.mvp.category_new.adapter

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.category_new.VCreateTagActivity
import com.enterprise.bizq.mvp.category_new.model.BQTagModel
import com.enterprise.bizq.tools.toDateOrEmpty

import java.io.Serializable

/**
 * isModeSelect is fixed at construction and decides whether checkboxes are shown for every row.
 */
class TagAdapter(private val isModeSelect: Boolean = false) : BaseQuickAdapter<BQTagModel, BaseViewHolder>(R.layout.item_tag) {

    override fun convert(helper: BaseViewHolder, item: BQTagModel?) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val tvOpt1 = helper.getView<TextView>(R.id.tv_opt1)
        val checkBox = helper.getView<CheckBox>(R.id.cb_item)

        checkBox.visibility = if (isModeSelect) View.VISIBLE else View.GONE

        item?.apply {
            tvName.text = name
            tvDate.text = createdAt.toDateOrEmpty()
            // The checked state is restored from the model because views are recycled.
            checkBox.isChecked = isSelected

            tvOpt1.setOnClickListener {
                val intent = Intent(mContext, VCreateTagActivity::class.java)
                // The tag is passed under the "INTENT_TAG" key, which the opened activity reads to
                // get the tag.
                intent.putExtra("INTENT_TAG", this as Serializable)
                mContext.startActivity(intent)
            }

            checkBox.setOnClickListener {
                // Only user clicks update the model. Setting isChecked during binding does not
                // trigger this listener.
                isSelected = checkBox.isChecked
            }
        }
    }

}
