/*
 * Renders each broadcast conversation row with a title, up to four member avatars and a click
 * target that opens the contact picker. Members arrive as a JSON string in users. Gson parses it
 * once while binding and again on each click, so the click always uses the item's current users
 * text. setImage picks the avatar style for each member. The click starts VSelectContactsActivity
 * for a result with request code 105, passing the members, the row's layout position and the
 * conversation name as extras.
 */
package com.enterprise.bizq.mvp.chat_new.adapter

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.chat.entity.ConversationBroadcastEntity
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.mvp.contact.VSelectContactsActivity
import com.enterprise.bizq.mvp.contact.model.FriendModel
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.tools.loadCircleUrl
import com.enterprise.bizq.tools.loadCornersImg
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class BroadcastMessageAdapter : BaseQuickAdapter<ConversationBroadcastEntity, BaseViewHolder>(
    R.layout.item_broadcast_conversation) {
    override fun convert(helper: BaseViewHolder, item: ConversationBroadcastEntity?) {
        val tvTitle = helper.getView<TextView>(R.id.tv_name)
        val iv1 = helper.getView<ImageView>(R.id.iv1)
        val iv2 = helper.getView<ImageView>(R.id.iv2)
        val iv3 = helper.getView<ImageView>(R.id.iv3)
        val iv4 = helper.getView<ImageView>(R.id.iv4)
        val frInfo = helper.getView<FrameLayout>(R.id.fr_info)

        item?.let {
            tvTitle.text = item.name

            // Collects member names, each followed by a comma. With five or more members the fifth
            // name's comma is removed, e.g. A,B,C,D,E, while fewer members keep the final comma,
            // e.g. A,B,C,.
            var tvContent = StringBuilder()
            // A reused row first drops its earlier avatars (and their pending loads), so the
            // avatars of members this conversation lacks show the layout's placeholder.
            listOf(iv1, iv2, iv3, iv4).forEach {
                Glide.with(it).clear(it)
                it.setImageResource(R.drawable.ic_placeholder_image)
            }
            // users holds a JSON array of UserEntity. When it is empty, nothing is parsed and the
            // avatar views keep the placeholder.
            if (item.users.isNotEmpty()) {
                val type = object : TypeToken<List<UserEntity>>() {}.type
                val listUser: List<UserEntity> = Gson().fromJson(item.users, type)
                // The first four members get an avatar; the name list stops after the fifth member.
                for ((index, userEntity) in listUser.withIndex()) {
                    tvContent.append(userEntity.name)
                    tvContent.append(",")
                    when (index) {
                        0 -> setImage(iv1, userEntity.avatar, userEntity.isShop)
                        1 -> setImage(iv2, userEntity.avatar, userEntity.isShop)
                        2 -> setImage(iv3, userEntity.avatar, userEntity.isShop)
                        3 -> setImage(iv4, userEntity.avatar, userEntity.isShop)
                        else -> {
                            tvContent.deleteCharAt(tvContent.lastIndex)
                            break
                        }
                    }
                }
            }
            // A null or empty name falls back to the joined member names, replacing the title set
            // above.
            tvTitle.text = if (item.name.isNullOrEmpty()) tvContent.toString() else item.name
            frInfo.setOnClickListener {
                val type = object : TypeToken<List<UserEntity>>() {}.type
                // Gson gives null for empty users, which then opens the picker with no members.
                val listUser: List<UserEntity> = Gson().fromJson<List<UserEntity>>(item.users, type) ?: emptyList()
                val myContacts = mutableListOf<MyContactModel>()
                // Each member becomes a contact: contactId becomes the contact id, and the user id
                // serves as both friendId and the friend's id. The avatar goes to logo for shops
                // or to headImg for people.
                listUser.forEach {userEntity ->
                    myContacts.add(
                        MyContactModel(
                            id = userEntity.contactId,
                            friendId = userEntity.id,
                            friendType = if (userEntity.isShop) UserType.shop else UserType.user,
                            friend = FriendModel(
                                id = userEntity.id,
                                name = userEntity.name,
                                logo = if (userEntity.isShop) userEntity.avatar else null,
                                headImg = if (!userEntity.isShop) userEntity.avatar else null
                            )
                        ))
                }
                val intent = Intent(mContext, VSelectContactsActivity::class.java)
                intent.putExtra("INTENT_MODE_SELECT_CHAT",
                    VSelectContactsActivity.ShowMode.BROADCAST_MESSAGE)
                // The cast selects the Serializable overload of putExtra; mutableListOf yields an
                // ArrayList, which is serializable.
                intent.putExtra("INTENT_CONTACTS_GROUP",
                    myContacts as Serializable)
                // layoutPosition is read when the click happens, so it gives the row's current
                // position rather than its position at binding.
                intent.putExtra("INTENT_CONTACTS_INDEX", helper.layoutPosition)
                intent.putExtra("INTENT_CONTACTS_NAME", item.name)
                (mContext as Activity).startActivityForResult(intent,
                    105)
            }
        }
    }

    /**
     * Shops get a rounded-corner image with the shop placeholder, and everyone else gets a
     * circular image with the person placeholder. The early return keeps the two loads exclusive.
     */
    private fun setImage(imageview: ImageView, photo: String?, isShop: Boolean) {
        if (isShop) {
            imageview.loadCornersImg(url = photo,
                placeholder = R.drawable.ic_shop)
            return
        }
        imageview.loadCircleUrl(url = photo,
            placeholder = R.drawable.ic_placeholder_person)
    }
}
