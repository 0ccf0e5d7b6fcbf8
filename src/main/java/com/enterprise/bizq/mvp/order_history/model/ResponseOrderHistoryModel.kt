/*
 * Wraps one page of order histories with a count and a more-data flag.
 */
package com.enterprise.bizq.mvp.order_history.model

import java.io.Serializable

data class ResponseOrderHistoryModel(
    val count: Int? = null,
    val currentPageHasMoreData: Boolean? = null,
    val orderHistories: List<OrderHistoryModel>? = null
) : Serializable
