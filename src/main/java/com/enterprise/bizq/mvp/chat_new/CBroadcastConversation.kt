/*
 * MVP contract for a broadcast conversation. A presenter implementing IPConversation takes
 * requests to upload files, send messages of several kinds, load products and read or write
 * broadcast conversations. It reports outcomes through the IVConversation callbacks. Most result
 * callbacks pair a payload with an Int code and a nullable message string.
 */
package com.enterprise.bizq.mvp.chat_new

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.chat.entity.ConversationBroadcastEntity
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean

import java.io.File

interface CBroadcastConversation {

    /**
     * View side. The presenter calls these methods with the results of its requests.
     */
    interface IVConversation : IBaseView {
        fun callbackSendMessage(message: MessageEntity)
        fun callbackAudio(code: Int, audio: String?, filepath: String?, recorderTime: Double?, msg: String?)
        fun callbackImage(code: Int, image: String?, msg: String?)
        /**
         * Takes the same msgPosition that getProducts receives, so an implementation can hand the
         * requesting position back together with the products.
         */
        fun callbackProducts(code: Int, products: List<DetailMerchantBean>, msg: String?,msgPosition:Int)
        fun callbackNotification(code: Int, msg: String?)
        /**
         * The conversation parameter is nullable, so a lookup that finds nothing can still answer
         * with a message.
         */
        fun callbackBroadcastConversation(conversation: ConversationBroadcastEntity?,msg:String?)
        fun callbackAllBroadcastConversations(conversations: List<ConversationBroadcastEntity>,msg:String?)
        fun callbackMessages(messages:List<MessageEntity>)
        fun callbackInsertBroadcastingConversation(code:Int,msg: String?)
        fun callbackUpdateBroadcastingConversation(code: Int, msg: String?)
        fun callbackUpdateDataChanged()
    }

    /**
     * Presenter side. Every send method takes the recipient users and broadcastConversationId next
     * to its own content.
     */
    interface IPConversation : IBasePresenter {
        /**
         * The outcome arrives in callbackImage as a nullable string, together with a code and a
         * message.
         */
        fun uploadImage(image: File)
        fun sendImage(content: String,users: List<UserEntity>, broadcastConversationId:String)
        fun sendMap(address: String, lat: String, lng: String, snapshot: String, users: List<UserEntity>, broadcastConversationId: String)
        /**
         * filePath and recorderTime match what callbackAudio hands back, along with the uploaded
         * audio string.
         */
        fun sendAudio(
            content: String, filePath: String, recorderTime: Double,
            users: List<UserEntity>, broadcastConversationId: String
        )
        fun sendProduct(
            shopId: String,
            productsId: List<String>,
            users: List<UserEntity>, broadcastConversationId: String
        )
        fun sendContact(contacts: List<MyContactModel>, users: List<UserEntity>, broadcastConversationId: String)
        fun sendMessageText(msg:String,users: List<UserEntity>, broadcastConversationId: String)
        /**
         * message and typeReceiver are nullable. isGrouped and isReceiverShop are flags that are
         * passed on with the receiver id.
         */
        fun sendNotification(
            message: MessageEntity?,
            receiverId: String,
            typeReceiver: UserType?,
            isGrouped: Boolean,
            senderAvatar: String?,
            senderName: String?,
            isReceiverShop: Boolean
        )
        fun getBroadcastingConversation(id:String)
        fun getAllBroadcastingConversations()
        fun getMessagesFromConversation(id:String)
        fun insertBroadcastingConversation(conversation: ConversationBroadcastEntity)
        fun updateBroadcastingConversation(conversation: ConversationBroadcastEntity)
        /**
         * msgPosition travels with the request so that callbackProducts can report it back.
         */
        fun getProducts(productsId: List<String>,msgPosition:Int)
    }
}
