/*
 * Binds each string label into a single text view.
 */
package com.enterprise.bizq.mvp.contact.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R

class LabelAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_contac_label) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        // For a null item the text is not updated, so a recycled view keeps its old label.
        item?.let { tvName.text = item }
    }


}
