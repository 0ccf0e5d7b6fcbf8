/*
 * Binds a chat history of MessageEntity rows to RecyclerView rows, picking a layout per message
 * kind and per side (friend or own) and filling it from the message fields or from JSON parsed out
 * of its content. convert maps the row's item type back to a TypeMessage and calls the matching
 * setup method, then adds a quoted-reply preview where one applies. Order, payment, book and
 * product rows fetch their data through the host: they mark the message isLoading and call
 * orderListener or productsListener with the adapter position, and the host answers through
 * setOrderInfo or setProductsInfo, which store the result and redraw that row. Audio rows share
 * the injected AudioMediaRecord, whose messagePosition names the row that owns the player, and a
 * runnable posted on handler moves the seek bar. Selection background, send-status colouring and
 * taps that open detail screens are applied on top of each row.
 */
package com.enterprise.bizq.mvp.chat_new.adapter

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.bus.RxBus
import com.enterprise.bizq.mvp.cart.VBookCartActivity
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.bean.ESendStatus
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.AudioMediaRecord
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.chat_new.VMapActivity
import com.enterprise.bizq.mvp.chat_new.model.ContactMessageModel
import com.enterprise.bizq.mvp.chat_new.model.ShipmentMessageContentModel
import com.enterprise.bizq.mvp.contact.VSelectContactsActivity
import com.enterprise.bizq.mvp.contact.model.FriendModel
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.mvp.order.LockStatus
import com.enterprise.bizq.mvp.order.VDetailOrderActivity
import com.enterprise.bizq.mvp.order.VPreviewOrderActivity
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.order.model.PaymentStatus
import com.enterprise.bizq.mvp.order_history.model.StatusOrder
import com.enterprise.bizq.mvp.pay.VPayActivity
import com.enterprise.bizq.mvp.product_user.product_detail.VProductDetailActivity
import com.enterprise.bizq.mvp.product_user.product_detail_retailer.VProductRetailerDetailActivity
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.mvp.shipment.shipment_process.VShipmentDetailActivity
import com.enterprise.bizq.mvp.shipment.shipment_return.VReturnDetailActivity
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.tools.isExpired
import com.enterprise.bizq.tools.loadCircleUrl
import com.enterprise.bizq.tools.loadCornersImg
import com.enterprise.bizq.tools.loadDrawable
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.loadUserHeadImg
import com.enterprise.bizq.tools.millisToTimeFormatOrEmpty
import com.enterprise.bizq.tools.toDateOrEmpty
import com.enterprise.bizq.tools.toMoney
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type
import java.util.ArrayList
import kotlin.math.roundToInt

/**
 * Adapter for paint list data to Ui
 *
 * Binds image and audio messages from both sides of a conversation. One AudioMediaRecord is shared
 * by all rows, so only one message plays at a time, and its row is tracked by messagePosition.
 * Binds chat messages of several item types, sent by either side. Rows for the other side also
 * load that user's avatar, and rows for this user also show a send status.
 * Binds each chat message type to its row. colorSelected must be a string Color.parseColor
 * accepts, such as "#RRGGBB", or binding a row throws; colorUnselect is already a color int.
 * Binds chat messages, including shipment, return and out-of-stock rows, to their views.
 * Chat list adapter that picks a row layout per message item type, and also acts as a SeekBar
 * change listener.
 */
@SuppressLint("NotifyDataSetChanged")
@TargetApi(Build.VERSION_CODES.M)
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

    // Background of a row whose message isSelected, used together with colorUnselect. All rows set
    // their root background from this pair except header, system, contact and undefined rows,
    // which leave the layout's own background in place.
    private val colorSelected = "#EDEDED"
    private val colorUnselect = Color.WHITE

    // Built with the no-argument constructor, so it posts to the looper of the thread that creates
    // the adapter. The seek-bar updaters of audio rows are posted and removed here.
    private var handler = Handler()
    // Holds the seek-bar updater created by the last play tap. Each updater tick reposts whatever
    // this field holds at that moment, not itself, so setting the field to null ends the cycle on
    // the next tick. The completion callback of the shared player removes the current value from
    // handler.
    var runnable: Runnable? = null
    // Milliseconds between seek-bar updater ticks; the first post after a tap also waits this
    // long. With 100, the bar is refreshed about ten times a second.
    var delay: Int = 100
    // Only getReceiverContact reads this. When it is null or empty, the shipment, return and
    // out-of-stock detail screens get a null receiver extra.
    var friendId: String? = null
    // Decides what a tap on a product in a product row opens: true opens the retailer product
    // detail, false posts the list on RxBus and opens the product detail, and null makes the tap
    // do nothing.
    var isRetailerShop: Boolean? = null
    private var playListener: ((position: String, isFriendMessage:Boolean, duration: Int) -> Unit)? =
            null
    // Called with the message content and the adapter position when an order-backed row has no
    // order data yet. The message stays isLoading until setOrderInfo is called for that position,
    // so the row does not ask again while the request is open.
    private var orderListener: ((deliveryId: String, status: Int) -> Unit)? = null
    // Called by checkLoadProduct with the product ids taken from the message content and the
    // adapter position; setProductsInfo is the matching answer that clears isLoading.
    private var productsListener:((products:List<String>, status:Int) -> Unit)? = null

    // Called when the user accepts the collect dialog of a friend coupon, with the coupon id
    // (empty when the id is null) and the holder's layout position at tap time.
    private var onCollectCoupon : ((couponTemplateId:String,position:Int) -> Unit)? = null
    private var onCollectVoucher : ((couponTemplateId:String, couponItemId:String, position:Int) -> Unit)? = null
    // Called by setupVoucherFriendClick with the voucher id, or an empty string when the id is
    // null, only when neither the use date nor the collect date has expired.
    private var onVoucherClickListener : ((coupuonItemId:String) -> Unit)? = null

  private var onPhoneCallListener: ((String) -> Unit)? = null
  private var onReloadAudioListener: (() -> Unit)? = null
  private var onPlayAudioListener: ((String) -> Unit)? = null
  private var onSeekbarListener: ((Int) -> Unit)? = null
  private var onCopyListener: ((MessageEntity) -> Unit)? = null
  private var onDeleteListener: ((MessageEntity) -> Unit)? = null
  private var onReplyListener: ((MessageEntity) -> Unit)? = null
  private var onReTransListener: ((MessageEntity, Int) -> Unit)? = null
  private var onSelectListener: ((MessageEntity, Int) -> Unit)? = null
  private var onForwardListener: ((MessageEntity) -> Unit)? = null
  private var onAgentAudioClickListener: ((MessageEntity, Int) -> Unit)? = null
  private var onDownloadClickListener: ((MessageEntity) -> Unit)? = null
  private var onBuyVoucherClickListener: ((String) -> Unit)? = null

    // Registers one layout per item type id. Each message kind has a friend id and an own id taken
    // from TypeMessage(...).position. convert turns the row's item type back into a TypeMessage
    // with getType, so the setup method chosen there must match the layout registered here for the
    // same id.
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

        // Return and out-of-stock messages reuse the shipment layouts. Because of this,
        // setupReturn*, setupOutStock* and setupShipment* look up the same view ids.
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
        // The header kind has a single layout and no side, so it is registered once.
        addItemType(TypeMessage.HEADER.position, R.layout.item_message_header)

    }

    // Adapter position of the row marked selected by setSelected, or -1 when none is. Only one
    // position is tracked: setUnSelect clears the row stored here and resets the value to -1.
    var positionSelected = -1

    // Called by the base adapter each time a holder is bound, including when a recycled holder is
    // rebound after notifyItemChanged. Each setup method therefore has to overwrite whatever the
    // previous message left in the shared views.
    override fun convert(helper: BaseViewHolder, item: MessageEntity?) {

        item?.let { item ->
            val type = TypeMessage.getType(helper.itemViewType)
            when (type) {
                is TypeMessage.TEXT -> {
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
                // HEADER is matched by equality rather than with is, because it is a single value
                // of TypeMessage and not a class with a side flag.
                TypeMessage.HEADER ->{
                    setupHeader(helper, item)
                }
                is TypeMessage.UNDEFINE -> {
                    setupUndefine(helper)
                }
            }

            // Undefined, system and header rows never reach setupReply, so their layouts are never
            // asked for replyLayout. Every other kind runs it on each bind, which also clears a
            // preview left by the previous message in a recycled holder.
            if (type !is TypeMessage.UNDEFINE && type !is TypeMessage.SYSTEM && type !is TypeMessage.HEADER){
                // Both reference fields must be present. A message with a reference type but no
                // reference content shows no preview, and one with content but no type shows none
                // either.
                val hasReply = item.referenceMessageContent != null && item.referenceMessageType != null
                setupReply(helper, item, hasReply)
            }

        } ?: setupUndefine(helper) // a missing item is shown as undefined

    }

    // Header rows show only the header text: no date, selection background, status or reply.
    private fun setupHeader(helper: BaseViewHolder, message: MessageEntity) {
        val tvHeader: TextView = helper.getView(R.id.tv_header)
        tvHeader.text = message.header
    }

    // Own system rows show the content, colour the date by send status and toggle the spinner.
    // They set no selection background and no click listener.
    private fun setupSystemMe(helper: BaseViewHolder, message: MessageEntity) {
        val tvContent: TextView = helper.getView(R.id.tv_content)
        val tvDate: TextView = helper.getView(R.id.tv_date)
        val ivLoading: ProgressBar = helper.getView(R.id.iv_loading)
        tvContent.text = message.content
        handlerColorStatus(message.status ?: "", tvDate, ivLoading)
        tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()
    }

    // Friend system rows show the content, the friend's avatar and the time, with no send status.
    private fun setupSystemFriend(helper: BaseViewHolder, message: MessageEntity) {
        val ivAvatar: ImageView = helper.getView(R.id.iv_avatar)
        val tvContent: TextView = helper.getView(R.id.tv_content)
        val tvDate: TextView = helper.getView(R.id.tv_date)
        tvContent.text = message.content
        loadFriendImg(ivAvatar)
        tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()
    }

    // Plain text from the friend: selection background, avatar from loadFriendImg, content and
    // formatted time.
    private fun setupTextFriend(helper: BaseViewHolder, message: MessageEntity) {
        val root: RelativeLayout = helper.getView(R.id.root)
        val ivAvatar: ImageView = helper.getView(R.id.iv_avatar)
        val tvContent: TextView = helper.getView(R.id.tv_content)
        val tvDate: TextView = helper.getView(R.id.tv_date)
        // colorSelected is parsed again on every bind of a selected row; colorUnselect is already
        // an int and is used as it is.
        root.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)
        tvContent.text = message.content
        loadFriendImg(ivAvatar)
        tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()
    }

    // Own text rows add the send status: handlerColorStatus sets the spinner visibility and the
    // date colour before the time text is written.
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


    // Friend image rows treat the content as the image URL, cropped to fill the view. A tap opens
    // it in the picture viewer.
    private fun setupImageFriend(helper: BaseViewHolder, message: MessageEntity) {
        val root = helper.getView<RelativeLayout>(R.id.root)
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val ivContent = helper.getView<ImageView>(R.id.iv_content)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        root.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)
        loadFriendImg(ivAvatar)
        ivContent.loadUrl(message.content, scaleType = ImageView.ScaleType.CENTER_CROP)
        tvDate.text = millisToTimeFormatOrEmpty(message.timestamp)
        // The listener is attached only when there is a URL to show, so an empty content gets no
        // viewer from this bind.
        if (!message.content.isNullOrEmpty()) ivContent.setOnClickListener {
            // mContext must be a FragmentActivity, because the viewer is shown through its
            // supportFragmentManager. The content is wrapped in a one-item list.
            AlertUtil.showPictures((mContext as FragmentActivity).supportFragmentManager, listOf(message.content
                    ?: ""))

        }
    }

    // Own image rows work like the friend version, without the avatar and with the send status on
    // the date and spinner.
    private fun setupImageMe(helper: BaseViewHolder, message: MessageEntity) {
        val root = helper.getView<RelativeLayout>(R.id.root)
        val ivContent = helper.getView<ImageView>(R.id.iv_content)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val ivLoading = helper.getView<ProgressBar>(R.id.iv_loading)
        root.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)
        ivContent.loadUrl(message.content, scaleType = ImageView.ScaleType.CENTER_CROP)
        handlerColorStatus(message.status ?: "", tvDate, ivLoading)
        tvDate.text = millisToTimeFormatOrEmpty(message.timestamp)
        if (!message.content.isNullOrEmpty()) ivContent.setOnClickListener {
            AlertUtil.showPictures((mContext as FragmentActivity).supportFragmentManager, listOf(message.content
                    ?: ""))

        }

    }

    // Friend audio row. One AudioMediaRecord serves the whole list. Its messagePosition tells
    // which row currently owns playback, each message's isPLaying flag drives the play or pause
    // icon, and a handler-posted runnable copies the player position into this row's seek bar.
    private fun setupAudioFriend(helper: BaseViewHolder, message: MessageEntity) {
        val root = helper.getView<RelativeLayout>(R.id.root)
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val ivPlayPause = helper.getView<ImageView>(R.id.playButton)
        val seekbarMediaPlayer = helper.getView<SeekBar>(R.id.seekbar_audio)
        val tvDuration = helper.getView<TextView>(R.id.tv_duration)
        root.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)
        loadFriendImg(ivAvatar)
        changePlayingImage(ivPlayPause, message.isPLaying)
        // The duration label is built from recorderTime with an "s" suffix.
        tvDuration.text = message.recorderTime.toMoneyOrZero("s")
        seekbarMediaPlayer.progress = 0
        // Bar range is the recording length rounded to whole seconds, for example 12.6 gives 13.
        // This matches the updater, which sets progress to currentPosition / 1000.
        seekbarMediaPlayer.max = (message.recorderTime ?: 0.0).roundToInt()




        // Every audio bind registers this callback on the shared player again, capturing this
        // row's seek bar. The callback value passed in is used as the adapter position of the row
        // to mark stopped.
        audioMediaRecord.setOnCompleteAudio {
            val currentRunnable = runnable
            // Nothing is done when no updater has been created yet, that is, when no play tap has
            // happened since the adapter was built.
            if (currentRunnable != null) {
                stopPlaying(it)
                handler.removeCallbacks(currentRunnable)
                seekbarMediaPlayer.setOnSeekBarChangeListener(null)
                // -1 means no row owns the player. The next tap on any audio row then takes the
                // branch that starts new playback.
                audioMediaRecord.messagePosition = -1
            }
        }


        ivPlayPause.setOnClickListener {
            // The flag is flipped before the icon is redrawn, so the icon always shows the state
            // the tap just switched to.
            message.isPLaying = !message.isPLaying
            changePlayingImage(ivPlayPause, message.isPLaying)
            // The adapter itself becomes the bar's listener only once playback is touched, so
            // drags on this bar reach onProgressChanged and seek the shared player.
            seekbarMediaPlayer.setOnSeekBarChangeListener(this)

            // The same row tapped again keeps its source: resume when the flag turned true, pause
            // when it turned false. For example, with row 5 playing, a tap on row 5 sets the flag
            // to false and pauses.
            if (audioMediaRecord.messagePosition == helper.layoutPosition) {
                if (message.isPLaying) audioMediaRecord.restartAudio() else audioMediaRecord.pauseAudio()
            } else {
                // Another row is tapped, so its content is loaded as the source. The old owner is
                // marked stopped and redrawn before messagePosition is overwritten; the reverse
                // order would make stopPlaying hit the new row.
                audioMediaRecord.playAudio(message.content ?: "")
                if (audioMediaRecord.messagePosition != -1) stopPlaying(audioMediaRecord.messagePosition)
                audioMediaRecord.messagePosition = helper.layoutPosition
            }

            /**
             * setup seekbar
             */
            runnable = Runnable {
                // Reposts itself every delay ms while the runnable field holds a value, the
                // message is playing and the screen is not finishing. Progress is in whole
                // seconds: a currentPosition of 2500 ms gives 2.
                runnable?.takeIf { message.isPLaying && (mContext as? Activity)?.isFinishing != true }?.let { runnable ->
                    handler.postDelayed(runnable, delay.toLong())
                    seekbarMediaPlayer.progress = audioMediaRecord.currentPosition / 1000
                }
            }.also { runnable -> handler.postDelayed(runnable, delay.toLong()) }
        }


        // The time text is written last, after the play controls are wired.
        tvDate.text = millisToTimeFormatOrEmpty(message.timestamp)
    }

    // Own audio row. It uses the same shared-player flow as the friend row, without the avatar and
    // with the send status on the date.
    private fun setupAudioMe(helper: BaseViewHolder, message: MessageEntity) {
        val root = helper.getView<RelativeLayout>(R.id.root)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val ivLoading = helper.getView<ProgressBar>(R.id.iv_loading)
        val ivPlayPause = helper.getView<ImageView>(R.id.playButton)
        val seekbarMediaPlayer = helper.getView<SeekBar>(R.id.seekbar_audio)
        val tvDuration = helper.getView<TextView>(R.id.tv_duration)
        root.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)
        changePlayingImage(ivPlayPause, message.isPLaying)
        tvDuration.text = message.recorderTime.toMoneyOrZero("s")
        seekbarMediaPlayer.progress = 0
        seekbarMediaPlayer.max = (message.recorderTime ?: 0.0).roundToInt()
        // Same completion handling as the friend row. Whichever audio row was bound last supplies
        // the seek bar that this callback detaches.
        audioMediaRecord.setOnCompleteAudio {
            val currentRunnable = runnable
            if (currentRunnable != null) {
                stopPlaying(it)
                handler.removeCallbacks(currentRunnable)
                seekbarMediaPlayer.setOnSeekBarChangeListener(null)
                audioMediaRecord.messagePosition = -1
            }
        }

        // Tapping toggles isPLaying, hands the bar to the adapter's seek handling, then either
        // resumes or pauses the owning row or starts this message and takes ownership.
        ivPlayPause.setOnClickListener {
            message.isPLaying = !message.isPLaying
            changePlayingImage(ivPlayPause, message.isPLaying)
            seekbarMediaPlayer.setOnSeekBarChangeListener(this)

            if (audioMediaRecord.messagePosition == helper.layoutPosition) {
                if (message.isPLaying) audioMediaRecord.restartAudio() else audioMediaRecord.pauseAudio()
            } else {
                audioMediaRecord.playAudio(message.content ?: "")
                if (audioMediaRecord.messagePosition != -1) stopPlaying(audioMediaRecord.messagePosition)
                audioMediaRecord.messagePosition = helper.layoutPosition
            }

            /**
             * setup seekbar
             */
            runnable = Runnable {
                // The updater keeps reposting only while this message is marked playing and the
                // Activity is not finishing. Progress is in whole seconds, so 2500 ms sets the bar
                // to 2.
                runnable?.takeIf { message.isPLaying && (mContext as? Activity)?.isFinishing != true }?.let { runnable ->
                    handler.postDelayed(runnable, delay.toLong())
                    seekbarMediaPlayer.progress = audioMediaRecord.currentPosition / 1000
                }
            }.also { runnable -> handler.postDelayed(runnable, delay.toLong()) }

        }


        // Status styling runs before the time text is set, so the date colour reflects the send
        // state.
        handlerColorStatus(message.status ?: "", tvDate, ivLoading)
        tvDate.text = millisToTimeFormatOrEmpty(message.timestamp)
    }

    // Both icons are local drawables loaded through Glide into the same view, so a later load for
    // the same view replaces an earlier one.
    private fun changePlayingImage(imageView: ImageView, isPlaying: Boolean) {
        Glide.with(mContext).load(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play).into(imageView)
    }


    // Friend order row. The order is fetched once through checkLoadOrder and drawn once
    // setOrderInfo has filled contentOrder. The lock status of an unconfirmed order decides the
    // confirm button's text, and that text in turn decides whether tapping the button does
    // anything.
    private fun setupOrderFriend(helper: BaseViewHolder, item: MessageEntity) {
        val position = helper.layoutPosition
        val rootV = helper.getView<RelativeLayout>(R.id.root)
        val rlLogisticV = helper.getView<RelativeLayout>(R.id.rl_logistic)
        val btnConfirmV = helper.getView<Button>(R.id.btn_confirm)
        val ivAvatarV = helper.getView<ImageView>(R.id.iv_avatar)
        val tvOrderIdV = helper.getView<TextView>(R.id.tv_order_id)
        val rcvImagesV = helper.getView<RecyclerView>(R.id.rcvImages)
        val tvTotalV = helper.getView<TextView>(R.id.tvTotal)
        val tvTotalQtyV = helper.getView<TextView>(R.id.tv_total_qty)
        val tvRemarkV = helper.getView<TextView>(R.id.tv_remark)
        val tvCheckInfoV = helper.getView<TextView>(R.id.tv_check_info)
        val tvStatusV = helper.getView<TextView>(R.id.tv_status)
        val viewClickV = helper.getView<View>(R.id.view_click)
        val tvDateV = helper.getView<TextView>(R.id.tv_date)
        rootV.setBackgroundColor(if (item.isSelected) Color.parseColor(colorSelected) else colorUnselect)
        // This can start a fetch. The text fields below stay as the previous bind left them until
        // contentOrder arrives and the row is redrawn.
        checkLoadOrder(item, position)
        loadFriendImg(ivAvatarV)
        // When the order has not arrived yet, only the background, avatar and time are set for
        // this message.
        val order = item.contentOrder
        if (order != null) {
            tvOrderIdV.text = mContext.getString(R.string.order_number, order.orderNumber ?: "")
            tvTotalV.text = order.amountToShow
            // Quantity label: a null totalCount shows as "0 PCS".
            tvTotalQtyV.text = "${order.totalCount ?: 0} PCS"
            tvRemarkV.text = order.remark ?: ""
            tvCheckInfoV.text = ""
            tvStatusV.text = order.getStatus(mContext)

            // Only an explicit true clears the warning. Both false and null show the disabled text
            // in red.
            if (order.isActive == true) {
                tvCheckInfoV.text = ""
                tvCheckInfoV.setTextColor(
                    mContext.resources.getColor(
                        R.color.text_dark,
                        null
                    )
                )
            } else {
                tvCheckInfoV.text = mContext.getString(R.string.disabled)
                tvCheckInfoV.setTextColor(
                    mContext.resources.getColor(
                        R.color.red,
                        null
                    )
                )
            }

            // A new photo adapter is created and attached on every bind, so no image list from a
            // recycled holder survives.
            val imagesChatInOrderAdapter = ChatPhotoAdapter(3, true)
            rcvImagesV.adapter = imagesChatInOrderAdapter
            val products = order.orderDetails
            if (products!=null&&products.isNotEmpty()){
                val images = arrayListOf<String>()
                products.forEach {
                    // Only the first picture of each product is used, and products without
                    // pictures are skipped. Three products where the middle one has no pictures
                    // give two thumbnails.
                    if (!it.productPictures.isNullOrEmpty()) images += it.productPictures!![0]
                }
                imagesChatInOrderAdapter.setNewData(images)
            }else{
                imagesChatInOrderAdapter.setNewData(arrayListOf())
            }

            // An unconfirmed order shows the confirm button in place of the logistics block; any
            // other status does the opposite.
            if (order.status == StatusOrder.unconfirmed) {
                rlLogisticV.visibility = View.GONE
                btnConfirmV.visibility = View.VISIBLE

                val sellerId = order.sellerHandler?.id
                val sellerStatus = order.lockStatus
                // The same lock state reads in opposite ways for the two sides. lockedByBuyer
                // shows "pending" to the seller and "enter" to the buyer, lockedBySeller and
                // unlock show "enter" to the seller and "pending" to the buyer, and any other
                // value leaves the button blank.
                if (sellerId == AccountUtil.accountId) {
                    btnConfirmV.text = when (sellerStatus) {
                        LockStatus.lockedByBuyer.name -> mContext.getString(R.string.btn_pending_confirm)
                        LockStatus.lockedBySeller.name, LockStatus.unlock.name -> mContext.getString(
                            R.string.btn_enter_confirm)
                        else -> ""
                    }
                } else {
                    btnConfirmV.text = when (sellerStatus) {
                        LockStatus.lockedByBuyer.name -> mContext.getString(R.string.btn_enter_confirm)
                        LockStatus.lockedBySeller.name, LockStatus.unlock.name -> mContext.getString(
                            R.string.btn_pending_confirm)
                        else -> ""
                    }
                }
                // The listener compares the button's current text with the "enter confirm" string,
                // so a "pending" or blank button ignores taps.
                btnConfirmV.setOnClickListener {
                    // only the "enter confirm" state opens the order detail
                    if (btnConfirmV.text == mContext.getString(R.string.btn_enter_confirm)) {
                        val intent = Intent(mContext, VDetailOrderActivity::class.java)
                            .apply {
                                this.putExtra("INTENT_IS_INIT_BY_CHAT", true)
                                // The message content is passed on as the order detail reference,
                                // together with the conversation id.
                                this.putExtra("INTENT_ORDER_DETAIL", item.content)
                                this.putExtra(
                                    "INTENT_ORDER_DETAIL_CONVERSATION_ID",
                                    item.conversationId)
                            }
                        (mContext as Activity).startActivityForResult(intent, VConversationChatActivity.REQUEST_ORDER)
                    }
                }
            } else {
                // Orders past the unconfirmed status show logistics and hide the button.
                rlLogisticV.visibility = View.VISIBLE
                btnConfirmV.visibility = View.GONE
            }
            // The overlay opens the order detail whatever the lock state is, and it is started for
            // a result with REQUEST_ORDER.
            viewClickV.setOnClickListener {
                val intent = Intent(mContext, VDetailOrderActivity::class.java)
                    .apply {
                        this.putExtra("INTENT_IS_INIT_BY_CHAT", true)
                        this.putExtra("INTENT_ORDER_DETAIL", item.content)
                        this.putExtra("INTENT_ORDER_DETAIL_CONVERSATION_ID", item.conversationId)
                    }
                (mContext as Activity).startActivityForResult(intent, VConversationChatActivity.REQUEST_ORDER)
            }
        }
        // The time is set even when no order has arrived.
        tvDateV.text = item.timestamp.millisToTimeFormatOrEmpty()
    }

    // Own order row. It does its own loading check instead of calling checkLoadOrder, and it also
    // shows the send status.
    private fun setupOrderMe(helper: BaseViewHolder, item: MessageEntity) {
        val position = helper.layoutPosition
        val rootV = helper.getView<RelativeLayout>(R.id.root)
        val rlLogisticV = helper.getView<RelativeLayout>(R.id.rl_logistic)
        val btnConfirmV = helper.getView<Button>(R.id.btn_confirm)
        val tvOrderIdV = helper.getView<TextView>(R.id.tv_order_id)
        val rcvImagesV = helper.getView<RecyclerView>(R.id.rcvImages)
        val tvTotalV = helper.getView<TextView>(R.id.tvTotal)
        val tvTotalQtyV = helper.getView<TextView>(R.id.tv_total_qty)
        val tvRemarkV = helper.getView<TextView>(R.id.tv_remark)
        val tvCheckInfoV = helper.getView<TextView>(R.id.tv_check_info)
        val tvStatusV = helper.getView<TextView>(R.id.tv_status)
        val ivLoadingV = helper.getView<ProgressBar>(R.id.iv_loading)
        val tvDateV = helper.getView<TextView>(R.id.tv_date)
        val viewClickV = helper.getView<View>(R.id.view_click)
        rootV.setBackgroundColor(if (item.isSelected) Color.parseColor(colorSelected) else colorUnselect)

        // the order is still being fetched
        if (item.isLoading) {
            // Returning here skips every text, the status and the time, so while the fetch runs
            // only the background reflects this message.
            return
        }
        // Same rule as checkLoadOrder: a selected row or a row that already has its order never
        // asks again.
        if (!item.isSelected && !item.isContentOrderShow) {
            item.isLoading = true
            orderListener?.invoke(item.content ?: "", position)
        }

        val order = item.contentOrder
        if (order != null) {
            tvOrderIdV.text = mContext.getString(R.string.order_number, (order.orderNumber ?: ""))
            tvTotalV.text = order.amountToShow
            tvTotalQtyV.text = "${order.totalCount ?: 0} PCS"
            tvRemarkV.text = order.remark ?: ""

            tvCheckInfoV.text = ""
            // Only an explicit false shows the disabled text here; null leaves the field blank.
            // The friend row treats null as disabled.
            if (order.isActive == false) {
                tvCheckInfoV.text = mContext.getString(R.string.disabled)
                tvCheckInfoV.setTextColor(
                    mContext.resources.getColor(
                        R.color.red,
                        null
                    )
                )
            }
            tvStatusV.text = order.getStatus(mContext)

            val imagesChatInOrderAdapter = ChatPhotoAdapter(3, false)
            rcvImagesV.adapter = imagesChatInOrderAdapter

            val products = order.orderDetails
            // Thumbnails are built only when the first product has pictures. With products [no
            // pictures, pictures], the list ends up empty even though the second product has one.
            if (products!=null && products.isNotEmpty() && !products.first().productPictures.isNullOrEmpty()){
                val images = arrayListOf<String>()
                products.forEach {
                    if (!it.productPictures.isNullOrEmpty()) images += it.productPictures!![0]
                }
                imagesChatInOrderAdapter.setNewData(images)
            }else{
                imagesChatInOrderAdapter.setNewData(arrayListOf())
            }


            if (order.status == StatusOrder.unconfirmed) {
                rlLogisticV.visibility = View.GONE
                btnConfirmV.visibility = View.VISIBLE

                val sellerId = order.sellerHandler?.id
                val sellerStatus = order.lockStatus
                // The seller id is compared with the signed-in account to pick the button text.
                if (sellerId == AccountUtil.accountId) {// current account handles the order as seller
                    btnConfirmV.text = when (sellerStatus) {
                        LockStatus.lockedByBuyer.name -> mContext.getString(R.string.btn_pending_confirm)
                        LockStatus.lockedBySeller.name, LockStatus.unlock.name -> mContext.getString(
                            R.string.btn_enter_confirm)
                        else -> ""
                    }
                } else {
                    btnConfirmV.text = when (sellerStatus) {
                        LockStatus.lockedByBuyer.name -> mContext.getString(R.string.btn_enter_confirm)
                        LockStatus.lockedBySeller.name, LockStatus.unlock.name -> mContext.getString(
                            R.string.btn_pending_confirm)
                        else -> ""
                    }
                }
                // As in the friend row, only the "enter confirm" text makes the tap open the
                // detail.
                btnConfirmV.setOnClickListener {
                    // only the "enter confirm" state opens the order detail
                    if (btnConfirmV.text == mContext.getString(R.string.btn_enter_confirm)) {
                        val intent = Intent(mContext, VDetailOrderActivity::class.java)
                            .apply {
                                this.putExtra("INTENT_IS_INIT_BY_CHAT", true)
                                this.putExtra("INTENT_ORDER_DETAIL", item.content)
                                this.putExtra(
                                    "INTENT_ORDER_DETAIL_CONVERSATION_ID",
                                    item.conversationId)
                            }
                        (mContext as Activity).startActivityForResult(intent, VConversationChatActivity.REQUEST_ORDER)
                    }
                }
            } else {
                rlLogisticV.visibility = View.VISIBLE
                btnConfirmV.visibility = View.GONE
            }
            // The overlay always opens the order detail for a result.
            viewClickV.setOnClickListener {
                val intent = Intent(mContext, VDetailOrderActivity::class.java)
                    .apply {
                        this.putExtra("INTENT_IS_INIT_BY_CHAT", true)
                        this.putExtra("INTENT_ORDER_DETAIL", item.content)
                        this.putExtra("INTENT_ORDER_DETAIL_CONVERSATION_ID", item.conversationId)
                    }
                (mContext as Activity).startActivityForResult(intent, VConversationChatActivity.REQUEST_ORDER)
            }
        }
        // A null status is passed on as an empty string, which matches none of the statuses
        // handlerColorStatus knows.
        val status = item.status ?: ""
        handlerColorStatus(status, tvDateV, ivLoadingV)
        tvDateV.text = item.timestamp.millisToTimeFormatOrEmpty()
    }


    /**
     * setup layout message friend type promotion
     */
    private fun setupCouponFriend(helper: BaseViewHolder, message: MessageEntity) {
        // Friend coupon row. The content JSON is parsed into a CouponModel and kept on the message
        // as contentCoupon. The use and collect dates choose the artwork and what a tap does.
        val rootLayout = helper.getView<RelativeLayout>(R.id.root)
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val tvTime = helper.getView<TextView>(R.id.tv_date)
        val ivBackground = helper.getView<ImageView>(R.id.ivBackground)
        val tvShopName = helper.getView<TextView>(R.id.tv_name)
        val tvRemark = helper.getView<TextView>(R.id.tv_remark)
        val tvUseDate = helper.getView<TextView>(R.id.tv_limit_time)
        val tvValue = helper.getView<TextView>(R.id.tv_value)
        val tvTypeValue = helper.getView<TextView>(R.id.tv_type_value)
        val tvInvalid = helper.getView<TextView>(R.id.tv_invalid)

        val colorSelecting = if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect
        rootLayout.setBackgroundColor(colorSelecting)

        loadFriendImg(ivAvatar)
        tvTime.text = message.timestamp.millisToTimeFormatOrEmpty()

        // Without content, only the background, avatar and time are set for this message.
        val contentJson = message.content ?: return
        val couponType = object : TypeToken<CouponModel>() {}.type
        // Gson throws on content that is not valid JSON, and the exception leaves convert.
        val couponFriend: CouponModel = Gson().fromJson(contentJson, couponType)
        message.contentCoupon = couponFriend

        // check whether the coupon can no longer be used
        val isExpired = couponFriend.useExpiredDate.isExpired()
        // isExpired gives three states. true greys the artwork and values, false uses the active
        // look, and null loads a default drawable and leaves the text colours as they were.
        when (isExpired) {
            true -> {
                ivBackground.setImageResource(R.drawable.bg_img_gray_coupon)
                tvValue.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_gray_coupon, null))
                tvTypeValue.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_gray_coupon, null))
            }
            false -> {
                ivBackground.setImageResource(R.drawable.ic_coupon_2)
                tvValue.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_coupon_use, null))
                tvTypeValue.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_coupon_use, null))
            }
            null -> ivBackground.loadDrawable()
        }

        tvShopName.text = couponFriend.shop?.name
        // Remark, a line break, then the collect-by date. A null remark contributes nothing before
        // the break.
        tvRemark.text = couponFriend.remark.orEmpty() + "\n" + mContext.getString(R.string.coupon_collect_before) + ": " + couponFriend.collectExpiredDate.toDateOrEmpty()
        tvUseDate.text = mContext.getString(R.string.time_limit_date) + ": " + couponFriend.useExpiredDate.toDateOrEmpty()

        // A positive deduction wins and is shown in euros. Otherwise a positive discount is shown
        // as a percentage, and with neither the "invalid" label appears. For example, deduction
        // 5.0 with discount 10.0 shows 5 €.
        when {
            couponFriend.deductionValue != null && couponFriend.deductionValue!! > 0.0 -> {
                tvInvalid.visibility = View.GONE
                tvValue.text = couponFriend.deductionValue.toMoneyOrZero("")
                tvTypeValue.text = "€"
            }
            couponFriend.discountValue != null && couponFriend.discountValue!! > 0.0 -> {
                tvInvalid.visibility = View.GONE
                tvValue.text = couponFriend.discountValue.toMoneyOrZero("")
                tvTypeValue.text = "%"
            }
            else -> tvInvalid.visibility = View.VISIBLE
        }

        // Taps are checked in order: an expired use date shows a message; otherwise a collect date
        // that is not expired (false or null) asks to collect; only a collect date that is expired
        // (true) shows "unavailable".
        helper.itemView.setOnClickListener {
            if (isExpired == true) {
                val message = mContext.getString(R.string.coupon_expired)
                AlertUtil.showMessage(mContext, message)
            } else if (couponFriend.collectExpiredDate.isExpired() != true) {
                val dialog = AlertDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.alert_title_coupon))
                    .setMessage(mContext.getString(R.string.ask_wanna_add_coupon_wallet, couponFriend.getDiscountValueText(), couponFriend.discountValueType, couponFriend.remark))
                    .setPositiveButton(mContext.getString(R.string.btn_accept)) { _, _ ->
                        onCollectCoupon?.invoke(couponFriend.id.orEmpty(), helper.layoutPosition)
                    }
                    .setNegativeButton(mContext.getString(R.string.btn_cancel)) { dialogInterface, _ ->
                        dialogInterface?.dismiss()
                    }
                dialog.show()
            } else {
                val message = mContext.getString(R.string.coupon_already_unavailable)
                AlertUtil.showMessage(mContext, message)
            }
        }
    }

    /**
     * setup layout message type promotion for me
     */
    private fun setupCouponMe(helper: BaseViewHolder, message: MessageEntity) {
        // Own coupon row. It parses and styles the coupon like the friend row but sets no tap
        // action, and it shows the send status.
        val rootLayout = helper.getView<RelativeLayout>(R.id.root)
        val tvTime = helper.getView<TextView>(R.id.tv_date)
        val ivLoading = helper.getView<ProgressBar>(R.id.iv_loading)
        val ivBackground = helper.getView<ImageView>(R.id.ivBackground)
        val tvShopName = helper.getView<TextView>(R.id.tv_name)
        val tvRemark = helper.getView<TextView>(R.id.tv_remark)
        val tvUseDate = helper.getView<TextView>(R.id.tv_limit_time)
        val tvValue = helper.getView<TextView>(R.id.tv_value)
        val tvTypeValue = helper.getView<TextView>(R.id.tv_type_value)
        val tvInvalid = helper.getView<TextView>(R.id.tv_invalid)

        val colorSelecting = if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect
        rootLayout.setBackgroundColor(colorSelecting)

        handlerColorStatus(message.status.orEmpty(), tvTime, ivLoading)
        tvTime.text = message.timestamp.millisToTimeFormatOrEmpty()

        // Without content, only the background, status and time are set for this message.
        val contentJson = message.content ?: return
        val couponType = object : TypeToken<CouponModel>() {}.type
        val couponMe: CouponModel = Gson().fromJson(contentJson, couponType)
        message.contentCoupon = couponMe

        // As in the friend row, null from isExpired falls through to the default drawable.
        val isExpired = couponMe.useExpiredDate.isExpired()
        when (isExpired) {
            true -> {
                ivBackground.setImageResource(R.drawable.bg_img_gray_coupon)
                tvValue.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_gray_coupon, null))
                tvTypeValue.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_gray_coupon, null))
            }
            false -> {
                ivBackground.setImageResource(R.drawable.ic_coupon_2)
                tvValue.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_coupon_use, null))
                tvTypeValue.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_coupon_use, null))
            }
            else -> ivBackground.loadDrawable()
        }

        tvShopName.text = couponMe.shop?.name
        tvRemark.text = couponMe.remark.orEmpty() + "\n" + mContext.getString(R.string.coupon_collect_before) + ": " + couponMe.collectExpiredDate.toDateOrEmpty()
        tvUseDate.text = mContext.getString(R.string.time_limit_date) + ": " + couponMe.useExpiredDate.toDateOrEmpty()

        // Same value priority as the friend row: deduction in euros, then discount in percent,
        // then the invalid label.
        when {
            couponMe.deductionValue != null && couponMe.deductionValue!! > 0.0 -> {
                tvInvalid.visibility = View.GONE
                tvValue.text = couponMe.deductionValue.toMoneyOrZero("")
                tvTypeValue.text = "€"
            }
            couponMe.discountValue != null && couponMe.discountValue!! > 0.0 -> {
                tvInvalid.visibility = View.GONE
                tvValue.text = couponMe.discountValue.toMoneyOrZero("")
                tvTypeValue.text = "%"
            }
            else -> tvInvalid.visibility = View.VISIBLE
        }
    }

    /**
     * setup layout message friend type voucher
     */
    private fun setupVoucherFriend(helper: BaseViewHolder, message: MessageEntity) {
        // Friend voucher row. Vouchers only use deductionValue, and taps are resolved in
        // setupVoucherFriendClick.
        val rootLayout = helper.getView<RelativeLayout>(R.id.root)
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val tvTime = helper.getView<TextView>(R.id.tv_date)
        val imageViewBackground = helper.getView<ImageView>(R.id.imageView4)
        val tvShopName = helper.getView<TextView>(R.id.tv_shop)
        val tvRemark = helper.getView<TextView>(R.id.tv_remark)
        val tvUseDate = helper.getView<TextView>(R.id.tv_limit_time)
        val tvValue = helper.getView<TextView>(R.id.tv_value)
        val tvTypeValue = helper.getView<TextView>(R.id.tv_type_value)
        val tvInvalid = helper.getView<TextView>(R.id.tv_invalid)
        val tvNumber = helper.getView<TextView>(R.id.tv_num)

        val colorSelecting = if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect
        rootLayout.setBackgroundColor(colorSelecting)

        loadFriendImg(ivAvatar)
        tvTime.text = message.timestamp.millisToTimeFormatOrEmpty()

        // Without content the row keeps only the background, avatar and time.
        val contentJson = message.content ?: return
        val voucherType = object : TypeToken<CouponModel>() {}.type
        val voucherFriend: CouponModel = Gson().fromJson(contentJson, voucherType)
        message.contentCoupon = voucherFriend

        // check whether the voucher can no longer be used
        val isExpired = voucherFriend.useExpiredDate.isExpired()
        // Artwork only; unlike coupons, the value text colours are not changed here.
        when (isExpired) {
            true -> imageViewBackground.setImageResource(R.drawable.bg_img_gray_voucher)
            false -> imageViewBackground.setImageResource(R.drawable.bg_img_voucher)
            else -> imageViewBackground.loadDrawable()
        }

        tvShopName.text = voucherFriend.shop?.name
        tvRemark.text = voucherFriend.remark.orEmpty()
        tvUseDate.text = voucherFriend.useExpiredDate.toDateOrEmpty()

        // A voucher with no positive deduction shows the invalid label.
        when {
            voucherFriend.deductionValue != null && voucherFriend.deductionValue!! > 0.0 -> {
                tvInvalid.visibility = View.GONE
                tvValue.text = voucherFriend.deductionValue.toMoneyOrZero("")
                tvTypeValue.text = "€"
            }
            else -> tvInvalid.visibility = View.VISIBLE
        }

        tvNumber.text = voucherFriend.number

        // The expiry result from bind time is captured and passed to the click handler; the
        // collect date is checked again at tap time.
        helper.itemView.setOnClickListener {
            setupVoucherFriendClick(isExpired, voucherFriend, this@ConversationAdapter, it)
        }
    }

  // b is the use-date expiry from bind time. true shows "expired", a collect date that has expired
  // (true) shows "unavailable", and otherwise the voucher id goes to onVoucherClickListener.
  private fun setupVoucherFriendClick(b: Boolean?, voucher: CouponModel , adapter: ConversationAdapter , view : View?) {
    if (b == true)
      AlertUtil.showMessage(
          adapter.mContext,
          adapter.mContext.getString(R.string.voucher_expired)
      )
    else if (voucher.collectExpiredDate.isExpired() == true) {
      AlertUtil.showMessage(
          adapter.mContext,
          adapter.mContext.getString(R.string.voucher_already_unavailable)
      )
    } else
      adapter.onVoucherClickListener?.invoke(voucher.id ?: "")
  }

  private fun setupVoucherMe(helper: BaseViewHolder, message: MessageEntity) {
    // Own voucher row. It parses and draws like the friend row and shows the send status; the view
    // stored as ivAvatar is the background image.
    val root = helper.getView<RelativeLayout>(R.id.root)
    val tvDate = helper.getView<TextView>(R.id.tv_date)
    val ivLoading = helper.getView<ProgressBar>(R.id.iv_loading)
    val ivAvatar = helper.getView<ImageView>(R.id.imageView4)
    val tvShop = helper.getView<TextView>(R.id.tv_shop)
    val tvRemark = helper.getView<TextView>(R.id.tv_remark)
    val tvLimitTime = helper.getView<TextView>(R.id.tv_limit_time)
    val tvValue = helper.getView<TextView>(R.id.tv_value)
    val tvTypeValue = helper.getView<TextView>(R.id.tv_type_value)
    val tvInvalid = helper.getView<TextView>(R.id.tv_invalid)
    val tvNum = helper.getView<TextView>(R.id.tv_num)

    root.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)
    handlerColorStatus(message.status ?: "", tvDate, ivLoading)
    tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()

    // With no content, only the background, status and time are set.
    if(message.content != null) {
      val type = object : TypeToken<CouponModel>() {}.type
      val voucher: CouponModel = Gson().fromJson<CouponModel>(message.content, type)
      message.contentCoupon = voucher

      val expired = voucher.useExpiredDate.isExpired()
      if (expired == true) {
        ivAvatar.setImageResource(R.drawable.bg_img_gray_voucher)
      } else if (expired == false) {
        ivAvatar.setImageResource(R.drawable.bg_img_voucher)
      } else ivAvatar.loadDrawable()
      tvShop.text = voucher.shop?.name
      tvRemark.text = voucher.remark ?: ""
      tvLimitTime.text = voucher.useExpiredDate.toDateOrEmpty()
      // The same single rule as the friend voucher: only a positive deduction is shown, in euros.
      if (voucher.deductionValue != null && voucher.deductionValue!! > 0) {
        tvInvalid.isVisible = false
        tvValue.text = voucher.deductionValue.toMoneyOrZero(currency = "")
        tvTypeValue.text = "€"
      } else {
        tvInvalid.isVisible = true
      }
      tvNum.text = voucher.number

      // An empty listener replaces any tap action left on a recycled holder, so tapping one's own
      // voucher does nothing.
      helper.itemView.setOnClickListener {

      }
    }
  }

  private fun setupPaymentOrderFriend(helper: BaseViewHolder, message: MessageEntity) {
    // Friend payment-order row. The order is fetched through checkLoadOrder, and once it arrives
    // the row shows the order number, thumbnails, total, pay status and an overlay that lets the
    // buyer go on to payment.
    val position = helper.layoutPosition
    val root = helper.getView<RelativeLayout>(R.id.root)
    val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
    val tvOrderId = helper.getView<TextView>(R.id.tv_order_id)
    val rcvImages = helper.getView<RecyclerView>(R.id.rcvImages)
    val tvPay = helper.getView<Button>(R.id.tv_pay)
    val tvTotal = helper.getView<TextView>(R.id.tvTotal)
    val tvTotalQty = helper.getView<TextView>(R.id.tv_total_qty)
    val tvPayStatus = helper.getView<TextView>(R.id.tv_pay_status)
    val tvDate = helper.getView<TextView>(R.id.tv_date)
    val viewClick = helper.getView<View>(R.id.view_click)


    root.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)

    checkLoadOrder(message, position)
    loadFriendImg(ivAvatar)


    // Everything below waits for setOrderInfo; until then only the background, avatar and time are
    // set.
    if(message.contentOrder != null) {
      message.contentOrder?.apply {
        val textPrefix = mContext.getString(R.string.content_reply_order)
        val orderId = this?.orderNumber
        tvOrderId.text = "$textPrefix ${orderId ?: ""}"

        val adapter = ChatPhotoAdapter(3, isFriend = true)
        rcvImages.adapter = adapter
        // Each product adds at most its first picture; an order with no details gets an empty list
        // so that old thumbnails are cleared.
        if(!this?.orderDetails.isNullOrEmpty()){
          val listImages = mutableListOf<String>()
          this?.orderDetails?.let {
            for(item in it){
              if(!item.productPictures.isNullOrEmpty()){
                listImages.add(item.productPictures!![0])
              }
            }
          }

          adapter.setNewData(listImages)
        } else {
          adapter.setNewData(mutableListOf())
        }

        // A paid or set-as-paid order shows "completed" and hides the overlay. For any other
        // status, the seller sees "waiting for client" and has no overlay, and others see "pay"
        // with the overlay shown.
        when (this?.payStatus) {
          PaymentStatus.paid, PaymentStatus.setAsPaid -> {
            tvPay.text = mContext.getString(R.string.tv_coompleted_payment)
            viewClick.isVisible=false
          }
          else -> {
            tvPay.text =
              if(this?.sellerHandler?.id == AccountUtil.accountId) mContext.getString(R.string.tv_waiting_client_pay) else mContext.getString(R.string.tv_pay_order)
            viewClick.isVisible=this?.sellerHandler?.id != AccountUtil.accountId

          }
        }

        // The total falls back to 0.0 before toMoney formats it.
        tvTotal.text = (this?.amount ?: 0.0).toMoney()
        tvTotalQty.text = "${this?.totalCount ?: 0} PCS"
        tvPayStatus.text = this.getPayStatus(mContext)

        // The overlay can be visible for an account that is neither seller nor buyer; for that
        // account the tap does nothing, because only the buyer passes this check.
        viewClick.setOnClickListener {
          // Only the buyer of the order can go on to the payment summary
          if (this?.buyerHandler?.id == AccountUtil.accountId) {
            val listProductQuantity = mutableListOf<ProductBean>()
            // Every SKU of every product becomes one ProductBean. Two products with two SKUs and
            // one SKU give three entries.
            this.orderDetails?.forEach { item ->
              item.skus?.forEach {
                listProductQuantity.add(
                    ProductBean(
                        skuId = it.skuId ?: "",
                        quantity = it.quantity ?: 0,
                    )
                )

              }
            }
            // The invoice address is the order address only when that address is flagged as the
            // default invoice; otherwise null is sent.
            goToSummary(
              address = this.address,
              addressInvoice = if(this.address?.isDefaultInvoice==true)this.address else null,
              shopSellerId = this.sellerHandler?.id ?: "",
              shopSellerName = this.sellerHandler?.name ?: "",
              shopSellerLogo = this.sellerHandler?.logo ?: "",
              orderId = this.id ?: "",
              orderAmount = this.amount ?: 0.0,
              orderNumber = orderId ?: "",
              products = listProductQuantity
            )
          }
        }


      }

    }
    // The time is set whether or not the order has arrived.
    tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()
  }

    private fun setupPaymentOrderMe(helper: BaseViewHolder, item: MessageEntity) {
        // Own payment-order row. It checks loading inline like setupOrderMe and adds the send
        // status.
        val position = helper.layoutPosition
        val root = helper.getView<RelativeLayout>(R.id.root)
        val tvOrderId = helper.getView<TextView>(R.id.tv_order_id)
        val rcvImages = helper.getView<RecyclerView>(R.id.rcvImages)
        val tvPay = helper.getView<Button>(R.id.tv_pay)
        val tvTotal = helper.getView<TextView>(R.id.tvTotal)
        val tvTotalQty = helper.getView<TextView>(R.id.tv_total_qty)
        val tvPayStatus = helper.getView<TextView>(R.id.tv_pay_status)
        val pbLoading = helper.getView<ProgressBar>(R.id.iv_loading)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val viewClick = helper.getView<View>(R.id.view_click)

        root.setBackgroundColor(if (item.isSelected) Color.parseColor(colorSelected) else colorUnselect )

        // While the fetch runs the method returns at once, leaving the status and time unset for
        // this bind.
        if (item.isLoading) return
        // Request the order content once when it is not shown yet
        if (!item.isSelected && !item.isContentOrderShow) {
            item.isLoading = true
            orderListener?.invoke(item.content ?: "", position)
        }
        item.contentOrder?.apply {
            tvOrderId.text = "${mContext.getString(R.string.content_reply_order)} ${orderNumber ?: ""}"

            val adapter = ChatPhotoAdapter(3, false)
            rcvImages.adapter = adapter
            // Thumbnails need the first product to have pictures, as in setupOrderMe; otherwise
            // the list is emptied.
            if (orderDetails.isNullOrEmpty() || orderDetails[0].productPictures.isNullOrEmpty()) {
                adapter.setNewData(ArrayList())
            }else{
                val imgs: ArrayList<String> = ArrayList()
                orderDetails.forEach { product ->
                    product.productPictures.run {
                        if (!isNullOrEmpty()) {
                            imgs.add(get(0))
                        }
                    }
                }
                adapter.setNewData(imgs)
            }


            // Same pay-state rules as the friend row: paid hides the overlay, otherwise the seller
            // waits with no overlay and others can pay.
            when (payStatus) {
                PaymentStatus.setAsPaid , PaymentStatus.paid -> {
                    tvPay.text = mContext.getString(R.string.tv_coompleted_payment)
                    viewClick.visibility = View.GONE
                }
                else -> {
                    tvPay.text = if (sellerHandler?.id == AccountUtil.accountId) mContext.getString(R.string.tv_waiting_client_pay) else mContext.getString( R.string.tv_pay_order)
                    viewClick.visibility =  if(sellerHandler?.id != AccountUtil.accountId) View.VISIBLE else View.GONE

                }
            }

            tvTotal.text = (amount ?: 0.0).toMoney()
            tvTotalQty.text = "${totalCount ?: 0L} PCS"
            tvPayStatus.text = getPayStatus(mContext)

            // Only the order's buyer reaches the summary, with one ProductBean per SKU.
            viewClick.setOnClickListener {
                if (buyerHandler?.id ==  AccountUtil.accountId ) {
                    val productBeans: MutableList<ProductBean> = ArrayList()
                    orderDetails?.forEach {
                        //Skus
                        it.skus?.forEach { skus ->
                            val productBean = ProductBean(skus.skuId ?: "", skus.quantity ?: 0)
                            productBeans.add(productBean)
                        }
                    }

                    goToSummary(
                            address,
                            if (address?.isDefaultInvoice == true) address else null,
                            sellerHandler?.id ?: "",
                            sellerHandler?.name ?: "",
                            sellerHandler?.logo ?: "",
                            id ?: "",
                            amount ?: 0.0,
                            orderNumber ?: "",
                            productBeans
                    )
                }
            }
        }

        // Send status and time are set after the order block, so they appear even when
        // contentOrder is still null.
        handlerColorStatus( item.status ?: "", tvDate, pbLoading)
        tvDate.text = item.timestamp.millisToTimeFormatOrEmpty()

    }

    // Opens the order preview with the shop, addresses, order identity and amount as extras. It is
    // started without a result, unlike the order detail screens.
    private fun goToSummary(address: AddressModel?, addressInvoice: AddressModel?, shopSellerId: String, shopSellerName: String, shopSellerLogo: String, orderId: String, orderAmount: Double, orderNumber: String, products : MutableList<ProductBean>){
        val intent = Intent(mContext, VPreviewOrderActivity::class.java)
        intent.putExtra("INTENT_SHOP_ID", shopSellerId)
        intent.putExtra("INTENT_SHOP_NAME", shopSellerName)
        intent.putExtra("INTENT_SHOP_LOGO", shopSellerLogo)
        intent.putExtra("INTENT_ADDRESS", address)
        intent.putExtra("INTENT_ADDRESS_INVOICE", addressInvoice)
        intent.putExtra("INTENT_ORDER_ID", orderId)
        intent.putExtra("INTENT_ORDER_AMOUNT", orderAmount)
        intent.putExtra("INTENT_ORDER_ORDER_NUMBER", orderNumber)
        // Both callers build this list with mutableListOf or ArrayList, which are
        // java.util.ArrayList and so satisfy the Serializable cast.
        intent.putExtra("INTENT_PRODUCTS", products as Serializable)
        mContext.startActivity(intent)
    }

    // Friend payment row. It shows the order number and the latest payment log, and a tap opens
    // the pay screen in detail mode.
    private fun setupPaymentFriend(helper: BaseViewHolder, item: MessageEntity) {
        val position = helper.layoutPosition
        val root = helper.getView<RelativeLayout>(R.id.root)
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val tvOrderId = helper.getView<TextView>(R.id.tv_order_id)
        val tvPayment = helper.getView<TextView>(R.id.tv_payment)
        val tvDate = helper.getView<TextView>(R.id.tv_date_payment)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        val tvDateMessage = helper.getView<TextView>(R.id.tv_date)

        root.setBackgroundColor(if (item.isSelected) Color.parseColor(colorSelected) else colorUnselect )

        checkLoadOrder(item, position)
        loadFriendImg(ivAvatar)

        item.contentOrder?.apply {
            tvOrderId.text = "${mContext.getString(R.string.content_reply_order)} ${orderNumber}"
            // This default uses the order amount. It is overwritten below when a last payment log
            // exists.
            tvPayment.text = "${mContext.getString(R.string.pay_prefix)}   ${amount ?: 0.0}€"
            // pos is the last log index: three logs give 2. A null list gives 0 and an empty one
            // gives -1, and in both cases getOrNull yields nothing, so the default texts stay.
            val pos = if(payLogs?.size == null) 0 else payLogs.size - 1
            payLogs?.getOrNull(pos)?.apply {
                tvDate.text = "${mContext.getString(R.string.date_prefix)} ${createdAt.toDateOrEmpty()}"
                tvPayment.text = "${mContext.getString(R.string.pay_prefix)} ${paidValue ?: 0.0}€"
                tvStatus.text = getPayLogStatus(mContext)
            }

            // isSeller is worked out at tap time from the signed-in account and sent with the
            // order and conversation ids.
            helper.itemView.setOnClickListener {
                val isSeller = sellerHandler?.id == AccountUtil.accountId
                val intent = Intent(mContext, VPayActivity::class.java)
                intent.putExtra("INTENT_PAY_ORDER_ID", id)
                intent.putExtra("INTENT_PAY_CONVERSATION_ID", item.conversationId)
                intent.putExtra("INTENT_PAY_IM_SELLER", isSeller)
                intent.putExtra("INTENT_PAY_IS_DETAIL", true)
                (mContext as Activity).startActivityForResult(intent, VConversationChatActivity.REQUEST_ORDER)

            }
        }
        tvDateMessage.text = item.timestamp.millisToTimeFormatOrEmpty()
    }

    // Own payment row. It is drawn like the friend row but has no amount fallback: the payment
    // text is set only from the last log.
    private fun setupPaymentMe(helper: BaseViewHolder, item: MessageEntity) {
        val position = helper.layoutPosition
        val root = helper.getView<RelativeLayout>(R.id.root)
        val tvOrderId = helper.getView<TextView>(R.id.tv_order_id)
        val tvPayment = helper.getView<TextView>(R.id.tv_payment)
        val tvDate = helper.getView<TextView>(R.id.tv_date_payment)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        val pbLoading = helper.getView<ProgressBar>(R.id.iv_loading)
        val tvDateMessage = helper.getView<TextView>(R.id.tv_date)

        root.setBackgroundColor(if (item.isSelected) Color.parseColor(colorSelected) else colorUnselect )

        checkLoadOrder(item, position)

        item.contentOrder?.apply {
            // Like the friend row, this shows the order number.
            tvOrderId.text = "${mContext.getString(R.string.content_reply_order)} ${orderNumber ?: ""}"

            // Last-log lookup as in the friend row; with no logs, the date, amount and status
            // views keep their layout or recycled text.
            val pos = if(payLogs?.size == null) 0 else payLogs.size - 1
            payLogs?.getOrNull(pos)?.apply {
                tvDate.text = "${mContext.getString(R.string.date_prefix)} ${createdAt.toDateOrEmpty()}"
                tvPayment.text = "${mContext.getString(R.string.pay_prefix)} ${paidValue ?: 0.0}€"
                tvStatus.text = getPayLogStatus(mContext)
            }

            // Same tap as the friend row: the pay screen in detail mode, started for
            // REQUEST_ORDER.
            helper.itemView.setOnClickListener {
                val isSeller = sellerHandler?.id == AccountUtil.accountId
                val intent = Intent(mContext, VPayActivity::class.java)
                intent.putExtra("INTENT_PAY_ORDER_ID", id)
                intent.putExtra("INTENT_PAY_CONVERSATION_ID", item.conversationId)
                intent.putExtra("INTENT_PAY_IM_SELLER", isSeller)
                intent.putExtra("INTENT_PAY_IS_DETAIL", true)
                (mContext as Activity).startActivityForResult(intent, VConversationChatActivity.REQUEST_ORDER)


            }
        }

        // Send status goes on the message date view, not on the payment date.
        handlerColorStatus(item.status ?: "",tvDateMessage, pbLoading)
        tvDateMessage.text = item.timestamp.millisToTimeFormatOrEmpty()
    }

    // Friend book row. After the order arrives, it shows the number of booked products and their
    // names, and a tap opens the book cart.
    private fun setupBookFriend(helper: BaseViewHolder, message: MessageEntity) {
        val myPosition = helper.layoutPosition

        val rootView = helper.getView<RelativeLayout>(R.id.root)

        // friend
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)

        // order
        val tvBooked = helper.getView<TextView>(R.id.tv_size_booked)
        val tvContent = helper.getView<TextView>(R.id.tv_list_items)
        val tvDate = helper.getView<TextView>(R.id.tv_date)

        rootView.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)

        // The book data comes through the same order fetch as order rows, keyed by the message
        // content.
        checkLoadOrder(message, myPosition)
        loadFriendImg(ivAvatar)
        message.contentOrder?.let {
            // The count is the number of order details, so an order with four lines reads "4"
            // followed by the booked label.
            tvBooked.text = (it.orderDetails?.size ?: 0).toString() + " " + mContext.getString(R.string.booked_products)
            if (!it.orderDetails.isNullOrEmpty()) {
                // Product names are joined with commas in order-detail order.
                tvContent.text = it.orderDetails.map { product -> product.productName }.joinToString(", ")
            } else {
                tvContent.text = mContext.getString(R.string.empty_products)
            }

            helper.itemView.setOnClickListener {
                val intent = Intent(mContext, VBookCartActivity::class.java)
                // The message content is passed as the booking id.
                intent.putExtra("INTENT_ORDER_ID_BOOK", message.content)
                mContext.startActivity(intent)
            }
        }

        tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()
    }

    // Own book row: same content and tap as the friend row, plus send status.
    private fun setupBookMe(helper: BaseViewHolder, message: MessageEntity) {
        val myPosition = helper.layoutPosition

        val rootView = helper.getView<RelativeLayout>(R.id.root)

        // order
        val tvBooked = helper.getView<TextView>(R.id.tv_size_booked)
        val tvContent = helper.getView<TextView>(R.id.tv_list_items)
        val ivLoading = helper.getView<ProgressBar>(R.id.iv_loading)
        val tvDate = helper.getView<TextView>(R.id.tv_date)

        rootView.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)

        // The fetch starts here as well; contentOrder is read right after, so the first bind
        // usually draws no order.
        checkLoadOrder(message, myPosition)
        message.contentOrder?.let {
            tvBooked.text = (it.orderDetails?.size ?: 0).toString() + " " + mContext.getString(R.string.booked_products)
            if (!it.orderDetails.isNullOrEmpty()) {
                tvContent.text = it.orderDetails.map { product -> product.productName }.joinToString(", ")
            } else {
                tvContent.text = mContext.getString(R.string.empty_products)
            }

            helper.itemView.setOnClickListener {
                val intent = Intent(mContext, VBookCartActivity::class.java)
                intent.putExtra("INTENT_ORDER_ID_BOOK", message.content)
                mContext.startActivity(intent)
            }
        }

        handlerColorStatus(message.status.orEmpty(), tvDate, ivLoading)
        tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()
    }


    // Friend product row. checkLoadProduct returns the shop id and may ask the host for the
    // products; once setProductsInfo stores them, the list is shown, or a private-product panel
    // when the list is empty.
    private fun setupProductFriend(helper: BaseViewHolder, message: MessageEntity) {
        val myPosition = helper.layoutPosition

        val rootView = helper.getView<RelativeLayout>(R.id.root)
        val lyPrivateProduct = helper.getView<LinearLayout>(R.id.ly_private_product)

        // friend
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)

        val rcvProducts = helper.getView<RecyclerView>(R.id.rcvProducts)
        val btnVisitShop = helper.getView<Button>(R.id.btn_permissions)

        // footer
        val tvDate = helper.getView<TextView>(R.id.tv_date)

        rootView.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)

        // The shop id is returned even when no fetch is needed. While a fetch is in flight it
        // comes back empty.
        val shopId = checkLoadProduct(message, myPosition)
        loadFriendImg(ivAvatar)

        message.contentProduct?.let { listContent ->
            val productAdapter = ChatProductAdapter(shopId)
            // The adapter position of the tapped product indexes listContent, which is also the
            // list given to the product adapter.
            productAdapter.setOnItemClickListener { _, _, pos ->
                if (listContent.isNotEmpty()) {
                    when (isRetailerShop) {
                        true -> {
                            val intent = Intent(mContext, VProductRetailerDetailActivity::class.java)
                            // getOrNull turns a position outside the list into an empty product id
                            // instead of throwing.
                            intent.putExtra("INTENT_PRODUCT_ID", listContent.getOrNull(pos)?.id.orEmpty())
                            intent.putExtra("INTENT_OWNER_ID", shopId)
                            mContext.startActivity(intent)
                        }
                        false -> {

                            // The tapped index and a copy of the list are posted on RxBus before
                            // the detail screen starts, and only the shop id goes in the intent.
                            RxBus.setEvents(pos to listContent.toMutableList())
                            val intent = Intent(mContext, VProductDetailActivity::class.java)
                            intent.putExtra("INTENT_PRODUCT_DETAIL_2_SHOP_ID", shopId)
                            mContext.startActivity(intent)
                        }
                        null -> {}
                    }
                }
            }
            rcvProducts.adapter = productAdapter

            // An empty product list shows the private-product panel with a button to the shop.
            if (listContent.isNotEmpty()) {
                rcvProducts.visibility = View.VISIBLE
                lyPrivateProduct.visibility = View.GONE
                productAdapter.setNewData(listContent)
            } else {
                lyPrivateProduct.visibility = View.VISIBLE
                rcvProducts.visibility = View.GONE
                btnVisitShop.setOnClickListener {
                    // The shop screen opens only with a non-empty shop id; the own row has no such
                    // check.
                    if (shopId.isNotEmpty()) {
                        val intent = Intent(mContext, VShopDetailActivity::class.java)
                        intent.putExtra("INTENT_SHOP_ID", shopId)
                        mContext.startActivity(intent)
                    }
                }
                productAdapter.setNewData(ArrayList())
            }
        }

        tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()
    }

    // Own product row: the same fetch, list and tap rules as the friend row, plus send status.
    private fun setupProductMe(helper: BaseViewHolder, message: MessageEntity) {
        val myPosition = helper.layoutPosition

        val rootView = helper.getView<RelativeLayout>(R.id.root)
        val lyPrivateProduct = helper.getView<LinearLayout>(R.id.ly_private_product)

        // my
        val rcvProducts = helper.getView<RecyclerView>(R.id.rcvProducts)
        val btnVisitShop = helper.getView<Button>(R.id.btn_permissions)

        // footer
        val ivLoading = helper.getView<ProgressBar>(R.id.iv_loading)
        val tvDate = helper.getView<TextView>(R.id.tv_date)

        rootView.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)

        // The same content split as in the friend row provides the shop id and the product ids to
        // fetch.
        val shopId = checkLoadProduct(message, myPosition)
        message.contentProduct?.let { listContent ->
            val productAdapter = ChatProductAdapter(shopId)
            productAdapter.setOnItemClickListener { _, _, pos ->
                if (listContent.isNotEmpty()) {
                    when (isRetailerShop) {
                        true -> {
                            val intent = Intent(mContext, VProductRetailerDetailActivity::class.java)
                            intent.putExtra("INTENT_PRODUCT_ID", listContent.getOrNull(pos)?.id.orEmpty())
                            intent.putExtra("INTENT_OWNER_ID", shopId)
                            mContext.startActivity(intent)
                        }
                        false -> {

                            RxBus.setEvents(pos to listContent.toMutableList())
                            val intent = Intent(mContext, VProductDetailActivity::class.java)
                            intent.putExtra("INTENT_PRODUCT_DETAIL_2_SHOP_ID", shopId)
                            mContext.startActivity(intent)
                        }
                        null -> {}
                    }
                }
            }
            rcvProducts.adapter = productAdapter

            if (listContent.isNotEmpty()) {
                rcvProducts.visibility = View.VISIBLE
                lyPrivateProduct.visibility = View.GONE
                productAdapter.setNewData(listContent)
            } else {
                lyPrivateProduct.visibility = View.VISIBLE
                rcvProducts.visibility = View.GONE
                // Unlike the friend row, this opens the shop screen even when shopId is empty.
                btnVisitShop.setOnClickListener {
                    val intent = Intent(mContext, VShopDetailActivity::class.java)
                    intent.putExtra("INTENT_SHOP_ID", shopId)
                    mContext.startActivity(intent)
                }
                productAdapter.setNewData(ArrayList())
            }
        }

        handlerColorStatus(message.status.orEmpty(), tvDate, ivLoading)
        tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()
    }

    // Friend location row. filePath is loaded as the map image, and the content gives the address
    // text and a location that a tap opens on the map screen.
    private fun setupLocationFriend(helper: BaseViewHolder, message: MessageEntity) {

        val rootView: RelativeLayout = helper.getView(R.id.root)

        // friend
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)

        val ivMap = helper.getView<ImageView>(R.id.iv_map)
        val tvAddress = helper.getView<TextView>(R.id.tv_address)

        // footer
        val tvDate = helper.getView<TextView>(R.id.tv_date)

        rootView.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)

        loadFriendImg(ivAvatar)
        ivMap.loadUrl(message.filePath, scaleType = ImageView.ScaleType.CENTER_CROP)
        // content holds the address and the location separated by "$"
        message.content?.split("$").let { list ->
            if (list.isNullOrEmpty()) return@let

            // The first part is always the address. Content without "$" gives the whole text as
            // the address and no tap action.
            tvAddress.text = list[0]
            val location = list.getOrNull(1).orEmpty()
            // Only a non-empty second part gets a tap action; "A$" or "A" leave any previous
            // listener in place.
            if (location.isNotEmpty()) {

                helper.itemView.setOnClickListener {
                    val intent = Intent(mContext, VMapActivity::class.java)
                    intent.putExtra("INTENT_MAP_LOCATION", location)
                    mContext.startActivity(intent)
                }
            }
        }

        tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()
    }


    // Own location row, split the same way. Here the variable named address holds the second part,
    // which is the map location.
    private fun setupLocationMe(helper: BaseViewHolder, item: MessageEntity){
        val root = helper.getView<RelativeLayout>(R.id.root)
        val ivMap = helper.getView<ImageView>(R.id.iv_map)
        val tvAddress = helper.getView<TextView>(R.id.tv_address)
        val ivLoading = helper.getView<ProgressBar>(R.id.iv_loading)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        root.setBackgroundColor(if (item.isSelected) Color.parseColor(colorSelected) else colorUnselect )

        // get map image
        ivMap.loadUrl(item.filePath,
            scaleType = ImageView.ScaleType.CENTER_CROP,
        )

        // get map content
        val content = item.content?.split("$")
        // split on non-null content returns at least one element, so this check fails only for
        // null content.
        if (!content.isNullOrEmpty()){
            tvAddress.text = content[0]

            val address = content.getOrNull(1) ?: ""
            if (address.isNotEmpty()){
                helper.itemView.setOnClickListener {
                    val intent = Intent(mContext, VMapActivity::class.java)
                    intent.putExtra("INTENT_MAP_LOCATION", address)
                    mContext.startActivity(intent)
                }
            }
        }

        // call handler color of status
        handlerColorStatus(item.status.orEmpty(), tvDate, ivLoading)
    
        // get time and set
        val date = item.timestamp.millisToTimeFormatOrEmpty()
        tvDate.text = date
    
    }
    
    // Friend contact row. The content is a JSON list of shared contacts: a single contact shows
    // its name, several show a count and up to three avatars, and a tap opens the list.
    private fun setupContactFriend(helper: BaseViewHolder, item: MessageEntity){
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)

        val lyAvatars = helper.getView<LinearLayout>(R.id.ly_avatars)
        val iv1 = helper.getView<ImageView>(R.id.iv1)
        val iv2 = helper.getView<ImageView>(R.id.iv2)
        val iv3 = helper.getView<ImageView>(R.id.iv3)
        val tvSizeList = helper.getView<TextView>(R.id.tv_size_list)
        val ivs = listOf(iv1, iv2, iv3)
    
        val contacts = mutableListOf<MyContactModel>()
        
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
    
        // set friend logo
        loadFriendImg(ivAvatar)
        
        // get content
        item.content?.let { content ->
            val itemType = object : TypeToken<MutableList<ContactMessageModel>>(){}.type
            // Gson throws on content that is not valid JSON.
            val contact: MutableList<ContactMessageModel> = Gson().fromJson(content, itemType)
    
            // if list is not empty
            if (!contact.isNullOrEmpty()){
                // Exactly one contact shows its name; two or more hide the name and show the
                // avatar strip with the count.
                if (contact.size == 1){
                    tvName.visibility = View.VISIBLE
                    lyAvatars.visibility = View.GONE
                    tvName.text = contact[0].name
                }else{
                    tvName.visibility = View.GONE
                    lyAvatars.visibility = View.VISIBLE
                    tvSizeList.text = "${contact.size} ${mContext.getString(R.string.contacs)}"

                    contact.forEachIndexed { index, contactModel ->

                        // add contact to list
                        val type = if (contactModel.isShop) UserType.shop else UserType.user
                
                        val friend = FriendModel(
                            id = contactModel.id,
                            name = contactModel.name,
                            logo = if (contactModel.isShop) contactModel.avatar else null,
                            headImg = if (contactModel.isShop) null else contactModel.avatar,
                        )
                
                        contacts.add(
                            MyContactModel(
                                friendType = type,
                                friend = friend
                            )
                        )

                        // Only the first three contacts get an image: five contacts fill iv1 to
                        // iv3 while the count shows 5.
                        if (index < 3){
                            // Shops get a rounded-corner logo with a shop placeholder, and people
                            // get a circular image with a person placeholder.
                            if (contactModel.isShop == true){
                                ivs[index].loadCornersImg(
                                    url = contactModel.avatar, // logo of shop
                                    placeholder = R.drawable.ic_shop, // default image
                                )
                            }else{
                                ivs[index].loadCircleUrl(
                                    url = contactModel.avatar,
                                    placeholder = R.drawable.ic_placeholder_person,
                                )
                            }

                        }
                    }
                }

                // The tap sends the parsed ContactMessageModel list.
                helper.itemView.setOnClickListener {
                    goToDetailContact(contact)
                }
            }
        }

        val date = item.timestamp.millisToTimeFormatOrEmpty()
        tvDate.text = date
    }
    
    // Own contact row: the same parsing and display as the friend row, without avatar or selection
    // background, plus send status.
    private fun setupContactMe(helper: BaseViewHolder, item: MessageEntity){

        val lyAvatars = helper.getView<LinearLayout>(R.id.ly_avatars)
        val iv1 = helper.getView<ImageView>(R.id.iv1)
        val iv2 = helper.getView<ImageView>(R.id.iv2)
        val iv3 = helper.getView<ImageView>(R.id.iv3)
        val tvSizeList = helper.getView<TextView>(R.id.tv_size_list)
        val ivs = listOf(iv1, iv2, iv3)

        val contacts = mutableListOf<MyContactModel>()

        val tvName = helper.getView<TextView>(R.id.tv_name)
        val ivLoading = helper.getView<ProgressBar>(R.id.iv_loading)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
    
        // get content
        item.content?.let { content ->
            val itemType = object : TypeToken<MutableList<ContactMessageModel>>(){}.type
            val contact: MutableList<ContactMessageModel> = Gson().fromJson(content, itemType)
    
            // if list is not empty
            if (!contact.isNullOrEmpty()){
                // The single or multiple choice is made the same way as in the friend row.
                if (contact.size == 1){
                    tvName.visibility = View.VISIBLE
                    lyAvatars.visibility = View.GONE
                    tvName.text = contact[0].name
                }else{
                    tvName.visibility = View.GONE
                    lyAvatars.visibility = View.VISIBLE
                    tvSizeList.text = "${contact.size} ${mContext.getString(R.string.contacs)}"
    
                    contact.forEachIndexed { index, contactModel ->
    
                        // add contact to list
                        val type = if (contactModel.isShop) UserType.shop else UserType.user
                
                        val friend = FriendModel(
                            id = contactModel.id,
                            name = contactModel.name,
                            logo = if (contactModel.isShop) contactModel.avatar else null,
                            headImg = if (contactModel.isShop) null else contactModel.avatar,
                        )
                
                        contacts.add(
                            MyContactModel(
                                friendType = type,
                                friend = friend
                            )
                        )
    
                        // Images are filled only for the first three contacts; the rest count only
                        // toward the total.
                        if (index < 3){
                            if (contactModel.isShop == true){
                                ivs[index].loadCornersImg(
                                    url = contactModel.avatar, // logo of shop
                                    placeholder = R.drawable.ic_shop, // default image
                                )
                            }else{
                                ivs[index].loadCircleUrl(
                                    url = contactModel.avatar,
                                    placeholder = R.drawable.ic_placeholder_person,
                                )
                            }
                        }
                    }
                }
    
                helper.itemView.setOnClickListener {
                    goToDetailContact(contact)
                }
            }
        }

        // call handler color of status
        handlerColorStatus(item.status.orEmpty(), tvDate, ivLoading)

        val date = item.timestamp.millisToTimeFormatOrEmpty()
        tvDate.text = date

    }
    
    // Opens the contact screen in SHOW mode with the shared contacts as a Serializable extra.
    private fun goToDetailContact(contacts: List<ContactMessageModel>){
        // go to view
        val intent = Intent(mContext, VSelectContactsActivity::class.java)
        intent.putExtra(
            "INTENT_MODE_SELECT_CHAT",
            VSelectContactsActivity.ShowMode.SHOW
        )
        intent.putExtra("INTENT_CONTACTS", contacts as Serializable)
        
        mContext.startActivity(intent)
    }
    
    // Friend shipment row. The content JSON becomes a ShipmentMessageContentModel stored on the
    // message, from which the number, date, quantity, order numbers and status are drawn.
    private fun setupShipmentFriend(helper: BaseViewHolder, item: MessageEntity){

        val root = helper.getView<RelativeLayout>(R.id.root)
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val tvQty = helper.getView<TextView>(R.id.tv_qty)
        val tvOrderNum = helper.getView<TextView>(R.id.tv_order_num)
        val tvNumber = helper.getView<TextView>(R.id.tv_number)
        val tvDateShipment = helper.getView<TextView>(R.id.tv_date_shipment)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
    
        root.setBackgroundColor(if (item.isSelected) Color.parseColor(colorSelected) else colorUnselect )
        
        // get content
        item.content?.let { content ->
            val itemType = object : TypeToken<ShipmentMessageContentModel>(){}.type
            // Gson throws on content that is not valid JSON.
            val shipment: ShipmentMessageContentModel = Gson().fromJson(content, itemType)
            
            item.contentShipment = shipment
            
            // number of shipment
            tvNumber.text = mContext.getString(R.string.shipping_number_prefix, shipment.number)
            // The shipment's own time is shown with needDate = true, separately from the message
            // time below.
            tvDateShipment.text = "${mContext.getString(R.string.date_prefix)} ${shipment.timeStamp.millisToTimeFormatOrEmpty(needDate = true)}"
    
            // assign quantity
            tvQty.text =  "${mContext.getString(R.string.tv_quantity_prefix)} ${shipment.quantity?.toInt() ?: 0} Uds"
    
            // order numbers to string
            tvOrderNum.text = mContext.getString(R.string.order_number_preffix_set, shipment.orderNumbers?.joinToString(
                ", ", transform = { it }) ?: "")
    
            // assign status to view
            val background = shipment.getStatusName(mContext, shipment.creatorId == AccountUtil.getAccountId())
            tvStatus.text = background
    
            // set listener to root
            helper.itemView.setOnClickListener {
                // A tap opens the shipment detail with the friend as receiver.
                goToShipmentDetail(shipment)
            }
            
        }
        
        // set friend logo
        loadFriendImg(ivAvatar)
    
        // get time and set
        val date = item.timestamp.millisToTimeFormatOrEmpty()
        tvDate.text = date
        
    }


    // Own shipment row: same fields and tap as the friend row, plus send status; the quantity is
    // added to the text without toInt.
    private fun setupShipmentMe(holder: BaseViewHolder, item: MessageEntity) {
        val root = holder.getView<RelativeLayout>(R.id.root)
        val date = holder.getView<TextView>(R.id.tv_date)
        val loading = holder.getView<ProgressBar>(R.id.iv_loading)
        val tvNumber = holder.getView<TextView>(R.id.tv_number)
        val tvDate = holder.getView<TextView>(R.id.tv_date_shipment)
        val tvQty = holder.getView<TextView>(R.id.tv_qty)
        val tvOrderNum = holder.getView<TextView>(R.id.tv_order_num)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)

        root.setBackgroundColor(if (item.isSelected) Color.parseColor(colorSelected) else colorUnselect)
        item.content?.let {
            val type: Type = object : TypeToken<ShipmentMessageContentModel>() {}.type
            val shipment = Gson()
                .fromJson<ShipmentMessageContentModel>(it, type)
            item.contentShipment = shipment
            tvNumber.text = mContext.getString(R.string.shipping_number_prefix, shipment.number)
            tvDate.text =
                mContext.getString(R.string.date_prefix) + " " + shipment.timeStamp.millisToTimeFormatOrEmpty(
                    true
                )
            tvQty.text = mContext.getString(R.string.tv_quantity_prefix) + " " + (shipment.quantity
                ?: 0) + " Uds"
            // Order numbers are joined with ", "; a null list gives an empty set in the format
            // string.
            tvOrderNum.text = mContext.getString(
                R.string.order_number_preffix_set,
                shipment.orderNumbers?.joinToString(", ") { ordernumber -> "$ordernumber" } ?: ""
            )
            tvStatus.text = shipment.getStatusName(
                mContext, shipment.creatorId == AccountUtil.getAccountId()
            )
            holder.itemView.setOnClickListener { goToShipmentDetail(shipment) }
        }
        handlerColorStatus(
            item.status ?: "",
            date,
            loading
        )
        date.text = item.timestamp.millisToTimeFormatOrEmpty()
    }

    // Opens the shipment detail with the shipment id and the receiver from getReceiverContact,
    // which is null when friendId is empty.
    private fun goToShipmentDetail(shipment: ShipmentMessageContentModel) {
        val intent = Intent(mContext, VShipmentDetailActivity::class.java)
        intent.putExtra("INTENT_SHIPMENT_ID", shipment.id)
        intent.putExtra("INTENT_RECEIVER", getReceiverContact())
        mContext.startActivity(intent)
    }


    // Friend return row: the shipment layout with a return number prefix, and a tap opens the
    // return detail.
    private fun setupReturnFriend(holder: BaseViewHolder, item: MessageEntity) {
        val root = holder.getView<RelativeLayout>(R.id.root)
        val image = holder.getView<ImageView>(R.id.iv_avatar)
        val date = holder.getView<TextView>(R.id.tv_date)
        val tvNumber = holder.getView<TextView>(R.id.tv_number)
        val tvDate = holder.getView<TextView>(R.id.tv_date_shipment)
        val tvQty = holder.getView<TextView>(R.id.tv_qty)
        val tvOrderNum = holder.getView<TextView>(R.id.tv_order_num)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)

        root.setBackgroundColor(if (item.isSelected) Color.parseColor(colorSelected) else colorUnselect)
        item.content?.let {
            val type: Type = object : TypeToken<ShipmentMessageContentModel>() {}.type
            val shipment = Gson()
                .fromJson<ShipmentMessageContentModel>(it, type)
            item.contentShipment = shipment
            // The timestamp is cut down before formatting. The same object is held in
            // contentShipment, so the stored value changes too.
            removeDecimalTimestamp(shipment)
            tvNumber.text = mContext.getString(R.string.return_number_prefix, shipment.number)
            tvDate.text = mContext.getString(R.string.date_prefix) + " " + shipment.timeStamp.millisToTimeFormatOrEmpty(true)
            tvStatus.text = shipment.getStatusName(mContext, shipment.creatorId == AccountUtil.getAccountId())
            tvQty.text = mContext.getString(R.string.tv_quantity_prefix) + " " + (shipment.quantity ?: 0) + " Uds"

            val orderNums =
                shipment.orderNumbers?.joinToString(", ") { ordernumber -> ordernumber } ?: ""
            tvOrderNum.text = mContext.getString(R.string.order_number_preffix_set, orderNums)
            holder.itemView.setOnClickListener { openReturnDetail(shipment) }
        }
        loadFriendImg(image)
        date.text =
            item.timestamp.millisToTimeFormatOrEmpty()
    }

    // Own return row: the same parsing, truncation and tap as the friend row, plus send status.
    private fun setupReturnMe(holder: BaseViewHolder, item: MessageEntity) {
        val root = holder.getView<RelativeLayout>(R.id.root)
        val date = holder.getView<TextView>(R.id.tv_date)
        val loading = holder.getView<ProgressBar>(R.id.iv_loading)

        val tvNumber = holder.getView<TextView>(R.id.tv_number)
        val tvDate = holder.getView<TextView>(R.id.tv_date_shipment)
        val tvQty = holder.getView<TextView>(R.id.tv_qty)
        val tvOrderNum = holder.getView<TextView>(R.id.tv_order_num)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)

        root.setBackgroundColor(if (item.isSelected) Color.parseColor(colorSelected) else colorUnselect)
        item.content?.let {
            val type: Type = object : TypeToken<ShipmentMessageContentModel>() {}.type
            val shipment = Gson()
                .fromJson<ShipmentMessageContentModel>(it, type)
            item.contentShipment = shipment
            removeDecimalTimestamp(shipment)
            tvNumber.text = mContext.getString(R.string.return_number_prefix, shipment.number)
            tvDate.text = mContext.getString(R.string.date_prefix) + " " + shipment.timeStamp.millisToTimeFormatOrEmpty(true)
            tvStatus.text = shipment.getStatusName(mContext, shipment.creatorId == AccountUtil.getAccountId())
            tvQty.text = mContext.getString(R.string.tv_quantity_prefix) + " " + (shipment.quantity ?: 0) + " Uds"

            val orderNums =
                shipment.orderNumbers?.joinToString(", ") { ordernumber -> ordernumber } ?: ""
            tvOrderNum.text = mContext.getString(R.string.order_number_preffix_set, orderNums)
            holder.itemView.setOnClickListener { openReturnDetail(shipment) }
        }
        handlerColorStatus(
            item.status ?: "",
            date,
            loading
        )
        date.text = item.timestamp.millisToTimeFormatOrEmpty()
    }

    // Cuts off the fractional part of the timestamp, if there is one.
    private fun removeDecimalTimestamp(shipment: ShipmentMessageContentModel) {
        // "12345.678" becomes "12345"; a null or dot-free timestamp is left as it is.
        if(shipment.timeStamp?.contains(".") == true) {
            val index = shipment.timeStamp?.indexOf(".") ?: -1
            if(index > -1) {
                shipment.timeStamp = shipment.timeStamp?.substring(0, index)
            }
        }
    }

    // Opens the return detail in return mode. The buyer flag is true when the signed-in account
    // created the return, which is the opposite of the out-of-stock rule.
    private fun openReturnDetail(shipment: ShipmentMessageContentModel) {
        val intent = Intent(mContext, VReturnDetailActivity::class.java).apply {
            putExtra("INTENT_IS_OUT_OF_STOCK", false)
            putExtra("INTENT_IS_BUYER", shipment.creatorId == AccountUtil.getAccountId())
            putExtra("INTENT_RECEIVER", getReceiverContact())
            putExtra("INTENT_SHIPMENT_ID", shipment.id)
        }
        mContext.startActivity(intent)
    }

    // Builds a ContactChatBean from friendId, friendImage, friendName and isFriendShop, with the
    // other arguments fixed to empty strings, true and 0. A null or empty friendId gives null
    // instead.
    private fun getReceiverContact(): ContactChatBean? {
        return if (friendId == null || friendId?.isEmpty() == true) null else ContactChatBean(
            "",
            "",
            "",
            true,
            friendId ?: "",
            friendImage ?: "",
            friendName ?: "",
            isFriendShop,
            "",
            0,
            ""
        )
    }

    // Friend out-of-stock row: the shipment layout with a fixed out-of-stock status text instead
    // of getStatusName.
    private fun setupOutStockFriend(holder: BaseViewHolder, item: MessageEntity) {
        val root = holder.getView<RelativeLayout>(R.id.root)
        val image = holder.getView<ImageView>(R.id.iv_avatar)
        val date = holder.getView<TextView>(R.id.tv_date)

        val tvNumber = holder.getView<TextView>(R.id.tv_number)
        val tvDate = holder.getView<TextView>(R.id.tv_date_shipment)
        val tvQty = holder.getView<TextView>(R.id.tv_qty)
        val tvOrderNum = holder.getView<TextView>(R.id.tv_order_num)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)

        root.setBackgroundColor(if (item.isSelected) Color.parseColor(colorSelected) else colorUnselect)
        item.content?.let {
            val type: Type = object : TypeToken<ShipmentMessageContentModel>() {}.type
            val shipment = Gson()
                .fromJson<ShipmentMessageContentModel>(it, type)
            item.contentShipment = shipment
            tvNumber.text = mContext.getString(R.string.shipping_number_prefix, shipment.number)
            tvDate.text = mContext.getString(R.string.date_prefix) + " " + shipment.timeStamp.millisToTimeFormatOrEmpty(true)
            // The status is a fixed string here, whoever created the note.
            tvStatus.text = mContext.getString(R.string.chat_status_out_stock)
            tvQty.text = mContext.getString(R.string.tv_quantity_prefix) + " " + (shipment.quantity ?: 0) + " Uds"

            val orderNums =
                shipment.orderNumbers?.joinToString(", ") { ordernumber -> ordernumber } ?: ""
            tvOrderNum.text = mContext.getString(R.string.order_number_preffix_set, orderNums)
            holder.itemView.setOnClickListener { openOutOfStockDetail(shipment) }
        }

        loadFriendImg(image)
        date.text = item.timestamp.millisToTimeFormatOrEmpty()
    }


    // Own out-of-stock row: same fields and tap as the friend row, plus send status.
    private fun setupOutStockMe(helper: BaseViewHolder, message: MessageEntity) {
        val layout = helper.getView<RelativeLayout>(R.id.root)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val ivLoading = helper.getView<ProgressBar>(R.id.iv_loading)
        val tvNumber = helper.getView<TextView>(R.id.tv_number)
        val tvDateShipment = helper.getView<TextView>(R.id.tv_date_shipment)
        val tvQty = helper.getView<TextView>(R.id.tv_qty)
        val tvOrderNum = helper.getView<TextView>(R.id.tv_order_num)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)

        layout.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)
        val content = message.content
        if (content != null) {
            val typeShipment = object : TypeToken<ShipmentMessageContentModel>() {}.type
            val shipment: ShipmentMessageContentModel = Gson().fromJson(content, typeShipment)
            message.contentShipment = shipment
            tvNumber.text = mContext.getString(R.string.shipping_number_prefix, shipment.number)
            tvDateShipment.text =
                mContext.getString(R.string.date_prefix) + " " + shipment.timeStamp.millisToTimeFormatOrEmpty(true)
            tvStatus.text = mContext.getString(R.string.chat_status_out_stock)
            tvQty.text =
                mContext.getString(R.string.tv_quantity_prefix) + " " + (shipment.quantity ?: 0) + " Uds"
            tvOrderNum.text = mContext.getString(R.string.order_number_preffix_set,
                shipment.orderNumbers?.joinToString(", ") { it } ?: "")
            helper.itemView.setOnClickListener {
                openOutOfStockDetail(shipment)
            }
        }
        handlerColorStatus(
            message.status ?: "",
            tvDate, ivLoading)
        tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()
    }

    /**
     * Opens the return detail screen in out-of-stock mode. The seller declares an item out of
     * stock, so the buyer flag is true only when the current account did not create the note.
     */
    private fun openOutOfStockDetail(shipment: ShipmentMessageContentModel) {
        val intent = Intent(mContext, VReturnDetailActivity::class.java)
        intent.putExtra("INTENT_IS_OUT_OF_STOCK", true)
        intent.putExtra("INTENT_IS_BUYER", (shipment.creatorId != AccountUtil.accountId))
        intent.putExtra("INTENT_SHIPMENT_ID", shipment.id)
        intent.putExtra("INTENT_RECEIVER", getReceiverContact())
        mContext.startActivity(intent)
    }

    // Only a tap message is set. Everything else keeps what the layout, or a recycled holder,
    // already shows.
    private fun setupUndefine(helper: BaseViewHolder) {
        helper.itemView.setOnClickListener {
            AlertUtil.showMessage(
                mContext,
                mContext.getString(R.string.alert_info_undefine_msg_click)
            )
        }
    }

    // Registers the order fetcher that checkLoadOrder and the own order rows call.
    fun setOnFindOrder(listener: (String, Int) -> Unit) {
        orderListener = listener
    }

    // Registers the product fetcher that checkLoadProduct calls.
    fun setOnFindProducts(listener: (List<String>, Int) -> Unit) {
        productsListener = listener
    }

    fun setOnPlayListener(listener: (String, Boolean, Int) -> Unit) {
        playListener = listener
    }

    /**
     * Shows or hides the quoted-reply preview. inflateView can return null, and
     * ViewGroup.addView(null) throws, so a null view hides the preview as isShow false does.
     */
    private fun setupReply(helper: BaseViewHolder, message: MessageEntity, isShow: Boolean) {
        val viewReply = helper.getView<FrameLayout>(R.id.replyLayout)
        val replyView = if (isShow) inflateView(message) else null
        if (replyView != null) {
            viewReply.visibility = View.VISIBLE
            // Either branch ends with the new preview as the only child, so previews never pile up
            // across binds.
            if (viewReply.childCount == 0)
                viewReply.addView(replyView)
            else {
                viewReply.removeAllViews()
                viewReply.addView(replyView)
            }
        }
        else {
            viewReply.visibility = View.GONE
            viewReply.removeAllViews()
        }
    }

    // Builds the preview for the quoted message from its reference fields. The side is forced to
    // false because only the kind matters, and null comes back for undefined, header and system
    // kinds.
    private fun inflateView(message: MessageEntity): View? {
        val inflate = LayoutInflater.from(mContext)
        if (message.referenceMessageType == null) return null
        return when (TypeMessage.getType(
            message.referenceMessageType!!, false)) {
            is TypeMessage.ORDER -> {
                // Inflated with no parent, so the layout's root layout_* attributes are not
                // applied until the view is added to replyLayout.
                val v = inflate.inflate(R.layout.item_reply_order, null)
                val tvName = v.findViewById<TextView>(R.id.tvName)
                val tvContent = v.findViewById<TextView>(R.id.tvContent)
                tvName.text = message.referenceMessageSender
                tvContent.text = mContext.getString(R.string.content_reply_order) + " " +
                        message.referenceMessageContent
                v
            }
            is TypeMessage.BOOK -> {
                val v = inflate.inflate(R.layout.item_reply_book, null)
                val tvName = v.findViewById<TextView>(R.id.tvName)
                val tvContent = v.findViewById<TextView>(R.id.tvContent)
                tvName.text = message.referenceMessageSender
                tvContent.text = mContext.getString(R.string.content_reply_book) + " " +
                        message.referenceMessageContent
                v
            }
            is TypeMessage.COUPON -> {
                val v = inflate.inflate(R.layout.item_reply_coupon, null)
                val tvName = v.findViewById<TextView>(R.id.tvName)
                val tvContent = v.findViewById<TextView>(R.id.tvContent)
                tvName.text = message.referenceMessageSender
                tvContent.text = mContext.getString(R.string.reply_coupon) + " " +
                        message.referenceMessageContent
                v
            }
            is TypeMessage.VOUCHER -> {
                val v = inflate.inflate(R.layout.item_reply_voucher, null)
                val tvName = v.findViewById<TextView>(R.id.tvName)
                val tvContent = v.findViewById<TextView>(R.id.tvContent)
                tvName.text = message.referenceMessageSender
                tvContent.text = mContext.getString(R.string.reply_voucher) + " " +
                        message.referenceMessageContent
                v
            }
            is TypeMessage.OUT_STOCK -> {
                val v = inflate.inflate(R.layout.item_reply_out_stock, null)
                val tvName = v.findViewById<TextView>(R.id.tvName)
                val tvContent = v.findViewById<TextView>(R.id.tvContent)
                tvName.text = message.referenceMessageSender
                tvContent.text = mContext.getString(R.string.reply_out_stock) + " " +
                        message.referenceMessageContent
                v
            }
            is TypeMessage.RETURN -> {
                val v = inflate.inflate(R.layout.item_reply_return, null)
                val tvName = v.findViewById<TextView>(R.id.tvName)
                val tvContent = v.findViewById<TextView>(R.id.tvContent)
                tvName.text = message.referenceMessageSender
                tvContent.text = mContext.getString(R.string.reply_return) + " " +
                        message.referenceMessageContent
                v
            }
            is TypeMessage.SHIPMENT -> {
                val v = inflate.inflate(R.layout.item_reply_shipment, null)
                val tvName = v.findViewById<TextView>(R.id.tvName)
                val tvContent = v.findViewById<TextView>(R.id.tvContent)
                tvName.text = message.referenceMessageSender
                // Shipment previews use the return label and wrap the quoted content in brackets.
                tvContent.text = mContext.getString(R.string.reply_return) + " [" +
                        message.referenceMessageContent + "]"
                v
            }
            is TypeMessage.UNDEFINE -> {
                null
            }
            is TypeMessage.TEXT -> {
                val v = inflate.inflate(R.layout.item_reply_text, null)
                val tvName = v.findViewById<TextView>(R.id.tvNameReplyItem)
                val tvContent = v.findViewById<TextView>(R.id.tvContentReplyItem)
                tvName.text = message.referenceMessageSender
                tvContent.text = message.referenceMessageContent
                v
            }
            is TypeMessage.HEADER -> {
                null
            }
            is TypeMessage.SYSTEM -> {
                null
            }
            is TypeMessage.IMAGE -> {
                val v = inflate.inflate(R.layout.item_reply_img, null)
                val tvName = v.findViewById<TextView>(R.id.tvName)
                val imgContent = v.findViewById<ImageView>(R.id.imageview)
                tvName.text = message.referenceMessageSender
                imgContent.loadUrl(message.referenceMessageContent)
                v
            }
            is TypeMessage.AUDIO -> {
                // The audio preview is the bare layout; no sender or content is filled in.
                val v = inflate.inflate(R.layout.item_reply_audio, null)
                v
            }
            is TypeMessage.PRODUCT -> {
                val v = inflate.inflate(R.layout.item_reply_product, null)
                val tvName = v.findViewById<TextView>(R.id.tvName)
                val tvProduct = v.findViewById<TextView>(R.id.tvProducts)
                tvName.text = message.referenceMessageSender
                tvProduct.text = mContext.getString(R.string.product_or_s_prefix) + " " +
                        message.referenceMessageContent
                v
            }
            is TypeMessage.LOCATION -> {
                val v = inflate.inflate(R.layout.item_reply_location, null)
                val tvName = v.findViewById<TextView>(R.id.tvName)
                val tvLocation = v.findViewById<TextView>(R.id.tvLocation)
                tvName.text = message.referenceMessageSender
                tvLocation.text = mContext.getString(R.string.location_prefix) + " " +
                        message.referenceMessageContent
                v
            }
            is TypeMessage.CONTACT -> {
                val v = inflate.inflate(R.layout.item_reply_contact, null)
                val tvName = v.findViewById<TextView>(R.id.tvName)
                val tvContact = v.findViewById<TextView>(R.id.tvContacts)
                tvName.text = message.referenceMessageSender
                tvContact.text = mContext.getString(R.string.contact_or_s_prefix) + " " +
                        message.referenceMessageContent
                v
            }
            is TypeMessage.PAYMENT -> {
                // Payment and payment-order previews share the same layout and the pay prefix.
                val v = inflate.inflate(R.layout.item_reply_payment, null)
                val tvName = v.findViewById<TextView>(R.id.tvName)
                val tvLocation = v.findViewById<TextView>(R.id.tvContent)
                tvName.text = message.referenceMessageSender
                tvLocation.text = mContext.getString(R.string.pay_prefix) + " " +
                        message.referenceMessageContent
                v
            }
            is TypeMessage.PAYMENT_ORDER -> {
                val v = inflate.inflate(R.layout.item_reply_payment, null)
                val tvName = v.findViewById<TextView>(R.id.tvName)
                val tvLocation = v.findViewById<TextView>(R.id.tvContent)
                tvName.text = message.referenceMessageSender
                tvLocation.text = mContext.getString(R.string.pay_prefix) + " " +
                        message.referenceMessageContent
                v
            }
        }
    }



    // Registers the handler for the coupon collect dialog's Accept button.
    fun setOnCollectCouponListener(listener: (String, Int) -> Unit) {
        onCollectCoupon = listener
    }
    fun setOnCollectVoucherListener(listener: (String, String, Int) -> Unit) {
        onCollectVoucher = listener
    }

    // Registers the handler for taps on valid friend vouchers.
    fun setOnVoucherClickListener(listener: (String) -> Unit) {
        onVoucherClickListener = listener
    }

    // Compares the status string with each ESendStatus value's toString. Five values set the
    // spinner visibility and the date colour, and only "sending" shows the spinner. Any other
    // value changes neither, so a recycled holder keeps its previous styling.
    private fun handlerColorStatus(status: String?, tvDate: TextView, ivLoading: ProgressBar) {
        if (status == ESendStatus.sending.toString()) {
            ivLoading.visibility = View.VISIBLE
            tvDate.setTextColor(mContext.resources.getColor(R.color.sending, null))
        } else if (status == ESendStatus.unSent.toString()) {
            ivLoading.visibility = View.GONE
            tvDate.setTextColor(mContext.resources.getColor(R.color.unSent, null))
        } else if (status == ESendStatus.hasSent.toString()) {
            ivLoading.visibility = View.GONE
            tvDate.setTextColor(mContext.resources.getColor(R.color.hasSent, null))
        } else if (status == ESendStatus.isRead.toString()) {
            ivLoading.visibility = View.GONE
            tvDate.setTextColor(mContext.resources.getColor(R.color.isRead, null))
        } else if (status == ESendStatus.Recived.toString()) {
            ivLoading.visibility = View.GONE
            tvDate.setTextColor(mContext.resources.getColor(R.color.Recived, null))
        }
    }

    // The avatar loader follows isFriendShop, using the shop-logo style for shops and the
    // user-head style otherwise, with friendImage for both.
    private fun loadFriendImg(imageView: ImageView) {
        if (isFriendShop)
            imageView.loadShopLogo(friendImage)
        else imageView.loadUserHeadImg(friendImage)
    }

    // Marks the item selected and redraws it with the selected background. Each call moves
    // positionSelected, so after two calls without setUnSelect, only the later row will be
    // cleared.
    fun setSelected(position: Int) {
        getItem(position)?.let {
            it.isSelected = true
            notifyItemChanged(position)
            positionSelected = position
        }
    }

    // Clears the item at positionSelected. When that is -1, getItem finds nothing and the method
    // does nothing.
    fun setUnSelect() {
        getItem(positionSelected)?.let {
            it.isSelected = false
            notifyItemChanged(positionSelected)
            positionSelected = -1
        }
    }

    // Index of the first message with this id in data; a null id or no match gives -1.
    fun getMessagePosition(messageId: String?): Int {
        return messageId
            ?.let { id ->
                data.indexOfFirst { it.id == id }
            }
            ?: -1
    }

    // False when the position has no item.
    fun isContentOrderShown(position: Int): Boolean {
        return getItem(position)?.isContentOrderShow ?: false
    }

    // The last match is removed when ids repeat; no match leaves the list unchanged.
    fun removeMessageById(messageId: String) {
        val index = mData.indexOfLast { it.id == messageId }
        if (index != -1) remove(index)
    }

    // Clears the flag and redraws the row, which resets the icon to play and the bar to 0 on
    // rebind.
    private fun stopPlaying(position: Int) {
        getItem(position)?.let {
            it.isPLaying = false
            notifyItemChanged(position)
        }
    }

    // Only drags by the user seek the player. The updater also sets progress, but with fromUser
    // false, so it does not feed back into a seek. The value passed to seekto is the bar position
    // in seconds.
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        Log.d(TAG, "onProgressChanged: $progress")
        if (fromUser) {
            seekBar?.progress = progress
            audioMediaRecord.seekto(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        Log.d(TAG, "onStartTrackingTouch: ")
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        Log.d(TAG, "onStopTrackingTouch: ")
    }

    // Answers an orderListener call. It clears isLoading and sets isContentOrderShow so the row
    // does not fetch again, then redraws the row with the order.
    fun setOrderInfo(position: Int, order: OrderModel) {
        getItem(position)?.let {
            it.isLoading = false
            it.contentOrder = order
            it.isContentOrderShow = true
            notifyItemChanged(position)
        }
    }

    // Starts at most one fetch per message: a message that is loading, selected or already showing
    // its order is skipped.
    private fun checkLoadOrder(message: MessageEntity,myPosition: Int) {
        if (message.isLoading) {
            return
        }

        if (message.isSelected || message.isContentOrderShow) {
            return
        }

        // isLoading is set before the call, so a rebind during the request does not fire a second
        // one.
        message.isLoading = true
        orderListener?.invoke(message.content?:"",myPosition)
    }

    // Answers a productsListener call. It uses the same isContentOrderShow flag as orders, which
    // stops checkLoadProduct from fetching again.
    fun setProductsInfo(position: Int,products: List<DetailMerchantBean>) {
        getItem(position)?.let {
            it.isLoading = false
            it.contentProduct = products
            it.isContentOrderShow = true
            notifyItemChanged(position)
        }
    }

    // The content is "<first part>$<comma-separated product ids>"
    private fun checkLoadProduct(message: MessageEntity, myPosition: Int): String {
        // Holds the part before "$", which callers use as the shop id.
        var sciserlistOrder =""
        if (message.isLoading) {
            // While a fetch is in flight, the shop id comes back empty.
            return ""
        }
        val listOrders = message.content?.split("$")
        if(!listOrders.isNullOrEmpty()){
            sciserlistOrder=listOrders[0]
        }
        if (message.isSelected || message.isContentOrderShow) {
            return sciserlistOrder
        }

        message.isLoading = true
        // "S1$p1,p2" asks for [p1, p2] and returns "S1". With no second part, an empty list is
        // passed on.
        val lit =  listOrders?.getOrNull(1)?.split(",")?: emptyList()
        productsListener?.invoke(lit,myPosition)
        return sciserlistOrder
    }

    // Copies send statuses from messages onto matching rows by id, searching from the newest end
    // of the list. It stops once as many matches as there are updates have been found, then
    // redraws the whole list. An empty input changes and redraws nothing.
    fun updateMessagesStatus(messages: List<MessageEntity>) {
        var matchingItemCount = messages.size

        if (messages.isNotEmpty()) {
            val mData = this.mData
            // With two updates whose ids are both near the end, the loop exits after the second
            // match without scanning older rows.
            outerLoop@ for (itemA in mData.asReversed()) {
                for (itemB in messages) {
                    if (itemA.id == itemB.id) {
                        itemA.status = itemB.status
                        matchingItemCount--
                        if (matchingItemCount == 0) break@outerLoop
                    }
                }
            }

            notifyDataSetChanged()
        }
    }


  companion object {
    /**
     * These ids are not the ones given to addItemType, which come from TypeMessage positions.
     */
    const val EMPTY = 0
    const val SYSTEM = 1
    const val TEXT_ME = 2
    const val TEXT_FRIEND = 3
    const val EMOJI_ME = 4
    const val EMOJI_FRIEND = 5
    const val IMAGE_ME = 6
    const val IMAGE_FRIEND = 7
    const val VIDEO_ME = 8
    const val VIDEO_FRIEND = 9
    const val PRODUCT_ME = 10
    const val PRODUCT_FRIEND = 11
    const val ORDER_ME = 12
    const val ORDER_FRIEND = 13
    const val VOUCHER_ME = 14
    const val VOUCHER_FRIEND = 15
    const val FILE_ME = 16
    const val FILE_FRIEND = 17
        // Ids of an older layout set: they overlap the ones above and no layout is registered for them.
        const val MESSAGE_ME = 0
        const val MESSAGE_FRIEND = 1
        //AUDIO
        const val AUDIO_ME = 4
        const val AUDIO_FRIEND = 5
        //PAY
        const val PAYMENT_ORDER_ME = 8
        const val PAYMENT_ORDER_FRIEND = 9
        const val PAYMENT_ME = 10
        const val PAYMENT_FRIEND = 11


  }

}
