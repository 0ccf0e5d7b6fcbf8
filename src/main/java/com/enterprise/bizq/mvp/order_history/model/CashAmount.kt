/*
 * Serializable pair of an optional type label and an optional numeric value, both defaulting to
 * null.
 */
package com.enterprise.bizq.mvp.order_history.model

import java.io.Serializable

data class CashAmount(
    val type: String? = null,
    val value: Double? = null
) : Serializable
