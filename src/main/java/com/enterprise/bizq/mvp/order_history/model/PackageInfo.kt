/*
 * Serializable, fully mutable package details: nullable count, picture list, and Int length,
 * weight, height and width.
 */
package com.enterprise.bizq.mvp.order_history.model

import java.io.Serializable
import java.util.ArrayList

data class PackageInfo(
    var count: Int? = null,
    var length: Int? = null,
    var pictures: ArrayList<String>? = null,
    var weight: Int? = null,
    var height: Int? = null,
    var width: Int? = null
) : Serializable
