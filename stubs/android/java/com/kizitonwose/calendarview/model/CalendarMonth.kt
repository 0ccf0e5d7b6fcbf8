// Stand-in for kizitonwose CalendarView 1.0 (com.github.kizitonwose:CalendarView), class
// CalendarMonth: a month and its grid of week rows.
package com.kizitonwose.calendarview.model

import java.time.YearMonth

data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>)
