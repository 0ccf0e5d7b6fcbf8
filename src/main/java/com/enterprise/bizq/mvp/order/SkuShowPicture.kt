/*
 * On click, shows the order's first product picture in a picture viewer, and a null or empty
 * picture list does nothing. The adapter's context must be a FragmentActivity for the cast to
 * succeed.
 */
package com.enterprise.bizq.mvp.order

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.enterprise.bizq.mvp.order.model.OrderDetailModel
import com.enterprise.bizq.utils.AlertUtil

class SkuShowPicture(
    private val bean: OrderDetailModel,
    private val adapter: VDetailOrderActivity.SkuAdapter,
) : (View) -> Unit {
    override fun invoke(it: View) {
        bean.productPictures?.getOrNull(0)?.let { pic ->
            AlertUtil.showPictures((adapter.mContext as FragmentActivity).supportFragmentManager, listOf(pic))
        }
    }
}
