/*
 * Serializable data holder of optional fields, including an optional list of shop ids, all
 * defaulting to null.
 */
package com.enterprise.bizq.mvp.order.model

import java.io.Serializable

data class FactoryModel(
    val shopIds: List<String>? = null,
    val id: String? = null,
    val ownerId:String? = null,
    val createdAt:String? = null,
    val updatedAt:String? = null,
    val __v: Long? = null,
) : Serializable
