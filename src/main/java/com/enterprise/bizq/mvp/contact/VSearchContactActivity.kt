/*
 * Searches users and shops by a text query and shows the results in two lists. Submitting the
 * search bar sends both requests to the presenter, which answers through callbackSearchUser and
 * callbackSearchShops, and each callback fills its own adapter. The loading indicator starts
 * before both requests and stops in the shops callback. The last submitted query is kept and sent
 * again on every onResume.
 */
package com.enterprise.bizq.mvp.contact

import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.ActivityVsearchContactBinding
import com.enterprise.bizq.mvp.contact.adapter.SearchContactAdapter
import com.enterprise.bizq.mvp.contact.model.ContactGroupModel
import com.enterprise.bizq.mvp.contact.model.MyContactModel

class VSearchContactActivity : KBaseActivity<ActivityVsearchContactBinding, PContactImpl>(), CContact.IVContact {


    /**
     * Each list has its own adapter, so each result set can be replaced without touching the
     * other.
     */
    private val userAdapter by lazy { SearchContactAdapter() }
    private val shopsAdapter by lazy { SearchContactAdapter() }
    /**
     * Holds the last non-empty submitted query. It stays null until the first submit, so onResume
     * sends nothing before then; clearing the bar does not reset it.
     */
    private var queryName: String? = null
    override fun createPresenter() {
        _mPresenter = PContactImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVsearchContactBinding =
        ActivityVsearchContactBinding.inflate(layoutInflater)

    override fun initView() {

        binding.include49.tvMainTitle.text = getString(R.string.title_search_contact)
        binding.rcvUser.adapter = userAdapter
        binding.rcvShops.adapter = shopsAdapter
        // Returning false from onQueryTextSubmit lets the SearchView also run its default submit
        // action.
        binding.searchBar.setOnQueryTextListener(object :
            androidx.appcompat.widget.SearchView.OnQueryTextListener,
            android.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                search(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }

        })
        // The SearchView's built-in close button is looked up by id so that it resets the bar
        // through endSearchContact.
        val view: View = binding.searchBar.findViewById(R.id.search_close_btn)
        view.setOnClickListener {
            endSearchContact()
        }

    }

    private fun search(query: String?) {
        // A null or empty submit only resets the bar, and no request is sent.
        if (query == null || query.isEmpty()) {
            endSearchContact()
        } else {
            queryName = query
            startLoading()
            mPresenter.searchUser(query)
            mPresenter.searchShops(query)
        }
    }

    private fun endSearchContact() {
        // Passing false sets the text without submitting, so search is not called again.
        binding.searchBar.setQuery("", false)
        binding.searchBar.clearFocus()
    }

    override fun onResume() {
        super.onResume()
        // Both searches run again on each resume, so the lists refresh after returning from
        // another screen.
        queryName?.let {
            startLoading()
            mPresenter.searchUser(it)
            mPresenter.searchShops(it)
        }
    }

    override fun hideLoading() {
        stopLoading()
    }

    /**
     * The code is ignored; a non-null msg is shown as a toast and the user list is replaced.
     */
    override fun callbackSearchUser(code: Int, users: List<OwnerModel>, msg: String?) {
        msg?.let { showToast(it) }
        userAdapter.setNewData(users)
    }

    override fun callbackSearchShops(code: Int, shops: List<OwnerModel>, msg: String?) {
        msg?.let { showToast(it) }
        shopsAdapter.setNewData(shops)
        // Only this callback stops loading, so the indicator can go off before the user results
        // arrive.
        stopLoading()
    }

    override fun showLoading() {
        startLoading()
    }

    override fun callbackAddContact(code: Int, msg: String?) {
    }

    override fun callbackCreateContactGroup(code: Int, msg: String?) {

    }

    override fun callbackDeleteContact(code: Int, msg: String?, contactPosition: Int) {
    }

    override fun callbackDeleteContactGroup(code: Int, msg: String?, position: Int) {
    }

    override fun callbackFollow(code: Int, msg: String?) {
    }

    override fun callbackGetContacsGroups(
        code: Int,
        contactGroups: List<ContactGroupModel>,
        msg: String?
    ) {

    }

    override fun callbackGetContacts(code: Int, contacs: List<MyContactModel>, msg: String?) {
    }

    override fun callbackGetUserDetail(code: Int, user: UserAccountBean?, msg: String?) {

    }

    override fun callbackRequestPermissions(code: Int, msg: String?) {
    }

    override fun callbackUnFollow(code: Int, msg: String?) {
    }

    override fun callbackUpdateContact(code: Int, msg: String?) {

    }

    override fun callbackUpdateContactGroup(code: Int, msg: String?) {

    }

    override fun callbackUploadImage(code: Int, url: String?, msg: String?) {
    }

    companion object {
        const val INTENT_SEARCH = "INTENT_SEARCH"
    }
}
