/*
 * Reports a click on a province row as its view and position.
 */
package com.enterprise.bizq.mvp.basic_settings.adapter

import android.view.View

interface SetProvincesItemClickListener {
    fun setProvincesItemChecked(view: View, position: Int)
}
