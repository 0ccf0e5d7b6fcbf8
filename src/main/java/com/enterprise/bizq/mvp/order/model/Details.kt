/*
 * Serializable holder of two optional fields, both defaulting to null, and not a data class.
 */
package com.enterprise.bizq.mvp.order.model

import java.io.Serializable

 class Details(
     val enabled: Boolean? = null,
     val timeLimitToPay: Int? = null,
             ):Serializable
