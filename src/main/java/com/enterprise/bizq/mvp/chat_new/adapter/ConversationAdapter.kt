package com.enterprise.bizq.mvp.chat_new.adapter

import android.graphics.Color
import android.os.Handler
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.AudioMediaRecord
import com.enterprise.bizq.tools.millisToTimeFormatOrEmpty

class ConversationAdapter(
    data: MutableList<MessageEntity>,
    var myAccountId: String? = null,
    var myAccountName: String? = null,
    var friendImage: String? = null,
    var friendName: String? = null,
    var isFriendShop:Boolean = false,
    private val audioMediaRecord:AudioMediaRecord
) :
    BaseMultiItemQuickAdapter<MessageEntity, BaseViewHolder>(data), SeekBar.OnSeekBarChangeListener
{

    // This colour is parsed from the string on every bind, while the unselected colour is already
    // an int.
    private val colorSelected = "#EDEDED"
    private val colorUnselect = Color.WHITE

    // A no-argument Handler binds to the looper of the thread that builds the adapter, so
    // construction has to happen on a thread that has one, normally the main thread.
    private var handler = Handler()
    var runnable: Runnable? = null
    var delay: Int = 100
    var friendId: String? = null
    var isRetailerShop: Boolean? = null
    private var playListener: ((position: String, isFriendMessage:Boolean, duration: Int) -> Unit)? =
            null
    private var orderListener: ((deliveryId: String, status: Int) -> Unit)? = null
    private var productsListener:((products:List<String>, status:Int) -> Unit)? = null

    private var onCollectCoupon : ((couponTemplateId:String,position:Int) -> Unit)? = null
    private var onCollectVoucher : ((couponTemplateId:String, couponItemId:String, position:Int) -> Unit)? = null
    private var onVoucherClickListener : ((coupuonItemId:String) -> Unit)? = null

    // Every message kind registers a friend layout and a "me" layout under its TypeMessage
    // position. TypeMessage.getType in convert must decode the same position back to the same
    // variant, or a row binds with views from another layout.
    init {
        addItemType(TypeMessage.TEXT(true).position, R.layout.item_message_text_friend)
        addItemType(TypeMessage.TEXT(false).position, R.layout.item_message_text_me)

        addItemType(TypeMessage.IMAGE(true).position, R.layout.item_message_image_friend)
        addItemType(TypeMessage.IMAGE(false).position, R.layout.item_message_image_me)

        addItemType(TypeMessage.AUDIO(true).position, R.layout.item_message_audio_friend)
        addItemType(TypeMessage.AUDIO(false).position, R.layout.item_message_audio_me)

        addItemType(TypeMessage.ORDER(true).position, R.layout.item_message_order_friend)
        addItemType(TypeMessage.ORDER(false).position, R.layout.item_message_order_me)

        addItemType(TypeMessage.PAYMENT(true).position, R.layout.item_message_payment_friend)
        addItemType(TypeMessage.PAYMENT(false).position, R.layout.item_message_payment_me)

        addItemType(
                TypeMessage.PAYMENT_ORDER(true).position,
                R.layout.item_message_payment_order_friend
        )
        addItemType(
                TypeMessage.PAYMENT_ORDER(false).position,
                R.layout.item_message_payment_order_me
        )

        addItemType(TypeMessage.PRODUCT(true).position, R.layout.item_message_product_friend)
        addItemType(TypeMessage.PRODUCT(false).position, R.layout.item_message_product_me)

        addItemType(TypeMessage.LOCATION(true).position, R.layout.item_message_location_friend)
        addItemType(TypeMessage.LOCATION(false).position, R.layout.item_message_location_me)

        addItemType(TypeMessage.CONTACT(true).position, R.layout.item_message_contact_friend)
        addItemType(TypeMessage.CONTACT(false).position, R.layout.item_message_contact_me)

        addItemType(TypeMessage.BOOK(true).position, R.layout.item_message_book_friend)
        addItemType(TypeMessage.BOOK(false).position, R.layout.item_message_book_me)

        addItemType(TypeMessage.SHIPMENT(true).position, R.layout.item_message_shipment_friend)
        addItemType(TypeMessage.SHIPMENT(false).position, R.layout.item_message_shipment_me)

        // RETURN and OUT_STOCK reuse the shipment layouts, so their setup functions can only look
        // up view ids that exist in the shipment XML.
        addItemType(TypeMessage.RETURN(true).position, R.layout.item_message_shipment_friend)
        addItemType(TypeMessage.RETURN(false).position, R.layout.item_message_shipment_me)

        addItemType(TypeMessage.OUT_STOCK(true).position, R.layout.item_message_shipment_friend)
        addItemType(TypeMessage.OUT_STOCK(false).position, R.layout.item_message_shipment_me)

        addItemType(TypeMessage.COUPON(true).position, R.layout.item_message_coupon_friend)
        addItemType(TypeMessage.COUPON(false).position, R.layout.item_message_coupon_me)
        addItemType(TypeMessage.VOUCHER(true).position, R.layout.item_message_voucher_friend)
        addItemType(TypeMessage.VOUCHER(false).position, R.layout.item_message_voucher_me)

        addItemType(TypeMessage.SYSTEM(true).position, R.layout.item_system_msg_friend)
        addItemType(TypeMessage.SYSTEM(false).position, R.layout.item_system_msg_me)
        addItemType(TypeMessage.UNDEFINE(true).position, R.layout.item_message_undefine_friend)
        addItemType(TypeMessage.UNDEFINE(false).position, R.layout.item_message_undefine_me)
        // HEADER has no friend or "me" variant, so it gets a single layout.
        addItemType(TypeMessage.HEADER.position, R.layout.item_message_header)

    }

    private var positionSelected = -1

    override fun convert(helper: BaseViewHolder, item: MessageEntity?) {

        // The variant is resolved from the holder's view type, not from the item, so the branch
        // always matches the inflated layout.
        item?.let { item ->
            when (val type = TypeMessage.getType(helper.itemViewType)) {
                is TypeMessage.TEXT -> {
                    // Only an exact true picks the friend setup, and any other value falls to the
                    // "me" layout. The same rule holds in every branch below.
                    if (type.isFriendMessage == true)
                        setupTextFriend(helper, item)
                    else
                        setupTextMe(helper, item)
                }
                is TypeMessage.IMAGE -> {
                    if (type.isFriendMessage == true)
                        setupImageFriend(helper, item)
                    else
                        setupImageMe(helper, item)
                }
                is TypeMessage.AUDIO -> {
                    if (type.isFriendMessage == true)
                        setupAudioFriend(helper, item)
                    else
                        setupAudioMe(helper, item)
                }
                is TypeMessage.ORDER ->{
                    if (type.isFriendMessage == true)
                        setupOrderFriend(helper, item)
                    else
                        setupOrderMe(helper, item)
                }
                is TypeMessage.BOOK ->{
                    if (type.isFriendMessage == true)
                        setupBookFriend(helper, item)
                    else
                        setupBookMe(helper, item)
                }
                is TypeMessage.PAYMENT -> {
                    if (type.isFriendMessage == true)
                        setupPaymentFriend(helper, item)
                    else
                        setupPaymentMe(helper, item)
                }
                is TypeMessage.PAYMENT_ORDER -> {
                    if (type.isFriendMessage == true)
                        setupPaymentOrderFriend(helper, item)
                    else
                        setupPaymentOrderMe(helper, item)
                }
                is TypeMessage.PRODUCT -> {
                    if (type.isFriendMessage == true)
                        setupProductFriend(helper, item)
                    else
                        setupProductMe(helper, item)
                }
                is TypeMessage.LOCATION -> {
                    if (type.isFriendMessage == true)
                        setupLocationFriend(helper, item)
                    else setupLocationMe(helper, item)
                }
                is TypeMessage.CONTACT -> {
                    if (type.isFriendMessage == true)
                        setupContactFriend(helper, item)
                    else setupContactMe(helper, item)
                }
                is TypeMessage.SHIPMENT -> {
                    if (type.isFriendMessage == true)
                        setupShipmentFriend(helper, item)
                    else
                        setupShipmentMe(helper, item)
                }
                is TypeMessage.RETURN ->{
                    if (type.isFriendMessage == true)
                        setupReturnFriend(helper, item)
                    else
                        setupReturnMe(helper, item)
                }
                is TypeMessage.OUT_STOCK ->{
                    if (type.isFriendMessage == true)
                        setupOutStockFriend(helper, item)
                    else
                        setupOutStockMe(helper, item)
                }
                is TypeMessage.COUPON ->{
                    if (type.isFriendMessage == true)
                        setupCouponFriend(helper, item)
                    else
                        setupCouponMe(helper, item)
                }
                is TypeMessage.VOUCHER ->{
                    if (type.isFriendMessage == true)
                        setupVoucherFriend(helper, item)
                    else
                        setupVoucherMe(helper, item)
                }
                is TypeMessage.SYSTEM -> {
                    if (type.isFriendMessage == true)
                        setupSystemFriend(helper, item)
                    else setupSystemMe(helper, item)
                }
                // HEADER is one value, so it is matched by equality rather than by an is-check.
                TypeMessage.HEADER ->{
                    setupHeader(helper, item)
                }
                is TypeMessage.UNDEFINE -> {
                    setupUndefine(helper)
                }
            }

            // UNDEFINE, SYSTEM and HEADER rows skip the reply step. Every other row runs it after
            // its own setup, with hasReply false as well as true.
            if (type !is TypeMessage.UNDEFINE && type !is TypeMessage.SYSTEM && type !is TypeMessage.HEADER){
                // A reply shows only when both the quoted content and its type are present. If
                // either one is null, setupReply gets false.
                val hasReply = item.referenceMessageContent != null && item.referenceMessageType != null
                setupReply(helper, item, hasReply)
            }

        } ?: setupUndefine(helper) // a missing item is shown as undefined

    }

    private fun setupHeader(helper: BaseViewHolder, message: MessageEntity) {
        val tvHeader: TextView = helper.getView(R.id.tv_header)
        tvHeader.text = message.header
    }

    // Only "me" messages show send status. A null status is passed on as an empty string, and the
    // friend variant has no loading view to update.
    private fun setupSystemMe(helper: BaseViewHolder, message: MessageEntity) {
        val tvContent: TextView = helper.getView(R.id.tv_content)
        val tvDate: TextView = helper.getView(R.id.tv_date)
        val ivLoading: ProgressBar = helper.getView(R.id.iv_loading)
        tvContent.text = message.content
        handlerColorStatus(message.status ?: "", tvDate, ivLoading)
        tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()
    }

    // Friend rows take their avatar from loadFriendImg instead of from the message, so every
    // friend row shows the same image.
    private fun setupSystemFriend(helper: BaseViewHolder, message: MessageEntity) {
        val ivAvatar: ImageView = helper.getView(R.id.iv_avatar)
        val tvContent: TextView = helper.getView(R.id.tv_content)
        val tvDate: TextView = helper.getView(R.id.tv_date)
        tvContent.text = message.content
        loadFriendImg(ivAvatar)
        tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()
    }

    private fun setupTextFriend(helper: BaseViewHolder, message: MessageEntity) {
        val root: RelativeLayout = helper.getView(R.id.root)
        val ivAvatar: ImageView = helper.getView(R.id.iv_avatar)
        val tvContent: TextView = helper.getView(R.id.tv_content)
        val tvDate: TextView = helper.getView(R.id.tv_date)
        // The background is set in both states on every bind, so a recycled row never keeps the
        // highlight of the row it last showed.
        root.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)
        tvContent.text = message.content
        loadFriendImg(ivAvatar)
        tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()
    }

    private fun setupTextMe(helper: BaseViewHolder, message: MessageEntity) {
        val root: RelativeLayout = helper.getView(R.id.root)
        val tvContent: TextView = helper.getView(R.id.tv_content)
        val tvDate: TextView = helper.getView(R.id.tv_date)
        val ivLoading: ProgressBar = helper.getView(R.id.iv_loading)
        root.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)
        tvContent.text = message.content
        handlerColorStatus(message.status ?: "", tvDate, ivLoading)
        tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()
    }

}
