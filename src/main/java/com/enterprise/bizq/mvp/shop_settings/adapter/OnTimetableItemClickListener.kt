/*
 * Callbacks from a timetable row: one for the checkbox and one for each of its four time fields.
 * Each gets the tapped view and the row's bound position.
 */
package com.enterprise.bizq.mvp.shop_settings.adapter

import android.view.View

interface OnTimetableItemClickListener {
    fun timeTableItemCheckboxClicked(checkedView: View, position: Int)
    fun timeTableItem1Clicked(timeTv: View, position: Int)
    fun timeTableItem2Clicked(timeTv: View, position: Int)
    fun timeTableItem3Clicked(timeTv: View, position: Int)
    fun timeTableItem4Clicked(timeTv: View, position: Int)
}
