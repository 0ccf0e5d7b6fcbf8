/*
 * Holds the fields of a product create or edit request. Every field is nullable and mutable, and
 * the class is Serializable so it can be passed whole. Its methods fill in SKU data from the
 * product-level values: setDefaultSku builds a single SKU, while setPrices and checkPricesInSku
 * copy the level1 price into SKUs. Set priceInfo, cost and stock before calling them, because they
 * read those values at call time.
 */
package com.enterprise.bizq.mvp.product_create.model

import java.io.Serializable

data class ProductRequestModel(
    var name: String? = null,
    var pictures: MutableList<String>? = null,
    var serialNumber: String? = null,
    var categoryIds: MutableList<String>? = null,
    var supplierId: String? = null,
    var privateSetting: String? = null,
    var allow: String? = null,
    var deny: String? = null,
    var description: String? = null,
    var details: String? = null,
    var available: Boolean? = null,
    var recommend: Boolean? = null,
    var blockStranger: Boolean? = null,
    var properties: Any? = null,
    var skus: MutableList<MySku>? = null,
    var priceInfo: Prices? = null,
    var cost: Double? = null,
    var stock: Int? = null,
    var unit: String? = null,
    var unitNumber: Int? = null,
    var weight: Double? = null,
    var isEditProduct: Boolean? = null,
    var id: String? = null,
    var storageId: String? = null
) : Serializable {

    fun setDefaultSku(name: String?, price: Prices?) {
        // Replaces any existing SKU list. The name and price come from the caller, and cost, stock
        // and weight come from this model.
        skus = mutableListOf(MySku(null, null, name, null, price, cost, stock, weight = weight))
    }

    fun setPrices() {
        if (!skus.isNullOrEmpty()) {
            // If priceInfo or its level1 is null, an empty default LevelPrice is used, so each SKU
            // still gets a Prices object.
            val level1 = priceInfo?.level1 ?: LevelPrice()
            skus?.forEach {
                if(it.priceInfo == null) {
                    // Builds a new LevelPrice for each SKU, so no SKU shares the mutable level1
                    // object of priceInfo.
                    it.priceInfo = Prices(
                        level1 = LevelPrice(
                            price = level1.price,
                            minToBuy = level1.minToBuy,
                            originalPrice = level1.originalPrice,
                            discount = level1.discount,
                            aditionalDiscount = level1.aditionalDiscount,
                            commission = level1.commission
                        )
                    )
                    // Cost and stock are overwritten only on SKUs that had no priceInfo.
                    it.cost = cost
                    it.stock = stock
                }
            }
        }
    }

    fun checkPricesInSku() {
        if (!skus.isNullOrEmpty()) {
            val level1 = priceInfo?.level1 ?: LevelPrice()
            skus?.forEach {
                if(it.priceInfo == null) {
                    it.priceInfo = Prices(
                        level1 = LevelPrice(
                            price = level1.price,
                            minToBuy = level1.minToBuy,
                            originalPrice = level1.originalPrice,
                            discount = level1.discount,
                            aditionalDiscount = level1.aditionalDiscount,
                            commission = level1.commission
                        )
                    )
                    it.cost = cost
                    it.stock = stock
                }else {
                    // Unlike setPrices, this also fills a missing price on a SKU's existing
                    // level1. For example, a SKU price of null becomes 10.0 when the product
                    // level1 price is 10.0. A SKU whose level1 is null stays unchanged.
                    if(it.priceInfo!!.level1?.price == null) {
                        it.priceInfo!!.level1?.price = level1.price
                    }
                }
            }
        }
    }
}
