/*
 * Holds one chat-list row: a sender and a receiver profile, the last message text, the unread
 * count and the conversation id, plus mutable selection flags. It implements MultiItemEntity so a
 * multi-type adapter can ask for its view type. It is also Serializable, and serializing fails at
 * runtime unless conversation is null or its class is Serializable too.
 */
package com.enterprise.bizq.mvp.chat.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.enterprise.bizq.mvp.chat.entity.ConversationEntity
import java.io.Serializable

data class ContactChatBean(val senderId: String,
                           val avatarSender: String,
                           val nameSender: String,

                           val isShop: Boolean,
                           val reciverId: String,
                           val avatarReciver: String,
                           val nameReciver: String,
                           val isShopFriend: Boolean,

                           var content: String,
                           var unRead: Long,
                           val conversationId: String,
                           var dateLastMessage: String? = null,

                           var isSelected: Boolean= false,
                           var isRepited: Boolean=false,
                           val conversation: ConversationEntity?=null,
                           val isHidden:Boolean=false): MultiItemEntity, Serializable {
    /**
     * Every contact row reports FRIEND (value 2), whatever isShop or isHidden hold, so all these
     * beans share one view type.
     */
    override fun getItemType(): Int {
        return EChatContactType.FRIEND.value
    }
}
