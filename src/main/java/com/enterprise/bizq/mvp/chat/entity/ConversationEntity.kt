/*
 * Defines a Serializable Room row in conversationTables, keyed by id in column broadcastId, with
 * receiveId and timestamp stored in columns friendId and time; unReadCount starts at zero.
 */
package com.enterprise.bizq.mvp.chat.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.firebase.database.Exclude
import java.io.Serializable

@Entity(tableName = "conversationTables")
data class ConversationEntity(
    val isGrouped: Boolean = false,
    @ColumnInfo(name = "friendId")
    val receiveId: String?,
    @ColumnInfo(name = "time")
    var timestamp: String?,
    @PrimaryKey @ColumnInfo(name = "broadcastId")
    val id: String,
    var unReadCount: Long = 0,
    @Exclude var isHidden: Boolean = false
) : Serializable
