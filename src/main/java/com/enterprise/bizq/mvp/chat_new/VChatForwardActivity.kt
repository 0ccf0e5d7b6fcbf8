/*
 * Screen for choosing where to forward one chat message. At startup it reads the MessageEntity
 * passed in the intent; if none is there, it raises an alert and message stays null. UsersAdapter
 * lists candidate recipients with a checkbox and highlight state. SelectedAdapter shows the names
 * already chosen. typeList records which kind of list is showing, and tapping rlNewAction while on
 * conversations swaps the list to contactList. A PChatConversationImpl presenter is built with
 * this activity as its view, so its results come back through the CChat.IVChatConversation
 * callbacks.
 */
package com.enterprise.bizq.mvp.chat_new

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.databinding.ActivityVchatForwardBinding
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.tools.loadCircleUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AlertUtil

class VChatForwardActivity : KBaseActivity<ActivityVchatForwardBinding, PChatConversationImpl>(),
    CChat.IVChatConversation {

    companion object {
        /**
         * Key under which callers must put the serialized MessageEntity; getIntentData reads the
         * same key.
         */
        const val INTENT_MESSAGE_FORWARD = "INTENT_MESSAGE_FORWARD"
    }

    /**
     * Assigned only when the intent extra is present, otherwise it stays null.
     */
    private var message: MessageEntity? = null

    /**
     * Both adapters are created on first access, so every later reference shares the same
     * instance.
     */
    private val usersAdapter: UsersAdapter by lazy { UsersAdapter() }
    private val selectedAdapter: SelectedAdapter by lazy { SelectedAdapter() }

    /**
     * Starts empty and becomes the users list's data once the screen switches to contact mode.
     */
    private var contactList: List<ContactChatBean> = emptyList()
    private var chatList: List<ContactChatBean> = emptyList()
    /**
     * Begins in CONVERSATION; only the CONVERSATION branch below changes it, so later taps in
     * GROUP or CONTACT leave state as it is.
     */
    private var typeList: TypeList = TypeList.CONVERSATION

    override fun createPresenter() {
        _mPresenter = PChatConversationImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVchatForwardBinding {
        return ActivityVchatForwardBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include21.tvMainTitle.text = getString(R.string.title_forward)
        // From CONVERSATION a tap moves to CONTACT, relabels both headers and replaces
        // usersAdapter's data with contactList in one step.
        binding.rlNewAction.setOnClickListener {
            when (typeList) {
                TypeList.CONVERSATION -> {
                    typeList = TypeList.CONTACT
                    // tvNextStep gets the GROUP title, while tvType names the list now displayed,
                    // CONTACT.
                    binding.tvNextStep.text = TypeList.getTitle(mContext, TypeList.GROUP)
                    binding.tvType.text = TypeList.getTitle(mContext, TypeList.CONTACT)
                    usersAdapter.setNewData(contactList)
                }
                TypeList.GROUP -> {

                }
                TypeList.CONTACT -> {

                }
            }
        }

        // Forwarding needs at least one entry in selectedAdapter; null or empty data shows a toast
        // and stops there.
        binding.tvForward.setSafeOnClickListener {
            if (selectedAdapter.data.isNullOrEmpty()) {
                showToast(getString(R.string.toast_info_choose_at_least_one_option))
            } else {
                for (item in selectedAdapter.data) {
                    if (item.conversationId.isEmpty()) {
                    }
                }
            }
        }
        getIntentData()
    }

    private fun getIntentData() {
        // Casting to a nullable type turns a missing extra into null instead of throwing; an extra
        // of another type would still throw ClassCastException.
        val msg = intent.getSerializableExtra(INTENT_MESSAGE_FORWARD) as MessageEntity?
        if (msg != null) {
            message = msg
        } else {
            // The alert text says the message was not found.
            AlertUtil.showMessageFinish(
                mContext, getString(R.string.alert_forward_error_msg_not_found)
            )
        }
    }

    /**
     * The kinds of recipient list. getTitle maps each one to its string resource. Because the when
     * is used as an expression, adding a constant will not compile until it gets a title.
     */
    private enum class TypeList {
        CONVERSATION, GROUP, CONTACT;

        companion object {
            fun getTitle(context: Context, type: TypeList): String = when (type) {
                CONVERSATION -> context.getString(R.string.type_list_conversation)
                GROUP -> context.getString(R.string.type_list_group)
                CONTACT -> context.getString(R.string.type_list_contact)
            }
        }
    }

    private fun createNewConversation(
        conversationId: String?, senderId: String?, receiverId: String?, receiverAvatar: String?,
        receiverName: String?, receiverIsShop: Boolean
    ) {

    }

    private inner class UsersAdapter : BaseQuickAdapter<ContactChatBean, BaseViewHolder>(
        R.layout.item_forward_user
    ) {
        /**
         * A null item skips the block, so the recycled row keeps its previous contents. Otherwise
         * the row is grey when isRepited and white when not, the checkbox mirrors isSelected, and
         * the avatar loads as a circle with a person placeholder.
         */
        override fun convert(helper: BaseViewHolder, data: ContactChatBean?) {
            val vRoot = helper.getView<RelativeLayout>(R.id.root)
            val cbSelect = helper.getView<CheckBox>(R.id.cb_select)
            val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
            val tvName = helper.getView<TextView>(R.id.tvName)
            data?.run {
                vRoot.setBackgroundColor(
                    if (isRepited) Color.GRAY
                    else Color.WHITE
                )
                cbSelect.isChecked = isSelected
                ivAvatar.loadCircleUrl(avatarReciver, placeholder = R.drawable.ic_placeholder_person)
                tvName.text = nameReciver
            }
        }

        /**
         * Writes the flag into the bean itself and redraws only that row; position must lie inside
         * data or the indexing throws.
         */
        fun setSelect(position: Int, isSelect: Boolean) {
            data[position].isSelected = isSelect
            notifyItemChanged(position)
        }
    }

    private inner class SelectedAdapter : BaseQuickAdapter<ContactChatBean, BaseViewHolder>(
        R.layout.item_forward_selected
    ) {

        override fun convert(helper: BaseViewHolder, data: ContactChatBean?) {
            val tvName = helper.getView<TextView>(R.id.tvName)
            data?.run {
                // A comma follows each name so the chosen entries read as a running list.
                tvName.text = "${nameReciver},"
            }
        }

        /**
         * Removes only the first entry whose reciverId equals id. Breaking right after remove
         * stops the loop from going on over a list it has just changed. If nothing matches, the
         * list is left unchanged.
         */
        fun removeItem(id: String) {
            for ((index, item) in data.withIndex()) {
                if (item.reciverId == id) {
                    remove(index)
                    break
                }
            }
        }
    }

    /**
     * None of the presenter callbacks from here down changes this screen; each body is empty.
     */
    override fun callbackConversation(conversation: List<MessageEntity>) {

    }

    override fun callbackDeleteMessage(messageId: String) {

    }

    override fun callbackImage(code: Int, image: String?, msg: String?) {

    }

    override fun callbackAudio(code: Int, audio: String?, filepath: String?, recorderTime: Double?, msg: String?) {

    }

    override fun callbackNotification(code: Int, msg: String?) {

    }

    override fun callbackMessage(message: MessageEntity) {

    }

    override fun callbackShopInfo(code: Int, shop: ShopAccountBean?, msg: String?) {

    }

    override fun callbackUpdateStatusMessages(messages: List<MessageEntity>) {

    }

    override fun callbackOrderDetail(
        code: Int,
        order: OrderModel?,
        msg: String?,
        msgPosition: Int
    ) {
    }

    override fun callbackCollectCoupon(code: Int, msg: String?, position: Int) {

    }

    override fun callbackCollectVoucher(code: Int, msg: String?, position: Int) {

    }

    override fun callbackProducts(code: Int, products: List<DetailMerchantBean>, msg: String?, msgPosition: Int) {

    }

    override fun callbackGetCouponDetail(
        code: Int,
        couponModel: CouponModel?,
        msg: String?
    ) {
    }

    override fun callbackUpdateDataChanged() {

    }

    override fun callbackLocalDeleteMessage(code: Int, msg: String?, position: Int) {

    }

    /**
     * The loading hooks show no indicator here, so presenter calls to them have no visible effect.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }
}
