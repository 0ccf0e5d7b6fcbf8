/*
 * Declares a single operation that removes the entry at a given position.
 */
package com.enterprise.bizq.mvp.product_manage

interface IProductSelectedInteractor {
    fun remove(position: Int)
}
