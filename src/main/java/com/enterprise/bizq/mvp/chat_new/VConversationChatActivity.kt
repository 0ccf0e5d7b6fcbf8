/*
 * Runs the screen for one chat. It reads a ContactChatBean from the launching intent, shows the
 * messages in a ConversationAdapter with day headers inserted, and forwards user actions to
 * PChatConversationImpl: text, recorded audio, emoji, and picker results for images, products,
 * contacts and locations. Results come back through the CChat.IVChatConversation callbacks, which
 * update rows by position or id, or send media once it is uploaded. Reply state is held in the
 * reply bar's visibility plus posMsgReply: the mReply action sets it, getReferenceMessage reads it
 * for outgoing text, media, product, contact and location messages, and hideReplyLayout clears it.
 * onResume starts the chat through initChat and onPause stops it, and the intent's initial
 * messages are used only on the first resume.
 */
package com.enterprise.bizq.mvp.chat_new

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat
import com.bumptech.glide.Glide
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.TypeShop
import com.enterprise.bizq.databinding.ActivityVConversationChatBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.chat.VForwardActivity
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.mvp.chat_new.adapter.ConversationAdapter
import com.enterprise.bizq.mvp.chat_new.bottom_menu.EChatMenuItem
import com.enterprise.bizq.mvp.chat_new.bottom_menu.EmojiFragment
import com.enterprise.bizq.mvp.chat_new.bottom_menu.OptionMenuFragment
import com.enterprise.bizq.mvp.chat_new.bottom_menu.adapter.BottomMenuPagerAdapter
import com.enterprise.bizq.mvp.chat_new.model.MapMessageModel
import com.enterprise.bizq.mvp.chat_new.model.ReferenceMessageModel
import com.enterprise.bizq.mvp.contact.VContactUserDetailActivity
import com.enterprise.bizq.mvp.contact.VSelectContactsActivity
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.mvp.coupon.model.Coupontransfer
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.product_manage.VManageProductActivity
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.tools.isSameDay
import com.enterprise.bizq.tools.millisIsToday
import com.enterprise.bizq.tools.millisToTimeFormatOrEmpty
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.loadUserHeadImg
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.AndroidUtils
import com.enterprise.bizq.utils.MyViewUtils

/**
 * Besides being the view for PChatConversationImpl, it implements the EmojiFragment and
 * OptionMenuFragment listener interfaces, so it receives onEmojiSelected, onPressDelete and
 * onItemChatMenuSelected.
 */
class VConversationChatActivity: KBaseActivity<ActivityVConversationChatBinding, PChatConversationImpl>(),
    CChat.IVChatConversation,
    EmojiFragment.OnEmojiInteractionListener,
    OptionMenuFragment.OnChatMenuInteractionListener {

    /**
     * Reply bar container. Its visibility, together with posMsgReply, decides whether outgoing
     * messages carry quote data.
     */
    private lateinit var rpLayout: FrameLayout
    /**
     * Microphone button area, looked up by R.id.frAudio. The text watcher reaches the same id as
     * binding.frAudio and shows it only while the input is empty.
     */
    private lateinit var frMicro: FrameLayout
    /**
     * Taken from the launching ContactChatBean. It is null when the extra or its field is missing
     * and is passed to initChat as is.
     */
    private var conversationId: String? = null
    /**
     * Always assigned in initView. Its name is used as the quoted sender for messages not sent by
     * this account.
     */
    private var friend: UserEntity? = null
    private val menuAdapter: BottomMenuPagerAdapter by lazy {
        BottomMenuPagerAdapter(supportFragmentManager)
    }
    /**
     * Shared between the microphone controls, the adapter and onPause. It must be assigned before
     * adapter is first read, because the lazy adapter passes it to its constructor.
     */
    private lateinit var audioMediaRecord: AudioMediaRecord

    override fun createPresenter() {
        _mPresenter = PChatConversationImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVConversationChatBinding {
        return ActivityVConversationChatBinding.inflate(layoutInflater)
    }

    /**
     * Created on first access with an empty list. The lazy block reads the lateinit
     * audioMediaRecord, so reading adapter before initView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private val adapter by lazy {
        ConversationAdapter(ArrayList(), null, null, null, null, false, audioMediaRecord)
    }

    override fun initView() {
        // Assigned first because adapter is lazy and is first touched a few lines below, where it
        // needs this recorder.
        audioMediaRecord =
            AudioMediaRecord(this, AudioMediaRecord.Mode.RECORD_PLAYER)
        rpLayout = findViewById(R.id.replyLayout)
        frMicro = findViewById(R.id.frAudio)
        EmojiCompat.init(BundledEmojiCompatConfig(mContext))
        // A missing extra yields a null contact. Every later read uses safe calls, so the screen
        // still opens, with an empty friend id and a null name.
        val contact = intent.getSerializableExtra(INTENT_CONTACT) as ContactChatBean?
        conversationId = contact?.conversationId
        // The friend id falls back to an empty string rather than null when the contact or its
        // reciverId is missing.
        friend = UserEntity(
            contact?.reciverId ?: "",
            contact?.avatarReciver,
            contact?.nameReciver,
            contact?.isShopFriend ?: false
        )
        adapter.myAccountId = AccountUtil.accountId
        adapter.myAccountName = AccountUtil.accountName
        // The friend is whichever side of the contact is not this account. Example with this
        // account A: sender A and receiver B gives B through the first branch; sender B and
        // receiver A gives B through the else branch.
        adapter.friendId =
            if (contact?.senderId == AccountUtil.accountId) {
                contact?.reciverId
            } else {
                contact?.senderId
            }
        // Image and name always come from the receiver fields, regardless of which field friendId
        // was taken from.
        adapter.friendImage = contact?.avatarReciver
        adapter.friendName = contact?.nameReciver
        adapter.isFriendShop = contact?.isShopFriend ?: false

        // Shop contacts get the shop logo loader and open VShopDetailActivity on tap. All others,
        // including a null contact, use the user avatar and VContactUserDetailActivity.
        if (contact != null && contact.isShopFriend) {
            binding.include15.ivFriend.loadShopLogo(contact.avatarReciver)
        } else {
            binding.include15.ivFriend.loadUserHeadImg(contact?.avatarReciver)
        }
        binding.include15.tvTitle.text = contact?.nameReciver
        binding.include15.lyContact.setOnClickListener {
            if (contact != null && contact.isShopFriend) {
                val intent = Intent(mContext, VShopDetailActivity::class.java)
                intent.putExtra("INTENT_SHOP_ID", contact.reciverId)
                startActivity(intent)
            } else {
                val intent = Intent(mContext, VContactUserDetailActivity::class.java)
                intent.putExtra("INTENT_CONTACT_DETAIL", contact?.reciverId)
                startActivity(intent)
            }
        }
        adapter.setEmptyView(
            MyViewUtils.generateEmptyView(
                layoutInflater,
                binding.rcvMessage,
                R.drawable.ic_message_unselect,
                getString(R.string.empty_message_list)
            )
        )
        // Row callbacks pass the adapter position along with the request. callbackOrderDetail and
        // callbackProducts each receive a position and write their result into that row.
        adapter.setOnFindOrder { orderNumber, currentPosition ->
            mPresenter.getOrder(orderNumber, currentPosition)
        }
        adapter.setOnFindProducts { shortIds, currentPosition ->
            mPresenter.getProducts(shortIds, currentPosition)
        }
        // The coupon and voucher collect paths call showLoading before the request.
        // callbackCollectCoupon and callbackCollectVoucher call hideLoading after either outcome.
        adapter.setOnCollectCouponListener { couponId, currentPosition ->
            showLoading()
            mPresenter.collectCoupon(couponId, currentPosition)
        }
        adapter.setOnCollectVoucherListener { voucherId, voucherStatus, currentPosition ->
            showLoading()
            mPresenter.updateTransferVoucher(voucherId, voucherStatus, currentPosition)
        }
        // Only the voucher id is passed, with no row position. The answer arrives in
        // callbackGetCouponDetail, which may open a confirm dialog.
        adapter.setOnVoucherClickListener { voucherId ->
            showLoading()
            mPresenter.getCouponDetail(voucherId)
        }

        // A long press opens the contextual menu only for message rows; headers, system messages
        // and UNDEFINE types are excluded. The second argument to getType is true for messages not
        // sent by this account.
        adapter.setOnItemLongClickListener { rcv, _, pos ->
            val message = adapter.getItem(pos)
            val typeMsg = message?.type
            val isLocal = message?.senderId == AccountUtil.accountId
            val type = TypeMessage.getType(typeMsg, !isLocal)
            val isAllow = when (type) {
                TypeMessage.HEADER, is TypeMessage.SYSTEM -> {
                    false
                }
                is TypeMessage.UNDEFINE -> {
                    false
                }
                else -> {
                    true
                }
            }
            if (isAllow) {
                // The selection is set before startActionMode so the actionMode callbacks can read
                // adapter.positionSelected. onDestroyActionMode clears it again.
                adapter.setSelected(pos)
                startActionMode(actionMode)
            }
            // The event is reported as consumed only when no action mode was started
            !isAllow
        }

        binding.rcvMessage.adapter = adapter
        binding.vpMenu.adapter = menuAdapter
        // Shop info is requested only for shop friends. callbackShopInfo then sets
        // adapter.isRetailerShop.
        if (friend != null && friend!!.isShop) {
            mPresenter.getShopInfo(friend!!.id)
        }
        initViewListeners()
    }
    /**
     * True while a recording started from frMicro is in progress and has been neither sent nor
     * discarded.
     */
    private var canSend = false

    private fun initViewListeners() {
        // The first tap (canSend false to true) starts recording, hides the text field, locks the
        // emoji and options buttons and swaps the mic icon for a delete icon. The second tap stops
        // recording, restores the UI and shows the deleted toast without calling uploadAudio.
        // Without record permission the tap changes nothing here.
        frMicro.setOnClickListener {
            if (audioMediaRecord.hasPermissionToRecord()) {
                canSend = !canSend
                if (canSend) {
                    audioMediaRecord.initRecord()
                    binding.frAnimation.visibility = View.VISIBLE
                    binding.ivEmoji.isClickable = false
                    binding.ivOptions.isClickable = false
                    Glide.with(mContext)
                        .load(R.drawable.ic_delete_white)
                        .into(binding.ivAudio)
                    binding.ivAudio.setColorFilter(Color.BLACK)
                    binding.edtMessage.visibility = View.GONE
                    binding.tvAudio.visibility = View.VISIBLE
                } else {
                    audioMediaRecord.stopRecord()
                    binding.frAnimation.visibility = View.GONE
                    binding.ivEmoji.isClickable = true
                    binding.ivOptions.isClickable = true
                    Glide.with(mContext)
                        .load(R.drawable.ic_microphone)
                        .into(binding.ivAudio)
                    binding.ivAudio.clearColorFilter()
                    binding.edtMessage.visibility = View.VISIBLE
                    binding.tvAudio.visibility = View.GONE
                    showToast(getString(R.string.toast_info_audio_deleted))
                }
            }
        }
        // Send path for a recording. It stops recording before the recorded data, file name and
        // duration are read for uploadAudio. The chat message itself is sent later from
        // callbackAudio, which reads the reply bar at that moment.
        binding.tvAudio.setOnClickListener {
            audioMediaRecord.stopRecord()
            binding.frAnimation.visibility = View.GONE
            binding.ivEmoji.isClickable = true
            binding.ivOptions.isClickable = true
            Glide.with(mContext)
                .load(R.drawable.ic_microphone)
                .into(binding.ivAudio)
            binding.ivAudio.clearColorFilter()
            binding.edtMessage.visibility = View.VISIBLE
            binding.tvAudio.visibility = View.GONE
            showToast(getString(R.string.toast_info_audio_sent))
            mPresenter.uploadAudio(audioMediaRecord.getAudioRecorded(), audioMediaRecord.fileName, audioMediaRecord.getDurationFile())
            // Reset so that the next microphone tap starts a new recording instead of taking the
            // discard branch.
            canSend = false
        }
        // Keeps the keyboard and the bottom panel apart: gaining focus hides vpMenu, and losing
        // focus hides the keyboard.
        binding.edtMessage.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.vpMenu.visibility = View.GONE
            } else {
                hideKeyboard()
            }
        }
        // Tapping a field that already has focus fires no focus change, so the panel is hidden
        // here as well.
        binding.edtMessage.setOnClickListener {
            binding.vpMenu.visibility = View.GONE
        }
        binding.edtMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            // Swaps the mic and send buttons on every edit. Empty text shows the mic, and any
            // character shows send, so the send button is visible only while there is text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding.frAudio.visibility = View.VISIBLE
                    binding.ivSend.visibility = View.GONE
                } else {
                    binding.frAudio.visibility = View.GONE
                    binding.ivSend.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Quote data is read before the field is cleared and the reply bar hidden. hideReplyLayout
        // resets posMsgReply to -1, after which getReferenceMessage would return all nulls.
        binding.ivSend.setOnClickListener {
            val (idQuote, contentQuote, nameQuote, senderId, typeOriginalMessage) = getReferenceMessage()
            mPresenter.sendTextMessage(
                binding.edtMessage.text.toString(),
                idQuote,
                contentQuote,
                nameQuote,
                senderId,
                typeOriginalMessage
            )
            binding.edtMessage.text.clear()
            hideReplyLayout()
        }
        // With vpMenu hidden, this shows the panel as type 1. With the panel already showing type
        // 1, it hides it. With another type showing, it switches to type 1 and stays open.
        binding.ivOptions.setOnClickListener {
            hideKeyboard()
            if (binding.vpMenu.isVisible) {
                if (menuAdapter.type == 1) {
                    binding.vpMenu.visibility = View.GONE
                } else {
                    menuAdapter.type = 1
                }
            } else {
                menuAdapter.type = 1
                binding.vpMenu.visibility = View.VISIBLE
            }
        }
        // Same three-way toggle as ivOptions, for menu type 0.
        binding.ivEmoji.setOnClickListener {
            hideKeyboard()
            if (binding.vpMenu.isVisible) {
                if (menuAdapter.type == 0) {
                    binding.vpMenu.visibility = View.GONE
                } else {
                    menuAdapter.type = 0
                }
            } else {
                menuAdapter.type = 0
                binding.vpMenu.visibility = View.VISIBLE
            }
        }
        binding.cancelBtn.setOnClickListener {
            hideReplyLayout()
        }
    }

    /**
     * Builds quote fields from the message at posMsgReply, but only while the reply bar is visible
     * and a position is set; otherwise all five fields are null. The quoted name is this account's
     * name for its own messages and friend's name for others. Callers destructure the result in
     * the order id, content, name, senderId, type.
     */
    private fun getReferenceMessage(): ReferenceMessageModel {
        if (rpLayout.visibility == View.VISIBLE && posMsgReply != -1) {
            val messageReply = adapter.getItem(posMsgReply)
            val idQuote = messageReply?.id
            val contentQuote = getReplyContent(messageReply)
            val nameQuote =
                if (messageReply?.senderId == AccountUtil.accountId) {
                    AccountUtil.accountName
                } else {
                    friend?.name
                }
            val senderId = messageReply?.senderId
            val typeOriginalMessage = messageReply?.type

            return ReferenceMessageModel(idQuote, contentQuote, nameQuote, senderId, typeOriginalMessage)
        }
        return ReferenceMessageModel(null, null, null, null, null)
    }

    /**
     * Picks the quote body. Text, image, audio, contact, location and product use raw content;
     * ORDER and BOOK use the order number; COUPON and VOUCHER the coupon number; OUT_STOCK, RETURN
     * and SHIPMENT the shipment number. The rest, or a null or empty type, give null. The when is
     * an expression without else, so a new TypeMessage subtype must be handled here for the code
     * to compile.
     */
    private fun getReplyContent(messageReply: MessageEntity?): String? {
        val typeMessage = messageReply?.type
        val messageContent = messageReply?.content
        if (typeMessage.isNullOrEmpty()) {
            return null
        }
        val pTypeMessage = TypeMessage.getType(
            typeMessage,
            false
        )
        return when (pTypeMessage) {
            is TypeMessage.TEXT,
            is TypeMessage.IMAGE,
            is TypeMessage.AUDIO,
            is TypeMessage.CONTACT,
            is TypeMessage.LOCATION,
            is TypeMessage.PRODUCT -> {
                messageContent
            }
            is TypeMessage.ORDER, is TypeMessage.BOOK -> {
                messageReply?.contentOrder?.orderNumber
            }
            is TypeMessage.COUPON, is TypeMessage.VOUCHER -> {
                messageReply?.contentCoupon?.number
            }
            is TypeMessage.OUT_STOCK, is TypeMessage.RETURN, is TypeMessage.SHIPMENT -> {
                messageReply?.contentShipment?.number
            }
            is TypeMessage.PAYMENT, is TypeMessage.PAYMENT_ORDER, is TypeMessage.SYSTEM, is TypeMessage.UNDEFINE,
            TypeMessage.HEADER-> {
                null
            }
        }
    }
    /**
     * Dispatches picker results, and does nothing unless resultCode is RESULT_OK. Image results
     * are recognised by PhotoActivity.shouldHandleResult before any request code is compared.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val isImageData = PhotoActivity.shouldHandleResult(requestCode, resultCode, data)
            if (isImageData) {
                val listPath: ArrayList<String>? = PhotoActivity.getImages(data)
                if (!listPath.isNullOrEmpty()) {
                    val listFiles = PhotoActivity.getFiles(listPath)
                    // Only the first selected file is uploaded. The image message is sent in
                    // callbackImage once the upload reports code 200.
                    mPresenter.uploadImage(listFiles[0])
                }
            } else if (requestCode == REQUEST_PRODUCT) {
                // Each product id is sent as its id or an empty string. The sender id falls back
                // to an empty string when AccountUtil.accountId is null.
                val products = data?.getSerializableExtra("product") as List<DetailMerchantBean>?
                if (!products.isNullOrEmpty()) {
                    val (idQuote, contentQuote, nameQuote, senderId, typeOriginalMessage) = getReferenceMessage()
                    mPresenter.sendProduct(
                        AccountUtil.accountId ?: "",
                        products.map { it.id ?: "" }, idQuote, contentQuote, nameQuote, senderId, typeOriginalMessage
                    )
                    hideReplyLayout()
                } else {
                    showToast(getString(R.string.toast_info_can_not_send_msg_try_again))
                }
            } else if (requestCode == REQUEST_CONTACT) {
                val contacts = data?.getSerializableExtra("result") as List<MyContactModel>?
                if (!contacts.isNullOrEmpty()) {
                    val (idQuote, contentQuote, nameQuote, senderId, typeOriginalMessage) = getReferenceMessage()
                    mPresenter.sendContact(contacts, idQuote, contentQuote, nameQuote, senderId, typeOriginalMessage)
                    hideReplyLayout()
                } else {
                    showToast(getString(R.string.toast_info_can_not_send_msg_try_again))
                }
            } else if (requestCode == REQUEST_MAP) {
                // Null address, coordinates or snapshot are sent as empty strings.
                val model: MapMessageModel? = data?.getSerializableExtra("map") as MapMessageModel?
                if (model != null) {
                    val (idQuote, contentQuote, nameQuote, senderId, typeOriginalMessage) = getReferenceMessage()
                    mPresenter.sendMap(
                        model.addressWithZip ?: "",
                        model.lat ?: "",
                        model.long ?: "",
                        model.snapshoot ?: "",
                        idQuote,
                        contentQuote,
                        nameQuote,
                        senderId,
                        typeOriginalMessage
                    )
                    hideReplyLayout()
                } else {
                    showToast(getString(R.string.toast_info_can_not_send_msg_try_again))
                }
            } else if (requestCode == REQUEST_ORDER) {
                // An order or payment result already holds a complete MessageEntity. It is sent as
                // returned, without reference data, and the reply bar is left as it is.
                val messageReturted = (data?.getSerializableExtra("order") ?: data?.getSerializableExtra("pay")) as MessageEntity?
                if (messageReturted != null) {
                    mPresenter.sendMessage(messageReturted)
                } else {
                    showToast(getString(R.string.toast_info_can_not_send_msg_try_again))
                }
            }
        }
    }

    /**
     * Rebuilds the adapter list, placing a HEADER row before the first message and before each
     * message whose day differs from the previous one. Example: messages at 10:00 and 11:00
     * yesterday and 09:00 today give header, m1, m2, header "Hoy", m3. Today's header reads "Hoy";
     * other headers show a date with year and no hour. Days are compared only between neighbours
     * in the given order.
     */
    override fun callbackConversation(conversation: List<MessageEntity>) {
        if (conversation.isEmpty()) {
            // An empty result keeps whatever rows the adapter already holds and only redraws them.
            adapter.notifyDataSetChanged()
        } else {
            var preMessage: MessageEntity? = null
            val listData: MutableList<MessageEntity> = ArrayList()
            for ((index, message) in conversation.withIndex()) {
                if (index == 0) {
                    preMessage = MessageEntity()
                    preMessage.type = TypeMessage.HEADER.sValue
                    preMessage.header = if (millisIsToday(message.timestamp)) {
                        "Hoy"
                    } else {
                        millisToTimeFormatOrEmpty(message.timestamp, includeYear = true, hasHour = false)
                    }
                    listData.add(preMessage)
                    listData.add(message)
                } else {
                    val timestamp = message.timestamp
                    val preTimestamp = conversation[index - 1].timestamp
                    if (!isSameDay(timestamp, preTimestamp)) {
                        preMessage = MessageEntity()
                        preMessage.type = TypeMessage.HEADER.sValue
                        preMessage.header = if (millisIsToday(message.timestamp)) {
                            "Hoy"
                        } else {
                            millisToTimeFormatOrEmpty(message.timestamp, includeYear = true, hasHour = false)
                        }
                        listData.add(preMessage)
                    }
                    listData.add(message)
                }
            }
            adapter.setNewData(listData)
        }
    }

    override fun callbackNotification(code: Int, msg: String?) {

    }

    /**
     * Appends a single message without inserting a day header, then scrolls to the last row.
     */
    override fun callbackMessage(message: MessageEntity) {
        adapter.addData(message)
        binding.rcvMessage.smoothScrollToPosition(adapter.data.size - 1)
    }

    /**
     * Removes by message id, unlike callbackLocalDeleteMessage, which removes by position.
     */
    override fun callbackDeleteMessage(messageId: String) {
        adapter.removeMessageById(messageId)
    }

    override fun callbackUpdateDataChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Status changes for a batch of messages are applied inside the adapter, without rebuilding
     * the list.
     */
    override fun callbackUpdateStatusMessages(messages: List<MessageEntity>) {
        adapter.updateMessagesStatus(messages)
    }

    /**
     * Called after an image upload. On code 200, the uploaded image is sent with the quote data
     * the reply bar holds at this moment, then the bar is cleared. image!! throws if image is null
     * with code 200.
     */
    override fun callbackImage(code: Int, image: String?, msg: String?) {
        if (code == 200) {
            val (idQuote, contentQuote, nameQuote, senderId, typeQuote) = getReferenceMessage()
            mPresenter.sendImage(
                image!!, idQuote, contentQuote, nameQuote, senderId, typeQuote
            )
            hideReplyLayout()
        } else {
            showToast(msg)
        }
    }

    /**
     * Same flow as callbackImage for audio. audio, filepath and recorderTime are all asserted
     * non-null when code is 200.
     */
    override fun callbackAudio(code: Int, audio: String?, filepath: String?, recorderTime: Double?, msg: String?) {
        if (code == 200) {
            val (idQuote, contentQuote, nameQuote, senderId, typeOriginalMessage) = getReferenceMessage()
            mPresenter.sendAudio(audio!!, filepath!!, recorderTime!!, idQuote, contentQuote, nameQuote, senderId, typeOriginalMessage)
            hideReplyLayout()
        } else {
            showToast(msg)
        }
    }

    /**
     * A 200 response with a null order leaves the row unchanged, and no toast is shown.
     */
    override fun callbackOrderDetail(code: Int, order: OrderModel?, msg: String?, msgPosition: Int) {
        if (code == 200) {
            if (order != null) {
                adapter.setOrderInfo(msgPosition, order)
            }
        } else {
            showToast(msg)
        }
    }

    /**
     * Products are written to the row only while adapter.isContentOrderShown reports false for
     * that position. Errors are only toasted.
     */
    override fun callbackProducts(code: Int, products: List<DetailMerchantBean>, msg: String?, msgPosition: Int) {
        if (code == 200) {
            if (!adapter.isContentOrderShown(msgPosition)) {
                adapter.setProductsInfo(msgPosition, products)
            }
        } else {
            showToast(msg)
        }
    }

    override fun callbackLocalDeleteMessage(code: Int, msg: String?, position: Int) {
        if (code == 200) {
            adapter.remove(position)
        } else {
            showToast(msg)
        }
    }

    /**
     * The success alert is shown before hideLoading, and failures show the server message instead.
     */
    override fun callbackCollectCoupon(code: Int, msg: String?, position: Int) {
        if (code == 200) {
            AlertUtil.showMessage(mContext, getString(R.string.info_coupon_saved))
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    override fun callbackCollectVoucher(code: Int, msg: String?, position: Int) {
        if (code == 200) {
            AlertUtil.showMessage(mContext, getString(R.string.info_operation_successful))
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    /**
     * A transfer with status "pending" opens a dialog. Confirm sends "recved" and reject sends
     * "recalled" through updateTransferVoucher, with position -1 because the voucher click
     * supplied no row. Any other status, including null, only shows a message: "recalled" and
     * "recved" have their own texts, and the rest share a generic one.
     */
    override fun callbackGetCouponDetail(code: Int, couponModel: CouponModel?, msg: String?) {
        if (code == 200) {
            val couponModeltransfer: Coupontransfer? = couponModel?.coupontransfer
            val status = couponModeltransfer?.status
            if (status == "pending") {
                // A status equal to "pending" implies couponModeltransfer was non-null. The
                // transfer id falls back to an empty string.
                val transferId = couponModeltransfer!!.id ?: ""
                AlertDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.alert_title_coupon))
                    .setMessage(
                        getString(R.string.ask_wanna_add_voucher_wallet, couponModel?.deductionValue, couponModel?.remark)
                    )
                    .setPositiveButton(mContext.getString(R.string.btn_confirm)) { dialog, _ ->
                        mPresenter.updateTransferVoucher(transferId, "recved", -1)
                        dialog.dismiss()
                    }
                    .setNegativeButton(mContext.getString(R.string.btn_reject)) { dialog, _ ->
                        mPresenter.updateTransferVoucher(transferId, "recalled", -1)
                        dialog?.dismiss()
                    }
                    .show()
            } else {
                val message = when (status) {
                    "recalled" -> {
                        getString(R.string.voucher_already_rejected)
                    }
                    "recved" -> {
                        getString(R.string.voucher_alredy_pickedup)
                    }
                    else -> {
                        getString(R.string.info_voucher_updated_previously)
                    }
                }
                AlertUtil.showMessage(mContext, message)
            }
        } else {
            showToast(msg)
        }
    }

    /**
     * Failures are ignored here, leaving isRetailerShop at its previous value.
     */
    override fun callbackShopInfo(code: Int, shop: ShopAccountBean?, msg: String?) {
        if (code == 200) {
            adapter.isRetailerShop = shop?.type == TypeShop.Retailer
        }
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onEmojiSelected(emoji: String) {
        binding.edtMessage.append(emoji)
    }

    /**
     * Removes either the given emoji's whole string, when the text ends with it, or a single char.
     * Example: a 7-char text ending in a 2-char emoji string becomes 5 chars; if it ends with
     * anything else, it becomes 6. An empty field returns early, so delete is never called with a
     * negative start.
     */
    override fun onPressDelete(hasEmoji: Boolean, emoji: String?) {
        if (binding.edtMessage.length() == 0) {
            return
        }
        if (hasEmoji && !emoji.isNullOrEmpty()) {
            val text = binding.edtMessage.text
            if (text.endsWith(emoji)) {
                text.delete(text.length - emoji.length, text.length)
            } else {
                text.delete(text.length - 1, text.length)
            }
        } else {
            binding.edtMessage.text.delete(binding.edtMessage.text.length - 1, binding.edtMessage.text.length)
        }
    }

    /**
     * Camera and gallery both open PhotoActivity, with REQUEST_PICK_TAKE 1 or 0, using request
     * code 222 through mContext cast to Activity. onActivityResult recognises that result through
     * PhotoActivity.shouldHandleResult. Merchant, contact and location use the companion request
     * codes, and unlisted items do nothing.
     */
    override fun onItemChatMenuSelected(type: EChatMenuItem) {
        when (type) {
            EChatMenuItem.CAMERA -> {
                val intent = Intent(mContext, PhotoActivity::class.java)
                intent.putExtra("REQUEST_PICK_TAKE", 1)
                (mContext as Activity).startActivityForResult(intent, 222)
            }
            EChatMenuItem.GALERY -> {
                val intent = Intent(mContext, PhotoActivity::class.java)
                intent.putExtra("REQUEST_PICK_TAKE", 0)
                (mContext as Activity).startActivityForResult(intent, 222)
            }
            EChatMenuItem.MERCHANT -> {
                val intent = Intent(mContext, VManageProductActivity::class.java)
                intent.putExtra("REQUEST_NEED_RESULT", true)
                startActivityForResult(intent, REQUEST_PRODUCT)
            }
            EChatMenuItem.CONTACT -> {
                val intent = Intent(mContext, VSelectContactsActivity::class.java)
                intent.putExtra("INTENT_MODE_SELECT_CHAT", VSelectContactsActivity.ShowMode.SELECT)
                startActivityForResult(intent, REQUEST_CONTACT)
            }
            EChatMenuItem.LOCATION -> {
                val intent = Intent(mContext, VMapActivity::class.java)
                startActivityForResult(intent, REQUEST_MAP)
            }
            else -> {
            }
        }
    }

    /**
     * Builds the delete menu for one row. Own messages with a timestamp for which
     * AndroidUtils.isLess2Hours returns true get three entries: delete for me, delete for all,
     * nothing. Every other message gets two. The click handler maps indexes by options.size, so
     * index 1 calls deleteMessageForAll in the three-entry case and only dismisses in the
     * two-entry case.
     */
    private fun showDeleteOptions(msgPosition: Int) {
        val message = adapter.getItem(msgPosition)
        if (message == null) {
            showToast(getString(R.string.toast_error_no_msg_found))
            return
        }
        var options: Array<CharSequence> = arrayOf(
            getString(R.string.menu_msg_detele_to_me),
            getString(R.string.menu_msg_nothing)
        )
        val timestamp = message.timestamp
        if (timestamp != null) {
            val isMyMessage = message.senderId == AccountUtil.accountId
            if (isMyMessage) {
                val smsInMilisec = timestamp.toLong()
                val isLessThan2Hours = AndroidUtils.isLess2Hours(smsInMilisec)
                if (isLessThan2Hours) {
                    options = arrayOf(
                        getString(R.string.menu_msg_detele_to_me),
                        getString(R.string.menu_msg_delete_all),
                        getString(R.string.menu_msg_nothing)
                    )
                }
            }
        }
        AlertUtil.showOptionsMenu(mContext, options) { dialog, item ->
            if (options.size == 3) {
                when (item) {
                    0 -> {
                        // callbackLocalDeleteMessage later receives a position and removes that
                        // row on code 200.
                        mPresenter.deleteMessageFromDb(message, msgPosition)
                    }
                    1 -> {
                        mPresenter.deleteMessageForAll(message, msgPosition)
                    }
                    2 -> {
                        dialog.dismiss()
                    }
                }
            } else {
                when (item) {
                    0 -> {
                        mPresenter.deleteMessageFromDb(message, msgPosition)
                    }
                    1 -> {
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Starts the chat on every resume when friend has an id. The INTENT_MESSAGE list goes to
     * initChat only on the first resume, because onPause clears needIntentMessage; later resumes,
     * such as after returning from a picker, pass an empty list.
     */
    override fun onResume() {
        super.onResume()
        if (friend != null && friend?.id != null) {
            if (needIntentMessage) {
                val intentMessages = intent.getSerializableExtra(INTENT_MESSAGE) as MutableList<MessageEntity>?
                mPresenter.initChat(
                    conversationId,
                    friend!!,
                    intentMessages ?: ArrayList()
                )
            } else {
                mPresenter.initChat(conversationId, friend!!, ArrayList())
            }
        }
    }

    /**
     * needIntentMessage is cleared on every pause. Recording always stops here, while the chat
     * session and playback stop only under the same friend-id guard that onResume uses.
     */
    override fun onPause() {
        needIntentMessage = false
        if (friend != null && friend?.id != null) {
            mPresenter.stopChat()
            audioMediaRecord.endPlayer()
        }
        audioMediaRecord.stopRecord()
        super.onPause()
    }

    /**
     * Contextual menu for the selected row. Finishing the mode runs onDestroyActionMode, which
     * clears the adapter selection, so each item reads adapter.positionSelected before calling
     * finish.
     */
    private val actionMode = object : ActionMode.Callback {
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Returning false tells the framework the menu was not changed during prepare.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            var isHandled = true
            when (item?.itemId) {
                R.id.mReply -> {
                    // The position is saved into posMsgReply before finish clears the selection,
                    // so the reply survives the end of the mode.
                    posMsgReply = adapter.positionSelected
                    showQuotedMessage(adapter.getItem(posMsgReply))
                    mode?.finish()
                }
                R.id.mDelete -> {
                    showDeleteOptions(adapter.positionSelected)
                    mode?.finish()
                }
                R.id.mCopy -> {
                    // Copies content for any message type. A missing message or null content shows
                    // the cannot-copy toast instead.
                    val message = adapter.getItem(adapter.positionSelected)
                    var isDone = false
                    if (message != null) {
                        val body = message.content
                        if (body != null) {
                            isDone = true
                            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("Chat Bizq", body)
                            clipboard.setPrimaryClip(clip)
                            showToast(getString(R.string.toast_clipboard_text_copied))
                        }
                    }
                    if (!isDone) {
                        showToast(getString(R.string.toast_clipboard_can_not_copy_text))
                    }
                    mode?.finish()
                }
                R.id.mForward -> {
                    val intent = Intent(mContext, VForwardActivity::class.java)
                    val message = adapter.getItem(adapter.positionSelected)
                    // The mode is finished only when a message was found; otherwise it stays open,
                    // and the click still counts as handled.
                    if (message != null) {
                        intent.putExtra(INTENT_MESSAGE, message)
                        startActivity(intent)
                        mode?.finish()
                    }
                }
                else -> {
                    // Unknown item ids return false so the framework can handle them.
                    isHandled = false
                }
            }
            return isHandled
        }

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu): Boolean {
            mode!!.menuInflater.inflate(R.menu.menu_action_detail_chat, menu)
            return true
        }

        // Runs on every finish of the mode, including the back action, so the row highlight never
        // outlives the menu.
        override fun onDestroyActionMode(mode: ActionMode?) {
            adapter.setUnSelect()
        }
    }

    /**
     * Fills the reply bar from the message chosen with mReply. Focus and keyboard come first,
     * which also hides vpMenu through the focus listener. The thumbnail is visible only for IMAGE,
     * and each other kind shows a fixed label, some with a number appended. UNDEFINE, HEADER and
     * SYSTEM close the bar again and reset posMsgReply, and a null message changes nothing.
     */
    private fun showQuotedMessage(message: MessageEntity?) {
        if (message != null) {
            binding.edtMessage.requestFocus()
            showKeyboard(binding.edtMessage)
            rpLayout.visibility = View.VISIBLE
            val type = message.type
            if (type != null) {
                val pType = TypeMessage.getType(type, false)
                binding.ivReplyImg.visibility = if (pType is TypeMessage.IMAGE) View.VISIBLE else View.GONE
                // Own messages are labelled with the content_reply_sender_you string; others use
                // friend's name.
                val senderName =
                    if (message.senderId == AccountUtil.accountId) getString(R.string.content_reply_sender_you) else friend?.name
                when (pType) {
                    is TypeMessage.AUDIO -> {
                        binding.tvNameReply.text = senderName
                        binding.tvContentReply.text = getString(R.string.content_reply_audio)
                    }
                    is TypeMessage.BOOK -> {
                        binding.tvNameReply.text = senderName
                        binding.tvContentReply.text = getString(R.string.content_reply_book)
                    }
                    is TypeMessage.COUPON -> {
                        binding.tvNameReply.text = senderName
                        binding.tvContentReply.text = getString(R.string.content_reply_coupon) + " " + message.contentCoupon?.number
                    }
                    is TypeMessage.IMAGE -> {
                        binding.tvNameReply.text = senderName
                        binding.tvContentReply.text = getString(R.string.content_reply_image)
                        binding.ivReplyImg.loadUrl(message.content)
                    }
                    is TypeMessage.LOCATION -> {
                        binding.tvNameReply.text = senderName
                        binding.tvContentReply.text = getString(R.string.content_reply_location)
                    }
                    is TypeMessage.CONTACT -> {
                        binding.tvNameReply.text = senderName
                        binding.tvContentReply.text = getString(R.string.content_reply_contact)
                    }
                    is TypeMessage.ORDER -> {
                        binding.tvNameReply.text = senderName
                        binding.tvContentReply.text = getString(R.string.content_reply_order) + " " + (message.contentOrder?.orderNumber ?: "")
                    }
                    is TypeMessage.PAYMENT -> {
                        binding.tvNameReply.text = senderName
                        binding.tvContentReply.text = getString(R.string.content_reply_pay) + " " + (message.contentOrder?.orderNumber ?: "")
                    }
                    is TypeMessage.PAYMENT_ORDER -> {
                        binding.tvNameReply.text = senderName
                        binding.tvContentReply.text = getString(R.string.content_reply_payment_order)
                    }
                    is TypeMessage.PRODUCT -> {
                        binding.tvNameReply.text = senderName
                        binding.tvContentReply.text = getString(R.string.content_reply_product)
                    }
                    is TypeMessage.TEXT -> {
                        binding.tvNameReply.text = senderName
                        binding.tvContentReply.text = message.content
                    }
                    is TypeMessage.OUT_STOCK -> {
                        binding.tvNameReply.text = senderName
                        binding.tvContentReply.text = getString(R.string.content_reply_out_stock) + " " + message.contentShipment?.number
                    }
                    is TypeMessage.RETURN -> {
                        binding.tvNameReply.text = senderName
                        binding.tvContentReply.text = getString(R.string.content_reply_return) + " " + message.contentShipment?.number
                    }
                    is TypeMessage.SHIPMENT -> {
                        binding.tvNameReply.text = senderName
                        binding.tvContentReply.text = getString(R.string.content_reply_shipment) + " " + message.contentShipment?.number
                    }
                    is TypeMessage.VOUCHER -> {
                        binding.tvNameReply.text = senderName
                        binding.tvContentReply.text = getString(R.string.content_reply_voucher) + " " + message.contentCoupon?.number
                    }
                    is TypeMessage.UNDEFINE -> {
                        showToast(getString(R.string.toast_error_unknow_type_message))
                        hideReplyLayout()
                    }
                    
                    TypeMessage.HEADER, is TypeMessage.SYSTEM -> {
                        hideReplyLayout()
                    }
                }
            }
        }
    }

    /**
     * Resets the reply state read by getReferenceMessage: a hidden bar and position -1 each mean
     * no quote.
     */
    private fun hideReplyLayout() {
        rpLayout.visibility = View.GONE
        posMsgReply = -1
        hideKeyboard()
    }

    /**
     * Adapter position of the message being replied to, or -1 when there is none. It is set only
     * by the mReply action.
     */
    private var posMsgReply = -1

    /**
     * Extra keys and request codes used by callers and by the onActivityResult dispatch.
     * INTENT_MESSAGE carries a list of messages into this screen and a single message out to
     * VForwardActivity.
     */
    companion object {
        const val INTENT_CONTACT = "INTENT_CONTACT"
        const val INTENT_MESSAGE = "INTENT_MESSAGE"
        const val REQUEST_PRODUCT = 302
        const val REQUEST_CONTACT = 303
        const val REQUEST_MAP = 304
        const val REQUEST_ORDER = 305
    }

    /**
     * True until the first onPause, so only the first onResume passes the launching intent's
     * messages to initChat.
     */
    private var needIntentMessage = true

}
