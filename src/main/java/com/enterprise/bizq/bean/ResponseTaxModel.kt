/*
 * Holds TaxModel results with a count and more-data flag, each defaulting to null.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

data class ResponseTaxModel(
    val count: Int? = null,
    val currentPageHasMoreData: Boolean? = null,
    val taxes: List<TaxModel>? = null
) : Serializable
