/*
 * Defines a Serializable Room row in userTables, keyed by id in column reciverId; Firebase skips
 * the getters of id and contactId and maps isShop under that exact name.
 */
package com.enterprise.bizq.mvp.chat.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.firebase.database.Exclude
import com.google.firebase.database.PropertyName
import java.io.Serializable

@Entity(tableName = "userTables")
data class UserEntity(
    @PrimaryKey @ColumnInfo(name = "reciverId")
    @get:Exclude val id: String,
    val avatar: String?,
    val name: String?,
    @get:PropertyName("isShop")
    @set:PropertyName("isShop")
    var isShop: Boolean = false,
    @ColumnInfo(name = "sessionId")
    @get:Exclude val contactId: String? = null
) : Serializable
