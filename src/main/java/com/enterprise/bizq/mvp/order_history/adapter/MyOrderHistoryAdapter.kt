package com.enterprise.bizq.mvp.order_history.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.order.VDetailOrderActivity
import com.enterprise.bizq.mvp.order.model.PaymentStatus
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel
import com.enterprise.bizq.mvp.order_history.model.StatusOrder
import com.enterprise.bizq.mvp.order_history.model.TypeTab
import com.enterprise.bizq.socket.NotificationChannelType
import com.enterprise.bizq.socket.NotifyInfoModel
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.loadUserHeadImg
import com.enterprise.bizq.tools.toDateOrEmpty
import java.util.EnumMap

/**
 * Socket channels whose unread ids belong to a tab: "client_" channels for the shop's clients'
 * orders, "my_" channels for my purchases. Tabs without an order status (cart, returned) have none.
 */
fun orderChannels(typeTab: TypeTab?, isClientsOrders: Boolean): List<NotificationChannelType> {
    val events = when (typeTab) {
        TypeTab.ORDER_HISTORY_PENDING -> listOf("neworder", "orderupdated")
        TypeTab.ORDER_HISTORY_CONFIRM -> listOf("newconfirmed")
        TypeTab.ORDER_HISTORY_SHIPPED -> listOf("newpickuppending", "newpickedup", "newtransferpending", "newdeparted")
        TypeTab.ORDER_HISTORY_RECEIVED -> listOf("newcheckpending", "newcheckedok", "newcheckederror")
        TypeTab.ORDER_HISTORY_CANCELED -> listOf("newcanceled")
        TypeTab.ORDER_HISTORY_CART, TypeTab.ORDER_HISTORY_RETURNED -> return emptyList()
        else -> null
    }
    val prefix = if (isClientsOrders) "client_" else "my_"
    return NotificationChannelType.values().filter {
        it.name.startsWith(prefix) && (events == null || events.contains(it.name.removePrefix(prefix)))
    }
}

/**
 * Order rows of the order history. A row whose id is among the unread ids of its tab's channels
 * shows the new-order mark until it is opened.
 */
class MyOrderHistoryAdapter(private val isClientOrders: Boolean) :
    BaseQuickAdapter<OrderHistoryModel, BaseViewHolder>(R.layout.fragment_order_history) {

    private var onUnreadListener: ((id: String, position: Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: OrderHistoryModel?) {
        val ivNewOrder: ImageView = helper.getView(R.id.iv_new_order)
        val ivShopSeller: ImageView = helper.getView(R.id.iv_shop_seller)
        val tvNameShopSeller: TextView = helper.getView(R.id.tv_name_shop_seller)
        val tvNumOrder: TextView = helper.getView(R.id.tv_num_order)
        val tvDate: TextView = helper.getView(R.id.tv_date)
        val rcvProducts: RecyclerView = helper.getView(R.id.rcv_products)
        val tvPcs: TextView = helper.getView(R.id.tv_pcs)
        val tvAmount: TextView = helper.getView(R.id.tv_amount)
        val tvStatus: TextView = helper.getView(R.id.tv_status)
        val tvPaymentStatus: TextView = helper.getView(R.id.tv_payment_status)
        val viewClick: View = helper.getView(R.id.view_click)
        helper.getView<View>(R.id.ly_transport).visibility = View.GONE
        item?.run {
            ivNewOrder.visibility = if (isNewOrder == true) View.VISIBLE else View.GONE
            // The row shows the other party: the buyer for the shop's own clients, else the shop.
            if (isClientOrders) {
                if (buyerHandler?.logo.isNullOrEmpty()) ivShopSeller.loadUserHeadImg(buyerHandler?.headImg)
                else ivShopSeller.loadShopLogo(buyerHandler?.logo)
                tvNameShopSeller.text = buyerHandler?.name
            } else {
                ivShopSeller.loadShopLogo(shopLogo)
                tvNameShopSeller.text = shopName
            }
            tvNumOrder.text = mContext.getString(R.string.num_order_short) + " " + (orderNumber ?: "")
            tvDate.text = createdAt.toDateOrEmpty(formatOutput = "HH:mm dd-MM-yyyy")

            val productPurchasedAdapter = ProductPurchasedAdapter()
            rcvProducts.adapter = productPurchasedAdapter
            productPurchasedAdapter.setNewData(orderDetails?.mapNotNull { it.productPictures?.getOrNull(0) } ?: emptyList())

            tvPcs.text = "${orderDetails.orEmpty().sumOf { spu -> spu.skus.orEmpty().sumOf { it.quantity ?: 0 } }} PCS"
            tvAmount.text = getAmountToShow()
            tvStatus.text = mContext.getString(
                when (status) {
                    StatusOrder.unconfirmed -> R.string.order_status_unconfirmed
                    StatusOrder.confirmed -> R.string.order_status_confirmed
                    StatusOrder.pending -> R.string.order_status_pending
                    StatusOrder.done -> R.string.order_status_done
                    StatusOrder.canceled -> R.string.order_status_canceled
                    else -> R.string.order_status_unknow
                }
            )
            tvPaymentStatus.text = mContext.getString(
                when (payStatus) {
                    PaymentStatus.paid, PaymentStatus.setAsPaid -> R.string.paid
                    PaymentStatus.unpaid -> R.string.pending_pay
                    null -> R.string.order_status_unknow
                }
            )

            viewClick.setOnClickListener {
                // Opening a new order marks it read on the server; setReadItem then clears the mark.
                if (isNewOrder == true) onUnreadListener?.invoke(notifyId ?: "", helper.layoutPosition)
                mContext.startActivity(Intent(mContext, VDetailOrderActivity::class.java).apply {
                    putExtra("INTENT_ORDER_DETAIL", id)
                })
            }
        }
    }

    /**
     * Marks as new each order whose id is unread on the channels of typeTab.
     */
    fun setNotificationInfo(
        notifyList: EnumMap<NotificationChannelType, NotifyInfoModel>,
        typeTab: TypeTab?,
        isClientsOrders: Boolean
    ) {
        val unread = orderChannels(typeTab, isClientsOrders).flatMap { notifyList[it]?.unread.orEmpty() }.toSet()
        mData.forEach {
            it.isNewOrder = unread.contains(it.id)
            it.notifyId = if (it.isNewOrder == true) it.id else null
        }
        notifyDataSetChanged()
    }

    fun setReadItem(position: Int) {
        getItem(position)?.let {
            it.isNewOrder = false
            it.notifyId = null
            notifyItemChanged(position)
        }
    }

    fun setOnUnreadListener(listener: (id: String, position: Int) -> Unit) {
        onUnreadListener = listener
    }
}
