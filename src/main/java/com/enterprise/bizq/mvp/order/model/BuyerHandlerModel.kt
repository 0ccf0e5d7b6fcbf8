/*
 * Holds a flat set of nullable fields, all defaulting to null except logo, which callers must
 * always pass.
 */
package com.enterprise.bizq.mvp.order.model

import com.enterprise.bizq.mvp.contact.bean.Payload

import java.io.Serializable

/**
 * Java serialization of an instance also serializes payload, so a non-null Payload must itself be
 * serializable.
 */
data class BuyerHandlerModel(
    val outId:String? = null,
    val areaCode: String? = null,
    val phone: String? = null,
    val headImg: String? = null,
    val logo: String?,
    val name: String? = null,
    val factoryId:String? = null,
    val createdAt:String? = null,
    val v: Long? = null,
    val outIdChanged: Boolean? = null,
    val remark: String? = null,
    val countryId: String? = null,
    val provinceId:String? = null,
    val mood: String? = null,
    val payload: Payload? =null,
    val id:String? =null,
    val type: String? = null,
) : Serializable
