/*
 * Pairs an enabled flag with a numeric value, defaulting to false and 0.0.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import java.io.Serializable

data class FreeShipFrom @JvmOverloads constructor(
    var enabled: Boolean? = false,
    var value: Double? = 0.0,
) : Serializable
