package com.enterprise.bizq.mvp.profile.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.loadUserHeadImg

/**
 * Accounts to switch to: my shops (isShop) and, when signed in as a shop, my user account. With
 * showCurrent, the row whose id is currentId is marked as the account now signed in.
 */
class AccountAdapter(private val showCurrent: Boolean, private val currentId: String?) :
    BaseQuickAdapter<ShopAccountBean, BaseViewHolder>(R.layout.item_change_account) {

    override fun convert(helper: BaseViewHolder, item: ShopAccountBean?) {
        val ivAccount = helper.getView<ImageView>(R.id.iv_account)
        val tvAccount = helper.getView<TextView>(R.id.tv_account)
        val tvCurrent = helper.getView<TextView>(R.id.tvCurrent)
        helper.getView<TextView>(R.id.tv_order_msg).visibility = View.GONE
        helper.getView<TextView>(R.id.tv_order_num).visibility = View.GONE
        item?.let {
            if (it.isShop) ivAccount.loadShopLogo(it.logo) else ivAccount.loadUserHeadImg(it.logo)
            tvAccount.text = it.name
            tvCurrent.visibility =
                if (showCurrent && it.isShop && it.id == currentId) View.VISIBLE else View.GONE
        }
    }
}
