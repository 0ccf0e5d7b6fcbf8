package com.enterprise.bizq.socket

import java.io.Serializable

/**
 * One notification channel of the socket's "notificationChannel" event: value is its unread count,
 * unread the ids of the unread items. SocketUtils sets id and type from the channel's key.
 */
data class NotifyInfoModel(
    var id: String? = null,
    var type: NotificationChannelType? = null,
    var value: Int? = null,
    var unread: MutableList<String>? = null
) : Serializable
