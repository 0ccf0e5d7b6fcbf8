/*
 * Turns timestamp strings into display text and comparisons. ISO-style strings of the form
 * yyyy-MM-dd'T'HH:mm:ss.SSS'Z' are parsed with the ICU SimpleDateFormat, and epoch-millisecond
 * strings are wrapped in java.util.Date. The nullable and OrEmpty variants catch null or empty
 * input before calling the non-null parsers, and each @JvmName wrapper exposes an extension as a
 * plain function for Java callers. Every formatter uses Locale.getDefault() and the device time
 * zone.
 */
package com.enterprise.bizq.tools

import android.content.Context
import android.icu.text.SimpleDateFormat
import com.enterprise.bizq.R
import com.enterprise.bizq.utils.SysUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The quoted 'Z' is matched as a literal, so the time is read in the device's default zone rather
 * than UTC. Input that does not match formatInput makes parse throw.
 */
fun String.toDate(formatInput: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", formatOutput: String = "dd-MM-yyyy"): String {
    return SimpleDateFormat(formatInput, Locale.getDefault()).parse(this)
        .let { SimpleDateFormat(formatOutput, Locale.getDefault()).format(it) }
}

fun String?.toDateOrEmpty(
    formatInput: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
    formatOutput: String = "dd-MM-yyyy"
): String {
    return if (this.isNullOrEmpty()) "" else toDate(formatInput, formatOutput)
}


fun String.toHour(): String {
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).parse(this)
        .let { SimpleDateFormat("HH:mm", Locale.getDefault()).format(it) }
}

@JvmName("toHourOf") fun toHour(time: String): String = time.toHour()

fun String?.toHourOrEmpty(): String {
    return if (this.isNullOrEmpty()) "" else toHour()
}

/**
 * Work with millis timestamp
 */

fun String.millisToTimeFormat(needDate: Boolean, needTime: Boolean = true): String {
    // Drops any fractional part, so "1700000000000.25" becomes "1700000000000". Text that is not a
    // whole number makes toLong throw NumberFormatException.
    val preCheck = if (this.contains(".")) this.substringBefore(".") else this
    val millis = preCheck.toLong()
    val mDate = Date(millis)
    // Branch order matters: needDate=false always gives HH:mm, even when needTime is false as
    // well.
    return when {
        !needDate -> SimpleDateFormat("HH:mm", Locale.getDefault())
        needTime -> SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
        else -> SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    }.format(mDate)
}

fun String.millisToTimeFormatPattern(pattern: String, needDate: Boolean, needTime: Boolean = true): String {
    val preCheck = if (this.contains(".")) this.substringBefore(".") else this
    val millis = preCheck.toLong()
    val mDate = Date(millis)
    val patterns = when {
        // A non-empty pattern overrides both flags, and those flags are only used when the pattern
        // is "".
        pattern.isNotEmpty() -> SimpleDateFormat(pattern, Locale.getDefault())
        !needDate -> SimpleDateFormat("HH:mm", Locale.getDefault())
        needTime -> SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
        else -> SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    }
    return patterns.format(mDate)
}

@JvmName("millisToTimeFormatPatternOf") fun millisToTimeFormatPattern(millis: String, pattern: String, needDate: Boolean, needTime: Boolean = true): String =
    millis.millisToTimeFormatPattern(pattern, needDate, needTime)

/**
 * Because needDate defaults to false, a call with no arguments returns only HH:mm.
 */
fun String?.millisToTimeFormatOrEmpty(needDate: Boolean = false, needTime: Boolean = true): String {
    return if (this.isNullOrEmpty()) "" else millisToTimeFormat(needDate, needTime)
}

/**
 * includeYear is passed as needDate and hasHour as needTime.
 */
@JvmName("millisToTimeFormatOrEmptyOf") fun millisToTimeFormatOrEmpty(millis: String?, includeYear: Boolean = false, hasHour: Boolean = true): String =
    millis.millisToTimeFormatOrEmpty(includeYear, hasHour)

fun String?.millisIsToday(): Boolean {
    return if (isNullOrEmpty()) false
    else {
        // Resets the calendar to local midnight at the start of today.
        val now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 0)
        now.set(Calendar.MINUTE, 0)
        now.set(Calendar.SECOND, 0)
        now.set(Calendar.MILLISECOND, 0)
        val dateOfMessage = Date(this.toLong()).before(now.time)
        // True for any timestamp at or after today's midnight, so future timestamps also count as
        // today.
        !dateOfMessage
    }
}

@JvmName("millisIsTodayOf") fun millisIsToday(millis: String?): Boolean = millis.millisIsToday()

fun String?.isSameDay(beforeTimestamp: String?): Boolean {
    // Null or empty input on either side counts as the same day.
    if (this.isNullOrEmpty()) return true
    if (beforeTimestamp.isNullOrEmpty()) return true

    val dateLDate = Date(this.toLong())
    val dateLandingDate = Date(beforeTimestamp.toLong())

    val cal1 = Calendar.getInstance();
    val cal2 = Calendar.getInstance();
    cal1.time = dateLDate
    cal2.time = dateLandingDate

    // Both DAY_OF_YEAR and YEAR must match, in the default time zone.
    return cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
            cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
}

@JvmName("isSameDayOf") fun isSameDay(timestamp: String?, beforeTimestamp: String?): Boolean = timestamp.isSameDay(beforeTimestamp)

fun String?.isExpired(): Boolean? {
    if (this.isNullOrEmpty()) {
        // Returns null rather than false, so callers can tell a missing date apart from a date
        // that has not expired.
        return null
    } else {
        val timeToMillis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).parse(this).time
        // Uses a strict comparison, so a time equal to the current time is not yet expired.
        return SysUtils.getCurrentTime() > timeToMillis
    }
}

@JvmName("isExpiredOf") fun isExpired(date: String?): Boolean? = date.isExpired()

fun String?.timeToMillis(): Long? {
    if (this.isNullOrEmpty()) {
        return null
    } else {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).parse(this).time
    }
}

@JvmName("timeToMillisOf") fun timeToMillis(time: String?): Long? = time.timeToMillis()


fun String.toTag(mContext: Context): String {
    // Only the codes "0" to "3" map to label resources, and any other code gives "".
    return when (this) {
        "0" -> mContext.getString(R.string.tag_top_seller)
        "1" -> mContext.getString(R.string.tag_news)
        "2" -> mContext.getString(R.string.tag_discount)
        "3" -> mContext.getString(R.string.tag_run_out_stock)
        else -> ""
    }
}

fun String?.toTagOrEmpty(mContext: Context): String {
    return if (this.isNullOrEmpty()) "" else toTag(mContext)
}

fun String.toHidePrice(): String {
    // Always returns the same mask, whatever the receiver's value.
    return "#.##\u20ac"
}

@JvmName("toHidePriceOf") fun toHidePrice(price: String): String = price.toHidePrice()
