/*
 * Status names whose strings are compared against CouponModel.useStatus.
 */
package com.enterprise.bizq.mvp.coupon.model

enum class CouponUseStatus {
    idle, okupa, used
}
