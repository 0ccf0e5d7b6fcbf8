/*
 * Holds a seller's profile: company identity, contact and address fields, opening times, holidays,
 * featured products, a payload and a factory. Each field is nullable with a null default, so any
 * subset may be given. Java serialization of an instance also writes its nested payload and
 * factory.
 */
package com.enterprise.bizq.mvp.order.model

import com.enterprise.bizq.mvp.contact.bean.Payload
import java.io.Serializable

data class SellerHandlerModel(

    val openTime: List<Any>? = null,

    val holidays: List<Any>? = null,

    val publicStatus: String? = null,

    val status: String? = null,

    val isTransfer: Boolean? = null,

    val outID: String? = null,

    val factoryID: String? = null,

    val countryID: String? = null,

    val areaCode: String? = null,

    val industryID: String? = null,

    val phone: String? = null,

    val type: String? = null,

    val companyName: String? = null,

    val provinceID: String? = null,

    val zipcode: String? = null,

    val legalPerson: String? = null,

    val city: String? = null,

    val name: String? = null,

    val cif: String? = null,

    val logo: String? = null,

    val street: String? = null,

    val email: String? = null,

    val featureProducts: List<Any>? = null,

    val storageID: String? = null,

    val createdAt: String? = null,

    val v: Long? = null,

    val payload : Payload? = null,

    val factory: FactoryModel? = null,

    val id: String? = null


) : Serializable
