/*
 * Handles the login, registration, account, area and document-upload requests coming from the
 * login/register view. Each method turns its arguments into a multipart form, a key/value map or
 * plain parameters and passes them to a matching mModel call along with an RxObservable. That
 * observable's onSuccess or onFail then calls back into mView with 200 on success or 999 on
 * failure, plus data and a message. Failure messages come from the ApiErrorHandler, falling back
 * to a generic string resource when the handler or its message is null. The presenter keeps no
 * state of its own, and several calls read AccountUtil.token, sending an empty string when it is
 * null. loginShopStep1 takes a shopOutId such as the one registerShopAndUser reports, and
 * uploadValidationDocuments sends URL lists of the kind the two upload methods return.
 */
package com.enterprise.bizq.mvp.login_register

import android.content.Context
import android.util.Log
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.LocationModel
import com.enterprise.bizq.bean.ResponseCheckBind
import com.enterprise.bizq.bean.ResponseIndustryModel
import com.enterprise.bizq.bean.ResponseLogin
import com.enterprise.bizq.bean.ResponseMeModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.SingleFileModel
import com.enterprise.bizq.bean.TypeSocial
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.CompressUtil
import com.enterprise.bizq.utils.LanguageManager
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

/**
 * mView, mModel and mContext are used below but not declared here. They reach the methods through
 * BasePresenter, because the constructor parameters are not properties. The model passed to the
 * base is a new MLoginRegisterImpl built for each presenter.
 */
class PLoginRegisterImp(
    mContext: Context,
    mView: CLoginRegister.IVLogReg
) : BasePresenter<CLoginRegister.IVLogReg, MLoginRegisterImpl>(
    mContext,
    mView,
    MLoginRegisterImpl()
), CLoginRegister.IPLogReg {


    /**
     * Both branches build the same text parts in the same order and differ only in whether an
     * avatar file part comes first. userName is sent as outId, and the language part comes from
     * LanguageManager.getLanguageAvailable(). On success the response body is ignored and the view
     * always gets 200 with an empty message.
     */
    override fun register(
        userName: String,
        areaCode: String,
        phone: String,
        language: String,
        password: String,
        verificationCode: String,
        headImg: File?,
        age: String?,
        sex: String?,
        email: String?,
        locationModel: LocationModel?
    ) {
        if (headImg != null) {
            // The file part is renamed to "headImg." plus the original extension, and its media
            // type is built from that extension. For example, photo.jpg goes as headImg.jpg with
            // type image/jpg. A name with no dot keeps the whole name as the "extension", so
            // avatar becomes headImg.avatar with type image/avatar. If the type string cannot be
            // parsed, toMediaTypeOrNull yields null and the part has no content type.
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(
                    "headImg",
                    "headImg." + headImg.name.substringAfterLast("."),
                    headImg.asRequestBody("image/${headImg.name.substringAfterLast(".")}".toMediaTypeOrNull())
                )
                .addFormDataPart("outId", userName)
                .addFormDataPart("areaCode", areaCode)
                .addFormDataPart("phone", phone)
                .addFormDataPart("language", LanguageManager.getLanguageAvailable())
                .addFormDataPart("password", password)
                .addFormDataPart("verificationCode", verificationCode)
                .build()

            mModel.mRegister(object : RxObservable<Any>() {
                override fun onSuccess(t: Any?) {
                    mView.callbackRegister(200, "")
                }

                // Falls back to the generic unknown-error string when error is null or
                // getErrorMessage returns null, so the view always receives a non-null message on
                // failure. Every onFail in this class uses the same pattern.
                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackRegister(
                        999,
                        error?.getErrorMessage(mContext)
                            ?: mContext.getString(R.string.error_handler_exception_unknow)
                    )
                }

            }, body)
        } else {
            // Without an avatar the form carries only the six text parts, and a single request is
            // sent either way.
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("outId", userName)
                .addFormDataPart("areaCode", areaCode)
                .addFormDataPart("phone", phone)
                .addFormDataPart("language", LanguageManager.getLanguageAvailable())
                .addFormDataPart("password", password)
                .addFormDataPart("verificationCode", verificationCode)
                .build()

            mModel.mRegister(object : RxObservable<Any>() {
                override fun onSuccess(t: Any?) {
                    mView.callbackRegister(200, "")
                }

                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackRegister(
                        999,
                        error?.getErrorMessage(mContext)
                            ?: mContext.getString(R.string.error_handler_exception_unknow)
                    )
                }
            }, body)
        }
    }

    /**
     * The map always includes platform "app" next to the caller's credentials and device token.
     */
    override fun login(areaCode: String, phone: String, password: String, deviceToken: String) {
        val map = hashMapOf<String, Any>(
            "areaCode" to areaCode,
            "phone" to phone,
            "password" to password,
            "deviceToken" to deviceToken,
            "platform" to "app"
        )
        mModel.mLogin(object : RxObservable<ResponseLogin>() {
            override fun onSuccess(t: ResponseLogin?) {
                // A 200 can still deliver a null token when the response object itself is null.
                // The view has to handle that case.
                mView.callbackLogin(200, t?.token, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackLogin(
                    999,
                    null,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, map)
    }

    /**
     * The map is typed Any? so that the nullable bind, language and invitation fields can be put
     * in as null. type goes in as the TypeSocial value itself, and how it and the null entries are
     * encoded is up to mModel.mSocialLogin.
     */
    override fun socialLogin(
        type: TypeSocial,
        socialUniqId: String,
        socialToken: String,
        language: String?,
        deviceToken: String?,
        bindAreaCode: String?,
        bindPhone: String?,
        bindCode: String?,
        invitationLinkId: String?,
        platform: String
    ) {
        val map = hashMapOf<String, Any?>(
            "type" to type,
            "socialUniqId" to socialUniqId,
            "socialToken" to socialToken,
            "language" to language,
            "deviceToken" to deviceToken,
            "bindAreaCode" to bindAreaCode,
            "bindPhone" to bindPhone,
            "bindCode" to bindCode,
            "invitationLinkId" to invitationLinkId,
            "platform" to platform
        )
        // The callback has the same shape as login: on success the token comes from ResponseLogin,
        // and on failure the token slot is null.
        mModel.mSocialLogin(object : RxObservable<ResponseLogin>() {
            override fun onSuccess(t: ResponseLogin?) {
                mView.callbackSocialLogin(
                    200,
                    t?.token,
                    ""
                )
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackSocialLogin(
                    999, null, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, map)
    }

    override fun checkIfSocialAlreadyBind(type: TypeSocial, uniqId: String) {
        // Uses the key uniqId, not socialUniqId as in socialLogin.
        val map = hashMapOf<String, Any>(
            "type" to type,
            "uniqId" to uniqId
        )
        mModel.mCheckSocialBind(object : RxObservable<ResponseCheckBind>() {
            override fun onSuccess(t: ResponseCheckBind?) {
                // On success accountExists is passed through as received (null if the response is
                // null), and the message is null rather than the empty string used by login.
                mView.callbackCheckIfSocialAlreadyBind(200, t?.accountExists, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackCheckIfSocialAlreadyBind(
                    999, null, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, map)
    }

    /**
     * Fetches another user's details with the current session token, sending an empty token when
     * none is stored. The bean reaches the view unchanged.
     */
    override fun getOwnerInfo(ownerId: String) {
        val observable = object :
            RxObservable<UserAccountBean>() {
            override fun onSuccess(t: UserAccountBean?) {
                mView.callbackGetOwnerInfo(200, t, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetOwnerInfo(
                    999, null, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }
        mModel.getUserDetail(observable, AccountUtil.token ?: "", ownerId)
    }

    override fun verifyCode(areaCode: String, phone: String, type: String) {
        // The three arguments go to the model as separate parameters rather than a map. A 200
        // carries an empty message.
        mModel.mVerifyCode(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackVerifyCode(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackVerifyCode(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }

        }, areaCode, phone, type)
    }

    /**
     * Reads the current account by token and maps it to a user. If operator, payload or data is
     * null, Gson serialises null to "null" and parses it back to null. In that case the view gets
     * 200 with a null user.
     */
    override fun getUser(token: String) {
        mModel.mGetAccount(object : RxObservable<ResponseMeModel>() {
            override fun onSuccess(o: ResponseMeModel) {
                val body = Gson().toJson(o.operator?.payload?.data)
                // Round-trips the payload's data through JSON onto UserAccountBean, as getShop does.
                val user = Gson().fromJson(body, UserAccountBean::class.java)
                mView.callbackGetUser(200, user, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetUser(
                    999, null, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, token)
    }

    /**
     * Sends the same account request as getUser but maps the data onto ShopAccountBean and reports
     * through callbackGetShop, so the same null-to-null path applies.
     */
    override fun getShop(token: String) {
        mModel.mGetAccount(object : RxObservable<ResponseMeModel>() {
            override fun onSuccess(o: ResponseMeModel) {
                val body = Gson().toJson(
                    o.operator?.payload?.data
                )
                val user = Gson().fromJson(body, ShopAccountBean::class.java)
                mView.callbackGetShop(200, user, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetShop(
                    999, null, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, token)
    }

    /**
     * Runs on the main dispatcher and moves only the compression step to Default, so the upload
     * starts after compression finishes.
     */
    override fun updateImage(token: String, image: File) {
        GlobalScope.launch(Dispatchers.Main) {
            val imageCompress = withContext(Dispatchers.Default) { CompressUtil.compressImage(mContext, image) }
            // The part name and type use the original file's extension, not the compressed file's.
            // For example, pic.png is sent as 0image.png with type image/png. isPublic is sent as
            // "true" here, while the document uploads below send "false".
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(
                    "files",
                    "0image." + image.name.substringAfterLast("."),
                    imageCompress.asRequestBody("image/${image.name.substringAfterLast(".")}".toMediaTypeOrNull())
                ).addFormDataPart("isPublic", "true")
                .build()
            mModel.mUploadFiles(object : RxObservable<List<String>>() {
                override fun onSuccess(t: List<String>?) {
                    // Only the first returned URL is used. A null or empty list gives a 200 with a
                    // null url.
                    val url = t?.getOrNull(0)
                    mView.callbackImage(200, url, "")
                }

                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackImage(
                        999,
                        null,
                        error?.getErrorMessage(mContext)
                            ?: mContext.getString(R.string.error_handler_exception_unknow)
                    )
                }
            }, token, body)
        }
    }

    /**
     * Both passwords go in one map, and the token comes from AccountUtil with an empty-string
     * fallback. A 200 carries a null message.
     */
    override fun changePassword(oldPassword: String, password: String) {
        val observable = object :
            RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackChangePassword(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackChangePassword(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }
        mModel.mChangePassword(
            observable, AccountUtil.token ?: "",
            hashMapOf("oldPassword" to oldPassword, "password" to password)
        )
    }

    override fun resetPassword(
        areaCode: String,
        phone: String,
        verificationCode: String,
        password: String,
        deviceToken: String?
    ) {
        // The map holds only phone identity, the new password and the verification code. No
        // session token is sent, because the model call takes only the map.
        val map = hashMapOf<String, Any>(
            "areaCode" to areaCode,
            "phone" to phone,
            "password" to password,
            "verificationCode" to verificationCode
        )

        val observable = object :
            RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackResetPassword(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackResetPassword(
                    999, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }

        mModel.mResetPassword(observable, map)
    }

    /**
     * The view never receives a null list: a null or empty industries field becomes a 200 with an
     * empty list, and a failure gives an empty list with 999.
     */
    override fun getIndustries() {
        val observable = object :
            RxObservable<ResponseIndustryModel>() {
            override fun onSuccess(t: ResponseIndustryModel?) {
                val list = t?.industries
                if (!list.isNullOrEmpty()) {
                    mView.callbackGetIndustries(200, list, null)
                } else {
                    mView.callbackGetIndustries(200, listOf(), null)
                }
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetIndustries(
                    999,
                    listOf(),
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }
        mModel.getIndustries(observable)
    }

    /**
     * isCountry is echoed back in every callback so the view can tell which level of area request
     * answered. Unlike getIndustries, an empty or null result is reported as 999, and with a null
     * message rather than an error string.
     */
    override fun getArea(parentId: String?, isCountry: Boolean) {
        val observable = object :
            RxObservable<List<AreaModel>>() {
            override fun onSuccess(areas: List<AreaModel>?) {
                if (!areas.isNullOrEmpty()) {
                    mView.callbackGetArea(200, areas, null, isCountry)
                } else {
                    mView.callbackGetArea(999, listOf(), null, isCountry)
                }
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetArea(
                    999,
                    listOf(),
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow),
                    isCountry
                )
            }
        }
        // parentId may be null, and the fourth model argument is always null here.
        mModel.getAreas(observable, AccountUtil.token ?: "", parentId, null)
    }

    /**
     * Builds one multipart request holding both the shop and its owning user, using bracketed
     * field names (shop[...], user[...], with [] for repeated values). Most nullable fields are
     * sent as empty strings rather than left out. The success body is parsed by hand for a
     * shopOutId.
     */
    override fun registerShopAndUser(
        shopLogo: File,
        userLogo: File?,
        shop: ShopAccountBean,
        user: UserAccountBean
    ) {

        // body stays a Builder until build() in the final call, so every part added below is kept
        // in the order added.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart(
                "shopLogo",
                "0image." + shopLogo.name.substringAfterLast("."),
                shopLogo.asRequestBody("image/${shopLogo.name.substringAfterLast(".")}".toMediaTypeOrNull())
            )
        // The optional user logo is named "1image." plus its extension, which keeps it apart from
        // the shop logo's "0image." prefix.
        userLogo?.let {
            body.addFormDataPart(
                "userLogo",
                "1image." + userLogo.name.substringAfterLast("."),
                userLogo.asRequestBody("image/${userLogo.name.substringAfterLast(".")}".toMediaTypeOrNull())
            )
        }

        // Industries without a catId are dropped, and each remaining id becomes its own repeated
        // shop[industries][] part. For example, catIds "a", null and "c" give two parts, "a" and
        // "c".
        val industries: List<String> = shop.industries?.mapNotNull { it.catId } ?: listOf()
        val type: String = shop.type?.name.toString()

        body.addFormDataPart("shop[type]", type)
        body.addFormDataPart("shop[publicStatus]", shop.publicStatus ?: "")
        industries.forEach { category ->
            body.addFormDataPart("shop[industries][]", category)
        }
        body.addFormDataPart("shop[name]", shop.name ?: "")
        body.addFormDataPart("shop[companyName]", shop.companyName ?: "")
        body.addFormDataPart("shop[CIF]", shop.CIF ?: "")
        body.addFormDataPart("shop[legalPerson]", shop.legalPerson ?: "")

        shop.location?.let {
            // Location is sent only when both coordinates are present. They go as two repeated
            // parts in the GeoJSON order long, then lat.
            if (it.lat != null && it.long != null) {
                body.addFormDataPart("shop[location][type]", "Point")
                body.addFormDataPart("shop[location][coordinates][]", it.long.toString())
                body.addFormDataPart("shop[location][coordinates][]", it.lat.toString())
            }
        }
        body.addFormDataPart("shop[zipcode]", shop.zipcode ?: "")
        body.addFormDataPart("shop[street]", shop.street ?: "")
        body.addFormDataPart("shop[city]", shop.city ?: "")
        body.addFormDataPart("shop[countryId]", (shop.country?.id ?: ""))
        body.addFormDataPart("shop[provinceId]", (shop.province?.id ?: ""))
        // The user's area code without its first character
        val shopAreaCode = user.areaCode?.substring(1)
        // The same trimmed code is reused for user[areaCode] below. For example, a user areaCode
        // of "+1" is sent as "1" in both fields.
        body.addFormDataPart("shop[areaCode]", (shopAreaCode ?: ""))
        body.addFormDataPart("shop[phone]", shop.phone ?: "")
        body.addFormDataPart("shop[email]", shop.email ?: "")
        body.addFormDataPart("shop[clientEmail]", shop.clientEmail ?: "")
        // Website is the only shop field left out when empty. The other shop fields are sent as ""
        // instead.
        if (!shop.website.isNullOrEmpty())
            body.addFormDataPart("shop[website]", shop.website!!)

        // The user language part is the fixed value "es", not the LanguageManager value that
        // register uses.
        body.addFormDataPart("user[language]", "es")
        body.addFormDataPart("user[verificationCode]", user.verificationCode ?: "")
        body.addFormDataPart("user[password]", user.password ?: "")
        body.addFormDataPart("user[areaCode]", (shopAreaCode ?: ""))
        body.addFormDataPart("user[phone]", user.phone ?: "")
        // The user's name is sent as outId, matching how register sends userName.
        body.addFormDataPart("user[outId]", (user.name ?: ""))

        mModel.mRegisterShopAndUser(object : RxObservable<ResponseBody>() {
            override fun onSuccess(response: ResponseBody?) {
                try {
                    val gson = Gson()
                    // string() reads the response body. A null body makes fromJson return null, a
                    // missing key makes json["shopOutId"] null, and a JSON null value makes
                    // asString throw. Each of these throws and ends up in the catch below as a
                    // 999.
                    val json = gson.fromJson(response?.string(), JsonObject::class.java)
                    val shopOutId = json["shopOutId"].asString

                    // A present but blank shopOutId is also treated as failure, so a 200 always
                    // carries a non-blank id.
                    if (!shopOutId.isNullOrBlank()) {
                        mView.callbackRegisterShopAndUser(200, shopOutId, null)
                    } else {
                        mView.callbackRegisterShopAndUser(
                            999,
                            null,
                            mContext.getString(R.string.error_handler_exception_unknow)
                        )
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "mRegisterShopAndUser Response:", e)
                    mView.callbackRegisterShopAndUser(
                        999,
                        null,
                        mContext.getString(R.string.error_handler_exception_unknow)
                    )
                }

            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackRegisterShopAndUser(
                    999,
                    null,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, body.build())
    }

    /**
     * outId is sent under the phone key, and areaCode is the fixed value "34" rather than a
     * parameter. platform is "app" as in login.
     */
    override fun loginShopStep1(
        shopOutId: String,
        deviceToken: String?,
        outId: String,
        password: String,
        type: String
    ) {
        val map = hashMapOf<String, Any?>(
            "deviceToken" to deviceToken,
            "type" to type,
            "shopOutId" to shopOutId,
            "phone" to outId,
            "areaCode" to "34",
            "password" to password,
            "platform" to "app"
        )
        mModel.mLoginOperator(object : RxObservable<ResponseLogin>() {
            override fun onSuccess(response: ResponseLogin?) {
                val token = response?.token
                // A response with no token or an empty token is reported as 999 with the generic
                // message. shopOutId is echoed back in every outcome and the token is "" when it
                // fails.
                if (!token.isNullOrEmpty()) {
                    mView.callbackLoginShopStep1(200, shopOutId, token, "")
                } else {
                    mView.callbackLoginShopStep1(
                        999,
                        shopOutId,
                        "",
                        mContext.getString(R.string.error_handler_exception_unknow)
                    )
                }
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackLoginShopStep1(
                    999,
                    shopOutId,
                    "",
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, map)
    }

    /**
     * userToken goes to the model as its own argument, apart from the map with type and outId.
     */
    override fun loginShopStep2(userToken: String, outId: String, type: String) {
        val map = hashMapOf<String, Any>(
            "type" to type,
            "outId" to outId
        )

        mModel.mSwitchOperator(object : RxObservable<ResponseLogin>() {
            override fun onSuccess(response: ResponseLogin?) {
                val token = response?.token
                // As in step 1, a missing or empty token turns a successful response into 999 with
                // an empty token string.
                if (!token.isNullOrEmpty()) {
                    mView.callbackLoginShopStep2(200, token, "")
                } else {
                    mView.callbackLoginShopStep2(
                        999,
                        "",
                        mContext.getString(R.string.error_handler_exception_unknow)
                    )
                }
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackLoginShopStep2(
                    999,
                    "",
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, userToken, map)
    }

    /**
     * Images take precedence: if any are given, only they are uploaded, though pdf is still passed
     * back in the callback. A pdf is uploaded only when there are no images. With neither, no
     * request is made and the view gets no callback.
     */
    override fun uploadNif(images: List<File>?, pdf: File?) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        if (!images.isNullOrEmpty()) {
            body.addFormDataPart("isPublic", "false")
            // Every image goes under the same part name "files", and its file name is prefixed
            // with its index. For example, a.jpg and b.png become 0image.jpg and 1image.png.
            images.forEachIndexed { index, image ->
                body.addFormDataPart(
                    "files",
                    "${index}image." + image.name.substringAfterLast("."),
                    image.asRequestBody("image/${image.name.substringAfterLast(".")}".toMediaTypeOrNull())
                )
            }
            val observableMulti = object :
                RxObservable<List<String>>() {
                override fun onSuccess(urls: List<String>?) {
                    // A null or empty URL list is still a 200, with an empty list.
                    if (!urls.isNullOrEmpty()) {
                        mView.callbackNif(200, urls, "", pdf)
                    } else {
                        mView.callbackNif(200, listOf(), "", pdf)
                    }
                }

                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackNif(
                        999,
                        listOf(),
                        error?.getErrorMessage(mContext)
                            ?: mContext.getString(R.string.error_handler_exception_unknow),
                        pdf
                    )
                }
            }

            mModel.mUploadFiles(observableMulti, AccountUtil.token ?: "", body.build())
        } else if (pdf != null) {
            body.addFormDataPart("isPublic", "false")
            // The PDF uses the singular part name "file" and the fixed name file.pdf, and goes to
            // mUploadFile, which answers with one SingleFileModel.
            body.addFormDataPart(
                "file",
                "file.pdf",
                pdf.asRequestBody("application/pdf".toMediaTypeOrNull())
            )

            val observableSimple = object :
                RxObservable<SingleFileModel>() {
                override fun onSuccess(response: SingleFileModel?) {
                    val url = response?.uri
                    // The single uri is wrapped in a one-element list so the view sees the same
                    // list shape as with images. A null or empty uri gives a 200 with an empty
                    // list.
                    if (!url.isNullOrEmpty()) {
                        mView.callbackNif(200, listOf(url), "", pdf)
                    } else {
                        mView.callbackNif(200, listOf(), "", pdf)
                    }
                }

                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackNif(
                        999,
                        listOf(),
                        error?.getErrorMessage(mContext)
                            ?: mContext.getString(R.string.error_handler_exception_unknow),
                        pdf
                    )
                }
            }
            mModel.mUploadFile(observableSimple, AccountUtil.token ?: "", body.build())
        }
    }

    /**
     * Follows the same rules as uploadNif, including images taking precedence over the pdf and
     * sending nothing when both are absent. Results go to callbackCertificate instead.
     */
    override fun uploadCertificate(images: List<File>?, pdf: File?) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        if (!images.isNullOrEmpty()) {
            body.addFormDataPart("isPublic", "false")
            images.forEachIndexed { index, image ->
                body.addFormDataPart(
                    "files",
                    "${index}image." + image.name.substringAfterLast("."),
                    image.asRequestBody("image/${image.name.substringAfterLast(".")}".toMediaTypeOrNull())
                )
            }
            val observableMulti = object :
                RxObservable<List<String>>() {
                override fun onSuccess(urls: List<String>?) {
                    if (!urls.isNullOrEmpty()) {
                        mView.callbackCertificate(200, urls, "", pdf)
                    } else {
                        mView.callbackCertificate(200, listOf(), "", pdf)
                    }
                }
                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackCertificate(
                        999,
                        listOf(),
                        error?.getErrorMessage(mContext)
                            ?: mContext.getString(R.string.error_handler_exception_unknow),
                        pdf
                    )
                }
            }
            // The multi-image path uses mUploadFiles with the stored token, as uploadNif does.
            mModel.mUploadFiles(observableMulti, AccountUtil.token ?: "", body.build())
        } else if (pdf != null) {
            body.addFormDataPart("isPublic", "false")
            body.addFormDataPart(
                "file",
                "file.pdf",
                pdf.asRequestBody("application/pdf".toMediaTypeOrNull())
            )
            val observableSimple = object :
                RxObservable<SingleFileModel>() {
                override fun onSuccess(response: SingleFileModel?) {
                    val url = response?.uri
                    if (!url.isNullOrEmpty()) {
                        mView.callbackCertificate(200, listOf(url), "", pdf)
                    } else {
                        mView.callbackCertificate(200, listOf(), "", pdf)
                    }
                }
                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackCertificate(
                        999,
                        listOf(),
                        error?.getErrorMessage(mContext)
                            ?: mContext.getString(R.string.error_handler_exception_unknow),
                        pdf
                    )
                }
            }
            // The single-PDF path uses mUploadFile and reports one-element or empty lists through
            // callbackCertificate.
            mModel.mUploadFile(observableSimple, AccountUtil.token ?: "", body.build())
        }
    }

    override fun uploadValidationDocuments(
        urlsCertification: List<String>?,
        urlsNif: List<String>?
    ) {
        // Either URL list may be null, which is why the map is typed Any?. certification and
        // idCard are sent under these exact keys.
        val map = hashMapOf<String, Any?>(
            "certification" to urlsCertification,
            "idCard" to urlsNif
        )
        val observable = object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackValidationDocuments(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackValidationDocuments(
                    999, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }
        // Sent with the stored session token or an empty string. A 200 carries a null message.
        mModel.uploadValidationShopDocuments(
            observable,
            AccountUtil.token ?: "",
            map
        )
    }
}
