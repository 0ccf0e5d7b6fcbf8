// Stand-in for kizitonwose CalendarView 1.0 (com.github.kizitonwose:CalendarView), class
// ViewContainer: holds the views of one day cell or month header, made by a binder's create.
package com.kizitonwose.calendarview.ui

import android.view.View

open class ViewContainer(val view: View)
