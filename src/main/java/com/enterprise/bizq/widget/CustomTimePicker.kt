package com.enterprise.bizq.widget

import android.app.TimePickerDialog
import android.content.Context
import android.widget.TimePicker

/**
 * Time picker dialog that keeps the chosen time between the bounds given with setMin and setMax:
 * a time turned outside them is turned back to the bound.
 */
class CustomTimePicker(
    context: Context,
    listener: TimePickerDialog.OnTimeSetListener,
    hourOfDay: Int,
    minute: Int,
    is24HourView: Boolean
) : TimePickerDialog(context, listener, hourOfDay, minute, is24HourView) {

    // Bounds in minutes of the day
    private var minTime = 0
    private var maxTime = 24 * 60 - 1

    fun setMin(hour: Int, minute: Int) {
        minTime = hour * 60 + minute
    }

    fun setMax(hour: Int, minute: Int) {
        maxTime = hour * 60 + minute
    }

    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        super.onTimeChanged(view, hourOfDay, minute)
        val time = hourOfDay * 60 + minute
        val bounded = time.coerceIn(minTime, maxOf(minTime, maxTime))
        if (bounded != time) updateTime(bounded / 60, bounded % 60)
    }
}
