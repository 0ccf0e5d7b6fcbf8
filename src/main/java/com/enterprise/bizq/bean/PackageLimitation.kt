/*
 * Serializable, mutable holder for a package's weight, dimensions, count, location tips and
 * picture strings, all defaulting to null.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

data class PackageLimitation(
    var weight: Double? = null,
    var length: Double? = null,
    var width: Double? = null,
    var height: Double? = null,
    var locationTips: String? = null,
    var count: Int? = null,
    var pictures: List<String>? = null
) : Serializable
