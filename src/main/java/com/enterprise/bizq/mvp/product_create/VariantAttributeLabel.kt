/*
 * Builds a label by joining a variant's name and content with a hyphen, for example Color-Red; a
 * null part appears as the text null.
 */
package com.enterprise.bizq.mvp.product_create

import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupContentModel

object VariantAttributeLabel : (VariantGroupContentModel) -> CharSequence {
    override fun invoke(it: VariantGroupContentModel): CharSequence {
        return "${it.name}-${it.content}"
    }
}
