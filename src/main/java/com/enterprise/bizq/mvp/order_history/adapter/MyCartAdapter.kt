package com.enterprise.bizq.mvp.order_history.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.cart.VCartActivity
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.toDateOrEmpty
import com.enterprise.bizq.tools.toMoneyOrZero

/**
 * My carts, one row per shop, in the order row layout without order number, status or carrier. A
 * row opens that shop's cart.
 */
class MyCartAdapter : BaseQuickAdapter<CartModel, BaseViewHolder>(R.layout.fragment_order_history) {
    override fun convert(helper: BaseViewHolder, item: CartModel?) {
        helper.getView<View>(R.id.iv_new_order).visibility = View.GONE
        helper.getView<View>(R.id.tv_num_order).visibility = View.GONE
        helper.getView<View>(R.id.ly_status_order).visibility = View.GONE
        helper.getView<View>(R.id.ly_transport).visibility = View.GONE
        val rcvProducts: RecyclerView = helper.getView(R.id.rcv_products)
        item?.run {
            helper.getView<ImageView>(R.id.iv_shop_seller).loadShopLogo(shop?.logo)
            helper.getView<TextView>(R.id.tv_name_shop_seller).text = shop?.name
            helper.getView<TextView>(R.id.tv_date).text = createdAt.toDateOrEmpty(formatOutput = "HH:mm dd-MM-yyyy")

            val productPurchasedAdapter = ProductPurchasedAdapter()
            rcvProducts.adapter = productPurchasedAdapter
            productPurchasedAdapter.setNewData(items?.mapNotNull { it.sku?.skuImage } ?: emptyList())

            // Totals are worked out from the lines, as the cart screen does.
            helper.getView<TextView>(R.id.tv_pcs).text = "${items.orEmpty().sumOf { it.quantity }} PCS"
            helper.getView<TextView>(R.id.tv_amount).text =
                items.orEmpty().sumOf { it.calculateTotalAmount() }.toMoneyOrZero()

            helper.getView<View>(R.id.view_click).setOnClickListener {
                mContext.startActivity(Intent(mContext, VCartActivity::class.java).apply {
                    putExtra("INTENT_SHOP_ID", shopId)
                })
            }
        }
    }
}
