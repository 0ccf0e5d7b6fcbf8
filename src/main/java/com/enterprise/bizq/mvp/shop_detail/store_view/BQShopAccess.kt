/*
 * Works out what the signed-in account may see and do on a shop page from three inputs: whether
 * its account id equals the shop id, the shop's public status, and the allowedShop flag. Each
 * property is recomputed on every read. The owner gets the showcase, banners and product details
 * but cannot buy. A visitor to a shop with a null or unlisted status gets every property false.
 */
package com.enterprise.bizq.mvp.shop_detail.store_view

import com.enterprise.bizq.bean.PublicStatusType
import com.enterprise.bizq.utils.AccountUtil
import java.io.Serializable

/**
 * What the current account may see and do in a shop's store view, based on the shop's
 * public status and whether the account has been allowed into the shop.
 */
class BQShopAccess(
    private val shopId: String? = null,
    private val publicStatus: PublicStatusType? = null,
    private val allowedShop: Int = 0
) : Serializable {

    /**
     * Read once at construction. A missing account id falls back to a non-null value, so a null
     * shopId never counts as the viewer's own shop.
     */
    private var myId = AccountUtil.accountId ?: ""

    /**
     * Only a visitor to a LIMIT or PRIVATE shop with allowedShop 0 is prompted to send a request.
     * An allowedShop value other than 0 or 1 fails both kinds of check.
     */
    val showSnackBarToSendRequest: Boolean
        get() = if (myId != shopId) {
            when (publicStatus) {
                PublicStatusType.LIMIT, PublicStatusType.PRIVATE -> allowedShop == 0
                else -> false
            }
        } else {
            false
        }

    val showShowcase: Boolean
        get() = if (myId == shopId) {
            true
        } else {
            when (publicStatus) {
                PublicStatusType.PUBLIC, PublicStatusType.LIMIT -> true
                PublicStatusType.PRIVATE -> allowedShop == 1
                else -> false
            }
        }

    val allowClickBanner: Boolean
        get() = if (myId == shopId) {
            true
        } else {
            when (publicStatus) {
                PublicStatusType.PUBLIC -> true
                PublicStatusType.LIMIT, PublicStatusType.PRIVATE -> allowedShop == 1
                else -> false
            }
        }

    val allowBuyProducts: Boolean
        get() = if (myId != shopId) {
            when (publicStatus) {
                PublicStatusType.PUBLIC -> true
                PublicStatusType.LIMIT, PublicStatusType.PRIVATE -> allowedShop == 1
                else -> false
            }
        } else {
            false
        }

    fun isMyShop() = myId == shopId

    val allowClickDetailProducts: Boolean
        get() = if (myId == shopId) {
            true
        } else {
            when (publicStatus) {
                PublicStatusType.PUBLIC, PublicStatusType.LIMIT -> true
                PublicStatusType.PRIVATE -> allowedShop == 1
                else -> false
            }
        }

    /**
     * Example: a visitor to a LIMIT shop with allowedShop 0 sees the showcase and product details,
     * gets the request snackbar and a masked price, but cannot open banners or buy.
     */
    val hidePrice: Boolean
        get() {
            return myId != shopId && publicStatus == PublicStatusType.LIMIT && allowedShop == 0
        }
}
