package com.enterprise.bizq.mvp.chat_new

import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.chat.IResultFirebase
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.utils.NODE_AVATAR
import com.enterprise.bizq.utils.NODE_CONVERSATION
import com.enterprise.bizq.utils.NODE_CONVERSATION_ID
import com.enterprise.bizq.utils.NODE_CONVERSATION_MESSAGE
import com.enterprise.bizq.utils.NODE_DELETE_MESSAGE
import com.enterprise.bizq.utils.NODE_GROUPE
import com.enterprise.bizq.utils.NODE_IS_SHOP
import com.enterprise.bizq.utils.NODE_NAME
import com.enterprise.bizq.utils.NODE_OBSERVE_STATUS
import com.enterprise.bizq.utils.NODE_OBSERVE_STATUS_CURRENT
import com.enterprise.bizq.utils.NODE_UNREAD_COUNT
import com.enterprise.bizq.utils.NODE_USER_CONVERSATION
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener

/**
 * The chat store in the Realtime Database:
 * - BQConversation/<conversationId>: isGrouped and BQConversationMessage/<messageId> (messages not
 *   yet taken by the receiver);
 * - BQConversationUser/<userId>/<friendId>: BQConversation {conversationId, unReadCount} and
 *   BQConversationUser {avatar, name, isShop} of the friend, i.e. the user's chat list;
 * - observeStatus/<userId>/currentStatus: id of the friend whose chat the user has open;
 * - deleteMessages/<userId>: messageId -> conversationId of messages the user must delete.
 * Live listeners are kept by what they follow, so registering again replaces the earlier one.
 */
object NewFirebaseChatUtil {

    private val valueListeners = HashMap<String, Pair<DatabaseReference, ValueEventListener>>()
    private val childListeners = HashMap<String, Pair<DatabaseReference, ChildEventListener>>()

    private fun conversation(conversationId: String): DatabaseReference =
        FirebaseDatabase.getInstance().getReference(NODE_CONVERSATION).child(conversationId)

    private fun messages(conversationId: String): DatabaseReference =
        conversation(conversationId).child(NODE_CONVERSATION_MESSAGE)

    private fun chatOf(userId: String, friendId: String): DatabaseReference =
        FirebaseDatabase.getInstance().getReference(NODE_USER_CONVERSATION).child(userId).child(friendId)

    private fun currentStatus(userId: String): DatabaseReference =
        FirebaseDatabase.getInstance().getReference(NODE_OBSERVE_STATUS).child(userId)
            .child(NODE_OBSERVE_STATUS_CURRENT)

    private fun listenValue(key: String, ref: DatabaseReference, listener: ValueEventListener) {
        valueListeners.remove(key)?.let { (oldRef, old) -> oldRef.removeEventListener(old) }
        valueListeners[key] = ref to ref.addValueEventListener(listener)
    }

    private fun listenChildren(key: String, ref: DatabaseReference, listener: ChildEventListener) {
        childListeners.remove(key)?.let { (oldRef, old) -> oldRef.removeEventListener(old) }
        childListeners[key] = ref to ref.addChildEventListener(listener)
    }

    private fun cancel(key: String) {
        valueListeners.remove(key)?.let { (oldRef, old) -> oldRef.removeEventListener(old) }
        childListeners.remove(key)?.let { (oldRef, old) -> oldRef.removeEventListener(old) }
    }

    private fun childListener(
        onAdded: ((DataSnapshot, String?) -> Unit)? = null,
        onChanged: ((DataSnapshot, String?) -> Unit)? = null
    ) = object : ChildEventListener {
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            onAdded?.invoke(snapshot, previousChildName)
        }

        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            onChanged?.invoke(snapshot, previousChildName)
        }

        override fun onChildRemoved(snapshot: DataSnapshot) {}

        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}

        override fun onCancelled(error: DatabaseError) {}
    }

    fun createConversation(idConversation: String, isGroupConversation: Boolean) {
        conversation(idConversation).child(NODE_GROUPE).setValue(isGroupConversation)
    }

    /**
     * Puts the conversation in both users' chat lists, each entry holding the other user's
     * avatar, name and shop flag. Without a conversation id nothing is written.
     */
    fun setUsersInformation(idConversation: String?, account: UserEntity, reciverAccount: UserEntity) {
        val conversationId = idConversation ?: return
        writeChatEntry(account.id, reciverAccount, conversationId)
        writeChatEntry(reciverAccount.id, account, conversationId)
    }

    private fun writeChatEntry(ownerId: String, friend: UserEntity, conversationId: String) {
        val entry = chatOf(ownerId, friend.id)
        entry.child(NODE_CONVERSATION).child(NODE_CONVERSATION_ID).setValue(conversationId)
        entry.child(NODE_USER_CONVERSATION).setValue(
            mapOf(NODE_AVATAR to friend.avatar, NODE_NAME to friend.name, NODE_IS_SHOP to friend.isShop)
        )
    }

    /**
     * Marks that myId has the chat with toUserId open; senders then deliver their messages as read.
     */
    fun updateCurrentConection(myId: String, toUserId: String) {
        currentStatus(myId).setValue(toUserId)
    }

    /**
     * Reads once whose chat the receiver has open.
     */
    fun updateStatusMessage(receiverId: String, listener: ValueEventListener) {
        currentStatus(receiverId).addListenerForSingleValueEvent(listener)
    }

    /**
     * Leaving the chat: the open-chat mark is cleared and the live listeners of this conversation
     * stop.
     */
    fun stopConversation(conversationId: String, myId: String, friendId: String) {
        currentStatus(myId).removeValue()
        cancel("$NODE_CONVERSATION_MESSAGE/$conversationId")
        cancel("$NODE_USER_CONVERSATION/$friendId/$myId")
    }

    /**
     * Writes the message under its conversation; resultFirebase gets the outcome. A message the
     * receiver does not read at once (notifyIsRead false) raises the receiver's unread count and
     * is announced through sendNotification. Unless stopSendInformationAgain, the sender's picture
     * and name in the receiver's chat list are refreshed.
     */
    fun sendMessage(
        receiverId: String,
        message: MessageEntity,
        notifyIsRead: Boolean,
        stopSendInformationAgain: Boolean,
        profilePicture: String,
        userName: String,
        isAColaborativeAccount: Boolean,
        resultFirebase: IResultFirebase,
        sendNotification: (message: MessageEntity?, receiverId: String, typeReceiver: UserType?, isGrouped: Boolean,
                           senderAvatar: String?, senderName: String?, isShop: Boolean) -> Unit
    ) {
        val conversationId = message.conversationId
        val senderId = message.senderId
        if (conversationId == null || senderId == null) {
            resultFirebase.onSetValueResult(true)
            return
        }
        messages(conversationId).child(message.id)
            .setValue(message, object : DatabaseReference.CompletionListener {
                override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
                    resultFirebase.onSetValueResult(error != null)
                    if (error != null) return
                    val receiverEntry = chatOf(receiverId, senderId)
                    if (!stopSendInformationAgain) {
                        receiverEntry.child(NODE_USER_CONVERSATION).child(NODE_AVATAR).setValue(profilePicture)
                        receiverEntry.child(NODE_USER_CONVERSATION).child(NODE_NAME).setValue(userName)
                    }
                    if (!notifyIsRead) {
                        receiverEntry.child(NODE_CONVERSATION).child(NODE_CONVERSATION_ID).setValue(conversationId)
                        receiverEntry.child(NODE_CONVERSATION).child(NODE_UNREAD_COUNT).setValue(ServerValue.increment(1L))
                        // The receiver's kind is the one kept in the sender's own chat list.
                        chatOf(senderId, receiverId).child(NODE_USER_CONVERSATION).child(NODE_IS_SHOP)
                            .addListenerForSingleValueEvent(object : ValueEventListener {
                                override fun onDataChange(snapshot: DataSnapshot) {
                                    val isShop = snapshot.value as? Boolean ?: false
                                    sendNotification(
                                        message, receiverId, if (isShop) UserType.shop else UserType.user, false,
                                        profilePicture, userName, isAColaborativeAccount
                                    )
                                }

                                override fun onCancelled(error: DatabaseError) {
                                    sendNotification(
                                        message, receiverId, null, false,
                                        profilePicture, userName, isAColaborativeAccount
                                    )
                                }
                            })
                    }
                }
            })
    }

    fun deleteMessage(conversationId: String, messageId: String) {
        messages(conversationId).child(messageId).removeValue()
    }

    /**
     * Each id put in myId's delete node is handed to listener once and then taken out of the node.
     */
    fun listenDeleteMessage(myId: String, listener: (messageId: String) -> Unit) {
        val ref = FirebaseDatabase.getInstance().getReference(NODE_DELETE_MESSAGE).child(myId)
        listenChildren("$NODE_DELETE_MESSAGE/$myId", ref, childListener(onAdded = { snapshot, _ ->
            snapshot.key?.let { messageId ->
                listener(messageId)
                ref.child(messageId).removeValue()
            }
        }))
    }

    /**
     * Clears myId's unread count for the chat with friendId; listener runs once that is written.
     */
    fun updateUnreadForMe(myId: String, friendId: String, listener: () -> Unit) {
        chatOf(myId, friendId).child(NODE_CONVERSATION).child(NODE_UNREAD_COUNT)
            .setValue(0, object : DatabaseReference.CompletionListener {
                override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
                    listener()
                }
            })
    }

    /**
     * Reads once the id of the conversation that myId keeps with friendId.
     */
    fun checkExistConversationBetweenUsers(myId: String, friendId: String, listener: ValueEventListener) {
        chatOf(myId, friendId).child(NODE_CONVERSATION).child(NODE_CONVERSATION_ID)
            .addListenerForSingleValueEvent(listener)
    }

    fun checkIfExistConversationIdInNodeConversation(conversationId: String, listener: ValueEventListener) {
        conversation(conversationId).addListenerForSingleValueEvent(listener)
    }

    /**
     * Reads once the conversation: isGrouped and the messages waiting in it.
     */
    fun checkConversation(conversationId: String, listener: ValueEventListener) {
        conversation(conversationId).addListenerForSingleValueEvent(listener)
    }

    /**
     * Reads once the whole chat list of myId.
     */
    fun checkAllUsersInConversationWithMe(myId: String, listener: ValueEventListener) {
        FirebaseDatabase.getInstance().getReference(NODE_USER_CONVERSATION).child(myId)
            .addListenerForSingleValueEvent(listener)
    }

    /**
     * Every entry that appears in or changes in accountId's chat list is handed to listener.
     */
    fun listenConversationChanges(accountId: String, listener: (DataSnapshot, String?) -> Unit) {
        listenChildren(
            "$NODE_USER_CONVERSATION/$accountId",
            FirebaseDatabase.getInstance().getReference(NODE_USER_CONVERSATION).child(accountId),
            childListener(onAdded = listener, onChanged = listener)
        )
    }

    fun cancelListenConversationChanges(accountId: String) {
        cancel("$NODE_USER_CONVERSATION/$accountId")
    }

    /**
     * Every message that arrives in the conversation is handed to listener.
     */
    fun listenMessagesInCurrentConversation(idConversation: String, listener: (DataSnapshot, String?) -> Unit) {
        listenChildren("$NODE_CONVERSATION_MESSAGE/$idConversation", messages(idConversation), childListener(onAdded = listener))
    }

    /**
     * Follows the friend's entry for this chat ({conversationId, unReadCount}): when the friend's
     * unread count drops to 0 the friend has read my messages.
     */
    fun listenUnreadMessages(myId: String, friendId: String, listener: (DataSnapshot) -> Unit) {
        listenValue("$NODE_USER_CONVERSATION/$friendId/$myId", chatOf(friendId, myId).child(NODE_CONVERSATION), object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                listener(snapshot)
            }

            override fun onCancelled(error: DatabaseError) {}
        })
    }
}
