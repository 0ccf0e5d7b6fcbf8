/*
 * Renders category tiles in which one position is drawn as selected and each tile may show an
 * unread dot. The host moves the highlight with setSelectItem and pushes unread counts with
 * setManyUnread. Both change adapter state and then rebind every row, so convert reads
 * selectedPosition and each bean's unread count again on each bind.
 */
package com.enterprise.bizq.mvp.home.adapter

import android.annotation.SuppressLint
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.home.bean.CategoryBean
import com.enterprise.bizq.socket.NotificationChannelType
import com.enterprise.bizq.socket.NotifyInfoModel
import com.enterprise.bizq.tools.loadDrawable
import com.enterprise.bizq.tools.toDp

import java.util.EnumMap

class CategoryAdapter : BaseQuickAdapter<CategoryBean, BaseViewHolder>(R.layout.item_category) {
    /**
     * Adapter position of the highlighted tile; it starts at 0, so the first tile is selected
     * before any call to setSelectItem.
     */
    var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder, item: CategoryBean) {
        val position = helper.layoutPosition

        val layout = helper.getView<FrameLayout>(R.id.ly_item)
        val imgTitle = helper.getView<ImageView>(R.id.iv_item)
        val txtTitle = helper.getView<TextView>(R.id.tv_item)
        val notificationView = helper.getView<View>(R.id.view_notification)


        txtTitle.text = item.name

        // A selected tile gets right padding, the selected background and image and a visible
        // title; the else branch resets all four, which recycled views need because they may still
        // carry the selected styling.
        if (selectedPosition == position) {
            layout.setPadding(0, 0, toDp(12), 0)
            layout.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.bg_select_category, null)
            imgTitle.loadDrawable(item.imageSelect, scaleType = ImageView.ScaleType.FIT_XY)
            txtTitle.visibility = View.VISIBLE
        } else {
            layout.setPadding(0, 0, 0, 0)
            layout.background = ResourcesCompat.getDrawable(
                mContext.resources,
                R.drawable.bg_unselect_category,
                null
            )
            imgTitle.loadDrawable(item.imageUnSelect, scaleType = ImageView.ScaleType.FIT_XY)
            txtTitle.visibility = View.GONE
        }

        notificationView.visibility = if (item.unread > 0) View.VISIBLE else View.GONE

    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectItem(pos: Int) {
        selectedPosition = pos
        this.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setManyUnread(data: EnumMap<NotificationChannelType, NotifyInfoModel>){
        // Only beans whose type has an entry are touched, and the rest keep their earlier count;
        // an entry with a null value sets the count to 0, which hides the dot.
        mData.forEach { bean ->
            if (data.containsKey(bean.type)) {
                bean.unread = data[bean.type]?.value ?: 0
            }
        }
        this.notifyDataSetChanged()
    }

}
