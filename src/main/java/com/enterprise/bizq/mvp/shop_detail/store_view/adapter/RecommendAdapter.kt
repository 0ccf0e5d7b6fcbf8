/*
 * Binds recommended product rows with the first picture, name, serial number and level1 price
 * formatted by toMoneyOrZero. A booking tag appears only when the product is both available and
 * needs booking. The price line reads hidePrice from the shared BQShopAccess and masks the amount
 * when it is true.
 */
package com.enterprise.bizq.mvp.shop_detail.store_view.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.mvp.shop_detail.store_view.BQShopAccess
import com.enterprise.bizq.tools.loadCornersImg
import com.enterprise.bizq.tools.toHidePrice
import com.enterprise.bizq.tools.toMoneyOrZero

/**
 * bqShopAccess is mutable, but a new value only affects rows bound after the assignment. Rows
 * already on screen keep their price text until they are rebound, for example after
 * notifyDataSetChanged.
 */
class RecommendAdapter(
    var bqShopAccess: BQShopAccess
) : BaseQuickAdapter<DetailMerchantBean, BaseViewHolder>(R.layout.item_merchant_product) {

    override fun convert(helper: BaseViewHolder, item: DetailMerchantBean?) {
        val productImage = helper.getView<ImageView>(R.id.iv_product)
        val nameView = helper.getView<TextView>(R.id.tv_name)
        val snView = helper.getView<TextView>(R.id.tv_sn)
        val priceView = helper.getView<TextView>(R.id.tv_price)
        val tagView = helper.getView<TextView>(R.id.tv_tag)

        item?.let { bean ->
            productImage.loadCornersImg(
                url = bean.pictures?.getOrNull(0)
            )
            // Null flags count as false. The empty string then serves as the signal to hide the
            // tag view.
            val tvTag =
                if (bean.isAvailable == true && bean.needBook == true) mContext.getString(R.string.tv_product_info_to_book) else ""

            tagView.visibility = if (tvTag.isEmpty()) View.GONE else View.VISIBLE
            tagView.text = tvTag

            nameView.text = bean.name
            snView.text = bean.serialNumber

            // A null anywhere along the priceInfo chain reaches toMoneyOrZero as null instead of
            // throwing.
            val price = bean.priceInfo?.level1?.price.toMoneyOrZero()
            priceView.text =
                getSpannable(price, bqShopAccess.hidePrice)
        }
    }

    /**
     * Builds the localized "from" text, a space, then the price, masked with toHidePrice when
     * hidePrice is true.
     */
    private fun getSpannable(price: String, hidePrice: Boolean): SpannableString {
        val fromStr = mContext.getString(R.string.from)
        val lastIndex = fromStr.length
        val spannableString =
            SpannableString(
                fromStr + " " + if (hidePrice) {
                    price.toHidePrice()
                } else {
                    price
                }
            )
        // The span runs from 0 up to fromStr.length, so only the prefix is colored and the space
        // and price keep the default color. For a four-character prefix, the span covers indices 0
        // to 4.
        spannableString.setSpan(
            ForegroundColorSpan(
                mContext.resources.getColor(
                    R.color.bg_checked_filter,
                    null
                )
            ),
            0,
            lastIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }
}
