/*
 * Binds ContactChatBean rows through BaseMultiItemQuickAdapter, which picks a layout per item type
 * from those registered in init. Only friend rows are filled with data: avatar, unread badge,
 * name, last message, date and a swipe menu. The swipe menu's hide and delete buttons pass the
 * item and its current layout position to callbacks set by the host. Tapping the row opens
 * VConversationChatActivity for that contact. A shared isHidden flag, set through
 * changeHiddenChat, picks the hide-button icon for every friend row bound after it changes.
 */
package com.enterprise.bizq.mvp.chat_new.adapter

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.bean.EChatContactType
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.loadUserHeadImg
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import java.io.Serializable

class ContactChatAdapter(data: MutableList<ContactChatBean>) :
    BaseMultiItemQuickAdapter<ContactChatBean, BaseViewHolder>(data) {

    /**
     * Both callbacks stay null until their setters run; a menu click then only resets the swipe
     * layout.
     */
    private var onDeleteChat: ((item: ContactChatBean, position: Int) -> Unit)? = null
    private var onHiddenChat: ((item: ContactChatBean, position: Int) -> Unit)? = null

    /**
     * Read only while binding, so rows already on screen keep their icon until they are bound
     * again.
     */
    private var isHidden = false

    /**
     * Maps each EChatContactType value to the row layout that the base adapter inflates for items
     * of that type.
     */
    init {
        addItemType(EChatContactType.UNKNOW.value, R.layout.item_chat_contact_unkown)
        addItemType(EChatContactType.FRIEND.value, R.layout.item_chat_contact_friend)
        addItemType(EChatContactType.SYSTEM.value, R.layout.item_chat_contact_system)
        addItemType(EChatContactType.GROUP.value, R.layout.item_chat_contact_group)
    }

    override fun convert(helper: BaseViewHolder, item: ContactChatBean?) {
        // Only friend items are bound; the other types use their static layouts
        when (helper.itemViewType) {
            EChatContactType.UNKNOW.value -> {
            }
            EChatContactType.FRIEND.value -> {
                createFriendView(helper, item)
            }
            EChatContactType.SYSTEM.value -> {
            }
            EChatContactType.GROUP.value -> {
            }
        }
    }

    /**
     * All views are looked up before the null check; with a null item nothing is set, so a
     * recycled row keeps the previous item's content.
     */
    private fun createFriendView(helper: BaseViewHolder, item: ContactChatBean?) {
        val easySwipe = helper.getView<EasySwipeMenuLayout>(R.id.easySwipe)
        val rlOut = helper.getView<RelativeLayout>(R.id.rl_out)
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val tvUnread = helper.getView<TextView>(R.id.tv_unread)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvMessage = helper.getView<TextView>(R.id.tv_content)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val ivHidden = helper.getView<ImageView>(R.id.iv_hidden)
        val frMenuHidden = helper.getView<FrameLayout>(R.id.fr_menu_hidden)
        val frMenuDelete = helper.getView<FrameLayout>(R.id.fr_menu_delete)

        item?.run {
            // Shop friends get a shop logo and other contacts a user head image, both loaded from
            // avatarReciver.
            if(isShopFriend)
                ivAvatar.loadShopLogo(avatarReciver)
            else
                ivAvatar.loadUserHeadImg(avatarReciver)
            // A true flag shows ic_chat_visible and a false one ic_chat_hidden.
            val drawableID = when(this@ContactChatAdapter.isHidden) {
                true -> R.drawable.ic_chat_visible
                else -> R.drawable.ic_chat_hidden
            }
            ivHidden.setImageDrawable(ResourcesCompat.getDrawable(mContext.resources, drawableID, null))

            // For example, an unRead of 3 shows a badge reading "3", while 0 hides the badge with
            // GONE so it takes no space.
            when(unRead != 0L){
                true -> {
                    tvUnread.visibility = View.VISIBLE
                    tvUnread.text = unRead.toString()
                }
                else -> tvUnread.visibility = View.GONE
            }

            tvName.text = nameReciver
            tvMessage.text = content
            // A null date becomes an empty string, which clears any date left over from a recycled
            // row.
            tvDate.text = dateLastMessage ?: ""

            // The position comes from layoutPosition when the click happens, not when the row was
            // bound, so it follows later moves in the list.
            frMenuHidden.setSafeOnClickListener {
                easySwipe.resetStatus()
                onHiddenChat?.invoke(this, helper.layoutPosition)
            }
            frMenuDelete.setSafeOnClickListener {
                easySwipe.resetStatus()
                onDeleteChat?.invoke(this, helper.layoutPosition)
            }
            // The whole bean is passed under "INTENT_CONTACT"; the cast throws ClassCastException
            // unless ContactChatBean implements Serializable.
            rlOut.setSafeOnClickListener {
                val intent = Intent(mContext, VConversationChatActivity::class.java)
                intent.putExtra("INTENT_CONTACT", this as Serializable)
                mContext.startActivity(intent)
            }
        }
    }

    // region Listener
    fun setOnHiddenItemListener(listener: (ContactChatBean, Int) -> Unit) {
        // Replaces any earlier hide callback, because only one is held at a time.
        this.onHiddenChat = listener
    }

    fun setOnDeleteItemListener(listener: (ContactChatBean, Int) -> Unit) {
        // Replaces any earlier delete callback, because only one is held at a time.
        this.onDeleteChat = listener
    }
    // endregion

    // region Public Method
    fun changeHiddenChat(isHidden: Boolean) { this.isHidden = isHidden }

    // endregion

}
