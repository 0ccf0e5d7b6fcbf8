/*
 * One page of follow relations, with a count and a more-data flag.
 */
package com.enterprise.bizq.mvp.follow.model

import java.io.Serializable

data class ResponseFollowModel(
    val count: Int? = null,
    val currentPageHasMoreData: Boolean? = null,
    val follows: List<FollowModel>? = null
) : Serializable
