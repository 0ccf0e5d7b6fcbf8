/*
 * MVP contracts for chat. IVChat and IPChat cover the list of conversations, whose updates come
 * from a listener that is started and stopped in pairs. IVChatConversation and IPChatConversation
 * cover a single conversation: initChat sets it up and stopChat ends it. Between those calls the
 * presenter uploads media, sends messages and loads related orders, products, shops, coupons and
 * vouchers. Results come back through view callbacks that carry an Int code and an optional error
 * message. Many of them also echo a list position back.
 */
package com.enterprise.bizq.mvp.chat_new

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean

import java.io.File

interface CChat {

    interface IVChat : IBaseView {
        /**
         * Delivers the whole conversation list at once each time it changes.
         */
        fun callbackGetConversations(conversations: List<ContactChatBean>)
        /**
         * position is the list row that was hidden or shown, so the view can update that single
         * row.
         */
        fun callbackHidden(isHidden: Boolean, position: Int)
        fun callbackDeleteChat(position: Int)
    }

    interface IPChat : IBasePresenter {
        /**
         * Must be paired with stopConversationsListener, so that updates stop reaching the view
         * once it is gone.
         */
        fun initConversationsListener()
        fun stopConversationsListener()
        fun deleteChat(conversationId: String, position: Int)
        /**
         * isHidden is passed back through callbackHidden together with the same position.
         */
        fun hiddenChat(conversationId: String, isHidden: Boolean, position: Int)
    }

    interface IVChatConversation : IBaseView {
        fun callbackConversation(conversation: List<MessageEntity>)
        /**
         * The upload's fileUrl arrives together with the local filePath and recorderTime that
         * uploadAudio received, ready to be passed into sendAudio.
         */
        fun callbackAudio(code: Int, fileUrl: String?, filePath: String?, recorderTime: Double?, errorMessage: String?)
        fun callbackImage(code: Int, fileUrl: String?, errorMessage: String?)
        fun callbackProducts(code: Int, products: List<DetailMerchantBean>, msg: String?,msgPosition:Int)
        fun callbackOrderDetail(code: Int, order: OrderModel?, errorMessage: String?,msgPosition:Int)
        fun callbackUpdateDataChanged()
        fun callbackNotification(code: Int, msg: String?)
        fun callbackShopInfo(code: Int, item: ShopAccountBean?, errorMessage: String?)
        fun callbackCollectCoupon(code: Int, errorMessage: String?,position: Int)
        fun callbackCollectVoucher(code: Int, errorMessage: String?,position: Int)
        fun callbackMessage(message: MessageEntity)
        fun callbackDeleteMessage(messageId: String)
        fun callbackLocalDeleteMessage(code: Int, errorMessage: String?,position: Int)
        fun callbackUpdateStatusMessages(messages:List<MessageEntity>)
        fun callbackGetCouponDetail(code: Int, couponModel: CouponModel?, msg: String?)
    }

    /**
     * Each send method takes the same five nullable referenceMessage values describing a
     * referenced message. Because they are nullable, a message can be sent without one.
     */
    interface IPChatConversation : IBasePresenter {
        fun uploadImage(image: File)
        /**
         * path and duration travel with the file so that callbackAudio can report them next to the
         * upload result.
         */
        fun uploadAudio(audio: File, path: String, duration: Double)
        fun sendImage(
            content: String,
            referenceMessageId: String?,
            referenceMessageContent: String?,
            referenceMessageSender: String?,
            referenceMessageSenderId: String?,
            referenceMessageType: String?
        )

        fun sendMap(
            address: String, lat: String, lng: String, snapshot: String,
            referenceMessageId: String?,
            referenceMessageContent: String?,
            referenceMessageSender: String?,
            referenceMessageSenderId: String?,
            referenceMessageType: String?
        )

        /**
         * Sends a MessageEntity that is already built, unlike the other send methods, which take
         * raw content.
         */
        fun sendMessage(message: MessageEntity)
        fun sendAudio(
            content: String, filePath: String, recorderTime: Double,
            referenceMessageId: String?,
            referenceMessageContent: String?,
            referenceMessageSender: String?,
            referenceMessageSenderId: String?,
            referenceMessageType: String?
        )

        fun sendProduct(
            shopId: String,
            productsId: List<String>,
            referenceMessageId: String?,
            referenceMessageContent: String?,
            referenceMessageSender: String?,
            referenceMessageSenderId: String?,
            referenceMessageType: String?
        )

        fun sendContact(
            contacts: List<MyContactModel>,
            referenceMessageId: String?,
            referenceMessageContent: String?,
            referenceMessageSender: String?,
            referenceMessageSenderId: String?,
            referenceMessageType: String?
        )

        fun sendTextMessage(
            content: String,
            referenceMessageId: String?,
            referenceMessageContent: String?,
            referenceMessageSender: String?,
            referenceMessageSenderId: String?,
            referenceMessageType: String?
        )

        fun stopChat()
        /**
         * idConversation may be null. messagesIntent is a mutable list of messages handed in when
         * the chat starts.
         */
        fun initChat(idConversation: String?, friend: UserEntity, messagesIntent: MutableList<MessageEntity>)
        fun sendNotification(
            message: MessageEntity?,
            receiverId: String,
            typeReceiver: UserType?,
            isGrouped: Boolean,
            senderAvatar: String?,
            senderName: String?,
            isReceiverShop: Boolean
        )

        fun getProducts(productsId: List<String>,msgPosition:Int)
        /**
         * The msgPosition parameter returns in callbackOrderDetail, so the order detail can be
         * matched to the message row that asked for it.
         */
        fun getOrder(
            orderId: String,msgPosition:Int
        )

        fun getShopInfo(shopId: String?)
        /**
         * Result comes back through callbackCollectCoupon with the same position.
         */
        fun collectCoupon(couponId: String,position: Int)
        /**
         * voucherStatus is the status value to apply. The result comes back through
         * callbackCollectVoucher with the same position.
         */
        fun updateTransferVoucher(voucherId: String, voucherStatus: String,position: Int)
        /**
         * Paired with callbackDeleteMessage and callbackLocalDeleteMessage. deleteMessageFromDb
         * takes the same arguments.
         */
        fun deleteMessageForAll(message: MessageEntity,position: Int)
        fun deleteMessageFromDb(message: MessageEntity,position: Int)
        fun getCouponDetail(couponId: String)
    }
}
