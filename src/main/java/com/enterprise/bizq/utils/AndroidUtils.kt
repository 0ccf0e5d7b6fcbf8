/*
 * Small screen and time helpers: dp-to-pixel and pixel-to-dp conversion, an elapsed-time check, a
 * localized "time left until" text, screen size in dp, and the larger of two sizes. dp() caches
 * the display density in a field the first time it gets a context.
 */
package com.enterprise.bizq.utils

import android.content.Context
import android.content.res.Resources
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import com.enterprise.bizq.R
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.roundToInt

object AndroidUtils {

    /**
     * A value of 1f also means "not read yet", so on a density-1 screen the density is read again
     * on every dp() call.
     */
    private var density = 1f

    fun dp(value: Float, context: Context): Int {
        if (density == 1f) {
            checkDisplaySize(context)
        }

        if (value == 0f) return 0

        // Rounds up: with density 2.75, 3dp gives 8.25, which returns 9.
        return ceil((density * value).toDouble()).toInt()

    }

    fun pxToDp(px: Int, context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        // Divides by physical horizontal dpi over 160 rather than by density; e.g. xdpi 320 turns
        // 100px into 50.
        val dp = px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)
        return dp.roundToInt()
    }

    private fun checkDisplaySize(context: Context) {
        try {
            density = context.resources.displayMetrics.density
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A timestamp in the future gives a negative difference and also returns true.
     */
    fun isLess2Hours(timeMilis: Long): Boolean {
        return SysUtils.getCurrentTime() - timeMilis < 2 * 60 * 60 * 1000
    }


    /**
     * Whole days come from integer division. If that is 0 or less, the hours text is used instead:
     * 30 hours ahead gives 1 day, and 20 hours gives 20 hours. Past dates give zero or negative
     * numbers, and a parse failure returns "???".
     */
    fun calculateDifferenceTime(mContext: Context, expiredDate: String): String {

        return try {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())

            val format1 = format.parse(expiredDate)
            val date = Calendar.getInstance().time

            val date2Millis = format1.time - date.time

            val secs = date2Millis / (1000 * 60 * 60 * 24)
            val hours = date2Millis / (1000 * 60 * 60)
            if (secs <= 0) {
                mContext.getString(R.string.info_time_to_pick_up_hours, hours)
            } else {
                mContext.getString(R.string.info_time_to_pick_up_days, secs)
            }
        } catch (e: Exception) {
            Log.e("AndroidUtils", "Error -> calculateDifferenceTime: ", e)
            "???"
        }
    }

    fun Context.getDpWidth(): Int {
        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
        return (displayMetrics.widthPixels / resources.displayMetrics.density).toInt()
    }

    /**
     * Real metrics include system bars. The result is written into outMetrics as a side effect.
     */
    fun Context.getDpHeight(display: Display, outMetrics: DisplayMetrics): Float {
        display.getRealMetrics(outMetrics)
        return outMetrics.heightPixels / resources.displayMetrics.density
    }

    fun getHigherDimen(height1: Int, height2: Int): Int {
        return if (height1 <= height2) height2 else height1
    }

    fun getWiderDimen(width1: Int, width2: Int): Int {
        return if (width1 <= width2) width2 else width1
    }
}
