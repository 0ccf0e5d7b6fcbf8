/*
 * Serializable data holder of optional numeric and boolean fields, each null unless the caller
 * sets it.
 */
package com.enterprise.bizq.mvp.order.model

import java.io.Serializable

data class InvoiceInfo(
    val originalPriceNoTax:Double? = null,
    val aditionalDiscount:Boolean?= null,
    val taxPct:Double? = null,
    val totalDiscPct:Double? = null,
    val subtotal:Double? = null

) : Serializable
