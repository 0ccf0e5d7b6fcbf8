/*
 * Lets the user pick recipients for the MessageEntity passed in the intent, then forwards a copy
 * of it to each one. On start it reads the intent message and account details and loads opened
 * conversations from the account's Room database into chatList. Only after that does it request
 * contacts from the presenter, whose callback builds contactList and reuses chatList beans for
 * receivers it already knows. UsersAdapter shows one of the two lists according to typeUi, and
 * tapping a row toggles the bean's selection and mirrors it into SelectedAdapter. doForward walks
 * the selected beans, creates a Room and Firebase conversation when a bean has none, then calls
 * sendMessage, which suspends until Firebase reports back.
 */
package com.enterprise.bizq.mvp.chat

import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.databinding.ActivityVforwardBinding
import com.enterprise.bizq.db.ApplicationDataBase
import com.enterprise.bizq.db.ChatDAO
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.bean.ESendStatus
import com.enterprise.bizq.mvp.chat.entity.ConversationEntity
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.mvp.chat_new.NewFirebaseChatUtil
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.tools.loadCircleUrl
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.SysUtils
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import java.math.BigInteger
import java.security.MessageDigest
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the message view callbacks so PMessageImpl can return contacts; callbackImage and
 * callbackNotification have empty bodies here.
 */
class VForwardActivity : KBaseActivity<ActivityVforwardBinding, PMessageImpl>(),
    CMessage.IVMessage {
    private lateinit var usersAdapter: UsersAdapter
    lateinit var selectedAdapter: SelectedAdapter
    /**
     * The account fields are filled in getIntentData and copied into every ContactChatBean,
     * UserEntity and outgoing message built here; most use sites replace null with an empty
     * string.
     */
    var myAccountId : String?= null
    var myAccountAvatar : String? = null
    var myAccountName : String? = null
    var myAccountIsShop : Boolean = false
    /**
     * Set from the intent extra; sendMessage mutates and re-sends this one instance for every
     * recipient, so it must be initialised before doForward runs.
     */
    lateinit var message: MessageEntity
    /**
     * Beans built from the contact list. A contact that already has an opened chat shares the same
     * bean object with chatList, so its selection flag and conversation id are the same in both
     * views.
     */
    private val contactList = mutableListOf<ContactChatBean>()
    /**
     * Stays null when the database has no conversations, and then containsInChatList returns -1
     * for every contact.
     */
    private var chatList: MutableList<ContactChatBean>? = null
    /**
     * Decides which list UsersAdapter shows and what the back arrow does.
     */
    private var typeUi: EForwardType = EForwardType.CONVERSATION
    /**
     * Set in getOpenedChats; every later Room write goes through a safe call and is skipped while
     * this is null.
     */
    var chatDao: ChatDAO? = null

    override fun createPresenter() {
        _mPresenter = PMessageImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVforwardBinding =
        ActivityVforwardBinding.inflate(layoutInflater)


    override fun initView() {

        binding.include21.tvMainTitle.setText(getString(R.string.title_forward))

        // Only the conversation view reacts: it switches to contacts and relabels the header,
        // while a tap in any other view does nothing.
        binding.rlNewAction.setOnClickListener {
            when (typeUi) {
                EForwardType.CONVERSATION -> {
                    //  Show Contacts
                    typeUi = EForwardType.CONTACT
                    binding.tvNextStep.text = GROUP
                    binding.tvType.text = CONTACTOS
                    usersAdapter.setNewData(contactList)
                }
                else -> {

                }
            }
        }

        binding.tvForward.setOnClickListener {
            doForward()
        }

        //  User list adapter
        usersAdapter = UsersAdapter()
        // Rows flagged isRepited ignore taps. isSelected is read before it is flipped, so an
        // unselected bean is added to the selected strip and then marked true, while a selected
        // one is removed by receiver id and marked false.
        usersAdapter.setOnItemClickListener { adapter, view, position ->
            val item = usersAdapter?.getItem(position)
            if (item != null && !item.isRepited) {
                if (item.isSelected)
                    selectedAdapter.removeItem(item.reciverId)
                else
                    selectedAdapter.addData(item)
                usersAdapter?.setSelect(position, !item.isSelected)

            }
        }
        binding.rcvUsers.layoutManager = LinearLayoutManager(mContext)
        binding.rcvUsers.adapter = usersAdapter

        //  Selected list for forwarding.
        selectedAdapter = SelectedAdapter()
        binding.rcvSelectUsers.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvSelectUsers.adapter = selectedAdapter

        // Must run before getContacts: it fills chatList synchronously, and callbackContacts looks
        // up each contact in chatList to reuse existing conversation ids.
        getIntentData()

        mPresenter.getContacts(AccountUtil.getToken())
    }

    /**
     * The loading indicator stays up for the whole loop; with nothing selected the method only
     * shows a toast. The database and Firebase work runs on Dispatchers.Default, one recipient
     * after another, because createNewConversation and sendMessage suspend until they resume. The
     * activity finishes only after every send has resumed.
     */
    private fun doForward() {
        GlobalScope.launch(Dispatchers.Main) {  //Launch, job continued, if exit from activity
            showLoading()
            if (selectedAdapter.data.isNullOrEmpty()) {
                showToast(getString(R.string.toast_info_choose_at_least_one_option))
                hideLoading()
            } else {
                Log.d(TAG,"GlobalScope")
                withContext(Dispatchers.Default) {
                    Log.d(TAG,"withContext")
                    for (data in selectedAdapter.data) {
                        Log.d(TAG,"for loop")
                        // An empty conversation id marks a bean that came from contacts and has no
                        // opened chat yet.
                        data.conversationId.let {
                            if(it.isEmpty())
                            {
                                //  Create new conversation and send message !
                                val conversationId = generateConversationId(myAccountId!!, data.reciverId)
                                val newConversationId = createNewConversation(
                                    conversationId, data.reciverId, data.avatarReciver,
                                    data.nameReciver, data.isShopFriend
                                )
                                sendMessage(newConversationId, data.reciverId)
                            }else {
                                //  Update existing oen !
                                sendMessage(it, data.reciverId)
                            }
                        }
                    }
                    Log.d(TAG,"outside for loop")
                }
                Log.d(TAG,"outside GlobalScope")
                hideLoading()
                finish()
            }
        }
    }

    /**
     * From contact view the arrow restores the conversation list and its labels instead of
     * closing; only from conversation view does it finish the activity.
     */
    override fun exitArrow(v: View?) {
        when (typeUi) {
            EForwardType.CONVERSATION -> {
                finish()
            }
            EForwardType.CONTACT -> {
                //  Show conversations
                typeUi = EForwardType.CONVERSATION
                binding.tvNextStep.text = NEW_CONVERSATION
                binding.tvType.text = CONVERSATION
                usersAdapter.setNewData(chatList)
            }
            else -> {

            }
        }
    }

    /**
     * If the extra is missing or is not a MessageEntity, an alert that finishes the activity is
     * shown and message stays uninitialised. Account data and opened chats are still loaded in
     * both cases.
     */
    private fun getIntentData() {
        intent?.let {
            (it.getSerializableExtra(INTENT_MESSAGE) as MessageEntity?)?.let {
                message = it
            } ?: AlertUtil.showMessageFinish(
                mContext,
                getString(R.string.alert_forward_error_msg_not_found)
            )

            myAccountId = AccountUtil.getAccountId()
            myAccountAvatar = AccountUtil.getAccountAvatar()
            myAccountName = AccountUtil.getAccountName()
            myAccountIsShop = AccountUtil.isShop()
            getOpenedChats(myAccountIsShop, myAccountId ?: "", myAccountAvatar ?: "", myAccountName ?: "")
        }
    }

    /**
     * Sorting the two ids makes the result independent of argument order, so both parties compute
     * the same id. For ids "b7" and "a3" the list string is "[a3, b7]" in either call order, and
     * its MD5 hex becomes the conversation id.
     */
    fun generateConversationId(id1: String, id2: String): String {
        val conversationId = listOf<String>(id1, id2).sortedBy { it }.toString()
        return generateM5(conversationId)
    }

    /**
     * BigInteger with signum 1 reads the 16 digest bytes as a positive number. toString(16) drops
     * leading zero digits, so padStart restores the fixed width of 32 characters.
     */
    private fun generateM5(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        return BigInteger(1, md.digest(input.toByteArray())).toString(16).padStart(32, '0')
    }

    /**
     * Builds one bean per Room conversation whose receiver exists in the users table;
     * conversations with a null receiveId or no stored user are skipped. Each bean keeps conv.id
     * so forwarding reuses that conversation. When the database or its conversation list is empty,
     * chatList stays null and the adapter is left untouched.
     */
    private fun getOpenedChats(
        isShop: Boolean,
        senderId: String,
        senderAvatar: String?,
        senderName: String
    ) {
        // The database is chosen by senderId, so each account reads its own conversations.
        val appDataBase = ApplicationDataBase.getAppDataBase(mContext, senderId)
        chatDao = appDataBase?.getDAO()
        val allConversations = chatDao?.getAllMyConversations()

        if (!allConversations.isNullOrEmpty()) {
            chatList = mutableListOf<ContactChatBean>()
            for (conv in allConversations) {
                conv.receiveId?.let {
                    val reciverAccount = chatDao?.getUser(it) // Get friendAccount
                    if (reciverAccount != null) {
                        chatList!!.add(
                            ContactChatBean(
                                senderId,
                                senderAvatar ?: "",
                                senderName,
                                isShop,
                                reciverAccount.id,
                                reciverAccount.avatar ?: "",
                                reciverAccount.name ?: "",
                                reciverAccount.isShop,
                                "",
                                0L,
                                conv.id
                            )
                        )
                    }
                }
            }
            usersAdapter.setNewData(chatList)
        }
    }

    /**
     * Linear scan that returns the first index whose receiver matches, or -1 when chatList is
     * null, empty or has no match.
     */
    private fun containsInChatList(reciverId: String): Int {
        if (!chatList.isNullOrEmpty()) {
            for ((index, value) in chatList!!.withIndex()) {
                if (value.reciverId == reciverId)
                    return index
            }
        }
        return -1
    }

    /**
     * Only code 200 counts as success; any other code shows msg as a toast. Beans are appended to
     * contactList without clearing it first. A friend already in chatList reuses the existing
     * bean. Otherwise a bean with an empty conversation id is built, taking headImg for user
     * friends and logo for the rest, with isShop true only for shop friends.
     */
    override fun callbackContacts(code: Int, data: MutableList<MyContactModel>?, msg: String?) {
        if (code == 200) {
            if (!data.isNullOrEmpty()) {
                for (item in data) {
                    val index = containsInChatList(item.friendId ?: "")
                    if (index != -1)
                        contactList.add(chatList!![index])
                    else
                        contactList.add(
                            ContactChatBean(
                                myAccountId ?: "",
                                myAccountAvatar ?: "",
                                myAccountName ?: "",
                                myAccountIsShop,
                                item.friendId ?: "",
                                if (item.friendType == UserType.user)
                                    item.friend?.headImg ?: ""
                                else
                                    item.friend?.logo ?: "",
                                item.friend?.name ?: "",
                                item.friendType == UserType.shop,
                                "",
                                0L,
                                ""
                            )
                        )
                }
            }
        } else
            showToast(msg)

    }

    /**
     * Renders whichever list typeUi selects. Selection lives on the bean itself, so beans shared
     * by both lists keep their checkbox state when the view switches.
     */
    private inner class UsersAdapter :
        BaseQuickAdapter<ContactChatBean, BaseViewHolder>(R.layout.item_forward_user) {
        override fun convert(helper: BaseViewHolder, item: ContactChatBean?) {

            val root = helper.getView<RelativeLayout>(R.id.root)
            val cb_select = helper.getView<CheckBox>(R.id.cb_select)
            val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
            val tvName = helper.getView<TextView>(R.id.tvName)

            item?.let {
                // Repeated entries get the first colour value and all others get -1; the click
                // listener also refuses to select repeated entries.
                root.setBackgroundColor(if (it.isRepited) -7829368 else -1)
                cb_select.isChecked = it.isSelected
                ivAvatar.loadCircleUrl(it.avatarReciver, placeholder = R.drawable.ic_placeholder_person)
                tvName.setText(it.nameReciver)
            }
        }

        /**
         * Flips the flag on the bean at pos and redraws only that row; pos must be a valid index
         * into the current data.
         */
        fun setSelect(pos: Int, selected: Boolean) {
            data!![pos].isSelected = selected
            notifyItemChanged(pos)
        }
    }

    /**
     * Horizontal strip of the chosen recipients; its data is the list that doForward iterates.
     */
    inner class SelectedAdapter :
        BaseQuickAdapter<ContactChatBean, BaseViewHolder>(R.layout.item_forward_selected) {
        override fun convert(helper: BaseViewHolder, item: ContactChatBean?) {
            val tvName = helper.getView<TextView>(R.id.tvName)
            item?.let {
                tvName.text = "${item.nameReciver},"
            }
        }

        /**
         * Removes only the first bean with the given id and returns at once, which also stops
         * iterating a list that remove has just changed.
         */
        fun removeItem(id: String) {
            for ((index, value) in data.withIndex()) {
                if (value.reciverId == id) {
                    remove(index)
                    return
                }
            }
        }
    }

    override fun callbackImage(code: Int, data: String?, msg: String?) {
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun callbackNotification(code: Int, msg: String?) {
    }

    private enum class EForwardType {
        CONVERSATION, GROUP, CONTACT
    }

    /**
     * INTENT_MESSAGE is the extra key read in getIntentData; the other constants are the header
     * labels swapped by the view toggles.
     */
    companion object {
        const val INTENT_MESSAGE = "INTENT_MESSAGE"
        private const val NEW_CONVERSATION = "Nueva conversación"
        private const val CONVERSATION = "Conversaciones"
        private const val GROUP = "Grupos"
        private const val CONTACTOS = "Contactos"
    }

    /**
     * Wraps the listener-based Firebase calls in a suspend function: suspendCoroutine inside
     * GlobalScope.async is resumed from a callback and then awaited. The shared message gets a
     * fresh UUID, the target conversation, this sender and sending status, and is inserted into
     * Room before the receiver's status is read. The result is false when that read is cancelled,
     * and true once Firebase reports the write, even if the write failed.
     */
    suspend fun sendMessage(conversationId: String, receiverId: String): Boolean {
        return GlobalScope.async {
            suspendCoroutine<Boolean> {
                message.id = UUID.randomUUID().toString()
                message.conversationId = conversationId
                message.senderId = myAccountId

                message.status = ESendStatus.sending.toString()
                message.timestamp = SysUtils.getSCurrentTime()
                message.isSender = true
                // Insert message into DB !
                chatDao?.createMessage(message)

                // The value read for the receiver picks the branch: if it equals this account's id
                // the message goes out as already read, otherwise as sent.
                NewFirebaseChatUtil.updateStatusMessage(receiverId, object : ValueEventListener {
                    // On a cancelled read the stored message is marked unSent and the caller
                    // resumes with false; nothing is sent.
                    override fun onCancelled(error: DatabaseError) {
                        Log.i(TAG, "updateStatusMessage -> onCancelled: ", error.toException())
                        message.status = ESendStatus.unSent.name
                        chatDao?.updateMessagesStatus(message)

                        it.resume(false)
                    }

                    override fun onDataChange(snapshop: DataSnapshot) {
                        Log.i(TAG, "updateStatusMessage -> onDataChange: $snapshop")

                        // A string containing "null" is treated the same as a missing value.
                        val isOnline = snapshop.getValue(String::class.java)?.let {
                            if (it.contains("null")) null else it
                        }

                        // Only this branch moves the conversation's timestamp forward in Room. The
                        // third argument to NewFirebaseChatUtil.sendMessage is false here and true
                        // in the read branch.
                        if (isOnline.isNullOrEmpty() || isOnline != myAccountId)
                        {
                            chatDao?.updateTimeConversation(conversationId, message.timestamp)
                            message.status = ESendStatus.hasSent.name
                            NewFirebaseChatUtil.sendMessage(
                                receiverId,
                                message,
                                false,
                                false,
                                myAccountAvatar ?: "",
                                myAccountName ?: "",
                                myAccountIsShop,
                                object : IResultFirebase {
                                    // The Room status becomes Recived on success or unSent on
                                    // error, and the coroutine then resumes with true.
                                    override fun onSetValueResult(hasError: Boolean) {
                                        message.status =
                                            if (hasError) ESendStatus.unSent.name else ESendStatus.Recived.name
                                        chatDao?.updateMessagesStatus(message)
                                        it.resume(true)
                                    }
                                },
                                { sender, receiverId, iUserType, name, title, body, picture ->
                                    val token = AccountUtil.getToken() ?: ""
                                    // The notification goes through the presenter with the stored
                                    // token, or an empty string when there is none; the lambda's
                                    // own receiverId parameter shadows the outer one.
                                    mPresenter.sendNotification(
                                        token,
                                        message,
                                        receiverId,
                                        iUserType?.name,
                                        false,
                                        myAccountAvatar,
                                        myAccountName,
                                        myAccountIsShop
                                    )
                                })
                        } else {
                            // The status is set to isRead before sending and stays isRead on
                            // success; an error turns it into unSent.
                            message.status = ESendStatus.isRead.name
                            NewFirebaseChatUtil.sendMessage(
                                receiverId,
                                message,
                                true,
                                false,
                                myAccountAvatar ?: "",
                                myAccountName ?: "",
                                myAccountIsShop,
                                object : IResultFirebase {
                                    override fun onSetValueResult(hasError: Boolean) {
                                        message.status =
                                            if (hasError) ESendStatus.unSent.name else ESendStatus.isRead.name
                                        chatDao?.updateMessagesStatus(message)

                                        it.resume(true)
                                    }
                                },
                                { sender, receiverId, iUserType, name, title, body, picture ->
                                    val token = AccountUtil.getToken() ?: ""
                                    mPresenter.sendNotification(
                                        token,
                                        message,
                                        receiverId,
                                        iUserType?.name,
                                        false,
                                        myAccountAvatar,
                                        myAccountName,
                                        myAccountIsShop
                                    )
                                })
                        }
                    }
                })
            }
        }.await()
    }


    /**
     * Writes the conversation to Firebase and Room, stores both users under the Firebase
     * conversation and the receiver in the Room users table, then resumes with the id it was
     * given. None of these calls take a completion callback, so the id comes back as soon as they
     * return.
     */
    suspend fun createNewConversation(
        conversationId: String,
        receiverId: String,
        receiverAvatar: String,
        receiverName: String,
        receiverIsShop: Boolean
    ): String {
        return GlobalScope.async {
            suspendCoroutine<String> {
                //  Insert conversation to firebase
                NewFirebaseChatUtil.createConversation(conversationId, false)
                //  Insert conversation to Room DB
                val currentDate = SysUtils.getSCurrentTime()
                // Built from the receiver id and the current time from SysUtils, plus the fixed
                // false and 0L values used for every new conversation here.
                val conversationRoom = ConversationEntity(
                    false,
                    receiverId,
                    currentDate,
                    conversationId,
                    0L
                )
                chatDao?.insertConversation(conversationRoom)
                //  Create or update users by id
                val myAccountRoom = UserEntity(
                    myAccountId ?: "",
                    myAccountAvatar,
                    myAccountName,
                    myAccountIsShop
                )
                val friendAccount = UserEntity(
                    receiverId,
                    receiverAvatar,
                    receiverName,
                    receiverIsShop
                )
                createOrUpdateUsersInConversation(conversationId, myAccountRoom, friendAccount)
                // Only the friend is written to Room; getOpenedChats needs this user row later to
                // list the conversation.
                chatDao?.createUser(
                    UserEntity(
                        friendAccount.id,
                        friendAccount.avatar,
                        friendAccount.name,
                        friendAccount.isShop
                    )
                )
                it.resume(conversationId)
            }
        }.await()
    }

    /**
     * Writes both users into the conversation first, then updates the current connection between
     * the two account ids.
     */
    fun createOrUpdateUsersInConversation(
        idConversation: String,
        myAccount: UserEntity,
        friendAccount: UserEntity
    ) {
        //  Create users collection in conversation child inside firebase
        NewFirebaseChatUtil.setUsersInformation(idConversation, myAccount, friendAccount)
        //  Update current conection
        NewFirebaseChatUtil.updateCurrentConection(myAccount.id, friendAccount.id)
    }
}
