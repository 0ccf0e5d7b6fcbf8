/*
 * Holds nullable long and lat Doubles; as a plain class, equals and hashCode ignore these values.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

class LocationShopModel(
    val long: Double? = null,
    val lat: Double? = null
): Serializable
