/*
 * Immutable record of contact, company, address and status details, where every field is nullable
 * and defaults to null so any subset can be supplied by name. As a data class it gets value
 * equality and copy() for changed versions, and Serializable lets instances pass through Java
 * serialization.
 */
package com.enterprise.bizq.mvp.publications.model

import java.io.Serializable

/**
 * Java serialization succeeds only if the runtime lists in openTime, holidays, featureProducts and
 * pictures, and their elements, are themselves serializable.
 */
data class Operator(
        val isDeleted: Boolean? = null,
        val outId: String? = null,
        val areaCode: String? = null,
        val headImg: String? = null,
        val phone: String? = null,
        val name: String? = null,
        val email: String? = null,
        val factoryId: String? = null,
        val mood: String? = null,
        val remark: String? = null,
        val id: String? = null,
        val openTime: List<Any>? = null,
        val holidays: List<Any>? = null,
        val publicStatus: String? = null,
        val status: String? = null,
        val isTransfer: Boolean? = null,
        val cif: String? = null,
        val city: String? = null,
        val companyName: String? = null,
        val type: String? = null,
        val provinceId: String? = null,
        val countryId: String? = null,
        val zipcode: String? = null,
        val industryId: String? = null,
        val street: String? = null,
        val legalPerson: String? = null,
        val logo: String? = null,
        val featureProducts: List<Any>? = null,
        val storageId: String? = null,
        val pictures: List<String>? = null
):Serializable
