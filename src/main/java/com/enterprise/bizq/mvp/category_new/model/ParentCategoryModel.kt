package com.enterprise.bizq.mvp.category_new.model

import java.io.Serializable

// Category list response model
data class ParentCategoryModel(
    val name: String? = null,
    val catId: String? = null,
    var children: List<ChildrenCategoryModel>? = null,
    val undefine: Any? = null,
    var isSelected: Boolean = false,
    val id: String? = null,
    val type: String? = null
) : Serializable
