/*
 * Declares callbacks for selecting and removing a DetailMerchantBean product.
 */
package com.enterprise.bizq.mvp.product_user

import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean

interface ProductInteractor {
    fun selectedProduct(product: DetailMerchantBean)

    fun removeProduct(product: DetailMerchantBean)
}
