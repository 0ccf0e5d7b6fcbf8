/*
 * A selectable attribute value whose checked state is never written by Java serialization.
 */
package com.enterprise.bizq.mvp.attribute.new_atribute_product.model

import java.io.Serializable

/**
 * isChecked is transient, so it comes back false after Java deserialization.
 */
data class AttributeContentModel(
    val name: String? = "",
    val id: String? = "",
    @Transient var isChecked: Boolean
) : Serializable
