/*
 * Shows the contacts menu as a list that mixes plain menu rows and contact-group rows, where group
 * rows can carry a checkbox for picking groups. convert picks the binder for each row from the
 * kind of its typeView. setGroups rebuilds the list from the menu entries followed by one row per
 * group. Ticking a checkbox writes isSelected straight onto that row's ContactGroupModel, and
 * getIdsGroups later reads the same flags, so the selection lives in the group objects rather than
 * in the adapter. Tapping a group opens VAddUserGroupActivity, for a result when the adapter is in
 * user-selection mode.
 */
package com.enterprise.bizq.mvp.contact.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.SizeImage
import com.enterprise.bizq.mvp.contact.group.VAddUserGroupActivity
import com.enterprise.bizq.mvp.contact.model.ContactGroupModel
import com.enterprise.bizq.mvp.contact.model.ContactMenuModel
import com.enterprise.bizq.tools.loadCircleUrl
import com.enterprise.bizq.tools.loadDrawable
import com.enterprise.bizq.tools.toDp

class ContactMenuAdapter(
    data: MutableList<ContactMenuModel>,
    private val isModeSelectUsers: Boolean
) : BaseMultiItemQuickAdapter<ContactMenuModel, BaseViewHolder>(data) {

    /**
     * Registers the layout for each of the two item-type ids.
     */
    init {
        addItemType(0, R.layout.item_menu_contact_main)
        addItemType(1, R.layout.item_menu_contact_group)
    }

    /**
     * A null item leaves the row's views as they were.
     */
    override fun convert(helper: BaseViewHolder, item: ContactMenuModel?) {
        item?.let { model ->
            when (model.typeView) {
                is ContactMenuModel.Menu.Main -> {
                    setupMainView(helper, model.typeView as ContactMenuModel.Menu.Main)
                }
                is ContactMenuModel.Menu.Group -> {
                    setupGroupView(helper, model.typeView as ContactMenuModel.Menu.Group)
                }
            }
        }
    }

    /**
     * The unread bubble is shown whenever bubble is non-null, whatever its value.
     */
    private fun setupMainView(helper: BaseViewHolder, item: ContactMenuModel.Menu.Main) {
        helper.run {
            getView<ImageView>(R.id.imageview).loadDrawable(item.icon)
            getView<TextView>(R.id.textView).text = item.title
            getView<TextView>(R.id.tv_bubble).visibility = if (item.bubble != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * Checkable rows get 8dp left padding and a checkbox showing the stored isSelected; other rows
     * get 32dp and no checkbox. The arrow is hidden in both cases.
     */
    private fun setupGroupView(helper: BaseViewHolder, item: ContactMenuModel.Menu.Group) {
        helper.run {
            val clRoot = getView<ConstraintLayout>(R.id.cl_root)
            val imageview = getView<ImageView>(R.id.imageview)
            val name = getView<TextView>(R.id.tv_name)
            val ivArrow = getView<ImageView>(R.id.iv_arrow)
            val checkBox = getView<CheckBox>(R.id.checkBox)
            val contactGroup = item.contactGroup

            name.text = contactGroup.name

            imageview.loadCircleUrl(contactGroup.image, SizeImage.SMALL)

            // A recycled view still holds the previous group's listener
            checkBox.setOnCheckedChangeListener(null)

            if (item.isCheckable) {
                clRoot.setPadding(8.toDp(), 0, 0, 0)
                checkBox.visibility = View.VISIBLE
                ivArrow.visibility = View.GONE
                // This runs with no listener attached, so restoring the state cannot write it into
                // the previous group's model.
                checkBox.isChecked = contactGroup.isSelected
            } else {
                clRoot.setPadding(32.toDp(), 0, 0, 0)
                checkBox.visibility = View.GONE
                ivArrow.visibility = View.GONE
            }

            checkBox.setOnCheckedChangeListener { _, isChecked ->
                contactGroup.isSelected = isChecked
            }

            // In selection mode mContext must be an Activity, because of the cast, and the result
            // comes back with request code 23.
            itemView.setOnClickListener {
                Intent(mContext, VAddUserGroupActivity::class.java).apply {
                    putExtra("INTENT_GROUP_INFO", contactGroup)
                    putExtra("INTENT_MODE_SELECT", isModeSelectUsers)
                    if (isModeSelectUsers) {
                        (mContext as Activity).startActivityForResult(this, 23)
                    } else {
                        mContext.startActivity(this)
                    }
                }
            }
        }
    }

    /**
     * With an empty group list this does nothing and the current rows stay. Otherwise the list is
     * replaced, for example 2 menu entries and 3 groups give 5 rows.
     */
    fun setGroups(menuList: List<ContactMenuModel>, groups: List<ContactGroupModel>, isCheckable: Boolean) {
        if (groups.isNotEmpty()) {
            val groupData = mutableListOf<ContactMenuModel>()
            groupData.addAll(menuList)
            groups.forEach { group ->
                groupData.add(ContactMenuModel(ContactMenuModel.Menu.Group(group, isCheckable)))
            }

            setNewData(groupData)
        }
    }

    /**
     * Returns ids of the ticked groups in row order. A selected group with a null id adds an empty
     * string.
     */
    fun getIdsGroups(): List<String> {
        val ids = mutableListOf<String>()
        mData.forEach {
            if (it.typeView is ContactMenuModel.Menu.Group) {
                if ((it.typeView as ContactMenuModel.Menu.Group).contactGroup.isSelected) {
                    ids.add((it.typeView as ContactMenuModel.Menu.Group).contactGroup.id.orEmpty())
                }
            }
        }
        return ids.toList()
    }
}
