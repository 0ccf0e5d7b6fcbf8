/*
 * Pairs an optional continent area with an optional list of country areas, both null by default.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

data class AllAreaModel(val continent: AreaModel? = null, val country: List<AreaModel>? = null) :
    Serializable
