/*
 * Runs the login screen: phone and password login, Google and Facebook sign-in, and a dialog that
 * links a social account to a phone number through an SMS code. A social sign-in stores
 * socialUniqId and socialToken, then asks the presenter whether that account is already bound. The
 * presenter's answer decides between a direct social login and offering the link dialog. Every
 * successful login stores the token and calls getUser, and callbackGetUser opens MainActivity.
 * authType, set by the tapped icon, routes onActivityResult, while tvGetCodeAlert exists only
 * after showLinkAccount has built the dialog.
 */
package com.enterprise.bizq.mvp.login_register

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent

import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.TypeSocial
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.FragmentUserLoginBinding
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.tools.milisToTimeFormat
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

import java.io.File

class VUserLoginFragment :
    KBaseFragment<FragmentUserLoginBinding, PLoginRegisterImp>(FragmentUserLoginBinding::inflate),
    CLoginRegister.IVLogReg{
    /**
     * RC_SIGN_IN and REQUEST_REGISTER are the request codes for the Google and registration
     * activities. INTENT_PHONE and INTENT_PASSWORD are the keys read from the registration result
     * bundle.
     */
    companion object {
        private const val RC_SIGN_IN = 2
        const val INTENT_PHONE = "INTENT_PHONE"
        const val INTENT_PASSWORD = "INTENT_PASSWORD"
        const val REQUEST_REGISTER = 20
    }

    /**
     * Created in onCreate. onActivityResult feeds Facebook results into it, and it passes them on
     * to facebookCallback.
     */
    private lateinit var callbackManager: CallbackManager
    /**
     * Null until a social icon is tapped. It picks the onActivityResult branch and the type passed
     * to socialLogin.
     */
    private var authType: TypeSocial? = null
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Holds the selected spinner item's text. getAreaCode strips its first character before it is
     * sent.
     */
    private var areaCode: String = ""
    /**
     * Assigned only in showLinkAccount, so the timer and callbackVerifyCode may touch it only
     * after that dialog has been built.
     */
    private lateinit var tvGetCodeAlert: TextView
    /**
     * Filled either by the Facebook onSuccess or by handleSignInResult, and reused later by
     * doSocialLoginNoBind and the link button.
     */
    private var socialUniqId: String = ""
    private var socialToken: String = ""
    /**
     * Stays null until the Firebase token task completes. submit sends an empty string in that
     * case.
     */
    private var deviceToken: String? = null
    private var passwordVisible = false

    //CountDownTimer
    val timer = object : CountDownTimer(60000, 1000) {
        // The timer runs 60000 ms with a tick every 1000 ms, so the dialog label shows a countdown
        // roughly 60 times before onFinish.
        override fun onTick(millisUntilFinished: Long) {
            tvGetCodeAlert.text = milisToTimeFormat(millisUntilFinished)
        }

        // Restores the label and re-enables it, so another code can be requested once the minute
        // has passed.
        override fun onFinish() {
            tvGetCodeAlert.text = getString(R.string.get_verify_code)
            tvGetCodeAlert.isEnabled = true
        }
    }

    override fun createPresenter() {
        _mPresenter = PLoginRegisterImp(mContext, this)
    }

    /**
     * Cancelling stops further ticks from writing to a dialog label once the fragment is gone.
     */
    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    override fun initView() {}

    /**
     * Facebook and Google are set up before any view exists, so the callback manager and sign-in
     * client are ready for the icon taps. The device token is fetched asynchronously.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initFacebook()
        initGoogle()
        //Get device token
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                deviceToken = task.result
                Log.d(TAG, "deviceToken: $deviceToken")
            } else {
                Log.d(TAG, "DEVICE TOKEN FAILURE: ")
            }
        }
    }

    /**
     * facebookCallback is a property, so it is initialized when the fragment is constructed,
     * before onCreate registers it here.
     */
    private fun initFacebook() {
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback)
    }

    /**
     * Asks for an ID token and email. handleSignInResult later stores the ID token as socialToken.
     */
    private fun initGoogle() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build()
        mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAreaCode()
        binding.btnLogin.setSafeOnClickListener {
            submit()
        }

        binding.tvRegister.setSafeOnClickListener {
            showRegisterOptions()
        }

        // Signing out first clears the previously chosen Google account, so the account picker is
        // offered again. The result comes back under RC_SIGN_IN.
        binding.ivGoogle.setOnClickListener {
            authType = TypeSocial.google
            mGoogleSignInClient.signOut() //close user's session
            val signInIntent = mGoogleSignInClient.signInIntent
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }

        // Logging out drops the current Facebook session before a new web-only login. The result
        // returns through onActivityResult and callbackManager to facebookCallback.
        binding.ivFacebook.setOnClickListener {
            authType = TypeSocial.facebook
            LoginManager.getInstance().logOut()
            LoginManager.getInstance()
                .setLoginBehavior(LoginBehavior.WEB_ONLY)
            LoginManager.getInstance()
                .logInWithReadPermissions(this, listOf("public_profile", "email"))
        }

        binding.ivTikTok.setOnClickListener {
            //Tik tok
        }

        binding.textView.setSafeOnClickListener{
            startActivity(VForgetPasswordActivity::class.java)
        }

        // Switches between a visible and a masked password type. The selection call puts the
        // cursor back at the end after the type change.
        binding.btnTogglePass.setOnClickListener {
            passwordVisible = !passwordVisible

            if (passwordVisible) {
                binding.edtPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                binding.edtPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            binding.edtPassword.setSelection(binding.edtPassword.text.length)
            binding.btnTogglePass.isSelected = passwordVisible
        }
    }

    /**
     * The first item is taken as the default, so areaCode is set even before the spinner fires a
     * selection event.
     */
    private fun initAreaCode() {
        val adapter = ArrayAdapter.createFromResource(
            mContext,
            R.array.area_coded_array,
            android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spiAreaCode.adapter = adapter
        areaCode = adapter.getItem(0).toString()

        binding.spiAreaCode.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                areaCode = adapter.getItem(position).toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    /**
     * Drops the first character, so an item such as "+34" becomes "34".
     */
    private fun getAreaCode(): String {
        return areaCode.substring(1)
    }

    /**
     * Option 0 opens user registration for a result, so onActivityResult can prefill the form.
     * Option 1 opens business registration without waiting for a result.
     */
    private fun showRegisterOptions() {
        PickerUtil.showBottomOption(
            parentFragmentManager,
            arrayOf(
                getString(R.string.option_user_account),
                getString(R.string.option_shop_account)
            )
        ) {
            when (it) {
                0 -> {
                    startActivityForResult(
                        Intent(mContext, VRegisterActivity::class.java),
                        REQUEST_REGISTER
                    )
                }
                1 -> {
                    startActivity(VRegisterBusinessActivity::class.java)
                }
            }
        }
    }

    /**
     * Both fields are checked before returning, so the phone and password errors can appear
     * together. A missing device token is only logged and does not block login.
     */
    private fun submit() {
        if (deviceToken == null) {
            Log.w(TAG, "Device Token is null")
        }

        val password = binding.edtPassword.text.toString()
        val phone = binding.edtPhone.text.toString()
        var hasError = false

        if (phone.isEmpty()) {
            binding.edtPhone.error = getString(R.string.error_empty_phone)
            hasError = true
        }
        if (password.isEmpty()) {
            binding.edtPassword.error = getString(R.string.error_empty_password)
            hasError = true
        }
        if (hasError) return

        mPresenter.login(getAreaCode(), phone, password, deviceToken ?: "")
    }

    /**
     * On success it keeps the Facebook user id and access token, then asks the presenter whether
     * that id is already bound. callbackCheckIfSocialAlreadyBind receives the answer.
     */
    private val facebookCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            socialUniqId = result.accessToken.userId
            socialToken = result.accessToken.token
            mPresenter.checkIfSocialAlreadyBind(TypeSocial.facebook, result.accessToken.userId)
        }

        override fun onCancel() {
            Log.e(TAG, "onCancel: LoginManager ")
        }

        override fun onError(error: FacebookException) {
            Log.e(TAG, "onError: LoginManager -> ", error)
            mContext.showToast(getString(R.string.toast_error_unexpectable))
        }
    }

    /**
     * True only when a current access token exists and has not expired.
     */
    private fun isFacebookLogged(): Boolean {
        val accessToken = AccessToken.getCurrentAccessToken()
        return (accessToken != null && !accessToken.isExpired)
    }

    /**
     * Builds the dialog that binds the social account to a phone. It uses its own area code
     * spinner and a local areaCode, so a choice here leaves the main form's field unchanged. This
     * is also the only place tvGetCodeAlert is assigned.
     */
    private fun showLinkAccount() {
        val dialogBuilder = AlertDialog.Builder(mContext)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.alertdialog_bind_auth_account, null)
        val exit = dialogView.findViewById<ImageView>(R.id.iv_exit)
        val spiAreaCode = dialogView.findViewById<Spinner>(R.id.spAreaCode)
        val edtPhone = dialogView.findViewById<EditText>(R.id.edtPhone)
        val edtCode = dialogView.findViewById<EditText>(R.id.edtCode)
        tvGetCodeAlert = dialogView.findViewById(R.id.tvGetCode)
        val tvConditions = dialogView.findViewById<TextView>(R.id.tvConditions)
        val btnLink = dialogView.findViewById<Button>(R.id.btnLink)

        // Each clickable range is found from where its word appears in the full sentence. The
        // conditions word gets onConditionsClick and the privacy word gets onPolicyClick.
        val spannable = SpannableString(getString(R.string.tv_read_accept_terms_conditions))
        val conditions = getString(R.string.conditions)
        val conditionRanges = getClickableSpannableIndex(spannable, conditions)
        spannable.setSpan(
            onConditionsClick,
            conditionRanges.first,
            conditionRanges.second,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val privacyPolicy = getString(R.string.privacy_policy)
        val privacyPolicyRanges = getClickableSpannableIndex(spannable, privacyPolicy)
        spannable.setSpan(
            onPolicyClick,
            privacyPolicyRanges.first,
            privacyPolicyRanges.second,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        tvConditions.linksClickable = true
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        tvConditions.movementMethod = LinkMovementMethod.getInstance()
        tvConditions.setText(spannable, TextView.BufferType.SPANNABLE)

        val adapter = ArrayAdapter.createFromResource(
            mContext,
            R.array.area_coded_array,
            android.R.layout.simple_spinner_item
        )
        spiAreaCode.adapter = adapter
        // Uses the raw item text, so the "+" is stripped with removePrefix wherever it is sent.
        var areaCode = adapter.getItem(0).toString()

        spiAreaCode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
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

        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()

        exit.setOnClickListener {
            alertDialog.dismiss()
        }

        // Requests an SMS code for the "socialsignin" purpose. If that succeeds,
        // callbackVerifyCode disables this label and starts the countdown.
        tvGetCodeAlert.setOnClickListener {
            mPresenter.verifyCode(
                areaCode.removePrefix("+"),
                edtPhone.text.toString(),
                "socialsignin"
            )
        }

        // Only checks that the fields are non-empty. The dialog closes only when authType is set,
        // because the dismiss sits inside the let.
        btnLink.setOnClickListener {
            if (!isAlertFieldOk(areaCode, edtPhone.text.toString(), edtCode.text.toString())) {
                mContext.showToast(getString(R.string.error_some_fields_uncomplete))
                return@setOnClickListener
            }

            authType?.let { typeSocial ->
                mPresenter.socialLogin(
                    type = typeSocial,
                    socialUniqId = socialUniqId,
                    socialToken = socialToken,
                    language = null,
                    deviceToken = deviceToken,
                    bindAreaCode = areaCode.removePrefix("+"),
                    bindPhone = edtPhone.text.toString(),
                    bindCode = edtCode.text.toString(),
                    invitationLinkId = null
                )
                alertDialog.dismiss()
            }
        }
        alertDialog.show()
    }

    private fun openBrowser(url: String) {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.launchUrl(mContext, Uri.parse(url))
    }

    /**
     * The first piece of the split is everything before the word, so its length is the start
     * index. For example, with "Read Terms now" and "Terms", the part is "Read " (5), which gives
     * the range 5 to 10. The word must occur in the text, or the range runs past its end.
     */
    private fun getClickableSpannableIndex(spannable: SpannableString, word: String): Pair<Int, Int> {
        val part1 = spannable.split(word)[0]
        val start = part1.length
        val end = start + word.length
        return Pair(start, end)
    }

    private fun isAlertFieldOk(areaCode: String, phoneNumber: String, verifyCode: String): Boolean {
        if (areaCode.isEmpty()) return false
        if (phoneNumber.isEmpty()) return false
        if (verifyCode.isEmpty()) return false
        return true
    }

    private val onConditionsClick = object : ClickableSpan() {
        override fun onClick(widget: View) {
            openBrowser("https://prod.example/page/terminos_y_condiciones_de_usuario")
        }
    }

    private val onPolicyClick = object : ClickableSpan() {
        override fun onClick(p0: View) {
            openBrowser("https://prod.example/page/politica_privaciodad_usuario")
        }
    }

    /**
     * A registration result fills the phone and password fields. Then, whatever the request code,
     * the result is routed by authType to Google or to the Facebook callback manager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_REGISTER) {
            data?.getBundleExtra("result")?.let {
                val phone = it.getString(INTENT_PHONE) ?: ""
                val password = it.getString(INTENT_PASSWORD) ?: ""
                binding.edtPhone.setText(phone)
                binding.edtPassword.setText(password)
            }
        }

        when (authType) {
            TypeSocial.google -> {
                // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInResult(task)
            }
            TypeSocial.facebook -> {
                // Responsable de retornar los datos de facebook
                callbackManager.onActivityResult(requestCode, resultCode, data)
            }
            TypeSocial.tiktok -> {

            }
            else -> {}
        }
    }

    /**
     * getResult throws ApiException when sign-in failed. If the ID token or the account id is
     * missing, the method returns without contacting the presenter.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            socialToken = account.idToken ?: return
            socialUniqId = account.id ?: return
            mPresenter.checkIfSocialAlreadyBind(TypeSocial.google, socialUniqId)
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w(TAG, "handleSignInResult:error", e)
        }
    }

    /**
     * A 200 response with a non-empty token stores the token and fetches the user. A 200 response
     * with an empty token does nothing further. The loading indicator is hidden in every case.
     */
    override fun callbackLogin(code: Int, token: String?, msg: String) {
        if (code == 200) {
            if (!token.isNullOrEmpty()) {
                AccountUtil.setToken(token)
                mPresenter.getUser(token)
            }
        } else {
            mContext.showToast(msg)
        }

        hideLoading()
    }

    /**
     * Same handling as callbackLogin, except the loading indicator is left alone.
     */
    override fun callbackSocialLogin(code: Int, token: String?, msg: String) {
        if (code == 200) {
            if (!token.isNullOrEmpty()) {
                AccountUtil.setToken(token)
                mPresenter.getUser(token)
            }
        } else {
            mContext.showToast(msg)
        }
    }

    /**
     * true logs in at once. false offers three buttons: create a new account (social login without
     * binding), cancel, or link through showLinkAccount. null, or any non-200 code, shows a
     * generic error toast.
     */
    override fun callbackCheckIfSocialAlreadyBind(code: Int, accountExists: Boolean?, msg: String?) {
        if (code == 200) {
            if (accountExists == true) {
                doSocialLoginNoBind()
            } else if (accountExists == false) {
                AlertDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.alert_title_generic))
                    .setMessage(getString(R.string.alert_msg_link_auth_account_with_bizq))
                    .setCancelable(false)
                    .setPositiveButton(mContext.getString(R.string.alert_btn_create_new)
                    ) { dialog, which ->
                        doSocialLoginNoBind()
                        dialog?.dismiss()
                    }
                    .setNeutralButton(getString(R.string.btn_cancel)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setNegativeButton(mContext.getString(R.string.btn_link)
                    ) { dialog, which ->
                        showLinkAccount()
                        dialog?.dismiss()
                    }.show()
            } else if (accountExists == null) {
                Log.i(TAG, "callbackCheckIfSocialAlreadyBind: accountExists is null")
                mContext.showToast(getString(R.string.toast_error_unexpectable))
            }
        } else {
            Log.i(TAG, "callbackCheckIfSocialAlreadyBind: $msg")
            mContext.showToast(getString(R.string.toast_error_unexpectable))
        }
    }

    /**
     * The empty callbacks below belong to the shared view interface, and this screen does nothing
     * with them.
     */
    override fun callbackGetShop(code: Int, shop: ShopAccountBean?, msg: String) {}

    /**
     * Does nothing while authType is null. The bind fields are null because no phone is being
     * linked.
     */
    private fun doSocialLoginNoBind() {
        authType?.let {
            mPresenter.socialLogin(
                type = it,
                socialUniqId = socialUniqId,
                socialToken = socialToken,
                language = null,
                deviceToken = deviceToken,
                bindAreaCode = null,
                bindPhone = null,
                bindCode = null,
                invitationLinkId = null
            )
        }
    }

    /**
     * The user is stored both as an object and as Gson JSON. NEW_TASK together with CLEAR_TASK
     * removes the login screens from the back stack before MainActivity starts, and finish closes
     * the host activity.
     */
    override fun callbackGetUser(code: Int, user: UserAccountBean?, msg: String) {
        if (code == 200) {
            user?.let {
                val userGson = Gson().toJson(it)
                AccountUtil.setAccountUser(it, userGson)
                Toast.makeText(mContext, getString(R.string.msg_login_right), Toast.LENGTH_LONG).show()
                val intent = Intent(activity as Context, MainActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                requireActivity().finish()
            }
        } else {
            Log.e(TAG, "Error to get information about user \n")
            AlertUtil.showMessage(mContext, getString(R.string.error_login_try_again))
        }
    }

    override fun callbackGetOwnerInfo(code: Int, user: UserAccountBean?, msg: String?) {
        TODO("Not yet implemented")
    }

    override fun callbackGetIndustries(code: Int, industries: List<IndustryModel>, msg: String?) {}

    override fun callbackGetArea(code: Int, areaList: List<AreaModel>, msg: String?, isCountry: Boolean) {}

    override fun callbackRegisterShopAndUser(code: Int, shopOutId: String?, msg: String?) {}

    override fun callbackChangePassword(code: Int, msg: String?) {}

    override fun callbackResetPassword(code: Int, msg: String?) {}

    override fun callbackValidationDocuments(code: Int, msg: String?) {}

    override fun callbackRegister(code: Int, msg: String?) {}

    /**
     * On success the label stays disabled until the timer's onFinish re-enables it.
     */
    override fun callbackVerifyCode(code: Int, msg: String) {
        if (code == 200) {
            Toast.makeText(mContext, getString(R.string.msg_sms_send), Toast.LENGTH_LONG).show()
            tvGetCodeAlert.isEnabled = false
            timer.start()
        } else {
            mContext.showToast(msg)
        }
    }

    /**
     * Casts the context to VLoginActivity, so the fragment must be hosted by that activity for the
     * loading calls to work.
     */
    override fun showLoading() {
        (mContext as VLoginActivity).startLoading()
    }

    override fun hideLoading() {
        (mContext as VLoginActivity).stopLoading()
    }

    override fun callbackLoginShopStep1(code: Int, outId: String, userToken: String, msg: String?) {}

    override fun callbackLoginShopStep2(code: Int, shopToken: String, msg: String?) {}
    override fun callbackNif(code: Int, urls: List<String>, msg: String?, pdf: File?) {

    }

    override fun callbackCertificate(code: Int, urls: List<String>, msg: String?, pdf: File?) {}

    override fun callbackImage(code: Int, sValue: String?, msg: String) {}
}
