/*
 * Receives the notification info for each channel type.
 */
package com.enterprise.bizq.socket

import java.util.EnumMap

interface SocketCallback {
    fun onDataChanged(data: EnumMap<NotificationChannelType, NotifyInfoModel>)
}
