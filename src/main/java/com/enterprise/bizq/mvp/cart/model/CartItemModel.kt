/*
 * Models one cart entry: a SKU with its quantity, owner and add details, priced from the SKU's
 * level1 price.
 */
package com.enterprise.bizq.mvp.cart.model

import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.mvp.product_create.model.MySku
import java.io.Serializable

data class CartItemModel(
    val id: String? = null,
    val skuId: String? = null,
    var quantity: Int = 0,
    val addedOwnerId: String? = null,
    val addedOwnerType: String? = null,
    val sku: MySku? = null,
    val orderDetailId: String? = null,
    val addedTime: String? = null,
    val owner: OwnerModel? = null,
    val _id: String? = null
):Serializable{
    /**
     * Multiplies quantity by the level1 price; a null sku, priceInfo or level1 gives 0.0, e.g. 3
     * units at 2.5 gives 7.5.
     */
    fun calculateTotalAmount(): Double {
        return quantity * (sku?.priceInfo?.level1?.price ?: 0.0)
    }
}
