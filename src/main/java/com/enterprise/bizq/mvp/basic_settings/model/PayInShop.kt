/*
 * Serializable in-shop payment option that is disabled by default and has no time limit set.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import java.io.Serializable

data class PayInShop(
    var enabled: Boolean? = false,
    var timeLimitToPay: Int? = null
) : Serializable
