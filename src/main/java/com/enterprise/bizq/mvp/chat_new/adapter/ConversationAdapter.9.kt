package com.enterprise.bizq.mvp.chat_new.adapter

import android.graphics.Color
import android.content.Intent
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.model.ShipmentMessageContentModel
import com.enterprise.bizq.mvp.shipment.shipment_process.VShipmentDetailActivity
import com.enterprise.bizq.mvp.shipment.shipment_return.VReturnDetailActivity
import com.enterprise.bizq.tools.millisToTimeFormatOrEmpty
import com.enterprise.bizq.utils.AccountUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

// Binds chat messages, including shipment, return and out-of-stock rows, to their views.
class ConversationAdapter : BaseMultiItemQuickAdapter<MessageEntity, BaseViewHolder>(null),
    SeekBar.OnSeekBarChangeListener {
    private val colorSelected: String
    private val colorUnselect: Int
    private var friendId: String? = null
    private var friendImage: String? = null
    private var friendName: String? = null
    private var isFriendShop = false


    private fun setupShipmentMe(holder: BaseViewHolder, item: MessageEntity) {
        val root = holder.getView<RelativeLayout>(R.id.root)
        val date = holder.getView<TextView>(R.id.tv_date)
        val loading = holder.getView<ProgressBar>(R.id.iv_loading)
        val tvNumber = holder.getView<TextView>(R.id.tv_number)
        val tvDate = holder.getView<TextView>(R.id.tv_date_shipment)
        val tvQty = holder.getView<TextView>(R.id.tv_qty)
        val tvOrderNum = holder.getView<TextView>(R.id.tv_order_num)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)

        // The selected colour is parsed from a string on every bind, and a malformed value makes
        // parseColor throw. The unselected colour is already an int.
        root.setBackgroundColor(if (item.isSelected) Color.parseColor(colorSelected) else colorUnselect)
        // When content is null, only the background, status colour and message time are set on
        // this row.
        item.content?.let {
            val type: Type = object : TypeToken<ShipmentMessageContentModel>() {}.type
            val shipment = Gson()
                .fromJson<ShipmentMessageContentModel>(it, type)
            // The parsed model is kept on the item alongside its raw JSON content.
            item.setContentShipment(shipment)
            tvNumber.text = mContext.getString(R.string.shipping_number_prefix, shipment.number)
            tvDate.text =
                mContext.getString(R.string.date_prefix) + " " + shipment.timeStamp.millisToTimeFormatOrEmpty(
                    true
                )
            // A missing quantity shows as 0, for example "<prefix> 0 Uds".
            tvQty.text = mContext.getString(R.string.tv_quantity_prefix) + " " + (shipment.quantity
                ?: 0) + " Uds"
            tvOrderNum.text = mContext.getString(
                R.string.order_number_preffix_set,
                shipment.orderNumbers?.joinToString(", ") { ordernumber -> "$ordernumber" } ?: ""
            )
            // The status wording depends on whether the current account created the shipment.
            tvStatus.text = shipment.getStatusName(
                mContext, shipment.creatorId == AccountUtil.getAccountId()
            )
            holder.itemView.setOnClickListener { goToShipmentDetail(shipment) }
        }
        // Rows sent by this user show send status through the date colour and loading spinner.
        // Friend rows load the avatar instead.
        handlerColorStatus(
            item.status ?: "",
            date,
            loading
        )
        // This is the message's own time, separate from the shipment time shown in tvDate.
        date.text = item.timestamp.millisToTimeFormatOrEmpty()
    }

    private fun goToShipmentDetail(shipment: ShipmentMessageContentModel) {
        val intent = Intent(mContext, VShipmentDetailActivity::class.java)
        intent.putExtra("INTENT_SHIPMENT_ID", shipment.id)
        // Carries the current chat partner, or null when no friend id is set.
        intent.putExtra("INTENT_RECEIVER", getReceiverContact())
        mContext.startActivity(intent)
    }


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
            item.setContentShipment(shipment)
            // Strips any fractional part before the timestamp is formatted two lines below.
            // Shipment and out-of-stock rows format it without this step.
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
            item.setContentShipment(shipment)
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
        // The fraction is dropped, not rounded. For example, "1699.9" becomes "1699". A timestamp
        // with no dot, or a null one, is left unchanged.
        if(shipment.timeStamp?.contains(".") == true) {
            val index = shipment.timeStamp?.indexOf(".") ?: -1
            if(index > -1) {
                shipment.timeStamp = shipment.timeStamp?.substring(0, index)
            }
        }
    }

    private fun openReturnDetail(shipment: ShipmentMessageContentModel) {
        val intent = Intent(mContext, VReturnDetailActivity::class.java).apply {
            // Return rows always open the detail screen as not out-of-stock.
            putExtra("INTENT_IS_OUT_OF_STOCK", false)
            // The buyer flag is true only when the current account created the return.
            putExtra("INTENT_IS_BUYER", shipment.creatorId == AccountUtil.getAccountId())
            putExtra("INTENT_RECEIVER", getReceiverContact())
            putExtra("INTENT_SHIPMENT_ID", shipment.id)
        }
        mContext.startActivity(intent)
    }

    private fun getReceiverContact(): ContactChatBean? {
        // A null or empty friendId gives a null receiver, so the detail screen gets no contact.
        // Otherwise the friend's id, image, name and shop flag fill their positional slots, with
        // empty strings and 0 in the rest.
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
            item.setContentShipment(shipment)
            tvNumber.text = mContext.getString(R.string.shipping_number_prefix, shipment.number)
            tvDate.text = mContext.getString(R.string.date_prefix) + " " + shipment.timeStamp.millisToTimeFormatOrEmpty(true)
            // Out-of-stock rows show a fixed status label instead of the one derived from the
            // shipment.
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

}
