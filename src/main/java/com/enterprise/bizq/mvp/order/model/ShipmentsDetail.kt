/*
 * Serializable shipment record whose status code is turned into display text from Android string
 * resources. getShipmentStatus needs a Context to resolve them and reads only the status field, so
 * skus, type and the identifiers do not affect the label.
 */
package com.enterprise.bizq.mvp.order.model

import android.content.Context
import com.enterprise.bizq.R
import java.io.Serializable

class ShipmentsDetail(
        val id: String? = null,
        val _id: String? = null,
        val status: String? = null,
        val skus: List<ShipmentSku>? = null,
        val type: String? = null

) : Serializable {

    fun getShipmentStatus(mContext: Context): String {
        // Matching is exact and case-sensitive; a null or unrecognised status yields an empty
        // string instead of an error.
        return when (status) {
            "transferPending" -> {
                mContext.getString(R.string.shipment_transfer_pending)
            }
            "tobeReview" -> {
                mContext.getString(R.string.return_tobeReviewed)
            }
            "approved" -> {
                mContext.getString(R.string.return_approved)
            }
            "rejected" -> {
                mContext.getString(R.string.return_rejected)
            }
            "refunding" -> {
                mContext.getString(R.string.return_refunding)
            }
            "departed" -> {
                mContext.getString(R.string.shipment_departed)
            }
            "recved" -> {
                mContext.getString(R.string.shipment_recved)
            }
            else -> {
                ""
            }

        }
    }
}
