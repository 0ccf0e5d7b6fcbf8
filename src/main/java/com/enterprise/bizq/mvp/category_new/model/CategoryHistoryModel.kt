/*
 * Mutable serializable record of a child category with its path, parentId and selection flag.
 */
package com.enterprise.bizq.mvp.category_new.model

import java.io.Serializable

data class CategoryHistoryModel(
    var children: ChildrenCategoryModel? = null,
    var path: List<String?> = emptyList(),
    var parentId: String = "",
    var isSelected: Boolean = false,
) : Serializable
