/*
 * Wraps one page of shipments with a count and a more-data flag.
 */
package com.enterprise.bizq.mvp.order_history.model

import java.io.Serializable

data class ResponseShipmentHistoryModel(
    val count: Int? = null,
    val currentPageHasMoreData: Boolean? = null,
    val shipments: List<ShipmentModel>? = null
) : Serializable
