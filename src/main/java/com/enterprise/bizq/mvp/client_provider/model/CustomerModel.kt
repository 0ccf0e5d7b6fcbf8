/*
 * Pairs a shopId with a clientId and nests ClientModel, OrderStat and LastOrder. All of these are
 * Serializable, so the whole tree serializes together.
 */
package com.enterprise.bizq.mvp.client_provider.model

import java.io.Serializable

class CustomerModel(
     val id: String? = null,
     val discount: Double? = null,
     val allowToImport: Boolean? = null,
     val tags: List<String>? = null,
     val priceLevel: String? = null,
     val isDeleted: Boolean? = null,
     val clientType: String? = null,
     val clientId: String? = null,
     val shopId: String? = null,
     val createdAt: String? = null,
     val updatedAt: String? = null,
     val v: Int? = null,
     val client: ClientModel? = null,
     val orderStat: OrderStat? = null,
     val lastOrder: LastOrder? = null,
     var isSelected: Boolean = false): Serializable
