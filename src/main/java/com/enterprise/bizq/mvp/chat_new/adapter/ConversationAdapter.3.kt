package com.enterprise.bizq.mvp.chat_new.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.order.LockStatus
import com.enterprise.bizq.mvp.order.VDetailOrderActivity
import com.enterprise.bizq.mvp.order_history.model.StatusOrder
import com.enterprise.bizq.tools.millisToTimeFormatOrEmpty
import com.enterprise.bizq.utils.AccountUtil

class ConversationAdapter : BaseMultiItemQuickAdapter<MessageEntity, BaseViewHolder>(null),
    SeekBar.OnSeekBarChangeListener {
    private val colorSelected = "#F3FFE2"
    private val colorUnselect = 0
    /**
     * This listener is called with item.content as the order id and the bind position when an
     * order still has to be loaded.
     */
    private var orderListener: ((orderId: String, position: Int) -> Unit)? = null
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
        // Views are recycled, so the background is set on every bind. 0 is a fully transparent
        // color int, which clears the highlight from a previous item.
        rootV.setBackgroundColor(if (item.isSelected) Color.parseColor(colorSelected) else colorUnselect)
        checkLoadOrder(item, position)
        loadFriendImg(ivAvatarV)
        val order = item.contentOrder
        if (order != null) {
            // A null orderNumber is formatted as an empty string instead of "null".
            tvOrderIdV.text = mContext.getString(R.string.order_number, order.orderNumber ?: "")
            tvTotalV.text = order.amountToShow
            // A null totalCount shows as "0 PCS".
            tvTotalQtyV.text = "${order.totalCount ?: 0} PCS"
            tvRemarkV.text = order.remark ?: ""
            tvCheckInfoV.text = ""
            tvStatusV.text = order.getStatus(mContext)

            // A null isActive falls to the else branch and shows the disabled text.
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

            val imagesChatInOrderAdapter = ChatPhotoAdapter(3, true)
            rcvImagesV.adapter = imagesChatInOrderAdapter
            val products = order.orderDetails
            if (products!=null&&products.isNotEmpty()){
                val images = arrayListOf<String>()
                products.forEach {
                    // Only the first picture of each product is shown. Products with no pictures
                    // add nothing, so two products with one pictureless give one image.
                    if (!it.productPictures.isNullOrEmpty()) images += it.productPictures!![0]
                }
                imagesChatInOrderAdapter.setNewData(images)
            }else{
                // The adapter is replaced on every bind, and the empty list is set explicitly so
                // the image row shows nothing.
                imagesChatInOrderAdapter.setNewData(arrayListOf())
            }

            if (order.status == StatusOrder.unconfirmed) {
                rlLogisticV.visibility = View.GONE
                btnConfirmV.visibility = View.VISIBLE

                val sellerId = order.sellerHandler?.id
                val sellerStatus = order.lockStatus
                // The same lock status gives opposite labels depending on role. With
                // lockedByBuyer, the seller sees pending and the other side sees enter-confirm.
                // Any other status leaves the label empty, so a click does nothing.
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
                // The label is read when the button is clicked, so the displayed text alone
                // decides whether the detail screen opens.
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
                        (mContext as Activity).startActivityForResult(intent, 305)
                    }
                }
            } else {
                rlLogisticV.visibility = View.VISIBLE
                btnConfirmV.visibility = View.GONE
            }
            // The whole card opens the detail screen whatever the status or button label. It uses
            // the same extras and request code 305 as the confirm button.
            viewClickV.setOnClickListener {
                val intent = Intent(mContext, VDetailOrderActivity::class.java)
                    .apply {
                        this.putExtra("INTENT_IS_INIT_BY_CHAT", true)
                        this.putExtra("INTENT_ORDER_DETAIL", item.content)
                        this.putExtra("INTENT_ORDER_DETAIL_CONVERSATION_ID", item.conversationId)
                    }
                (mContext as Activity).startActivityForResult(intent, 305)
            }
        }
        // The date is set even when contentOrder is null.
        tvDateV.text = item.timestamp.millisToTimeFormatOrEmpty()
    }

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
            return
        }
        // isLoading is set before the listener runs, so a rebind during the fetch hits the early
        // return above instead of requesting the same order again. Selected items never trigger a
        // fetch here.
        if (!item.isSelected && !item.isContentOrderShow) {
            item.isLoading = true
            // A null content is sent as "". The position is the layout position at bind time and
            // can differ from where the item sits when the result arrives.
            orderListener?.invoke(item.content ?: "", position)
        }

        val order = item.contentOrder
        if (order != null) {
            tvOrderIdV.text = mContext.getString(R.string.order_number, (order.orderNumber ?: ""))
            tvTotalV.text = order.amountToShow
            tvTotalQtyV.text = "${order.totalCount ?: 0} PCS"
            tvRemarkV.text = order.remark ?: ""

            tvCheckInfoV.text = ""
            // Only an explicit false shows the disabled text. A null isActive leaves the text
            // empty.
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
            // Images appear only when the first product has pictures. Otherwise the list is
            // cleared even if later products have some.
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
                // The labels are mirrored by role, as in setupOrderFriend. An unknown lockStatus
                // gives an empty label, and the click handler below then ignores clicks.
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
                        (mContext as Activity).startActivityForResult(intent, 305)
                    }
                }
            } else {
                rlLogisticV.visibility = View.VISIBLE
                btnConfirmV.visibility = View.GONE
            }
            viewClickV.setOnClickListener {
                val intent = Intent(mContext, VDetailOrderActivity::class.java)
                    .apply {
                        this.putExtra("INTENT_IS_INIT_BY_CHAT", true)
                        this.putExtra("INTENT_ORDER_DETAIL", item.content)
                        this.putExtra("INTENT_ORDER_DETAIL_CONVERSATION_ID", item.conversationId)
                    }
                (mContext as Activity).startActivityForResult(intent, 305)
            }
        }
        // A null status is passed on as "".
        val status = item.status ?: ""
        handlerColorStatus(status, tvDateV, ivLoadingV)
        tvDateV.text = item.timestamp.millisToTimeFormatOrEmpty()
    }

}
