/*
 * Lists broadcast conversations and lets the user create or edit them by picking contacts in
 * VSelectContactsActivity. initView wires the adapter and asks the presenter for all stored
 * conversations. Those arrive in callbackAllBroadcastConversations and replace the adapter's data.
 * Picker results return in onActivityResult, where the chosen contacts become a JSON list of
 * UserEntity. That list is either added as a new ConversationBroadcastEntity or written onto the
 * existing one at the returned index. Each time, the adapter changes first and the presenter then
 * persists the change. Every other view callback here is empty.
 */
package com.enterprise.bizq.mvp.chat_new

import android.app.Activity
import android.content.Intent
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.databinding.ActivityVBroadcastBinding
import com.enterprise.bizq.mvp.chat.entity.ConversationBroadcastEntity
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.mvp.chat_new.adapter.BroadcastMessageAdapter
import com.enterprise.bizq.mvp.contact.VSelectContactsActivity
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.utils.SysUtils
import com.google.gson.Gson
import java.util.UUID

class VBroadcastConversationActivity : KBaseActivity<ActivityVBroadcastBinding, PBroadcastConversationImpl>(),
    CBroadcastConversation.IVConversation{
    private val adapter: BroadcastMessageAdapter by lazy { BroadcastMessageAdapter() }
    override fun createPresenter() {
            _mPresenter = PBroadcastConversationImpl(mContext,this)
    }

    override fun inflateBinding(): ActivityVBroadcastBinding =
        ActivityVBroadcastBinding.inflate(layoutInflater)

    override fun initView() {
        binding.include47.tvMainTitle.text = getString(R.string.title_broadcast_conversation)
        // Tapping a row opens the chat for that conversation and passes only its id; if getItem
        // returns null, the tap does nothing.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                startActivity(Intent(mContext, VConversationBroadcastChatActivity::class.java)
                    .apply {
                        putExtra("INTENT_BROADCAST_CONVERSATION",it.id)
                    })
            }
        }
        binding.rcvBroadcast.adapter = adapter
        // The picker opens in broadcast-selection mode, and its result returns under
        // REQUEST_CONTACTS.
        binding.tvCreate.setOnClickListener {
            startActivityForResult(
                Intent(mContext, VSelectContactsActivity::class.java)
                    .apply { putExtra("INTENT_MODE_SELECT_CHAT", VSelectContactsActivity.ShowMode.BROADCAST_MESSAGE) },
                REQUEST_CONTACTS
            )
        }
        mPresenter.getAllBroadcastingConversations()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled picker results are ignored entirely.
        if (resultCode == Activity.RESULT_OK){
            when(requestCode){
                REQUEST_CONTACTS -> {
                    // The serializable extra is cast unchecked to a list of MyContactModel; a
                    // missing result gives an empty list, so the conversation is still created.
                    val selectDatas = data?.getSerializableExtra("result") as List<MyContactModel>? ?: emptyList()
                    val conversationName = data?.getStringExtra("result_name") ?: ""
                    // Each contact becomes a UserEntity whose avatar is headImg for UserType.user
                    // and logo otherwise, with the shop flag true only for UserType.shop; e.g. a
                    // shop contact gives its logo and true. The whole list is stored as one JSON
                    // string.
                    val userEntity = Gson().toJson(selectDatas.map {
                        UserEntity(it.friendId ?: "",if (it.friendType == UserType.user) it.friend?.headImg else it.friend?.logo,
                            it.friend?.name,it.friendType == UserType.shop,it.id)
                    })
                    // A random UUID becomes the new conversation's id, and
                    // SysUtils.getSCurrentTime supplies its time value.
                    val conversationBroadcastEntity = ConversationBroadcastEntity(UUID.randomUUID().toString(),conversationName,userEntity, SysUtils.getSCurrentTime()
                    )
                    // The row appears before the presenter stores it, and
                    // callbackInsertBroadcastingConversation ignores the outcome.
                    adapter.addData(conversationBroadcastEntity)
                    mPresenter.insertBroadcastingConversation(conversationBroadcastEntity)
                }
                REQUEST_CONTACTS_EDIT -> {
                    // The row position must come back under "index"; a missing extra gives -1, and
                    // null data gives null, and both skip the update.
                    val index = data?.getIntExtra("index",-1)
                    if (index != null && index != -1){
                        adapter.getItem(index)?.also {
                            val selectDatas = data.getSerializableExtra("result") as List<MyContactModel>? ?: emptyList()
                            val conversationName = data.getStringExtra("result_name") ?: ""
                            val userEntity = Gson().toJson(selectDatas.map {myContact->
                                UserEntity(myContact.friendId ?: "",if (myContact.friendType == UserType.user) myContact.friend?.headImg else myContact.friend?.logo,
                                    myContact.friend?.name,myContact.friendType == UserType.shop,myContact.id)
                            })
                            // The item is changed in place, so the same object is redrawn by
                            // notifyItemChanged and then passed to the presenter to update.
                            it.name = conversationName
                            it.users = userEntity
                            adapter.notifyItemChanged(index)
                            mPresenter.updateBroadcastingConversation(it)
                        }
                    }
                }
            }
        }
    }
    override fun callbackUpdateDataChanged() {
    }
    override fun callbackInsertBroadcastingConversation(code: Int, msg: String?) {
    }
    override fun callbackUpdateBroadcastingConversation(code: Int, msg: String?) {
    }
    override fun callbackBroadcastConversation(
        conversation: ConversationBroadcastEntity?,
        msg: String?
    ) {

    }
    override fun callbackAllBroadcastConversations(
        conversations: List<ConversationBroadcastEntity>,
        msg: String?
    ) {
        // The presenter's result replaces the whole list, which is how stored conversations reach
        // the screen.
        adapter.setNewData(conversations)
    }
    override fun callbackMessages(messages: List<MessageEntity>) {
        
    }
    override fun callbackProducts(code: Int, products: List<DetailMerchantBean>, msg: String?,messagePosition: Int) {

    }
    override fun callbackAudio(code: Int, audio: String?, filepath: String?, recorderTime: Double?, msg: String?) {
        
    }
    override fun callbackSendMessage(message: MessageEntity) {
         
    }
    override fun callbackNotification(code: Int, msg: String?) {
        
    }
    override fun callbackImage(code: Int, image: String?, msg: String?) {
        
    }
    override fun showLoading() {
         
    }
    override fun hideLoading() {
         
    }

    companion object {
        /**
         * These request codes tell create results apart from edit results in onActivityResult.
         */
        const val REQUEST_CONTACTS = 104
        const val REQUEST_CONTACTS_EDIT = 105
    }
}
