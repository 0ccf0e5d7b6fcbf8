/*
 * Wraps an optional IndustryModel list that stays null unless supplied.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

data class ResponseIndustryModel(
    val industries: List<IndustryModel>? = null
) : Serializable
