/*
 * One list item for a multi-type adapter: the item's ImagePostType picks its view type, and the
 * product fields stay null unless passed in.
 */
package com.enterprise.bizq.mvp.publications.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class ImagePostModel(
        val type: ImagePostType,
        val image: String?,
        val productId: String? = null,
        val productName: String? = null,
        val productPrice: Double? = null,
        val ownerId: String? = null,
        val productPriceBefore: Double? = null,
        val isDeleted: Boolean? = null,
        val isBook: Boolean? = null,
        val isAvailable: Boolean? = null,
) : MultiItemEntity {

    /**
     * Returns the enum's own int, so MULTI_PRODUCT gives 3; the four values differ, so each type
     * maps to its own view type.
     */
    override fun getItemType(): Int {
        return type.value
    }

    enum class ImagePostType(val value: Int) {
        SINGLE_IMAGE(0),
        SINGLE_PRODUCT(1),
        MULTI_IMAGE(2),
        MULTI_PRODUCT(3),
    }
}
