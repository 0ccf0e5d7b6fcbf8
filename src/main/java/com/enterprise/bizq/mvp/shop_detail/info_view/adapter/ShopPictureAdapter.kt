package com.enterprise.bizq.mvp.shop_detail.info_view.adapter

import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.tools.loadUrl

/**
 * Pictures of a shop on its info tab. A tap is left to the screen's item click listener, which
 * opens the whole list in the picture viewer.
 */
class ShopPictureAdapter(supportFragmentManager: FragmentManager) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_images) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        val iv = helper.getView<ImageView>(R.id.imageView)
        item?.let {
            iv.loadUrl(it, scaleType = ImageView.ScaleType.CENTER_CROP)
        }
    }
}
