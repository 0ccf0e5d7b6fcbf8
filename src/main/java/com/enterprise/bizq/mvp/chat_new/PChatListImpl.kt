/*
 * Shows the signed-in account's chat conversation list, which is kept in a per-account local
 * database and synced from Firebase. initConversationsListener first shows what is already stored,
 * then pulls every conversation linked to the account from Firebase, and then subscribes to live
 * conversation changes. Each Firebase conversation goes through the same storage steps in
 * checkConversationAsync or checkConversation: save the partner user, the conversation row and the
 * incoming messages, then rebuild the list with loadLocalConversations. All database work goes
 * through the shared chatDao field, which onPause clears and init and onResume rebind. Hiding and
 * deleting only change local rows before the view is told.
 */
package com.enterprise.bizq.mvp.chat_new

import android.content.Context
import android.util.Log
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.db.ApplicationDataBase
import com.enterprise.bizq.db.ChatDAO
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.ConversationEntity
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.tools.millisIsToday
import com.enterprise.bizq.tools.millisToTimeFormatOrEmpty
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.SysUtils
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Presenter for the chat list view contract; mContext and mView come from BasePresenter and serve
 * string lookups and every UI callback.
 */
class PChatListImpl(mContext: Context, mView: CChat.IVChat) :
    BasePresenter<CChat.IVChat, MChatImpl>(mContext, mView, MChatImpl()), CChat.IPChat {
    /**
     * Read once when the presenter is created. A later login or logout does not change it, so the
     * start and stop methods keep acting on the state seen at construction.
     */
    private var isLogin = AccountUtil.isLogin()
    /**
     * Set from AccountUtil.getAccountId in init and onResume. It is the sender id on every list
     * item and the Firebase user key for the sync and listener calls, which read it with a
     * non-null assertion.
     */
    var myAccountId: String? = null
    /**
     * Database access for the current account. It is null before a database is opened and after
     * onPause, and every use in this class goes through ?., so a null value skips the read or
     * write without an error.
     */
    var chatDao: ChatDAO? = null
    /**
     * The order matters: the stored list reaches the view before any network work, the one-time
     * Firebase pull then fills in and reloads, and the live listener handles later changes.
     * Nothing runs when not logged in.
     */
    override fun initConversationsListener() {
        if (isLogin) {
            loadLocalConversations()
            updateConversationFromFirebase()
            listenConversationChanges()
        }
    }

    /**
     * Cancels the listener that was registered under myAccountId; without an account id there is
     * no key to cancel, so the call is skipped.
     */
    override fun stopConversationsListener() {
        if (isLogin && myAccountId != null) {
            NewFirebaseChatUtil.cancelListenConversationChanges(myAccountId!!)
            Log.d(TAG, "Stop Listen Conversation Of User -> $myAccountId")
        }
    }

    /**
     * Writes the hidden flag locally only. The view is told about the given position even when
     * chatDao is null and nothing was stored.
     */
    override fun hiddenChat(conversationId: String, isHidden: Boolean, position: Int) {
        chatDao?.setConversationHidden(isHidden, conversationId)
        mView.callbackHidden(isHidden, position)
    }

    /**
     * Removes the conversation from the local database only, then asks the view to drop the row at
     * position; as in hiddenChat, the view callback runs even with no DAO.
     */
    override fun deleteChat(conversationId: String, position: Int) {
        chatDao?.deleteConversation(conversationId)
        mView.callbackDeleteChat(position)
    }

    /**
     * Rebuilds the whole list from the local database and hands it to the view. It is called at
     * start, after the one-time Firebase pull and after each live change, so it reflects only what
     * has been stored.
     */
    internal fun loadLocalConversations() {
        // With no DAO open there is nothing to read, and the view gets no callback at all.
        chatDao ?: return

        val listContactEntity: List<ConversationEntity> = chatDao?.getAllMyConversations() ?: listOf()
        // Builds one list item per stored conversation: the own side comes from AccountUtil, the
        // partner side from the stored user row, and the preview text and time from the newest
        // stored message.
        val listContact = listContactEntity.map {
            // A missing receiver id becomes an empty key, so the user lookup finds nothing and the
            // partner fields fall back to empty strings and false.
            val userId = it.receiveId ?: ""
            val userEntity = chatDao?.getUser(userId)
            val (content, timestamp) = getLastMessageWithDate(it.id)
            val unReadCount = it.unReadCount

            ContactChatBean(
                senderId = myAccountId!!,
                avatarSender = AccountUtil.getAccountAvatar() ?: "",
                nameSender = AccountUtil.getAccountName() ?: "",
                isShop = AccountUtil.isShop(),

                reciverId = userId,
                avatarReciver = userEntity?.avatar ?: "",
                nameReciver = userEntity?.name ?: "",
                isShopFriend = userEntity?.isShop ?: false,

                content = content,
                unRead = unReadCount,
                conversationId = it.id,
                conversation = it,
                dateLastMessage = run {
                    // Messages from today and older messages are formatted with different
                    // arguments to millisToTimeFormatOrEmpty.
                    if (timestamp.millisIsToday()) {
                        return@run timestamp.millisToTimeFormatOrEmpty(false)

                    }
                    return@run timestamp.millisToTimeFormatOrEmpty(true, false)
                },
                isHidden= it.isHidden
            )
        }
        Log.d("Corroutine", "Load Conversation in UI")
        // Items with empty preview text are dropped before sorting, which removes conversations
        // with no stored message or whose last message is a header. The rest are ordered newest
        // first by the conversation row's own timestamp, not by the message time.
        if (listContact.isNotEmpty()) {
            mView.callbackGetConversations(listContact.filter { it.content.isNotEmpty() }
                .sortedByDescending { it.conversation?.timestamp })
            Log.d(TAG, "LoadDataInUi -> List of contacts:$listContact")
        } else {
            Log.d(TAG, "LoadDataInUi -> List of contacts: emptyList")
            mView.callbackGetConversations(ArrayList())
        }
    }

    /**
     * Returns the preview text and raw timestamp of the newest stored message in the conversation;
     * the timestamp is null when no message is stored.
     */
    private fun getLastMessageWithDate(conversationId: String): Pair<String, String?> {
        val lastMessage = chatDao?.getLastMessage(conversationId)
        // Text messages show their own content, and every other listed type maps to a localized
        // label. HEADER and a missing message both give "", which loadLocalConversations then
        // filters out.
        val content = when (lastMessage?.getTypeContent()) {
            is TypeMessage.TEXT -> lastMessage.content ?: ""
            is TypeMessage.IMAGE -> mContext.getString(R.string.type_message_image)
            is TypeMessage.AUDIO -> mContext.getString(R.string.type_message_audio)
            is TypeMessage.CONTACT -> mContext.getString(R.string.type_message_contact)
            is TypeMessage.LOCATION -> mContext.getString(R.string.type_message_location)
            is TypeMessage.ORDER -> mContext.getString(R.string.type_message_order)
            is TypeMessage.PRODUCT -> mContext.getString(R.string.type_message_product)
            is TypeMessage.BOOK -> mContext.getString(R.string.type_message_book)
            is TypeMessage.PAYMENT -> mContext.getString(R.string.type_message_pay)
            is TypeMessage.SYSTEM -> mContext.getString(R.string.type_message_system)
            is TypeMessage.SHIPMENT -> mContext.getString(R.string.type_message_shipment)
            is TypeMessage.RETURN -> mContext.getString(R.string.type_message_return)
            is TypeMessage.OUT_STOCK -> mContext.getString(R.string.type_message_out_stock)
            is TypeMessage.PAYMENT_ORDER -> mContext.getString(R.string.type_message_pay_order)
            is TypeMessage.COUPON -> mContext.getString(R.string.type_message_coupon)
            is TypeMessage.VOUCHER -> mContext.getString(R.string.type_message_voucher)
            is TypeMessage.HEADER -> ""
            is TypeMessage.UNDEFINE -> mContext.getString(R.string.type_message_unknow)
            null -> ""
        }

        return Pair(content, lastMessage?.timestamp)
    }

    /**
     * One-time read of every user this account has a conversation with. The snapshot maps each
     * partner user id to a node that holds a BQConversation part (conversation id, unread count)
     * and a BQConversationUser part (avatar, name, isShop).
     */
    private fun updateConversationFromFirebase() {
        NewFirebaseChatUtil.checkAllUsersInConversationWithMe(
            myAccountId!!,
            object : ValueEventListener {
                override fun onCancelled(databaseError: DatabaseError) {
                    Log.i(TAG, "Firebase checkAllUsersInConversationWithMe: $databaseError")
                }

                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    if (dataSnapshot.exists()) {
                        // Firebase returns nested nodes as maps, so each level is cast to HashMap
                        // before its fields are read.
                        val mapUser = dataSnapshot.value as HashMap<String, Any>?
                        if (mapUser != null) {
                            Log.d("Corroutine", "1-Before GlobalScope")
                            // The work starts on the main dispatcher, moves to Default for the
                            // per-conversation storage, and returns to main for
                            // loadLocalConversations, which calls the view.
                            GlobalScope.launch(Dispatchers.Main) {
                                Log.d("Corroutine", "2-GlobalScope")
                                withContext(Dispatchers.Default) {
                                    Log.d("Corroutine", "3-Start default")
                                    // Partners are processed one after another, because
                                    // checkConversationAsync suspends until its Firebase read has
                                    // been stored. A partner without a conversation id is skipped.
                                    for ((key, value) in mapUser) {
                                        (value as HashMap<String, Any>?)?.let {

                                            val mapConversation = it["BQConversation"] as? HashMap<String, Any>
                                            val conversationId = mapConversation?.get("conversationId") as? String
                                            // Firebase delivers whole numbers as Long, so the
                                            // count is read as Long; a missing or non-numeric
                                            // value counts as 0.
                                            val unReadCount = mapConversation?.get("unReadCount") as? Long ?: 0

                                            val mapConversationUser = it["BQConversationUser"] as HashMap<String, Any>?
                                            val avatarUrl = mapConversationUser?.get("avatar") as String? ?: ""
                                            val name = mapConversationUser?.get("name") as String? ?: ""
                                            val isShop = mapConversationUser?.get("isShop") as Boolean? ?: false

                                            // return@let leaves only this partner's block, and the
                                            // loop goes on to the next entry.
                                            if (conversationId == null) return@let
                                            // The returned flag only feeds the log line below. It
                                            // is true when the conversation node existed, and
                                            // false when the node was missing or the read was
                                            // cancelled.
                                            val checker = checkConversationAsync(
                                                conversationId,
                                                key,
                                                avatarUrl,
                                                name,
                                                unReadCount,
                                                isShop
                                            )
                                            Log.d("Corroutine", checker.toString())
                                        }
                                    }
                                    Log.d("Corroutine", "5-End default")
                                }
                                Log.d("Corroutine", "6-Start GlobalScope")
                                // Runs back on the main dispatcher once every partner has been
                                // stored, so the view receives the merged list.
                                loadLocalConversations()
                            }
                            Log.d("Corroutine", "7-Out Global Scope")
                            // Runs as soon as the coroutine is launched, without waiting for the
                            // storage loop or the reload above.
                            mView.hideLoading()
                        }
                    }
                }
            })
    }

    /**
     * Suspends until one Firebase conversation read has been stored locally, bridging the callback
     * with suspendCoroutine. Its storage steps match checkConversation, but the list is not
     * reloaded here. It resumes with true when the node exists and false when it is missing or the
     * read is cancelled.
     */
    internal suspend fun checkConversationAsync(conversationId: String, userChatId: String, avatarUrl: String, name: String, unReadCount: Long, isShop: Boolean): Boolean = GlobalScope.async {
        // Each branch of both callbacks ends in exactly one resume, which is what lets the
        // awaiting loop move on.
        return@async suspendCoroutine<Boolean> { cont ->
                Log.d("Corroutine", "Start ASYNC checkConversation")
            NewFirebaseChatUtil.checkConversation(conversationId, object : ValueEventListener {
                override fun onCancelled(databaseError: DatabaseError) {
                    Log.i(TAG, "checkConversation onCancelled -> $databaseError")
                        Log.d("Corroutine", "End ASYNC checkConversation")
                    cont.resume(false)
                }

                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    if (dataSnapshot.exists()) {
                        val map = dataSnapshot.value as HashMap<String, Any>?
                        map?.let {

                            // A conversation without the isGrouped flag is treated as one-to-one.
                            val isGrouped = it["isGrouped"] as Boolean? ?: false

                            val mapMessage = it["BQConversationMessage"] as HashMap<String, Any>?
                            val mListMessageFirebase = ArrayList<MessageEntity>()
                            mapMessage?.let {
                                // Each message node becomes a MessageEntity by serializing the map
                                // with Gson and reading it back, so the Firebase field names must
                                // match the entity's Gson field names.
                                for ((k, value) in mapMessage) {
                                    val hashMap = value as HashMap<String?, Any?>?
                                    if (hashMap != null) {
                                        val message = Gson().toJson(hashMap)
                                        val mAccount =
                                            Gson().fromJson(message, MessageEntity::class.java)
                                        // When realTimestamp is present it replaces timestamp with
                                        // its decimal string, e.g. 1234 becomes "1234".
                                        if (mAccount.realTimestamp != null) {
                                            mAccount.timestamp =
                                                (mAccount.realTimestamp ?: 0).toString()
                                        }
                                        // Own messages stay in Firebase and are written locally
                                        // only if no message with that id is stored yet, so
                                        // repeated reads do not duplicate them.
                                        if (mAccount.senderId != null && mAccount.senderId == myAccountId) {/*Tin nhắn do mình gửi -> Ko Cần xóa.*/
                                            if (chatDao?.getMessage(mAccount.id) == null) {
                                                chatDao?.createMessage(mAccount)
                                            }
                                        } else {
                                            // Messages from anyone else are queued for the batch
                                            // insert below and removed from Firebase. The remove
                                            // is only sent while chatDao is non-null.
                                            mListMessageFirebase.add(mAccount)
                                            if (chatDao != null) NewFirebaseChatUtil.deleteMessage(
                                                mAccount.conversationId ?: "",
                                                mAccount.id
                                            )
                                        }
                                    }
                                }
                            }

                            val userEntity =
                                UserEntity(
                                    id = userChatId,
                                    avatar = avatarUrl,
                                    name = name,
                                    isShop = isShop
                                )
                            // The partner's avatar, name and shop flag are saved on each sync,
                            // keyed by the Firebase user id.
                            chatDao?.createUser(userEntity)
                            // The list is sorted newest first, so its last element is the oldest
                            // fetched message: timestamps "300", "100", "200" become 300, 200,
                            // 100, and index size - 1 gives "100".
                            if (mListMessageFirebase.size > 1) {
                                mListMessageFirebase.sortByDescending {
                                    it.timestamp?.toLong()
                                }
                            }
                            val conversationEntity = chatDao?.getConversation(conversationId)
                            conversationEntity?.let {

                                // An existing row is only rewritten when the unread count changed.
                                // Its timestamp moves only when there are unread messages, either
                                // to the oldest fetched message or to the current time when none
                                // were fetched; with unReadCount 0 the old timestamp is kept.
                                if (it.unReadCount != unReadCount) {
                                    it.unReadCount = unReadCount
                                    it.timestamp= if(unReadCount>0){
                                        if (mListMessageFirebase.size > 0) mListMessageFirebase[mListMessageFirebase.size - 1].timestamp else SysUtils.getSCurrentTime()
                                    }else it.timestamp

                                    chatDao?.updateConversation(it)
                                }
                            } ?: run {

                                // A conversation that is not stored yet is created with the same
                                // timestamp choice, whatever the unread count.
                                val conversation =
                                    ConversationEntity(
                                        isGrouped = isGrouped,
                                        receiveId = userChatId,
                                        timestamp = if (mListMessageFirebase.size > 0) mListMessageFirebase[mListMessageFirebase.size - 1].timestamp else SysUtils.getSCurrentTime(),
                                        id = conversationId,
                                        unReadCount = unReadCount
                                    )
                                chatDao?.insertConversation(
                                    conversation
                                )
                            }
                            // Incoming messages are inserted after the conversation row has been
                            // written or created.
                            chatDao?.insertListMessage(mListMessageFirebase)

                        }
                        Log.d("Corroutine", "End ASYNC checkConversation")
                        // Resumed after all local writes, so the caller's loop continues only once
                        // this conversation is stored.
                        cont.resume(true)
                    } else {
                        Log.d("Corroutine", "End ASYNC checkConversation")
                        cont.resume(false)
                    }
                }
            })
        }}.await()

    /**
     * Callback version of checkConversationAsync, used by the live listener. It does the same
     * parsing and storage and returns no result, but it reloads the list itself after storing. A
     * cancelled read is only logged, and a missing node does nothing.
     */
    private fun checkConversation(conversationId: String, userChatId: String, avatarUrl: String, name: String, unReadCount: Long, isShop: Boolean) {
        NewFirebaseChatUtil.checkConversation(conversationId, object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {
                Log.i(TAG, "checkConversation -> $databaseError")
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    val map = dataSnapshot.value as HashMap<String, Any>?
                    map?.let {

                        val isGrouped = it["isGrouped"] as Boolean? ?: false

                        val mapMessage = it["BQConversationMessage"] as HashMap<String, Any>?
                        val mListMessageFirebase = ArrayList<MessageEntity>()
                        mapMessage?.let {
                            for ((k, value) in mapMessage) {
                                val hashMap = value as HashMap<String?, Any?>?
                                if (hashMap != null) {
                                    val message = Gson().toJson(hashMap)
                                    val mAccount =
                                        Gson().fromJson(message, MessageEntity::class.java)
                                    if (mAccount.realTimestamp != null) {
                                        mAccount.timestamp =
                                            (mAccount.realTimestamp ?: 0).toString()
                                    }
                                    if (mAccount.senderId != null && mAccount.senderId == myAccountId) {/*Tin nhắn do mình gửi -> Ko Cần xóa.*/
                                        if (chatDao?.getMessage(mAccount.id) == null) {
                                            chatDao?.createMessage(mAccount)
                                        }
                                    } else {
                                        mListMessageFirebase.add(mAccount)
                                        if (chatDao != null) NewFirebaseChatUtil.deleteMessage(mAccount.conversationId ?: "", mAccount.id)
                                    }
                                }
                            }
                        }

                        val userEntity =
                            UserEntity(
                                id = userChatId,
                                avatar = avatarUrl,
                                name = name,
                                isShop = isShop
                            )
                        chatDao?.createUser(userEntity)
                        if (mListMessageFirebase.size > 1) {
                            mListMessageFirebase.sortByDescending {
                                it.timestamp?.toLong()
                            }
                        }
                        val conversationEntity = chatDao?.getConversation(conversationId)
                        conversationEntity?.let {
                            if (it.unReadCount != unReadCount) {
                                it.unReadCount = unReadCount
                                it.timestamp= if(unReadCount>0){
                                    if (mListMessageFirebase.size > 0) mListMessageFirebase[mListMessageFirebase.size - 1].timestamp else SysUtils.getSCurrentTime()
                                }else it.timestamp
                                chatDao?.updateConversation(it)
                            }
                        } ?: run {
                            val conversation =
                                ConversationEntity(
                                    isGrouped = isGrouped,
                                    receiveId = userChatId,
                                    timestamp = if (mListMessageFirebase.size > 0) mListMessageFirebase[mListMessageFirebase.size - 1].timestamp else SysUtils.getSCurrentTime(),
                                    id = conversationId,
                                    unReadCount = unReadCount
                                )
                            chatDao?.insertConversation(
                                conversation
                            )
                        }
                        chatDao?.insertListMessage(mListMessageFirebase)
                        // Reloads right after the writes, on the thread the Firebase callback runs
                        // on, so each live change reaches the view.
                        loadLocalConversations()
                    }
                }
            }
        })
    }


    /**
     * Subscribes to changes under the account's conversation list. Each changed child has the same
     * shape as one entry of the one-time read, keyed by the partner user id, and is stored through
     * checkConversation. Entries missing a conversation id or a BQConversationUser part are
     * ignored.
     */
    private fun listenConversationChanges() {
        NewFirebaseChatUtil.listenConversationChanges(myAccountId!!) { dataSnapshot, s ->
            Log.d(TAG, "listenConversationChanges, $dataSnapshot......$s")
            val key = dataSnapshot.key
            val map = dataSnapshot.value as HashMap<String, Any>?
            map?.let {

                val mapConversation = it["BQConversation"] as HashMap<String, Any>?
                val conversationId = mapConversation?.get("conversationId") as String?
                if(conversationId==null) return@let
                val unReadCount = mapConversation?.get("unReadCount") as Long? ?: 0


                val mapConversationUser = it["BQConversationUser"] as HashMap<String, Any>?
                if (mapConversationUser == null) return@let
                val avatarUrl = mapConversationUser["avatar"] as String? ?: ""
                val name = mapConversationUser["name"] as String? ?: ""
                val isShop = mapConversationUser["isShop"] as Boolean? ?: false

                // The snapshot key, which is the partner's user id, becomes the UserEntity id and
                // the conversation's receiveId.
                checkConversation(conversationId, key!!, avatarUrl, name, unReadCount, isShop)

            }
            Log.d(TAG, "listenConversationChanges: $s")
        }
    }

    /**
     * Only delegates to BasePresenter; the Firebase listener is stopped separately by
     * stopConversationsListener.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    fun onPause() {
        // With chatDao null, every DAO call here is a no-op and the list is not reloaded. Firebase
        // callbacks that arrive while paused therefore store nothing, and the messages they read
        // from others are left in Firebase.
        chatDao = null
    }

    /**
     * Reopens the database for whichever account is signed in now, so a changed account switches
     * both the id and the DAO. With no account id both keep their previous values, which after
     * onPause leaves chatDao null.
     */
    fun onResume() {
        AccountUtil.getAccountId()?.let { id ->
            myAccountId = id
            chatDao = ApplicationDataBase.getAppDataBase(mContext, id)?.getDAO()
        }
    }

    /**
     * Binds the account id and its database at construction, so the presenter can be used before
     * onResume; with no account id both stay null.
     */
    init {
        AccountUtil.getAccountId()?.let { id ->
            myAccountId = id
            chatDao = ApplicationDataBase.getAppDataBase(mContext, id)!!.getDAO()
        }
    }
}
