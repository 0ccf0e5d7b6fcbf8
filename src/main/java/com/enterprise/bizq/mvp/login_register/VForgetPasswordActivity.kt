/*
 * Resets a forgotten password by phone number and SMS verification code. The user picks an area
 * code from a spinner, asks for a code through getCode, and then submits phone, code and new
 * password through the confirm button. After the presenter reports a sent SMS in
 * callbackVerifyCode, the "get code" control is disabled and a 60-second countdown runs until
 * onFinish enables it again. Both presenter calls pass the area code through getAreaCode, which
 * depends on areaCode having been set in initView. onDestroy cancels the countdown.
 */
package com.enterprise.bizq.mvp.login_register

import android.os.CountDownTimer
import android.text.InputType
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.ActivityVForgetPasswordBinding
import com.enterprise.bizq.tools.milisToTimeFormat
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AlertUtil
import java.io.File

class VForgetPasswordActivity : KBaseActivity<ActivityVForgetPasswordBinding, PLoginRegisterImp>(), CLoginRegister.IVLogReg {

    /**
     * Holds the raw text of the selected spinner entry; it is first assigned in initView, so
     * reading it earlier would throw.
     */
    private lateinit var areaCode: String
    /**
     * Tracks whether the new password is currently shown in plain text; it starts hidden.
     */
    private var passwordVisible = false

    override fun createPresenter() {
        _mPresenter = PLoginRegisterImp(mContext, this)
    }

    override fun inflateBinding() = ActivityVForgetPasswordBinding.inflate(layoutInflater)

    override fun initView() {
        //Faz configurações de spinner
        val adapter = ArrayAdapter.createFromResource(
            mContext,
            R.array.area_coded_array, android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spAreaCode.adapter = adapter
        // Seeds areaCode with the first entry, so a code request or submit works even if the user
        // never touches the spinner.
        areaCode = adapter.getItem(0).toString()

        binding.spAreaCode.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                areaCode = adapter.getItem(position).toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        //Listeners
        binding.btnConfirm.setSafeOnClickListener {
            val phone = binding.edtPhone.text.toString()
            val code = binding.edtCode.text.toString()
            val password = binding.edtPassword.text.toString()
            var hasError = false

            if (phone.isEmpty()) {
                binding.edtPhone.error = getString(R.string.error_empty_phone)
                hasError = true
            }

            if (code.isEmpty()) {
                binding.edtCode.error = getString(R.string.error_empty_code)
                hasError = true
            }

            if (password.isEmpty()) {
                binding.edtPassword.error = getString(R.string.error_empty_password)
                hasError = true
            } else if (password.length < 8) {
                binding.edtPassword.error = getString(R.string.error_lenght_password) + " 8"
                hasError = true
            }

            if (hasError) return@setSafeOnClickListener

            // The area code, phone and verification code are passed unchanged; only the password
            // has been checked for length.
            mPresenter.resetPassword(getAreaCode(), phone, code, password, null)

        }

        binding.tvGetCode.setSafeOnClickListener {
            getCode()
        }

        binding.ivExit.setSafeOnClickListener { finish() }

        // Each tap flips the flag and swaps between the visible and masked password input types.
        // It also marks the button as selected while the password is visible, so its look can
        // follow the state.
        binding.btnTogglePass.setOnClickListener {
            passwordVisible = !passwordVisible
            if (passwordVisible) {
                binding.edtPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                binding.edtPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Changing the input type can move the cursor, so it is put back at the end of the
            // existing text.
            binding.edtPassword.setSelection(binding.edtPassword.text.length)
            binding.btnTogglePass.isSelected = passwordVisible
        }
    }

    /**
     * Only the phone field is checked here; the "resetpassword" argument is passed to the
     * presenter along with the area code and phone.
     */
    private fun getCode() {
        val phone = binding.edtPhone.text.toString()
        if (phone.isEmpty()) {
            binding.edtPhone.error = getString(R.string.error_empty_phone)
        } else {
            mPresenter.verifyCode(getAreaCode(), phone, "resetpassword")
        }
    }

    /**
     * Drops the first character of the selected entry. For example, an entry "+44" would give
     * "44".
     */
    private fun getAreaCode(): String {
        return areaCode.substring(1)
    }

    /**
     * On success the control stays disabled until the timer's onFinish runs. On failure it stays
     * enabled and the message is shown.
     */
    override fun callbackVerifyCode(code: Int, msg: String) {
        if (code == 200) {
            Toast.makeText(
                mContext,
                getString(R.string.msg_sms_send),
                Toast.LENGTH_LONG
            ).show()
            binding.tvGetCode.isEnabled = false
            timer.start()
        } else {
            showToast(msg)
        }
    }

    override fun callbackResetPassword(code: Int, msg: String?) {
        if (code == 200) {
            AlertUtil.showMessageFinish(mContext, getString(R.string.info_password_restored_successful))
        } else {
            showToast(msg)
        }
    }

    /**
     * Runs for 60000 ms with a tick every 1000 ms, about 60 label updates. Each update formats the
     * remaining milliseconds as time text.
     */
    var timer: CountDownTimer = object : CountDownTimer(60000, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            binding.tvGetCode.text = millisUntilFinished.milisToTimeFormat()
        }

        // Restores the original label and re-enables the control, so the user can ask for another
        // code.
        override fun onFinish() {
            binding.tvGetCode.text = getString(R.string.get_verify_code)
            binding.tvGetCode.isEnabled = true
        }
    }

    override fun onDestroy() {
        // Stops the countdown when the screen is destroyed, so ticks no longer update its
        // views.
        timer.cancel()
        super.onDestroy()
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

    override fun callbackChangePassword(code: Int, msg: String?) {

    }

}
