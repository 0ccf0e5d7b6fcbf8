/*
 * Pairs an optional PaymentMethod with optional Details; when serialized, both values must be
 * Serializable.
 */
package com.enterprise.bizq.mvp.order.model

import com.enterprise.bizq.bean.PaymentMethod
import java.io.Serializable

class PaymentInfo(val type: PaymentMethod? = null, val details: Details? = null) : Serializable
