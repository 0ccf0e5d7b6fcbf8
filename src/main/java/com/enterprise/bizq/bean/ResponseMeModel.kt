/*
 * Wraps one optional Operator in a serializable holder, null by default.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

data class ResponseMeModel(
    val operator: Operator? = null
) : Serializable
