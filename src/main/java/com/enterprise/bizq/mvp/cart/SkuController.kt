/*
 * Tracks selected SKUs and their pieces and amount: addSku and subtractSku move the counter first,
 * then quantity, then amount, so the all-selected flag is reported before the totals. Cart
 * callbacks get the per-item delta plus true for add or false for subtract, while inherited
 * listeners get the new totals.
 */
package com.enterprise.bizq.mvp.cart

import kotlin.properties.Delegates

/**
 * skuListSize is compared only when the counter changes; with size 2, a second addSku sets the
 * flag true and a later subtractSku sets it back to false.
 */
class SkuController(var skuListSize: Int = 0) : ShoppingCartController() {
    // All SKUs count as selected once the counter reaches the list size
    private var skuSelectedCounter by Delegates.observable(0) { _, _, newCounter ->
        isAllSkuSelected = newCounter == skuListSize
    }

    /**
     * Reports on every counter change, not only when the flag flips.
     */
    private var isAllSkuSelected by Delegates.observable(false) { _, _, newBool ->
        onSpuSelectedChanged?.invoke(newBool)
    }

    var onSpuSelectedChanged: ((Boolean) -> Unit)? = null

    var onCartPcsChanged: ((Int, Boolean) -> Unit)? = null
    var onCartAmountChanged: ((Double, Boolean) -> Unit)? = null

    var onDeleteSku: ((code: String, sC: Int) -> Unit)? = null
    var onDeleteSkuBooked: ((code: String, sC: Int) -> Unit)? = null

    fun addSku(qtyItem: Int, amountItem: Double) {
        skuSelectedCounter++
        addQty(qtyItem)
        addAmount(amountItem)
    }

    fun subtractSku(qtyItem: Int, amountItem: Double) {
        skuSelectedCounter--
        subtractQty(qtyItem)
        subtractAmount(amountItem)
    }

    override fun addQty(qtyItem: Int) {
        qty += qtyItem
        onCartPcsChanged?.invoke(qtyItem, true)
    }

    override fun subtractQty(qtyItem: Int) {
        qty -= qtyItem
        onCartPcsChanged?.invoke(qtyItem, false)
    }

    override fun addAmount(amountItem: Double) {
        amount += amountItem
        onCartAmountChanged?.invoke(amountItem, true)
    }

    override fun subtractAmount(amountItem: Double) {
        amount -= amountItem
        onCartAmountChanged?.invoke(amountItem, false)
    }

}
