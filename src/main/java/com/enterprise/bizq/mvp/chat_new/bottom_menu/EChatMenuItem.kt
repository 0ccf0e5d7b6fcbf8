/*
 * Lists the entries of the chat screen's bottom menu and maps each one to its display title, read
 * from string resources by getTitle.
 */
package com.enterprise.bizq.mvp.chat_new.bottom_menu

import android.content.Context
import com.enterprise.bizq.R

enum class EChatMenuItem {
    CAMERA,
    GALERY,
    MERCHANT,
    ORDERS,
    HELP,
    LOCATION,
    VIDEO,
    CONTACT,
    RESUME,
    BUSSINESS_CARD;

    companion object {
        /**
         * The when covers every constant with no else branch, so a new constant will not compile
         * until it gets a title here; the text is resolved through the given Context and follows
         * that context's locale.
         */
        fun getTitle(context: Context, type: EChatMenuItem): String = when (type) {
            CAMERA -> context.getString(R.string.echat_menu_item_camera)
            GALERY -> context.getString(R.string.echat_menu_item_gallery)
            MERCHANT -> context.getString(R.string.echat_menu_item_merchant)
            ORDERS -> context.getString(R.string.echat_menu_item_orders)
            HELP -> context.getString(R.string.echat_menu_item_help)
            LOCATION -> context.getString(R.string.echat_menu_item_location)
            VIDEO -> context.getString(R.string.echat_menu_item_video)
            CONTACT -> context.getString(R.string.echat_menu_item_contact)
            RESUME -> context.getString(R.string.echat_menu_item_resume)
            BUSSINESS_CARD -> context.getString(R.string.echat_menu_item_bussiness_card)
        }
    }
}
