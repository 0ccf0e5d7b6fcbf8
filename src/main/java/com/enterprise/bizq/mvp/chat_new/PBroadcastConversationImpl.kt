/*
 * Presenter for a broadcast chat screen that keeps broadcast conversations and messages in a local
 * DAO and fans each outgoing message out to every chosen recipient. Each send method first stores
 * one copy in the broadcast conversation and hands it straight to the view. It then builds a
 * separate copy for each user's one-to-one conversation, found in the DAO or derived by hashing
 * both ids, registers both users in Firebase and sends that copy. Per-user copies read a Firebase
 * value to pick a read or sent status, write the message to Firebase, and rewrite the stored
 * status as callbacks arrive, with sendNotification passed along for push delivery. Results reach
 * the view through callbacks that use 200 for success and 999 for failure.
 */
package com.enterprise.bizq.mvp.chat_new

import android.content.Context
import android.util.Log
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.db.ApplicationDataBase
import com.enterprise.bizq.db.ChatDAO
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.chat.IResultFirebase
import com.enterprise.bizq.mvp.chat.bean.ESendStatus
import com.enterprise.bizq.mvp.chat.bean.NotificationObject
import com.enterprise.bizq.mvp.chat.bean.ObjectData
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.ConversationBroadcastEntity
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.mvp.chat_new.CBroadcastConversation.IPConversation
import com.enterprise.bizq.mvp.chat_new.CBroadcastConversation.IVConversation
import com.enterprise.bizq.mvp.chat_new.model.ContactMessageModel
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.ResponseProductModel
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.SysUtils
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class PBroadcastConversationImpl(mContext: Context, mView: IVConversation) :
    BasePresenter<IVConversation, MBroadcastConversationImpl>(
        mContext,
        mView,
        MBroadcastConversationImpl()
    ), IPConversation {
    /**
     * Sender identity stamped onto every outgoing message; it stays null when neither a shop nor a
     * user account exists, and then every per-user copy is skipped.
     */
    private var myAccount: UserEntity? = null
    /**
     * Set once in init from a database opened per account id; while it is null every DAO call
     * below is skipped through the safe call and nothing is stored.
     */
    var chatDao: ChatDAO? = null

    init {
        // A shop account takes precedence; shops use their logo as the avatar and users their
        // headImg, and the last UserEntity argument records which kind it is.
        if (AccountUtil.isShop()) {
            val user = AccountUtil.getAccountShop()
            if (user != null) {
                this.myAccount =
                    UserEntity(user.id ?: "", user.logo, user.name, true)
                // The database is keyed by the account id, with an empty string when the id is
                // null.
                chatDao = ApplicationDataBase.getAppDataBase(mContext, user.id ?: "")!!.getDAO()
            }
        } else {
            val user = AccountUtil.getAccountUser()
            if (user != null) {
                this.myAccount =
                    UserEntity(user.id ?: "", user.headImg, user.name, false)
                chatDao = ApplicationDataBase.getAppDataBase(mContext, user.id ?: "")!!.getDAO()
            }
        }
    }

    /**
     * Builds the push payload as a map with data, notification, toId and toType entries and posts
     * it through the model; sendMessage passes this method as a function reference to
     * NewFirebaseChatUtil.sendMessage, and the outcome goes to callbackNotification.
     */
    override fun sendNotification(
        message: MessageEntity?,
        receiverId: String,
        typeReceiver: UserType?,
        isGrouped: Boolean,
        senderAvatar: String?,
        senderName: String?,
        isReceiverShop: Boolean
    ) {
        val mapRequest = HashMap<String, Any?>()
        mapRequest["data"] =
            getMessageData(message, receiverId, isGrouped, senderAvatar, senderName, isReceiverShop)
        // Title is the localized "message from" prefix, a space and the sender name, the badge is
        // always "0", and the body is the raw message content.
        mapRequest["notification"] =
            getNotificationObject(
                mContext.getString(R.string.message_from) + " " + senderName,
                "0",
                message?.content
            )
        mapRequest["toId"] = receiverId
        // The enum constant's name, or null when no receiver type is given.
        mapRequest["toType"] = typeReceiver?.name
        val rxJava = object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackNotification(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackNotification(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }

        }
        // A missing token is sent as an empty string rather than aborting the request.
        mModel.mSendNotificationMessage(
            rxJava,
            AccountUtil.getToken() ?: "",
            mapRequest
        )
    }

    /**
     * A null DAO result becomes an empty list, so the view always gets a list, and the error
     * argument is always null here.
     */
    override fun getAllBroadcastingConversations() {
        val list = chatDao?.getAllBroadcastingConversation()
        if (list != null) {
            mView.callbackAllBroadcastConversations(list, null)
        } else {
            mView.callbackAllBroadcastConversations(
                emptyList(), null
            )
        }
    }

    /**
     * A missing conversation reaches the view as null together with a localized retry message.
     */
    override fun getBroadcastingConversation(id: String) {
        val conversation = chatDao?.getBroadcastingConversation(id)
        if (conversation != null) {
            mView.callbackBroadcastConversation(conversation, null)
        } else {
            mView.callbackBroadcastConversation(
                null, mContext.getString(R.string.toast_info_broadcast_conversation_not_foun_try_again)
            )
        }
    }

    /**
     * Reports 200 without checking the result, even when chatDao is null and nothing was stored.
     */
    override fun insertBroadcastingConversation(conversation: ConversationBroadcastEntity) {
        chatDao?.insertBroadcastingConversation(conversation)
        mView.callbackInsertBroadcastingConversation(200, null)
    }

    override fun updateBroadcastingConversation(conversation: ConversationBroadcastEntity) {
        chatDao?.updateBroadcastingConversation(conversation)
        mView.callbackUpdateBroadcastingConversation(200, null)
    }

    /**
     * Like the conversation list, a null result is passed on as an empty list.
     */
    override fun getMessagesFromConversation(id: String) {
        val messages = chatDao?.getListMessagesFromConversationId(id)
        if (messages != null) {
            mView.callbackMessages(messages)
        } else {
            mView.callbackMessages(emptyList())
        }
    }

    /**
     * Each recipient gets a fresh MessageEntity because sendMessage writes the conversation id,
     * status and timestamp onto the object and the Firebase callbacks keep changing that status
     * later.
     */
    override fun sendMessageText(
        msg: String,
        users: List<UserEntity>,
        broadcastConversationId: String
    ) {
        run {
            val item = MessageEntity()
            item.content = msg
            item.type = TypeMessage.TEXT(false).sValue
            sendMessage(item, null, broadcastConversationId, true)
        }
        users.forEach { userEntity ->
            val item = MessageEntity()
            item.content = msg
            item.type = TypeMessage.TEXT(false).sValue
            // Uses the stored conversation with this friend if one exists, otherwise derives one
            // from the friend id and own account id; if there is no account id either, this user
            // is skipped.
            val conversationId =
                chatDao?.getConversationWithFriend(userEntity.id)?.id ?: (AccountUtil.getAccountId()
                    ?.let { generateConversationId(userEntity.id, it) }) ?: return@forEach
            val account = myAccount ?: return@forEach
            // Both users' information is written for the conversation before the message itself is
            // sent.
            NewFirebaseChatUtil.setUsersInformation(conversationId, account, userEntity)
            sendMessage(item, userEntity, conversationId, false)
        }
    }

    /**
     * Same fan-out as text messages, with the content stored as given under the IMAGE type.
     */
    override fun sendImage(
        content: String,
        users: List<UserEntity>,
        broadcastConversationId: String
    ) {
        run {
            val item = MessageEntity()
            item.content = content
            item.type = TypeMessage.IMAGE(false).sValue
            sendMessage(item, null, broadcastConversationId, true)
        }
        users.forEach { userEntity ->
            val item = MessageEntity()
            item.content = content
            item.type = TypeMessage.IMAGE(false).sValue
            val conversationId =
                chatDao?.getConversationWithFriend(userEntity.id)?.id ?: (AccountUtil.getAccountId()
                    ?.let { generateConversationId(userEntity.id, it) }) ?: return@forEach
            val account = myAccount ?: return@forEach
            NewFirebaseChatUtil.setUsersInformation(conversationId, account, userEntity)
            sendMessage(item, userEntity, conversationId, false)
        }

    }

    /**
     * Each copy carries the file path and recording length; recorderTime is later turned into a
     * string for the push payload.
     */
    override fun sendAudio(
        content: String,
        filePath: String,
        recorderTime: Double,
        users: List<UserEntity>,
        broadcastConversationId: String
    ) {
        run {
            val item = MessageEntity()
            item.content = content
            item.filePath = filePath
            item.recorderTime = recorderTime
            item.type = TypeMessage.AUDIO(false).sValue
            sendMessage(item, null, broadcastConversationId, true)
        }
        users.forEach { userEntity ->
            val item = MessageEntity()
            item.content = content
            item.filePath = filePath
            item.recorderTime = recorderTime
            item.type = TypeMessage.AUDIO(false).sValue
            val conversationId =
                chatDao?.getConversationWithFriend(userEntity.id)?.id ?: (AccountUtil.getAccountId()
                    ?.let { generateConversationId(userEntity.id, it) }) ?: return@forEach
            val account = myAccount ?: return@forEach
            NewFirebaseChatUtil.setUsersInformation(conversationId, account, userEntity)
            sendMessage(item, userEntity, conversationId, false)
        }
    }

    override fun uploadImage(image: File) {
        val fileName = image.name
        // The extension is the text after the last dot: "photo.jpg" gives "jpg", so the part is
        // named "0image.jpg" with type "image/jpg"; a name with no dot yields the whole name as
        // the extension.
        val ext = fileName.split(Regex("\\.")).lastOrNull()
        val mBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("files", "0image.${ext}", image.asRequestBody("image/$ext".toMediaTypeOrNull()))
            .addFormDataPart("isPublic", "true")
            .build()
        val rxJava = object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                // The untyped result is cast to a list of strings and routed to the overload
                // below.
                onSuccess((t as List<String>?))
            }

            fun onSuccess(t: List<String>?) {
                // Only the first returned URL is used; a missing or empty one is reported as 999
                // with a localized error.
                val url = t?.getOrNull(0)
                if (!url.isNullOrEmpty()) {
                    mView.callbackImage(200, url, null)
                } else {
                    mView.callbackImage(999, null, mContext.getString(R.string.info_error_can_not_sent_img))
                }
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackImage(
                    999,
                    null,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }

        }
        mModel.mUploadImage(rxJava, AccountUtil.getToken() ?: "", mBody)
    }

    /**
     * msgPosition is echoed back on both success and failure so the view can match the product
     * list to the message that asked for it; a null response gives an empty list.
     */
    override fun getProducts(productsId: List<String>, msgPosition: Int) {
        mModel.getProducts(
            object : RxObservable<Any>() {
                override fun onSuccess(t: Any?) {
                    mView.callbackProducts(200, (t as ResponseProductModel?)?.products ?: emptyList(), null, msgPosition)
                }

                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackProducts(
                        999,
                        emptyList(),
                        error?.getErrorMessage(mContext)
                            ?: mContext.getString(R.string.error_handler_exception_unknow),
                        msgPosition
                    )
                }
            },
            AccountUtil.getToken() ?: "",
            productsId
        )
    }

    /**
     * Same fan-out as the other senders under the PRODUCT type.
     */
    override fun sendProduct(
        shopId: String,
        productsId: List<String>,
        users: List<UserEntity>,
        broadcastConversationId: String
    ) {
        run {
            val item = MessageEntity()
            // Content is the shop id, a dollar sign and the comma-joined product ids: shop "s1"
            // with products ["p1", "p2"] gives "s1$p1,p2".
            item.content = "$shopId$${productsId.joinToString(",")}"
            item.type = TypeMessage.PRODUCT(false).sValue
            sendMessage(item, null, broadcastConversationId, true)
        }
        users.forEach { userEntity ->
            val item = MessageEntity()
            item.content = "$shopId$${productsId.joinToString(",")}"
            item.type = TypeMessage.PRODUCT(false).sValue
            val conversationId =
                chatDao?.getConversationWithFriend(userEntity.id)?.id ?: (AccountUtil.getAccountId()
                    ?.let { generateConversationId(userEntity.id, it) }) ?: return@forEach
            // Checks the account with an if instead of return@forEach; a null account still skips
            // this user.
            val account = myAccount
            if (account != null) {
                NewFirebaseChatUtil.setUsersInformation(conversationId, account, userEntity)
                sendMessage(item, userEntity, conversationId, false)
            }
        }
    }

    /**
     * Turns contacts into ContactMessageModel entries holding id, name, avatar and a shop flag;
     * shops use logo and others headImg, and nulls become empty strings.
     */
    override fun sendContact(
        contacts: List<MyContactModel>,
        users: List<UserEntity>,
        broadcastConversationId: String
    ) {
        val mContact = contacts.map {
            ContactMessageModel(
                it.friendId ?: "",
                it.friend?.name ?: "",
                if (it.friendType == UserType.shop) it.friend?.logo ?: "" else it.friend?.headImg
                    ?: "",
                it.friendType == UserType.shop
            )
        }
        // With no contacts nothing is sent, not even the broadcast copy, and a toast asks the user
        // to retry.
        if (mContact.isNotEmpty()) {
            run {
                val item = MessageEntity()
                // Content is the contact list serialized to a JSON array with Gson.
                item.content = Gson().toJson(mContact)
                item.type = TypeMessage.CONTACT(false).sValue
                sendMessage(item, null, broadcastConversationId, true)
            }
            users.forEach { userEntity ->
                val item = MessageEntity()
                item.content = Gson().toJson(mContact)
                item.type = TypeMessage.CONTACT(false).sValue
                val conversationId =
                    chatDao?.getConversationWithFriend(userEntity.id)?.id ?: (AccountUtil.getAccountId()
                        ?.let { generateConversationId(userEntity.id, it) }) ?: return@forEach
                val account = myAccount ?: return@forEach
                NewFirebaseChatUtil.setUsersInformation(conversationId, account, userEntity)
                sendMessage(item, userEntity, conversationId, false)
            }
        } else {
            mContext.showToast(mContext.getString(R.string.toast_info_can_not_send_msg_try_again))
        }
    }

    /**
     * Same fan-out under the LOCATION type, with the snapshot kept in filePath.
     */
    override fun sendMap(
        address: String,
        lat: String,
        long: String,
        snapshot: String,
        users: List<UserEntity>,
        broadcastConversationId: String
    ) {
        run {
            val item = MessageEntity()
            // Content is the address, a dollar sign, then latitude and longitude joined by a
            // comma: address "Shop", lat "10.5", long "20.1" gives "Shop$10.5,20.1".
            item.content = "$address$$lat,$long"
            item.filePath = snapshot
            item.type = TypeMessage.LOCATION(false).sValue
            sendMessage(item, null, broadcastConversationId, true)
        }
        users.forEach { userEntity ->
            val item = MessageEntity()
            item.content = "$address$$lat,$long"
            item.filePath = snapshot
            item.type = TypeMessage.LOCATION(false).sValue
            val conversationId =
                chatDao?.getConversationWithFriend(userEntity.id)?.id ?: (AccountUtil.getAccountId()
                    ?.let { generateConversationId(userEntity.id, it) }) ?: return@forEach
            val account = myAccount ?: return@forEach
            NewFirebaseChatUtil.setUsersInformation(conversationId, account, userEntity)
            sendMessage(item, userEntity, conversationId, false)
        }
    }

    /**
     * Sorting makes the id independent of argument order: ids "b" and "a" both become the list
     * text "[a, b]", which is then hashed.
     */
    private fun generateConversationId(id1: String, id2: String): String {
        val listSortedId: MutableList<String> = mutableListOf<String>(id1, id2).sortedBy { it }.toMutableList()
        return generateM5(listSortedId.toString())
    }

    private fun generateM5(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        // Signum 1 keeps the digest positive; toString(16) drops leading zeros, so a digest
        // starting with byte 0x0a yields 31 hex digits until padStart restores 32.
        val bigInt = BigInteger(1, md.digest(input.toByteArray())).toString(16)
        return bigInt.padStart(32, '0')
    }

    /**
     * Stamps the conversation, sender, sending status, timestamp and sender flag before storing;
     * broadcast copies stop after reaching the view, while per-friend copies need a non-null
     * friendAccount because of the !! below.
     */
    private fun sendMessage(
        message: MessageEntity,
        friendAccount: UserEntity?,
        conversationId: String,
        isBroadcastMessage: Boolean
    ) {
        // save messages into database
        message.conversationId = conversationId
        message.senderId = myAccount?.id
        message.status = ESendStatus.sending.name
        message.timestamp = SysUtils.getSCurrentTime()
        message.isSender = true
        chatDao?.createMessage(message)
        // The broadcast copy is only stored locally and shown; it is not written to Firebase here.
        if (isBroadcastMessage) {
            mView.callbackSendMessage(message)
        } else {
            // send message to the friend's conversation
            NewFirebaseChatUtil.updateStatusMessage(friendAccount!!.id, object : ValueEventListener {
                // A cancelled read marks the message unSent and persists it.
                override fun onCancelled(error: DatabaseError) {
                    Log.i(TAG, "updateStatusMessage -> onCancelled: ", error.toException())
                    message.status = ESendStatus.unSent.name
                    chatDao?.updateMessagesStatus(message)
                }

                override fun onDataChange(data: DataSnapshot) {
                    Log.i(TAG, "updateStatusMessage -> onDataChange: $data")
                    // The value is read as a string; when it equals own account id the message
                    // counts as read, any other value or null as not yet read.
                    val s = data.getValue(String::class.java)
                    if (!s.isNullOrEmpty() && s == myAccount?.id) {
                        // Is read
                        message.status = ESendStatus.isRead.name
                        // The fourth argument is true on this read branch and false on the unread
                        // branch below; both pass the own avatar, name and shop flag with empty or
                        // false defaults.
                        NewFirebaseChatUtil.sendMessage(
                            friendAccount.id, message, true, false,
                            myAccount?.avatar ?: "",
                            myAccount?.name ?: "",
                            myAccount?.isShop ?: false, object : IResultFirebase {
                                // Only a failed write changes the status here; on success the
                                // isRead status already persisted below stays.
                                override fun onSetValueResult(error: Boolean) {
                                    if (error) {
                                        message.status = ESendStatus.unSent.name
                                        chatDao?.updateMessagesStatus(message)
                                    }
                                }
                            }, this@PBroadcastConversationImpl::sendNotification
                        )
                    } else {
                        // Not read yet
                        message.status = ESendStatus.hasSent.name
                        NewFirebaseChatUtil.sendMessage(
                            friendAccount.id, message, false, false,
                            myAccount?.avatar ?: "",
                            myAccount?.name ?: "",
                            myAccount?.isShop ?: false, object : IResultFirebase {
                                override fun onSetValueResult(error: Boolean) {
                                    if (error) {
                                        message.status = ESendStatus.unSent.name
                                        chatDao?.updateMessagesStatus(message)
                                    } else {
                                        // A successful write moves the status from hasSent to
                                        // Recived.
                                        message.status = ESendStatus.Recived.name
                                        chatDao?.updateMessagesStatus(message)
                                    }
                                }
                            }, this@PBroadcastConversationImpl::sendNotification
                        )
                    }
                    // Persists the status chosen by the branch above; onSetValueResult may later
                    // replace it with unSent or Recived.
                    chatDao?.updateMessagesStatus(message)
                }
            })
        }
    }

    /**
     * Adds nothing beyond the base presenter's teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returned as Any so it can go straight into the request map.
     */
    private fun getNotificationObject(title: String, badge: String, body: String?): Any {
        return NotificationObject(title, badge, body)
    }

    private fun getMessageData(
        message: MessageEntity?,
        receiverId: String,
        isGrouped: Boolean,
        senderAvatar: String?,
        senderName: String?,
        isShop: Boolean
    ): Any {
        // Numbers and flags become strings: a null message or recorder time yields "null", and the
        // booleans become "true" or "false"; the isShop parameter receives the receiver's shop
        // flag from sendNotification.
        return ObjectData(
            message?.recorderTime.toString(),
            receiverId,
            message?.type,
            message?.filePath,
            isGrouped.toString(),
            senderAvatar,
            message?.senderId,
            isShop.toString(),
            senderName,
            message?.content,
            message?.id,
            message?.conversationId
        )
    }
}
