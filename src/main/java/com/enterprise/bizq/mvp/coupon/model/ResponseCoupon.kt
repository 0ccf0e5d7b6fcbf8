/*
 * Serializable page of coupons holding a count, the coupon list and a flag for further pages.
 */
package com.enterprise.bizq.mvp.coupon.model

import java.io.Serializable

data class ResponseCoupon(
        var count: Int? = null,
        var currentPageHasMoreData: Boolean? = null,
        var coupons: List<CouponModel>? = null): Serializable
