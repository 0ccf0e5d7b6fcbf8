/*
 * Wraps a menu entry for a multi-type list, and getItemType passes through the sealed Menu
 * subtype's menuType, so Main rows report type 0 and Group rows report type 1.
 */
package com.enterprise.bizq.mvp.contact.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class ContactMenuModel(val typeView: Menu) : MultiItemEntity {

    // Item types: 0 = main menu entry, 1 = contact group entry
    sealed class Menu(val menuType: Int) {

        class Main(
            val icon: Int,
            val title: String,
            val bubble:Int?=null,
        ):Menu(0)

        class Group(
            val contactGroup:ContactGroupModel,
            val isCheckable:Boolean
        ):Menu(1)

    }


    override fun getItemType(): Int {
        return typeView.menuType
    }
}
