/*
 * Pushes the activity's current level prices, cost, stock and weight into the SKU adapter. It
 * either overwrites every SKU or fills only the blank fields.
 */
package com.enterprise.bizq.mvp.product_create

import com.enterprise.bizq.mvp.product_create.model.Prices

class SkuFillToggleListener(private val activity: VCreateProductActivity) : (Boolean) -> Unit {
    override fun invoke(replaceAll: Boolean) {
        // Both branches pass the same four values, and only the adapter method chosen differs.
        if (replaceAll) {
            activity.skuAdapter.replaceAll(
                Prices(activity.priceAdapter.levelPrice), activity.creationManager.cost,
                activity.creationManager.stock, activity.creationManager.weight
            )
        } else {
            activity.skuAdapter.fillEmptyFields(
                Prices(activity.priceAdapter.levelPrice), activity.creationManager.cost,
                activity.creationManager.stock, activity.creationManager.weight
            )
        }
    }
}
