/*
 * Shows a plain list of strings, each with a delete icon that removes that entry from the
 * adapter's own data. The owner reads what remains from the data list.
 */
package com.enterprise.bizq.mvp.attribute.new_atribute_product.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R

class AttributeCreatorContentNewAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_attribute_create_content_new) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        val tv_item: TextView = helper.getView(R.id.tv_item)
        val iv_delete: ImageView = helper.getView(R.id.iv_delete)

        item?.let {
            tv_item.text = it
            iv_delete.setOnClickListener {
                // The position is read at click time, so after earlier removals the row still
                // deletes its current entry.
                remove(helper.layoutPosition)
            }
        }
    }
}
