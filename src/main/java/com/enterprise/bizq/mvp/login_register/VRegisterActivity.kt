/*
 * Runs a registration screen: it collects name, phone, area code, password, SMS code and an
 * optional avatar, checks them locally, and passes them to the presenter. initView wires the
 * clickable terms and privacy links, the area-code spinner, field watchers and click handlers.
 * Asking for a code goes through getCode to the presenter's verifyCode; a 200 reply in
 * callbackVerifyCode locks the code button behind a 60-second timer. Submitting goes through
 * submit to the presenter's register, and a 200 reply in callbackRegister returns the phone and
 * password to the caller as an activity result.
 */
package com.enterprise.bizq.mvp.login_register

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent

import com.bumptech.glide.Glide
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.ActivityVRegisterBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.tools.milisToTimeFormat
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AlertUtil

import java.io.File
import java.util.regex.Pattern

/**
 * Acts as the view for the login/register presenter, so it must implement every callback of the
 * view interface even though only the register and verify-code callbacks do work here.
 */
class VRegisterActivity : KBaseActivity<ActivityVRegisterBinding, PLoginRegisterImp>(),
    CLoginRegister.IVLogReg {
    /**
     * The presenter gets this activity as its view, which is how callbackRegister and
     * callbackVerifyCode are reached.
     */
    override fun createPresenter() {
        set_mPresenter(PLoginRegisterImp(mContext, this))
    }

    /**
     * Stays null unless a photo comes back in onActivityResult, and is passed to register as-is.
     */
    private var headImage: File? = null
    /**
     * Holds the spinner's text, such as "+34", with the plus sign; initView sets it before any
     * handler can read it.
     */
    private lateinit var areaCode: String

    /**
     * After a leading letter, any number of allowed characters may follow. "A", "Ab", "Abc" and
     * "Abcd" all match.
     */
    private var REGEX_USERNAME = "^[a-zA-Z]([-_a-zA-Z0-9ÑñÁáÉé" +
            "ÍíÓóÚúÜü ]" +
            ")*$"
    /**
     * Set by isMobile on each call from the pattern chosen for the area code; it is never assigned
     * anywhere else.
     */
    private lateinit var REGEX_MOBILE: String

    override fun inflateBinding(): ActivityVRegisterBinding {
        return ActivityVRegisterBinding.inflate(layoutInflater)
    }

    /**
     * Everything here runs once on view creation, and the listeners it installs keep reading and
     * writing the shared areaCode field.
     */
    override fun initView() {
        with(binding) {
            val tcText = getString(R.string.tv_read_accept_terms_conditions)
            val spannable = SpannableString(tcText)
            val conditions = getString(R.string.conditions)
            // Both spans are computed against the same unchanged text, so each phrase's position
            // is found independently of the other.
            val conditionIndex =
                getClickableSpannableIndex(spannable = spannable, stringCondition = conditions)

            spannable.setSpan(
                onConditionsClick,
                conditionIndex.first,
                conditionIndex.second,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val privacy = getString(R.string.privacy_policy)
            val privacyIndex =
                getClickableSpannableIndex(spannable = spannable, stringCondition = privacy)

            spannable.setSpan(
                onPolicyClick,
                privacyIndex.first,
                privacyIndex.second,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // A LinkMovementMethod is needed for taps on the ClickableSpan ranges to reach their
            // onClick.
            tvConditions.linksClickable = true
            tvConditions.movementMethod = LinkMovementMethod.getInstance()
            tvConditions.setText(spannable, TextView.BufferType.SPANNABLE)
            val adapter = ArrayAdapter.createFromResource(
                mContext, R.array.area_coded_array, android.R.layout.simple_spinner_item
            )

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            spAreaCode.adapter = adapter
            // Seeds areaCode with the first entry so phone checks work even if the user never
            // touches the spinner.
            areaCode = adapter.getItem(0).toString()

            // Each selection overwrites areaCode, which then decides both the phone pattern and
            // the code sent to the presenter.
            spAreaCode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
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

            // Clearing the phone hides the code entry rows and sets the idle button background,
            // and typing shows them again.
            edtPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrEmpty()) {
                        llCode.visibility = View.GONE
                        llCodeTip.visibility = View.GONE
                        btnLogin.setBackgroundResource(R.drawable.bg_un_register)
                    } else {
                        llCode.visibility = View.VISIBLE
                        llCodeTip.visibility = View.VISIBLE
                        btnLogin.setBackgroundResource(R.drawable.bg_select_category)
                    }
                }
            })
            // The name, password and code watchers each set the button background from their own
            // field alone, so the background follows whichever field was edited last.
            edtName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrEmpty()) {
                        btnLogin.setBackgroundResource(R.drawable.bg_un_register)
                    } else {
                        btnLogin.setBackgroundResource(R.drawable.bg_select_category)
                    }
                }
            })
            edtPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrEmpty()) {
                        btnLogin.setBackgroundResource(R.drawable.bg_un_register)
                    } else {
                        btnLogin.setBackgroundResource(R.drawable.bg_select_category)
                    }
                }
            })
            edtCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrEmpty()) {
                        btnLogin.setBackgroundResource(R.drawable.bg_un_register)
                    } else {
                        btnLogin.setBackgroundResource(R.drawable.bg_select_category)
                    }
                }
            })
            // Switches between the two input types 129 and 145 and swaps the icon; a field whose
            // type is anything other than 129 is set to 129 on the first tap.
            ivPassword.setSafeOnClickListener {
                if (edtPassword.inputType == 129) {
                    edtPassword.inputType = 145
                    ivPassword.setImageResource(R.drawable.ic_close_eye)
                } else {
                    edtPassword.inputType = 129
                    ivPassword.setImageResource(R.drawable.ic_home_unselect)
                }
            }
            btnLogin.setSafeOnClickListener {
                submit()
            }
            tvGetCode.setSafeOnClickListener {
                getCode()
            }
            ivExit.setSafeOnClickListener {
                finish()
            }
            ivAvatar.setSafeOnClickListener {
                AlertUtil.showGetPictureOption(mContext)
            }
        }
    }


    /**
     * The terms and privacy spans differ only in the address they open.
     */
    private val onConditionsClick = object : ClickableSpan() {
        override fun onClick(widget: View) {
            val url = "https://prod.shopapp.example/page/terminos_y_condiciones_de_usuario"
            openBrowser(url)
        }
    }

    private val onPolicyClick = object : ClickableSpan() {
        override fun onClick(widget: View) {
            val url = "https://prod.shopapp.example/page/politica_privaciodad_usuario"
            openBrowser(url)
        }
    }

    /**
     * Opens the page in a Custom Tab with default settings, keeping this activity beneath it.
     */
    private fun openBrowser(url: String) {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.launchUrl(this@VRegisterActivity, Uri.parse(url))
    }

    private fun getClickableSpannableIndex(
        spannable: SpannableString,
        stringCondition: String
    ): Pair<Int, Int> {
        val startIndexOfLink = spannable.split(stringCondition)[0].count()
        val lastIndexOfLink = startIndexOfLink + stringCondition.count()

        return Pair(startIndexOfLink, lastIndexOfLink)
    }

    /**
     * The empty check runs before the pattern check, so an empty field shows only the empty-phone
     * message.
     */
    private fun getCode() {
        val phone = binding.edtPhone.text.toString()
        when {
            phone.isEmpty() -> {
                binding.edtPhone.error = getString(R.string.error_empty_phone)
            }
            !isMobile(areaCode, phone) -> {
                binding.edtPhone.error = getString(R.string.error_phone)
            }
            else -> {
                // The area code goes without its plus sign, and "register" marks the purpose of
                // the code request.
                mPresenter.verifyCode(getAreaCode(), phone, "register")
            }
        }
    }


    /**
     * Every field is checked and all errors are shown together; isError collects them so the
     * request is sent only when all checks pass.
     */
    private fun submit() {
        val name = binding.edtName.text.toString()
        val phone = binding.edtPhone.text.toString()
        val code = binding.edtCode.text.toString()
        val password = binding.edtPassword.text.toString()
        var isError = false
        // Within each field's when block only the first failing check applies, so an empty name
        // shows the empty message rather than the format one.
        when {
            name.isEmpty() -> {
                binding.edtName.error = getString(R.string.error_empty_name)
                binding.llName.setBackgroundResource(R.drawable.bg_red_corner_stroke)
                isError = true
            }
            !isUserName(name) -> {
                binding.edtName.error = getString(R.string.error_name)
                binding.llName.setBackgroundResource(R.drawable.bg_red_corner_stroke)
                isError = true
            }
        }

        when {
            phone.isEmpty() -> {
                binding.edtPhone.error = getString(R.string.error_empty_phone)
                binding.llName.setBackgroundResource(R.drawable.bg_red_corner_stroke)
                isError = true
            }
            !isMobile(areaCode, phone) -> {
                binding.edtPhone.error = getString(R.string.error_phone)
                binding.llName.setBackgroundResource(R.drawable.bg_red_corner_stroke)
                isError = true
            }
        }

        when {
            // A password of 7 characters fails with the length message plus " 8", while 8 or more
            // passes; no other rule is checked here.
            password.isEmpty() -> {
                binding.edtPassword.error = getString(R.string.error_empty_password)
                isError = true
            }
            password.length < 8 -> {
                binding.edtPassword.error = getString(R.string.error_lenght_password) + " 8"
                isError = true
            }
        }

        // The SMS code is only checked for being present; its value is judged by the server.
        if (code.isEmpty()) {
            binding.edtCode.error = getString(R.string.error_empty_code)
            isError = true
        }
        if (isError) return

        // The phone goes without the area code, which is sent separately without its plus sign.
        mPresenter.register(name, getAreaCode(), phone, "", password, code, headImage)
    }

    /**
     * Drops the first character, so "+34" becomes "34"; areaCode must not be empty.
     */
    private fun getAreaCode(): String {
        return areaCode.substring(1)
    }


    /**
     * Pattern.matches needs the whole name to match, so trailing characters that are not allowed
     * make it fail.
     */
    private fun isUserName(username: String)= Pattern.matches(REGEX_USERNAME, username);


    /**
     * Picks a pattern for the selected area code and matches it against the code joined to the
     * phone, with no separator. For "+34" and "612345678", the text "+34612345678" matches the
     * prefix "+34", then "6", then eight digits.
     */
    private fun isMobile(areaCode: String, phone: String): Boolean {

        // An area code that is none of these five leaves the pattern from the previous call in
        // place; if no call has set it yet, reading the lateinit field throws.
        when (areaCode) {
            "+33" -> {
                // FRANCE
                REGEX_MOBILE = "(\\+33|0033|33)?[ -]*(0[ -])?(\\d)[ -]*([0-9][ -]*){8}"

            }
            "+34" -> {
                // SPAIN
                REGEX_MOBILE = "(\\+34|0034|34)?[ -]*(6|7)[ -]*([0-9][ -]*){8}"
            }
            "+86" -> {
                // CHINA
                REGEX_MOBILE = "(\\+86|0086|86)?[ -]*(13|18|15)[ -]*([0-9][ -]*){9}"
            }
            "+351" -> {
                // PORTUGUESE
                REGEX_MOBILE = "(\\+351|00351|351)?[ -]*(2|8|9)[ -]*([0-9][ -]*){8}"
            }
            "+39" -> {
                // ITALIAN
                REGEX_MOBILE = "(\\+39|0039|39)?[ -]*(\\d)[ -]*([0-9][ -]*){9}"
            }
        }
        // The whole joined text must match, so extra trailing digits fail.
        return Pattern.matches(REGEX_MOBILE, areaCode + phone);
    }

    /**
     * Counts down 60 seconds in one-second ticks, writing the remaining time on the code button
     * and restoring its label and enabled state at the end.
     */
    val timer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            binding.tvGetCode.text = milisToTimeFormat(millisUntilFinished)
        }

        override fun onFinish() {
            binding.tvGetCode.text = getString(R.string.get_verify_code)
            binding.tvGetCode.isEnabled = true
        }
    }

    /**
     * Code 200 counts as success; any other code only shows the server's message and keeps the
     * screen open.
     */
    override fun callbackRegister(code: Int, msg: String?) {
        if (code == 200) {
            Toast.makeText(mContext, getString(R.string.msg_register_right), Toast.LENGTH_LONG).show()
            // The phone and password are read from the fields at reply time and sent back in a
            // bundle under "result", so the calling screen can fill in its login.
            val resultIntent = Intent()
            val bundle = Bundle()
            bundle.putString("INTENT_PHONE", binding.edtPhone.text.toString())
            bundle.putString("INTENT_PASSWORD", binding.edtPassword.text.toString())
            resultIntent.putExtra("result", bundle)
            this@VRegisterActivity.setResult(Activity.RESULT_OK, resultIntent)
            finish()
        } else {
            showToast(msg)
        }
    }

    /**
     * On success the button is disabled before the timer starts, and only the timer's onFinish
     * enables it again.
     */
    override fun callbackVerifyCode(code: Int, msg: String) {
        if (code == 200) {
            Toast.makeText(mContext, getString(R.string.msg_sms_send), Toast.LENGTH_LONG).show()
            binding.tvGetCode.isEnabled = false
            timer.start()
        } else {
            showToast(msg)
        }
    }

    /**
     * The presenter's other results have no use on this screen, so these callbacks do nothing.
     */
    override fun callbackImage(code: Int, sValue: String?, msg: String) {}

    override fun callbackLogin(code: Int, token: String?, msg: String) {}
    override fun callbackRegisterShopAndUser(code: Int, shopOutId: String?, msg: String?) {}
    override fun callbackLoginShopStep2(code: Int, shopToken: String, msg: String?) {}
    override fun callbackLoginShopStep1(code: Int, outId: String, userToken: String, msg: String?) {}
    override fun callbackGetShop(code: Int, shop: ShopAccountBean?, msg: String) {}
    override fun callbackGetUser(code: Int, user: UserAccountBean?, msg: String) {}

    override fun callbackGetOwnerInfo(code: Int, user: UserAccountBean?, msg: String?) {
        TODO("Not yet implemented")
    }

    override fun callbackCertificate(code: Int, urls: List<String>, msg: String?, pdf: File?) {

    }

    override fun callbackNif(code: Int, urls: List<String>, msg: String?, pdf: File?) {
    }

    override fun callbackChangePassword(code: Int, msg: String?) {}

    override fun callbackGetIndustries(code: Int, industries: List<IndustryModel>, msg: String?) {

    }

    override fun callbackGetArea(code: Int, areaList: List<AreaModel>, msg: String?, isCountry: Boolean) {}
    override fun callbackResetPassword(code: Int, msg: String?) {}
    override fun callbackValidationDocuments(code: Int, msg: String?) {}
    override fun callbackSocialLogin(code: Int, token: String?, msg: String) {}
    override fun callbackCheckIfSocialAlreadyBind(code: Int, accountExists: Boolean?, msg: String?) {}
    override fun showLoading() {
    }

    override fun hideLoading() {}


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first returned image is shown, cropped to a circle, and sent as headImg. An empty or null result
        // leaves the avatar unchanged.
        if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
            val result = PhotoActivity.getImages(data)
            if (!result.isNullOrEmpty()) {
                Glide.with(mContext).load(result[0]).circleCrop().into(binding.ivAvatar)
                headImage = File(result[0])
            }
        }
    }

    /**
     * Stops the countdown so it no longer writes to the views once the screen is gone.
     */
    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }
}
