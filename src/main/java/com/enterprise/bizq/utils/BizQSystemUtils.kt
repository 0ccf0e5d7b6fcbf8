/*
 * Sends chat messages from the signed-in account to another user: order, shipment, coupon and
 * plain messages, and localized system notices. Each public send method builds a UserEntity for
 * the sender from AccountUtil and one for the receiver, then opens that account's local database
 * DAO. It resolves a conversation id through findConversationId: first the local database, then a
 * Firebase lookup, and otherwise a new id hashed from both user ids. In the callback it writes
 * both users into the conversation and hands the message to sendMessage. sendMessage stores the
 * message locally, checks a Firebase status node, pushes the message and updates its stored
 * status. No send method does anything when AccountUtil has no account id; the file also holds a
 * window-height helper and locale helpers for system texts.
 */
package com.enterprise.bizq.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.Log
import com.enterprise.bizq.R
import com.enterprise.bizq.db.ApplicationDataBase
import com.enterprise.bizq.db.ChatDAO
import com.enterprise.bizq.mvp.chat.IResultFirebase
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.bean.ESendStatus
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.ConversationEntity
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.mvp.chat_new.NewFirebaseChatUtil
import com.enterprise.bizq.mvp.chat_new.model.ShipmentMessageContentModel
import com.enterprise.bizq.mvp.chat_new.model.TypeShipmentMessage
import com.enterprise.bizq.mvp.order_history.model.ShipmentStatus
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

/**
 * Holds only a companion object and the MessageSystemType enum, so every helper is called through
 * the class name without an instance.
 */
class BizQSystemUtils {

    companion object {
        private const val TAG = "BizQSystemUtils"

        /**
         * Sends a caller-built order message unchanged; unlike sendChatMsg it does not set
         * msg.conversationId, so the caller must fill it if it is needed.
         */
        fun sendChatOrderMessage(mContext: Context, msg: MessageEntity, receiverEntity: ContactChatBean) {
            AccountUtil.getAccountId()?.let { accountId ->
                val userEntity = UserEntity(
                    accountId,
                    AccountUtil.getAccountAvatar(),
                    AccountUtil.getAccountName(),
                    AccountUtil.isShop(),
                )
                // The receiver is always flagged as a shop here (the fourth argument is the
                // literal true), whatever the bean says; the local name shadows the
                // ContactChatBean parameter.
                val receiverEntity = UserEntity(
                    receiverEntity.reciverId,
                    receiverEntity.avatarReciver,
                    receiverEntity.nameReciver, true
                )

                // The database is opened per account id, so each account has its own conversation
                // and message tables; the !! throws if getAppDataBase returns null.
                val chatDao = ApplicationDataBase.getAppDataBase(
                    mContext,
                    userEntity.id
                )!!.getDAO()

                // The callback may run at once, when the conversation is in the local database, or
                // later from a Firebase listener; if that lookup is cancelled the callback never
                // runs and nothing is sent or stored.
                findConversationId(chatDao, userEntity, receiverEntity) { idConversation ->

                    createOrUpdateUsersInConversation(
                        idConversation,
                        userEntity,
                        receiverEntity
                    )

                    // The same flow as sendChatCoupon, except for how the receiver's shop flag is
                    // set.
                    sendMessage(
                        chatDao,
                        idConversation,
                        msg,
                        userEntity,
                        receiverEntity
                    )
                }
            }
        }

        /**
         * Unlike the other send methods, this builds the message itself: the shipment details are
         * serialized to JSON as the message content and its type comes from typeShipmentMessage.
         */
        fun sendChatShipment(
            mContext: Context,
            receiverEntity: ContactChatBean,
            idShipment: String,
            number: String?,
            status: ShipmentStatus,
            typeShipmentMessage: TypeShipmentMessage,
            remark: String,
            orderNumber: List<String>? = null,
            quantity: Int? = null,
        ) {
            AccountUtil.getAccountId()?.let { accountId ->
                val userEntity = UserEntity(
                    accountId,
                    AccountUtil.getAccountAvatar(),
                    AccountUtil.getAccountName(),
                    AccountUtil.isShop(),
                )
                // Here the receiver's shop flag comes from the bean's isShopFriend.
                val receiverEntity = UserEntity(
                    receiverEntity.reciverId,
                    receiverEntity.avatarReciver,
                    receiverEntity.nameReciver, receiverEntity.isShopFriend
                )

                val chatDao = ApplicationDataBase.getAppDataBase(
                    mContext,
                    userEntity.id
                )!!.getDAO()

                findConversationId(chatDao, userEntity, receiverEntity) { idConversation ->

                    createOrUpdateUsersInConversation(
                        idConversation,
                        userEntity,
                        receiverEntity
                    )

                    // Built inside the callback because the message needs the resolved
                    // conversation id.
                    val llMessage = MessageEntity().apply {
                        // One time value is shared so the JSON timeStamp and the message timestamp
                        // are identical.
                        val currentTime = SysUtils.getSCurrentTime()
                        // When number is null, the literal text "#number#" is stored in its place;
                        // orderNumber and quantity stay null unless the caller passes them.
                        content = Gson().toJson(
                            ShipmentMessageContentModel(
                                id = idShipment,
                                timeStamp = currentTime,
                                number = number ?: "#number#",
                                status = status,
                                type = typeShipmentMessage,
                                creatorId = AccountUtil.getAccountId(),
                                remark = remark,
                                orderNumbers = orderNumber,
                                quantity = quantity
                            )
                        )
                        // The message type is taken from the shipment message kind, so receivers
                        // can tell the shipment variants apart by type alone.
                        type = typeShipmentMessage.getMsgValue()
                        senderId = AccountUtil.getAccountId()
                        timestamp = currentTime
                        conversationId = idConversation
                    }
                    sendMessage(
                        chatDao,
                        idConversation,
                        llMessage,
                        userEntity,
                        receiverEntity
                    )
                }
            }
        }

        /**
         * The same flow as sendChatOrderMessage, except that the receiver's shop flag comes from
         * the bean, not a constant.
         */
        fun sendChatCoupon(mContext: Context, msg: MessageEntity, receiverEntity: ContactChatBean) {
            AccountUtil.getAccountId()?.let { accountId ->
                val userEntity = UserEntity(
                    accountId,
                    AccountUtil.getAccountAvatar(),
                    AccountUtil.getAccountName(),
                    AccountUtil.isShop(),
                )
                val receiverEntity = UserEntity(
                    receiverEntity.reciverId,
                    receiverEntity.avatarReciver,
                    receiverEntity.nameReciver, receiverEntity.isShopFriend
                )

                val chatDao = ApplicationDataBase.getAppDataBase(
                    mContext,
                    userEntity.id
                )!!.getDAO()

                findConversationId(chatDao, userEntity, receiverEntity) { idConversation ->

                    createOrUpdateUsersInConversation(
                        idConversation,
                        userEntity,
                        receiverEntity
                    )

                    sendMessage(
                        chatDao,
                        idConversation,
                        msg,
                        userEntity,
                        receiverEntity
                    )
                }
            }
        }

        /**
         * The only bean-based sender that stamps the resolved conversation id onto the caller's
         * message; this mutates the passed object.
         */
        fun sendChatMsg(mContext: Context, msg: MessageEntity, receiverEntity: ContactChatBean) {
            AccountUtil.getAccountId()?.let { accountId ->
                val userEntity = UserEntity(
                    accountId,
                    AccountUtil.getAccountAvatar(),
                    AccountUtil.getAccountName(),
                    AccountUtil.isShop(),
                )
                val receiverEntity = UserEntity(
                    receiverEntity.reciverId,
                    receiverEntity.avatarReciver,
                    receiverEntity.nameReciver, receiverEntity.isShopFriend
                )

                val chatDao = ApplicationDataBase.getAppDataBase(
                    mContext,
                    userEntity.id
                )!!.getDAO()

                findConversationId(chatDao, userEntity, receiverEntity) { idConversation ->

                    createOrUpdateUsersInConversation(
                        idConversation,
                        userEntity,
                        receiverEntity
                    )

                    // Set before sendMessage so both the local insert and the Firebase write carry
                    // the conversation id.
                    msg.conversationId = idConversation

                    sendMessage(
                        chatDao,
                        idConversation,
                        msg,
                        userEntity,
                        receiverEntity
                    )
                }
            }
        }

        private val bqSystemName = "BizQ System"
        /**
         * The receiver comes as a UserEntity rather than a bean. The message text comes from msg,
         * shown in the language picked by receiverAreaCode, and extraMsg is sent as a second,
         * untranslated system message.
         */
        fun sendChatMessage(
            mContext: Context,
            msg: MessageSystemType,
            extraMsg: String?,
            receiverEntity: UserEntity,
            receiverAreaCode: String
        ) {
            AccountUtil.getAccountId()?.let { accountId ->
                val userEntity = UserEntity(
                    accountId,
                    AccountUtil.getAccountAvatar(),
                    AccountUtil.getAccountName(),
                    AccountUtil.isShop(),
                )

                val chatDao = ApplicationDataBase.getAppDataBase(
                    mContext,
                    userEntity.id
                )!!.getDAO()

                findConversationId(chatDao, userEntity, receiverEntity) { idConversation ->

                    createOrUpdateUsersInConversation(
                        idConversation,
                        userEntity,
                        receiverEntity
                    )

                    // The localized system message is sent first; each sendMessage call registers
                    // its own status listener, so the two messages finish independently.
                    sendMessage(
                        chatDao,
                        idConversation,
                        createSystemMessage(
                            mContext,
                            idConversation,
                            msg,
                            userEntity.id,
                            receiverAreaCode
                        ),
                        userEntity,
                        receiverEntity
                    )

                    // Only null skips the second message; an empty string is still sent as a
                    // system message with empty content.
                    if (extraMsg != null) {
                        sendMessage(
                            chatDao,
                            idConversation,
                            createSystemMessageInfo(
                                idConversation,
                                extraMsg,
                                userEntity.id
                            ),
                            userEntity,
                            receiverEntity
                        )
                    }
                }
            }
        }

        /**
         * Builds an outgoing system message in the sending state; a null area code becomes "",
         * which getLocaleByAreaCode maps to English.
         */
        private fun createSystemMessage(
            mContext: Context,
            conversationId: String,
            msg: MessageSystemType,
            myAccountId: String,
            receiverAreaCode: String?
        ) = MessageEntity().apply {
            this.conversationId = conversationId
            senderId = myAccountId
            status = ESendStatus.sending.name
            timestamp = SysUtils.getSCurrentTime()
            isSender = true
            // The text is resolved in the receiver's language, not the device language, so a
            // sender on an English device can send Spanish text.
            content = getSystemTextInLanguage(
                mContext = mContext,
                msg = msg,
                areaCode = receiverAreaCode ?: "")
            type = TypeMessage.SYSTEM(false).sValue
        }

        /**
         * The same fields as createSystemMessage, but the content is the given text verbatim,
         * without any resource lookup or translation.
         */
        private fun createSystemMessageInfo(
            conversationId: String,
            msg: String,
            myAccountId: String
        ) = MessageEntity().apply {
            this.conversationId = conversationId
            senderId = myAccountId
            status = ESendStatus.sending.name
            timestamp = SysUtils.getSCurrentTime()
            isSender = true
            content = msg
            type = TypeMessage.SYSTEM(false).sValue
        }

        /**
         * Resolves the conversation id and passes it to listener. The local row keyed by the
         * receiver's id wins; with no row, or a null chatDao, it asks Firebase. A mapping found
         * there is reused, and otherwise a deterministic id is generated. The listener runs at
         * most once, and never if a Firebase query is cancelled.
         */
        private fun findConversationId(
            chatDao: ChatDAO?,
            myAccount: UserEntity,
            receiverAccount: UserEntity,
            listener: ((idConversation: String) -> Unit)
        ) {
            val conversationDB: ConversationEntity? =
                chatDao?.getConversationWithFriend(receiverAccount.id)
            if (conversationDB != null) {
                // A local hit skips Firebase entirely, so no conversation node or local row is
                // created on this path.
                listener(conversationDB.id)
            } else {
                NewFirebaseChatUtil.checkExistConversationBetweenUsers(
                    myAccount.id,
                    receiverAccount.id,
                    object : ValueEventListener {
                        override fun onCancelled(error: DatabaseError) {
                            Log.i(
                                TAG,
                                "checkExistConversationBetweenUsers -> onCancelled: ",
                                error.toException()
                            )
                        }

                        // Runs when Firebase answers whether these two users already share a
                        // conversation.
                        override fun onDataChange(snapShot: DataSnapshot) {
                            if (snapShot.exists()) {
                                // The value at that node is expected to be the conversation id as
                                // a String; any other type makes this cast throw.
                                val idConversation: String = snapShot.value as String
                                val idInNodeConversation: ValueEventListener =
                                    object : ValueEventListener {
                                        override fun onCancelled(error: DatabaseError) {
                                            Log.i(
                                                TAG,
                                                "checkIfExistConversationIdInNodeConversation -> onCancelled: ",
                                                error.toException()
                                            )
                                        }

                                        override fun onDataChange(snapShot: DataSnapshot) {
                                            // The local row is always created because the local
                                            // lookup already failed. The Firebase conversation
                                            // node is created only when it is missing, for example
                                            // when the user mapping exists but the conversation
                                            // node does not.
                                            createConversation(
                                                !snapShot.exists(),
                                                true,
                                                idConversation,
                                                chatDao, receiverAccount, myAccount
                                            )
                                            listener(idConversation)
                                        }
                                    }
                                NewFirebaseChatUtil.checkIfExistConversationIdInNodeConversation(
                                    idConversation,
                                    idInNodeConversation
                                )
                            } else {
                                // Example: for ids "u2" and "u1", sorting gives [u1, u2], and the
                                // string "[u1, u2]" is hashed. Both users therefore get the same
                                // id whichever of them starts the chat.
                                val idNewConversation = generateConversationId(
                                    myAccount.id,
                                    receiverAccount.id
                                )
                                // A brand-new id is created both in Firebase and locally before
                                // the listener receives it.
                                createConversation(
                                    true,
                                    true,
                                    idNewConversation,
                                    chatDao, receiverAccount, myAccount
                                )
                                listener(idNewConversation)
                            }
                        }
                    })
            }
        }

        /**
         * Creates the Firebase conversation node and/or the local row as the flags ask, then
         * always writes both users' information. On the Firebase paths, the public send method's
         * callback then writes that user information a second time.
         */
        private fun createConversation(
            needCreateConversationFirebase: Boolean,
            needCreateConversationInDB: Boolean,
            idNewConversation: String,
            chatDao: ChatDAO?,
            receiverAccount: UserEntity,
            myAccount: UserEntity,
        ) {
            if (needCreateConversationFirebase) {
                NewFirebaseChatUtil.createConversation(
                    idConversation = idNewConversation,
                    isGroupConversation = false
                )
            }

            if (needCreateConversationInDB) {
                // The conversation's timestamp starts at its creation time; sendMessage later
                // moves it forward with updateTimeConversation.
                val currentTime = SysUtils.getSCurrentTime()
                // receiveId holds the receiver's id, not a display name. unReadCount starts at 0.
                val newConversation = ConversationEntity(
                    isGrouped = false,
                    receiveId = receiverAccount.id,
                    timestamp = currentTime,
                    id = idNewConversation,
                    unReadCount = 0
                )
                // With a null chatDao the insert is skipped silently; findConversationId still
                // hands the id to its listener.
                chatDao?.insertConversation(newConversation)
            }

            createOrUpdateUsersInConversation(
                idConversation = idNewConversation,
                myAccount = myAccount,
                receiverAccount = receiverAccount,
            )
        }

        /**
         * A thin wrapper so every path writes the users through one call; the id is nullable here,
         * though every shown caller passes a non-null id.
         */
        private fun createOrUpdateUsersInConversation(
            idConversation: String?,
            myAccount: UserEntity,
            receiverAccount: UserEntity
        ) {
            NewFirebaseChatUtil.setUsersInformation(
                idConversation = idConversation,
                account = myAccount,
                reciverAccount = receiverAccount
            )
        }

        /**
         * Inserts the message locally, then reads the receiver's status node in Firebase once to
         * choose between isRead and hasSent. It pushes the message with the matching result
         * listener and stores the chosen status. The result listeners later overwrite the stored
         * status with Recived or unSent.
         */
        private fun sendMessage(
            chatDao: ChatDAO?,
            idConversation: String,
            message: MessageEntity,
            myAccount: UserEntity,
            receiverAccount: UserEntity
        ) {
            // A message already read by the receiver keeps its status unless sending fails
            val resultFirebaseReadListener = object : IResultFirebase {
                // On success nothing is written, so the isRead status stored below stays; only a
                // failed write downgrades it to unSent.
                override fun onSetValueResult(hasError: Boolean) {
                    if (hasError) {
                        message.status = ESendStatus.unSent.name
                        chatDao?.updateMessagesStatus(message)
                    }
                }
            }

            // Used for normal sends: a successful write becomes Recived and a failure becomes
            // unSent, and the outcome is always persisted.
            val resultFirebaseListener = object : IResultFirebase {
                override fun onSetValueResult(hasError: Boolean) {
                    if (!hasError) {
                        message.status = ESendStatus.Recived.name
                    } else {
                        message.status = ESendStatus.unSent.name
                    }
                    chatDao?.updateMessagesStatus(message)
                }
            }

            val databaseReference: ValueEventListener = object : ValueEventListener {
                // If the status read is cancelled the message is never pushed to Firebase and is
                // marked unSent locally.
                override fun onCancelled(error: DatabaseError) {
                    Log.i(TAG, "updateStatusMessage -> onCancelled: ", error.toException())
                    message.status = ESendStatus.unSent.name
                    chatDao?.updateMessagesStatus(message)
                }

                override fun onDataChange(data: DataSnapshot) {
                    Log.i(TAG, "updateStatusMessage -> onDataChange: $data")
                    // A missing or non-string value reads as null and takes the else branch.
                    val isReadId: String? = data.getValue(String::class.java)
                    // The message counts as read only when the receiver's node holds exactly this
                    // account's id; an empty string or any other id goes to the normal send.
                    if (!isReadId.isNullOrEmpty() && isReadId == myAccount.id) {
                        message.status = ESendStatus.isRead.name
                        // The trailing seven-argument callback is ignored; the only outcome
                        // handled is through resultFirebase.
                        NewFirebaseChatUtil.sendMessage(
                            receiverId = receiverAccount.id,
                            message = message,
                            notifyIsRead = true,
                            stopSendInformationAgain = false,
                            profilePicture = myAccount.avatar.orEmpty(),
                            userName = myAccount.name.orEmpty(),
                            isAColaborativeAccount = myAccount.isShop,
                            resultFirebase = resultFirebaseReadListener
                        ) { _, _, _, _, _, _, _ -> }
                    } else {
                        // The conversation's time moves to this message's timestamp only on this
                        // branch, so the isRead branch leaves the conversation time unchanged.
                        chatDao?.updateTimeConversation(
                            conversationId = idConversation,
                            timestamp = message.timestamp
                        )
                        message.status = ESendStatus.hasSent.name
                        NewFirebaseChatUtil.sendMessage(
                            receiverId = receiverAccount.id,
                            message = message,
                            notifyIsRead = false,
                            stopSendInformationAgain = false,
                            profilePicture = myAccount.avatar.orEmpty(),
                            userName = myAccount.name.orEmpty(),
                            isAColaborativeAccount = myAccount.isShop,
                            resultFirebase = resultFirebaseListener
                        ) { _, _, _, _, _, _, _ -> }
                    }
                    // Persists the status chosen in either branch; the result listeners write
                    // their own later status through the same DAO call.
                    chatDao?.updateMessagesStatus(message)
                }
            }
            // The local insert comes before the status listener is registered, so the message row
            // exists before any status update targets it.
            chatDao?.createMessage(message)
            // The listener is attached to the receiver's status node, and the send happens only
            // inside its callbacks.
            NewFirebaseChatUtil.updateStatusMessage(receiverAccount.id, databaseReference)
        }

        /**
         * Returns the display height in pixels, or null when the activity, window manager or
         * display is null.
         */
        fun getWindowHeight(activity: Activity?): Int? {
            val displayMetrics = DisplayMetrics()
            // getMetrics returns Unit, so the elvis operator only returns null when the safe-call
            // chain itself yields null; otherwise displayMetrics has been filled in.
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics) ?: return null

            return displayMetrics.heightPixels
        }


        /**
         * Sorting makes the id independent of argument order, and the list's toString form, such
         * as "[a, b]", is what gets hashed.
         */
        private fun generateConversationId(uid1: String, uid2: String): String {
            val userIds = listOf(uid1, uid2).sorted()
            return generateM5(userIds.toString())
        }

        /**
         * Returns the MD5 digest of the string's bytes, which Kotlin's toByteArray encodes as
         * UTF-8, as 32 lowercase hex characters.
         */
        private fun generateM5(chain: String): String {
            val md = MessageDigest.getInstance("MD5")
            val hashBytes = md.digest(chain.toByteArray())
            // Signum 1 keeps the number positive. toString(16) drops leading zeros, so a digest
            // starting with byte 0x0f gives 31 characters, and padStart restores the leading 0 to
            // reach 32.
            return BigInteger(1, hashBytes).toString(16).padStart(32, '0')
        }

        /**
         * Looks up msg's string resource in the locale derived from the receiver's area code.
         */
        private fun getSystemTextInLanguage(mContext: Context, msg: MessageSystemType, areaCode: String): String {
            return getLocalizedResources(mContext, getLocaleByAreaCode(areaCode)).run {
                this.getString(msg.resValue) ?: "System unknown message"
            }
        }

        /**
         * Only area code "34" maps to Spanish; every other code, including "", falls back to
         * English.
         */
        private fun getLocaleByAreaCode(areaCode: String): Locale {
            return when (areaCode) {
                "34" -> Locale("es")
                //Add other languages
                else -> Locale.ENGLISH
            }
        }

        /**
         * Copies the configuration before changing its locale so the app's own Resources keep
         * their language. The returned Resources come from a new context built for that locale
         * only.
         */
        private fun getLocalizedResources(mContext: Context, desiredLocale: Locale?): Resources {
            var conf = mContext.resources.configuration
            conf = Configuration(conf)
            conf.setLocale(desiredLocale)
            val localizedContext = mContext.createConfigurationContext(conf)
            return localizedContext.resources
        }
    }

    /**
     * Each constant carries the string resource id that getSystemTextInLanguage resolves in the
     * receiver's language.
     */
    enum class MessageSystemType(val resValue: Int) {
        MESSAGE_SEND_REQUEST_PRIVATE_WALL(resValue = R.string.msg_system_pending_private_wall),
        MESSAGE_SEND_REQUEST_SHOP(resValue = R.string.msg_system_pending_shop),
        MESSAGE_SEND_APPROVED_PRIVATE_WALL(resValue = R.string.msg_system_approved_private_wall),
        MESSAGE_SEND_APPROVED_SHOP(resValue = R.string.msg_system_approved_shop),
        MESSAGE_SEND_SHIPPING_COST_ERROR_SELLER(resValue = R.string.msg_system_shipping_cost_error_selller),
        MESSAGE_SEND_SHIPPING_BACK_TRANSFER_PENDING(resValue = R.string.msg_system_shipping_back_transfer_pending),
        MESSAGE_SEND_UNKNOWN(resValue = R.string.msg_system_unknown)
    }
}
