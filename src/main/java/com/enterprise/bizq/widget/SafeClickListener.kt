/*
 * Wraps a click lambda and drops any tap that comes within the interval after the last accepted
 * tap, timed with elapsedRealtime.
 */
package com.enterprise.bizq.widget

import android.os.SystemClock
import android.view.View

/**
 * Ignores clicks that follow the previous one within [defaultInterval] milliseconds.
 */
class SafeClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        // Only accepted taps move lastTimeClicked, so repeated rapid tapping doesn't extend the
        // blocked window.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
