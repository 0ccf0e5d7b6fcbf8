/*
 * Holds serializable coupon terms. getDiscount prefers a positive discountValue with a "%" suffix,
 * then a positive deductionValue, else returns "###"; for example, discount 0 and deduction 5.0
 * formats the deduction.
 */
package com.enterprise.bizq.mvp.referral_system

import com.enterprise.bizq.tools.toMoneyOrZero
import java.io.Serializable

data class InvitationCoupon(
    var discountValue: Double? = null,
    var deductionValue: Double? = null,
    var minOrderAmount: Double? = null,
    var expiredDays: Int? = null
): Serializable {
    fun getDiscount(): String {
        return if ((discountValue ?: 0.0) > 0.0) discountValue.toMoneyOrZero("%") else
            if ((deductionValue ?: 0.0) > 0.0) deductionValue.toMoneyOrZero()
            else "###"
    }
}
