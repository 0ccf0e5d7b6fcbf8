/*
 * Computes the payable amount for an order from a SummaryModel and a list of selected coupons and
 * vouchers. Assigning either summary or ticketDiscountList triggers calculateRealAmount through an
 * observable delegate, so the cached result always reflects the latest pair, whichever is set
 * first. Coupons reduce the goods subtotal, which excludes shipping. Vouchers are then subtracted
 * from the total after shipping is added back, and the result never drops below zero.
 */
package com.enterprise.bizq.mvp.coupon

import com.enterprise.bizq.bean.SummaryModel
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import kotlin.properties.Delegates

class CouponHelper {
    
    /**
     * The observer runs only on assignment, not for the initial empty SummaryModel, so
     * shipmentCost and summaryAmount stay 0.0 until a summary is set.
     */
    var summary: SummaryModel by Delegates.observable(SummaryModel()) { _, _, newValue ->
        summaryAmount = newValue.totalAmount ?: 0.0
        val shipCostNoTax = newValue.shipCostNoTax
        val shipCostTax = newValue.shipCostTax
        // Shipping only counts when both the taxed and untaxed parts are known
        shipmentCost = if (shipCostNoTax != null && shipCostTax != null) {
            shipCostNoTax + shipCostTax
        } else {
            0.0
        }
        calculateRealAmount()
    }
    
    var shipmentCost: Double = 0.0
        private set
    
    private var summaryAmount: Double = 0.0
    
    private var calculatedRealAmount: Double = 0.0
    
    var ticketDiscountList: List<CouponModel> by Delegates.observable(emptyList()) { _, _, _ ->
        calculateRealAmount()
    }
    
    fun getRealAmount(): Double {
        // With no tickets selected the payable amount is simply the summary total.
        return if (ticketDiscountList.isNotEmpty()) calculatedRealAmount else summaryAmount
    }

    fun getTotalAmount(): Double {
        return summaryAmount
    }
    
    fun getDiscount(): Double {
        // This reflects the clamp, so the reported discount never exceeds the total.
        return summaryAmount - getRealAmount()
    }
    
    private fun splitCouponVoucher(ticketDiscountList: List<CouponModel>): Pair<List<CouponModel>, List<CouponModel>> {
        val coupons = mutableListOf<CouponModel>()
        val voucher = mutableListOf<CouponModel>()
        
        for (item in ticketDiscountList) {
            // Items of any other type are dropped and affect neither discount.
            when (item.type) {
                "coupon" -> coupons.add(item)
                "voucher" -> voucher.add(item)
            }
        }
        return coupons to voucher
    }
    
    internal fun calculateRealAmount() {
        val (coupons, vouchers) = splitCouponVoucher(ticketDiscountList)
        
        if (coupons.isEmpty() && vouchers.isEmpty()) {
            calculatedRealAmount = 0.0
            return
        }
        
        val summaryNoShipCost = summaryAmount - shipmentCost
        val couponDiscount = getCouponDiscount(coupons, summaryNoShipCost)
        val voucherDiscount = getVoucherDiscount(vouchers)
        
        // For example, totalAmount 120 with shipping 20 gives a subtotal of 100. A 10% coupon
        // takes 10 and a voucher deduction of 15 takes 15, giving 100 - 10 + 20 - 15 = 95.
        calculatedRealAmount = summaryNoShipCost - couponDiscount + shipmentCost - voucherDiscount
        
        if (calculatedRealAmount < 0) {
            calculatedRealAmount = 0.0
        }
    }
    
    companion object {
        /**
         * Returns the sum of all coupon discounts. Each percentage is taken against the original
         * subtotal, not the running amount, so two 10% coupons on 100 give 20, and the total can
         * exceed the subtotal.
         */
        fun getCouponDiscount(coupons: List<CouponModel>, subtotal: Double): Double {
            var amount = subtotal

            coupons.forEach { item ->
                // A fixed deduction takes precedence over a percentage discount
                val discountAmount = when {
                    item.deductionValue != null && item.deductionValue!! > 0 -> {
                        item.deductionValue!!
                    }

                    item.discountValue != null && item.discountValue!! > 0 -> {
                        (subtotal * (item.discountValue!! / 100)).toDouble()
                    }

                    else -> 0.0
                }
                
                amount -= discountAmount
            }
            
            return subtotal - amount
        }
        
        /**
         * Sums only positive deductionValue fields; any discountValue on a voucher is ignored.
         */
        fun getVoucherDiscount(coupons: List<CouponModel>): Double {
            var amount = 0.0

            coupons.forEach { item ->
                val discountAmount = if (item.deductionValue != null && item.deductionValue!! > 0) {
                    item.deductionValue!!
                } else {
                    0.0
                }
                amount += discountAmount
            }
            
            return amount
        }
    }
    
}
