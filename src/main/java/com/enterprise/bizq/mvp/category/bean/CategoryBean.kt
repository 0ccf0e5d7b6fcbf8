/*
 * Maps an untyped server reply onto CategoryBean objects that can be serialized.
 */
package com.enterprise.bizq.mvp.category.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

/**
 * Reads an untyped categories reply: the page's "categories" (or a bare array) of CategoryBean.
 */
fun categoriesOf(reply: Any?): List<CategoryBean> {
    // Serializes the reply to a JSON tree; an object yields its "categories" member, and anything
    // else is parsed as the list itself.
    val json = Gson().toJsonTree(reply).let { if (it.isJsonObject) it.asJsonObject["categories"] else it }
    // A missing "categories" key gives a null element, which parses to null and becomes an empty
    // list.
    return Gson().fromJson<List<CategoryBean>>(json, object : TypeToken<List<CategoryBean>>() {}.type) ?: emptyList()
}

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
