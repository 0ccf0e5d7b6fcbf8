/*
 * Keeps the cart's running quantity and amount totals by adjusting the inherited qty and amount
 * fields. It also holds two selection flags whose observable delegates call the matching callback
 * after every assignment, even when the value does not change.
 */
package com.enterprise.bizq.mvp.cart

import kotlin.properties.Delegates

class CartController : ShoppingCartController() {
    var onChangeAllSelected: ((Boolean) -> Unit)? = null
    var onCartSelectedChanged: ((Boolean) -> Unit)? = null

    var onDeleteSkuBooked: ((String, Int, Int) -> Unit)? = null
    var onDeleteSku: ((String, Int, Int) -> Unit)? = null

    var changeAllSelected by Delegates.observable(false) { _, _, newValue ->
        onChangeAllSelected?.invoke(newValue)
    }

    var isAllSpuSelected by Delegates.observable(false) { _, _, newValue ->
        onCartSelectedChanged?.invoke(newValue)
    }

    override fun addQty(qtyItem: Int) {
        qty += qtyItem
    }

    override fun subtractQty(qtyItem: Int) {
        qty -= qtyItem
    }

    override fun addAmount(amountItem: Double) {
        amount += amountItem
    }

    override fun subtractAmount(amountItem: Double) {
        amount -= amountItem
    }

    /**
     * Resets the totals to zero and assigns false to both flags, which fires both callbacks with
     * false.
     */
    fun restart(){
        changeAllSelected = false
        isAllSpuSelected = false
        qty = 0
        amount = 0.0
    }
}
