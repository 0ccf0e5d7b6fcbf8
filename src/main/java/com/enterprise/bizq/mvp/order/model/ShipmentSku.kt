/*
 * Serializable record of one shipped item line, holding its quantity, identifiers and pictures.
 */
package com.enterprise.bizq.mvp.order.model

import java.io.Serializable

data class ShipmentSku(
        val orderDetailId: String? = null,
        val quantity: String? = null,
        val _id: String? = null,
        val id: String? = null,
        val pictures: List<String>? = null

) : Serializable
