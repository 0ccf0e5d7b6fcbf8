package com.enterprise.bizq.utils

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

const val NODE_AVATAR = "avatar"
const val NODE_SENDER_ID = "senderId"
const val NODE_OBSERVE_STATUS_CURRENT = "currentStatus"
const val NODE_OBSERVE_STATUS = "observeStatus"
const val NODE_NAME = "name"
const val NODE_CONTENT = "content"
const val NODE_CONVERSATION_ID = "conversationId"
const val NODE_UNREAD_COUNT = "unReadCount"
/**
 * Shares the key string with NODE_UNREAD_COUNT, so both names address the same field.
 */
const val NODE_CONVERSATION_UNREAD = NODE_UNREAD_COUNT
const val NODE_GROUPE = "isGrouped"
const val NODE_DELETE_MESSAGE = "deleteMessages"
private const val NODE_RECIVER_ID = "receiveId"
private const val NODE_OBSERVE_CONVERSATION = "observeConversations"
/**
 * Top-level node names for conversation users, conversations and messages.
 */
const val NODE_USER_CONVERSATION = "BQConversationUser"
const val NODE_CONVERSATION = "BQConversation"
const val NODE_CONVERSATION_MESSAGE = "BQConversationMessage"
const val NODE_IS_SHOP = "isShop"
private const val NODE_CURRENT_CONECTION = "currentConnection"

/**
 * Deleting a message for both sides: the message leaves the conversation node, and its id goes to
 * the friend's delete node (message id -> conversation id) for the friend's device to act on.
 */
object FirebaseChatUtil {

    fun removeMsg(conversationId: String, messageId: String) {
        FirebaseDatabase.getInstance().getReference(NODE_CONVERSATION).child(conversationId)
            .child(NODE_CONVERSATION_MESSAGE).child(messageId).removeValue()
    }

    /**
     * Reads the friend's pending deletions once.
     */
    fun removeMsgFromUser(friendId: String, listener: ValueEventListener) {
        FirebaseDatabase.getInstance().getReference(NODE_DELETE_MESSAGE).child(friendId)
            .addListenerForSingleValueEvent(listener)
    }

    /**
     * Writes the whole map of the friend's pending deletions.
     */
    fun updateDeleteNode(value: Map<String, String>, friendId: String) {
        FirebaseDatabase.getInstance().getReference(NODE_DELETE_MESSAGE).child(friendId).setValue(value)
    }
}
