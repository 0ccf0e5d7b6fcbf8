/*
 * Holds three optional strings, with each property name keeping its exact underscore and
 * capital-letter form.
 */
package com.enterprise.bizq.mvp.order.model

import java.io.Serializable

class PayModel(
        val Ds_MerchantParameters: String? = null,
        val Ds_Signature: String? = null,
        val Ds_SignatureVersion: String? = null
) : Serializable
