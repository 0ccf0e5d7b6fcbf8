/*
 * Holds one set of optional filter criteria as a single mutable value that Java serialization can
 * write. Each range is a start/end pair of strings, and null means that criterion is unset.
 */
package com.enterprise.bizq.mvp.client_provider

import com.enterprise.bizq.mvp.product_manage.bean.FixedFilterBean
import java.io.Serializable

/**
 * Every property defaults to null, so the no-argument constructor gives an empty filter.
 * Serializing it succeeds only if any non-null list holds serializable elements.
 */
data class FilterViewHelper(
    var orderStartDate: String? = null,
    var orderEndDate: String? = null,
    var turnoverStart: String? = null,
    var turnoverEnd: String? = null,
    var numOrderStart: String? = null,
    var numOrderEnd: String? = null,
    var discountStart: String? = null,
    var discountEnd: String? = null,
    var customerDateStart: String? = null,
    var customerDateEnd: String? = null,
    var pickUpStart: String? = null,
    var searchQuery: String? = null,
    var categories: List<FixedFilterBean>? = null,
    var needCategory: Boolean? = null,
    var isAvailable: Boolean? = null,
    var isBooked: Boolean? = null,
    var byCreation: Boolean? = null,
    var priceStart: String? = null,
    var priceEnd: String? = null,
    var stockOptions: List<FixedFilterBean>? = null
) : Serializable
