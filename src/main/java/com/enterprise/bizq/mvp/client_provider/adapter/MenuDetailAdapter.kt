/*
 * Renders a list of MenuDetailModel entries, each drawn with one of four layouts chosen by its
 * TypeMenu value. The init block registers the type-to-layout pairs the library uses to inflate
 * rows. convert then sends each holder to the setup method for its view type, and each setup
 * method leaves its views untouched when the item is null.
 */
package com.enterprise.bizq.mvp.client_provider.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.client_provider.model.MenuDetailModel
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.toDateOrEmpty

class MenuDetailAdapter(data: List<MenuDetailModel>)
    : BaseMultiItemQuickAdapter<MenuDetailModel, BaseViewHolder>(data) {
    /**
     * Registration has to happen before the first bind, since each item's reported type is looked
     * up in these pairs to pick its layout.
     */
    init {
        addItemType(MenuDetailModel.TypeMenu.INFO.value, R.layout.item_menu_detail_info)
        addItemType(MenuDetailModel.TypeMenu.ADDRESS.value, R.layout.item_menu_detail_address)
        addItemType(MenuDetailModel.TypeMenu.SUPPORT.value, R.layout.item_menu_detail_support)
        addItemType(MenuDetailModel.TypeMenu.GENERAL.value, R.layout.item_menu_detail_general)
    }

    override fun convert(helper: BaseViewHolder, item: MenuDetailModel?) {
        // Branches on the holder's view type, which comes from the item's type. A value outside
        // the four registered ones binds nothing.
        when (helper.itemViewType) {
            MenuDetailModel.TypeMenu.INFO.value -> {
                setupInfoView(helper, item)
            }
            MenuDetailModel.TypeMenu.ADDRESS.value -> {
                setupAddressView(helper, item)
            }
            MenuDetailModel.TypeMenu.SUPPORT.value -> {
                setupSupportView(helper, item)
            }
            MenuDetailModel.TypeMenu.GENERAL.value -> {
                setupGeneralView(helper, item)
            }
        }
    }

    private fun setupGeneralView(holder: BaseViewHolder, item: MenuDetailModel?) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvValue = holder.getView<TextView>(R.id.tv_value)
        val divider = holder.getView<View>(R.id.divider)

        item?.let {
            tvTitle.text = it.title
            tvValue.text = it.value

            // The height 15 is in pixels. Without hasDivider, the divider keeps its layout height
            // or whatever a recycled holder was given before.
            if (it.hasDivider) {
                val params = divider.layoutParams
                params.height = 15
                divider.layoutParams = params
            }
        }
    }

    private fun setupAddressView(holder: BaseViewHolder, item: MenuDetailModel?) {
        val tvAddress = holder.getView<TextView>(R.id.tv_address)

        // A null address leaves the previous text in place.
        item?.address?.let {
            tvAddress.text = it
        }
    }

    private fun setupSupportView(holder: BaseViewHolder, item: MenuDetailModel?) {}

    private fun setupInfoView(holder: BaseViewHolder, item: MenuDetailModel?) {
        val ivPic = holder.getView<ImageView>(R.id.iv_profile)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvMood = holder.getView<TextView>(R.id.tv_mood)
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        val buttonsLayout = holder.getView<LinearLayout>(R.id.ly_buttons)

        item?.let {
            ivPic.loadUrl(it.image)
            tvName.text = it.name
            tvMood.text = it.myMood
            tvDate.text = it.date.toDateOrEmpty()
            // The buttons show only when isShop == true. Both false and null hide them.
            buttonsLayout.visibility = if (it.isShop == true) View.VISIBLE else View.GONE
        }
    }
}
