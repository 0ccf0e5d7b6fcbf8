/*
 * Callbacks for a ship row: a plain row click, and a check change that comes with the updated
 * list.
 */
package com.enterprise.bizq.mvp.basic_settings.adapter

import android.view.View
import com.enterprise.bizq.mvp.basic_settings.model.Ship

interface ShippingItemClickListener {
    fun ShippingItemClicked(view: View?, position: Int)

    fun ShippingItemChecked(view: View?, position: Int, mItemData: List<Ship>)
}
