/*
 * Stripe response parsed by Gson: JSON key "object" fills objectStripe, other keys match field
 * names.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResponseStripeModel(
    @SerializedName("object")
    val objectStripe: String?,
    val created: String?,
    val expires_at: String?,
    val url: String?
) : Serializable
