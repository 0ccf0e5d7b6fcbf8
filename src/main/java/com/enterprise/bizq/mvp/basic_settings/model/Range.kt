/*
 * Serializable list of Detail entries, with an activation flag and an others amount that defaults
 * to 0.0.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import java.io.Serializable

data class Range @JvmOverloads constructor(
    var details: List<Detail>? = emptyList(),
    var isActivated: Boolean? = false,
    var others: Double? = 0.00
) : Serializable
