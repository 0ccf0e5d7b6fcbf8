/*
 * Shows the user's contacts as one list: contact groups first, then contacts sorted by name under
 * one-letter section headers. The chain starts in onViewCreated, where the presenter fetches
 * groups. callbackGetContacsGroups stores the groups and then requests contacts.
 * callbackGetContacts builds the sectioned contactList and hands groups plus contacts to the
 * adapter. Search filters the already loaded contactList locally, while delete goes through the
 * presenter and is undone locally in callbackDeleteContact.
 */
package com.enterprise.bizq.mvp.contact

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.FragmentVMyContactsBinding
import com.enterprise.bizq.mvp.contact.adapter.ContactAdapter
import com.enterprise.bizq.mvp.contact.model.ContactGroupModel
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.mvp.contact.model.SectionContact
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AlertUtil
import kotlin.math.floor
import kotlin.properties.Delegates

class VContactsFragment : KBaseFragment<FragmentVMyContactsBinding, PContactImpl>(FragmentVMyContactsBinding::inflate), CContact.IVContact {
    override fun createPresenter() {
        _mPresenter = PContactImpl(mContext, this)
    }

    internal val contactAdapter by lazy {
        ContactAdapter(listOf(), false, true)
    }
    /**
     * Every assignment resets pageLoaded to 1 and recomputes maxPages as the whole number of pages
     * of sizeToLoad rows. Both branches give the integer quotient, so 250 rows gives 2 and 200
     * rows also gives 2.
     */
    private var contactList: List<SectionContact> by Delegates.observable(listOf()) { _, _, newValue ->
        pageLoaded = 1
        maxPages = if (newValue.count() % sizeToLoad == 0) newValue.count() / sizeToLoad else floor((newValue.count() / sizeToLoad).toDouble()).toInt()
    }
    /**
     * One shared header instance that stays first in contactGroups across every group reload.
     */
    private val sectionContactGroupHeader = SectionContact(true, "", null, ContactGroupModel())
    /**
     * Starts with only the header, so the adapter shows it before any groups arrive.
     */
    private var contactGroups: List<SectionContact> = listOf(sectionContactGroupHeader)
    private var searchQuery: String? = null
    var pageLoaded = 1
    internal val sizeToLoad = 100
    var maxPages = 0

    override fun initView() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvMainTitle.text = getString(R.string.contacts)

        binding.refreshLayout.apply {
            // Pull-to-refresh reruns the whole chain, groups first and then contacts.
            setOnRefreshListener {
                showLoading()
                mPresenter.getContacsGroups()
            }
        }

        binding.searchBar.apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    searchQuery = query
                    search(query)
                    // Returning false leaves SearchView's default submit handling in place.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    return false
                }
            })
        }
        // search_close_btn is appcompat's id for the SearchView close button. Replacing its click
        // listener makes closing also restore the full list through endSearchContact.
        val closeButton = binding.searchBar.findViewById<View>(R.id.search_close_btn)
        closeButton.setOnClickListener {
            endSearchContact()
        }

        binding.ivAddUser.apply {
            setOnClickListener {
                Intent(mContext, VSearchContactActivity::class.java).apply {
                    startActivity(this)
                }
            }
        }

        val manager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binding.rcvContact.layoutManager = manager

        binding.rcvContact.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reaching the last row after any scroll state change reloads the full
                // contactList, unless a search query is shown in the search box.
                if (manager.findLastVisibleItemPosition() == contactAdapter.data.size - 1 && binding.searchBar.query.isNullOrEmpty()) {
                    loadContacts()
                }
            }
        })

        // The delete request is sent only after the user confirms. The adapter position travels
        // through the presenter back to callbackDeleteContact.
        contactAdapter.setOnDeleteListener { contactId, position ->
            AlertUtil.showMessagePositive(mContext,
                getString(R.string.alert_ask_remove_contact), DialogInterface.OnClickListener { _, _ ->
                    showLoading()
                    mPresenter.deleteContact(contactId, position)
            })
        }

        binding.rcvContact.adapter = contactAdapter
        mPresenter.getContacsGroups()
    }

    /**
     * The match is a case-sensitive substring test on the friend name. Section headers (contact is
     * null) and nameless contacts never match, so the results carry no letter headers. A null or
     * empty query shows a toast and restores the full list.
     */
    private fun search(query: String?) {
        if (!query.isNullOrEmpty()) {
            Log.d(TAG, "onQueryTextSubmit: ${contactList.joinToString { it.contact?.friend?.name ?: "" }}")
            loadContacts(contactList.filter {
                it.contact?.friend?.name?.contains(query) == true
            })
        } else {
            mContext.showToast(getString(R.string.info_invalid_text))
            endSearchContact()
        }
        searchQuery = null
    }

    override fun onResume() {
        super.onResume()
        // Clears the query without resetting the adapter data.
        endSearchContact(false)
        hideKeyboard()
    }

    private fun endSearchContact(needLoadContacts: Boolean = true) {
        binding.searchBar.apply {
            setQuery("", false)
            clearFocus()
        }

        if (needLoadContacts) {
            loadContacts()
        }
    }

    override fun callbackGetContacts(code: Int, contacs: List<MyContactModel>, msg: String?) {
        msg?.also { mContext.showToast(it) }
        // An empty result with a code other than 200 leaves contactList and the adapter as they were.
        if (code == 200 || contacs.isNotEmpty()) {
            val contactsCopy = mutableListOf<SectionContact>()
            // contacts without a name are collected under "#" and appended at the end
            val unknownContactsCopy = mutableListOf<SectionContact>()
            val unknownSection = SectionContact(true, "#")
            unknownContactsCopy.add(unknownSection)

            var prevName = ""
            // Sorting puts equal first letters next to each other, so each letter gets one header,
            // and null names sort first. The sort is case-sensitive by full name, so "adam" lands
            // after "Zed" under its own "a" header. Example: "Bob", "Anna", "Alex", and a blank
            // name give A, Alex, Anna, B, Bob, then # and the blank contact.
            contacs.sortedBy { it.friend?.name }.forEach { contact ->
                val name = contact.friend?.name?.takeIf { it.isNotEmpty() } ?: "#"
                if (name == "#") {
                    unknownContactsCopy.add(SectionContact(false, name, contact))
                } else {
                    // A header is added only when the first character differs from the previous
                    // contact's.
                    val firstCharacter = name.substring(0,1)
                    when {
                        prevName == firstCharacter -> {
                            contactsCopy.add(SectionContact(false, prevName, contact))
                        }
                        else -> {
                            prevName = name.substring(0,1)
                            contactsCopy.add(SectionContact(true, prevName))
                            contactsCopy.add(SectionContact(false, prevName, contact))
                        }
                    }
                }
            }
            // A count above 1 means at least one nameless contact besides the "#" header itself.
            if (unknownContactsCopy.count() > 1) {
                contactsCopy.addAll(unknownContactsCopy)
            }
            // This assignment triggers the observer that resets the paging fields.
            contactList = contactsCopy
            loadContacts()
        }

        binding.refreshLayout.isRefreshing = false
        hideLoading()
    }

    /**
     * Group rows are always put before the given contacts. Adapter positions therefore count group
     * rows and do not match indexes into contactList.
     */
    private fun loadContacts(contacts: List<SectionContact> = contactList) {
        contactAdapter.setNewData(contactGroups + contacts)
        binding.refreshLayout.isRefreshing = false
    }

    override fun callbackUpdateContact(code: Int, msg: String?) {

    }

    override fun callbackAddContact(code: Int, msg: String?) {

    }

    /**
     * The parameter shadows the field of the same name, which is why the assignment below is
     * qualified with this@VContactsFragment. Each group becomes a header row with an empty letter.
     */
    override fun callbackGetContacsGroups(code: Int, contactGroups: List<ContactGroupModel>, msg: String?) {
        msg?.also { mContext.showToast(it) }
        mutableListOf<SectionContact>().apply {
            add(sectionContactGroupHeader)
            contactGroups.forEach {
                add(SectionContact(true, "", null, it))
            }
            this@VContactsFragment.contactGroups = this.toList()
        }

        // Contacts are requested only once groups are stored, so the list built later includes the
        // current groups.
        showLoading()
        mPresenter.getContacts(hashMapOf())
    }

    override fun callbackDeleteContactGroup(code: Int, msg: String?, position: Int) {

    }

    override fun callbackCreateContactGroup(code: Int, msg: String?) {

    }

    override fun callbackDeleteContact(code: Int, msg: String?, contactPosition: Int) {
        msg?.also { mContext.showToast(it) }
        // Only code 200 counts as success. The row is removed from the adapter data and from
        // contactList.
        if (code == 200) {
            // contactPosition is an adapter position that includes group rows, so the row is found
            // in contactList by identity instead of by index. This relies on the adapter holding
            // the same SectionContact instances that loadContacts passed in.
            val removed = contactAdapter.data[contactPosition]
            // Reassigning contactList also resets pageLoaded and recomputes maxPages through the
            // observer.
            contactList = contactList.filterNot { it === removed }
            contactAdapter.apply {
                this.remove(contactPosition)
            }
        }
        hideLoading()
    }

    override fun callbackUpdateContactGroup(code: Int, msg: String?) {

    }

    override fun callbackSearchUser(code: Int, users: List<OwnerModel>, msg: String?) {

    }

    override fun callbackSearchShops(code: Int, shops: List<OwnerModel>, msg: String?) {

    }

    override fun callbackRequestPermissions(code: Int, msg: String?) {

    }

    /**
     * frLoading is a view shown over the list while a request is pending.
     */
    override fun showLoading() {
        binding.frLoading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.frLoading.visibility = View.GONE
    }

    override fun callbackUploadImage(code: Int, url: String?, msg: String?) {

    }

    override fun callbackUnFollow(code: Int, msg: String?) {

    }

    override fun callbackFollow(code: Int, msg: String?) {

    }

    override fun callbackGetUserDetail(code: Int, user: UserAccountBean?, msg: String?) {

    }
}
