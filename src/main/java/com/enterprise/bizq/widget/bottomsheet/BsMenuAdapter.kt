/*
 * Binds each BsMenuModel into an item_bs_menu row. The icon comes from the model's drawable
 * resource id and the title from its text.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.tools.loadDrawable

class BsMenuAdapter : BaseQuickAdapter<BsMenuModel, BaseViewHolder>(R.layout.item_bs_menu) {
    override fun convert(helper: BaseViewHolder, item: BsMenuModel?) {
        val image = helper.getView<ImageView>(R.id.imageview)
        val title = helper.getView<TextView>(R.id.tv_title)
        // A null item leaves the recycled row's icon and title unchanged.
        item?.also {
            image.loadDrawable(it.img)
            title.text = it.title
        }
    }
}
