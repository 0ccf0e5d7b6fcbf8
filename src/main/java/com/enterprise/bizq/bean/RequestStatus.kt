/*
 * Serializable pair of nullable type and status strings, both defaulting to null when omitted.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

class RequestStatus(
    val type: String? = null,
    val status: String? = null,
) : Serializable
