/*
 * Lists attribute values that the user toggles on and off by tapping. Each tap flips isChecked on
 * the bound model itself, so the owner reads the selection straight from the data list. The view
 * is restyled in place without notifying the adapter.
 */
package com.enterprise.bizq.mvp.attribute.new_atribute_product.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.AttributeContentModel

class AttributeCreatorContentAdapter : BaseQuickAdapter<AttributeContentModel, BaseViewHolder>(R.layout.item_attribute_create_content) {

    override fun convert(helper: BaseViewHolder, item: AttributeContentModel?) {
        val tv_item = helper.getView<TextView>(R.id.tv_item)

        item?.let { model ->
            tv_item.text = model.name
            setTextColor(model.isChecked, tv_item)

            // The listener captures this model and TextView, and each rebind replaces it, so a
            // recycled row toggles only its current item.
            helper.itemView.setOnClickListener {
                model.isChecked = !model.isChecked
                setTextColor(model.isChecked, tv_item)
            }

        }
    }

    /**
     * Selected state and text colour are set together, so a checked row shows white text and an
     * unchecked row shows black.
     */
    private fun setTextColor(isChecked: Boolean, textView: TextView) {
        textView.isSelected = isChecked
        textView.setTextColor(if (isChecked) Color.WHITE else Color.BLACK)
    }
}
