/*
 * Holds the content of a shipment-related chat message and turns its status and message type into
 * display text. getStatusName picks a string resource in two steps, first by status and then by
 * type, and finally by whether the viewer created the record. A null status or a null type yields
 * the unknown-status string, and some status and type pairs yield an empty string.
 */
package com.enterprise.bizq.mvp.chat_new.model

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.order_history.model.ShipmentStatus

/**
 * Every constructor parameter defaults to null, so any subset can be supplied; only timeStamp can
 * be changed after construction.
 */
class ShipmentMessageContentModel(
    val id: String? = null,
    var timeStamp : String? = null,
    val number : String? = null,
    val status : ShipmentStatus? = null,
    val type : TypeShipmentMessage? = null,
    val creatorId : String? = null,
    val remark : String? = null,
    val orderNumbers : List<String>? = null,
    val quantity : Int? = null
) {
    /**
     * The Context is used only to resolve string resources, and isCreator chooses between the
     * creator and non-creator variant of each resource. Example: status refunding, type return_
     * and isCreator false returns chat_status_return_refunding_no_creator.
     */
    fun getStatusName(mContext:Context, isCreator : Boolean): String {
        // This when is an expression with no else branch, so every status constant plus null must
        // be covered; adding a constant to ShipmentStatus stops compilation until a branch is
        // added here, and the same holds for each inner when over TypeShipmentMessage.
        return when(status) {
            // transferPending, departed and recved produce text only for the shipment type;
            // return_ and outofstock give an empty string.
            ShipmentStatus.transferPending -> {
                when(type) {
                    TypeShipmentMessage.shipment -> if(isCreator) mContext.getString(R.string.chat_status_shipment_transferPending_creator) else mContext.getString(R.string.chat_status_shipment_transferPending_no_creator)
                    TypeShipmentMessage.return_ ->  ""
                    TypeShipmentMessage.outofstock ->  ""
                    // A null type falls back to the same unknown-status text as a null status.
                    null -> mContext.getString(R.string.chat_unknown_status)
                }
            }
            ShipmentStatus.departed -> {
               when(type) {
                    TypeShipmentMessage.shipment -> if(isCreator) mContext.getString(R.string.chat_status_shipment_departed_creator) else mContext.getString(R.string.chat_status_shipment_departed_no_creator)
                    TypeShipmentMessage.return_ -> ""
                    TypeShipmentMessage.outofstock ->  ""
                    null -> mContext.getString(R.string.chat_unknown_status)
                }
            }
            // tobeReview, refunding, approved and rejected reverse the shipment branches: they
            // produce text only for return_ and outofstock, each with its own resource, while
            // shipment gives an empty string.
            ShipmentStatus.tobeReview -> {
               when(type) {
                   TypeShipmentMessage.shipment -> ""
                   TypeShipmentMessage.return_ -> if(isCreator) mContext.getString(R.string.chat_status_return_tobeReviewed_creator) else mContext.getString(R.string.chat_status_return_tobeReviewed_no_creator)
                   TypeShipmentMessage.outofstock -> if(isCreator) mContext.getString(R.string.chat_status_outOfStock_tobeReviewed_creator) else mContext.getString(R.string.chat_status_outOfStock_tobeReviewed_no_creator)
                   null -> mContext.getString(R.string.chat_unknown_status)
                }
            }
            ShipmentStatus.refunding -> {
                when(type) {
                    TypeShipmentMessage.shipment -> ""
                    TypeShipmentMessage.return_ -> if(isCreator) mContext.getString(R.string.chat_status_return_refunding_creator) else mContext.getString(R.string.chat_status_return_refunding_no_creator)
                    TypeShipmentMessage.outofstock -> if(isCreator) mContext.getString(R.string.chat_status_outOfStock_refunding_creator) else mContext.getString(R.string.chat_status_outOfStock_refunding_no_creator)
                    null -> mContext.getString(R.string.chat_unknown_status)
                }
            }
             ShipmentStatus.recved -> {
                when(type) {
                    TypeShipmentMessage.shipment -> if(isCreator) mContext.getString(R.string.chat_status_shipment_recved_creator) else mContext.getString(R.string.chat_status_shipment_recved_no_creator)
                    TypeShipmentMessage.return_ -> ""
                    TypeShipmentMessage.outofstock -> ""
                    null -> mContext.getString(R.string.chat_unknown_status)
                }
            }
             ShipmentStatus.approved -> {
                 when(type) {
                     TypeShipmentMessage.shipment -> ""
                     TypeShipmentMessage.return_ -> if(isCreator) mContext.getString(R.string.chat_status_return_approved_creator) else mContext.getString(R.string.chat_status_return_approved_no_creator)
                     TypeShipmentMessage.outofstock -> if(isCreator) mContext.getString(R.string.chat_status_outOfStock_approved_creator) else mContext.getString(R.string.chat_status_outOfStock_approved_no_creator)
                     null -> mContext.getString(R.string.chat_unknown_status)
                 }
            }
            ShipmentStatus.rejected -> {
                when(type) {
                    TypeShipmentMessage.shipment -> ""
                    TypeShipmentMessage.return_ ->  if(isCreator) mContext.getString(R.string.chat_status_return_rejected_creator) else mContext.getString(R.string.chat_status_return_rejected_no_creator)
                    TypeShipmentMessage.outofstock -> if(isCreator) mContext.getString(R.string.chat_status_outOfStock_rejected_creator) else mContext.getString(R.string.chat_status_outOfStock_rejected_no_creator)
                    null -> mContext.getString(R.string.chat_unknown_status)
                }
            }
            // A null status returns the unknown-status string without looking at type, so any type
            // value gives the same result here.
            null -> mContext.getString(R.string.chat_unknown_status)
        }
    }

}
