package com.enterprise.bizq.push

/**
 * A received push notification: its sender and the title and text to show.
 */
data class BizqNotification(val from: String, val title: String, val description: String)
