/*
 * Shows each order detail item as a row with its first product picture and an imported label
 * driven by its isWarehouse flag; setImportedProduct changes that flag on one stored item and
 * rebinds only that row.
 */
package com.enterprise.bizq.mvp.order_import.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.order.model.OrderDetailModel
import com.enterprise.bizq.tools.loadUrl

class SpuAdapter : BaseQuickAdapter<OrderDetailModel, BaseViewHolder>(R.layout.item_import_product) {

    override fun convert(helper: BaseViewHolder, item: OrderDetailModel?) {
        val imageView: ImageView = helper.getView(R.id.iv_spu)
        val tvStatus: TextView = helper.getView(R.id.tv_status)
        if (item != null) {
            // A null or empty picture list passes null to loadUrl instead of throwing.
            imageView.loadUrl(item.productPictures?.getOrNull(0))
            if (item.isWarehouse) {
                tvStatus.visibility = View.VISIBLE
                tvStatus.text = mContext.getString(R.string.imported)
            } else {
                // Hiding the label here matters because a recycled row may still show it from an
                // earlier item.
                tvStatus.visibility = View.GONE
            }
        }
    }

    fun setImportedProduct(isImported: Boolean, productPosition: Int) {
        getItem(productPosition)?.isWarehouse = isImported
        notifyItemChanged(productPosition)
    }
}
