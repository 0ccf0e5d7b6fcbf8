/*
 * Serializable coupon record that also drives multi-type lists through getItemType, where
 * "voucher" gives 0 and any other or null type gives 1. Its computed members pick a display amount
 * and unit, preferring deduction over discount, and a status index in which expiry overrides
 * useStatus.
 */
package com.enterprise.bizq.mvp.coupon.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.tools.isExpired
import com.enterprise.bizq.tools.toMoneyOrZero
import java.io.Serializable

class CouponModel (
    var deductionValue: Double? = null,
    var discountValue: Double? = null,
    var isDeleted: Boolean? = null,
    var usedCount: Int? = null,
    var collectedCount: Int? = null,
    var collectExpiredDate: String? = null,
    var useExpiredDate: String? = null,
    var remark: String? = null,
    var type: String? = null,
    var minAmount2Use: Double? = null,
    var source: String? = null,
    var shopId: String? = null,
    var number: String? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null,
    var shop: ShopAccountBean? = null,
    var coupontransfer: Coupontransfer? = null,
    var id: String? = null,
    var usedOnOrderId: String? = null,
    var useStatus: String? = null,
    @Transient
    var isChecked: Boolean = false,
) : Serializable, MultiItemEntity {
    override fun getItemType(): Int {
        return if(type != "voucher") 1 else 0
    }

    /**
     * With deductionValue 0.0 and discountValue 10.0, this returns the formatted 10 and
     * discountValueType gives "%". If both are null or not positive, both return null.
     */
    fun getDiscountValueText(): String? {
        if((deductionValue ?: 0.0) > 0.0) {
            return toMoneyOrZero(deductionValue, "")
        }
        if((discountValue ?: 0.0) > 0.0) return toMoneyOrZero(discountValue, "")
        return null
    }

    val discountValueType: String? get() {
        if((deductionValue ?: 0.0) > 0.0) return "€"
        if((discountValue ?: 0.0) > 0.0) return "%"
        return null
    }

    val position: Int get() {
        // If isExpired returns null or false, the code falls through to useStatus, and an unknown
        // status maps to 3, the same as expired.
        return if(isExpired(useExpiredDate) == true)  3 else when(useStatus) {
            "idle" -> 0
            "okupa" -> 1
            "used" -> 2
            else -> 3
        }
    }
}
