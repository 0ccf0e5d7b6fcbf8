/*
 * Shows each owner entry as one small image: the shop logo when the entry is a shop owner,
 * otherwise the user's head image.
 */
package com.enterprise.bizq.mvp.product_manage.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.bean.SizeImage
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.loadUserHeadImg

class AccountBlockShareAdapter : BaseQuickAdapter<OwnerModel, BaseViewHolder>(R.layout.item_image_block_share_account) {
    override fun convert(helper: BaseViewHolder, item: OwnerModel?) {
        val imageView = helper.getView<ImageView>(R.id.imageview)
        if (item != null && item.isOwnerShop) {
            imageView.loadShopLogo(item.logo, SizeImage.SMALL)
        } else {
            // A null item also takes this branch, so the head-image loader receives null.
            imageView.loadUserHeadImg(item?.headImg, SizeImage.SMALL)
        }
    }
}
