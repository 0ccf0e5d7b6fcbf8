/*
 * A named group of variant values, such as the "color" group built from the picture rows.
 */
package com.enterprise.bizq.mvp.attribute.new_atribute_product.model

import java.io.Serializable

data class VariantGroupModel(
    val name: String = "",
    val contents: List<VariantGroupContentModel> = emptyList(),
    val id: String? = null,
) : Serializable
