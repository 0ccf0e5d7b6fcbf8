/*
 * Carries a SKU id and quantity; Java serialization skips price and minToBuy, which read back as
 * null and 0.
 */
package com.enterprise.bizq.mvp.cart.bean

import java.io.Serializable
import kotlin.jvm.Transient

data class ProductBean (
    val skuId:String,
    var quantity:Int,
    @Transient
    var price: Double? =0.0,
    @Transient
    val minToBuy:Int =0
):Serializable
