/*
 * Runs a four-section business registration screen, then registers the shop and its owner account
 * and logs straight into the new shop. Each section in the list opens its own bottom sheet. The
 * sheet is prefilled from the committed shop/user when that section is complete, and otherwise
 * from the draft tempShop/tempUser. A sheet result marked as temporary goes only into the drafts,
 * while a final result goes to the adapter, which was built around the committed shop and user.
 * After the create button succeeds, presenter callbacks run in a fixed chain: registration stores
 * a pending verification entry and shows a confirmation, then login step 1, login step 2 and shop
 * fetch follow, and finally the account and token are saved and MainActivity starts. Industries
 * and countries are requested once in initView; picking a country in the address sheet requests
 * provinces and reopens that sheet.
 */
package com.enterprise.bizq.mvp.login_register

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent

import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.ActivityVregisterBusinessBinding
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.login_register.adapter.RegisterBusinessAdapter
import com.enterprise.bizq.mvp.login_register.adapter.RegisterBusinessModel
import com.enterprise.bizq.mvp.login_register.adapter.RegisterBusinessType
import com.enterprise.bizq.mvp.login_register.bottomsheet.BottomSheetFieldsRegisterUser
import com.enterprise.bizq.mvp.login_register.bottomsheet.BottomSheetRegisterAddress
import com.enterprise.bizq.mvp.login_register.bottomsheet.BottomSheetRegisterBusiness
import com.enterprise.bizq.mvp.login_register.bottomsheet.BottomSheetRegisterName
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.BQPendingServiceModel
import com.enterprise.bizq.utils.BQPendingServiceType
import com.enterprise.bizq.utils.SPreferencesUtil
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

import java.io.File
import java.io.Serializable

class VRegisterBusinessActivity : KBaseActivity<ActivityVregisterBusinessBinding, PLoginRegisterImp>(),
    CLoginRegister.IVLogReg {

    // Data
    private var tempShop: ShopAccountBean? = null
    /**
     * Draft copies filled by sheets that report a temporary result; like tempShop above, it is
     * created on the first draft and only read to prefill a sheet whose committed section is still
     * incomplete.
     */
    private var tempUser: UserAccountBean? = null

    /**
     * Copy of the fetched industries, used to prefill the business sheet when neither the
     * committed shop nor the draft provides a list.
     */
    private var tempIndustries: List<IndustryModel> = emptyList()
    /**
     * Countries arrive from the first getArea call in initView and are attached to every address
     * sheet.
     */
    private var countries: List<AreaModel> = emptyList()
    /**
     * Emptied whenever countries load and replaced when a country is picked, so it only holds
     * provinces for the last requested country.
     */
    private var provinces: List<AreaModel> = emptyList()

    /**
     * Filled asynchronously from Firebase in initView; stays null if the token request fails or
     * has not finished, and is passed to loginShopStep1 as it is.
     */
    private var deviceToken: String? = null
    /**
     * Set just before the picture picker opens and cleared in onActivityResult, so that only the
     * sheet that asked receives the picture result.
     */
    private var requestPhotoCode: Int? = null

    /**
     * Committed registration data; the adapter, the completeness checks in each show method and
     * registerShopAndUser all work on these same objects.
     */
    private var shop: ShopAccountBean = ShopAccountBean()
    private var user: UserAccountBean = UserAccountBean()

    // Components
    private val adapter by lazy { RegisterBusinessAdapter(shop, user) }

    /**
     * Each sheet is created once and reused, so every show call replaces its arguments and
     * re-registers its listeners before the result arrives.
     */
    private val bsBusiness by lazy { BottomSheetRegisterBusiness() }
    private val bsName by lazy { BottomSheetRegisterName() }
    private val bsAddress by lazy { BottomSheetRegisterAddress() }
    private val bsUser by lazy { BottomSheetFieldsRegisterUser() }

    /**
     * List order sets the order of the rows, and each row's type is what the adapter hands back to
     * showForm on click.
     */
    private val registerList by lazy {
        listOf(
            RegisterBusinessModel(getString(R.string.title_register_list_type_business), RegisterBusinessType.TYPE_BUSINESS),
            RegisterBusinessModel(getString(R.string.title_register_list_type_name), RegisterBusinessType.NAME),
            RegisterBusinessModel(getString(R.string.title_register_list_type_address_contact), RegisterBusinessType.ADDRESS_CONTACT),
            RegisterBusinessModel(getString(R.string.title_register_list_type_user_account), RegisterBusinessType.USER_ACCOUNT)
        )
    }

    override fun inflateBinding(): ActivityVregisterBusinessBinding = ActivityVregisterBusinessBinding.inflate(layoutInflater)

    /**
     * The presenter receives this activity as its view, so every network result comes back through
     * the callback overrides below.
     */
    override fun createPresenter() {
        _mPresenter = PLoginRegisterImp(mContext, this)
    }

    /**
     * Finds the first occurrence of word by measuring the text before it: for "Read the
     * conditions" and "conditions", the split gives "Read the " first, so start is 9 and end is
     * 19. The word must occur in the text, otherwise start equals the whole length and the range
     * runs past the end.
     */
    private fun getClickableSpannableIndex(spannable: SpannableString, word: String): Pair<Int, Int> {
        val start = spannable.split(word).first().length
        val end = start + word.length
        return Pair(start, end)
    }

    /**
     * Builds the terms text with two tappable links, starts the device token request, wires the
     * section list and create button, and requests industries and countries.
     */
    override fun initView() {
        binding.include.tvMainTitle.text = getString(R.string.title_register_business)

        // Prepare string
        val readTerms = SpannableString(getString(R.string.tv_read_accept_terms_conditions))

        // The same two variables are reused for the second link; each span covers only the first
        // occurrence of its word in the terms string.
        var linkedWord = getString(R.string.conditions)
        var linkedIndex = getClickableSpannableIndex(readTerms, linkedWord)
        readTerms.setSpan(
            onConditionsClick,
            linkedIndex.first,
            linkedIndex.second,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        linkedWord = getString(R.string.privacy_policy)
        linkedIndex = getClickableSpannableIndex(readTerms, linkedWord)
        readTerms.setSpan(
            onPolicyClick,
            linkedIndex.first,
            linkedIndex.second,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the spans
        // render but never fire.
        binding.tvInfoRegister.apply {
            linksClickable = true
            movementMethod = LinkMovementMethod.getInstance()

            // Send text
            setText(readTerms, TextView.BufferType.SPANNABLE)
        }

        // Get device token
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.d(TAG, "deviceToken: ${task.result}")
                // Kept for the later login call; on failure only a log line is written and
                // deviceToken remains null.
                deviceToken = task.result
            } else {
                Log.d(TAG, "DEVICE TOKEN FAILURE: ")
            }
        }

        // A row click passes its RegisterBusinessType to showForm, which opens the matching sheet.
        adapter.setOnClickItemType { type -> showForm(type) }

        binding.recyclerview.adapter = adapter
        // The adapter receives the four rows; its completeness state is what checkAllItemsReady
        // reports on create.
        adapter.setNewData(registerList)

        // Registration needs every section ready and a non-null shop logo; the else branch belongs
        // to the readiness check, so a ready list with a null logoFile triggers neither the
        // request nor the message.
        binding.tvCreate.setOnClickListener {
            if (adapter.checkAllItemsReady()) shop.logoFile?.let {
                mPresenter.registerShopAndUser(it, user.fileHeadImage, shop, user)
            } else {
                AlertUtil.showMessage(mContext, getString(R.string.toast_register_info_invalid))
            }
        }


        // Request data
        mPresenter.getIndustries()
        // The null parent with true loads countries; callbackGetArea stores them and clears
        // provinces.
        mPresenter.getArea(null, true)
    }

    /**
     * Maps each list row type to its sheet.
     */
    private fun showForm(type: RegisterBusinessType) {
        when (type) {
            RegisterBusinessType.TYPE_BUSINESS -> showBusiness()
            RegisterBusinessType.NAME -> showName()
            RegisterBusinessType.ADDRESS_CONTACT -> showAddress()
            RegisterBusinessType.USER_ACCOUNT -> showUser()
        }
    }

    /**
     * The business section counts as finished when type, visibility and an industry list are
     * present on the committed shop; the sheet also receives that flag as ARG_SAVED_DATA.
     */
    private fun showBusiness() {
        val args = Bundle()

        // Check saved data
        val finished = shop.type != null &&
                shop.publicStatus.isNullOrEmpty().not() &&
                shop.localIndustriesNoFilter.isNullOrEmpty().not()

        // Check if there's saved data
        if (finished) {
            args.putSerializable("ARG_TYPE_BUSINESS", shop.type)
            args.putSerializable("ARG_TYPE_VISIBILITY", shop.publicStatus)
            args.putSerializable("ARG_TYPE_INDUSTRY", shop.localIndustriesNoFilter as? Serializable)
        } else {
            args.putSerializable("ARG_TYPE_BUSINESS", tempShop?.type)
            args.putSerializable("ARG_TYPE_VISIBILITY", tempShop?.publicStatus)
            // Draft industries come first, then the full fetched list, so a first opening shows
            // all industries.
            args.putSerializable("ARG_TYPE_INDUSTRY", (tempShop?.localIndustriesNoFilter ?: tempIndustries) as? Serializable)
        }

        // Setup saved data flag
        args.putSerializable("ARG_SAVED_DATA", finished)

        // Arguments are set before show so that the sheet reads them when it is created.
        bsBusiness.arguments = args
        bsBusiness.show(supportFragmentManager, "BottomSheetRegisterBusiness")

        // A temporary result only updates the draft; a final one goes through
        // adapter.setTypeBusiness with an empty list in place of null industries.
        bsBusiness.setOnResultBusiness { temp, type, visibility, industries ->
            if (temp.not()) {
                adapter.setTypeBusiness(visibility, type, industries ?: listOf())
            } else {
                // The draft is created on the first temporary result and then reused by every
                // section's draft.
                if (tempShop == null) tempShop = ShopAccountBean()
                tempShop?.type = type
                tempShop?.publicStatus = visibility
                tempShop?.localIndustriesNoFilter = industries
            }
        }
    }

    /**
     * The name section counts as finished only with a logo file, shop name, company name, CIF and
     * an owner name on the committed shop.
     */
    private fun showName() {
        val args = Bundle()

        // Check saved data
        val finished = shop.logoFile != null &&
                shop.name.isNullOrEmpty().not() &&
                shop.companyName.isNullOrEmpty().not() &&
                shop.CIF.isNullOrEmpty().not() &&
                shop.owner?.name.isNullOrEmpty().not()

        // Check if there's saved data
        if (finished) {
            args.putSerializable("ARG_LOGO", shop.logoFile)
            args.putSerializable("ARG_SHOP_NAME", shop.name)
            args.putSerializable("ARG_COMPANY_NAME", shop.companyName)
            args.putSerializable("ARG_CIF", shop.CIF)
            args.putSerializable("ARG_OWNER", shop.legalPerson)
        } else {
            args.putSerializable("ARG_LOGO", tempShop?.logoFile)
            args.putSerializable("ARG_SHOP_NAME", tempShop?.name)
            args.putSerializable("ARG_COMPANY_NAME", tempShop?.companyName)
            args.putSerializable("ARG_CIF", tempShop?.CIF)
            args.putSerializable("ARG_OWNER", tempShop?.legalPerson)
        }

        // Setup saved data flag
        args.putSerializable("ARG_SAVED_DATA", finished)

        bsName.arguments = args
        bsName.show(supportFragmentManager, "BottomSheetRegisterName")

        // Final results go to the adapter; temporary ones overwrite the draft fields one by one.
        bsName.setOnResultName { temp, logo, shopName, companyName, cif, owner ->
            if (temp.not()) {
                adapter.setTypeName(logo, shopName, companyName, cif, owner)
            } else {
                if (tempShop == null) tempShop = ShopAccountBean()
                tempShop?.logoFile = logo
                tempShop?.name = shopName
                tempShop?.companyName = companyName
                tempShop?.CIF = cif
                tempShop?.legalPerson = owner
            }
        }

        // Code 11 makes onActivityResult forward the picked logo to bsName; this picture option is
        // requested with cropping.
        bsName.setOnPhotoLogoListener {
            requestPhotoCode = 11
            AlertUtil.showGetPictureOption(
                mContext,
                needCrop = true
            )
        }
    }

    /**
     * Address completeness needs zipcode, street, city, country id, province id, phone and both
     * emails; location and website are passed along but are not required.
     */
    private fun showAddress() {
        val args = Bundle()

        // Check saved data
        val finished = shop.zipcode.isNullOrEmpty().not() &&
                shop.street.isNullOrEmpty().not() &&
                shop.city.isNullOrEmpty().not() &&
                shop.country?.id.isNullOrEmpty().not() &&
                shop.province?.id.isNullOrEmpty().not() &&
                shop.phone.isNullOrEmpty().not() &&
                shop.email.isNullOrEmpty().not() &&
                shop.clientEmail.isNullOrEmpty().not()

        // Check if there's saved data
        if (finished) {
            args.putSerializable("ARG_LOCATION", shop.location)
            args.putString("ARG_POSTAL_CODE", shop.zipcode)
            args.putString("ARG_ADDRESS", shop.street)
            args.putString("ARG_CITY", shop.city)
            args.putSerializable("ARG_COUNTRY", shop.country)
            args.putSerializable("ARG_PROVINCE", shop.province)
            args.putString("ARG_PHONE", shop.phone)
            args.putString("ARG_EMAIL_COMPANY", shop.email)
            args.putString("ARG_EMAIL_CUSTOMER", shop.clientEmail)
            args.putString("ARG_WEB", shop.website)
        } else {
            args.putSerializable("ARG_LOCATION", tempShop?.location)
            args.putString("ARG_POSTAL_CODE", tempShop?.zipcode)
            args.putString("ARG_ADDRESS", tempShop?.street)
            args.putString("ARG_CITY", tempShop?.city)
            args.putSerializable("ARG_COUNTRY", tempShop?.country)
            args.putSerializable("ARG_PROVINCE", tempShop?.province)
            args.putString("ARG_PHONE", tempShop?.phone)
            args.putString("ARG_EMAIL_COMPANY", tempShop?.email)
            args.putString("ARG_EMAIL_CUSTOMER", tempShop?.clientEmail)
            args.putString("ARG_WEB", tempShop?.website)
        }

        // Add info
        args.putSerializable("ARG_COUNTRY_LIST", countries as Serializable)
        // Both lists are attached whether or not the section is finished, so the sheet can always
        // offer choices; provinces stay empty until a country is picked.
        args.putSerializable("ARG_PROVINCE_LIST", provinces as Serializable)

        // Setup saved data flag
        args.putSerializable("ARG_SAVED_DATA", finished)

        bsAddress.arguments = args
        bsAddress.show(supportFragmentManager, "BottomSheetRegisterAddress")

        // Request provinces
        bsAddress.setOnCountrySelect { country ->
            showLoading()
            // Loading is shown here and hidden in callbackGetArea, which stores the provinces and
            // reopens this sheet through showForm so it gets the new list.
            mPresenter.getArea(country.id, false)
        }

        // The arguments map in order onto adapter.setTypeAddress, which takes city after province
        // rather than before.
        bsAddress.setOnResultAddress {
            temp, location, postalCode, address, city, country, province, phone, emailCompany, emailCustomer, webSite ->
            if (temp.not()) {
                adapter.setTypeAddress(location, postalCode, address, country, province, city, phone, emailCompany, emailCustomer, webSite)
            } else {
                if (tempShop == null) tempShop = ShopAccountBean()
                tempShop?.location = location
                tempShop?.zipcode = postalCode
                tempShop?.street = address
                tempShop?.city = city
                tempShop?.country = country
                tempShop?.province = province
                tempShop?.phone = phone
                tempShop?.email = emailCompany
                tempShop?.clientEmail = emailCustomer
                tempShop?.website = webSite
            }
        }
    }

    /**
     * The user section counts as finished with name, area code, phone, password and verification
     * code; the avatar is passed on but not required.
     */
    private fun showUser() {
        val args = Bundle()

        // Check saved data
        val finished = user.name.isNullOrEmpty().not() &&
                user.areaCode.isNullOrEmpty().not() &&
                user.phone.isNullOrEmpty().not() &&
                user.password.isNullOrEmpty().not() &&
                user.verificationCode.isNullOrEmpty().not()

        // Check if there's saved data
        if (finished) {
            args.putSerializable("ARG_AVATAR", user.fileHeadImage)
            args.putSerializable("ARG_USER_NAME", user.name)
            args.putSerializable("ARG_USER_AREA_CODE", user.areaCode)
            args.putSerializable("ARG_USER_PHONE", user.phone)
            args.putSerializable("ARG_PASSWORD", user.password)
            args.putSerializable("ARG_VERIFICATION_CODE", user.verificationCode)
        } else {
            args.putSerializable("ARG_AVATAR", tempUser?.fileHeadImage)
            args.putSerializable("ARG_USER_NAME", tempUser?.name)
            args.putSerializable("ARG_USER_AREA_CODE", tempUser?.areaCode)
            args.putSerializable("ARG_USER_PHONE", tempUser?.phone)
            args.putSerializable("ARG_PASSWORD", tempUser?.password)
            args.putSerializable("ARG_VERIFICATION_CODE", tempUser?.verificationCode)
        }

        // Setup saved data flag
        args.putSerializable("ARG_SAVED_DATA", finished)

        bsUser.arguments = args
        bsUser.show(supportFragmentManager, "BottomSheetRegisterUser")

        // A final result goes to the adapter, with the avatar kept on the committed user. A draft
        // keeps the avatar in tempUser.
        bsUser.setOnResultUser { temp, avatar, name, areaCode, phone, password, code ->
            if (temp.not()) {
                adapter.setTypeUserAccount(name, areaCode, phone, password, code)
                user.fileHeadImage = avatar
            } else {
                if (tempUser == null) tempUser = UserAccountBean()
                tempUser?.fileHeadImage = avatar
                tempUser?.name = name
                tempUser?.areaCode = areaCode
                tempUser?.phone = phone
                tempUser?.password = password
                tempUser?.verificationCode = code
            }
        }

        // Asks the presenter to send an SMS code for this phone with the "register" purpose;
        // callbackVerifyCode hides the loading shown here.
        bsUser.setOnVerificationCodeClickListener { areaCode, phone ->
            showLoading()
            mPresenter.verifyCode(areaCode, phone, "register")
        }

        bsUser.setOnPhotoAvatarListener {
            // Code 17 routes the picture result to bsUser; this picture option is requested
            // without cropping.
            requestPhotoCode = 17
            AlertUtil.showGetPictureOption(
                mContext,
                needCrop = false
            )
        }
    }

    /**
     * Routing uses the stored requestPhotoCode rather than requestCode, and the code is cleared
     * first, so a later unrelated result is not forwarded; with no pending code nothing is
     * forwarded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestPhotoCode) {
            17 -> {
                requestPhotoCode = null
                bsUser.onActivityResult(requestCode, resultCode, data)
            }
            11 -> {
                requestPhotoCode = null
                bsName.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Leaving is delayed behind a confirmation; the base exit runs only from the positive button.
     */
    override fun exitArrow(view: View?) {
        AlertUtil.showMessagePositive(mContext, getString(R.string.alert_ask_exit_create_shop)) { _, _ ->
            super.exitArrow(view)
        }
    }

    /**
     * The message is shown whenever present, and the list is stored on both the committed shop and
     * tempIndustries regardless of code.
     */
    override fun callbackGetIndustries(code: Int, industries: List<IndustryModel>, msg: String?) {
        msg?.let { showToast(it) }
        shop.localIndustriesNoFilter = industries
        tempIndustries = industries
    }

    /**
     * A country load resets provinces so no stale provinces stay with the new countries; a
     * province load reopens the address sheet so it picks up the list.
     */
    override fun callbackGetArea(code: Int, areaList: List<AreaModel>, msg: String?, isCountry: Boolean) {
        if (isCountry) {
            countries = areaList
            provinces = emptyList()
        } else {
            provinces = areaList
            showForm(RegisterBusinessType.ADDRESS_CONTACT)
        }

        hideLoading()
        msg?.let { showToast(it) }
    }

    /**
     * Only code 200 continues; any other code just shows the server message.
     */
    override fun callbackRegisterShopAndUser(code: Int, shopOutId: String?, msg: String?) {
        if (code == 200) {
            // The returned id is stored on the shop even when null or empty.
            shop.outId = shopOutId

            if (shopOutId.isNullOrEmpty().not()) {
                // Build pending service
                val pendingService = BQPendingServiceModel(true, BQPendingServiceType.VERIFICATION, true, null, null)
                // The pending verification entry is built from fixed values and serialized with
                // Gson.
                val json = Gson().toJson(pendingService)

                // Save pending service
                val key = "BQ_VERIFICATION_SERVICE-$shopOutId"
                // Stored under a key that includes the new shop id, so each shop gets its own
                // entry; a null json returns before the dialog is shown.
                SPreferencesUtil.save(key, json ?: return)
            }

            // Login starts only after the user confirms the success message, which is filled with
            // the user name and shop name.
            AlertUtil.showMessagePositive(
                mContext, getString(R.string.toast_info_user_shop_created_ok, user.name, shop.name)) { _, _ ->
                // Check data
                if (shopOutId.isNullOrEmpty().not() &&
                    user.name.isNullOrEmpty().not() &&
                    user.password.isNullOrEmpty().not()) {
                    showLoading()
                    // The checks above guarantee these values are non-null; loading then stays on
                    // through both login steps and the shop fetch.
                    mPresenter.loginShopStep1(shopOutId!!, deviceToken, user.name!!, user.password!!)
                } else {
                    // Exit if there are no credentials
                    finish()
                }
            }
        } else {
            showToast(msg)
        }
    }

    /**
     * Loading is hidden at once, but the message is posted 500 ms later on the main thread.
     */
    override fun callbackVerifyCode(code: Int, msg: String) {
        hideLoading()
        Handler().postDelayed({
            if (code == 200) {
                Toast.makeText(mContext, getString(R.string.msg_sms_send), Toast.LENGTH_LONG).show()
            } else {
                showToast(msg)
            }
        }, 500)
    }

    override fun callbackLoginShopStep1(code: Int, outId: String, userToken: String, msg: String?) {
        if (code == 200) {
            // Step 2 needs the user token and shop id returned by step 1; on failure loading is
            // hidden and the chain stops.
            mPresenter.loginShopStep2(userToken, outId)
        } else {
            hideLoading()
            mContext.showToast(msg)
        }
    }

    /**
     * Holds the shop token between step 2 and the shop fetch, where it is saved as the account
     * token.
     */
    private var shopTokenFinal: String? = null
    override fun callbackLoginShopStep2(code: Int, shopToken: String, msg: String?) {
        if (code == 200) {
            shopTokenFinal = shopToken
            mPresenter.getShop(shopToken)
        } else {
            hideLoading()
            mContext.showToast(msg)
        }
    }

    /**
     * The parameter shop shadows the registration field; the owner, the shop and the token are
     * stored from the fetched data, not from the form.
     */
    override fun callbackGetShop(code: Int, shop: ShopAccountBean?, msg: String) {
        if (code == 200) {
            if (shop != null) {
                // Save owner
                shop.owner?.let { user ->
                    AccountUtil.setAccountUser(user, Gson().toJson(user))
                }

                // Save account
                AccountUtil.setAccountShop(shop, Gson().toJson(shop))

                // Save token
                if (shopTokenFinal.isNullOrEmpty().not()) AccountUtil.setToken(shopTokenFinal!!)

                // Enter
                Handler().postDelayed({
                    hideLoading()
                    Toast.makeText(mContext, getString(R.string.msg_login_right), Toast.LENGTH_LONG).show()
                    val intent = Intent(this, MainActivity::class.java)
                    // A new task that clears the old one removes this registration screen and
                    // anything below it, so back does not return here.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }, 500)
            } else {
                // Without shop data the session is logged out and loading hidden, leaving the user
                // on this screen.
                mContext.showToast(getString(R.string.toast_error_can_not_find_shop_info_manual_login))
                AccountUtil.logOut()
                hideLoading()
            }
        } else {
            mContext.showToast(msg)
            hideLoading()
        }
    }

    /**
     * Presenter-facing loading calls map onto the base activity's loading indicator.
     */
    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun callbackSocialLogin(code: Int, token: String?, msg: String) {
        TODO("Not yet implemented")
    }

    override fun callbackCheckIfSocialAlreadyBind(code: Int, accountExists: Boolean?, msg: String?) {
        TODO("Not yet implemented")
    }

    override fun callbackGetOwnerInfo(code: Int, user: UserAccountBean?, msg: String?) {
        TODO("Not yet implemented")
    }

    override fun callbackCertificate(code: Int, urls: List<String>, msg: String?, pdf: File?) {
    }

    override fun callbackChangePassword(code: Int, msg: String?) {
    }

    override fun callbackGetUser(code: Int, user: UserAccountBean?, msg: String) {
    }

    override fun callbackImage(code: Int, sValue: String?, msg: String) {
    }

    override fun callbackLogin(code: Int, token: String?, msg: String) {
    }

    override fun callbackNif(code: Int, urls: List<String>, msg: String?, pdf: File?) {
    }

    override fun callbackRegister(code: Int, msg: String?) {
    }

    override fun callbackResetPassword(code: Int, msg: String?) {
    }

    override fun callbackValidationDocuments(code: Int, msg: String?) {
    }

    /**
     * Link clickers
     * */
    private fun openBrowser(url: String) {
        // The page opens in a Custom Tab using the default builder settings.
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(this, Uri.parse(url))
    }

    /**
     * Property initializers run during construction, before initView, so both spans already exist
     * when setSpan uses them.
     */
    private val onConditionsClick = object : ClickableSpan() {
        override fun onClick(view: View) {
            openBrowser("https://portal.example/page/terminos_y_condiciones_de_uso_negocio")
        }
    }

    private val onPolicyClick = object : ClickableSpan() {
        override fun onClick(view: View) {
            openBrowser("https://portal.example/page/politica_privacidad_negocio")
        }
    }
}
