/*
 * Shows attribute values as read-only chips with their nameLanguage text. It reuses the
 * selected-item layout but hides its delete icon.
 */
package com.enterprise.bizq.mvp.product_create_v2.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeModel

class CpVariantChildrenAdapter : BaseQuickAdapter<BQAttributeModel, BaseViewHolder>(R.layout.item_cp_selected) {
    override fun convert(helper: BaseViewHolder, item: BQAttributeModel?) {
        val tvItem = helper.getView<TextView>(R.id.tv_item)
        val ivDelete = helper.getView<ImageView>(R.id.iv_delete)
        // Hidden on every bind before the null check, so no row of this adapter shows the icon.
        ivDelete.visibility = View.GONE
        item?.let {
            tvItem.text = item.nameLanguage
        }
    }
}
