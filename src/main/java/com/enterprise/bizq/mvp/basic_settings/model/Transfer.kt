/*
 * Serializable bank transfer payment settings in which every field is mutable and nullable, and
 * enabled starts false.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import java.io.Serializable

data class Transfer(
    var account: String? = null,
    var address: String? = null,
    var benifit: String? = null,
    var enabled: Boolean? = false,
    var name: String? = null,
    var swift: String? = null,
    var timeLimitToPay: Int? = null
) : Serializable
