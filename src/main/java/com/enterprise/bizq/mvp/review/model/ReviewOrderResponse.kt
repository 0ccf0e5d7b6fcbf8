/*
 * Carries one page of order reviews with a count and a flag saying whether more data follows.
 */
package com.enterprise.bizq.mvp.review.model

import java.io.Serializable

data class ReviewOrderResponse(
    var count: Int? = null,
    var currentPageHasMoreData: Boolean? = null,
    var orderComments: ArrayList<ReviewOrderModel> = arrayListOf()
) : Serializable
