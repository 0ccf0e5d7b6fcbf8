package com.enterprise.bizq.mvp.chat.bean

/**
 * The "data" part of a push request about a chat message; every value travels as text.
 */
data class ObjectData(
    val recorderTime: String?,
    val reciverId: String?,
    val type: String?,
    val filePath: String?,
    val isGrouped: String?,
    val senderAvatar: String?,
    val senderId: String?,
    val senderNShop: String?,
    val senderName: String?,
    val content: String?,
    val messageId: String?,
    val roomId: String?
)
