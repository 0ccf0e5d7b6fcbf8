/*
 * Flat rate settings: per-area DetailArea costs, an enabled flag and an others amount.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import java.io.Serializable

data class FlatRate @JvmOverloads constructor(
    var details: List<DetailArea>? = emptyList(),
    var enabled: Boolean? = false,
    var others: Double? = 0.0
) : Serializable
