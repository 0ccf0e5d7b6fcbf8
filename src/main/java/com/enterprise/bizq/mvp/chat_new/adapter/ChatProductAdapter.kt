/*
 * Binds product rows in chat, showing the first picture, a status label, the price and the name.
 * When the first SKU has no price info, the price becomes a red prompt that opens the shop detail
 * page for shopId. Otherwise the product's level1 price is shown and the click is cleared. Each
 * branch sets the label text, price text, colour and click listener, so recycled rows carry
 * nothing over.
 */
package com.enterprise.bizq.mvp.chat_new.adapter

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.toMoneyOrZero

class ChatProductAdapter(private val shopId: String) : BaseQuickAdapter<DetailMerchantBean, BaseViewHolder>(R.layout.item_product_chat) {
    override fun convert(helper: BaseViewHolder, item: DetailMerchantBean?) {
        val ivTitle = helper.getView<ImageView>(R.id.iv_product)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val tvProductName = helper.getView<TextView>(R.id.tv_name)
        val tvLabel = helper.getView<TextView>(R.id.tv_label)
        item?.let {
            // Unavailable takes precedence over needing a booking. The explicit comparisons treat
            // null as neither, which leaves the label empty.
            if (item.isAvailable == false) {
                tvLabel.text = mContext.getString(R.string.tv_info_unavailable)
            } else if (item.needBook == true) {
                tvLabel.text = mContext.getString(R.string.tv_product_info_to_book)
            }else{
                tvLabel.text = ""
            }
            // An empty label is removed from the layout rather than left blank.
            tvLabel.visibility = if (tvLabel.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            ivTitle.loadUrl(item.pictures?.getOrNull(0),
                placeholder = R.color.white,
                scaleType = ImageView.ScaleType.CENTER_CROP)
            // Only the first SKU's priceInfo decides whether a price is shown. The text itself
            // comes from the product's own priceInfo below.
            val price = item.skus?.getOrNull(0)?.priceInfo
            if (price == null) {
                tvPrice.text = mContext.getString(R.string.tv_btn_no_permission_price_press_here)
                tvPrice.setTextColor(Color.RED)
                tvPrice.setOnClickListener {
                    // With an empty shopId the prompt stays clickable but does nothing.
                    if (shopId.isNotEmpty()) {
                        val intent = Intent(mContext, VShopDetailActivity::class.java)
                        intent.putExtra("INTENT_SHOP_ID", shopId)
                        mContext.startActivity(intent)
                    }
                }
            } else {
                tvPrice.text = item.priceInfo?.level1?.price.toMoneyOrZero()
                tvPrice.setTextColor(mContext.resources.getColor(R.color.text_dark, null))
                tvPrice.setOnClickListener(null)
            }
            tvProductName.text = item.name
        }
    }
}
