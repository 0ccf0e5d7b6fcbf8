/*
 * Serializable Redsys settings; every field is nullable and enabled starts false.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import java.io.Serializable

data class Redsys(
    var enabled: Boolean? = false,
    var merchantCode: String? = null,
    var secret: String? = null,
    var terminal: Int? = null
) : Serializable
