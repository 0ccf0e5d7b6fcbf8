// Stand-in for kizitonwose CalendarView 1.0 (com.github.kizitonwose:CalendarView), interface
// MonthHeaderFooterBinder: makes a container for a month header view and fills it for a month.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarMonth

interface MonthHeaderFooterBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, month: CalendarMonth)
}
