/*
 * Links a shopId to a supplierId and nests Supplier alongside the shared ClientModel, OrderStat
 * and LastOrder types.
 */
package com.enterprise.bizq.mvp.client_provider.model

import java.io.Serializable

class ProviderModel(
     val tags: List<Any>? = null,
     val shopId: String? = null,
     val supplierId: String? = null,
     val createdAt: String? = null,
     val v: Int? = null,
     val client: ClientModel? = null,
     val supplier: Supplier? = null,
     val orderStat: OrderStat? = null,
     val lastOrder: LastOrder? = null,
     val id: String? = null,
     val isSelected : Boolean = false) : Serializable
