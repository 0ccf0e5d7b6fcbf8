/*
 * Presenter for a chat screen between the signed-in account and one friend, which keeps a local
 * chat DAO and Firebase Realtime Database in step and reports results to the view. initChat finds
 * a conversation id in one of three ways: it takes the one given, looks one up locally by friend,
 * or looks one up or creates one in Firebase. setUpConversation then records that id, registers
 * the Firebase listeners and loads the stored messages. Until conversationId is set, sendMessage
 * drops messages silently. Each send* method builds a MessageEntity and routes it through
 * sendMessage, which saves it locally, picks its status from the friend's Firebase status value
 * and forwards it. REST calls go through the model and answer the view with 200 on success or 999
 * on failure.
 */
package com.enterprise.bizq.mvp.chat_new

import android.content.Context
import android.util.Log
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.SingleFileModel
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.db.ApplicationDataBase
import com.enterprise.bizq.db.ChatDAO
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.chat.IResultFirebase
import com.enterprise.bizq.mvp.chat.bean.ESendStatus
import com.enterprise.bizq.mvp.chat.bean.NotificationObject
import com.enterprise.bizq.mvp.chat.bean.ObjectData
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.ConversationEntity
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.mvp.chat_new.model.ContactMessageModel
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.ResponseProductModel
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.FirebaseChatUtil
import com.enterprise.bizq.utils.SysUtils
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest

/**
 * Holds state for a single conversation per instance, so the id fields below are set once by
 * initChat or the Firebase lookup and then read by every send, delete and listener callback.
 */
class PChatConversationImpl(mContext: Context, mView: CChat.IVChatConversation) : BasePresenter<CChat.IVChatConversation, MChatImpl>(mContext, mView, MChatImpl()), CChat.IPChatConversation {

    // guardar si el usuario está logeado
    private var isLogin = AccountUtil.isLogin
    /**
     * Null until a conversation is resolved; sendMessage returns early while it is null, and
     * deleteMessageForAll force-unwraps it.
     */
    private var conversationId: String? = null
    /**
     * Messages handed in through initChat that are sent once the conversation is set up, then
     * cleared so they are not sent twice.
     */
    private var externalMessage: MutableList<MessageEntity>? = null
    /**
     * The other participant; setUpConversation and sendMessage force-unwrap it, so initChat must
     * run before either.
     */
    private var friendAccount: UserEntity? = null
    private var myAccount: UserEntity? = null
    /**
     * Per-account local store, opened in init with the account id; it stays null when no shop or
     * user account exists, and every DAO call below is null-safe.
     */
    internal var chatDao: ChatDAO? = null

    /**
     * Picks the identity by account kind. A shop uses its logo as avatar and true as the last
     * flag; a user uses headImg and false. A missing id becomes "".
     */
    init {
        if (AccountUtil.isShop) {
            AccountUtil.getAccountShop()?.let {
                myAccount = UserEntity(
                    it.id ?: "",
                    it.logo,
                    it.name,
                    true
                )
                // The database is opened per account id, so shop and user accounts keep separate
                // local chats; the !! throws if getAppDataBase returns null.
                chatDao =
                    ApplicationDataBase.getAppDataBase(mContext, it.id ?: "")!!.getDAO()
            }
        } else {
            AccountUtil.getAccountUser()?.let {
                myAccount = UserEntity(
                    it.id ?: "",
                    it.headImg,
                    it.name,
                    false
                )
                chatDao =
                    ApplicationDataBase.getAppDataBase(mContext, it.id ?: "")!!.getDAO()
            }
        }

    }

    /**
     * Does nothing unless the account was logged in when the presenter was built, because isLogin
     * is read once at construction. The friend and the pending messages are stored first because
     * the asynchronous Firebase path reads them later.
     */
    override fun initChat(
        idConversation: String?,
        friend: UserEntity,
        messagesIntent: MutableList<MessageEntity>
    ) {
        if (isLogin) {
            friendAccount = friend
            externalMessage = messagesIntent
            // An empty or null id falls back to a local lookup by friend id. A null result from
            // that lookup leads to the Firebase search.
            val conversation = if (idConversation.isNullOrEmpty()) {
                searchConversationWithFriendInLocal(
                    friend.id
                )
            } else idConversation
            conversationId = conversation
            // When the id is known, setup runs synchronously. Otherwise setUpConversation runs
            // later from createConversation inside the Firebase callbacks.
            if (conversation != null) {
                setUpConversation(conversationId!!)
            } else {
                // if the conversation with friend account not exist in local, search in firebase
                searchConversationWithFriendInFirebase()
            }
            // These run on every logged-in call, even while the conversation id is still
            // unresolved, and require myAccount to be non-null because of the !!.
            updateUnreadForMe(myAccount?.id!!, friend.id)
            listenRemoveMessage(myAccount?.id!!)
        }
    }

    /**
     * Reacts to Firebase delete notices addressed to this account by removing the message row
     * locally and telling the view the removed id.
     */
    private fun listenRemoveMessage(myId: String) {
        NewFirebaseChatUtil.listenDeleteMessage(myId) { messageId ->
            Log.i(TAG, "listenRemoveMessage")
            chatDao?.deleteMessageWithId(messageId)
            mView.callbackDeleteMessage(messageId)
        }
    }

    /**
     * When Firebase reports that this user's unread state with the friend changed, the local
     * unread counter of the current conversation is reset to 0. This is skipped if no conversation
     * is resolved yet.
     */
    private fun updateUnreadForMe(myId: String, friendId: String) {
        NewFirebaseChatUtil.updateUnreadForMe(myId, friendId) {
            Log.i(TAG, "updateUnreadForMe")
            conversationId?.let { convId ->
                chatDao?.getConversation(convId)?.let { conversation ->
                    conversation.unReadCount = 0L
                    chatDao?.updateConversation(conversation)
                }
            }
        }
    }

    /**
     * Two-stage lookup. It first reads whether a conversation between the pair is recorded, then
     * checks whether that id still exists under the conversation node. Either way it ends in
     * createConversation, which always writes the local row and writes to Firebase only when the
     * node is missing.
     */
    private fun searchConversationWithFriendInFirebase() {
        NewFirebaseChatUtil.checkExistConversationBetweenUsers(
            myAccount?.id ?: "",
            friendAccount?.id ?: "",
            object : ValueEventListener {
                override fun onCancelled(p0: DatabaseError) {
                    Log.i(TAG, "checkExistConversationBetweenUsers -> onCancelled: ", p0.toException())
                }

                override fun onDataChange(snapShot: DataSnapshot) {
                    Log.i(TAG, "checkExistConversationBetweenUsers -> onDataChange")
                    // A recorded pair entry holds the conversation id as a string value, which is
                    // cast directly here.
                    if (snapShot.exists()) {
                        val conversationId = snapShot.value as String
                        // if exist conversation before, check if it in conversation an create in local to continue
                        NewFirebaseChatUtil.checkIfExistConversationIdInNodeConversation(
                            conversationId,
                            object : ValueEventListener {
                                override fun onCancelled(p0: DatabaseError) {
                                    Log.i(TAG, "checkIfExistConversationIdInNodeConversation -> onCancelled: ", p0.toException())
                                }

                                // needInFirebase is the negation of existence, so an id recorded
                                // for the pair whose node was removed gets its node recreated with
                                // the same id.
                                override fun onDataChange(sShot: DataSnapshot) {
                                    // if not exist in firebase create it
                                    createConversation(
                                        !sShot.exists(),
                                        true,
                                        conversationId
                                    )
                                }
                            })
                    } else {
                        // With no recorded conversation a deterministic id is derived from both
                        // user ids; if either id is null the callback returns and nothing is
                        // created.
                        val id = generateConversationId(myAccount?.id ?: return, friendAccount?.id ?: return)
                        createConversation(
                            true,
                            true,
                            id
                        )
                    }
                }
            })
    }

    /**
     * Order-independent id for a pair. For ("u2", "u1") the sorted list prints as "[u1, u2]", the
     * same string produced for ("u1", "u2"), so both sides derive the same hash.
     */
    private fun generateConversationId(id1: String, id2: String): String {
        // The input is the list's toString form, brackets and ", " separator included, so changing
        // this format changes every derived id.
        val input = listOf<String>(id1, id2).sortedBy { it }.toString()
        return generateM5(input)
    }

    /**
     * Hashes the UTF-8 bytes of the input with MD5 and returns lowercase hexadecimal.
     */
    private fun generateM5(input: String): String {
        val bytes = MessageDigest.getInstance("MD5").digest(input.toByteArray())
        // BigInteger with sign 1 treats the 16 digest bytes as positive, and toString(16) drops
        // leading zeros, so padStart restores a fixed 32-character length.
        return BigInteger(1, bytes).toString(16).padStart(32, '0')
    }

    /**
     * Tells Firebase this user left the conversation; it is skipped unless logged in and a
     * conversation id exists, and it returns early when either account id is null.
     */
    override fun stopChat() {
        if (isLogin) {
            if (conversationId != null) {
                NewFirebaseChatUtil.stopConversation(
                    conversationId!!,
                    myAccount?.id ?: return,
                    friendAccount?.id ?: return
                )
            }
        }
    }

    /**
     * Builds the push payload map with data, notification, toId and toType keys and posts it
     * through the model with the stored token. The view gets 200 on success, or 999 with the
     * handler's message or a generic one on failure.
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
        // Every ObjectData field is filled by getMessageData, so a null message yields null fields
        // rather than an exception.
        val body = hashMapOf<String, Any?>()
        body["data"] = getMessageData(
            message,
            receiverId,
            isGrouped,
            senderAvatar,
            senderName,
            isReceiverShop
        )

        val notificationContent = mContext.getString(R.string.message_from) + " " + senderName
        // Maps the message type to the preview text: text messages show their own content, HEADER
        // shows an empty string, and each other type shows a fixed localized label.
        val value = when (TypeMessage.getType(message?.type, true)) {
            is TypeMessage.TEXT -> message?.content ?: ""
            is TypeMessage.IMAGE -> mContext.getString(R.string.type_message_image)
            is TypeMessage.AUDIO -> mContext.getString(R.string.type_message_audio)
            is TypeMessage.LOCATION -> mContext.getString(R.string.type_message_location)
            is TypeMessage.CONTACT -> mContext.getString(R.string.type_message_contact)
            is TypeMessage.VOUCHER -> mContext.getString(R.string.type_message_voucher)
            is TypeMessage.COUPON -> mContext.getString(R.string.type_message_coupon)
            is TypeMessage.SHIPMENT -> mContext.getString(R.string.type_message_shipment)
            is TypeMessage.RETURN -> mContext.getString(R.string.type_message_return)
            is TypeMessage.OUT_STOCK -> mContext.getString(R.string.type_message_out_stock)
            is TypeMessage.ORDER -> mContext.getString(R.string.type_message_order)
            is TypeMessage.PAYMENT_ORDER -> mContext.getString(R.string.type_message_pay_order)
            is TypeMessage.PAYMENT -> mContext.getString(R.string.type_message_pay)
            is TypeMessage.BOOK -> mContext.getString(R.string.type_message_book)
            is TypeMessage.PRODUCT -> mContext.getString(R.string.type_message_product)
            is TypeMessage.UNDEFINE -> mContext.getString(R.string.type_message_unknow)
            is TypeMessage.HEADER -> ""
            is TypeMessage.SYSTEM -> mContext.getString(R.string.type_message_system)
        }

        // Title is the localized "message from" prefix followed by the sender name, and the badge
        // is always the string "0".
        body["notification"] = getNotificationObject(
            notificationContent,
            "0",
            value
        )
        body["toId"] = receiverId
        // A null receiver type sends a null toType rather than omitting the key.
        body["toType"] = typeReceiver?.name

        // The response body is ignored; only success or failure reaches the view.
        mModel.mSendNotificationMessage(
            object : RxObservable<Any>() {
                override fun onSuccess(response: Any?) {
                    mView.callbackNotification(200, "")
                }

                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackNotification(
                        999,
                        error?.getErrorMessage(mContext)
                            ?: mContext.getString(R.string.error_handler_exception_unknow)
                    )
                }

            },
            AccountUtil.getToken() ?: "",
            body
        )
    }

    /**
     * Wraps the text and optional quoted-message fields into a TEXT entity; sender, status, time
     * and conversation are filled later by sendMessage.
     */
    override fun sendTextMessage(
        content: String,
        referenceMessageId: String?,
        referenceMessageContent: String?,
        referenceMessageSender: String?,
        referenceMessageSenderId: String?,
        referenceMessageType: String?
    ) {
        val message = MessageEntity().apply {
            this.content = content
            this.type = TypeMessage.TEXT(false).sValue
            this.referenceMessageId = referenceMessageId
            this.referenceMessageContent = referenceMessageContent
            this.referenceMessageSender = referenceMessageSender
            this.referenceMessageSenderId = referenceMessageSenderId
            this.referenceMessageType = referenceMessageType
        }
        sendMessage(message)
    }

    /**
     * Same as text, except content is expected to hold the uploaded image URL, which uploadImage
     * returns through callbackImage.
     */
    override fun sendImage(content: String,
                           referenceMessageId: String?,
                           referenceMessageContent: String?,
                           referenceMessageSender: String?,
                           referenceMessageSenderId: String?,
                           referenceMessageType: String?) {
        val message = MessageEntity().apply {
            this.content = content
            this.type = TypeMessage.IMAGE(false).sValue
            this.referenceMessageId = referenceMessageId
            this.referenceMessageContent = referenceMessageContent
            this.referenceMessageSender = referenceMessageSender
            this.referenceMessageSenderId = referenceMessageSenderId
            this.referenceMessageType = referenceMessageType
        }
        sendMessage(message)
    }

    /**
     * filePath keeps the local recording path and recorderTime its duration, which getMessageData
     * later converts to a string for the notification.
     */
    override fun sendAudio(content: String,
                           filePath: String,
                           recorderTime: Double,
                           referenceMessageId: String?,
                           referenceMessageContent: String?,
                           referenceMessageSender: String?,
                           referenceMessageSenderId: String?,
                           referenceMessageType: String?) {
        val message = MessageEntity().apply {
            this.content = content
            this.filePath = filePath
            this.recorderTime = recorderTime
            this.type = TypeMessage.AUDIO(false).sValue
            this.referenceMessageId = referenceMessageId
            this.referenceMessageContent = referenceMessageContent
            this.referenceMessageSender = referenceMessageSender
            this.referenceMessageSenderId = referenceMessageSenderId
            this.referenceMessageType = referenceMessageType
        }
        sendMessage(message)
    }

    /**
     * Packs one shop id and its product ids into a single content string.
     */
    override fun sendProduct(shopId: String,
                             productsId: List<String>,
                             referenceMessageId: String?,
                             referenceMessageContent: String?,
                             referenceMessageSender: String?,
                             referenceMessageSenderId: String?,
                             referenceMessageType: String?) {
        val message = MessageEntity().apply {
            // The shop id and product list are joined by '$' and the products by ','. For example,
            // shop "s1" with ["p1", "p2"] gives "s1$p1,p2", and an empty list gives "s1$".
            this.content = shopId + "$" + productsId.joinToString(",")
            this.type = TypeMessage.PRODUCT(false).sValue
            this.referenceMessageId = referenceMessageId
            this.referenceMessageContent = referenceMessageContent
            this.referenceMessageSender = referenceMessageSender
            this.referenceMessageSenderId = referenceMessageSenderId
            this.referenceMessageType = referenceMessageType

        }
        sendMessage(message)
    }

    /**
     * Converts the chosen contacts to a JSON array of ContactMessageModel and sends it as a
     * CONTACT message.
     */
    override fun sendContact(
        contacts: List<MyContactModel>,
        referenceMessageId: String?,
        referenceMessageContent: String?,
        referenceMessageSender: String?,
        referenceMessageSenderId: String?,
        referenceMessageType: String?
    ) {
        // The avatar comes from logo for shop contacts and from headImg for everyone else. Missing
        // ids, names or avatars become "".
        val contacts = contacts.map {
            ContactMessageModel(
                id = it.friendId ?: "",
                name = it.friend?.name ?: "",
                avatar = when (it.friendType) {
                    UserType.shop -> it.friend?.logo
                    else -> it.friend?.headImg
                } ?: "",
                isShop = it.friendType == UserType.shop
            )
        }

        // An empty selection sends nothing and shows a toast instead.
        if (contacts.isNotEmpty()) {
            val message = MessageEntity().apply {
                this.content = Gson().toJson(contacts)
                this.type = TypeMessage.CONTACT(false).sValue
                this.referenceMessageId = referenceMessageId
                this.referenceMessageContent = referenceMessageContent
                this.referenceMessageSender = referenceMessageSender
                this.referenceMessageSenderId = referenceMessageSenderId
                this.referenceMessageType = referenceMessageType
            }
            sendMessage(message)
        } else {
            mContext.showToast(mContext.getString(R.string.toast_info_can_not_send_msg_try_again))
        }
    }

    /**
     * Sends a location whose content carries the address and coordinates, with the map snapshot in
     * filePath.
     */
    override fun sendMap(address: String,
                         lat: String,
                         long: String,
                         snapshot: String,
                         referenceMessageId: String?,
                         referenceMessageContent: String?,
                         referenceMessageSender: String?,
                         referenceMessageSenderId: String?,
                         referenceMessageType: String?) {
        val message = MessageEntity().apply {
            // For example, address "Main St", lat "1.5" and long "-2.0" give "Main St$1.5,-2.0".
            // An address containing '$' would make the first separator ambiguous.
            this.content = address + "$" + lat + "," + long
            this.filePath = snapshot
            this.type = TypeMessage.LOCATION(false).sValue
            this.referenceMessageId = referenceMessageId
            this.referenceMessageContent = referenceMessageContent
            this.referenceMessageSender = referenceMessageSender
            this.referenceMessageSenderId = referenceMessageSenderId
            this.referenceMessageType = referenceMessageType
        }
        sendMessage(message)
    }

    /**
     * Shared send path for every message kind. It stamps the entity, stores it as sending, shows
     * it, and then reads the friend's status value once to pick the final status before pushing it
     * to Firebase.
     */
    override fun sendMessage(message: MessageEntity) {
        // Without a resolved conversation the message is neither stored nor shown.
        val convId = conversationId ?: return
        message.apply {
            conversationId = convId
            senderId = myAccount?.id
            status = ESendStatus.sending.name
            timestamp = SysUtils.getSCurrentTime()
            isSender = true
        }
        chatDao?.createMessage(message)
        // The view sees the message right away in its sending state, before Firebase answers, and
        // later gets callbackUpdateDataChanged when the status changes.
        mView.callbackMessage(message)

        // I need to know if i need to send a notification to user who's receiver
        // if not this message can be mark as readed.
        NewFirebaseChatUtil.updateStatusMessage(
            friendAccount?.id!!,
            object : ValueEventListener {
                // If the status read is cancelled the message is marked unSent locally and the
                // view refreshes; nothing is pushed.
                override fun onCancelled(p0: DatabaseError) {
                    Log.i(TAG, "updateStatusMessage -> onCancelled: ", p0.toException())
                    message.status = ESendStatus.unSent.name
                    chatDao?.updateMessagesStatus(message)
                    mView.callbackUpdateDataChanged()
                }

                override fun onDataChange(data: DataSnapshot) {
                    Log.i(TAG, "updateStatusMessage -> onDataChange: $data")
                    // A value containing the text "null" is treated as absent, so "null" stored as
                    // a string counts the same as no value.
                    val statusId = data.getValue(String::class.java)
                        .let { status -> if (status?.contains("null") == true) null else status }

                    // If the friend's status value equals this account's id, the message goes out
                    // already marked isRead with notifyIsRead = true.
                    if (!statusId.isNullOrEmpty() && statusId == myAccount?.id) {
                        message.status = ESendStatus.isRead.name
                        NewFirebaseChatUtil.sendMessage(
                            friendAccount?.id!!,
                            message,
                            notifyIsRead = true,
                            stopSendInformationAgain = false,
                            myAccount?.avatar ?: "",
                            myAccount?.name ?: "",
                            friendAccount?.isShop ?: false,
                            object : IResultFirebase {
                                override fun onSetValueResult(hasError: Boolean) {
                                    if (hasError) {
                                        message.status = ESendStatus.unSent.name
                                        chatDao?.updateMessagesStatus(message)
                                        mView.callbackUpdateDataChanged()
                                    } else {
                                        chatDao?.updateMessagesStatus(message)
                                        mView.callbackUpdateDataChanged()
                                    }
                                }
                            },
                            { msg, receiverId, typeReceiver, isGrouped, senderAvatar, senderName, isReceiverShop ->
                                sendNotification(
                                    msg,
                                    receiverId,
                                    typeReceiver,
                                    isGrouped,
                                    senderAvatar,
                                    senderName,
                                    isReceiverShop
                                )
                            }
                        )
                        // The return keeps the normal path below from sending the same message a
                        // second time.
                        return
                    }
                    // Only the normal path moves the local conversation time forward to this
                    // message's timestamp.
                    chatDao?.updateTimeConversation(conversationId, message.timestamp)
                    // The status is hasSent while the push is in flight. It becomes Recived on
                    // success or unSent on failure, and both outcomes are saved and trigger a view
                    // refresh.
                    message.status = ESendStatus.hasSent.name
                    NewFirebaseChatUtil.sendMessage(
                        friendAccount?.id!!,
                        message,
                        notifyIsRead = false,
                        stopSendInformationAgain = false,
                        myAccount?.avatar ?: "",
                        myAccount?.name ?: "",
                        friendAccount?.isShop ?: false,
                        object : IResultFirebase {
                            override fun onSetValueResult(hasError: Boolean) {
                                if (hasError) {
                                    message.status = ESendStatus.unSent.name
                                    chatDao?.updateMessagesStatus(message)
                                    mView.callbackUpdateDataChanged()
                                } else {
                                    message.status = ESendStatus.Recived.name
                                    chatDao?.updateMessagesStatus(message)
                                    mView.callbackUpdateDataChanged()
                                }
                            }
                        },
                        { msg, receiverId, typeReceiver, isGrouped, senderAvatar, senderName, isReceiverShop ->
                            sendNotification(
                                msg,
                                receiverId,
                                typeReceiver,
                                isGrouped,
                                senderAvatar,
                                senderName,
                                isReceiverShop
                            )
                        }
                    )
                }
            }
        )
    }

    /**
     * Uploads the image as a public multipart form file and returns the first URL from the
     * response to the view.
     */
    override fun uploadImage(image: File) {
        val fileName = image.name
        // The extension is whatever follows the last dot. "photo.jpg" gives "jpg", but a name
        // without a dot, such as "photo", yields the whole name.
        val fileExt = fileName.split(Regex("\\.")).last()
        // The part is always named "0image.<ext>" with media type "image/<ext>", so "photo.jpg" is
        // sent as "0image.jpg" typed "image/jpg".
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "files",
                "0image.$fileExt",
                image.asRequestBody("image/${fileExt}".toMediaTypeOrNull())
            )
            .addFormDataPart("isPublic", "true")
            .build()

        mModel.mUploadImage(
            object : RxObservable<List<String>>() {
                override fun onSuccess(t: List<String>?) {
                    // A null or empty list, or a null or empty first entry, is reported as a
                    // failure with code 999.
                    val imgUrl = t?.getOrNull(0)
                    if (!imgUrl.isNullOrEmpty()) {
                        mView.callbackImage(
                            200,
                            fileUrl = imgUrl,
                            errorMessage = null
                        )
                    } else {
                        mView.callbackImage(
                            999,
                            fileUrl = null,
                            errorMessage = mContext.getString(R.string.info_error_can_not_sent_img)
                        )
                    }
                }

                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackImage(
                        999,
                        fileUrl = null,
                        error?.getErrorMessage(mContext)
                            ?: mContext.getString(R.string.error_handler_exception_unknow)
                    )
                }
            },
            AccountUtil.getToken() ?: "",
            requestBody
        )
    }

    /**
     * Uploads an AAC recording; on success the server URI is returned to the view with the local
     * path and duration, so sendAudio can be called with all three.
     */
    override fun uploadAudio(audio: File, pathName: String, duration: Double) {
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "file",
                "audio.aac",
                audio.asRequestBody("audio/aac".toMediaTypeOrNull())
            )
            .build()
        // The upload always uses the part name "file" and the filename "audio.aac", whatever the
        // local file is called.
        mModel.mUploadAudioSingle(
            object : RxObservable<SingleFileModel>() {

                override fun onSuccess(audioFileUri: SingleFileModel?) {
                    // A success without a uri is treated as a failure, and the path and duration
                    // are returned as null.
                    if (audioFileUri?.uri != null) {
                        mView.callbackAudio(
                            200,
                            fileUrl = audioFileUri.uri,
                            filePath = pathName,
                            recorderTime = duration,
                            errorMessage = null
                        )
                    } else {
                        mView.callbackAudio(
                            999,
                            fileUrl = null,
                            filePath = null,
                            recorderTime = null,
                            mContext.getString(R.string.info_error_can_not_sent_audio)
                        )
                    }
                }

                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackAudio(
                        999,
                        null,
                        null,
                        null,
                        error?.getErrorMessage(mContext)
                            ?: mContext.getString(R.string.error_handler_exception_unknow)
                    )
                }

            },
            AccountUtil.getToken() ?: "",
            requestBody
        )
    }

    /**
     * Fetches an order with payment info included and passes msgPosition back so the view can
     * update the message that asked for it.
     */
    override fun getOrder(orderId: String, msgPosition: Int) {
        mModel.getOrder(
            object : RxObservable<OrderModel?>() {
                override fun onSuccess(order: OrderModel?) {
                    mView.callbackOrderDetail(
                        200,
                        order,
                        errorMessage = null,
                        msgPosition
                    )
                }

                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackOrderDetail(
                        999,
                        order = null,
                        error?.getErrorMessage(mContext)
                            ?: mContext.getString(R.string.error_handler_exception_unknow),
                        msgPosition
                    )
                }
            },
            AccountUtil.getToken() ?: "",
            orderId,
            hashMapOf("paymentInfo" to true)
        )
    }

    /**
     * Fetches the products named in a product message; msgPosition identifies the message to
     * refresh.
     */
    override fun getProducts(productsId: List<String>, msgPosition: Int) {
        mModel.getProducts(
            object : RxObservable<ResponseProductModel?>() {
                override fun onSuccess(t: ResponseProductModel?) {
                    val products = t?.products
                    // A null or empty product list is still reported as 200, with an empty list,
                    // so the view cannot tell it apart from a successful lookup that found no
                    // products.
                    if (!products.isNullOrEmpty()) {
                        mView.callbackProducts(200, products, null, msgPosition)
                    } else {
                        mView.callbackProducts(200, emptyList(), null, msgPosition)
                        Log.d(TAG, "getProducts -> onSuccess lista: $products")
                    }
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
     * Deletes only the local row and always reports success to the view for the given list
     * position.
     */
    override fun deleteMessageFromDb(message: MessageEntity, position: Int) {
        chatDao?.deleteMessage(message)
        mView.callbackLocalDeleteMessage(
            200,
            errorMessage = null,
            position
        )
    }

    /**
     * Removes the message from the conversation in Firebase, then records the deletion for the
     * friend, and finally deletes it locally. Throws if no conversation id is set.
     */
    override fun deleteMessageForAll(message: MessageEntity, position: Int) {
        val conversationId = conversationId!!
        // This removal runs before the friend's delete list is read, so a cancelled read below
        // still leaves the message gone from the conversation node.
        FirebaseChatUtil.removeMsg(conversationId, message.id)
        val friendId = friendAccount?.id ?: ""

        // The friend's delete list is a map from message id to conversation id. A cancelled read
        // reports 999, and the local copy is kept.
        FirebaseChatUtil.removeMsgFromUser(friendId, object : ValueEventListener {
            override fun onCancelled(p0: DatabaseError) {
                mView.callbackLocalDeleteMessage(
                    999,
                    mContext.getString(R.string.toast_info_can_not_send_msg_try_again),
                    position
                )
            }

            // A missing map starts empty, so the first deletion creates it. Existing entries are
            // kept, and the new id is added or overwritten.
            override fun onDataChange(snapshot: DataSnapshot) {
                val value: MutableMap<String, String> =
                    snapshot.value as MutableMap<String, String>? ?: mutableMapOf()
                // The receiving side's listenRemoveMessage callback takes a message id and removes
                // that row from its own local store.
                value[message.id] = this@PChatConversationImpl.conversationId!!
                FirebaseChatUtil.updateDeleteNode(value, friendAccount?.id ?: "")

                // The local delete runs only after the friend's list is written, and it reports
                // 200 to the view.
                deleteMessageFromDb(message, position)
            }

        })
    }

    /**
     * Loads coupon details for the view; success passes the model through even when it is null.
     */
    override fun getCouponDetail(couponId: String) {
        mModel.getCouponDetail(
            object : RxObservable<CouponModel?>() {
                override fun onSuccess(t: CouponModel?) {
                    mView.callbackGetCouponDetail(
                        200,
                        t,
                        null
                    )
                }

                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackGetCouponDetail(
                        999,
                        null,
                        error?.getErrorMessage(mContext)
                            ?: mContext.getString(R.string.error_handler_exception_unknow)
                    )
                }

            },
            AccountUtil.getToken() ?: "",
            couponId
        )
    }

    /**
     * Collects the coupon for the current token and echoes the list position back to the view.
     */
    override fun collectCoupon(couponId: String, position: Int) {
        mModel.collectCoupon(object : RxObservable<Any?>() {
            override fun onSuccess(t: Any?) {
                mView.callbackCollectCoupon(200, errorMessage = null, position)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackCollectCoupon(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow),
                    position
                )
            }

        }, AccountUtil.getToken() ?: "", hashMapOf("couponId" to couponId))
    }

    /**
     * Sends the new voucher status through the model's collectVoucher call, keyed by voucher id,
     * and reports the result with the list position.
     */
    override fun updateTransferVoucher(voucherId: String, voucherStatus: String, position: Int) {
        mModel.collectVoucher(object : RxObservable<Any?>() {
            override fun onSuccess(t: Any?) {
                mView.callbackCollectVoucher(200, errorMessage = null, position)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackCollectVoucher(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow),
                    position
                )
            }

        }, AccountUtil.getToken() ?: "", voucherId, hashMapOf("status" to voucherStatus))
    }

    /**
     * Loads shop data. Success reports an empty error string rather than null, while failure
     * reports a message.
     */
    override fun getShopInfo(shopId: String?) {
        mModel.mGetShop(object : RxObservable<ShopAccountBean>() {
            override fun onSuccess(t: ShopAccountBean) {
                mView.callbackShopInfo(200, item = t, errorMessage = "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackShopInfo(
                    999,
                    item = null,
                    errorMessage = error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }

        }, AccountUtil.getToken() ?: "", shopId)
    }

    /**
     * Returns the id of the locally stored conversation with this friend, or null when there is
     * none or no DAO.
     */
    private fun searchConversationWithFriendInLocal(friendId: String): String? {
        return chatDao?.getConversationWithFriend(friendId)?.id
    }

    /**
     * Creates the conversation in Firebase when asked, inserts a local row with a zero unread
     * count and the friend as receiver when asked, and always finishes with setup.
     */
    private fun createConversation(
        needInFirebase: Boolean,
        needInDB: Boolean,
        conversationId: String,
        isGroup: Boolean = false
    ) {
        Log.i(TAG, "createConversation")
        // Skipped when the Firebase node already exists, so an existing remote conversation is not
        // recreated.
        if (needInFirebase) {
            Log.i(TAG, "needInFirebase")
            NewFirebaseChatUtil.createConversation(conversationId, isGroup)
        }
        if (needInDB) {
            Log.i(TAG, "needInDB")
            val timestamp = SysUtils.getSCurrentTime()
            val friendId = friendAccount?.id
            val conversation = ConversationEntity(
                isGrouped = isGroup, receiveId = friendId,
                timestamp = timestamp,
                id = conversationId, unReadCount = 0
            )
            chatDao?.insertConversation(conversation)
        }
        // Setup runs even when neither flag is set, so every creation path ends with listeners
        // attached.
        setUpConversation(conversationId)
    }

    /**
     * Order matters. The id is stored first, because reloadLocalMessages may send pending messages
     * and sendMessage drops them while conversationId is null.
     */
    private fun setUpConversation(idConversation: String) {
        conversationId = idConversation
        // Both accounts are force-unwrapped, so initChat must have stored the friend and init must
        // have found an account.
        createOrUpdateUsersInConversation(idConversation, myAccount!!, friendAccount!!)
        // Only for check if firebase has a new message syncronized
        listenMessagesAdded(idConversation)
        // Marks sent messages as read when the friend's unread counter for this pair drops to
        // zero.
        listenUnreadMessages()
        // Loads stored messages last, after the listeners are registered.
        reloadLocalMessages(idConversation)
    }

    /**
     * Shows stored messages sorted by timestamp, then sends any messages passed to initChat,
     * oldest first. Nothing happens if the DAO is null.
     */
    private fun reloadLocalMessages(idConversation: String) {
        chatDao?.getListMessagesFromConversationId(idConversation)?.let { todosFromDB ->
            Log.i(TAG, "getListMessagesFromConversationId")
            // sort local messages by timestamp
            val mListTmp =
                todosFromDB.sortedBy { it.timestamp }.toMutableList()
            // The initial list reaches the view before the pending messages, so each pending
            // message appears after the history.
            if (!externalMessage.isNullOrEmpty()) {
                // send this init list to show message at start screen
                mView.callbackConversation(mListTmp)
                // send message
                if (!externalMessage.isNullOrEmpty())
                    externalMessage = externalMessage?.sortedBy { it.timestamp }?.toMutableList()

                // Each pending message goes through the full send path, so each one is stored and
                // appended to the view.
                externalMessage?.forEach { sendMessage(it) }
                // Cleared right after sending so a later setup does not resend the same messages.
                externalMessage = null
            } else {
                // send this init list to show message at start screen
                mView.callbackConversation(mListTmp)
            }
        }
    }

    /**
     * Watches the unread record for this pair in Firebase, which holds conversationId and
     * unReadCount. A record without a conversation id is ignored.
     */
    private fun listenUnreadMessages() {
        NewFirebaseChatUtil.listenUnreadMessages(
            myAccount?.id ?: "",
            friendAccount?.id ?: ""
        ) { snapShot ->
            Log.i(TAG, "listenUnreadMessages")
            (snapShot.value as HashMap<String, Any>?)?.let { mapUser ->
                val id = mapUser["conversationId"] as String?
                val unReadCount = mapUser["unReadCount"] as Long?

                if (id.isNullOrEmpty()) return@listenUnreadMessages
                // A missing count is treated like zero: everything this user sent in that
                // conversation that is still Recived or hasSent is then marked read.
                if (unReadCount == 0L || unReadCount == null) {
                    // The two status queries are concatenated, so messages in either state are
                    // updated together.
                    val messagesWithStatus = (chatDao?.getMessagesWithStatus(
                        conversationId = id,
                        ESendStatus.Recived.name
                    ).orEmpty() + chatDao?.getMessagesWithStatus(
                        conversationId = id,
                        ESendStatus.hasSent.name
                    ).orEmpty()).toMutableList()
                    if (!messagesWithStatus.isNullOrEmpty()) {
                        messagesWithStatus.forEach {
                            message -> message.status = ESendStatus.isRead.toString()
                            // Each row is updated on its own, so one failing update is logged and
                            // the rest still proceed.
                            try {
                                chatDao?.updateMessagesStatus(message)
                            } catch (e: Exception) {
                                Log.e(TAG, "listenUnreadMessages: updateMessagesStatus", e)
                            }
                        }
                        // The view receives the whole list even if some row updates failed.
                        mView.callbackUpdateStatusMessages(messages = messagesWithStatus)
                    }
                }
            }
        }
    }

    /**
     * Handles each message Firebase reports in the current conversation. Messages from this
     * account are skipped, because they are already stored by sendMessage.
     */
    private fun listenMessagesAdded(idConversation: String) {
        NewFirebaseChatUtil.listenMessagesInCurrentConversation(
            idConversation
        ) { snapShot, previousChildKey ->
            Log.i(TAG, "listenMessagesInCurrentConversation")
            if (snapShot.exists()) {
                (snapShot.value as HashMap<String, Any>?)?.let { mapMessage ->
                    val senderId = mapMessage["senderId"] as String?
                    if (senderId != null) {
                        if (senderId != myAccount?.id) {
                            // The raw map is turned into an entity by a Gson round trip, so field
                            // names in Firebase must match MessageEntity's JSON names.
                            val jsonMessage = Gson().toJson(mapMessage)
                            val messageNew = Gson().fromJson(jsonMessage, MessageEntity::class.java)
                            // The server time is preferred as the local timestamp. Without it, the
                            // time of receipt is used, which can change the sort order in
                            // reloadLocalMessages.
                            if (messageNew.realTimestamp != null) {
                                messageNew.timestamp = "${messageNew.realTimestamp ?: 0L}"
                            } else {
                                messageNew.timestamp = SysUtils.getSCurrentTime()
                            }
                            saveMessageInLocal(idConversation, senderId, messageNew)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores an incoming message, bumps the conversation's unread count by one, shows the message,
     * and removes it from Firebase once it is saved locally.
     */
    private fun saveMessageInLocal(
        conversationId: String,
        senderId: String,
        messageEntity: MessageEntity
    ) {
        // update unreadCount for this conversation
        chatDao?.getConversation(conversationId)?.let { conversation ->
            conversation.unReadCount = conversation.unReadCount + 1
            // The updated conversation is written back through insertConversation rather than
            // updateConversation.
            chatDao?.insertConversation(conversation)
        }
        // create message entiry
        chatDao?.createMessage(messageEntity)
        // notify message to mView
        mView.callbackMessage(messageEntity)
        //delete message from parent in firebase because is received
        if (senderId != myAccount?.id) {
            // Only messages from someone else are removed from Firebase after being stored
            // locally.
            NewFirebaseChatUtil.deleteMessage(
                conversationId,
                messageEntity.id
            )
        }
    }

    /**
     * Publishes both participants' profiles for the conversation and records that this user is
     * currently chatting with the friend.
     */
    private fun createOrUpdateUsersInConversation(
        idConversation: String,
        myAccount: UserEntity,
        friendAccount: UserEntity
    ) {
        Log.i(TAG, "createOrUpdateUsersInConversation")
        NewFirebaseChatUtil.setUsersInformation(
            idConversation = idConversation,
            account = myAccount,
            reciverAccount = friendAccount
        )

        NewFirebaseChatUtil.updateCurrentConection(
            myId = myAccount.id,
            toUserId = friendAccount.id
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Wraps the title, badge and body in a NotificationObject for the notification key of the push
     * body.
     */
    private fun getNotificationObject(
        title: String,
        badge: String,
        body: String
    ): Any {
        return NotificationObject(
            title = title,
            badge = badge,
            body = body
        )
    }

    /**
     * Turns a message into the push data payload, with flags and duration converted to strings.
     */
    private fun getMessageData(
        message: MessageEntity?,
        receiverId: String,
        isGrouped: Boolean,
        senderAvatar: String?,
        senderName: String?,
        isShop: Boolean
    ): Any {
        // Arguments are positional. Kotlin's toString on a null recorderTime gives "null", so a
        // text message sends "null" as its duration, while the booleans become "true" or "false".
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
