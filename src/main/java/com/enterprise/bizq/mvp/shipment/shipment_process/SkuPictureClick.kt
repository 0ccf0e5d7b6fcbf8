/*
 * Shows the order's first product picture in the picture viewer. A null or empty picture list
 * makes it return without doing anything.
 */
package com.enterprise.bizq.mvp.shipment.shipment_process

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.enterprise.bizq.mvp.order.model.OrderDetailModel
import com.enterprise.bizq.utils.AlertUtil

internal class SkuPictureClick(
    private val bean: OrderDetailModel,
    private val adapter: VShipmentDetailActivity.SkuAdapter
) : (View) -> Unit {
    override fun invoke(view: View) {
        val productPictures = bean.productPictures?.getOrNull(0) ?: return
        // Requires the adapter's context to be a FragmentActivity, otherwise this cast throws.
        val context = adapter.mContext as FragmentActivity
        AlertUtil.showPictures(
            context.supportFragmentManager, listOf(productPictures)
        )
    }
}
