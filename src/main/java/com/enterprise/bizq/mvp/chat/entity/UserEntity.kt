package com.enterprise.bizq.mvp.chat.entity

import com.google.firebase.database.Exclude
import com.google.firebase.database.PropertyName
import java.io.Serializable

/**
 * id and contactId have excluded getters, so they are never written under this object.
 */
data class UserEntity(
    @get:Exclude val id: String,
    val avatar: String?,
    val name: String?,
    @get:PropertyName("isShop")
    @set:PropertyName("isShop")
    var isShop: Boolean = false,
    @get:Exclude val contactId: String? = null
) : Serializable
