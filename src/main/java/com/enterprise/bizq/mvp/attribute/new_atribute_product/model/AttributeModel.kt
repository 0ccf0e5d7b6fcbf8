/*
 * An attribute with its ordered values, plus newly typed values that Java serialization skips.
 */
package com.enterprise.bizq.mvp.attribute.new_atribute_product.model

import java.io.Serializable

data class AttributeModel(
    val order: Int? = null,
    val name: String? = "",
    val contents: List<AttributeContentModel>? = null,
    val id: String? = "",
    @Transient var newAttribute: List<String>? = null,
) : Serializable
