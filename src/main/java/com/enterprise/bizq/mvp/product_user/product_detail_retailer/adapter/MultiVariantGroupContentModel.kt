/*
 * Wraps one variant choice so a multi-type list can show it as a color swatch or as plain text,
 * and adds a per-row selected flag whose backing field is marked transient.
 */
package com.enterprise.bizq.mvp.product_user.product_detail_retailer.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupContentModel

class MultiVariantGroupContentModel(
    name: String,
    content: String,
    colorPanel: String?,
    images: MutableList<String>? = null,
    @Transient var isSelected: Boolean = false
) :
    VariantGroupContentModel(name, content, colorPanel, images),
    MultiItemEntity {

    // 1 = color panel layout, 0 = plain text layout
    override fun getItemType(): Int {
        // An empty color string counts as no color, so the choice falls back to the text layout
        // rather than a swatch.
        return if (colorPanel.isNullOrEmpty()) 0 else 1
    }

}
