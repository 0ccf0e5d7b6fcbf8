/*
 * Records one order's amount, status flags and the ids of its parties as nullable fields that all
 * default to null, so any subset can be supplied. Serializable lets it travel inside CustomerModel
 * and ProviderModel.
 */
package com.enterprise.bizq.mvp.client_provider.model

import java.io.Serializable

class LastOrder (
     val amount: Double? = null,
     val totalCount: Long? = null,
     val packagePictures: List<Any>? = null,
     val isCheckedOrder: Boolean? = null,
     val checkStatusShowToSeller: Boolean? = null,
     val status: String? = null,
     val lockStatus: String? = null,
     val isActive: Boolean? = null,
     val isPreOrder: Boolean? = null,
     val payStatus: String? = null,
     val isDeleted: Boolean? = null,
     val creatorType: String? = null,
     val creatorId: String? = null,
     val buyerType: String? = null,
     val buyerId: String? = null,
     val buyerHandlerType: String? = null,
     val buyerHandlerId: String? = null,
     val shopId: String? = null,
     val shopName: String? = null,
     val shopLogo: String? = null,
     val shopBelongToUserId: String? = null,
     val sellerHandlerId: String? = null,
     val sellerHandlerType: String? = null,
     val lastEditedBy: String? = null,
     val orderNumber: String? = null,
     val createdAt: String? = null,
     val updatedAt: String? = null,
     val v: Int? = null,
     val expiredDate: String? = null,
     val checkedOrderId: String? = null): Serializable
