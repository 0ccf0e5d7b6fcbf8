package com.enterprise.bizq.mvp.chat_new.adapter

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.chat.bean.ESendStatus
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.AudioMediaRecord
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.loadUserHeadImg

@SuppressLint("NotifyDataSetChanged")
@TargetApi(Build.VERSION_CODES.M)
class ConversationAdapter : BaseMultiItemQuickAdapter<MessageEntity, BaseViewHolder>(null),SeekBar.OnSeekBarChangeListener {

    var positionSelected: Int = 0
    var orderListener: ((String,Int) -> Unit)? = null
    var productsListener: ((List<String>,Int) -> Unit)? = null
    private var friendImage: String? = null
    private val audioMediaRecord = AudioMediaRecord(this)
    private var onCollectCoupon: ((String, Int) -> Unit)? = null
    fun setOnCollectCouponListener(listener: (String, Int) -> Unit) {
        onCollectCoupon = listener
    }
    private var onCollectVoucher: ((String, String, Int) -> Unit)? = null
    fun setOnCollectVoucherListener(listener: (String, String, Int) -> Unit) {
        onCollectVoucher = listener
    }

    private var onVoucherClickListener: ((String) -> Unit)? = null
    fun setOnVoucherClickListener(listener: (String) -> Unit) {
        onVoucherClickListener = listener
    }
    private var isFriendShop = false

    /**
     * An unrecognised status leaves the spinner and colour as they were on the recycled view.
     */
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

    private fun loadFriendImg(imageView: ImageView) {
        if (isFriendShop)
            imageView.loadShopLogo(friendImage)
        else imageView.loadUserHeadImg(friendImage)
    }

    /**
     * Does not clear the previously selected row; call setUnSelect first.
     */
    fun setSelected(position: Int) {
        getItem(position)?.let {
            it.isSelected = true
            notifyItemChanged(position)
            positionSelected = position
        }
    }

    fun setUnSelect() {
        getItem(positionSelected)?.let {
            it.isSelected = false
            notifyItemChanged(positionSelected)
            // Reset only when the stored position still maps to an item.
            positionSelected = -1
        }
    }

    fun getMessagePosition(messageId: String?): Int {
        // A null id, or one not in the list, gives -1; otherwise the oldest match.
        return messageId
            ?.let { id ->
                data.indexOfFirst { it.id == id }
            }
            ?: -1
    }

    fun isContentOrderShown(position: Int): Boolean {
        return getItem(position)?.isContentOrderShow ?: false
    }

    fun removeMessageById(messageId: String) {
        // With duplicate ids, the newest copy is removed.
        val index = mData.indexOfLast { it.id == messageId }
        if (index != -1) remove(index)
    }

    private fun stopPlaying(position: Int) {
        getItem(position)?.let {
            it.isPLaying = false
            notifyItemChanged(position)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        Log.d(TAG, "onProgressChanged: $progress")
        // Only a user drag seeks the player; progress set from code is ignored so playback updates
        // do not seek back into themselves.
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

    fun setOrderInfo(position: Int, order: OrderModel) {
        getItem(position)?.let {
            it.isLoading = false
            it.contentOrder = order
            it.isContentOrderShow = true
            notifyItemChanged(position)
        }
    }

    private fun checkLoadOrder(message: MessageEntity,myPosition: Int) {
        if (message.isLoading) {
            return
        }

        if (message.isSelected || message.isContentOrderShow) {
            return
        }

        // Set before invoking the listener so rebinding while the order loads does not fire
        // another request; setOrderInfo clears it. Null content is passed as an empty string.
        message.isLoading = true
        orderListener?.invoke(message.content?:"",myPosition)
    }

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
        var sciserlistOrder =""
        if (message.isLoading) {
            return ""
        }
        val listOrders = message.content?.split("$")
        if(!listOrders.isNullOrEmpty()){
            sciserlistOrder=listOrders[0]
        }
        // Already selected or already expanded rows still get the first part back but trigger no
        // request.
        if (message.isSelected || message.isContentOrderShow) {
            return sciserlistOrder
        }

        // Stays true until setProductsInfo clears it, so rebinding the row does not request the
        // products again.
        message.isLoading = true
        // Null content gives the listener an empty id list.
        val lit =  listOrders?.get(1)?.split(",")?: emptyList()
        productsListener?.invoke(lit,myPosition)
        return sciserlistOrder
    }

    fun updateMessagesStatus(messages: List<MessageEntity>) {
        // Counts down per match, so an incoming id with no match in the list keeps the scan
        // running to the oldest message.
        var matchingItemCount = messages.size

        if (messages.isNotEmpty()) {
            val mData = this.mData
            // Scans from the newest end and stops once as many id matches as incoming messages
            // have been found, so a short batch of recent updates skips older history.
            outerLoop@ for (itemA in mData.asReversed()) {
                for (itemB in messages) {
                    if (itemA.id == itemB.id) {
                        itemA.status = itemB.status
                        matchingItemCount--
                        if (matchingItemCount == 0) break@outerLoop
                    }
                }
            }

            // Refreshes the whole list even when nothing matched.
            notifyDataSetChanged()
        }
    }

}
