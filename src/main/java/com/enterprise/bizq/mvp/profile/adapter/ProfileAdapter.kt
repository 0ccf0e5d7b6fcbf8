package com.enterprise.bizq.mvp.profile.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.profile.bean.ProfileBean
import com.enterprise.bizq.socket.NotificationChannelType
import com.enterprise.bizq.socket.NotifyInfoModel
import java.util.EnumMap

/**
 * Menu rows of the "Me" tab. A row's badge shows the unread count of the socket channels that
 * belong to its screen (see channelsOf); the coupons row shows the count set by setUnreadCoupon.
 */
class ProfileAdapter : BaseQuickAdapter<ProfileBean, BaseViewHolder>(R.layout.item_profile) {

    private var unreadMap: EnumMap<NotificationChannelType, NotifyInfoModel?> =
        EnumMap(NotificationChannelType::class.java)
    private var unreadCoupon: Int = 0

    override fun convert(helper: BaseViewHolder, item: ProfileBean?) {
        val ivItem = helper.getView<ImageView>(R.id.iv_item)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvMsg = helper.getView<TextView>(R.id.tv_msg)
        val viewNotification = helper.getView<TextView>(R.id.view_notification)
        item?.let {
            ivItem.setImageResource(it.iconRes)
            tvTitle.text = it.title
            tvMsg.visibility = if (it.info.isNullOrEmpty()) View.GONE else View.VISIBLE
            tvMsg.text = it.info ?: ""
            // A missing channel or a null value counts as 0; only a positive total shows the badge.
            val unread = if (it.type == ProfileBean.Type.MY_COUPONS) unreadCoupon
            else channelsOf(it.type).sumOf { channel -> unreadMap[channel]?.value ?: 0 }
            viewNotification.visibility = if (unread > 0) View.VISIBLE else View.GONE
            viewNotification.text = unread.toString()
        }
    }

    /**
     * Orders count the my_/client_ order channels; walls count new comments as their wall screens
     * do; requests count new requests to me or approvals of mine, as VPermissionsActivity does.
     */
    private fun channelsOf(type: ProfileBean.Type): List<NotificationChannelType> = when (type) {
        ProfileBean.Type.MY_ORDERS -> NotificationChannelType.values().filter { it.name.startsWith("my_") }
        ProfileBean.Type.CLIENTS_ORDERS -> NotificationChannelType.values().filter { it.name.startsWith("client_") }
        ProfileBean.Type.PUBLIC_WALL -> listOf(NotificationChannelType.public_newcomment)
        ProfileBean.Type.PRIVATE_WALL -> listOf(NotificationChannelType.friend_newcomment)
        ProfileBean.Type.REQUEST_TO_ME -> listOf(
            NotificationChannelType.newshopaccessrequest,
            NotificationChannelType.newprivateaccessrequest
        )
        ProfileBean.Type.MY_REQUEST -> listOf(
            NotificationChannelType.shopaccessrequestallowed,
            NotificationChannelType.privateaccessrequestallowed
        )
        else -> emptyList()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setManyUnread(data: EnumMap<NotificationChannelType, NotifyInfoModel?>) {
        unreadMap = data
        this.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setUnreadCoupon(num: Int) {
        unreadCoupon = num
        this.notifyDataSetChanged()
    }
}
