/*
 * Groups one shop's cart items with owner and shop data; qty and total are mutable and are not
 * derived from items here.
 */
package com.enterprise.bizq.mvp.cart.model

import com.enterprise.bizq.bean.ShopAccountBean
import java.io.Serializable

data class CartModel(
    val ownerId: String? = null,
    val ownerType: String? = null,
    val shopId: String? = null,
    val createdAt: String? = null,
    val _v: String? = null,
    val id: String? = null,
    val items: List<CartItemModel>? = null,
     var qty: Int = 0,
    var total: Double = 0.0,
    val shop: ShopAccountBean? = null,
    val __v: Int? = null
):Serializable
