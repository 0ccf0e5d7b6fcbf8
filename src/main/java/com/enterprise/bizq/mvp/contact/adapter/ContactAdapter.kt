/*
 * Binds a sectioned contact list to a RecyclerView, where each header is either a plain text
 * heading or a clickable group row, and each contact row shows an avatar, a name, a note or group
 * labels, access icons and an optional checkbox. Data comes from the SectionContact list passed to
 * the constructor: convert fills contact rows, and convertHead fills headers and hands group rows
 * to the two setup helpers. Selection lives in each MyContactModel's isSelected flag plus the
 * adapter-wide countSelected counter, which the checkbox click and the public selection methods
 * adjust before redrawing. Callers register callbacks for delete and check events, while taps on
 * rows, headers and the edit menu start other activities through intents.
 */
package com.enterprise.bizq.mvp.contact.adapter

import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.PublicStatusType
import com.enterprise.bizq.bean.SizeImage
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.contact.VAddFriendActivity
import com.enterprise.bizq.mvp.contact.VContactUserDetailActivity
import com.enterprise.bizq.mvp.contact.group.VAddUserGroupActivity
import com.enterprise.bizq.mvp.contact.group.VUserGroupActivity
import com.enterprise.bizq.mvp.contact.model.ContactGroupModel
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.mvp.contact.model.SectionContact
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.tools.loadCornersImg
import com.enterprise.bizq.tools.loadDrawable
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.loadUserHeadImg
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import java.io.Serializable

/**
 * isSelectable shows the checkboxes and blocks row navigation, isEditable allows the left swipe
 * that reveals the edit and delete menus, and a maxSelected of -1 means there is no selection
 * limit.
 */
class ContactAdapter(
    data: List<SectionContact>,
    var isSelectable: Boolean,
    private val isEditable: Boolean,
    private val maxSelected: Int = -1
) : BaseSectionQuickAdapter<SectionContact, BaseViewHolder>(
    R.layout.item_my_contact, R.layout.item_header_my_contact,
    data
) {

    //region Global Var
    private var deleteListener: ((String, Int) -> Unit)? = null
    /**
     * On a delete tap, every delete listener that has been registered is invoked, not just one of
     * them.
     */
    private var deleteFromGroupListener: ((Int) -> Unit)? = null
    /**
     * Called with the contact and its new checked state, but only after the selection-limit check
     * passes.
     */
    private var checkListener: ((MyContactModel, Boolean) -> Unit)? = null
    /**
     * A running count of selected contacts that is checked against maxSelected; only
     * setAllSelected recounts it from the data, and every other path shifts it by one.
     */
    private var countSelected = 0
    //endregion

    //region Override
    override fun convert(helper: BaseViewHolder, item: SectionContact?) {
        //region Layout
        val easySwipe = helper.getView<EasySwipeMenuLayout>(R.id.easySwipe)
        val outLayout = helper.getView<ConstraintLayout>(R.id.cl_out)
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvNote = helper.getView<TextView>(R.id.tv_note)
        val rcvGroup = helper.getView<RecyclerView>(R.id.rcv_group)
        val frLabel = helper.getView<FrameLayout>(R.id.fr_content)
        val checkBox = helper.getView<CheckBox>(R.id.checkBox)
        val menuEdit = helper.getView<FrameLayout>(R.id.fr_menu_edit)
        val menuDelete = helper.getView<FrameLayout>(R.id.fr_menu_delete)
        val iconWall = helper.getView<ImageView>(R.id.iv_allowed_wall)
        val iconShop = helper.getView<ImageView>(R.id.iv_allowed_shop)

        // Set on every bind so that a recycled row picks up the adapter's current mode.
        easySwipe.setCanLeftSwipe(isEditable)
        checkBox.visibility = if (isSelectable) View.VISIBLE else View.GONE
        //endregion

        item?.let {
            // A section without a contact gets only the swipe and checkbox settings made above.
            it.contact?.let { contact: MyContactModel ->
                contact.contactPosition = helper.layoutPosition

                // User contacts show a head image, and every other friend type shows a small shop
                // logo.
                if (contact.friendType == UserType.user) {
                    ivAvatar.loadUserHeadImg(contact.friend?.headImg)
                } else {
                    ivAvatar.loadShopLogo(
                        contact.friend?.logo,
                        SizeImage.SMALL
                    )
                }

                // The shop icon appears only when the logged-in account is a shop that is not
                // public; it uses ic_shop_select when allowedHimToAccessMyShop is 1 and
                // ic_shop_unselect otherwise.
                iconShop.visibility = if (AccountUtil.isShop) {
                    when (AccountUtil.accountShop?.publicStatus == PublicStatusType.PUBLIC.type) {
                        true -> View.GONE
                        false -> {
                            if (contact.allowedHimToAccessMyShop == 1) {
                                iconShop.loadDrawable(R.drawable.ic_shop_select)
                            } else {
                                iconShop.loadDrawable(R.drawable.ic_shop_unselect)
                            }
                            View.VISIBLE
                        }
                    }
                } else {
                    View.GONE
                }

                iconWall.visibility = View.VISIBLE

                // The wall icon is always shown, tinted black when
                // allowedHimToAccessMyPrivatePublication is 1 and gray_dark otherwise.
                if (contact.allowedHimToAccessMyPrivatePublication == 1) {
                    ImageViewCompat.setImageTintList(
                        iconWall,
                        ColorStateList.valueOf(
                            mContext.resources.getColor(
                                R.color.black,
                                null
                            )
                        )
                    )
                } else {
                    ImageViewCompat.setImageTintList(
                        iconWall,
                        ColorStateList.valueOf(
                            mContext.resources.getColor(
                                R.color.gray_dark,
                                null
                            )
                        )
                    )
                }

                // A remark takes the lead, with the friend's name in brackets, so remark "Boss"
                // and name "Ann" give "Boss (Ann)".
                if (!contact.remark.isNullOrEmpty()) {
                    tvName.text = "${contact.remark} (${contact.friend?.name})"
                } else {
                    tvName.text = contact.friend?.name
                }

                // A note wins over group labels, and the label area is hidden when the contact has
                // neither.
                if (!contact.note.isNullOrEmpty()) {
                    frLabel.visibility = View.VISIBLE
                    tvNote.visibility = View.VISIBLE
                    rcvGroup.visibility = View.GONE
                    tvNote.text = contact.note
                } else if (!contact.groups.isNullOrEmpty()) {
                    frLabel.visibility = View.VISIBLE
                    tvNote.visibility = View.GONE
                    rcvGroup.visibility = View.VISIBLE

                    // A new LabelAdapter is built on each bind, so labels from a recycled row are
                    // never reused.
                    val labelAdapter = LabelAdapter()
                    rcvGroup.adapter = labelAdapter
                    labelAdapter.setNewData(contact.groups.map {
                        it.name
                    })
                } else {
                    frLabel.visibility = View.GONE
                    tvNote.visibility = View.GONE
                    rcvGroup.visibility = View.GONE
                }

                // Always reset from the model so a recycled view does not keep another contact's
                // check state.
                checkBox.isChecked = contact.isSelected

                // Opens the add-friend screen in update mode, passing the whole contact as a
                // Serializable.
                menuEdit.setOnClickListener {
                    val intent = Intent(mContext, VAddFriendActivity::class.java)
                    intent.putExtra("INTENT_UPDATE_CONTACT", contact as Serializable)
                    mContext.startActivity(intent)
                }

                // layoutPosition is read at tap time, so the position reflects any rows added or
                // removed since the bind.
                menuDelete.setOnClickListener {
                    deleteListener?.invoke(contact.id.orEmpty(), helper.layoutPosition)
                    deleteFromGroupListener?.invoke(helper.layoutPosition)
                }

                // Taps do nothing in selection mode or when there is no friend; shop friends open
                // shop detail and all others open user detail, both keyed by friendId.
                outLayout.setOnClickListener {
                    if (contact.friend == null || isSelectable) {
                        return@setOnClickListener
                    }

                    if (contact.friendType == UserType.shop) {
                        val intent = Intent(mContext, VShopDetailActivity::class.java)
                        intent.putExtra("INTENT_SHOP_ID", contact.friendId)
                        mContext.startActivity(intent)
                    } else {
                        val intent = Intent(mContext, VContactUserDetailActivity::class.java)
                        intent.putExtra("INTENT_CONTACT_DETAIL", contact.friendId)
                        mContext.startActivity(intent)
                    }
                }

                // By the time this click runs the CheckBox has already toggled, so isChecked is
                // the new state. With a limit set, for example maxSelected 3 and countSelected 3,
                // checking a fourth contact raises the count to 4, which is more than 3, so the
                // box is unchecked again, the count drops back to 3 and a toast is shown, while
                // the model and listener are left untouched. Unchecking only lowers the count.
                // When maxSelected is -1 the counter is not touched at all.
                checkBox.setOnClickListener {
                    val isChecked = checkBox.isChecked
                    if (maxSelected == -1) {
                        contact.isSelected = isChecked
                        checkListener?.invoke(contact, isChecked)
                    } else {
                        countSelected =
                            if (isChecked) countSelected + 1
                            else countSelected - 1
                        if (countSelected > maxSelected) {
                            checkBox.isChecked = !isChecked
                            countSelected--
                            mContext.showToast(
                                mContext.getString(
                                    R.string.max_select_contacts,
                                    maxSelected
                                )
                            )
                        } else {
                            contact.isSelected = isChecked
                            checkListener?.invoke(contact, isChecked)
                        }
                    }
                }
            }
        }
    }

    /**
     * Headers that carry a contactGroup use the group layout: a null id means the fixed entry row
     * for the group list, and any other id means a specific group.
     */
    override fun convertHead(helper: BaseViewHolder?, item: SectionContact?) {
        if (helper == null) {
            return
        }

        val clHeader = helper.getView<ConstraintLayout>(R.id.cl_header)
        val tvHeader = helper.getView<TextView>(R.id.tv_header)

        item?.contactGroup?.let {
            clHeader.visibility = View.VISIBLE
            tvHeader.visibility = View.GONE

            if (it.id != null) {
                setupGroup(helper, it)
            } else {
                setupGroupHeader(helper)
            }
        } ?: run {
            clHeader.visibility = View.GONE
            tvHeader.visibility = View.VISIBLE
            tvHeader.text = item?.header
            // Clears the listener that a recycled group header may have left behind, so plain text
            // headers cannot be clicked.
            helper.itemView.setOnClickListener(null)
        }
    }
    //endregion

    //region Private Func
    private fun setupGroupHeader(helper: BaseViewHolder) {
        // Shows the built-in group icon and title and opens the group list screen when the row is
        // tapped.
        helper.getView<View>(R.id.start_view).visibility = View.GONE
        helper.getView<ImageView>(R.id.imageView17).visibility = View.VISIBLE

        val ivHeader = helper.getView<ImageView>(R.id.iv_header)
        val tvHeader = helper.getView<TextView>(R.id.textView)

        ivHeader.setImageDrawable(
            ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_user_group, null)
        )
        tvHeader.text = mContext.getString(R.string.contac_menu_user_group)

        helper.itemView.setOnClickListener {
            mContext.startActivity(Intent(mContext, VUserGroupActivity::class.java))
        }
    }

    /**
     * Shows the group's image and name, and a tap opens the group screen with the group serialized
     * and INTENT_MODE_SELECT set to false.
     */
    private fun setupGroup(helper: BaseViewHolder, item: ContactGroupModel) {
        helper.getView<View>(R.id.start_view).visibility = View.VISIBLE
        helper.getView<ImageView>(R.id.imageView17).visibility = View.INVISIBLE

        val ivHeader = helper.getView<ImageView>(R.id.iv_header)
        val tvHeader = helper.getView<TextView>(R.id.textView)

        ivHeader.loadCornersImg(item.image, SizeImage.SMALL)
        tvHeader.text = item.name

        helper.itemView.setOnClickListener {
            val intent = Intent(mContext, VAddUserGroupActivity::class.java)
            intent.putExtra("INTENT_GROUP_INFO", item as Serializable)
            intent.putExtra("INTENT_MODE_SELECT", false)
            mContext.startActivity(intent)
        }
    }
    //endregion

    //region Public Func
    fun setOnDeleteListener(listener: (id: String, pos: Int) -> Unit) {
        deleteListener = listener
    }

    fun setOnDeleteUserOfGroup(listener: (pos: Int) -> Unit) {
        deleteFromGroupListener = listener
    }

    fun setOnCheckListener(listener: (contact: MyContactModel, isCheck: Boolean) -> Unit) {
        checkListener = listener
    }

    /**
     * Clears the selected flag at the position and redraws only that row. The counter drops by one
     * whether or not that contact was selected.
     */
    fun setOnRemoveChecked(position: Int) {
        getItem(position)?.let { sectionContact ->
            sectionContact.contact?.isSelected = false
            countSelected--
            notifyItemChanged(position)
        }
    }

    /**
     * A full redraw lets every row re-read isSelectable, which toggles its checkbox and its
     * click-through behaviour.
     */
    fun changeSelectableMode(changeToSelectable: Boolean) {
        isSelectable = changeToSelectable
        notifyDataSetChanged()
    }

    /**
     * Header sections have no contact and are skipped. The count is then rebuilt from the data, so
     * 5 contacts give 5 when all are selected and 0 when all are cleared; maxSelected is not
     * checked here.
     */
    fun setAllSelected(isSelected: Boolean) {
        mData.map {
            it.contact?.isSelected = isSelected
        }
        countSelected = getAllSelected().size
        notifyDataSetChanged()
    }

    /**
     * Drops the headers and keeps the list order of the selected contacts.
     */
    fun getAllSelected(): List<MyContactModel> {
        return mData.mapNotNull {
            it.contact
        }.filter {
            it.isSelected
        }
    }

    /**
     * Matches by id, and contacts with a null or empty id are never matched. Only contacts that
     * were not already selected raise the count, so if A is already selected and B is not, passing
     * [A, B, C] selects B and adds 1, while C, which is not in the list, is ignored; maxSelected
     * is not checked here.
     */
    fun addCheckFromGroup(contacts: List<MyContactModel>) {
        mData.mapNotNull {
            if (it.contact?.id?.isNotEmpty() == true) {
                if (contacts.any { innerIt ->
                        innerIt.id == it.contact?.id
                    }) {
                    if (it.contact?.isSelected == false) {
                        it.contact?.isSelected = true
                        countSelected++
                    }
                }
            }
        }
        // Several rows in any section may have changed, so the whole list is redrawn.
        notifyDataSetChanged()
    }
    //endregion
}
