/*
 * Works out the price a shipment line shows from invoice pricing, less percentage discounts and a
 * proportional coupon share, in one stateless companion function that returns null only for a
 * missing invoice.
 */
package com.enterprise.bizq.mvp.order.model

class SkuHelper {

    companion object {
        fun getSkuShowPrice(invoiceInfo: InvoiceInfo?, couponedValue: Double?, amount: Double?, shipCostNoTax: Double?, shipCostTax: Double?): Double? {
            invoiceInfo ?: return null

            // Coupon share is spread over the amount without the taxed shipping cost
            var discount = if (couponedValue != null && amount != null) {
                // Coupon 2, amount 110, shipCostNoTax 8 and shipCostTax 25 give a divisor of 110 -
                // 10 = 100, so discount is 0.02.
                couponedValue / (amount - ((shipCostNoTax ?: 0.0) + (shipCostTax.takeIf { it != 0.0 }?.div(100)
                        ?: 0.0) * (shipCostNoTax ?: 0.0)))
            } else {
                0.0
            }

            // A taxPct of 0 adds no tax; 80 at 25 percent gives 100.
            val taxedPrice = ((invoiceInfo.originalPriceNoTax ?: 0.0)
                    + (invoiceInfo.taxPct.takeIf { it != 0.0 }?.div(100) ?: 0.0) * (invoiceInfo.originalPriceNoTax
                    ?: 0.0))

            // Taxed 100, totalDiscPct 10, discount 0.02 gives 88.
            val price = (taxedPrice
                    - (invoiceInfo.totalDiscPct.takeIf { it != 0.0 }?.div(100) ?: 0.0)
                    * taxedPrice
                    - discount * taxedPrice)

            return price
        }

    }
}
