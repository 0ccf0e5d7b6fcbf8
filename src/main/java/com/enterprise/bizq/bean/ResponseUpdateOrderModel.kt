/*
 * Serializable reply to an order update, carrying only a nullable order history id.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

data class ResponseUpdateOrderModel(
    val orderHistoryId: String?
): Serializable{}
