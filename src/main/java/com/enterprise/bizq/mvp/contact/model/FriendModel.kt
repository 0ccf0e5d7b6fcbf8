/*
 * Serializable bean for a contact's account profile, holding company, address, contact details and
 * publication allowances. Every field is nullable and defaults to null, so any subset can be
 * filled. The lists openTime, holidays, featureProducts and pictures are typed as List<Any>, so
 * their elements carry no type, while industries holds strings. allowedShop and
 * allowedPrivatePublication are Long counts.
 */
package com.enterprise.bizq.mvp.contact.model

import java.io.Serializable

class FriendModel(
    val openTime: List<Any>? = null,
    val holidays: List<Any>? = null,
    val publicStatus: String? = null,
    val status: String? = null,
    val isTransfer: Boolean? = null,
    val outId: String? = null,
    val factoryId: String? = null,
    val city: String? = null,
    val street: String? = null,
    val type: String? = null,
    val areaCode: String? = null,
    val logo: String? = null,
    val zipcode: String? = null,
    val countryId: String? = null,
    val companyName: String? = null,
    val phone: String? = null,
    val name: String? = null,
    val provinceId: String? = null,
    val cif: String? = null,
    val featureProducts: List<Any>? = null,
    val storageId: String? = null,
    val pictures: List<Any>? = null,
    val industries: List<String>? = null,
    val subCategory: String? = null,
    val language: String? = null,
    val id: String? = null,
    val allowedShop: Long? = null,
    val allowedPrivatePublication: Long? = null,
    val headImg: String? = null,
    val email: String? = null,
    val mood: String? = null,
    val remark:String? = null,
    val ccountryId: String? = null,
): Serializable
