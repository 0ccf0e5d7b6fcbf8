/*
 * Pairs a calendar date with the name of the holiday on it.
 */
package com.enterprise.bizq.mvp.shop_settings

import java.time.LocalDate

data class NationalHoliday(
    val dateTime: LocalDate,
    val nameHoliday: String
    )
