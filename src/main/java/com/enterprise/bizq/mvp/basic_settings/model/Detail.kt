/*
 * Cost for a start–end numeric span; every field defaults to 0.0.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import java.io.Serializable

data class Detail @JvmOverloads constructor(
    var cost: Double? = 0.0,
    var end: Double? = 0.0,
    var start: Double? = 0.0,
) : Serializable
