/*
 * Holds tab data where only isSelected and unread can change, starting at false and 0.
 */
package com.enterprise.bizq.mvp.order_history.model

data class CustomTabModel(
    val imageSelect: Int,
    val imageUnselect: Int,
    val title: String,
    val type: TypeTab,
    var isSelected: Boolean = false,
    var unread: Int = 0
)
