/*
 * Callbacks that a cart list raises when a single item or a whole parent group is selected or
 * unselected, when a quantity is increased or decreased, and when an sku is deleted at a parent
 * and child position.
 */
package com.enterprise.bizq.mvp.cart

import com.enterprise.bizq.mvp.cart.model.CartItemModel

interface ICartListener {
    fun onSelect(product: CartItemModel, isAll: Boolean?)
    fun onUnSelect(product: CartItemModel, isAll: Boolean?)

    fun onSelectParent(products: List<CartItemModel>, isAll: Boolean)
    fun onUnSelectParent(products: List<CartItemModel>, isAll: Boolean)
    fun onAdd(product: CartItemModel)
    fun onRest(product: CartItemModel)
    fun onDelete(skuId: String, parentPosition: Int, childPosition: Int)
}
