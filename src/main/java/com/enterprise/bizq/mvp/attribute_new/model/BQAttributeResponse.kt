/*
 * Serializable result page holding a count, a has-more flag and two BQAttributeModel lists, each
 * nullable and defaulting to null.
 */
package com.enterprise.bizq.mvp.attribute_new.model

import java.io.Serializable

class BQAttributeResponse(
    val count: Int? = null,
    val currentPageHasMoreData: Boolean? = null,
    val attributes: MutableList<BQAttributeModel>? = null,
    val contents: MutableList<BQAttributeModel>? = null
) : Serializable
