/*
 * Loads each picture string of a shipment into an image view with rounded corners. A null item
 * leaves the view untouched, so a recycled view can keep its old image.
 */
package com.enterprise.bizq.mvp.order_history.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.tools.loadCornersImg

class ProductPurchasedAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image_order_history) {
  override fun convert(helper: BaseViewHolder, item: String?) {
    val imageview: ImageView = helper.getView(R.id.imageview)
    if (item != null) {
      imageview.loadCornersImg(item)
    }
  }
}
