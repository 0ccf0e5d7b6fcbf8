/*
 * Serializable price line with nullable tax base, tax percentage and subtotal; id and _id are
 * separate nullable strings.
 */
package com.enterprise.bizq.mvp.order_history.model

import java.io.Serializable

data class ProductPriceSummary(
    val id: String? = null,
    val _id: String? = null,
    val taxBase: Double? = null,
    val taxPct: Long? = null,
    val subtotal: Double? = null
) : Serializable
