/*
 * Holds one weekday's opening hours and turns isFree into a localized status label.
 */
package com.enterprise.bizq.bean

import android.content.Context
import com.enterprise.bizq.R
import java.io.Serializable

class WorkSchedule(
    val weekDay: String? = null,
    val amStart: String? = null,
    val isFree: Boolean? = null,
    val pmEnd: String? = null
) :
    Serializable {
    fun isOpenText(mContext: Context): String {
        // When isFree is true this gives the close string, when false the open string, and when
        // null an empty string.
        return when (isFree) {
            true -> mContext.getString(R.string.close)
            false -> mContext.getString(R.string.open)
            null -> ""
        }
    }
}
