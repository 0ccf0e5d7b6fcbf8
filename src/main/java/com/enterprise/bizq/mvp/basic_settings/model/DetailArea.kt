/*
 * Pairs an area id with a cost, defaulting to empty and 0.0.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import java.io.Serializable

data class DetailArea @JvmOverloads constructor(
    var areaId: String? = "",
    var cost: Double? = 0.0
    ) : Serializable
