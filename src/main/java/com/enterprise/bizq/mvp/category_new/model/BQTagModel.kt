/*
 * Serializable tag record whose nullable fields default to null.
 */
package com.enterprise.bizq.mvp.category_new.model

import java.io.Serializable

/**
 * Java serialization skips the transient isSelected flag.
 */
data class BQTagModel(
    val name: String? = null,
    val shopId: String? = null,
    val type: String? = null,
    val createdAt: String? = null,
    val __v: String? = null,
    val id: String? = null,
    @Transient var isSelected: Boolean = false
) : Serializable
