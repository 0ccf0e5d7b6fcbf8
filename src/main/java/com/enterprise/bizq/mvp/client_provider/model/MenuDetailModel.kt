/*
 * Describes one row of a detail list. MultiItemEntity's getItemType returns typeMenu's number so
 * the adapter can pick a layout for the row.
 */
package com.enterprise.bizq.mvp.client_provider.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class MenuDetailModel(val typeMenu : TypeMenu,
                      val isShop: Boolean? = null,
                      val image: String? = null,
                      val name: String? = null,
                      val mood: String? = null,
                      val date: String? = null,
                      val description: String? = null,
                      val address: String? = null,
                      val support: List<String>? = null,
                      val title: String? = null,
                      val value: String? = null,
                      val hasDivider: Boolean = false,
                      val isSelectable: Boolean =false): MultiItemEntity {

    /**
     * Each value, from 0 to 3, is returned by getItemType, so the values must stay distinct.
     */
    enum class TypeMenu(val value: Int) {
        INFO(0),
        ADDRESS(1),
        SUPPORT(2),
        GENERAL(3)
    }

    /**
     * Gives description for a shop and mood otherwise; a null isShop counts as not a shop.
     */
    val myMood: String? get() {
        return if(isShop == true) description else mood
    }

    override fun getItemType(): Int {
        return typeMenu.value
    }
}
