/*
 * Carries a single optional token string, null when none is given.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

data class ResponseLogin(
    val token: String? = null
) : Serializable
