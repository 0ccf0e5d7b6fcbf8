/*
 * Holds nullable id, type and coordinates; being a plain class, its equality compares references,
 * not fields.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

class LocationModel(
    val id: String? = null,
    val type: String? = null,
    val coordinates: List<Double>? = null
): Serializable
