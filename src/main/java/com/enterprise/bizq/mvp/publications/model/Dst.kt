/*
 * Holds one record's details with every field nullable and defaulting to null, so an instance can
 * be built from any subset of them. As a data class it gets value-based equals, hashCode, toString
 * and copy over all properties.
 */
package com.enterprise.bizq.mvp.publications.model

import java.io.Serializable

/**
 * Java serialization of an instance also writes the nested Banner and Location values and each
 * holidays element, so each of those must be serializable at runtime or writing fails.
 */
data class Dst(
    val CIF: String? = null,
    val areaCode: String? = null,
    val banner: List<Banner?>? = null,
    val city: String? = null,
    val companyName: String? = null,
    val countryId: String? = null,
    val description: String? = null,
    val email: String? = null,
    val factoryId: String? = null,
    val holidays: List<Any?>? = null,
    val id: String? = null,
    val industries: List<String?>? = null,
    val isDeleted: Boolean? = null,
    val isTransfer: Boolean? = null,
    val language: String? = null,
    val legalPerson: String? = null,
    val location: Location? = null,
    val logo: String? = null,
    val name: String? = null,
    val openTime: List<String?>? = null,
    val operatorType: String? = null,
    val outId: String? = null,
    val phone: String? = null,
    val pictures: List<String?>? = null,
    val provinceId: String? = null,
    val publicStatus: String? = null,
    val status: String? = null,
    val storageId: String? = null,
    val street: String? = null,
    val subCategory: String? = null,
    val type: String? = null,
    val website: String? = null,
    val zipcode: String? = null
): Serializable
