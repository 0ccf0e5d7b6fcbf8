/*
 * Lets a signed-in user change their password. initView fills the username field from the current
 * account and wires the confirm button. The button checks the old, new and repeated passwords in a
 * fixed order and only then hands the old and new values to the presenter. The presenter reports
 * back through callbackChangePassword, which is the only shared callback here that does anything;
 * the rest are empty or unimplemented.
 */
package com.enterprise.bizq.mvp.login_register

import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.ActivityVChangePasswordBinding
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PasswordUtil
import java.io.File

class VChangePasswordActivity : KBaseActivity<ActivityVChangePasswordBinding, PLoginRegisterImp>(), CLoginRegister.IVLogReg {
    override fun createPresenter() {
        _mPresenter = PLoginRegisterImp(mContext, this)
    }

    override fun inflateBinding() = ActivityVChangePasswordBinding.inflate(layoutInflater)

    override fun initView() {
        binding.include46.tvMainTitle.text = getString(R.string.title_change_password)
        // If there is no current account, or it has no outId, the username field is filled with an
        // empty string instead of null.
        val outId = AccountUtil.accountUser?.outId ?: ""
        binding.tietUsername.setText(outId)
        //Listeners
        binding.tvForgotPassword.setSafeOnClickListener {
            startActivity(VForgetPasswordActivity::class.java)
        }
        // Each check below returns from the click handler as soon as it fails, so at most one kind
        // of problem is reported per tap, and the presenter is only called when every check
        // passes.
        binding.btnConfirm.setSafeOnClickListener {
            val newPassword = binding.tietNewPass.text.toString()
            val repeatNewPassword = binding.tietRepPass.text.toString()
            val oldPassword = binding.tietOldPass.text.toString()

            // A true result means required input is missing; the old and new layouts are passed so
            // the helper can attach messages to them.
            if (PasswordUtil.areEmpty(mContext, oldPassword, binding.tilOldPass, newPassword, binding.tilNewPass)) return@setSafeOnClickListener
            // Only the lengths of the new and repeated passwords are checked here, not their
            // contents.
            if (!PasswordUtil.hasRightLengthPassword(mContext, newPassword.length, binding.tilNewPass, repeatNewPassword.length, binding.tilRepPass)) return@setSafeOnClickListener
            // Reusing the old password is reported through a snackbar on the root view, not as a
            // field error.
            if (PasswordUtil.areRepeated(oldPassword, newPassword)) {
                AlertUtil.showSnackBarInfo(mContext, binding.root, getString(R.string.info_new_pass_must_not_be_same_old))
                return@setSafeOnClickListener
            }
            if (!PasswordUtil.areSame(newPassword, repeatNewPassword)) {
                binding.tilRepPass.setError(getString(R.string.info_must_be_same_new_password))
                return@setSafeOnClickListener
            } else {
                // Clears any mismatch error left on the repeat field by an earlier failed attempt.
                binding.tilRepPass.setError(null)
            }
            // The repeated password is not sent; it is used only for the local match check.
            mPresenter.changePassword(oldPassword, newPassword)

        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }


    override fun callbackLogin(code: Int, token: String?, msg: String) {
    }

    override fun callbackGetOwnerInfo(code: Int, user: UserAccountBean?, msg: String?) {
        TODO("Not yet implemented")
    }

    override fun callbackGetShop(code: Int, shop: ShopAccountBean?, msg: String) {
    }

    override fun callbackGetUser(code: Int, user: UserAccountBean?, msg: String) {
    }

    override fun callbackImage(code: Int, sValue: String?, msg: String) {
    }

   override fun callbackValidationDocuments(code: Int, msg: String?) {

    }

    override fun callbackLoginShopStep1(code: Int, outId: String, userToken: String, msg: String?) {

    }

    override fun callbackRegister(code: Int, msg: String?) {

    }

    override fun callbackRegisterShopAndUser(code: Int, shopOutId: String?, msg: String?) {

    }


    override fun callbackVerifyCode(code: Int, msg: String) {

    }

    override fun callbackSocialLogin(code: Int, token: String?, msg: String) {
    }

    override fun callbackCheckIfSocialAlreadyBind(code: Int, accountExists: Boolean?, msg: String?) {
    }

    override fun callbackLoginShopStep2(code: Int, shopToken: String, msg: String?) {

    }

    override fun callbackGetArea(code: Int, areaList: List<AreaModel>, msg: String?, isCountry: Boolean) {
    }

    override fun callbackGetIndustries(code: Int, industries: List<IndustryModel>, msg: String?) {
    }

    override fun callbackNif(code: Int, urls: List<String>, msg: String?, pdf: File?) {
    }

    override fun callbackCertificate(code: Int, urls: List<String>, msg: String?, pdf: File?) {
    }

    /**
     * A code of 200 shows the success message through a helper named for finishing the screen; any
     * other code shows the server's message as a toast.
     */
    override fun callbackChangePassword(code: Int, msg: String?) {
        if (code == 200) {
            AlertUtil.showMessageFinish(mContext, getString(R.string.pass_updated_successful))
        } else {
            showToast(msg)
        }
    }

    override fun callbackResetPassword(code: Int, msg: String?) {

    }

}
