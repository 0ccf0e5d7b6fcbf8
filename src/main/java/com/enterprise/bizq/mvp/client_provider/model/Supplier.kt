/*
 * Holds one supplier record as a value object in which every field defaults to null, so a partly
 * filled record can be built or deserialized. Only isSelect is mutable, and it defaults to false.
 */
package com.enterprise.bizq.mvp.client_provider.model

import com.enterprise.bizq.mvp.contact.bean.Payload

import java.io.Serializable

/**
 * Java serialization of an instance fails with NotSerializableException unless payload and every
 * element of the Any? lists are serializable at runtime.
 */
class Supplier(
    val id: String? = null,
    val openTime: List<Any?>? = null,
    val holidays: List<Any?>? = null,
    val publicStatus: String? = null,
    val status: String? = null,
    val isDeleted: Boolean? = null,
    val isTransfer: Boolean? = null,
    val outId: String? = null,
    val factoryId: String? = null,
    val cif: String? = null,
    val city: String? = null,
    val companyName: String? = null,
    val type: String? = null,
    val provinceId: String? = null,
    val countryId: String? = null,
    val zipcode: String? = null,
    val areaCode: String? = null,
    val industryId: String? = null,
    val phone: String? = null,
    val street: String? = null,
    val legalPerson: String? = null,
    val name: String? = null,
    val logo: String? = null,
    val email: String? = null,
    val featureProducts: List<Any?>? = null,
    val storageId: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val v: Int? = null,
    val deviceToken: String? = null,
    val payload: Payload? = null,
    val description: String? = null,
    val subCategory: String? = null,
    val website: String? = null,
    var isSelect: Boolean = false
) : Serializable {}
