/*
 * Holds the values of one price level, plus an error message and the field it refers to; it is
 * Serializable so it can be passed as one object.
 */
package com.enterprise.bizq.mvp.product_create.model

import java.io.Serializable

data class LevelPrice(
        var price: Double? = null,
        var minToBuy: Int? = 1,
        var originalPrice: Double? = null,
        var discount: Double? = null,
        var aditionalDiscount: Boolean? = null,
        var commission: Double? = null,
        var error: String? = null,
        var errorType: LevelPriceError? = null,
        @Transient var qty: Int? = 0,
        var cost: Double? = null,
        var maxToBuy: Int? = null
): Serializable {
    // Copies only the first six fields; error, errorType, qty, cost and maxToBuy get their defaults.
    fun copy(
            price: Double? = this.price,
            minToBuy: Int? = this.minToBuy,
            originalPrice: Double? = this.originalPrice,
            discount: Double? = this.discount,
            aditionalDiscount: Boolean? = this.aditionalDiscount,
            commission: Double? = this.commission
    ) = LevelPrice(price, minToBuy, originalPrice, discount, aditionalDiscount, commission)
}
