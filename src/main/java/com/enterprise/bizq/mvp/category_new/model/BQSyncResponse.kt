/*
 * Serializable record of a sync reply, with every field nullable and null by default.
 */
package com.enterprise.bizq.mvp.category_new.model

import java.io.Serializable

/**
 * The category data arrives nested inside value.
 */
data class BQSyncResponse(
    val _id: String? = null,
    val id: String? = null,
    val key: String? = null,
    val value: BQSyncResponseCategory? = null,
    val operatorId: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val __v: String? = null
): Serializable
