package com.enterprise.bizq.mvp.chat.bean

/**
 * The "notification" part of a push request: the title, the badge count as text and the body.
 */
data class NotificationObject(
    val title: String,
    val badge: String,
    val body: String?
)
