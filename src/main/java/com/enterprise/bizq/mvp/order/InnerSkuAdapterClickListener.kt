/*
 * Forwards a view click to the SKU adapter's onSkuClick, passing the activity, text view, row
 * position and model fixed at construction, along with the clicked view.
 */
package com.enterprise.bizq.mvp.order

import android.view.View
import android.widget.TextView

import com.enterprise.bizq.mvp.order.model.SkuOrderModel

class InnerSkuAdapterClickListener(
    private val adapter: VDetailOrderActivity.InnerSkuAdapter,
    private val activity: VDetailOrderActivity,
    private val textView: TextView,
    private val position: Int,
    private val model: SkuOrderModel,
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onSkuClick(activity, textView, position, model, v)
    }
}
