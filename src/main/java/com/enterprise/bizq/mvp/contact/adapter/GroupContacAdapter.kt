/*
 * Lists contact groups, each with an image, a name and a delete control. The owner registers a
 * callback through setOnDeleteListener. A delete tap passes that callback the group's id and the
 * row's current position. Tapping the rest of a row opens VAddUserGroupActivity for that group.
 */
package com.enterprise.bizq.mvp.contact.adapter

import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.SizeImage
import com.enterprise.bizq.mvp.contact.group.VAddUserGroupActivity
import com.enterprise.bizq.mvp.contact.model.ContactGroupModel
import com.enterprise.bizq.tools.loadCornersImg

class GroupContacAdapter : BaseQuickAdapter<ContactGroupModel, BaseViewHolder>(R.layout.item_group_contact) {

    /**
     * While unset, delete taps do nothing.
     */
    private var deleteListener: ((String, Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: ContactGroupModel?) {
        val imageview = helper.getView<ImageView>(R.id.imageview)
        val name = helper.getView<TextView>(R.id.tv_name)
        val delete = helper.getView<FrameLayout>(R.id.fr_menu_delete)
        val clRoot = helper.getView<ConstraintLayout>(R.id.cl_out)
        item?.let {
            imageview.loadCornersImg(item.image, SizeImage.SMALL)
            name.text = item.name

            delete.setOnClickListener {
                // A null id is sent as an empty string. layoutPosition is read at click time, so
                // it reflects any earlier insertions or removals.
                deleteListener?.invoke(item.id ?: "", helper.layoutPosition)
            }

            // Unlike the menu adapter, no selection-mode extra is sent, so the activity starts
            // normally.
            clRoot.setOnClickListener {
                Intent(mContext, VAddUserGroupActivity::class.java).apply {
                    putExtra("INTENT_GROUP_INFO", item)
                    mContext.startActivity(this)
                }
            }
        }
    }

    fun setOnDeleteListener(listener: (id: String, position: Int) -> Unit) {
        this.deleteListener = listener
    }
}
