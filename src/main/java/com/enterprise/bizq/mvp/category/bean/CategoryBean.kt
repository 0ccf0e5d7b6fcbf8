package com.enterprise.bizq.mvp.category.bean

import java.io.Serializable

/**
 * Serializable needs every field value serializable, including whatever parent holds.
 */
data class CategoryBean(
    val id: String?,
    var order: Double?,
    val isDeleted: Boolean?,
    val _id: String?,
    val storageId: String?,
    var name: String?,
    var picture: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val _v: Int?,
    val parent: Any?,
    var isSelect: Boolean = false,
) : Serializable
