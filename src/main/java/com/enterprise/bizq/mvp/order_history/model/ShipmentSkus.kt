/*
 * Describes one SKU line in a shipment, with the JSON _id mapped to Id, and chooses which images
 * to show for it.
 */
package com.enterprise.bizq.mvp.order_history.model

import com.enterprise.bizq.mvp.order.model.InvoiceInfo
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShipmentSkus(
    @SerializedName("_id")
    var Id: String? = null,
    var orderDetailId: String? = null,
    var quantity: Int? = null,
    var pictures: List<String>? = null,
    var reason: String? = null,
    var description: String? = null,
    var invoiceInfo: InvoiceInfo? = null,
    var skuInfo: MySku? = null

) : Serializable {

    /**
     * Prefers the line's own pictures. Otherwise it returns a one-element list of skuImage, or of
     * an empty string if that is null. It returns null only when both are absent.
     */
    fun getSkuPicture(): List<String>? {
        if (pictures.isNullOrEmpty().not()) {
            return pictures
        } else if (skuInfo != null) {
            return listOf(skuInfo?.skuImage.orEmpty())
        }
        return null
    }
}
