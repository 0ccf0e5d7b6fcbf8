/*
 * Holds the contacts picked so far, each shown as a chip with an avatar, a name and a delete icon.
 * Deleting a chip calls deleteListener with the contact's contactPosition so the owner can update
 * its own list, then removes the chip here. removeItem and addContactsFromGroup change the list
 * from outside and match contacts by id.
 */
package com.enterprise.bizq.mvp.contact.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.loadUserHeadImg

class SelectedContactAdapter : BaseQuickAdapter<MyContactModel, BaseViewHolder>(R.layout.item_contact_selected) {

    /**
     * Public, so it can be set directly or through setOnDeleteListener.
     */
    var deleteListener: ((index: Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: MyContactModel?) {
        val ivProfile = helper.getView<ImageView>(R.id.iv_profile)
        val ivDelete = helper.getView<ImageView>(R.id.iv_delete)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        item?.let {
            if (item.friendType == UserType.shop) {
                ivProfile.loadShopLogo(item.friend?.logo)
            } else {
                ivProfile.loadUserHeadImg(item.friend?.headImg)
            }
            tvName.text = item.friend?.name
            ivDelete.setOnClickListener {
                // This passes contactPosition, the index stored on the model, and not this
                // adapter's row index, which is used for the removal on the next line.
                deleteListener?.invoke(item.contactPosition)
                remove(helper.layoutPosition)
            }
        }
    }

    /**
     * If several rows share the id, the last match is removed. If none match, nothing changes.
     */
    fun removeItem(contact: MyContactModel) {
        var position = -1
        data.forEachIndexed { index, contactItem ->
            if (contactItem.id == contact.id) {
                position = index
            }
        }
        if (position > -1)
            remove(position)
    }

    fun setOnDeleteListener(listener: (position: Int) -> Unit) {
        this.deleteListener = listener
    }


    /**
     * Existing rows come first, and distinctBy keeps the first occurrence. Current ids [a, b] plus
     * incoming [b, c] give [a, b, c], with b kept from the current list.
     */
    fun addContactsFromGroup(contacts: MutableList<MyContactModel>) {
        val merge = mData + contacts
        val distinct = merge.distinctBy { it.id }
        setNewData(distinct)
    }
}
