/*
 * Counts the distinct product ids among cart items, treating each id as one SPU. Items whose sku
 * or productId is null all fall under a single null key; for example, ids A, A, B and null give 3.
 */
package com.enterprise.bizq.mvp.cart

import com.enterprise.bizq.mvp.cart.model.CartItemModel

class CartUtils {
    companion object {
        fun countSpuInCart(items: List<CartItemModel>?): Int {
            if (items.isNullOrEmpty()) {
                return 0
            }

            // Group cart items by product id; each group is one SPU
            val spus = mutableMapOf<String?, MutableList<CartItemModel>>()
            items.forEach { cartItem ->
                spus[cartItem.sku?.productId]?.add(cartItem) ?: kotlin.run {
                    spus[cartItem.sku?.productId] = mutableListOf(cartItem)
                }
            }

            return spus.size
        }
    }
}
