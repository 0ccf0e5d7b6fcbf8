/*
 * Serializable, immutable holder pairing login timestamp, area code and phone with one untyped
 * data value.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

data class Payload(
    val lastLoginTimeStamp: Long? = null,
    val areaCode: String? = null,
    val phone: String? = null,
    val data: Any? = null
) : Serializable
