/*
 * Serializable record of an operator's type, id, iat value and payload, all optional.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

data class Operator(
    val type: UserType? = null,
    val id: String? = null,
    val iat: Long? = null,
    val payload: Payload? = null
) : Serializable
