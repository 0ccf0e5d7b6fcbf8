/*
 * Wraps a single optional shipment, so an absent shipment stays null.
 */
package com.enterprise.bizq.mvp.order_history.model

import java.io.Serializable

data class ShipmentModelResponse(
    val shipment: ShipmentModel? = null
) : Serializable
