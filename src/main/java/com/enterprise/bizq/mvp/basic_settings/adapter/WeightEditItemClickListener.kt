/*
 * Callback for a delete click on a price-band row, given that row's position.
 */
package com.enterprise.bizq.mvp.basic_settings.adapter

import android.view.View

interface WeightEditItemClickListener {
    fun weightEditItemClicked(view: View, position: Int)
}
