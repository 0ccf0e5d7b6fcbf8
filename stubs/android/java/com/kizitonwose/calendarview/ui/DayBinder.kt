// Stand-in for kizitonwose CalendarView 1.0 (com.github.kizitonwose:CalendarView), interface
// DayBinder: makes a container for a day cell view and fills it for a day.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}
