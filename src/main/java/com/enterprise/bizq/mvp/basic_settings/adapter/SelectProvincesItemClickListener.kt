/*
 * Callback raised when a province check box changes state.
 */
package com.enterprise.bizq.mvp.basic_settings.adapter

import android.view.View

interface SelectProvincesItemClickListener {
    fun SelectProvincesItemChecked(view: View,position:Int,checked:Boolean)
}
