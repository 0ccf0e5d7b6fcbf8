/*
 * Serializable contact group whose fields are all nullable with null defaults, except the mutable
 * isSelected flag, which starts false.
 */
package com.enterprise.bizq.mvp.contact.model

import java.io.Serializable

class ContactGroupModel(
    val isDefault: Boolean? = null,
    val name: String? = null,
    val ownerId: String? = null,
    val ownerType:String? =null,
    val createdAt: String? = null,
    val image: String? = null,
    val v: Long? = null,
    val id: String? = null,
    var isSelected:Boolean = false,
    ) : Serializable
