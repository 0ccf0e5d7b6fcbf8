/*
 * Holds two optional order identifiers, each null unless set.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

data class ResponseCreateOrder(
    val orderHistoryId: String? = null,
    val preOrderHistoryId: String? = null
) : Serializable
