/*
 * Holds an order count and a total amount, both nullable and Serializable.
 */
package com.enterprise.bizq.mvp.client_provider.model

import java.io.Serializable

class OrderStat(
     val orderCount : Long? = null,
     val orderAmount : Double? = null): Serializable
