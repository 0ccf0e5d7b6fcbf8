/*
 * Serializable, mutable operator profile holding contact, location, status and account flags;
 * every property defaults to null except social.
 */
package com.enterprise.bizq.mvp.review.model

import java.io.Serializable

data class Operator(
    var isDeleted: Boolean? = null,
    var outId: String? = null,
    var areaCode: String? = null,
    var phone: String? = null,
    var language: String? = null,
    var name: String? = null,
    var factoryId: String? = null,
    var countryId: String? = null,
    var headImg: String? = null,
    var logo: String? = null,
    var provinceId: String? = null,
    var remark: String? = null,
    var status: String? = null,
    var emailVerified: Boolean? = null,
    var passwordCreated: Boolean? = null,
    var social: Social? = Social(),
    var id: String? = null,
    var operatorType: String? = null
) : Serializable
