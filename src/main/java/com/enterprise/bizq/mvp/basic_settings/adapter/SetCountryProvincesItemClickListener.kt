/*
 * Callback pair reporting a clicked view and its position in a list.
 */
package com.enterprise.bizq.mvp.basic_settings.adapter

import android.view.View

interface SetCountryProvincesItemClickListener {
    fun setProvincesItemChecked(view: View, position: Int)
    fun setCountryItemChecked(view: View, position: Int)
}
