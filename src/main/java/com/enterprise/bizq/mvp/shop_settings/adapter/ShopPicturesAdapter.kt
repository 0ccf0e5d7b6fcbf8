/*
 * Shows each shop picture URL center-cropped with a delete icon, and that icon removes its entry
 * from the adapter's own data.
 */
package com.enterprise.bizq.mvp.shop_settings.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener

class ShopPicturesAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pictures_shop) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        val im = helper.getView<ImageView>(R.id.imageview)
        val iv = helper.getView<ImageView>(R.id.iv_delete)
        im.loadUrl(item, scaleType = ImageView.ScaleType.CENTER_CROP)
        iv.setSafeOnClickListener {
            // The position is read when the icon is tapped, not when the row is bound, so it
            // reflects earlier removals. BaseQuickAdapter's remove drops the item and notifies the
            // list.
            remove(helper.layoutPosition)
        }

    }


}
