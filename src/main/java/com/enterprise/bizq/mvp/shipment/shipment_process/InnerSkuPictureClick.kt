/*
 * Opens the SKU's image in the picture viewer through the adapter's host activity, and returns
 * without doing anything when the SKU has no image.
 */
package com.enterprise.bizq.mvp.shipment.shipment_process

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.utils.AlertUtil

internal class InnerSkuPictureClick(
    private val bean: SkuOrderModel, private val adapter: VShipmentDetailActivity.InnerSkuAdapter
) : (View) -> Unit {
    override fun invoke(view: View) {
        val skuImage = bean.skuInfo?.skuImage ?: return
        // Requires the adapter's context to be a FragmentActivity, otherwise this cast throws.
        val context = adapter.mContext as FragmentActivity
        AlertUtil.showPictures(context.supportFragmentManager, listOf(skuImage))
    }
}
