/*
 * Lets the user create a contact group or edit an existing one, and can also act as a picker that
 * returns selected members to the caller. Intent extras choose the mode: a group extra switches to
 * update mode and loads that group's members through the presenter, while the select flag shows a
 * bottom bar with select-all and confirm in place of the save button. Member lists arrive either
 * from the presenter's getContacts callback or from the member picker in onActivityResult, and
 * each time they replace myContacts and the adapter rows together. A picked photo is uploaded
 * through the presenter, and the returned URL is kept in image, which save sends along with the
 * name and friend ids.
 */
package com.enterprise.bizq.mvp.contact.group

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.ActivityVAddUserGroupBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.contact.CContact
import com.enterprise.bizq.mvp.contact.PContactImpl
import com.enterprise.bizq.mvp.contact.VSelectContactsActivity
import com.enterprise.bizq.mvp.contact.adapter.ContactAdapter
import com.enterprise.bizq.mvp.contact.model.ContactGroupModel
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.mvp.contact.model.SectionContact
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AlertUtil
import java.io.Serializable

class VAddUserGroupActivity : KBaseActivity<ActivityVAddUserGroupBinding, PContactImpl>(),
    CContact.IVContact {

    /**
     * Group image URL, taken from the existing group or from a finished upload; creating a group
     * is refused while it is null.
     */
    private var image: String? = null

    /**
     * Non-null only when the launching intent carried INTENT_GROUP_INFO.
     */
    private var group: ContactGroupModel? = null

    override fun createPresenter() {
        _mPresenter = PContactImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVAddUserGroupBinding {
        return ActivityVAddUserGroupBinding.inflate(layoutInflater)
    }

    /**
     * Set in getIntentData when a group was passed; it picks update or create on save and chooses
     * the title and button text.
     */
    private var isUpdate = false

    private val contactAdapter: ContactAdapter by lazy {
        ContactAdapter(emptyList(), false, true)
    }

    override fun initView() {
        getIntentData()
        // Removal waits for the positive button; myContacts is then rebuilt from the remaining
        // rows, with mapNotNull dropping rows that have no contact, so the next save sends only
        // the members left.
        contactAdapter.setOnDeleteUserOfGroup {
            AlertUtil.showMessagePositive(mContext,
                getString(R.string.alert_ask_delete_member_group),
                DialogInterface.OnClickListener { dialogInterface, i ->
                    contactAdapter.remove(it)
                    myContacts = contactAdapter.data.mapNotNull { it.contact }
                })
        }
        binding.rcvContacts.adapter = contactAdapter

        binding.tvSave.setSafeOnClickListener {
            // Update mode skips the name and image checks; an empty member list is sent as null,
            // and a missing group id as an empty string.
            if (isUpdate) {
                mPresenter.updateContactGroup(
                    group?.id ?: "",
                    image,
                    binding.edtName.text.toString(),
                    if (myContacts.isEmpty()) null
                    else myContacts.map { it.friendId ?: "" }
                )
            } else {
                // Both checks run before anything is sent, so an empty name and a missing image
                // are reported together.
                var isError = false
                val name = binding.edtName.text.toString()
                if (name.isEmpty()) {
                    binding.edtName.error = getString(R.string.error_field_name_obligatory)
                    isError = true
                }
                if (image == null) {
                    isError = true
                    showToast(getString(R.string.toast_need_image_group))
                }
                if (!isError) {
                    // The !! holds because a null image already set isError; a member without a
                    // friendId is sent as an empty string.
                    mPresenter.createContactGroup(
                        image!!,
                        name,
                        myContacts.map { it.friendId ?: "" }
                    )
                }
            }
        }

        binding.tvAll.setOnClickListener {
            // The label names what the next tap will do, so a selected state shows "select
            // nobody".
            binding.tvAll.isSelected = !binding.tvAll.isSelected
            binding.tvAll.text = if (binding.tvAll.isSelected) {
                getString(R.string.select_nobody)
            } else {
                getString(R.string.all)
            }
            contactAdapter.setAllSelected(binding.tvAll.isSelected)
        }

        binding.tvConfirm.setSafeOnClickListener {
            contactAdapter.getAllSelected()
            setResult(RESULT_OK, Intent().apply {
                // The selection is returned to the caller as a Serializable extra under
                // RESULT_LIST_SELECTED_CONTACTS.
                putExtra(RESULT_LIST_SELECTED_CONTACTS, contactAdapter.getAllSelected() as Serializable)
            })
            finish()
        }
        binding.frImage.setOnClickListener {
            AlertUtil.showGetPictureOption(mContext, true)
        }
        binding.frMember.setOnClickListener {
            // The current members go to the picker, whose answer comes back under REQUEST_MEMBER
            // in onActivityResult.
            val it = Intent(mContext, VSelectContactsActivity::class.java)
            it.putExtra("INTENT_CONTACTS_GROUP", myContacts as Serializable)
            startActivityForResult(it, REQUEST_MEMBER)
        }
    }

    /**
     * Current group members; every path that changes it also resets the adapter rows from it, so
     * the two stay in step.
     */
    private var myContacts: List<MyContactModel> = emptyList()

    /**
     * Mode is applied before the group is read, so the save button's visibility comes from the
     * select flag while its text comes from update mode.
     */
    private fun getIntentData() {
        val it = intent
        if (it != null) {
            setupMode(it.getBooleanExtra(INTENT_MODE_SELECT, false))
            group = it.getSerializableExtra(INTENT_GROUP_INFO) as ContactGroupModel?
            if (group != null) {
                isUpdate = true
                binding.frAdd.visibility = View.GONE
                binding.ivAdd.visibility = View.VISIBLE
                binding.ivAdd.loadUrl(group?.image, scaleType = ImageView.ScaleType.FIT_XY)
                image = group?.image
                binding.edtName.setText(group?.name)
                // Members are fetched by filtering on this group id and arrive in
                // callbackGetContacts.
                mPresenter.getContacts(hashMapOf("groupIds[]" to (group?.id ?: "")))
            }
            binding.include42.tvMainTitle.text =
                getString(if (isUpdate) R.string.title_add_user_group_update else R.string.title_add_user_group_add)
            binding.tvSave.text =
                getString(if (isUpdate) R.string.btn_update else R.string.btn_create)
        }
    }

    private fun setupMode(isModeSelect: Boolean) {
        contactAdapter.changeSelectableMode(isModeSelect)
        binding.lyBottom.visibility = if (isModeSelect) View.VISIBLE else View.GONE
        binding.tvSave.visibility = if (isModeSelect) View.GONE else View.VISIBLE
        if (isModeSelect) {
            // In select mode the heading view is re-anchored to the bottom of the title bar with
            // zero margin, by cloning the parent layout's constraints, editing one connection and
            // applying them back.
            val constraintLayout = findViewById<ConstraintLayout>(R.id.parent_layout)
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)
            constraintSet.connect(
                R.id.textView35,
                ConstraintSet.TOP,
                R.id.include42,
                ConstraintSet.BOTTOM,
                0
            )
            constraintSet.applyTo(constraintLayout)
        }
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    /**
     * Any message is shown, and a non-null URL replaces the add placeholder with the uploaded
     * image; loading stops whether or not a URL came back.
     */
    override fun callbackUploadImage(code: Int, url: String?, msg: String?) {
        msg?.let {
            showToast(it)
        }

        url?.let {
            binding.frAdd.visibility = View.GONE
            binding.ivAdd.visibility = View.VISIBLE
            binding.ivAdd.loadUrl(it, scaleType = ImageView.ScaleType.FIT_XY)
            image = it
        }
        stopLoading()
    }

    override fun callbackUpdateContact(code: Int, msg: String?) {
    }

    override fun callbackDeleteContact(code: Int, msg: String?, contactPosition: Int) {
    }

    override fun callbackRequestPermissions(code: Int, msg: String?) {
    }

    override fun callbackSearchUser(code: Int, users: List<OwnerModel>, msg: String?) {
    }

    override fun callbackSearchShops(code: Int, shops: List<OwnerModel>, msg: String?) {
    }

    override fun callbackAddContact(code: Int, msg: String?) {
    }

    override fun callbackGetContacts(code: Int, contacs: List<MyContactModel>, msg: String?) {
        msg?.let {
            showToast(msg)
        }
        // An empty result keeps the current members. Each contact is wrapped the same way as in
        // onActivityResult.
        if (contacs.isNotEmpty()) {
            myContacts = contacs
            contactAdapter.setNewData(contacs.map { SectionContact(false, "", it) })
        }
    }

    override fun callbackFollow(code: Int, msg: String?) {
    }

    override fun callbackGetUserDetail(code: Int, user: UserAccountBean?, msg: String?) {
    }

    override fun callbackCreateContactGroup(code: Int, msg: String?) {
        // Only code 200 counts as success; for any other code the server message is shown.
        if (code == 200) {
            AlertUtil.showMessageFinish(
                mContext, getString(R.string.alert_info_group_created_ok)
            )
        } else {
            showToast(msg)
        }
    }

    override fun callbackUnFollow(code: Int, msg: String?) {
    }

    override fun callbackDeleteContactGroup(code: Int, msg: String?, position: Int) {
    }

    override fun callbackGetContacsGroups(
        code: Int,
        contactGroups: List<ContactGroupModel>, msg: String?
    ) {
    }

    override fun callbackUpdateContactGroup(code: Int, msg: String?) {
        // Same success rule as creation: code 200 shows the updated notice, anything else shows
        // the message.
        if (code == 200) {
            AlertUtil.showMessageFinish(
                mContext, getString(R.string.alert_info_group_updated_ok)
            )
        } else {
            showToast(msg)
        }
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker's list is read with an unchecked cast; a missing or empty list leaves the
        // current members unchanged.
        if (requestCode == REQUEST_MEMBER && resultCode == RESULT_OK) {
            val it = data?.getSerializableExtra("result") as List<MyContactModel>?
            if (!it.isNullOrEmpty()) {
                myContacts = it
                contactAdapter.setNewData(myContacts.map { SectionContact(false, "", it) })
            }
        } else if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
            val images = PhotoActivity.getImages(data)
            if (images != null && images.isNotEmpty()) {
                val files = PhotoActivity.getFiles(images)
                showLoading()
                mPresenter.uploadImage(files.get(0))
            }
        }
    }

    companion object {
        const val INTENT_MODE_SELECT = "INTENT_MODE_SELECT"
        const val RESULT_LIST_SELECTED_CONTACTS = "RESULT_LIST_SELECTED_CONTACTS"
        /**
         * Request code that marks results coming from the member picker.
         */
        private const val REQUEST_MEMBER = 20

        const val INTENT_GROUP_INFO = "INTENT_GROUP_INFO"
    }

}
