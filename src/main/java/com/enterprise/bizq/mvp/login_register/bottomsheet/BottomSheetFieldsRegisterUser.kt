/*
 * Collects the fields for a new user account in a full-height bottom sheet and hands them back to
 * the host through callbacks. Values passed as arguments are read in onCreate and then written
 * into the inputs after the text watchers are attached, so the watchers copy every edit, prefilled
 * or typed, into the matching fields. Tapping the code link validates the phone for the chosen
 * area code and asks the host to send a code. Tapping the submit button validates all inputs and
 * reports them with isError false. Any other close reports the current values with isError true,
 * unless the saved-data argument was set. The host picks the avatar, and the picked image comes
 * back through onActivityResult.
 */
package com.enterprise.bizq.mvp.login_register.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.tools.loadCircleFile
import com.enterprise.bizq.tools.milisToTimeFormat
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.BottomSheetHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar

import java.io.File
import java.util.regex.Pattern

/**
 * The three listeners are plain fields, not arguments, so they are not restored if the fragment is
 * recreated; the host must set them before showing the sheet, and an unset listener is simply
 * skipped.
 */
class BottomSheetFieldsRegisterUser : BottomSheetDialogFragment() {

    /**
     * Receives the outcome of the sheet. isError is false only when the submit button passed
     * validation, and true when the sheet closes any other way while isSavedData is false. The
     * file and strings are whatever the fields held at that moment and may be null.
     */
    private var onResultUser: ((
        isError: Boolean,
        file: File?,
        name: String?,
        areaCode: String?,
        userPhone: String?,
        password: String?,
        verifyCode: String?
    ) -> Unit)? = null

    /**
     * Called from getCode once the phone passes validation. The city parameter receives the area
     * code without its first character, and phoneNumber receives the phone input's raw text.
     */
    private var onVerificationCodeClick: ((city: String, phoneNumber: String) -> Unit)? = null

    /**
     * Invoked when the avatar image is tapped, after the keyboard is hidden; the host does the
     * picking.
     */
    private var onPhotoAvatarListener: (() -> Unit)? = null

    /**
     * Assigned by isMobile for the area code being checked and used at once for the match, so it
     * holds the pattern of the last checked code.
     */
    private lateinit var REGEX_MOBILE: String
    /**
     * The first character must be an ASCII letter, followed by any number of allowed
     * characters. So a single letter matches, and so does a name of any longer length.
     */
    private var REGEX_USERNAME: String =
        "^[a-zA-Z][-_a-zA-Z0-9Ññ ÁáÉéÍíÓóÚúÜü]*\$"

    private lateinit var rootView: CoordinatorLayout

    private lateinit var ivAvatar: ImageView
    private lateinit var tvGetCode: TextView

    /**
     * These copy the inputs. Each watcher sets its field to the text, or to null when the input is
     * empty, and onCreate seeds them from the arguments.
     */
    private var userName: String? = null
    private var userAreaCode: String? = null
    private var userPhone: String? = null
    private var avatar: File? = null
    private var password: String? = null
    private var verificationCode: String? = null
    /**
     * Read only in setupUserAccountView, where it disables the code link and starts the countdown.
     */
    private var isVerificationCodeSent: Boolean = false

    /**
     * Set from ARG_SAVED_DATA; when true, closing without submitting sends no result at all.
     */
    private var isSavedData = false
    /**
     * Cleared just before a successful submit dismisses the sheet, so onDismiss does not send a
     * second result marked as an error.
     */
    private var isDismiss = true

    /**
     * Tapping the conditions words opens the terms page in a custom tab.
     */
    private val onConditionsClick = object : ClickableSpan() {
        override fun onClick(widget: View) {
            openBrowser("https://prod.app.example/page/terminos_y_condiciones_de_usuario")
        }
    }

    /**
     * Tapping the privacy words opens the privacy page in a custom tab.
     */
    private val onPolicyClick = object : ClickableSpan() {
        override fun onClick(widget: View) {
            openBrowser("https://prod.app.example/page/politica_privaciodad_usuario")
        }
    }

    private val msgError: String by lazy { getString(R.string.error_field_obligatory) }

    /**
     * Counts down 60 seconds, showing the time left every second. When it finishes, the request
     * button label and enabled state come back. It is cancelled in onDetach so no tick updates a
     * view that is gone.
     */
    val timer = object : CountDownTimer(60000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            tvGetCode.text = millisUntilFinished.milisToTimeFormat()
        }

        override fun onFinish() {
            tvGetCode.text = getString(R.string.get_verify_code)
            tvGetCode.isEnabled = true
        }
    }

    companion object {
        const val REQUEST_AVATAR = 17
        private const val TAG = "BottomSheetFieldsRegisterUser"
        const val ARG_AVATAR = "ARG_AVATAR"
        const val ARG_USER_NAME = "ARG_USER_NAME"
        const val ARG_USER_AREA_CODE = "ARG_USER_AREA_CODE"
        const val ARG_USER_PHONE = "ARG_USER_PHONE"
        const val ARG_PASSWORD = "ARG_PASSWORD"
        const val ARG_VERIFICATION_CODE = "ARG_VERIFICATION_CODE"
        const val ARG_IS_VERIFICATION_CODE_SENT = "ARG_IS_VERIFICATION_CODE_SENT"
        const val ARG_SAVED_DATA = "ARG_SAVED_DATA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing key leaves its field null, and the saved-data flag defaults to false.
        arguments?.let {
            // The cast yields null when no file was passed or the stored value is not a File.
            avatar = it.getSerializable(ARG_AVATAR) as? File?
            userName = it.getString(ARG_USER_NAME)
            userAreaCode = it.getString(ARG_USER_AREA_CODE)
            userPhone = it.getString(ARG_USER_PHONE)
            password = it.getString(ARG_PASSWORD)
            verificationCode = it.getString(ARG_VERIFICATION_CODE)
            isSavedData = it.getBoolean(ARG_SAVED_DATA, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without being attached to the container; the dialog hosts it.
        val view = layoutInflater.inflate(R.layout.activity_v_register, container, false)
        setupUserAccountView(view)
        return view
    }

    private fun setupUserAccountView(view: View) {
        val ivPassword = view.findViewById<ImageView>(R.id.ivPassword)
        val edtPassword = view.findViewById<EditText>(R.id.edtPassword)
        val spAreaCode = view.findViewById<Spinner>(R.id.spAreaCode)
        val edtCode = view.findViewById<EditText>(R.id.edtCode)
        val llCode = view.findViewById<LinearLayout>(R.id.llCode)
        val llCodeTip = view.findViewById<LinearLayout>(R.id.llCodeTip)
        tvGetCode = view.findViewById(R.id.tvGetCode)
        val tvConditions = view.findViewById<TextView>(R.id.tvConditions)
        val btnLogin = view.findViewById<Button>(R.id.btnLogin)
        val edtName = view.findViewById<EditText>(R.id.edtName)
        val llName = view.findViewById<LinearLayout>(R.id.llName)
        val edtPhone = view.findViewById<EditText>(R.id.edtPhone)
        ivAvatar = view.findViewById(R.id.iv_avatar)

        // The spinner entries and findAreaCodePositionInAdapter both read area_coded_array, so an
        // index found in the array is also the adapter position.
        val adapter = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.area_coded_array, android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spAreaCode.adapter = adapter

        val spannable =
            SpannableString(getString(R.string.tv_read_accept_terms_conditions))

        val wordConditions = getString(R.string.conditions)
        // Makes the first occurrence of the word clickable; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the span.
        getClickableSpannableIndex(spannable, wordConditions)
            .also {
                spannable.setSpan(onConditionsClick, it.first, it.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

        val wordPolicy = getString(R.string.privacy_policy)
        getClickableSpannableIndex(spannable, wordPolicy)
            .also {
                spannable.setSpan(onPolicyClick, it.first, it.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

        tvConditions.linksClickable = true
        // LinkMovementMethod is what delivers taps to the ClickableSpan objects; without it the
        // words would show but not respond.
        tvConditions.movementMethod = LinkMovementMethod.getInstance()
        tvConditions.setText(spannable, TextView.BufferType.SPANNABLE)

        avatar?.let {
            ivAvatar.loadCircleFile(it)
        }

        // Every watcher also swaps the submit button background. The background therefore shows
        // only whether the last edited input is empty, not whether the form is complete.
        edtName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable.isNullOrEmpty()) {
                    userName = null
                    btnLogin.setBackgroundResource(R.drawable.bg_un_register)
                } else {
                    userName = editable.toString()
                    btnLogin.setBackgroundResource(R.drawable.bg_select_category)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        spAreaCode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                // Stores the entry text as shown; isMobile compares it with codes such as "+34",
                // and getAreaCode strips the first character later.
                userAreaCode = adapter.getItem(position).toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        // A saved area code that is missing from the array, or absent altogether, falls back to
        // the first entry, so userAreaCode has a value before any selection callback runs.
        val positionAreaCode = findAreaCodePositionInAdapter(userAreaCode)
        if (positionAreaCode != -1) {
            spAreaCode.setSelection(positionAreaCode)
        } else {
            userAreaCode = adapter.getItem(0).toString()
        }
        edtPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // An empty phone hides the code input and its tip; any text shows them again.
                if (editable.isNullOrEmpty()) {
                    userPhone = null
                    llCode.visibility = View.GONE
                    llCodeTip.visibility = View.GONE
                    btnLogin.setBackgroundResource(R.drawable.bg_un_register)
                } else {
                    userPhone = editable.toString()
                    llCode.visibility = View.VISIBLE
                    llCodeTip.visibility = View.VISIBLE
                    btnLogin.setBackgroundResource(R.drawable.bg_select_category)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        edtPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable.isNullOrEmpty()) {
                    password = null
                    btnLogin.setBackgroundResource(R.drawable.bg_un_register)
                } else {
                    password = editable.toString()
                    btnLogin.setBackgroundResource(R.drawable.bg_select_category)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        edtCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable.isNullOrEmpty()) {
                    verificationCode = null
                    btnLogin.setBackgroundResource(R.drawable.bg_un_register)
                } else {
                    verificationCode = editable.toString()
                    btnLogin.setBackgroundResource(R.drawable.bg_select_category)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // These run after the watchers are attached, so restoring saved text also updates the
        // fields, the code rows and the button background through the watchers.
        if (!userName.isNullOrEmpty())
            edtName.setText(userName)

        if (!userPhone.isNullOrEmpty())
            edtPhone.setText(userPhone)

        if (!password.isNullOrEmpty())
            edtPassword.setText(password)

        if (!verificationCode.isNullOrEmpty())
            edtCode.setText(verificationCode)

        // When a code was already sent, the code link is locked again and the 60-second countdown
        // restarts.
        if (isVerificationCodeSent){
            tvGetCode.isEnabled = false
            timer.start()
        }

        // Toggles between hidden and visible password input
        ivPassword.setSafeOnClickListener {
            // Only the exact hidden-password combination counts as hidden; any other input type is
            // switched to hidden in the else branch.
            if (edtPassword.inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                edtPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                ivPassword.setImageResource(R.drawable.ic_close_eye)
            } else {
                edtPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                ivPassword.setImageResource(R.drawable.ic_home_unselect)
            }
        }

        ivAvatar.setOnClickListener {
            hideKeyboard()
            onPhotoAvatarListener?.invoke()
        }

        btnLogin.setSafeOnClickListener {
            // Validation writes its errors onto the inputs; nothing is reported and the sheet
            // stays open until every check passes.
            if (checkInfoRightTypeUser(edtName, edtPhone, edtCode, edtPassword, llName)) {
                // Must be cleared before dismiss, because dismiss leads to onDismiss, which reads
                // it.
                isDismiss = false
                onResultUser?.let {
                    it(
                        false,
                        avatar,
                        userName,
                        userAreaCode,
                        userPhone,
                        password,
                        verificationCode
                    )
                }
                dismiss()
            }
        }

        tvGetCode.setSafeOnClickListener {
            // The link only validates and calls the host here; it is neither disabled nor timed by
            // this tap.
            getCode(edtPhone)
        }

        view.findViewById<ImageView>(R.id.ivExit).setOnClickListener {
            dismiss()
        }
    }

    private fun getClickableSpannableIndex(spannable: SpannableString, word: String): Pair<Int, Int> {
        val start = spannable.split(word)[0].length
        val end = start + word.length
        return start to end
    }

    /**
     * Builds a default custom tab and opens the URL in it with the fragment's context.
     */
    private fun openBrowser(url: String) {
        CustomTabsIntent.Builder().build()
            .also {
                it.launchUrl(requireContext(), Uri.parse(url))
            }
    }

    /**
     * Returns the index of the exact match in area_coded_array, or -1 for a null, empty or
     * unmatched value.
     */
    private fun findAreaCodePositionInAdapter(value: String?): Int {
        if (value.isNullOrEmpty())
            return -1

        val list = resources.getStringArray(R.array.area_coded_array)
        for (i in list.indices) {
            if (list[i] == value) {
                return i
            }
        }
        return -1
    }

    /**
     * The checks run in order and stop at the first that applies. An empty phone shows the empty
     * error, a missing area code returns silently, and a phone that fails isMobile shows the
     * format error. Only after all three is the keyboard hidden and the host asked for a code.
     */
    private fun getCode(edtPhone: EditText) {
        val phone = edtPhone.text.toString()
        when {
            phone.isEmpty() -> {
                edtPhone.error = getString(R.string.error_empty_phone)
            }

            userAreaCode == null -> return
            !isMobile(userAreaCode!!, phone) -> {
                edtPhone.error = getString(R.string.error_phone)
            }

            else -> {
                hideKeyboard()
                // The host gets the area code without its first character, e.g. "34", together
                // with the phone as typed.
                onVerificationCodeClick?.let { it(getAreaCode(), phone) }
            }
        }
    }

    private fun hideKeyboard() {
        (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            view?.windowToken,
            0
        )
    }

    /**
     * All four checks run even after one fails, so every invalid input shows its error at once.
     * flag becomes true only when the name passes, and each later check can only keep it or clear
     * it. Example: a valid name and phone with the password "abc" set flag to true, then the
     * length check sets it to false, so the method returns false and leaves the fields unchanged.
     */
    private fun checkInfoRightTypeUser(
        edtName: EditText,
        edtPhone: EditText,
        edtCode: EditText,
        edtPassword: EditText,
        llName: LinearLayout
    ): Boolean {
        var flag = false
        val name = edtName.text.toString()
        val phoneUser = edtPhone.text.toString()
        val codeVerify = edtCode.text.toString()
        val password = edtPassword.text.toString()
        when {
            name.isEmpty() -> {
                edtName.error = getString(R.string.error_empty_name)
                llName.setBackgroundResource(R.drawable.bg_red_corner_stroke)
            }
            !isUserName(name) -> {
                edtName.error = getString(R.string.error_name)
                llName.setBackgroundResource(R.drawable.bg_red_corner_stroke)
            }
            else -> flag = !flag
        }
        when {
            phoneUser.isEmpty() -> {
                edtPhone.error = getString(R.string.error_empty_phone)
                llName.setBackgroundResource(R.drawable.bg_red_corner_stroke)
                flag = false
            }
            !isMobile(userAreaCode ?: "", phoneUser) -> {
                edtPhone.error = getString(R.string.error_phone)
                llName.setBackgroundResource(R.drawable.bg_red_corner_stroke)
                flag = false
            }
            else -> flag = flag && true
        }

        when {
            password.isEmpty() -> {
                edtPassword.error = getString(R.string.error_empty_password)
                flag = false
            }
            // A password shorter than eight characters fails, and the message appends the minimum
            // length to the string resource.
            password.length < 8 -> {
                edtPassword.error = getString(R.string.error_lenght_password) + " 8"
                flag = false
            }
            else -> flag = flag && true
        }
        when {
            // The code is checked only for being non-empty; its value is left to the host.
            codeVerify.isEmpty() -> {
                edtCode.error = getString(R.string.error_empty_code)
                flag = false
            }

            else -> flag = flag && true
        }

        // On success, the fields are refreshed from the inputs so the callback sends exactly what
        // passed validation.
        if (flag) {
            userName = name
            userPhone = phoneUser
            this.password = password
            verificationCode = codeVerify
        }

        return flag
    }

    /**
     * Drops the first character of the stored code, so "+351" becomes "351"; with no area code it
     * returns an empty string.
     */
    private fun getAreaCode() =
        userAreaCode?.substring(1) ?: ""


    /**
     * Pattern.matches requires the whole name to match, not just a part of it.
     */
    private fun isUserName(username: String): Boolean {
        return Pattern.matches(REGEX_USERNAME, username)
    }

    /**
     * The area code is put in front of the phone before matching, so each pattern's optional
     * prefix group consumes it. Example: "+34" with "612 345 678" gives "+34612 345 678", which
     * matches "+34", then 6, then eight digits with spaces allowed between them.
     */
    private fun isMobile(areaCode: String, phone: String): Boolean {
        when (areaCode) {
            "+34" -> REGEX_MOBILE = "(\\+34|0034|34)?[ -]*(6|7)[ -]*([0-9][ -]*){8}"
            "+39" -> REGEX_MOBILE = "(\\+39|0039|39)?[ -]*(\\d)[ -]*([0-9][ -]*){9}"
            "+33" -> REGEX_MOBILE = "(\\+33|0033|33)?[ -]*(0[ -])?(\\d)[ -]*([0-9][ -]*){8}"
            "+351" -> REGEX_MOBILE = "(\\+351|00351|351)?[ -]*(2|8|9)[ -]*([0-9][ -]*){8}"
            "+86" -> REGEX_MOBILE = "(\\+86|0086|86)?[ -]*(13|18|15)[ -]*([0-9][ -]*){9}"
        }
        return Pattern.matches(REGEX_MOBILE, areaCode + phone)
    }

    /**
     * Sets the header title and makes the exit frame close the sheet.
     */
    private fun setTitleBar(title: String, view: View) {
        val tvMainTitle = view.findViewById<TextView>(R.id.tv_main_title)
        val frExit = view.findViewById<FrameLayout>(R.id.frExit)
        tvMainTitle.text = title
        frExit.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The message stays until its action is tapped; the action's handler is empty, so the tap only
     * closes the snackbar.
     */
    private fun showInfo(info: String) {
        Snackbar
            .make(
                rootView,
                info,
                Snackbar.LENGTH_INDEFINITE
            )
            .setActionTextColor(
                requireContext().resources.getColor(
                    R.color.text_button_snackbar,
                    null
                )
            )
            .setAction(getString(R.string.snackbar_btn_understood)) { }
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // PhotoActivity decides whether this result belongs to it; any other result is ignored.
        if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
            val files = PhotoActivity.getImages(data)
            if (!files.isNullOrEmpty()) {
                val listFiles = PhotoActivity.getFiles(files)

                // Only the first picked file becomes the avatar. It replaces any earlier one and
                // is loaded into the avatar view.
                val file = listFiles[0] as File

                avatar = file
                ivAvatar.loadCircleFile(file)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.apply {
            // Full height is applied in the show listener, once the dialog and its sheet exist,
            // not when the dialog is created.
            setOnShowListener {
                BottomSheetHelper.setupFullHeight(it as BottomSheetDialog, requireActivity())
            }
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // isDismiss is false only after a successful submit, so this branch covers every other
        // kind of close.
        if (isDismiss) {
            if(!isSavedData)
                onResultUser?.let {
                it(
                    true,
                    avatar,
                    userName,
                    userAreaCode,
                    userPhone,
                    password,
                    verificationCode
                )
            }
        }

        super.onDismiss(dialog)
    }

    override fun onDetach() {
        super.onDetach()
        timer.cancel()
    }

    /**
     * Stores the callback that both the submit button and onDismiss call; calling this again
     * replaces the earlier callback.
     */
    fun setOnResultUser(listener: (isError: Boolean, profilePhotoFile: File?, name: String?, areaCode: String?, phone: String?, password: String?, codeVerification: String?) -> Unit){
        this.onResultUser = listener
    }

    /**
     * Stores the callback that getCode calls after the phone passes validation.
     */
    fun setOnVerificationCodeClickListener(listener: (city: String, phoneNumber: String) -> Unit){
        this.onVerificationCodeClick = listener
    }

    /**
     * Stores the callback run when the avatar is tapped.
     */
    fun setOnPhotoAvatarListener(listener: () -> Unit){
        this.onPhotoAvatarListener = listener
    }
}
