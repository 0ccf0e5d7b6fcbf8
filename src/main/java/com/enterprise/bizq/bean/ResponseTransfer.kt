/*
 * Pairs a Long count with TransferModel results and has no more-data flag.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

data class ResponseTransfer(
    val count: Long? = null,
    val transfers: List<TransferModel>? = null
) : Serializable
