package com.enterprise.bizq.mvp.chat.entity

import com.google.firebase.database.Exclude
import java.io.Serializable

/**
 * id is the only non-null field; unReadCount defaults to 0 and isGrouped to false.
 */
data class ConversationEntity(
    val isGrouped: Boolean = false,
    val receiveId: String?,
    var timestamp: String?,
    val id: String,
    var unReadCount: Long = 0,
    @Exclude var isHidden: Boolean = false
) : Serializable
