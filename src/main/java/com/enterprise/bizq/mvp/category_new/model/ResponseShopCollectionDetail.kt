/*
 * Gson reads the single shop-category JSON object into response, which stays null when absent.
 */
package com.enterprise.bizq.mvp.category_new.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResponseShopCollectionDetail(
    @SerializedName("shop-category")
    val response: ShopCollectionModel? = null
) : Serializable
