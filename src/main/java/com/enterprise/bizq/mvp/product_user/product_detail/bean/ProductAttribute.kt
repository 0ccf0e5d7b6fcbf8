/*
 * Holds a parent SKU, optional child SKUs, a chosen count, a subtotal and a visibility flag in a
 * Serializable record; reset clears the count, the subtotal and the parent's quantity, and leaves
 * the child SKUs untouched.
 */
package com.enterprise.bizq.mvp.product_user.product_detail.bean

import com.enterprise.bizq.mvp.product_create.model.MySku
import java.io.Serializable

data class ProductAttribute(
    val type: Int,
    val skuParent: MySku?,
    val skusChild: List<MySku>?,
    var num: Int = 0,
    var subtotal: Double = 0.00,
    var isVisible : Boolean = true
) : Serializable {
    fun reset() {
        num = 0
        subtotal = 0.00
        skuParent?.quantity = 0
    }
}
