package com.enterprise.bizq.mvp.category_new.model

/**
 * One sorting tab of the tag list: its label, what it sorts by and in which direction.
 * isSelected is set by the adapter from its selected position.
 */
data class TabTagModel(
    val name: String,
    val eTab: ETab,
    var isAscending: Boolean,
    var isSelected: Boolean = false
)
