/*
 * Defines a Room row in broadcastingTables, keyed by id in column conversationId, where users must
 * be non-null.
 */
package com.enterprise.bizq.mvp.chat.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "broadcastingTables")
class ConversationBroadcastEntity (
    @PrimaryKey @ColumnInfo(name = "conversationId")
    val id: String,
    var name: String?,
    var users: String,
    var timestamp: String?
)
