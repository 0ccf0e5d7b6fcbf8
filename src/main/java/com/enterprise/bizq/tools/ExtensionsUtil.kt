/*
 * Holds small top-level extensions for formatting numbers, converting dp to pixels, showing toasts
 * and checking or requesting runtime permissions. Most extensions have a plain function twin with
 * its own @JvmName that takes the receiver as first argument, so they can be called like ordinary
 * static helpers. Nullable receivers fall back to a zero text instead of failing.
 */
package com.enterprise.bizq.tools

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.enterprise.bizq.R

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

fun Int.to2DigitsString(): String {
    // The "00" pattern pads to at least two digits, so 5 gives "05" and 123 stays "123".
    val formater = DecimalFormat("00")
    return formater.format(this)
}

fun Int.toDp(): Int {
    // Adding 0.5 before truncation rounds to the nearest pixel: 10 at density 2.75 gives 27.5 +
    // 0.5 = 28.
    return (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

/**
 * The distinct JVM name is needed because this function and the Int extension above would both
 * compile to a static toDp(int) in the same file class.
 */
@JvmName("toDpOf") fun toDp(dp: Int): Int = dp.toDp()

fun Int.hourToDaysAndHours(mContext: Context): String {
    val htd: Int = this / 24
    val hth: Int = this % 24

    // For example, 50 gives 2 days and 2 hours, while 23 stays in hours only.
    return if (this < 24) "$this ${mContext.getString(R.string.hours)}"
    else "$htd ${mContext.getString(R.string.days)}, $hth ${mContext.getString(R.string.hours)}"
}

fun Long.milisToTimeFormat(): String {
    // Each field is cut from whole seconds, so 3723000 ms gives 3 s, 62 % 60 = 2 min and 1 h,
    // which formats as "01:02:03".
    val second = this / 1000 % 60
    val minute = this / 1000 / 60 % 60
    val hour = this / 1000 / 3600 % 60
    return String.format("%02d:%02d:%02d", hour, minute, second) //HH:mm:ss
}

@JvmName("milisToTimeFormatOf") fun milisToTimeFormat(millis: Long): String = millis.milisToTimeFormat()

fun Context.showToast(msg: String?, length: Int = Toast.LENGTH_SHORT) {
    if (msg == null) return
    Toast.makeText(this, msg, length).show()
}

fun showToast(context: Context, msg: String?) = context.showToast(msg)

fun Double.toMoney(currency: String = "€"): String {
    // DecimalFormat follows the default locale, so the decimal separator may be a comma, and it
    // rounds half to even.
    val df = DecimalFormat("#0.00")
    return df.format(this) + currency
}

@JvmName("toMoneyOf") fun toMoney(value: Double, currency: String = "€"): String = value.toMoney(currency)

fun Double.fromMToKm(): String {
    val df = DecimalFormat("#0.00")

    // Nonzero metres are divided by 1000, so 1234.0 gives "1.23 Km".
    return if (this != 0.0) df.format(this / 1000) + " Km"
    else "0.0 Km"
}

fun Double?.fromMToKm(): String {
    // Passing null gives the same text as passing zero.
    return if (this != null) this.fromMToKm()
    else "0.0 Km"
}

@JvmName("fromMToKmOf") fun fromMToKm(meters: Double?): String = meters.fromMToKm()

fun Double.roundDecimals(decimals: Int = 2): Double {
    var multiplier = 1.0
    // The multiplier is 10 raised to decimals; a zero or negative count leaves it at 1, which
    // rounds to a whole number.
    repeat(decimals) { multiplier *= 10 }
    // With the default of 2, 3.14159 becomes round(314.159) / 100 = 3.14; exact halves round
    // towards the even integer.
    return kotlin.math.round(this * multiplier) / multiplier
}

fun Double?.toMoneyOrZero(currency: String = "€"): String {
    return if (this != null) this.toMoney(currency)
    else "0.00" + currency
}

@JvmName("toMoneyOrZeroOf") fun toMoneyOrZero(value: Double?, currency: String = "€"): String = value.toMoneyOrZero(currency)

fun Double.toPercentage(): String {
    // Uses Double.toString with no rounding, so 12.5 gives "12.5%" and 1.0/3 gives every digit.
    return this.toString() + "%"
}

fun Double?.toPercentageOrZero(): String {
    return if (this != null) this.toPercentage()
    else "0.00%"
}

fun Double.to2DigitString(): String {
    val symbols = DecimalFormatSymbols()
    // The separator is forced to a dot, so the text stays the same in every locale, unlike the
    // other formatters here.
    symbols.decimalSeparator = '.'
    val formater = DecimalFormat("#0.00", symbols)
    return formater.format(this)
}

fun Double?.to2DigitString(): String {
    return if (this != null) this.to2DigitString()
    else "0.00"
}

@JvmName("to2DigitStringOf") fun to2DigitString(value: Double?): String = value.to2DigitString()

fun Float.toDp(mContext: Context): Int {
    // Rounds to the nearest pixel like Int.toDp, but uses the given context's density instead of
    // the system one.
    return (this * mContext.resources.displayMetrics.density + 0.5f).toInt()
}

fun Float.to2DigitString(): String {
    // Uses the default locale's separator, unlike the Double version.
    val formater = DecimalFormat("#0.00")
    return formater.format(this)
}

// Simplify checking if permission was granted
fun Fragment.isGranted(permission: AppPermission): Boolean = context?.let {
    // A detached fragment has no context, so let yields null and the comparison returns false.
    PermissionChecker.checkSelfPermission(
        it,
        permission.permissionName
    )
} == PackageManager.PERMISSION_GRANTED

// Simplify checking if you can ask user for permission
fun Fragment.shouldShowRationale(permission: AppPermission): Boolean =
    shouldShowRequestPermissionRationale(permission.permissionName)

// Simplify checking if permission was granted
fun FragmentActivity.checkPermission(permission: AppPermission): Boolean =
    application.applicationContext?.let {
        // The check goes through the application context instead of the activity.
        ActivityCompat.checkSelfPermission(
            it,
            permission.permissionName
        )
    } == PackageManager.PERMISSION_GRANTED

// Simplify checking if you can ask user for permission
fun FragmentActivity.shouldRequestPermissionRationale(permission: AppPermission): Boolean =
    ActivityCompat.shouldShowRequestPermissionRationale(this, permission.permissionName)

// Simplify request permission
fun FragmentActivity.requestAllPermissions(permission: AppPermission) = ActivityCompat.requestPermissions(
    this,
    arrayOf(permission.permissionName),
    permission.requestCode
)

// The same three helpers with the activity as first argument, as MyLocationManager(2) call them
@JvmName("checkPermissionOf") fun checkPermission(activity: FragmentActivity, permission: AppPermission) = activity.checkPermission(permission)
@JvmName("shouldRequestPermissionRationaleOf") fun shouldRequestPermissionRationale(activity: FragmentActivity, permission: AppPermission) =
    activity.shouldRequestPermissionRationale(permission)
/**
 * Results arrive in the activity's permission callback under the permission's own request code.
 */
@JvmName("requestAllPermissionsOf") fun requestAllPermissions(activity: FragmentActivity, permission: AppPermission) = activity.requestAllPermissions(permission)
