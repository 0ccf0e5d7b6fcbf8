/*
 * Carries one optional secret string, null by default, in a Serializable object.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

class StripeResponse(val secret: String? = null) : Serializable
