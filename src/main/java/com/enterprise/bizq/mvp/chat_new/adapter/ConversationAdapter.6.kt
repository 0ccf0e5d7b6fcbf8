package com.enterprise.bizq.mvp.chat_new.adapter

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
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.order.VPreviewOrderActivity
import com.enterprise.bizq.mvp.order.model.PaymentStatus
import com.enterprise.bizq.mvp.pay.VPayActivity
import com.enterprise.bizq.tools.millisToTimeFormatOrEmpty
import com.enterprise.bizq.tools.toDateOrEmpty
import com.enterprise.bizq.tools.toMoney
import com.enterprise.bizq.utils.AccountUtil
import java.io.Serializable
import java.util.ArrayList

class ConversationAdapter(
        private val needsRefreshInformation: (() -> Unit)? = null
) : BaseMultiItemQuickAdapter<MessageEntity, BaseViewHolder>(),
    SeekBar.OnSeekBarChangeListener {

    /**
     * These values are view types, each mapped to a layout below, so they must stay distinct.
     */
    companion object {
        const val MESSAGE_ME = 0
        const val MESSAGE_FRIEND = 1
        const val ORDER_ME = 2
        const val ORDER_FRIEND = 3
        //AUDIO
        const val AUDIO_ME = 4
        const val AUDIO_FRIEND = 5
        //FILES
        const val FILE_ME = 6
        const val FILE_FRIEND = 7
        //PAY
        const val PAYMENT_ORDER_ME = 8
        const val PAYMENT_ORDER_FRIEND = 9
        const val PAYMENT_ME = 10
        const val PAYMENT_FRIEND = 11
    }

    private var orderListener: ((String, Int) -> Unit)? = null
    private val colorSelected: String = "#802595E1"
    private val colorUnselect: Int = Color.TRANSPARENT

    init {
        addItemType(MESSAGE_ME, R.layout.item_chat_me)
        addItemType(MESSAGE_FRIEND, R.layout.item_chat_friend)
        addItemType(ORDER_ME, R.layout.item_order_chat_me)
        addItemType(ORDER_FRIEND, R.layout.item_order_chat_friend)
        addItemType(AUDIO_ME, R.layout.item_audio_me)
        addItemType(AUDIO_FRIEND, R.layout.item_audio_friend)
        addItemType(FILE_ME, R.layout.item_files_me_new)
        addItemType(FILE_FRIEND, R.layout.item_files_me_friend)
        addItemType(PAYMENT_ORDER_ME, R.layout.item_payment_order_me)
        // This shares a layout with PAYMENT_ORDER_ME, so that layout must hold every view id used
        // when binding either type.
        addItemType(PAYMENT_ORDER_FRIEND, R.layout.item_payment_order_me)
        addItemType(PAYMENT_FRIEND, R.layout.item_chat_payment_friend)
        // This shares a layout with PAYMENT_FRIEND. setupPaymentMe also reads R.id.iv_loading, so
        // that layout must contain it.
        addItemType(PAYMENT_ME, R.layout.item_chat_payment_friend)
    }

    private fun setupPaymentOrderMe(helper: BaseViewHolder, item: MessageEntity) {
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

        // The selection background is set before the early return, so a selected row is
        // highlighted even while it loads.
        root.setBackgroundColor(if (item.isSelected) Color.parseColor(colorSelected) else colorUnselect )

        // While the order content is being fetched, the row only gets its background. The request,
        // the order fields and the date status are all skipped until a later bind.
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
            // Only the first detail is checked here. If it has no pictures, no images are shown,
            // even when later details have some.
            if (orderDetails.isNullOrEmpty() || orderDetails[0].productPictures.isNullOrEmpty()) {
                adapter.setNewData(ArrayList())
            }else{
                // One thumbnail per product, taken from its first picture. Products without
                // pictures add nothing.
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


            when (payStatus) {
                PaymentStatus.setAsPaid , PaymentStatus.paid -> {
                    tvPay.text = mContext.getString(R.string.tv_coompleted_payment)
                    viewClick.visibility = View.GONE
                }
                else -> {
                    // The seller gets a waiting text and no tap target. Any other account,
                    // including when the seller id is null, gets the pay text and a visible tap
                    // area.
                    tvPay.text = if (sellerHandler?.id == AccountUtil.accountId) mContext.getString(R.string.tv_waiting_client_pay) else mContext.getString( R.string.tv_pay_order)
                    viewClick.visibility =  if(sellerHandler?.id != AccountUtil.accountId) View.VISIBLE else View.GONE

                }
            }

            tvTotal.text = (amount ?: 0.0).toMoney()
            tvTotalQty.text = "${totalCount ?: 0L} PCS"
            tvPayStatus.text = getPayStatus(mContext)

            viewClick.setOnClickListener {
                // A tap only acts for the buyer's own account; for anyone else it does nothing.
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

        handlerColorStatus( item.status ?: "", tvDate, pbLoading)
        tvDate.text = item.timestamp.millisToTimeFormatOrEmpty()

    }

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
        // The cast picks the Serializable overload of putExtra.
        intent.putExtra("INTENT_PRODUCTS", products as Serializable)
        mContext.startActivity(intent)
    }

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
            tvPayment.text = "${mContext.getString(R.string.pay_prefix)}   ${amount ?: 0.0}€"
            // This is the index of the last pay log, e.g. 3 logs give 2. With null logs the call
            // below is skipped, and with an empty list the index is -1, so getOrNull gives null
            // and nothing is shown.
            val pos = if(payLogs?.size == null) 0 else payLogs.size - 1
            payLogs?.getOrNull(pos)?.apply {
                tvDate.text = "${mContext.getString(R.string.date_prefix)} ${createdAt.toDateOrEmpty()}"
                // When a pay log exists, its paid value replaces the order amount written just
                // above.
                tvPayment.text = "${mContext.getString(R.string.pay_prefix)} ${paidValue ?: 0.0}€"
                tvStatus.text = getPayLogStatus(mContext)
            }

            // The listener is replaced on every bind, so a recycled view opens the order of the
            // message it currently shows.
            helper.itemView.setOnClickListener {
                val isSeller = sellerHandler?.id == AccountUtil.accountId
                val intent = Intent(mContext, VPayActivity::class.java)
                intent.putExtra("INTENT_PAY_ORDER_ID", id)
                intent.putExtra("INTENT_PAY_CONVERSATION_ID", item.conversationId)
                intent.putExtra("INTENT_PAY_IM_SELLER", isSeller)
                intent.putExtra("INTENT_PAY_IS_DETAIL", true)
                mContext.startActivity(intent)

            }
        }
        tvDateMessage.text = item.timestamp.millisToTimeFormatOrEmpty()
    }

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
            // Unlike the friend row, this shows the message id, not the order number.
            tvOrderId.text = item.id

            val pos = if(payLogs?.size == null) 0 else payLogs.size - 1
            payLogs?.getOrNull(pos)?.apply {
                tvDate.text = "${mContext.getString(R.string.date_prefix)} ${createdAt.toDateOrEmpty()}"
                tvPayment.text = "${mContext.getString(R.string.pay_prefix)} ${paidValue ?: 0.0}€"
                tvStatus.text = getPayLogStatus(mContext)
            }

            helper.itemView.setOnClickListener {
                val isSeller = sellerHandler?.id == AccountUtil.accountId
                val intent = Intent(mContext, VPayActivity::class.java)
                intent.putExtra("INTENT_PAY_ORDER_ID", id)
                intent.putExtra("INTENT_PAY_CONVERSATION_ID", item.conversationId)
                intent.putExtra("INTENT_PAY_IM_SELLER", isSeller)
                intent.putExtra("INTENT_PAY_IS_DETAIL", true)
                mContext.startActivity(intent)


            }
        }

        handlerColorStatus(item.status ?: "",tvDateMessage, pbLoading)
        tvDateMessage.text = item.timestamp.millisToTimeFormatOrEmpty()
    }
}
