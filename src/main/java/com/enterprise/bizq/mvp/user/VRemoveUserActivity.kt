/*
 * Account-deletion screen that checks the user's identity before handing the delete request to the
 * presenter. The area-code spinner's current entry is tracked in a field. The delete button
 * requires a non-empty phone that matches the logged-in account's phone before calling the
 * presenter. The outcome returns asynchronously through callbackDelete. On success the user
 * confirms a dialog, which logs out and restarts the app at MainActivity. The other view callbacks
 * are left empty.
 */
package com.enterprise.bizq.mvp.user

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.ActivityVRemoveUserBinding
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil

class VRemoveUserActivity : KBaseActivity<ActivityVRemoveUserBinding, PUserImpl>(),
    CUser.IVUser {
    /**
     * Starts as the spinner's first entry in initView and is overwritten on every later selection.
     */
    private lateinit var areaCode: String

    override fun createPresenter() {
        _mPresenter = PUserImpl(mContext, this@VRemoveUserActivity)
    }

    override fun inflateBinding(): ActivityVRemoveUserBinding {
        return ActivityVRemoveUserBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include44.tvMainTitle.text = getString(R.string.delete_my_account)
        // Seeds the lateinit field before any selection event fires; this assumes the spinner
        // adapter holds at least one entry.
        this@VRemoveUserActivity.areaCode = (binding.spAreaCode.adapter.getItem(0)).toString()
        binding.spAreaCode.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                areaCode = binding.spAreaCode.adapter.getItem(position).toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.btnDelete.setSafeOnClickListener {
            this@VRemoveUserActivity.hideKeyboard()
            val phone: String = binding.edtPhone.text.toString()
            if (phone.isEmpty()) {
                binding.edtPhone.error = getString(R.string.edt_error_obligatory_enter_phone)
                return@setSafeOnClickListener
            } else {
                binding.edtPhone.error = null
            }
            // When no account is stored, the right side is null, so every typed phone counts as a
            // mismatch and deletion is refused.
            if (phone != AccountUtil.getAccountUser()?.phone) {
                AlertUtil.showMessage(mContext, getString(R.string.alert_phone_not_equal_register))
                return@setSafeOnClickListener
            } else binding.edtPhone.error = null
            // No loading indicator is shown here, since showLoading is empty; the result arrives
            // in callbackDelete.
            mPresenter.deleteUser()
        }
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun callbackImage(code: Int, sImage: String?, msg: String?) {}

    override fun callbackUpdateInfo(code: Int, msg: String?) {}

    override fun callbackGetMyShops(code: Int, shops: List<ShopAccountBean>, msg: String?) {}

    override fun callbackDeleteShop(code: Int, msg: String?, position: Int) {}

    override fun callbackUserInfo(code: Int, user: UserAccountBean?, msg: String?) {}

    override fun callbackGetArea(
        code: Int,
        areaList: List<AreaModel>,
        msg: String?,
        isCountry: Boolean
    ) {
    }

    /**
     * Only code 200 counts as success; any other code shows the presenter's message as a toast and
     * keeps the user on this screen.
     */
    override fun callbackDelete(code: Int, msg: String?) {
        if (code == 200) {
            AlertUtil.showMessagePositive(
                mContext,
                getString(R.string.acoount_delete_successfully),
                DialogInterface.OnClickListener { dialog: DialogInterface?, i: Int ->
                    AccountUtil.logOut()
                    // The session is cleared just above, before MainActivity is built, so the new
                    // screen starts without the deleted account.
                    val intent = Intent(mContext, MainActivity::class.java)
                    // CLEAR_TASK with NEW_TASK discards every activity in the current task, so
                    // Back cannot return to screens from the removed account.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                })
        } else {
            showToast(msg)
        }
    }
}
