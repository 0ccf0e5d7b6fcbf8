/*
 * Shows the user's contact groups, lets the user delete one after confirming, and opens a separate
 * screen to add one. The activity builds a PContactImpl with itself as the view, calls the
 * presenter, and gets results back through the CContact.IVContact callbacks. Only the group-fetch
 * and group-delete callbacks act; every other callback is empty. The lazily created adapter is
 * shared by the delete listener, the RecyclerView and both active callbacks. The row position
 * handed to deleteContactGroup is the one callbackDeleteContactGroup uses to remove the row.
 */
package com.enterprise.bizq.mvp.contact.group

import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.ActivityVUserGroupBinding
import com.enterprise.bizq.mvp.contact.CContact
import com.enterprise.bizq.mvp.contact.PContactImpl
import com.enterprise.bizq.mvp.contact.adapter.GroupContacAdapter
import com.enterprise.bizq.mvp.contact.model.ContactGroupModel
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.utils.AlertUtil

class VUserGroupActivity :
    KBaseActivity<ActivityVUserGroupBinding, PContactImpl>(),
    CContact.IVContact {
    /**
     * Lazy creation means the listener set in initView, the RecyclerView and the callbacks all use
     * this one adapter instance.
     */
    private val adapter: GroupContacAdapter by lazy { GroupContacAdapter() }

    override fun createPresenter() {
        set_mPresenter(PContactImpl(mContext, this))
    }

    override fun inflateBinding(): ActivityVUserGroupBinding =
        ActivityVUserGroupBinding.inflate(layoutInflater)

    override fun initView() {
        binding.include.tvMainTitle.text = getString(R.string.title_user_group)
        // The presenter receives both the group id and the row index i, and
        // callbackDeleteContactGroup later removes the row at the position it is given.
        adapter.setOnDeleteListener { id, i ->
            AlertUtil.showMessagePositive(
                mContext,
                getString(R.string.alert_ask_delete_contact_group)
            ) { _, _ ->
                mPresenter.deleteContactGroup(id, i)
            }
        }
        binding.rcvGroups.adapter = adapter
        binding.clAddGroup.setOnClickListener {
            startActivity(VAddUserGroupActivity::class.java)
        }

    }

    /**
     * Groups are fetched here rather than in initView, so the list reloads each time the screen
     * resumes, including on return from VAddUserGroupActivity.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.getContacsGroups()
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
        // The toast appears whenever msg is non-null, whatever the code, and the list below is
        // still replaced.
        if (msg != null) {
            showToast(msg)
        }

        // setNewData swaps in the whole list, so an empty result clears the screen.
        adapter.setNewData(contactGroups)

    }

    /**
     * This and the other empty callbacks come from the contact view interface this screen shares,
     * and they do nothing here.
     */
    override fun callbackCreateContactGroup(code: Int, msg: String?) {

    }

    override fun callbackSearchShops(code: Int, shops: List<OwnerModel>, msg: String?) {

    }

    override fun callbackSearchUser(code: Int, users: List<OwnerModel>, msg: String?) {

    }

    override fun callbackDeleteContactGroup(code: Int, msg: String?, position: Int) {
        // Only code 200 removes the row; any other code shows a fixed alert telling the user to
        // remove the group's contacts first, and msg is ignored.
        if (code == 200) {
            adapter.remove(position)
        } else {
            AlertUtil.showMessage(
                mContext,
                getString(R.string.alert_error_can_not_delete_contact_group_remove_all_contacts_first),
            )
        }
    }

    override fun callbackGetContacts(code: Int, contacs: List<MyContactModel>, msg: String?) {

    }

    override fun callbackAddContact(code: Int, msg: String?) {

    }

    override fun callbackUpdateContact(code: Int, msg: String?) {

    }

    override fun callbackUpdateContactGroup(code: Int, msg: String?) {

    }

    override fun callbackDeleteContact(code: Int, msg: String?, contactPosition: Int) {

    }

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
}
