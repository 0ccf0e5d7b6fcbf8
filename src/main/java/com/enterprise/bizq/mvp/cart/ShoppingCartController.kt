/*
 * Keeps a piece count and money total, reporting each new value to optional listeners; subclasses
 * define how add and subtract change them.
 */
package com.enterprise.bizq.mvp.cart

import kotlin.properties.Delegates

abstract class ShoppingCartController {
    /**
     * Fires on every assignment, even when the value is unchanged.
     */
    protected var qty: Int by Delegates.observable(0) { _, _, newQty ->
        onPcsChanged?.invoke(newQty)
    }

    protected var amount: Double by Delegates.observable(0.0) { _, _, newDouble ->
        onAmountChanged?.invoke(newDouble)
    }

    var onPcsChanged: ((Int) -> Unit)? = null
    var onAmountChanged: ((Double) -> Unit)? = null

    abstract fun addQty(qtyItem: Int)

    abstract fun subtractQty(qtyItem: Int)

    abstract fun addAmount(amountItem: Double)

    abstract fun subtractAmount(amountItem: Double)
}
