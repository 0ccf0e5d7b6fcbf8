/*
 * Signs a shop account in through a chain of presenter calls, each started from the callback of
 * the one before. The chain runs loginShopStep1 with business id, device token and credentials,
 * then loginShopStep2 with the returned user token and out id, then getShop with the shop token,
 * and getOwnerInfo only when the shop comes back without an embedded owner. Two fields carry state
 * across the chain: shopTokenFinal from step 2, and shopLogin during the owner lookup.
 * saveShopInfo stores both before onLoginSuccess opens MainActivity. The loading indicator belongs
 * to the host, which must be a VLoginActivity.
 */
package com.enterprise.bizq.mvp.login_register

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.Toast
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.FragmentVmerchantLoginBinding
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import java.io.File

class VShopLoginFragment : KBaseFragment<FragmentVmerchantLoginBinding,
        PLoginRegisterImp>(FragmentVmerchantLoginBinding::inflate), CLoginRegister.IVLogReg {
    /**
     * Whether the password is currently shown in clear text; the toggle flips it and copies it
     * into the button's selected state.
     */
    private var passwordVisible: Boolean = false
    /**
     * Shop token from step 2, kept so saveShopInfo can store it once the owner is known; while it
     * is null or empty, no token is saved.
     */
    private var shopTokenFinal: String? = null
    /**
     * Shop held while its owner is fetched separately, and read back in callbackGetOwnerInfo.
     */
    private var shopLogin: ShopAccountBean? = null
    /**
     * Firebase messaging token, filled asynchronously in onCreate, so a login started before that
     * task completes, or after it fails, sends null.
     */
    private var deviceToken: String? = null

    override fun createPresenter() {
        mPresenter = PLoginRegisterImp(mContext, this)
    }

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The token request starts when the fragment is created, so it can finish before the user
        // presses login; a failure only logs and leaves deviceToken null.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.d(TAG, "deviceToken: ${task.result}")
                deviceToken = task.result
            } else {
                Log.d(TAG, "DEVICE TOKEN FAILURE: ")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvRegister.setOnClickListener {
            // Option index 0 opens user registration for a result with request code 20; index 1
            // starts business registration with no result expected; any other index does nothing.
            PickerUtil.showBottomOption(parentFragmentManager, arrayOf(
                getString(R.string.option_user_account),
                getString(R.string.option_shop_account)
            )) {
                when (it) {
                    0 -> startActivityForResult(
                        Intent(mContext, VRegisterActivity::class.java),
                        20
                    )
                    1 -> startActivity(VRegisterBusinessActivity::class.java)
                }
            }
        }

        binding.btnLogin.setOnClickListener {
            // Server calls start only after every required field passes. The spinner shown here
            // must be hidden by whichever callback ends the chain.
            if (checkFieldsAreOk()) {
                showLoading()
                mPresenter.loginShopStep1(binding.edtBusinessId.text.toString(), deviceToken, binding.edtUsername.text.toString(), binding.edtPassword.text.toString())
            }
        }
        binding.btnTogglePass.setOnClickListener {
            passwordVisible = !passwordVisible

            if (passwordVisible) {
                binding.edtPassword.inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                binding.edtPassword.inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Changing inputType can move the cursor, so it is put back at the end of the text.
            binding.edtPassword.setSelection(binding.edtPassword.text.length)
            binding.btnTogglePass.isSelected = passwordVisible
        }
    }

    override fun callbackLogin(
        code: Int,
        token: String?,
        msg: String
    ) {

    }

    /**
     * Checks all three fields without stopping at the first failure, so every empty field gets its
     * own error at once; for example, an empty business id and an empty password mark both and
     * return false.
     */
    private fun checkFieldsAreOk(): Boolean {
        var allOk = true

        if(binding.edtBusinessId.text.isNullOrEmpty()) {
            binding.edtBusinessId.error = getString(R.string.error_field_obligatory)
            allOk = false
        }
        if(binding.edtUsername.text.isNullOrEmpty()) {
            binding.edtUsername.error = getString(R.string.error_field_obligatory)
            allOk = false
        }
        if(binding.edtPassword.text.isNullOrEmpty()) {
            binding.edtPassword.error = getString(R.string.error_field_obligatory)
            allOk = false
        }

        return allOk
    }

    /**
     * A 200 moves the chain on with the user token and out id; any other code ends it and shows
     * the server message.
     */
    override fun callbackLoginShopStep1(code: Int, outId: String, userToken: String, msg: String?) {
        if(code == 200){
            mPresenter.loginShopStep2(userToken, outId)
        } else {
            hideLoading()
            mContext.showToast(msg)
        }
    }

    override fun callbackLoginShopStep2(code: Int, shopToken: String, msg: String?) {
        if(code == 200){
            // Stored before fetching the shop because saveShopInfo reads it at the end of the
            // chain.
            shopTokenFinal = shopToken
            mPresenter.getShop(shopToken)
        } else {
            hideLoading()
            mContext.showToast(msg)
        }
    }

    override fun callbackGetShop(code: Int, shop: ShopAccountBean?, msg: String) {
        // A successful response has three outcomes. An embedded owner finishes login directly; an
        // ownerId alone triggers a second lookup with the shop kept in shopLogin; with neither, an
        // error dialog is shown. A null shop instead logs the account out.
        if(code == 200) {
            if (shop != null) {
                if (shop.owner != null) {
                    // The owner is stored both as an object and as its Gson JSON string.
                    val owner = Gson().toJson(shop.owner)
                    AccountUtil.setAccountUser(shop.owner, owner)
                    saveShopInfo(shop)
                    hideLoading()
                    onLoginSuccess()
                } else {
                    if (shop.ownerId != null) {
                        shopLogin = shop
                        mPresenter.getOwnerInfo(shop.ownerId)
                    } else {
                        hideLoading()
                        AlertUtil.showMessage(
                            mContext,
                            "Ocurrió un error al intentar obtener información necesaria del servidor. Por favor vuelva a intentarlo o póngase en contacto con nosotros"
                        )
                    }
                }
            } else {
                mContext.showToast(getString(R.string.toast_error_can_not_find_shop_info_manual_login))
                AccountUtil.logOut()
                hideLoading()
            }
        } else {
            mContext.showToast(msg)
            hideLoading()
        }
    }

    override fun callbackGetOwnerInfo(code: Int, user: UserAccountBean?, msg: String?) {
        // On 200 the fetched user becomes the account user, then the shop kept by callbackGetShop
        // is saved. If that shop is null, an error dialog is shown instead of finishing login.
        if(code == 200) {
            val owner = Gson().toJson(user)
            AccountUtil.setAccountUser(user, owner)
            hideLoading()
            if (shopLogin != null) {
                saveShopInfo(shopLogin!!)
                onLoginSuccess()
            } else {
                AlertUtil.showMessage(mContext, "Ocurrió un error al intentar obtener información necesaria del servidor. Por favor vuelva a intentarlo o póngase en contacto con nosotros")
            }
        } else {
            hideLoading()
            mContext.showToast(msg)
        }
    }

    override fun callbackRegister(code: Int, msg: String?) {

    }

    override fun callbackRegisterShopAndUser(code: Int, shopOutId: String?, msg: String?) {

    }

    override fun callbackVerifyCode(code: Int, msg: String) {

    }

    override fun callbackResetPassword(code: Int, msg: String?) {

    }

    override fun callbackChangePassword(code: Int, msg: String?) {

    }

    override fun callbackGetArea(
        code: Int,
        areaList: List<AreaModel>,
        msg: String?,
        isCountry: Boolean
    ) {

    }

    override fun callbackGetIndustries(
        code: Int,
        industries: List<IndustryModel>,
        msg: String?
    ) {

    }

    /**
     * Stores the shop both as an object and as its Gson JSON, and stores the token only when step
     * 2 left a non-empty one.
     */
    private fun saveShopInfo(shop: ShopAccountBean) {
        val gson = Gson().toJson(shop)
        AccountUtil.setAccountShop(shop, gson)
        if (!shopTokenFinal.isNullOrEmpty()) {
            AccountUtil.setToken(shopTokenFinal!!)
        }
    }

    private fun onLoginSuccess() {
        // After a 500 ms delay the main screen opens with CLEAR_TASK and NEW_TASK, which removes
        // the login screens from the back stack, and the host activity is finished.
        Handler().postDelayed({
            hideLoading()

            Toast.makeText(mContext, getString(R.string.msg_login_right), Toast.LENGTH_LONG)
                .show()

            val i = Intent(mContext, MainActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(i)
            (mContext as Activity).finish()

        }, 500)
    }

    /**
     * Both loading hooks cast mContext to VLoginActivity, so hosting this fragment in any other
     * activity throws ClassCastException.
     */
    override fun showLoading() {
        (mContext as VLoginActivity).startLoading()
    }

    override fun hideLoading() {
        (mContext as VLoginActivity).stopLoading()
    }

    override fun callbackCertificate(
        code: Int,
        urls: List<String>,
        msg: String?,
        pdf: File?
    ) {

    }

    override fun callbackNif(code: Int, urls: List<String>, msg: String?, pdf: File?) {

    }

    override fun callbackValidationDocuments(code: Int, msg: String?) {

    }

    override fun callbackImage(code: Int, sValue: String?, msg: String) {

    }

    override fun callbackSocialLogin(code: Int, token: String?, msg: String) {
        TODO("Not yet implemented")
    }

    override fun callbackCheckIfSocialAlreadyBind(code: Int, accountExists: Boolean?, msg: String?) {
        TODO("Not yet implemented")
    }

    override fun callbackGetUser(code: Int, user: UserAccountBean?, msg: String) {

    }



}
