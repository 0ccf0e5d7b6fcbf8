// Stand-in for kizitonwose CalendarView 1.0 (com.github.kizitonwose:CalendarView), class
// CalendarDay: one cell of a month grid.
package com.kizitonwose.calendarview.model

import java.time.LocalDate

data class CalendarDay(val date: LocalDate, val owner: DayOwner)
