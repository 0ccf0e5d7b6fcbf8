package com.enterprise.bizq.mvp.order_history.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.order_history.model.CustomTabModel
import com.enterprise.bizq.socket.NotificationChannelType
import com.enterprise.bizq.socket.NotifyInfoModel
import com.enterprise.bizq.tools.loadDrawable
import com.enterprise.bizq.tools.toDp
import java.util.EnumMap

/**
 * Tab strip of the order history: the selected tab shows its label, a tab with unread orders shows
 * the dot.
 */
class CustomTabAdapter : BaseQuickAdapter<CustomTabModel, BaseViewHolder>(R.layout.item_custom_tab) {
    private var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder, item: CustomTabModel) {
        val layout = helper.getView<FrameLayout>(R.id.ly_item)
        val imgTitle = helper.getView<ImageView>(R.id.iv_item)
        val txtTitle = helper.getView<TextView>(R.id.tv_item)
        val notificationView = helper.getView<View>(R.id.view_notification)

        txtTitle.text = item.title
        if (item.isSelected) {
            layout.setPadding(0, 0, toDp(12), 0)
            layout.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.bg_select_category, null)
            imgTitle.loadDrawable(item.imageSelect, scaleType = ImageView.ScaleType.FIT_XY)
            txtTitle.visibility = View.VISIBLE
        } else {
            layout.setPadding(0, 0, 0, 0)
            layout.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.bg_unselect_category, null)
            imgTitle.loadDrawable(item.imageUnselect, scaleType = ImageView.ScaleType.FIT_XY)
            txtTitle.visibility = View.GONE
        }
        notificationView.visibility = if (item.unread > 0) View.VISIBLE else View.GONE
    }

    fun getSelectedPosition(): Int = selectedPosition

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        mData.forEachIndexed { index, tab -> tab.isSelected = index == position }
        notifyDataSetChanged()
    }

    /**
     * Each tab counts the unread items of its own channels (see orderChannels).
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setNotificationInfo(data: EnumMap<NotificationChannelType, NotifyInfoModel>, isClientsOrders: Boolean) {
        mData.forEach { tab ->
            tab.unread = orderChannels(tab.type, isClientsOrders).sumOf { data[it]?.value ?: 0 }
        }
        notifyDataSetChanged()
    }
}
