package com.enterprise.bizq.mvp.chat.entity

/**
 * Not a data class, so equality and hashing go by instance identity, not by field values.
 */
class ConversationBroadcastEntity (
    val id: String,
    var name: String?,
    var users: String,
    var timestamp: String?
)
