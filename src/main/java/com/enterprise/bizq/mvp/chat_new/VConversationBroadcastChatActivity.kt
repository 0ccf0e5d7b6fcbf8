/*
 * Screen for a broadcast conversation: it reads a broadcast id from the launching intent and asks
 * the presenter to load that broadcast. When the broadcast arrives, setupView parses the
 * recipients, sets the title and requests the message history. Every outgoing text, image, audio,
 * product, contact or map message goes through the presenter together with the same recipient list
 * and conversation id. Results come back through the IVConversation callbacks, which update the
 * ConversationAdapter. A bottom ViewPager switches between an emoji page and an options page.
 * Option picks launch other activities, and their results come back in onActivityResult. users and
 * conversationId stay unset until setupView runs.
 */
package com.enterprise.bizq.mvp.chat_new

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVConversationBroadcastChatBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.chat.entity.ConversationBroadcastEntity
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.mvp.chat_new.adapter.ConversationAdapter
import com.enterprise.bizq.mvp.chat_new.bottom_menu.EChatMenuItem
import com.enterprise.bizq.mvp.chat_new.bottom_menu.EmojiFragment
import com.enterprise.bizq.mvp.chat_new.bottom_menu.OptionMenuFragment
import com.enterprise.bizq.mvp.chat_new.bottom_menu.adapter.BottomMenuPagerAdapter
import com.enterprise.bizq.mvp.chat_new.model.MapMessageModel
import com.enterprise.bizq.mvp.contact.VSelectContactsActivity
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.mvp.product_manage.VManageProductActivity
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.tools.loadDrawable
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.MyViewUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class VConversationBroadcastChatActivity :
    KBaseActivity<ActivityVConversationBroadcastChatBinding, PBroadcastConversationImpl>(),
    CBroadcastConversation.IVConversation,
    EmojiFragment.OnEmojiInteractionListener,
    OptionMenuFragment.OnChatMenuInteractionListener {

    companion object {
        /**
         * Intent extra key for the broadcast id read in initView; if the extra is missing, an
         * empty string is passed to the presenter instead.
         */
        const val INTENT_BROADCAST_CONVERSATION = "INTENT_BROADCAST_CONVERSATION"
    }

    /**
     * Recipients parsed from the broadcast's JSON in setupView; this list is passed along with
     * every outgoing message.
     */
    private lateinit var users: List<UserEntity>
    private lateinit var conversationId: String
    /**
     * Toast shown when a product, contact or map picker returns RESULT_OK but carries no usable
     * data.
     */
    private val msgError = "No se ha podido enviar el mensaje, intentelo de nuevo, o pongase en contacto con nosotros"


    /**
     * Must be assigned in initView before the adapter is first accessed, because the adapter's
     * lazy initializer reads it.
     */
    private lateinit var audioMediaRecord: AudioMediaRecord

    override fun createPresenter() {
        mPresenter = PBroadcastConversationImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVConversationBroadcastChatBinding {
        return ActivityVConversationBroadcastChatBinding.inflate(layoutInflater)
    }

    /**
     * The pager's type property picks the page: 0 for emojis and 1 for chat options.
     */
    private val menuAdapter by lazy { BottomMenuPagerAdapter(supportFragmentManager) }
    /**
     * Built on first access. Touching it before initView assigns audioMediaRecord would hit an
     * uninitialized lateinit.
     */
    private val adapter by lazy { ConversationAdapter(mutableListOf(), audioMediaRecord = audioMediaRecord) }


    override fun initView() {
        audioMediaRecord = AudioMediaRecord(this, AudioMediaRecord.Mode.RECORD_PLAYER)

        // Sets up EmojiCompat with the bundled emoji font before the emoji pages and message rows
        // are used.
        EmojiCompat.init(BundledEmojiCompatConfig(mContext))
        binding.include15.ivFriend.loadDrawable(R.drawable.ic_client)

        adapter.myAccountId = AccountUtil.getAccountId()
        adapter.myAccountName = AccountUtil.getAccountName()

        adapter.emptyView = MyViewUtils.generateEmptyView(
            layoutInflater,
            binding.rcvMessage,
            R.drawable.ic_message_unselect,
            getString(R.string.empty_message_list)
        )
        // The adapter asks for product details by short ids for one message row. The answer comes
        // back in callbackProducts with the same position.
        adapter.setOnFindProducts { shortIds, currentPosition ->
            mPresenter.getProducts(shortIds, currentPosition)
        }

        binding.rcvMessage.adapter = adapter
        binding.vpMenu.adapter = menuAdapter

        initViewListeners()

        // A null or empty bean in callbackBroadcastConversation closes the screen, so a load that
        // fails never leaves it half set up.
        val broadcastId = intent.getStringExtra(INTENT_BROADCAST_CONVERSATION) ?: ""
        mPresenter.getBroadcastingConversation(broadcastId)
    }

    private fun setupView(conversationBroadcastEntity: ConversationBroadcastEntity) {
        // The TypeToken keeps the generic element type so Gson builds UserEntity objects; a null
        // parse result becomes an empty list.
        val type = object : TypeToken<List<UserEntity>>() {}.type
        users = Gson().fromJson<List<UserEntity>>(conversationBroadcastEntity.users, type) ?: emptyList()
        conversationId = conversationBroadcastEntity.id

        // Unnamed broadcasts are titled with recipient names joined by commas, for example users
        // "A" and one with a null name give "A,".
        binding.include15.tvTitle.text = if (conversationBroadcastEntity.name.isNullOrEmpty()) {
            users.joinToString(",") { it.name ?: "" }
        } else {
            conversationBroadcastEntity.name
        }

        // History is requested only once the id is known. callbackMessages then replaces the
        // adapter's whole list.
        mPresenter.getMessagesFromConversation(conversationBroadcastEntity.id)
    }

    private fun initViewListeners() {
        // Focusing the input hides the bottom menu so the keyboard and menu never show together;
        // losing focus hides the keyboard.
        binding.edtMessage.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.vpMenu.visibility = View.GONE
            } else {
                hideKeyboard()
            }
        }

        binding.edtMessage.setOnClickListener {
            binding.vpMenu.visibility = View.GONE
        }

        binding.edtMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty input shows the audio button and hides send; any text swaps them.
                if (s.isNullOrEmpty()) {
                    binding.ivAudio.visibility = View.VISIBLE
                    binding.ivSend.visibility = View.GONE
                } else {
                    binding.ivAudio.visibility = View.GONE
                    binding.ivSend.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        binding.ivSend.setOnClickListener {
            // Taps are ignored until setupView has set both fields, which happens after the
            // broadcast finishes loading.
            if (!::users.isInitialized || !::conversationId.isInitialized) return@setOnClickListener
            val msg = binding.edtMessage.text.toString()
            mPresenter.sendMessageText(msg, users, conversationId)
            // The input is cleared at once, without waiting for the server; the sent message is
            // added later through callbackSendMessage.
            binding.edtMessage.text.clear()
        }

        // Menu page type 1: chat options
        binding.ivOptions.setOnClickListener {
            hideKeyboard()
            // Three cases: the same page while visible hides the menu, the other page while
            // visible switches in place, and a hidden menu opens on this page.
            if (binding.vpMenu.visibility == View.VISIBLE) {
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

        // Menu page type 0: emoji picker
        binding.ivEmoji.setOnClickListener {
            hideKeyboard()
            // Same toggle as the options button, but for page 0.
            if (binding.vpMenu.visibility == View.VISIBLE) {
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

    }

    /**
     * Handles picker results only when the result is RESULT_OK. Photo results, started with
     * request code 222 in onItemChatMenuSelected, are recognised by
     * PhotoActivity.shouldHandleResult. Other results are routed by the request codes used in that
     * same method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
                val images = PhotoActivity.getImages(data)
                if (!images.isNullOrEmpty()) {
                    // Only the first picked file is uploaded. callbackImage then sends the
                    // returned URL as a message.
                    mPresenter.uploadImage(PhotoActivity.getFiles(images)[0])
                }
            } else {
                if (requestCode == 302) {
                    // Result of the MERCHANT pick. Product ids are sent with the sender's account
                    // id, and a null id or account id becomes an empty string.
                    val list = data?.getSerializableExtra("product") as List<DetailMerchantBean>?
                    if (!list.isNullOrEmpty()) {
                        val accountId = AccountUtil.getAccountId() ?: ""
                        val ids = list.map { it.id ?: "" }
                        mPresenter.sendProduct(accountId, ids, users, conversationId)
                    } else {
                        showToast(msgError)
                    }
                } else if (requestCode == 303) {
                    // Result of the CONTACT pick; the selected contacts are sent as they are.
                    val result = data?.getSerializableExtra("result") as List<MyContactModel>?
                    if (!result.isNullOrEmpty()) {
                        mPresenter.sendContact(result, users, conversationId)
                    } else {
                        showToast(msgError)
                    }
                } else if (requestCode == 304) {
                    // Result of the LOCATION pick; each null field of the map model is sent as an
                    // empty string.
                    val result = data?.getSerializableExtra("map") as MapMessageModel?
                    if (result != null) {
                        val addressWithZip = result.addressWithZip ?: ""
                        val lat = result.lat ?: ""
                        val long = result.long ?: ""
                        val snapshoot = result.snapshoot ?: ""
                        mPresenter.sendMap(addressWithZip, lat, long, snapshoot, users, conversationId)
                    } else {
                        showToast(msgError)
                    }
                }
            }
        }
    }

    /**
     * Any message is shown first. The bean then decides whether the screen sets up or finishes.
     */
    override fun callbackBroadcastConversation(bean: ConversationBroadcastEntity?, msg: String?) {
        if (msg != null) {
            showToast(msg)
        }

        if (bean != null) {
            setupView(bean)
        } else {
            finish()
        }
    }

    override fun callbackInsertBroadcastingConversation(code: Int, msg: String?) {
        TODO("Not yet implemented")
    }

    override fun callbackUpdateBroadcastingConversation(code: Int, msg: String?) {
        TODO("Not yet implemented")
    }

    override fun callbackMessages(messages: List<MessageEntity>) {
        adapter.setNewData(messages.toMutableList())
    }

    override fun callbackAllBroadcastConversations(
        conversations: List<ConversationBroadcastEntity>,
        msg: String?
    ) {

    }

    override fun callbackNotification(code: Int, msg: String?) {

    }

    override fun callbackSendMessage(message: MessageEntity) {
        // Appends the single confirmed message without reloading the list.
        adapter.addData(message)
    }

    override fun callbackUpdateDataChanged() {
        // Redraws every row; used when the presenter reports a change that needs no new list.
        adapter.notifyDataSetChanged()
    }

    override fun callbackImage(code: Int, imageUrl: String?, msg: String?) {
        // Second step of sending an image: code 200 means the upload succeeded and its URL goes
        // out to the recipients; any other code only shows a toast.
        if (code == 200) {
            mPresenter.sendImage(imageUrl!!, users, conversationId)
        } else {
            showToast(msg)
        }
    }

    override fun callbackAudio(
        code: Int,
        audioUrl: String?,
        filepath: String?,
        recorderTime: Double?,
        msg: String?
    ) {
        if (code == 200) {
            // Same two-step flow as images: after a successful upload, the URL, local path and
            // recording length are sent together.
            mPresenter.sendAudio(audioUrl!!, filepath!!, recorderTime!!, users, conversationId)
        } else {
            showToast(msg)
        }
    }

    override fun callbackProducts(
        code: Int,
        products: List<DetailMerchantBean>,
        msg: String?,
        msgPosition: Int
    ) {
        if (code == 200) {
            // Product details are attached only if that row is not already showing its content, so
            // a late response cannot overwrite it.
            if (!adapter.isContentOrderShown(msgPosition)) {
                adapter.setProductsInfo(msgPosition, products)
            }
        } else {
            showToast(msg)
        }
    }

    override fun onItemChatMenuSelected(type: EChatMenuItem) {
        when (type) {
            // Camera and gallery both open PhotoActivity with request code 222 and differ only in
            // the REQUEST_PICK_TAKE value, 1 or 0.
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
                startActivityForResult(intent, 302)
            }
            EChatMenuItem.CONTACT -> {
                val intent = Intent(mContext, VSelectContactsActivity::class.java)
                intent.putExtra("INTENT_MODE_SELECT_CHAT", VSelectContactsActivity.ShowMode.SELECT)
                startActivityForResult(intent, 303)
            }
            EChatMenuItem.LOCATION -> {
                val intent = Intent(mContext, VMapActivity::class.java)
                startActivityForResult(intent, 304)
            }
            else -> {}
        }
    }

    override fun onEmojiSelected(emoji: String) {
        binding.edtMessage.append(emoji)
    }

    /**
     * Backspace for the emoji page. If the text ends with the given last emoji, its whole length
     * is removed, for example two chars for a surrogate pair. Otherwise one char is removed, and
     * an empty input is left as it is.
     */
    override fun onPressDelete(hasEmoji: Boolean, lasEmoji: String?) {
        if (binding.edtMessage.length() != 0) {
            if (hasEmoji && !lasEmoji.isNullOrEmpty()) {
                val editable = binding.edtMessage.text
                if (editable.endsWith(lasEmoji)) {
                    editable.delete(editable.length - lasEmoji.length, editable.length)
                } else {
                    editable.delete(editable.length - 1, editable.length)
                }
            } else {
                binding.edtMessage.text.delete(binding.edtMessage.text.length - 1, binding.edtMessage.text.length)
            }
        }
    }

    override fun onPause() {
        // Stops any audio message playback when the screen leaves the foreground.
        audioMediaRecord.endPlayer()
        super.onPause()
    }

    override fun hideLoading() {

    }

    override fun showLoading() {

    }
}
