/*
 * Lets a multi-type adapter row take its view type from TypeItemLevelPrice.
 */
package com.enterprise.bizq.mvp.product_create.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class ItemLevelPrice(val type: TypeItemLevelPrice): MultiItemEntity {
    override fun getItemType() = type.itemType
}
