/*
 * Serializable log entry with nullable type, operator and time text; Gson maps the JSON key _id
 * onto Id.
 */
package com.enterprise.bizq.mvp.order_history.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Logs(
    @SerializedName("_id")
    var Id: String? = null,
    var type: String? = null,
    var operator: String? = null,
    var operatorTime: String? = null
) : Serializable
