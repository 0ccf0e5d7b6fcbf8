/*
 * Holds one referral invitation's rules, both coupons and the owning shop, as parsed from server
 * responses. Every field is nullable and mutable, so readers must handle absent values.
 */
package com.enterprise.bizq.mvp.referral_system

import com.enterprise.bizq.bean.ShopAccountBean
import java.io.Serializable

/**
 * Java serialization of this class also requires InvitationCoupon and ShopAccountBean to be
 * Serializable.
 */
data class InvitationModel (
    var viewable: Boolean? = null,
    var couponNeedsOrder: Boolean? = null,
    var days2createOrder2getCoupon: Int? = null,
    var minOrderAmount2getCoupon: Double? = null,
    var receiverCoupon: InvitationCoupon? = null,
    var senderCoupon: InvitationCoupon? = null,
    var status: String? = null,
    var shopId: String? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null,
    var shop: ShopAccountBean? = null,
    var id: String? = null
) : Serializable
