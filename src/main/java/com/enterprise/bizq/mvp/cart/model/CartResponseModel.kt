/*
 * Wraps a cart count and a list of carts, both nullable.
 */
package com.enterprise.bizq.mvp.cart.model

import java.io.Serializable

data class CartResponseModel(
    val count: Int? = null,
    val carts: List<CartModel>? = null
) : Serializable
