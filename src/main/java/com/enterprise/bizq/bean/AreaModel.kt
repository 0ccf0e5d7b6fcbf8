/*
 * Serializable area record whose six fields are all nullable and default to null, so any subset
 * may be set.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

data class AreaModel(
    val id: String? = null,
    val name: String? = null,
    val isDeleted: Boolean? = null,
    val type: String? = null,
    val parentId: String? = null,
    val areaCode: String? = null
) : Serializable
