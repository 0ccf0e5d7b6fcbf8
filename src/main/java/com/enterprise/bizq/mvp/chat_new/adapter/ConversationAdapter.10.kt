package com.enterprise.bizq.mvp.chat_new.adapter

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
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
import com.enterprise.bizq.mvp.chat_new.model.ShipmentMessageContentModel
import com.enterprise.bizq.mvp.shipment.shipment_return.VReturnDetailActivity
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.millisToTimeFormatOrEmpty
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Chat list adapter that picks a row layout per message item type, and also acts as a SeekBar
 * change listener.
 */
class ConversationAdapter() : BaseMultiItemQuickAdapter<MessageEntity, BaseViewHolder?>(),
    SeekBar.OnSeekBarChangeListener {

    // Assigned during construction
    private val colorSelected: String
    /**
     * colorSelected is kept as a colour string and parsed on every bind, while colorUnselect is
     * already a colour int.
     */
    private val colorUnselect: Int
    private var productsListener: ((List<String>, Int) -> Unit)? = null
    private var orderListener: ((String, Int) -> Unit)? = null
    private var playListener: ((String, Boolean , Int) -> Unit)? = null

    private fun setupOutStockMe(helper: BaseViewHolder, message: MessageEntity) {
        val layout = helper.getView<RelativeLayout>(R.id.root)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val ivLoading = helper.getView<ProgressBar>(R.id.iv_loading)
        val tvNumber = helper.getView<TextView>(R.id.tv_number)
        val tvDateShipment = helper.getView<TextView>(R.id.tv_date_shipment)
        val tvQty = helper.getView<TextView>(R.id.tv_qty)
        val tvOrderNum = helper.getView<TextView>(R.id.tv_order_num)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)

        // Color.parseColor throws IllegalArgumentException if colorSelected is not a valid colour
        // string, so the selected state depends on its format.
        layout.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)
        val content = message.content
        // The shipment JSON is parsed again on every bind and stored on the entity as
        // contentShipment. Malformed JSON makes Gson throw here.
        if (content != null) {
            val typeShipment = object : TypeToken<ShipmentMessageContentModel>() {}.type
            val shipment: ShipmentMessageContentModel = Gson().fromJson(content, typeShipment)
            message.contentShipment = shipment
            tvNumber.text = mContext.getString(R.string.shipping_number_prefix, shipment.number)
            tvDateShipment.text =
                mContext.getString(R.string.date_prefix) + " " + shipment.timeStamp.millisToTimeFormatOrEmpty(true)
            tvStatus.text = mContext.getString(R.string.chat_status_out_stock)
            // A null quantity is shown as 0, giving "<prefix> 0 Uds".
            tvQty.text =
                mContext.getString(R.string.tv_quantity_prefix) + " " + (shipment.quantity ?: 0) + " Uds"
            // Order numbers are joined with ", ", so ["12", "34"] becomes "12, 34". A null list
            // gives an empty string.
            tvOrderNum.text = mContext.getString(R.string.order_number_preffix_set,
                shipment.orderNumbers?.joinToString(", ") { it } ?: "")
            // The click handler uses the shipment parsed in this bind, so it always matches the
            // row's current content.
            helper.itemView.setOnClickListener {
                openOutOfStockDetail(shipment)
            }
        }
        // A null status is passed as "", so the handler always gets a non-null value.
        handlerColorStatus(
            message.status ?: "",
            tvDate, ivLoading)
        tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()
    }

    /**
     * Opens the return detail screen in out-of-stock mode. The buyer flag is true only when the
     * current account created the shipment.
     */
    private fun openOutOfStockDetail(shipment: ShipmentMessageContentModel) {
        val intent = Intent(mContext, VReturnDetailActivity::class.java)
        intent.putExtra("INTENT_IS_OUT_OF_STOCK", true)
        intent.putExtra("INTENT_IS_BUYER", (shipment.creatorId == AccountUtil.accountId))
        intent.putExtra("INTENT_SHIPMENT_ID", shipment.id)
        intent.putExtra("INTENT_RECEIVER", getReceiverContact())
        mContext.startActivity(intent)
    }

    /**
     * Rows of an undefined type only show an info alert when tapped, with no navigation.
     */
    private fun setupUndefine(helper: BaseViewHolder) {
        helper.itemView.setOnClickListener {
            AlertUtil.showMessage(
                mContext,
                mContext.getString(R.string.alert_info_undefine_msg_click)
            )
        }
    }

    /**
     * Each setter replaces the previous listener, so only one of each kind is held at a time.
     */
    fun setOnFindOrder(listener: (String, Int) -> Unit) {
        orderListener = listener
    }

    fun setOnFindProducts(listener: (List<String>, Int) -> Unit) {
        productsListener = listener
    }

    fun setOnPlayListener(listener: (String, Boolean, Int) -> Unit) {
        playListener = listener
    }

    /**
     * Shows or hides the quoted-reply preview. inflateView can return null, and
     * ViewGroup.addView(null) throws, so isShow must be true only for reference types that build a
     * view.
     */
    private fun setupReply(helper: BaseViewHolder, message: MessageEntity, isShow: Boolean) {
        val viewReply = helper.getView<FrameLayout>(R.id.replyLayout)
        if (isShow) {
            viewReply.visibility = View.VISIBLE
            // A recycled holder may still hold an earlier preview. Both branches end with exactly
            // one child.
            if (viewReply.childCount == 0)
                viewReply.addView(inflateView(message))
            else {
                viewReply.removeAllViews()
                viewReply.addView(inflateView(message))
            }
        }
        else {
            // Clearing as well as hiding stops a recycled row from carrying over an earlier
            // preview.
            viewReply.visibility = View.GONE
            viewReply.removeAllViews()
        }
    }

    /**
     * Builds the preview view for the referenced message. It returns null when there is no
     * reference type, or for UNDEFINE, HEADER and SYSTEM. Views are inflated without a parent, so
     * root layout params are ignored, and the FrameLayout applies its defaults when the view is
     * added.
     */
    private fun inflateView(message: MessageEntity): View? {
        val inflate = LayoutInflater.from(mContext)
        if (message.referenceMessageType == null) return null
        return when (TypeMessage.getType(
            message.referenceMessageType!!, false)) {
            is TypeMessage.ORDER -> {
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
                tvContent.text = mContext.getString(R.string.reply_return) + " [" +
                        message.referenceMessageContent + "]"
                v
            }
            is TypeMessage.UNDEFINE -> {
                null
            }
            is TypeMessage.TEXT -> {
                // Text replies use their own view ids and show the referenced content with no
                // prefix.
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
                // For image replies the referenced content is used as the image URL.
                imgContent.loadUrl(message.referenceMessageContent)
                v
            }
            is TypeMessage.AUDIO -> {
                // The audio preview is inflated as it is, with no sender or content set.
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



}
