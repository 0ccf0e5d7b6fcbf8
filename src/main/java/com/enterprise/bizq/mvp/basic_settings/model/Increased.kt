/*
 * Activation flag and four doubles, all defaulted; @JvmOverloads gives Java constructors that omit
 * trailing arguments.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import java.io.Serializable

data class Increased @JvmOverloads constructor(
    var additional: Double? = 0.0,
    var cost: Double? = 0.0,
    var increase: Double? = 0.0,
    var isActivated: Boolean? = false,
    var withIn: Double? = 0.0,
    ) : Serializable
