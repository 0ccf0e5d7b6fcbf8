/*
 * Holds an order detail id and quantity as a serializable value.
 */
package com.enterprise.bizq.mvp.cart.bean

import java.io.Serializable

data class ProducPreOrderBean(
    val orderDetailId: String?,
    val quantity: Int
) : Serializable
