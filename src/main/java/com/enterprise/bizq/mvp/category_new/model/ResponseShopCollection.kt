/*
 * Gson reads the JSON key shop-categories into response, which stays null when the key is absent.
 */
package com.enterprise.bizq.mvp.category_new.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResponseShopCollection(
    @SerializedName("shop-categories")
    val response: List<ShopCollectionModel>? = null
) : Serializable
