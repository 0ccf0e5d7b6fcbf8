/*
 * Holds NearbyShopAccountBean results with a count and more-data flag, all nullable.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

data class ResponseNearbyShopsModel(
    val count: Int? = null,
    val currentPageHasMoreData: Boolean? = null,
    val shops: List<NearbyShopAccountBean>? = null
) : Serializable
