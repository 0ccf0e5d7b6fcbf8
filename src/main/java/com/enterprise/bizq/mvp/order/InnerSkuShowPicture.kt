/*
 * On click, opens the SKU's image in a picture viewer, and nothing happens when the SKU info or
 * its image is null. The adapter's context must be a FragmentActivity, because its fragment
 * manager hosts the viewer.
 */
package com.enterprise.bizq.mvp.order

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.utils.AlertUtil

class InnerSkuShowPicture(
    private val bean: SkuOrderModel,
    private val adapter: VDetailOrderActivity.InnerSkuAdapter,
) : (View) -> Unit {
    override fun invoke(it: View) {
        bean.skuInfo?.skuImage?.let { pic ->
            AlertUtil.showPictures((adapter.mContext as FragmentActivity).supportFragmentManager, listOf(pic))
        }
    }
}
