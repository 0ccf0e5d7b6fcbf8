/*
 * Serializable Stripe payment settings whose fields default to null, except enabled, which starts
 * false.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import java.io.Serializable

data class Stripe(
    val requested: Boolean? = null,
    val chargesEnabled: Boolean? = null,
    val accountId: String? = null,
    var enabled: Boolean? = false
) : Serializable
