/*
 * One variant value with its display text, an optional colour panel and a growable image list.
 */
package com.enterprise.bizq.mvp.attribute.new_atribute_product.model

import java.io.Serializable

open class VariantGroupContentModel(
    val name: String = "",
    val content: String = "",
    val colorPanel: String?,
    val images: MutableList<String>? = mutableListOf(),
    val id: String? = null,
) : Serializable
