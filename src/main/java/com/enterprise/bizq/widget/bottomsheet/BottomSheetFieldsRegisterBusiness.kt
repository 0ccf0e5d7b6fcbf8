/*
 * Collects one step of a business registration in a bottom sheet: either the user account (name,
 * phone with area code, password, verification code) or one of three shop steps, which are
 * business type and visibility, names and logo, or address and contact. onCreate reads the step
 * type and the user or shop object from the arguments, and onCreateView inflates the matching
 * layout and wires its fields. Text watchers and pickers write each edit straight into that shared
 * object. Each step's confirm button runs a check method that marks empty or invalid fields; on
 * success it clears isDismiss, calls the step's result callback with false and dismisses, while
 * any other close reaches onDismiss, which calls it with true. Map and photo picks come back
 * through onActivityResult, and a 60-second countdown locks the get-code link after a code was
 * sent.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.LocationShopModel
import com.enterprise.bizq.bean.PublicStatusType
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.TypeShop
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.chat_new.VMapActivity
import com.enterprise.bizq.mvp.chat_new.model.MapMessageModel
import com.enterprise.bizq.mvp.login_register.adapter.RegisterBusinessType
import com.enterprise.bizq.tools.loadCircleFile
import com.enterprise.bizq.tools.loadFile
import com.enterprise.bizq.tools.milisToTimeFormat
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.BottomSheetHelper
import com.enterprise.bizq.utils.IndustriesHelper
import com.enterprise.bizq.utils.PickerUtil
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.util.regex.Pattern

/**
 * One instance shows one step, fixed by the type read in onCreate; the lateinit view fields that
 * belong to the other steps stay unset, so the helpers of one step are only reached from that
 * step's own listeners.
 */
class BottomSheetFieldsRegisterBusiness : BottomSheetDialogFragment() {

    companion object {
        private const val TAG = "BottomSheetFieldsRegisterBusiness"

        /**
         * Request code for the map screen started from the address step; onActivityResult reads
         * map data only when it sees this code together with RESULT_OK.
         */
        const val REQUEST_MAP = 33

        /**
         * Argument keys read in onCreate; ARG_TYPE chooses the step, and the step decides whether
         * the user object or the shop object and its lists are read.
         */
        const val ARG_TYPE = "ARG_TYPE"
        const val ARG_USER_OBJECT = "ARG_USER_OBJECT"
        const val ARG_SHOP_OBJECT = "ARG_SHOP_OBJECT"
        const val ARG_COUNTRIES = "ARG_COUNTRIES"
        const val ARG_PROVINCES = "ARG_PROVINCES"
        const val ARG_INDUSTRIES = "ARG_INDUSTRIES"
        const val ARG_IS_VERIFICATION_CODE_SENT = "ARG_IS_VERIFICATION_CODE_SENT"
    }

    /**
     * Clickable span placed over the conditions phrase of the consent sentence in the account
     * step; a tap opens the page in a Custom Tab through openBrowser.
     */
    private val onConditionsClick = object : ClickableSpan() {
        override fun onClick(widget: View) {
            openBrowser("https://shop.example/page/terminos_y_condiciones_de_usuario")
        }
    }

    /**
     * Clickable span placed over the privacy policy phrase of the same consent sentence; a tap
     * opens that page through openBrowser.
     */
    private val onPolicyClick = object : ClickableSpan() {
        override fun onClick(widget: View) {
            openBrowser("https://shop.example/page/politica_privaciodad_usuario")
        }
    }

    /**
     * Builds a Custom Tab with default settings and launches the given address in it;
     * requireContext means it only works while the fragment is attached.
     */
    private fun openBrowser(url: String) {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
    }

    /**
     * Shared required-field message, loaded on first use so getString runs only once the fragment
     * is attached; the business check reaches it as this.msgError because a local builder has the
     * same name.
     */
    private val msgError by lazy { getString(R.string.error_field_obligatory) }
    /**
     * Decides what onDismiss reports. It stays true for a close by the exit control, back or an
     * outside tap, and each confirm handler sets it to false just before calling its callback with
     * false, so the callback is not called a second time with true.
     */
    private var isDismiss = true
    /**
     * Account edited in the USER_ACCOUNT step; assigned only in that branch of onCreate, and every
     * watcher of the account form and the final check write into it.
     */
    private lateinit var user: UserAccountBean
    /**
     * When true, the account form opens with the get-code link disabled and the countdown already
     * running.
     */
    private var isVerificationCodeSent = false
    /**
     * Shop edited by the three shop steps; assigned in onCreate for every type other than
     * USER_ACCOUNT.
     */
    private lateinit var shop: ShopAccountBean
    /**
     * Step shown by this sheet; it chooses the layout in onCreateView, the photo target in
     * onActivityResult and the callback in onDismiss.
     */
    private lateinit var type: RegisterBusinessType
    /**
     * Choices for the country and province pickers, taken from the arguments and empty when
     * absent; pickCountry and pickProvince index these lists directly with the position the picker
     * returns.
     */
    private var countries: List<AreaModel> = emptyList()
    private var provinces: List<AreaModel> = emptyList()
    /**
     * Phone pattern chosen by isMobile for the current area code; each isMobile call whose code
     * has a case reassigns it, and a code without a case leaves the last assigned pattern in
     * place.
     */
    private lateinit var REGEX_MOBILE: String
    /**
     * The first character must be a letter, followed by any number of characters from the
     * allowed set. For example, "Ana" and "Anas" both pass.
     */
    private var REGEX_USERNAME =
        "^[a-zA-Z][-_a-zA-ZÑñÁáÉéÍíÓóÚúÜü0-9 ]*$"

    /**
     * Anchor view for the snackbar in showInfo; only the business, name and address setups assign
     * it.
     */
    private lateinit var rootView: CoordinatorLayout
    private lateinit var ivAvatar: ImageView
    private lateinit var edtZip: EditText
    private lateinit var edtAddress: EditText
    private lateinit var edtCity: EditText
    private lateinit var ivAdd: ImageView
    private lateinit var frAdd: FrameLayout

    private lateinit var tvCntCountry: TextView
    private lateinit var tvCntProvince: TextView
    /**
     * Get-code link, kept as a field so the countdown timer can write the remaining time into it
     * and enable it again at the end.
     */
    private lateinit var tvGetCode: TextView
    /**
     * Step result callbacks: false means the step was confirmed after its check passed, true means
     * the sheet closed without confirming.
     */
    private var onResultBusiness: ((isDismiss: Boolean) -> Unit)? = null
    private var onResultName: ((isDismiss: Boolean) -> Unit)? = null
    private var onResultAddress: ((isDismiss: Boolean) -> Unit)? = null
    private var onResultUser: ((isDismiss: Boolean) -> Unit)? = null
    /**
     * Called with the chosen country id, or with an empty string when that id is null, after
     * pickCountry switches to a different country.
     */
    private var onCountrySelect: ((countryId: String) -> Unit)? = null
    /**
     * Called by getCode with the area code stripped of its first character and the raw phone text,
     * once both passed validation.
     */
    private var onVerificationCodeClick: ((areaCode: String, phone: String) -> Unit)? = null
    /**
     * Selected spinner item including its leading character; getAreaCode drops that character for
     * the callback, while isMobile and the stored user.areaCode use the full value.
     */
    private lateinit var areaCode: String

    /**
     * Reads the step and its object from the arguments; a missing type, or a missing or wrongly
     * typed object, shows a generic error toast and dismisses the sheet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable(ARG_TYPE) as? RegisterBusinessType)?.let {
            type = it
            when (type) {
                RegisterBusinessType.USER_ACCOUNT -> {
                    (arguments?.getSerializable(ARG_USER_OBJECT) as? UserAccountBean)?.let {
                        user = it
                        isVerificationCodeSent =
                            arguments?.getBoolean(ARG_IS_VERIFICATION_CODE_SENT, false) ?: false
                    } ?: run {
                        requireContext().showToast(getString(R.string.alert_has_error_try_again))
                        dismiss()
                    }
                }

                else -> {
                    (arguments?.getSerializable(ARG_SHOP_OBJECT) as? ShopAccountBean)?.let {
                        shop = it
                        // Both lists are optional; an absent value, or one that is not a list,
                        // leaves the matching picker list empty.
                        countries = arguments?.getSerializable(ARG_COUNTRIES) as? List<AreaModel> ?: emptyList()
                        provinces = arguments?.getSerializable(ARG_PROVINCES) as? List<AreaModel> ?: emptyList()
                    } ?: run {
                        requireContext().showToast(getString(R.string.alert_has_error_try_again))
                        dismiss()
                    }
                }
            }
        } ?: run {
            requireContext().showToast(getString(R.string.alert_has_error_try_again))
            dismiss()
        }
    }

    /**
     * Inflates the layout for the step and hands it to the matching setup method. The three shop
     * steps also get a title bar with a close control, while the account layout wires its own exit
     * icon. Any other type falls back to the default fragment view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View?
        when (type) {
            RegisterBusinessType.USER_ACCOUNT -> {
                view = layoutInflater.inflate(R.layout.activity_v_register, container, false)
                setupUserAccountView(view)
            }

            RegisterBusinessType.TYPE_BUSINESS -> {
                view = layoutInflater.inflate(R.layout.bs_fields_register_business, container, false)
                setTitleBar(getString(R.string.title_register_list_type_business), view)
                setupBusinessView(view)
            }

            RegisterBusinessType.NAME -> {
                view = layoutInflater.inflate(R.layout.bs_fields_register_business_name, container, false)
                setTitleBar(getString(R.string.title_register_list_type_name), view)
                setupNameView(view)
            }

            RegisterBusinessType.ADDRESS_CONTACT -> {
                view = layoutInflater.inflate(R.layout.bs_fields_register_business_address, container, false)
                setTitleBar(getString(R.string.title_register_list_type_address_contact), view)
                setupAddressView(view)
            }

            else -> {
                return super.onCreateView(inflater, container, savedInstanceState)
            }
        }
        return view
    }

    /**
     * Wires the account form. The watchers are attached before the fields are prefilled from user,
     * so prefilled text also passes through them; a stored phone, for example, makes the code row
     * visible at once. Each watcher tints btnLogin only from the field last changed, not from the
     * whole form, and the real validation happens on tap in checkInfoRightTypeUser.
     */
    private fun setupUserAccountView(view: View) {
        ivAvatar = view.findViewById(R.id.iv_avatar)
        val llName: LinearLayout = view.findViewById(R.id.llName)
        val edtName: EditText = view.findViewById(R.id.edtName)
        val edtPhone: EditText = view.findViewById(R.id.edtPhone)
        val edtPassword: EditText = view.findViewById(R.id.edtPassword)
        val ivPassword: ImageView = view.findViewById(R.id.ivPassword)
        val llCode: LinearLayout = view.findViewById(R.id.llCode)
        val llCodeTip: LinearLayout = view.findViewById(R.id.llCodeTip)
        val spAreaCode: Spinner = view.findViewById(R.id.spAreaCode)
        val edtCode: EditText = view.findViewById(R.id.edtCode)
        tvGetCode = view.findViewById(R.id.tvGetCode)
        val tvConditions: TextView = view.findViewById(R.id.tvConditions)
        val btnLogin: Button = view.findViewById(R.id.btnLogin)

        // Area codes come from a string array resource; findAreaCodePositionInAdapter searches the
        // same array, so array indices and adapter positions match.
        val codeAdapter = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.area_coded_array,
            android.R.layout.simple_spinner_item
        )
        codeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spAreaCode.adapter = codeAdapter

        // Turns the conditions phrase and the policy phrase inside the consent sentence into
        // clickable spans; each phrase has to occur in the sentence for its span to land on it.
        val text = SpannableString(getString(R.string.tv_read_accept_terms_conditions))
        val conditionsString = getString(R.string.conditions)
        val start = getClickableSpannableIndex(text, conditionsString)
        text.setSpan(onConditionsClick,start.first, start.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val privacyPolicyString = getString(R.string.privacy_policy)
        val indexPolicy = getClickableSpannableIndex(text, privacyPolicyString)
        text.setSpan(onPolicyClick, indexPolicy.first, indexPolicy.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is what lets the ClickableSpans receive taps inside the TextView.
        tvConditions.linksClickable = true
        tvConditions.movementMethod = LinkMovementMethod.getInstance()
        tvConditions.setText(text, TextView.BufferType.SPANNABLE)

        user.fileHeadImage?.let {
             ivAvatar.loadCircleFile(it)
        }
        // Keeps user.name equal to the field, storing null rather than an empty string when the
        // field is cleared.
        edtName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty().not()) {
                    user.name = s.toString()
                    btnLogin.setBackgroundResource(R.drawable.bg_select_category)
                } else {
                    user.name = null
                    btnLogin.setBackgroundResource(R.drawable.bg_un_register)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // Records the picked code in areaCode; both phone validation and getCode read it from
        // there.
        spAreaCode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                areaCode = codeAdapter.getItem(position).toString()

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        // Restores a stored code when it appears in the array; otherwise the first item is written
        // to areaCode directly, so validation has a value even before any selection event arrives.
        val areaCodePosition = findAreaCodePositionInAdapter(user.areaCode)
        if (areaCodePosition != -1) {
            spAreaCode.setSelection(areaCodePosition)
        } else {
            areaCode = codeAdapter.getItem(0).toString()
        }
        // Besides storing the phone, shows the code entry row and its tip only while the phone
        // field has text.
        edtPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty().not()) {
                    user.phone = s.toString()
                    llCode.visibility = View.VISIBLE
                    llCodeTip.visibility = View.VISIBLE
                    btnLogin.setBackgroundResource(R.drawable.bg_select_category)
                } else {
                    user.phone = null
                    llCode.visibility = View.GONE
                    llCodeTip.visibility = View.GONE
                    btnLogin.setBackgroundResource(R.drawable.bg_un_register)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // Keeps user.password equal to the field, null when it is cleared.
        edtPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty().not()) {
                    user.password = s.toString()
                    btnLogin.setBackgroundResource(R.drawable.bg_select_category)
                } else {
                    user.password = null
                    btnLogin.setBackgroundResource(R.drawable.bg_un_register)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // Keeps user.verificationCode equal to the code field, null when it is cleared.
        edtCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty().not()) {
                    user.verificationCode = s.toString()
                    btnLogin.setBackgroundResource(R.drawable.bg_select_category)
                } else {
                    user.verificationCode = null
                    btnLogin.setBackgroundResource(R.drawable.bg_un_register)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        if (user.name.isNullOrEmpty().not()) {
            edtName.setText(user.name)
        }

        if (user.phone.isNullOrEmpty().not()) {
            edtPhone.setText(user.phone)
        }

        if (user.password.isNullOrEmpty().not()) {
            edtPassword.setText(user.password)
        }

        if (user.verificationCode.isNullOrEmpty().not()) {
            edtCode.setText(user.verificationCode)
        }

        // Reopening after a code was sent brings back the lock on the get-code link; the timer's
        // onFinish enables it again.
        if (isVerificationCodeSent) {
            tvGetCode.isEnabled = false
            timer.start()
        }

        ivPassword.setSafeOnClickListener {
            // Toggle between hidden and visible password text
            if (edtPassword.transformationMethod is PasswordTransformationMethod) {
                edtPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                ivPassword.isSelected = true
            } else {
                edtPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                ivPassword.isSelected = false
            }
            // Changing the transformation method moves the cursor, so it is put back at the end of
            // the text.
            edtPassword.setSelection(edtPassword.text.length)
        }

        // Opens the picture options; the chosen photo comes back through onActivityResult and
        // becomes the round avatar.
        ivAvatar.setOnClickListener {
            AlertUtil.showGetPictureOption(requireContext(), false, false)
        }

        // Only a passing check stores the values in user and reports success; on failure the
        // errors stay on the fields and the sheet remains open.
        btnLogin.setSafeOnClickListener {
            if (checkInfoRightTypeUser(edtName, edtPhone, edtCode, edtPassword, llName)) {
                isDismiss = false
                onResultUser?.let {
                    it(false)
                }
                dismiss()
            }
        }

        // Validates the phone and asks the caller to send a code; the countdown is not started
        // here.
        tvGetCode.setSafeOnClickListener {
            getCode(edtPhone)
        }

        // The exit icon closes without confirming, so onDismiss reports the account step with
        // true.
        val ivExit: ImageView = view.findViewById(R.id.ivExit)
        ivExit.setOnClickListener { dismiss() }
    }

    /**
     * Finds the first occurrence of word from the length of the text in front of it. For the text
     * "Read the Conditions" and the word "Conditions", split yields "Read the " first, so the
     * result is (9, 19). When the word does not occur, the start equals the whole text length.
     */
    private fun getClickableSpannableIndex(spannable: SpannableString, word: String): Pair<Int, Int> {
        val start = spannable.split(word)[0].length
        val indexEndTermsConditions = start + word.length
        return Pair(start, indexEndTermsConditions)
    }

    /**
     * Returns the index of value in the area code array, or -1 for a null, empty or unlisted
     * value; the first match wins.
     */
    private fun findAreaCodePositionInAdapter(value: String?): Int {
        if (value.isNullOrEmpty()) return -1

        val codes = resources.getStringArray(R.array.area_coded_array)
        var codePosition = -1
        for (i in codes.indices) {
            if (codes[i] == value) {
                codePosition = i
                break
            }
        }
        return codePosition
    }

    /**
     * An empty phone, or one the area code's pattern rejects, gets an error on the field; a valid
     * phone hides the keyboard and goes to onVerificationCodeClick.
     */
    private fun getCode(edtPhone: EditText) {
        val phone = edtPhone.text.toString()
        when {
            phone.isEmpty() -> {
                // Case: Empty Phone
                edtPhone.error = getString(R.string.error_empty_phone)
            }

            !isMobile(areaCode, phone) -> {
                // Case: Invalid Phone
                edtPhone.error = getString(R.string.error_phone)
            }

            else -> {
                hideKeyboard()
                onVerificationCodeClick?.invoke(getAreaCode(), phone)
            }
        }
    }

    /**
     * Hides the soft keyboard through the window token of this fragment's view.
     */
    private fun hideKeyboard() {
        val imm = requireActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }


    /**
     * Runs every check without stopping at the first failure, so all faulty fields show their
     * errors at once. Values are read from the EditTexts, not from user. Only when every check
     * passes are they copied into user, together with the current areaCode.
     */
    private fun checkInfoRightTypeUser(
        edtName: EditText,
        edtPhone: EditText,
        edtCode: EditText,
        edtPassword: EditText,
        llName: LinearLayout
    ): Boolean {
        var result = true
        val name = edtName.text.toString()
        val phone = edtPhone.text.toString()
        val verificationCode = edtCode.text.toString()
        val password = edtPassword.text.toString()

        // The name is first checked for presence, then against REGEX_USERNAME through isUserName.
        if (name.isEmpty()) {
            // Case: Empty Name
            edtName.error = getString(R.string.error_empty_name)
            llName.setBackgroundResource(R.drawable.bg_red_corner_stroke)
            result = false
        } else if (!isUserName(name)) {
            // Case: Invalid Name
            edtName.error = getString(R.string.error_name)
            llName.setBackgroundResource(R.drawable.bg_red_corner_stroke)
            result = false
        }

        if (phone.isEmpty()) {
            // Case: Empty Phone
            edtPhone.error = getString(R.string.error_empty_phone)
            llName.setBackgroundResource(R.drawable.bg_red_corner_stroke)
            result = false
        } else if (!isMobile(areaCode, phone)) {
            // Case: Invalid Phone
            edtPhone.error = getString(R.string.error_phone)
            llName.setBackgroundResource(R.drawable.bg_red_corner_stroke)
            result = false
        }

        // A password of 8 characters such as "abcd1234" passes; 7 characters fail with the length
        // message followed by the minimum.
        if (password.isEmpty()) {
            // Case: Empty Password
            edtPassword.error = getString(R.string.error_empty_password)
            result = false
        } else if (password.length < 8) {
            // Case: Not Enough Password Length
            edtPassword.error = getString(R.string.error_lenght_password) + " 8"
            result = false
        }

        // The code is only checked for presence, not for length or format.
        if (verificationCode.isEmpty()) {
            // Case: No Verification Code
            edtCode.error = getString(R.string.error_empty_code)
            result = false
        }

        if (result) {
            // Case: Successfully Data Stored
            user.name = name
            user.areaCode = areaCode
            user.phone = phone
            user.password = password
            user.verificationCode = verificationCode
        }

        return result
    }

    /**
     * Drops the first character of the selected code, so "+34" reaches the callback as "34".
     */
    private fun getAreaCode(): String {
        return areaCode.substring(1)
    }

    /**
     * Pattern.matches requires the whole name to fit REGEX_USERNAME, so a leading digit or space
     * fails; "Ana Pérez" passes, "1Ana" does not.
     */
    private fun isUserName(username: String): Boolean {
        return Pattern.matches(REGEX_USERNAME, username)
    }

    /**
     * Chooses a pattern by area code and matches it against the code and the phone joined
     * together, so each pattern's optional prefix group takes in the code. For "+34" and "612 345
     * 678" the input is "+34612 345 678": the prefix takes "+34", (6|7) takes "6", and the eight
     * digit groups take the rest, with [ -]* absorbing the spaces. A phone starting with 5 fails,
     * since nothing else can match the leading "+".
     */
    private fun isMobile(areaCode: String, phone: String): Boolean {
        when (areaCode) {
            "+33" -> {
                REGEX_MOBILE = "(\\+33|0033|33)?[ -]*(0[ -])?(\\d)[ -]*([0-9][ -]*){8}"
            }

            // +34: ES
            "+34" -> {
                REGEX_MOBILE = "(\\+34|0034|34)?[ -]*(6|7)[ -]*([0-9][ -]*){8}"
            }

            "+39" -> {
                REGEX_MOBILE = "(\\+39|0039|39)?[ -]*(\\d)[ -]*([0-9][ -]*){9}"
            }

            "+86" -> {
                REGEX_MOBILE = "(\\+86|0086|86)?[ -]*(13|18|15)[ -]*([0-9][ -]*){9}"
            }

            "+351" -> {
                REGEX_MOBILE = "(\\+351|00351|351)?[ -]*(2|8|9)[ -]*([0-9][ -]*){8}"
            }
        }
        // Pattern.matches anchors the whole input, so digits beyond the counted groups make the
        // match fail.
        return Pattern.matches(REGEX_MOBILE, areaCode + phone)
    }

    /** ______________________________________________________ TYPE BUSINESS ______________________________________________________ *******/
    private fun setTitleBar(title: String, view: View) {
        // Sets the title of a shop step and lets its close frame dismiss without confirming, so
        // onDismiss reports true.
        val viewTitle: TextView = view.findViewById(R.id.tv_main_title)
        val frExit: FrameLayout = view.findViewById(R.id.frExit)
        viewTitle.text = title
        frExit.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Wires the business type, visibility and industry choices. Checkbox states are first restored
     * from shop, then each click goes through handlerBusiness or handlerVisibility, which make the
     * three boxes of a group act as one choice and write it into shop.
     */
    private fun setupBusinessView(view: View) {

        rootView = view.findViewById(R.id.root)
        val cbManufacturer: CheckBox = view.findViewById(R.id.cb_fab)
        val cbWholesaler: CheckBox = view.findViewById(R.id.cb_mayo)
        val cbRetailer: CheckBox = view.findViewById(R.id.cb_mino)
        val cbPublic: CheckBox = view.findViewById(R.id.cb_public)
        val cbLimit: CheckBox = view.findViewById(R.id.cb_limit)
        val cbPrivate: CheckBox = view.findViewById(R.id.cb_private)
        val tvIndustries: TextView = view.findViewById(R.id.tvCntIndustry)

        // Shows the names of the selected industries joined by commas; with no industry list the
        // text stays as the layout set it.
        val industries = shop.localIndustriesNoFilter
        if (industries != null) {
            val selectedIndustries = industries.filter { it.isSelected }
            val selectedIndustriesName = selectedIndustries.joinToString(",") {
                IndustriesHelper.getNameIndustry(requireContext(), it.name)
            }
            tvIndustries.text = selectedIndustriesName
        }

        shop.type?.let {
            handlerBusiness(it, cbManufacturer, cbWholesaler, cbRetailer)
        }

        // publicStatus is stored as the enum's type value, so it is mapped back to the enum here;
        // a value matching no enum type leaves all three boxes as the layout set them.
        shop.publicStatus?.let {
            when (it) {
                PublicStatusType.PUBLIC.type -> {
                    handlerVisibility(PublicStatusType.PUBLIC, cbPublic, cbLimit, cbPrivate)
                }

                PublicStatusType.LIMIT.type -> {
                    handlerVisibility(PublicStatusType.LIMIT, cbPublic, cbLimit, cbPrivate)
                }

                PublicStatusType.PRIVATE.type -> {
                    handlerVisibility(PublicStatusType.PRIVATE, cbPublic, cbLimit, cbPrivate)
                }
            }
        }

        // The click has already toggled the box when this listener runs; handlerBusiness checks it
        // again, so tapping a checked box keeps it checked.
        cbManufacturer.setOnClickListener {
            handlerBusiness(TypeShop.Manufacturer, cbManufacturer, cbWholesaler, cbRetailer)
        }

        cbWholesaler.setOnClickListener {
            handlerBusiness(TypeShop.Wholesaler, cbManufacturer, cbWholesaler, cbRetailer)
        }

        cbRetailer.setOnClickListener {
            handlerBusiness(TypeShop.Retailer, cbManufacturer, cbWholesaler, cbRetailer)
        }

        view.findViewById<ImageView>(R.id.ivInfoFabric).setOnClickListener {
            showInfo(getString(R.string.snackbar_info_fabric))
        }
        view.findViewById<ImageView>(R.id.ivInfoMayor).setOnClickListener {
            showInfo(getString(R.string.snackbar_info_wholesaler))
        }
        view.findViewById<ImageView>(R.id.ivInfoMinor).setOnClickListener {
            showInfo(getString(R.string.snackbar_info_retailer))
        }

        cbPublic.setOnClickListener {
            handlerVisibility(PublicStatusType.PUBLIC, cbPublic, cbLimit, cbPrivate)
        }

        cbLimit.setOnClickListener {
            handlerVisibility(PublicStatusType.LIMIT, cbPublic, cbLimit, cbPrivate)
        }

        cbPrivate.setOnClickListener {
            handlerVisibility(PublicStatusType.PRIVATE, cbPublic, cbLimit, cbPrivate)
        }

        // The picker returns the whole industry list with its selection flags; it replaces the
        // list in shop and clears any error left by a failed check.
        view.findViewById<ConstraintLayout>(R.id.clIndustry).setOnClickListener {
            PickerUtil.showBottomIndustryOptions(
                parentFragmentManager,
                shop.localIndustriesNoFilter?: emptyList()
            ) { pickedIndustries ->
                // Store the picked industries and show the names of the selected ones
                shop.localIndustriesNoFilter = pickedIndustries
                tvIndustries.text = pickedIndustries.filter { it.isSelected }.joinToString(",") {
                    IndustriesHelper.getNameIndustry(requireContext(), it.name)
                }
                tvIndustries.error = null
            }
        }

        // Confirm reports success only after checkInfoRightTypeBusiness passes; otherwise a
        // snackbar lists what is missing.
        view.findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            if (checkInfoRightTypeBusiness(tvIndustries)) {
                isDismiss = false
                onResultBusiness?.let {
                    it(false)
                }
                dismiss()
            }
        }
    }

    /**
     * Stores the type in shop first and then checks exactly the matching box; a type without a
     * case is still stored but leaves the boxes as they were.
     */
    private fun handlerBusiness(
        typeBusiness: TypeShop,
        cbManufacturer: CheckBox,
        cbWholesaler: CheckBox,
        cbRetailer: CheckBox
    ) {
        shop.type = typeBusiness
        when (typeBusiness) {
            TypeShop.Manufacturer -> {
                cbManufacturer.isChecked = true
                cbWholesaler.isChecked = false
                cbRetailer.isChecked = false
            }

            TypeShop.Wholesaler -> {
                cbManufacturer.isChecked = false
                cbWholesaler.isChecked = true
                cbRetailer.isChecked = false
            }

            TypeShop.Retailer -> {
                cbManufacturer.isChecked = false
                cbWholesaler.isChecked = false
                cbRetailer.isChecked = true
            }

            else -> {}
        }
    }

    /**
     * Checks exactly one visibility box and stores its type value in shop; a value without a case
     * changes nothing.
     */
    private fun handlerVisibility(
        typeVisibility: PublicStatusType,
        cbPublic: CheckBox,
        cbLimit: CheckBox,
        cbPrivate: CheckBox
    ) {
        when (typeVisibility) {
            PublicStatusType.PUBLIC -> {
                cbPublic.isChecked = true
                cbLimit.isChecked = false
                cbPrivate.isChecked = false
                shop.publicStatus = PublicStatusType.PUBLIC.type
            }

            PublicStatusType.LIMIT -> {
                cbPublic.isChecked = false
                cbLimit.isChecked = true
                cbPrivate.isChecked = false
                shop.publicStatus = PublicStatusType.LIMIT.type
            }

            PublicStatusType.PRIVATE -> {
                cbPublic.isChecked = false
                cbLimit.isChecked = false
                cbPrivate.isChecked = true
                shop.publicStatus = PublicStatusType.PRIVATE.type
            }

            else -> {}
        }
    }

    /**
     * The local builder shadows the msgError field. With no type and no visibility, the snackbar
     * shows the two titles joined by ", "; a missing industry list marks the industry text and
     * adds the generic message only when nothing else was collected. An empty but non-null list
     * passes.
     */
    private fun checkInfoRightTypeBusiness(tvIndustries: TextView): Boolean {
        var result = true
        val msgError = StringBuilder()

        if (shop.type == null) {
            msgError.append(getString(R.string.tv_title_create_shop_kind_business))
            result = false
        }

        if (shop.publicStatus.isNullOrEmpty()) {
            if (msgError.isNotEmpty()) msgError.append(", ")
            msgError.append(getString(R.string.visibility_obligatory))
            result = false
        }

        if (shop.localIndustriesNoFilter == null) {
            tvIndustries.error = this.msgError
            if (msgError.isEmpty()) msgError.append(this.msgError)
            result = false
        }

        if (result.not() && msgError.isNotEmpty()) {
            showInfo(msgError.toString())
        }

        return result
    }

    /** ______________________________________________________ NAME & DESCRIPTION ______________________________________________________ *******/
    private fun setupNameView(view: View) {
        // Wires the shop names, tax id, legal person and logo. The fields are prefilled before the
        // watchers are attached, and the watchers then mirror each edit into shop, storing null
        // for an emptied field.
        rootView = view.findViewById(R.id.root)
        this.ivAdd = view.findViewById(R.id.ivAdd)
        this.frAdd = view.findViewById(R.id.frAdd)

        val edtNameShop: EditText = view.findViewById(R.id.edtNameShop)
        val edtNameCorp: EditText = view.findViewById(R.id.edtNameCorp)
        val edtCif: EditText = view.findViewById(R.id.edtCif)
        val edtSoc: EditText = view.findViewById(R.id.edtSoc)

        edtNameShop.setText(shop.name)
        edtNameCorp.setText(shop.companyName)
        edtCif.setText(shop.CIF)
        edtSoc.setText(shop.legalPerson)

        // A logo picked earlier replaces the add placeholder right away.
        shop.logoFile?.let {
            shop.logoFile = it
            handlerImage(it)
        }

        edtNameShop.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty().not()) {
                    shop.name = s.toString()
                } else {
                    shop.name = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        edtNameCorp.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty().not()) {
                    shop.companyName = s.toString()
                } else {
                    shop.companyName = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        edtCif.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty().not()) {
                    shop.CIF = s.toString()
                } else {
                    shop.CIF = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        edtSoc.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty().not()) {
                    shop.legalPerson = s.toString()
                } else {
                    shop.legalPerson = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Confirm passes only with a logo and all four fields filled.
        view.findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            if (checkInfoRightTypeName(edtNameShop, edtNameCorp, edtCif, edtSoc)) {
                isDismiss = false
                onResultName?.let {
                    it(false)
                }
                dismiss()
            }
        }

        // Picture options for the logo; the pick comes back through onActivityResult, which stores
        // it in shop.logoFile and shows it.
        view.findViewById<FrameLayout>(R.id.frImage).setOnClickListener {
            AlertUtil.showGetPictureOption(requireContext(), true, false)
        }
    }

    /**
     * Swaps the add placeholder for the image view and loads the file stretched to fit; a null
     * file leaves the placeholder in place.
     */
    private fun handlerImage(fileUri: File?) {
        if (fileUri != null) {
            ivAdd.visibility = View.VISIBLE
            frAdd.visibility = View.GONE
            ivAdd.loadFile(fileUri, scaleType = ImageView.ScaleType.FIT_XY)
        }
    }

    /**
     * Every check runs, so each empty field gets msgError. A missing logo shows an indefinite
     * snackbar instead of a field error. The values are read from the fields, which the watchers
     * have already copied into shop.
     */
    private fun checkInfoRightTypeName(
        edtNameShop: EditText,
        edtNameCorp: EditText,
        edtCif: EditText,
        edtSoc: EditText
    ): Boolean {
        var result = true

        if (shop.logoFile == null) {
            result = false
            showInfo(getString(R.string.info_uncomplete_logo) + " " + getString(R.string.obligatory))
        }

        if (edtNameShop.text.isNullOrEmpty()) {
            result = false
            edtNameShop.error = msgError
        }

        if (edtNameCorp.text.isNullOrEmpty()) {
            result = false
            edtNameCorp.error = msgError
        }

        if (edtCif.text.isNullOrEmpty()) {
            result = false
            edtCif.error = msgError
        }

        if (edtSoc.text.isNullOrEmpty()) {
            result = false
            edtSoc.error = msgError
        }

        return result

    }


    /** ______________________________________________________ ADDRESS ______________________________________________________ *******/
    private fun setupAddressView(view: View) {
        // Wires the address and contact step. Address, zip and city are kept in fields because
        // onActivityResult fills them from the map. Prefilling runs before the watchers, which
        // then mirror each edit into shop.
        rootView = view.findViewById(R.id.root)
        this.edtZip = view.findViewById(R.id.edtZip)
        this.edtAddress = view.findViewById(R.id.edt_address)
        this.edtCity = view.findViewById(R.id.edtCity)
        val edtPhone: EditText = view.findViewById(R.id.edtPhoneShop)
        val edtEmail: EditText = view.findViewById(R.id.edtEmail)
        val edtClientEmail: EditText = view.findViewById(R.id.edtEmailCustomer)
        val edtWebSite: EditText = view.findViewById(R.id.edtWeb)
        this.tvCntCountry = view.findViewById(R.id.tvCntCountry)
        this.tvCntProvince = view.findViewById(R.id.tvCntProvince)

        edtZip.setText(shop.zipcode ?: "")
        edtAddress.setText(shop.street ?: "")
        edtCity.setText(shop.city ?: "")
        edtPhone.setText(shop.phone ?: "")
        edtEmail.setText(shop.email ?: "")
        edtClientEmail.setText(shop.clientEmail ?: "")
        edtWebSite.setText(shop.website ?: "")

        // Country and province show their stored names; the check looks at their ids, not at these
        // texts.
        shop.country?.let {
            tvCntCountry.text = it.name
        }

        shop.province?.let {
            tvCntProvince.text = it.name
        }

        edtZip.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty().not()) {
                    shop.zipcode = s.toString()
                } else {
                    shop.zipcode = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        edtAddress.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty().not()) {
                    shop.street = s.toString()
                } else {
                    shop.street = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        edtCity.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty().not()) {
                    shop.city = s.toString()
                } else {
                    shop.city = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        edtPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty().not()) {
                    shop.phone = s.toString()
                } else {
                    shop.phone = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        edtEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty().not()) {
                    shop.email = s.toString()
                } else {
                    shop.email = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        edtClientEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty().not()) {
                    shop.clientEmail = s.toString()
                } else {
                    shop.clientEmail = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        edtWebSite.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty().not()) {
                    shop.website = s.toString()
                } else {
                    shop.website = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Opens the map screen to pick the shop location; the pick comes back through
        // onActivityResult with REQUEST_MAP.
        view.findViewById<ConstraintLayout>(R.id.clLocation).setOnClickListener {
            val intent = Intent(requireContext(), VMapActivity::class.java)
            intent.putExtra("INTENT_MAP_LOCATION_SHOP", true)
            startActivityForResult(intent, REQUEST_MAP)
        }

        view.findViewById<ConstraintLayout>(R.id.clCountry).setOnClickListener {
            pickCountry()
        }

        // A province needs a country first, so without a country id this opens the country picker
        // instead.
        view.findViewById<ConstraintLayout>(R.id.clProvince).setOnClickListener {
            if (shop.countryId != null) {
                pickProvince()
            } else {
                pickCountry()
            }
        }

        // The website is not among the checked fields, so it may stay empty.
        view.findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            if (checkInfoRightTypeAddress(
                    edtAddress,
                    edtCity,
                    edtZip,
                    edtPhone,
                    edtEmail,
                    edtClientEmail
                )
            ) {
                isDismiss = false
                onResultAddress?.let {
                    it(false)
                }
                dismiss()
            }
        }
    }

    /**
     * Runs all checks and marks each missing value with msgError. Country and province are checked
     * by the ids that pickCountry and pickProvince store in shop; the other values are read from
     * the fields.
     */
    private fun checkInfoRightTypeAddress(
        edtAddress: EditText,
        edtCity: EditText,
        edtZipcode: EditText,
        edtPhone: EditText,
        edtEmail: EditText,
        edtClientEmil: EditText
    ): Boolean {
        var result = true

        if (shop.countryId.isNullOrEmpty()) {
            result = false
            tvCntCountry.error = msgError
        }

        if (shop.provinceId.isNullOrEmpty()) {
            result = false
            tvCntProvince.error = msgError
        }

        if (edtAddress.text.isNullOrEmpty()) {
            result = false
            edtAddress.error = msgError
        }

        if (edtCity.text.isNullOrEmpty()) {
            result = false
            edtCity.error = msgError
        }

        if (edtZipcode.text.isNullOrEmpty()) {
            result = false
            edtZipcode.error = msgError
        }

        if (edtPhone.text.isNullOrEmpty()) {
            result = false
            edtPhone.error = msgError
        }

        if (edtEmail.text.isNullOrEmpty()) {
            result = false
            edtEmail.error = msgError
        }

        if (edtClientEmil.text.isNullOrEmpty()) {
            result = false
            edtClientEmil.error = msgError
        }

        return result
    }

    /**
     * Shows an indefinite snackbar on rootView that stays until its action is tapped, and the
     * empty action only closes it. It is used only by the shop steps, where rootView is assigned.
     */
    private fun showInfo(info: String) {
        Snackbar.make(rootView, info, Snackbar.LENGTH_INDEFINITE)
            .setActionTextColor(resources.getColor(R.color.text_button_snackbar, null))
            .setAction(getString(R.string.snackbar_btn_understood)) {}
            .show()
    }

    /**
     * Handles the map pick and the photo pick. A map result with data stores the location and
     * fills address, zip and city; those setText calls run the watchers, so shop.street, zipcode
     * and city follow. A map result without data shows a toast, clears the location and empties
     * the three fields.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_MAP && resultCode == Activity.RESULT_OK) {
            val mapMessageModel = data?.getSerializableExtra("map_shop") as MapMessageModel?
            if (mapMessageModel != null) {
                val locationSelected = getLatLongSelected(mapMessageModel)
                locationSelected?.let {
                    // LocationShopModel receives the longitude first and the latitude second here;
                    // no location is stored when either string is missing.
                    shop.location = LocationShopModel(it.longitude, it.latitude)
                }
                this.edtAddress.setText(mapMessageModel.address)
                this.edtZip.setText(mapMessageModel.zip)
                this.edtCity.setText(mapMessageModel.city)

                // Clears errors left by an earlier failed check now that the fields hold values.
                this.edtAddress.error = null
                this.edtZip.error = null
                this.edtCity.error = null
            } else {
                Log.d(TAG, "mapMessageModel is null")
                requireContext().showToast(getString(R.string.toast_error_selected_location))
                shop.location = null
                edtAddress.text.clear()
                edtZip.text.clear()
                edtCity.text.clear()
            }
        } else if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)){
            val images = PhotoActivity.getImages(data)
            if (!images.isNullOrEmpty()) {
                val file = PhotoActivity.getFiles(images)[0]
                when (type) {
                    RegisterBusinessType.USER_ACCOUNT -> {
                        user.fileHeadImage = file
                        ivAvatar.loadCircleFile(file)
                    }

                    else -> {
                        if (images.isNotEmpty()) {
                            shop.logoFile = file
                            handlerImage(file)
                        }
                    }
                }
            }
        }
    }

    /**
     * Expands the sheet to full height through BottomSheetHelper each time the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            BottomSheetHelper.setupFullHeight(bottomSheetDialog, requireActivity())
        }
        return dialog
    }

    /**
     * Reports a close without confirmation: while isDismiss is still true, the step's callback
     * gets true. Confirm handlers set isDismiss to false first, so a confirmed step is reported
     * only once, with false.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (isDismiss) {
            when (type) {
                RegisterBusinessType.USER_ACCOUNT -> {
                    onResultUser?.let {
                        it(true)
                    }
                }
                RegisterBusinessType.TYPE_BUSINESS -> {
                    onResultBusiness?.let {
                        it(true)
                    }
                }

                RegisterBusinessType.NAME -> {
                    onResultName?.let {
                        it(true)
                    }
                }

                RegisterBusinessType.ADDRESS_CONTACT -> {
                    onResultAddress?.let {
                        it(true)
                    }
                }

                else -> {}
            }
        }
        super.onDismiss(dialog)
    }

    private fun getLatLongSelected(locationSelected: MapMessageModel): LatLng? {
        var selectedLocation: LatLng? = null
        val lat = locationSelected.lat
        if (lat.isNullOrEmpty().not()) {
            val long = locationSelected.long
            if (long.isNullOrEmpty().not()) {
                val latitude = lat!!.toDouble()
                val longitude = long!!.toDouble()
                selectedLocation = LatLng(latitude, longitude)
            }
        }
        return selectedLocation
    }

    /**
     * Lists the country names in the same order as countries, showing null names as empty text, so
     * the picked position indexes countries directly.
     */
    private fun pickCountry() {
        val countriesNames = mutableListOf<String>()
        countries.forEach {
            countriesNames.add(it.name ?: "")
        }
        PickerUtil.showBottomOption(
            parentFragmentManager,
            countriesNames.toTypedArray()
        ) { selected ->
            if (selected > -1) {
                // Picking the current country again keeps the province and changes nothing.
                if (shop.countryId != null && countries[selected].id == shop.countryId) {
                    return@showBottomOption
                }
                tvCntCountry.text = countries[selected].name
                // A new country clears the province in shop and on screen, tells the caller
                // through onCountrySelect and then dismisses the sheet. isDismiss is still true at
                // that point, so onDismiss also reports the address step with true.
                tvCntProvince.text = ""
                shop.country = countries[selected]
                shop.countryId = countries[selected].id
                shop.province = null
                shop.provinceId = null
                onCountrySelect?.invoke(countries[selected].id ?: "")
                dismiss()
            }
        }
    }

    /**
     * Works like pickCountry for provinces, but a new province is only stored and shown while the
     * sheet stays open. The local name list shadows the provinces field, which is reached as
     * this.provinces.
     */
    private fun pickProvince() {
        val provinces = mutableListOf<String>()
        this.provinces.forEach {
            provinces.add(it.name ?: "")
        }
        PickerUtil.showBottomOption(
            parentFragmentManager,
            provinces.toTypedArray()
        ) { selected ->
            if (selected > -1) {
                if (shop.provinceId != null && this.provinces[selected].id == shop.provinceId) {
                    return@showBottomOption
                }
                tvCntProvince.text = this.provinces[selected].name
                shop.province = this.provinces[selected]
                shop.provinceId = this.provinces[selected].id
            }
        }
    }

    /**
     * Timer functionality
     */
    val timer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        // Each tick marks the timer as running and shows the remaining time in the get-code link.
        override fun onTick(millisUntilFinished: Long) {
            isTimerRunning = true
            val timeLeft = milisToTimeFormat(millisUntilFinished)
            tvGetCode.text = timeLeft
        }

        // At the end the link shows its normal label again and is enabled.
        override fun onFinish() {
            isTimerRunning = false
            tvGetCode.text = getString(R.string.get_verify_code)
            tvGetCode.isEnabled = true
        }
    }

    /**
     * Stops the countdown while paused; isTimerRunning keeps its value so onResume can start it
     * again.
     */
    override fun onPause() {
        super.onPause()
        timer.cancel()
    }

    /**
     * Set by onTick and cleared by onFinish; onPause leaves it as it is.
     */
    private var isTimerRunning = false

    /**
     * CountDownTimer.start begins again from the full 60 seconds, so after a pause the countdown
     * restarts rather than continuing.
     */
    override fun onResume() {
        super.onResume()
        if (isTimerRunning) {
            timer.start()
        }
    }

    /**
     * Stops the countdown so it no longer writes to the link once the fragment is detached.
     */
    override fun onDetach() {
        super.onDetach()
        timer.cancel()
    }

    /**
     * Each step calls only its own result callback, and a callback that was never set is skipped.
     */
    fun setOnResultBusiness(callback: ((isDismiss: Boolean) -> Unit)) {
        onResultBusiness = callback
    }

    fun setOnResultName(callback: ((isDismiss: Boolean) -> Unit)) {
        onResultName = callback
    }

    fun setOnResultAddress(callback: ((isDismiss: Boolean) -> Unit)) {
        onResultAddress = callback
    }

    fun setOnResultUser(callback: ((isDismiss: Boolean) -> Unit)) {
        onResultUser = callback
    }

    /**
     * Listener for a changed country in the address step; it receives the new country id.
     */
    fun setOnCountrySelect(callback: ((countryId: String) -> Unit)) {
        onCountrySelect = callback
    }

    /**
     * Listener for a validated code request; it receives the area code without its leading
     * character and the phone.
     */
    fun setOnVerificationCodeClickListener(callback: ((areaCode: String, phone: String) -> Unit)) {
        onVerificationCodeClick = callback
    }
}
