/*
 * Binds each OptionBean to one item_chat_option cell, drawing the icon from its drawable resource
 * id and setting the title text. It expects a non-null item, because the not-null assertion throws
 * otherwise.
 */
package com.enterprise.bizq.mvp.chat_new.bottom_menu.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.chat_new.bottom_menu.OptionMenuFragment
import com.enterprise.bizq.tools.loadDrawable

class OptionAdapter :
    BaseQuickAdapter<OptionMenuFragment.OptionBean, BaseViewHolder>(R.layout.item_chat_option) {

    override fun convert(helper: BaseViewHolder, item: OptionMenuFragment.OptionBean?) {
        val ivIcon = helper.getView<ImageView>(R.id.iv_item)
        val tvName = helper.getView<TextView>(R.id.tv_item)

        ivIcon.loadDrawable(item?.image!!)
        tvName.text = item.name
    }
}
