// Stand-in for kizitonwose CalendarView 1.0 (com.github.kizitonwose:CalendarView), the YearMonth
// extension properties next and previous.
package com.kizitonwose.calendarview.utils

import java.time.YearMonth

val YearMonth.next: YearMonth
    get() = this.plusMonths(1)

val YearMonth.previous: YearMonth
    get() = this.minusMonths(1)
