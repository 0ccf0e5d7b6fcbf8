/*
 * Lets the person add a user, shop or owner as a contact, or edit an existing contact's alias,
 * description and groups. initView reads the intent extras through getIntentData, which decides
 * the mode and fills the header and text fields. It then asks the presenter for the contact
 * groups, so the ids of the groups the contact already belongs to are collected before that
 * request goes out. The save button sends either an update or an add request to the presenter. The
 * presenter's callbacks then show the outcome and close the screen.
 */
package com.enterprise.bizq.mvp.contact

import android.app.Activity
import android.content.Intent
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.databinding.ActivityVAddFriendBinding
import com.enterprise.bizq.mvp.contact.adapter.ContactMenuAdapter
import com.enterprise.bizq.mvp.contact.model.ContactGroupModel
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.tools.loadCircleUrl
import com.enterprise.bizq.tools.loadCornersImg
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AlertUtil

/**
 * Acts as the view half of the contact presenter, so it implements every CContact.IVContact
 * callback even where this screen has nothing to do.
 */
class VAddFriendActivity :
    KBaseActivity<ActivityVAddFriendBinding, PContactImpl>(),
    CContact.IVContact {

    /**
     * Intent keys for the person or contact being passed in, for the result request, and for the
     * result extra sent back.
     */
    companion object {
        const val INTENT_ADD_CONTACT_USER = "INTENT_ADD_CONTACT_USER"
        const val INTENT_ADD_CONTACT_SHOP = "INTENT_ADD_CONTACT_SHOP"
        const val INTENT_NEED_RESULT = "INTENT_NEED_RESULT"

        const val RESULT_ADD_FRIEND = "RESULT_ADD_FRIEND"

        const val INTENT_UPDATE_CONTACT = "INTENT_UPDATE_CONTACT"

        const val INTENT_ADD_OWNER = "INTENT_ADD_OWNER"
    }

    /**
     * Normally one of these four is set. If several extras arrive, the header shows the one read
     * last in getIntentData, while the save button goes by isMyContact, then user, shop and owner,
     * in that order.
     */
    private var user: UserAccountBean? = null
    private var shop: ShopAccountBean? = null
    private var owner: OwnerModel? = null
    private var friend: MyContactModel? = null

    /**
     * Starts empty and is filled by callbackGetContacsGroups; getIdsGroups supplies the group ids
     * sent with every add or update.
     */
    private val adapter by lazy { ContactMenuAdapter(ArrayList(), false) }

    /**
     * When true, a successful add returns RESULT_OK with RESULT_ADD_FRIEND set, so the caller can
     * react.
     */
    private var needResult = false
    private var isMyContact = false
    /**
     * Holds the group ids of the contact being edited, used to pre-select those groups; a group
     * with a null id becomes "".
     */
    private var listContactGroups = listOf<String>()

    override fun createPresenter() {
        _mPresenter = PContactImpl(mContext,this)
    }

    override fun inflateBinding() = ActivityVAddFriendBinding.inflate(layoutInflater)

    override fun initView() {
        binding.include41.tvMainTitle.text = getString(R.string.title_add_friend)

        getIntentData()

        binding.rcvGroups.adapter = adapter

        // Chosen after getIntentData has run, because only then is isMyContact known.
        binding.tvSave.text = getString(
            if (isMyContact) R.string.btn_update else R.string.btn_add)
        binding.tvSave.setSafeOnClickListener {
            if (isMyContact) {
                // Sends an empty id if the contact has none.
                mPresenter.updateContact(
                    friend?.id ?: "",
                    binding.tietAlias.text.toString(),
                    adapter.getIdsGroups(),
                    binding.tietDescription.text.toString())
            }
            else if (user != null) {
                mPresenter.addContact(
                    UserType.user.name,
                    user?.id ?: "",
                    binding.tietAlias.text.toString(),
                    adapter.getIdsGroups(),
                    null,
                    binding.tietDescription.text.toString())
            }
            else if (shop != null) {
                mPresenter.addContact(
                    UserType.shop.name,
                    shop?.id ?: "",
                    binding.tietAlias.text.toString(),
                    adapter.getIdsGroups(),
                    null,
                    binding.tietDescription.text.toString())
            }
            else if (owner != null) {
                // An owner is added as a shop or a user depending on isOwnerShop.
                mPresenter.addContact(
                    if (owner?.isOwnerShop == true) UserType.shop.name else UserType.user.name,
                    owner?.id ?: "",
                    binding.tietAlias.text.toString(),
                    adapter.getIdsGroups(),
                    null,
                    binding.tietDescription.text.toString())
            }
        }

        mPresenter.getContacsGroups()
    }


    // Fills the form from whichever shop, user, existing contact or owner was passed in
    private fun getIntentData() {
        intent?.apply {
            needResult = getBooleanExtra(INTENT_NEED_RESULT, false)

            // The nullable cast makes a missing extra give null, so that branch is skipped.
            shop = getSerializableExtra(INTENT_ADD_CONTACT_SHOP) as ShopAccountBean?
            shop?.also {
                isMyContact = false
                setupContactView(true, it.logo, it.name, it.companyName, it.outId, null, null)
            }

            user = getSerializableExtra(INTENT_ADD_CONTACT_USER) as UserAccountBean?
            user?.also {
                isMyContact = false
                setupContactView(false, it.headImg, it.name, it.mood, it.outId, null, null)
            }

            friend = getSerializableExtra(INTENT_UPDATE_CONTACT) as MyContactModel?
            friend?.friend?.also {
                isMyContact = true
                listContactGroups = friend?.groups?.map { group -> group.id ?: "" } ?: listOf()
                friend?.apply {
                    setupContactView(
                        friendType == UserType.shop,
                        if (friendType == UserType.shop) it.logo else it.headImg,
                        it.name,
                        if (friendType == UserType.shop) it.companyName else it.mood,
                        it.outId,
                        remark,
                        note)
                }
            }

            owner = getSerializableExtra(INTENT_ADD_OWNER) as OwnerModel?
            owner?.also {
                this@VAddFriendActivity.owner = it
                isMyContact = false
                setupContactView(it.isOwnerShop, it.profileImage, it.name, if(it.isOwnerShop) it.companyName else it.mood, it.outId, null, null)
            }
        }
    }

    /**
     * Shops get a rounded-corner image and users a circular one. The id is shown after the short
     * identifier label, for example "<label>: 42". Add modes pass null alias and description.
     */
    private fun setupContactView(
        isShop: Boolean,
        image: String?,
        name: String?,
        moodOrCompanyName: String?,
        id: String?,
        alias: String?,
        description: String?
    ) {
        if (isShop) binding.ivProfile.loadCornersImg(image)
        else binding.ivProfile.loadCircleUrl(image)
        binding.tvName.text = name
        binding.tvMood.text = moodOrCompanyName
        binding.tvId.text = "${getString(R.string.identifier_short)}: $id"
        binding.tietAlias.setText(alias)
        binding.tietDescription.setText(description)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun callbackGetContacsGroups(
        code: Int,
        contactGroups: List<ContactGroupModel>,
        msg: String?
    ) {
        msg?.also { showToast(it) }
        // Marks the fetched groups in place. For example, with listContactGroups ["a","b"] and
        // fetched groups a and c, only a is selected. In add mode the list is empty, so nothing is
        // pre-selected.
        contactGroups.onEach { group ->
            if (listContactGroups.contains(group.id)) {
                group.isSelected = true
            }
        }
        // Replaces the adapter's groups with the fetched ones, now carrying their selection flags.
        adapter.setGroups(listOf(), contactGroups, true)
    }

    override fun callbackAddContact(
        code: Int,
        msg: String?
    ) {
        // 200 counts as success; any other code just shows the message as a toast.
        if (code == 200) {
            if (needResult) {
                // The message starts with the user's name, or else the shop's name. When adding an
                // owner, both are null, so the name part is empty. Only after the dialog's
                // positive button is pressed is the result set and the screen finished.
                AlertUtil.showMessagePositive(
                    mContext,
                    "${
                        (if (user != null) user?.name else shop?.name) ?: ""
                    } ${getString(R.string.info_already_added_to_contacts)}") { _, _ ->
                    setResult(Activity.RESULT_OK, Intent().apply { putExtra(RESULT_ADD_FRIEND, true) })
                    finish()
                }
            }
            else AlertUtil.showMessageFinish(
                mContext,
                "${
                    (if (user != null) user?.name else shop?.name) ?: ""
                } ${getString(R.string.info_already_added_to_contacts)}")
        }
        else showToast(msg)
    }

    /**
     * Same success rule as callbackAddContact, with a fixed "contact updated" message.
     */
    override fun callbackUpdateContact(code: Int, msg: String?) {
        if (code == 200) {
            AlertUtil.showMessageFinish(mContext, getString(R.string.alert_contact_updated))
        }
        else showToast(msg)
    }

    /**
     * This callback and the ones after it are part of the shared interface and do nothing on this
     * screen.
     */
    override fun callbackGetContacts(
        code: Int,
        contacs: List<MyContactModel>,
        msg: String?
    ) {
    }

    override fun callbackCreateContactGroup(code: Int, msg: String?) {
    }

    override fun callbackUpdateContactGroup(code: Int, msg: String?) {
    }

    override fun callbackDeleteContact(
        code: Int,
        msg: String?,
        contactPosition: Int
    ) {
    }

    override fun callbackDeleteContactGroup(
        code: Int,
        msg: String?,
        position: Int
    ) {
    }

    override fun callbackSearchShops(code: Int, shops: List<OwnerModel>, msg: String?) {
    }

    override fun callbackUploadImage(code: Int, url: String?, msg: String?) {
    }

    override fun callbackFollow(code: Int, msg: String?) {
    }

    override fun callbackGetUserDetail(code: Int, user: UserAccountBean?, msg: String?) {
    }

    override fun callbackRequestPermissions(code: Int, msg: String?) {
    }

    override fun callbackSearchUser(code: Int, users: List<OwnerModel>, msg: String?) {
    }

    override fun callbackUnFollow(code: Int, msg: String?) {
    }
}
