/*
 * Shows image URLs center-cropped, and shows at most three of them while the full list stays in
 * the adapter.
 */
package com.enterprise.bizq.mvp.shop_settings.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.tools.loadUrl

class PicturesAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_images) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        val iv = helper.getView<ImageView>(R.id.imageView)
        item?.let {
            iv.loadUrl(url = it, scaleType = ImageView.ScaleType.CENTER_CROP)
        }
    }

    //为了显示，最多显示三个图片
    override fun getItemCount(): Int {
        // With 5 URLs this reports 3, so only the first three are bound; below 3 the base
        // adapter's count is used.
        return if (mData.size < 3) {
            super.getItemCount()
        } else {
            3
        }
    }

}
