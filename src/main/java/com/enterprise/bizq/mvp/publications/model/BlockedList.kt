/*
 * Serializable record of one block entry, linking source and destination ids and types, with
 * creation and update timestamps kept as strings.
 */
package com.enterprise.bizq.mvp.publications.model

import java.io.Serializable

/**
 * Every property defaults to null, so an empty instance is valid; serializing one with a non-null
 * dst also requires Dst to be serializable.
 */
data class BlockedList(val blockPublicType: String? = null,
                       val createdAt: String? = null,
                       val dst: Dst? = null,
                       val dstId: String? = null,
                       val dstType: String? = null,
                       val id: String? = null,
                       val isDeleted: Boolean? = null,
                       val srcId: String? = null,
                       val srcType: String? = null,
                       val updatedAt: String? = null) : Serializable
