// Stand-in for OneCalendarView (com.github.MorochoRochaDarwin:OneCalendarView), class Day: the date
// of one cell of the month grid.
package com.darwindeveloper.onecalendar.clases;

import java.util.Date;

public class Day {
    private final Date date;

    public Day(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
