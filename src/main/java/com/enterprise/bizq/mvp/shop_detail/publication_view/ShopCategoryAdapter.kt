package com.enterprise.bizq.mvp.shop_detail.publication_view

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.home.bean.CategoryBean
import com.enterprise.bizq.tools.loadDrawable
import com.enterprise.bizq.tools.toDp

/**
 * The wall tabs of a shop (public / private), drawn like the home CategoryAdapter. Selection is
 * held as an index and starts at 0; setting selectItem redraws the list.
 */
class ShopCategoryAdapter : BaseQuickAdapter<CategoryBean, BaseViewHolder>(R.layout.item_category) {

    @SuppressLint("NotifyDataSetChanged")
    var selectItem: Int = 0
        set(value) {
            field = value
            this.notifyDataSetChanged()
        }

    val selectedPosition: Int
        get() = selectItem

    override fun convert(helper: BaseViewHolder, item: CategoryBean?) {
        val layout = helper.getView<FrameLayout>(R.id.ly_item)
        val imgTitle = helper.getView<ImageView>(R.id.iv_item)
        val txtTitle = helper.getView<TextView>(R.id.tv_item)
        val notificationView = helper.getView<View>(R.id.view_notification)
        item ?: return

        txtTitle.text = item.name
        if (selectItem == helper.layoutPosition) {
            layout.setPadding(0, 0, toDp(12), 0)
            layout.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.bg_select_category, null)
            imgTitle.loadDrawable(item.imageSelect, scaleType = ImageView.ScaleType.FIT_XY)
            txtTitle.visibility = View.VISIBLE
        } else {
            layout.setPadding(0, 0, 0, 0)
            layout.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.bg_unselect_category, null)
            imgTitle.loadDrawable(item.imageUnSelect, scaleType = ImageView.ScaleType.FIT_XY)
            txtTitle.visibility = View.GONE
        }
        notificationView.visibility = if (item.unread > 0) View.VISIBLE else View.GONE
    }
}
