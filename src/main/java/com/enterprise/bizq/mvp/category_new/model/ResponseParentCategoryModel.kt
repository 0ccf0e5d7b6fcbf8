package com.enterprise.bizq.mvp.category_new.model

import java.io.Serializable

// Category list response model
data class ResponseParentCategoryModel(
    val trees: List<ParentCategoryModel>? = null
) : Serializable
