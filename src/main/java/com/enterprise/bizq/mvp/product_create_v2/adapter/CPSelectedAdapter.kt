/*
 * Lists strings as text chips, each with a delete icon that removes its row and then passes that
 * position to the listener.
 */
package com.enterprise.bizq.mvp.product_create_v2.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R

class CPSelectedAdapter(val listener:((position:Int)->Unit))
    :BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cp_selected) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        val position  = helper.layoutPosition
        val tvItem = helper.getView<TextView>(R.id.tv_item)
        val ivDelete = helper.getView<ImageView>(R.id.iv_delete)
        item?.let {
            tvItem.text = item
            ivDelete.setOnClickListener {
                // position was read when the row was bound, not when the icon is tapped.
                remove(position)
                listener.invoke(position)
            }
        }
    }
}
