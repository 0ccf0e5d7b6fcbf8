/*
 * Serializable holder of a count, a more-data flag and a product list, each nullable.
 */
package com.enterprise.bizq.mvp.product_user.product_list.bean

import java.io.Serializable

data class ResponseProductModel(
        val count: Int? = null,
        val currentPageHasMoreData: Boolean? = null,
        val products: List<DetailMerchantBean>? = null
): Serializable
