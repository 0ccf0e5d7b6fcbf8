/*
 * Holds OwnerModel results in separate users and shops lists, plus nullable count and more-data
 * flag.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

data class ResponseSearchModel(
    val count: Int? = null,
    val currentPageHasMoreData: Boolean? = null,
    val users: List<OwnerModel>? = null,
    val shops: List<OwnerModel>? = null
) : Serializable
