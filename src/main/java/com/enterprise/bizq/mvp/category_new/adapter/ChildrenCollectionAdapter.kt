/*
 * Binds collection rows with the item's name and first picture, showing an arrow for every item
 * whose isLeaf is not true, null included.
 */
package com.enterprise.bizq.mvp.category_new.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.category_new.model.ShopCollectionModel
import com.enterprise.bizq.tools.loadUrl

class ChildrenCollectionAdapter : BaseQuickAdapter<ShopCollectionModel, BaseViewHolder>(R.layout.item_children_collection) {

    override fun convert(helper: BaseViewHolder, item: ShopCollectionModel?) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val ivArrow = helper.getView<ImageView>(R.id.iv_arrow)
        val ivPicture = helper.getView<ImageView>(R.id.iv_picture)
        item?.run {
            if(isLeaf == true) {
                ivArrow.visibility = View.GONE
            } else {
                ivArrow.visibility = View.VISIBLE
            }
            tvName.text = name
            // getOrNull(0) avoids an index exception when the pictures list is empty.
            ivPicture.loadUrl(pictures.getOrNull(0))
        }

    }

}
