/*
 * Declares the Room queries over the user, message, conversation and broadcasting tables of the
 * per-account database. Inserts of users and single messages ignore conflicting rows, while
 * inserts of conversations, broadcasting conversations and message lists replace them. Single-row
 * lookups return null when no row matches, and list queries return empty lists. Conversations and
 * messages are tied together by the broadcast id columns, and users by reciverId.
 */
package com.enterprise.bizq.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.enterprise.bizq.mvp.chat.entity.ConversationBroadcastEntity
import com.enterprise.bizq.mvp.chat.entity.ConversationEntity
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat.entity.UserEntity

@Dao
interface ChatDAO {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun createUser(user: UserEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun createMessage(message: MessageEntity)



    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConversation(conversation: ConversationEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateConversation(conversation: ConversationEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBroadcastingConversation(conversation: ConversationBroadcastEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateBroadcastingConversation(conversation: ConversationBroadcastEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertListMessage(messages: List<MessageEntity>)


    @Delete
    fun deleteMessage(message: MessageEntity)

    /**
     * The conversation table is keyed by its broadcastId column, so every conversationId parameter
     * for this table is matched against broadcastId.
     */
    @Query("DELETE FROM conversationTables WHERE broadcastId =:conversationId ")
    fun deleteConversation(conversationId: String)

    @Query("DELETE FROM messageTables WHERE messageId =:messageId ")
    fun deleteMessageWithId(messageId: String)


    /**
     * Users are matched on the reciverId column, the same column findConversationId uses to read
     * sessionId.
     */
    @Query("SELECT * FROM userTables WHERE reciverId =:reciverId ")
    fun getUser(reciverId: String): UserEntity?

    @Query("SELECT * FROM messageTables WHERE messageId =:messageId ")
    fun getMessage(messageId: String): MessageEntity?

    @Query("SELECT * FROM conversationTables WHERE broadcastId =:conversationId ")
    fun getConversation(conversationId: String): ConversationEntity?

    @Query("SELECT * FROM broadcastingTables WHERE conversationId =:conversationId ")
    fun getBroadcastingConversation(conversationId: String): ConversationBroadcastEntity?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMessagesStatus(message: MessageEntity)

    /**
     * Messages belong to a conversation through the broadcastID column; status is compared as a
     * plain string.
     */
    @Query("SELECT * FROM messageTables WHERE broadcastID =:conversationId AND status =:status")
    fun getMessagesWithStatus(conversationId: String, status: String): List<MessageEntity>

    @Query("SELECT * FROM userTables ")
    fun getAllContactChat(): List<UserEntity>

    @Query("SELECT * FROM conversationTables ")
    fun getAllMyConversations(): List<ConversationEntity>

    @Query("SELECT broadcastId FROM conversationTables ")
    fun getAllConversationsId(): List<String>

    @Query("SELECT * FROM broadcastingTables ")
    fun getAllBroadcastingConversation(): List<ConversationBroadcastEntity>

    /**
     * Rows come back in ascending order of the time column; getLastMessage uses the reverse order
     * with LIMIT 1 to take only the last row.
     */
    @Query("SELECT * FROM messageTables WHERE broadcastID =:conversationId ORDER BY time ASC ")
    fun getListMessagesFromConversationId(conversationId: String): List<MessageEntity>

    /**
     * This is an update, not an insert: only messages whose primary key already exists are
     * rewritten, and the others are left out.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun recoverPendingMessages(messages: List<MessageEntity>)

    @Query("DELETE FROM messageTables")
    fun deleteAllMessages()

    /**
     * Both parameters are nullable; a null conversationId matches no row under SQL equality, so
     * nothing is updated.
     */
    @Query("UPDATE conversationTables SET time =:timestamp  WHERE broadcastId =:conversationId ")
    fun updateTimeConversation(conversationId: String?, timestamp: String?)

    @Query("SELECT * FROM conversationTables WHERE friendId =:friendId ")
    fun getConversationWithFriend(friendId: String): ConversationEntity?

    @Query("UPDATE conversationTables SET isHidden=:isHidden  WHERE broadcastId =:conversationId ")
    fun setConversationHidden(isHidden: Boolean, conversationId: String)

    /**
     * Removes every conversation row; messages are cleared separately by deleteAllMessages and
     * users by deleteUsers.
     */
    @Query("DELETE FROM conversationTables")
    fun deleteConversations()

    @Query("DELETE FROM userTables")
    fun deleteUsers()

    @Query("SELECT sessionId FROM userTables WHERE reciverId =:friendId ")
    fun findConversationId(friendId:String):String?


    @Query("SELECT * FROM messageTables WHERE broadcastID =:conversationId ORDER BY time DESC LIMIT 1 ")
    fun getLastMessage(conversationId: String): MessageEntity?
}
