/*
 * Callback contract for counter changes: a running total and SKU price with an add flag, plus
 * per-product add, set and remove events.
 */
package com.enterprise.bizq.mvp.product_user.product_detail

import com.enterprise.bizq.mvp.cart.bean.ProductBean

interface ICounterListener {
    fun onResult(total: Int, priceSku: Double, isAdd: Boolean)
    fun onAddProduct(bean: ProductBean)
    fun onSetResult(bean: ProductBean)
    fun onRemoveProduct(bean: ProductBean)
}
