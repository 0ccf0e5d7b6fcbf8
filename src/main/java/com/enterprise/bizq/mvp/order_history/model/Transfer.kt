/*
 * Holds one transfer record read by Gson, with its TransportType and two ReturnTransfer options,
 * and is Java-serializable only if ReturnTransfer is too.
 */
package com.enterprise.bizq.mvp.order_history.model

import com.enterprise.bizq.bean.ReturnTransfer
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so JSON keys that are absent stay null; the _id
 * and __v keys map to id and _v.
 */
data class Transfer (
    @SerializedName("_id")
    var id: String? = null,
    var isDeleted: Boolean? = null,
    var enabled: Boolean? = null,
    var usedFor: MutableList<String?>? = null,
    var ownerType: String? = null,
    var ownerId: String? = null,
    var transferType: TransportType? = null,
    var name: String? = null,
    var phone: String? = null,
    var logo: String? = null,
    var trackingUrl: String? = null,
    var officeLocationUrl: String? = null,
    var send2Office: ReturnTransfer? = null,
    var pickupAtHome: ReturnTransfer? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null,
    @SerializedName("__v")
    var _v: Int? = null
):Serializable
