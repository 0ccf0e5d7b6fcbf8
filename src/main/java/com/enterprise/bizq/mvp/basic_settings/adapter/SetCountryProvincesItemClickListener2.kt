/*
 * Callbacks from the continent list carrying the affected row's country list and the new checked
 * state.
 */
package com.enterprise.bizq.mvp.basic_settings.adapter

import android.view.View
import com.enterprise.bizq.bean.AreaModel

interface SetCountryProvincesItemClickListener2 {
    fun setProvincesItemChecked(view: View, position: Int, subList: List<AreaModel>, checked: Boolean)
    fun setCountryItemChecked(view: View, position: Int, subList: List<AreaModel>, checked: Boolean)
}
