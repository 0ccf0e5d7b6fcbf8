/*
 * Converts between a sale price, an original price and a percentage discount.
 */
package com.enterprise.bizq.mvp.product_create

import com.enterprise.bizq.tools.roundDecimals

class ProductCreateHelper {
    companion object {
        /**
         * Price 80 on original 100 gives 20 before rounding. A price above the original clamps to
         * 0, and a null or zero input gives 0.
         */
        fun calculateDiscount(price: Double?, originalPrice: Double?): Double {
            return if (price == null || price == 0.0 || originalPrice == null || originalPrice == 0.0) 0.0
            else ((originalPrice - price) / originalPrice * 100).let {
                (if (it < 0) 0.0 else it).roundDecimals()
            }
        }

        /**
         * A discount of 20 on 100 yields 80, and a null discount returns the original price.
         */
        fun calculatePrice(discount: Double?, originalPrice: Double?): Double {
            return if (originalPrice == null || originalPrice == 0.0) 0.0 else
                originalPrice - originalPrice * ((discount ?: 0.0) * 0.01)
        }
    }
}
