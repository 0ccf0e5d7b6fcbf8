package com.enterprise.bizq.mvp.profile.bean

/**
 * One menu row of the "Me" tab: icon, title, the screen it opens (type) and an optional line of
 * extra text shown under the title.
 */
data class ProfileBean(
    val iconRes: Int,
    val title: String,
    val type: Type,
    val info: String? = null
) {
    enum class Type {
        CHANGE_ACCOUNT,
        MY_COUPONS,
        MY_REQUEST,
        REQUEST_TO_ME,
        PRIVATE_WALL,
        MY_ORDERS,
        PUBLIC_WALL,
        MANAGE_COUPONS,
        CLIENTS_ORDERS,
        BLOCKLIST_PUBLIC_WALL,
        CREATE_SHOP
    }
}
