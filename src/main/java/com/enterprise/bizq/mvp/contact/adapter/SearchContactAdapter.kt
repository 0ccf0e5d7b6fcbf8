/*
 * Shows contact search results, each with an avatar, a name and either an add button or an "added"
 * label. Shop owners and regular users differ in two ways. A shop shows its logo, and a tap on the
 * row opens shop details by id. A user shows a head image, and a tap opens contact details by id.
 * The add button opens VAddFriendActivity with the whole OwnerModel.
 */
package com.enterprise.bizq.mvp.contact.adapter

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.mvp.contact.VAddFriendActivity
import com.enterprise.bizq.mvp.contact.VContactUserDetailActivity
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.loadUserHeadImg

class SearchContactAdapter : BaseQuickAdapter<OwnerModel, BaseViewHolder>(R.layout.item_search_contact) {

    override fun convert(helper: BaseViewHolder, item: OwnerModel?) {
        val imageview = helper.getView<ImageView>(R.id.imageview)
        val name = helper.getView<TextView>(R.id.tv_name)
        val addFriend = helper.getView<Button>(R.id.btn_add)
        val isAdded = helper.getView<TextView>(R.id.tv_added)

        item?.let {

            // Only findInContact equal to 1 counts as already added. Any other value, such as 0,
            // shows the add button.
            if (item.findInContact == 1) {
                addFriend.visibility = View.GONE
                isAdded.visibility = View.VISIBLE
            } else {
                addFriend.visibility = View.VISIBLE
                isAdded.visibility = View.GONE
            }

            if (item.isOwnerShop) {
                imageview.loadShopLogo(item.logo)
            } else {
                imageview.loadUserHeadImg(item.headImg)
            }
            name.text = item.name

            addFriend.setOnClickListener {
                Intent(mContext, VAddFriendActivity::class.java).apply {
                    putExtra("INTENT_ADD_OWNER", item)
                    mContext.startActivity(this)
                }
            }

            // Both branches pass only the id, under a different extra key for each destination
            // screen.
            helper.itemView.setOnClickListener {

                if (item.isOwnerShop) {
                    Intent(mContext, VShopDetailActivity::class.java).apply {
                        putExtra("INTENT_SHOP_ID", item.id)
                        mContext.startActivity(this)
                    }
                } else {
                    Intent(mContext, VContactUserDetailActivity::class.java).apply {
                        putExtra("INTENT_CONTACT_DETAIL", item.id)
                        mContext.startActivity(this)
                    }
                }
            }
        }
    }
}
