/*
 * Holds a parent category name with its mutable category list, both optional.
 */
package com.enterprise.bizq.mvp.product_user.product_list.adapter

data class ShopCategoryFormatModel(
    var parentCategoryName: String? = null,
    var category: MutableList<ShopCategoryModel>? = null
)
