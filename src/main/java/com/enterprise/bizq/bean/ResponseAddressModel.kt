/*
 * Serializable page of addresses holding a count, a more-data flag and a mutable address list.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

data class ResponseAddressModel(
    val count: Int? = null,
    val currentPageHasMoreData: Boolean? = null,
    val addresses: MutableList<AddressModel>? = null,
) : Serializable
