/*
 * Lets the user view or pick contacts in one of four modes, read from the launching intent, and
 * returns the picks to the caller. initView reads the extras and wires the two lists. It then
 * either asks the presenter for contacts, which arrive in callbackGetContacts, or, in SHOW mode,
 * builds the list straight from contacts passed in the intent. Checking a row in the full list
 * adds it to the selected strip, and deleting from the strip unchecks it in the full list, so
 * these listeners keep the two adapters in step. The finish button puts the selected strip's data
 * into the result intent.
 */
package com.enterprise.bizq.mvp.contact

import android.app.Activity
import android.content.Intent
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.databinding.ActivityVSelectContactsBinding
import com.enterprise.bizq.mvp.chat_new.model.ContactMessageModel
import com.enterprise.bizq.mvp.contact.adapter.ContactAdapter
import com.enterprise.bizq.mvp.contact.adapter.SelectedContactAdapter
import com.enterprise.bizq.mvp.contact.model.ContactGroupModel
import com.enterprise.bizq.mvp.contact.model.FriendModel
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.mvp.contact.model.SectionContact
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.tools.showToast
import java.io.Serializable

class VSelectContactsActivity : KBaseActivity<ActivityVSelectContactsBinding, PContactImpl>(), CContact.IVContact {
    private val selectedAdapter: SelectedContactAdapter by lazy { SelectedContactAdapter() }
    /**
     * Lazy, so it is built on first use, which comes after getIntentData has stored
     * maxItemsSelect; built eagerly it would get the default -1.
     */
    private val contactAdapter: ContactAdapter by lazy { ContactAdapter(emptyList(), true, false, maxItemsSelect) }
    /**
     * Contacts passed in as already chosen; their ids preselect rows when the contact list
     * arrives.
     */
    private var myContactsGroup: List<MyContactModel> = emptyList()
    /**
     * Assigned in getIntentData and read by setupView, getContacts and the finish button.
     */
    private lateinit var modeShow: ShowMode
    /**
     * Limit handed to ContactAdapter; stays -1 when the extra is absent.
     */
    private var maxItemsSelect: Int = -1

    companion object {
        /**
         * Request code matched in onActivityResult; the other constants are intent extra keys this
         * screen reads.
         */
        const val REQUEST_CONTACTS_FROM_GROUPS = 23
        const val INTENT_CONTACTS_GROUP = "INTENT_CONTACTS_GROUP"
        const val INTENT_CONTACTS = "INTENT_CONTACTS"
        const val INTENT_CONTACTS_NAME = "INTENT_CONTACTS_NAME"
        const val INTENT_MODE_SELECT_CHAT = "INTENT_MODE_SELECT_CHAT"
        const val INTENT_CONTACTS_INDEX = "INTENT_CONTACTS_INDEX"
        const val INTENT_MAX_ITEMS = "INTENT_MAX_ITEMS"
    }


    override fun createPresenter() {
        _mPresenter = PContactImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVSelectContactsBinding {
        return ActivityVSelectContactsBinding.inflate(layoutInflater)
    }

    /**
     * getIntentData must run first, because setupView and the adapters depend on the mode and
     * limit it sets. Listeners are attached before any data is loaded.
     */
    override fun initView() {
        getIntentData()
        // Only non-negative values from the selected strip are forwarded, so the matching row in
        // the full list is unchecked.
        selectedAdapter.setOnDeleteListener {
            if (it > -1) contactAdapter.setOnRemoveChecked(it)
        }
        binding.rcvSelected.adapter = selectedAdapter
        selectedAdapter.setNewData(mutableListOf())
        contactAdapter.setOnCheckListener { contact, checked ->
            if (checked)
                selectedAdapter.addData(contact)
            else
                selectedAdapter.removeItem(contact)
        }
        binding.rcvContacts.adapter = contactAdapter
        binding.tvFinish.setOnClickListener {
            val intent = Intent()
            // toList builds a new list, so the result does not share the adapter's live list.
            intent.putExtra("result", selectedAdapter.data.toList() as Serializable)
            // Name and index are added only in BROADCAST_MESSAGE mode with a non-empty name; index
            // echoes the caller's INTENT_CONTACTS_INDEX, or -1 if it was not given.
            if (modeShow == ShowMode.BROADCAST_MESSAGE && binding.tietName.text.toString().isNotEmpty()) {
                intent.putExtra("result_name", binding.tietName.text.toString())
                intent.putExtra("index", this.intent.getIntExtra(INTENT_CONTACTS_INDEX, -1))
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        showLoading()
        getContacts()

    }

    /**
     * A missing group extra becomes an empty list, and a missing mode falls back to NORMAL.
     */
    private fun getIntentData() {
        intent?.also {
            maxItemsSelect = it.getIntExtra(INTENT_MAX_ITEMS, -1)
            myContactsGroup = it.getSerializableExtra(INTENT_CONTACTS_GROUP) as List<MyContactModel>?
                ?: emptyList()
            modeShow =
                it.getSerializableExtra(INTENT_MODE_SELECT_CHAT) as ShowMode? ?: ShowMode.NORMAL
            setupView()
        }
    }

    /**
     * Each mode sets its own title. SHOW makes the screen read-only by hiding the finish button
     * and selected strip. SELECT and BROADCAST_MESSAGE hide search, and only BROADCAST_MESSAGE
     * shows the name field.
     */
    private fun setupView() {
        when (modeShow) {
            ShowMode.NORMAL -> {
                binding.include43.tvMainTitle.text =
                    getString(R.string.title_select_contacts_normal)
            }
            ShowMode.SHOW -> {
                binding.include43.tvMainTitle.text =
                    getString(R.string.title_select_contacts_show)
                binding.tvFinish.visibility = View.GONE
                binding.rcvSelected.visibility = View.GONE
                contactAdapter.isSelectable = false
                // In SHOW mode a tap opens a detail screen keyed by friendId: the user screen for
                // UserType.user, the shop screen for any other type.
                contactAdapter.setOnItemClickListener { _, _, position ->
                    contactAdapter.getItem(position)?.contact?.let {
                        if (it.friendType == UserType.user) {
                            val intent = Intent(mContext, VContactUserDetailActivity::class.java)
                            intent.putExtra("INTENT_CONTACT_DETAIL", it.friendId)
                            startActivity(intent)
                        } else {
                            val intent = Intent(mContext, VShopDetailActivity::class.java)
                            intent.putExtra("INTENT_SHOP_ID", it.friendId)
                            startActivity(intent)
                        }
                    }
                }
            }
            ShowMode.SELECT -> {
                binding.include43.tvMainTitle.text =
                    getString(R.string.title_select_contacts_select)
                binding.includeSearch.rootLayout.visibility = View.GONE
            }
            ShowMode.BROADCAST_MESSAGE -> {
                binding.include43.tvMainTitle.text =
                    getString(R.string.title_select_contacts_broadcast)
                binding.includeSearch.rootLayout.visibility = View.GONE
                binding.tilName.visibility = View.VISIBLE
                this.intent.getStringExtra(INTENT_CONTACTS_NAME)?.let {
                    binding.tietName.setText(it)
                }
            }
        }
    }

    /**
     * NORMAL, SELECT and BROADCAST_MESSAGE send the same empty query to the presenter; SHOW makes
     * no request.
     */
    private fun getContacts() {
        when (modeShow) {
            ShowMode.NORMAL -> {
                //contacts
                mPresenter.getContacts(hashMapOf())
            }
            ShowMode.SHOW -> {
                this.intent.getSerializableExtra(INTENT_CONTACTS)?.let {
                     var contacts = it as List<ContactMessageModel>
                    // Each passed contact becomes an unsectioned row. For example, a shop entry
                    // with id 5 yields friendId 5, type shop and its avatar as logo, with headImg
                    // null.
                    contactAdapter.setNewData(contacts.map {
                        // Shop avatars go in logo and user avatars go in headImg.
                        SectionContact(false, "", MyContactModel(friendId = it.id, friendType = if (it.isShop) UserType.shop else UserType.user, friend = FriendModel(id = it.id, name = it.name, logo = if (it.isShop) it.avatar else null, headImg = if (it.isShop) null else it.avatar)))
                    })
                }
                // No presenter call happens in this mode, so loading is stopped here, even when
                // the contacts extra is absent.
                hideLoading()
            }
            ShowMode.SELECT -> {
                mPresenter.getContacts(hashMapOf())
            }
            ShowMode.BROADCAST_MESSAGE -> {
                mPresenter.getContacts(hashMapOf())
            }
            else -> {
            }
        }
    }

    enum class ShowMode {
        NORMAL,
        SHOW,
        SELECT,
        BROADCAST_MESSAGE

    }

    /**
     * Rows picked on the groups screen are checked in the full list, then the selected strip is
     * redrawn.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CONTACTS_FROM_GROUPS) {
            (data?.getSerializableExtra("RESULT_LIST_SELECTED_CONTACTS") as MutableList<MyContactModel>?)?.let {
                contactAdapter.addCheckFromGroup(it)
                selectedAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The remaining presenter callbacks are left empty; this screen reacts only to contact and
     * group results.
     */
    override fun callbackRequestPermissions(code: Int, msg: String?) {

    }

    override fun callbackGetUserDetail(code: Int, user: UserAccountBean?, msg: String?) {

    }

    override fun callbackUploadImage(code: Int, url: String?, msg: String?) {

    }

    override fun callbackFollow(code: Int, msg: String?) {

    }

    override fun callbackUnFollow(code: Int, msg: String?) {

    }

    override fun callbackSearchUser(code: Int, users: List<OwnerModel>, msg: String?) {

    }

    override fun callbackSearchShops(code: Int, shops: List<OwnerModel>, msg: String?) {

    }

    /**
     * Any message is shown as a toast. An empty list leaves both adapters untouched and only stops
     * loading.
     */
    override fun callbackGetContacts(code: Int, contacs: List<MyContactModel>, msg: String?) {
        msg?.also { mContext.showToast(it) }
        if (contacs.isNotEmpty()) {
            // Marks every returned contact whose id matches one in myContactsGroup.
            if (myContactsGroup.isNotEmpty()) {
                contacs.forEach { cont ->
                    myContactsGroup.forEach {

                        if (cont.id == it.id)
                            cont.isSelected = true
                    }
                }
            }
            val sorted = mutableListOf<SectionContact>()
            val sortedSelected = mutableListOf<MyContactModel>()
            if (myContactsGroup.isNotEmpty()) {
                // Sorting by name puts null names first, and rows whose name is null or "#" are
                // dropped. For example, names [Bo, null, Al] sort to [null, Al, Bo] and give rows
                // Al, Bo. If Bo is preselected, Bo gets contactPosition 2, the index in the full
                // sorted list, and joins sortedSelected.
                contacs.sortedBy { it.friend?.name }.forEachIndexed { index, it ->
                    if (((it.friend?.name ?: "#") != "#")) {
                        sorted.add(SectionContact(false, "", it))

                        myContactsGroup.forEach {contact ->
                            if(it.id == contact.id) {
                                it.contactPosition = index
                                it.isSelected = true
                                sortedSelected.add(it)
                            }
                        }
                    }
                }
                // The selected strip is replaced with the matches, in sorted order.
                selectedAdapter.setNewData(sortedSelected)
            } else {
                contacs.sortedBy { it.friend?.name }.forEach {
                    if ((it.friend?.name ?: "#") != "#") sorted.add(SectionContact(false, "", it))
                }
            }
            contactAdapter.setNewData(sorted)
        }

        hideLoading()
    }

    override fun callbackAddContact(code: Int, msg: String?) {

    }

    override fun callbackUpdateContact(code: Int, msg: String?) {

    }

    override fun callbackDeleteContact(code: Int, msg: String?, contactPosition: Int) {

    }

    /**
     * Shows any message, then reloads contacts for the current mode.
     */
    override fun callbackGetContacsGroups(code: Int, contactGroups: List<ContactGroupModel>, msg: String?) {
        msg?.also { mContext.showToast(it) }
        getContacts()
    }

    override fun callbackUpdateContactGroup(code: Int, msg: String?) {

    }

    override fun callbackCreateContactGroup(code: Int, msg: String?) {

    }

    override fun callbackDeleteContactGroup(code: Int, msg: String?, position: Int) {

    }

    /**
     * These loading hooks, called by this screen and the presenter, pass through to the base
     * activity's indicator.
     */
    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }
}
