/*
 * Carries the id, content, sender and type of a referenced message; every field may be null.
 */
package com.enterprise.bizq.mvp.chat_new.model

data class ReferenceMessageModel(
    val id : String?,
    val content : String?,
    val senderName : String?,
    val senderId : String?,
    val type : String?
)
