// Stand-in for kizitonwose CalendarView 1.0 (com.github.kizitonwose:CalendarView), enum DayOwner:
// which month a cell's date belongs to, seen from the month being shown.
package com.kizitonwose.calendarview.model

enum class DayOwner {
    PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH
}
