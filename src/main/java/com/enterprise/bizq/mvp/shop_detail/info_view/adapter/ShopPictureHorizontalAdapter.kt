package com.enterprise.bizq.mvp.shop_detail.info_view.adapter

import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AlertUtil

/**
 * A shop's pictures in one row of a shop card. A tap opens all of them in the picture viewer,
 * starting at the tapped one.
 */
class ShopPictureHorizontalAdapter(private val supportFragmentManager: FragmentManager) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image_horizontal) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        val iv = helper.getView<ImageView>(R.id.imageview)
        item?.let {
            iv.loadUrl(it, scaleType = ImageView.ScaleType.CENTER_CROP)
        }
        iv.setSafeOnClickListener {
            AlertUtil.showPictures(supportFragmentManager, data, helper.layoutPosition)
        }
    }
}
