/*
 * Wraps each login and registration network request as a single Rx chain. Each method builds the
 * call on apiService(), or on fileApiService() for file uploads, passes it through
 * RxTransformer.switchSchedulers(this) and subscribes the caller's RxObservable, which receives
 * the result. The model keeps no state of its own, and callers supply the body, token and typed
 * observer. Requests that need a session take the token as a separate argument, while login,
 * registration, reset, verification and industry lookups send none.
 */
package com.enterprise.bizq.mvp.login_register

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.ResponseCheckBind
import com.enterprise.bizq.bean.ResponseIndustryModel
import com.enterprise.bizq.bean.ResponseLogin
import com.enterprise.bizq.bean.ResponseMeModel
import com.enterprise.bizq.bean.SingleFileModel
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer
import okhttp3.RequestBody
import okhttp3.ResponseBody

class MLoginRegisterImpl : BaseModel() {
    /**
     * Registration sends a prebuilt RequestBody, and the observer is typed Any, so the response is
     * not parsed into a bean here.
     */
    fun mRegister(rxObservable: RxObservable<Any>, body: RequestBody) =
        apiService().doRegisterNew(body).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)

    fun mLogin(rxObservable: RxObservable<ResponseLogin>, body: HashMap<String, Any>) =
        apiService().loginUser(body).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)

    /**
     * Values in this map may be null, unlike the map passed to mLogin.
     */
    fun mSocialLogin(rxObservable: RxObservable<ResponseLogin>, body: HashMap<String, Any?>) =
        apiService().socialLogin(body).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)

    fun mCheckSocialBind(rxObservable: RxObservable<ResponseCheckBind>, body: HashMap<String, Any>) =
        apiService().checkSocialBind(body).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)

    fun mLoginOperator(rxObservable: RxObservable<ResponseLogin>, body: HashMap<String, Any?>) =
        apiService().loginOperator(body).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)

    /**
     * Unlike the other login calls, switching accounts needs the current token as well as a body.
     */
    fun mSwitchOperator(
        rxObservable: RxObservable<ResponseLogin>,
        token: String,
        body: HashMap<String, Any>
    ) =
        apiService().switchAccount(token, body).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)

    fun getIndustries(rxObservable: RxObservable<ResponseIndustryModel>) =
        apiService().getIndustries().compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)

    fun getAreas(
        rxObservable: RxObservable<List<AreaModel>>,
        token: String,
        parentId: String?,
        type: String?
    ) =
        apiService().getAreas(token, parentId, type).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)

    /**
     * All three query values are nullable and are passed unchanged to verificationCode.
     */
    fun mVerifyCode(
        rxObservable: RxObservable<Any>,
        areaCode: String?,
        phone: String?,
        type: String?
    ) =
        apiService().verificationCode(areaCode, phone, type)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)

    fun mGetAccount(rxObservable: RxObservable<ResponseMeModel>, token: String?) =
        apiService().getMyInformation(token)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)

    /**
     * The multi-file upload goes through fileApiService and yields a list of strings, while
     * mUploadFile below is the single-file version and returns a SingleFileModel.
     */
    fun mUploadFiles(rxObservable: RxObservable<List<String>>, token: String?, data: RequestBody?) =
        fileApiService().uploadFile(token, data)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)

    /**
     * Despite its upload name, this method sends a map through apiService rather than
     * fileApiService, and the map values may be null.
     */
    fun uploadValidationShopDocuments(rxObservable: RxObservable<Any>, token: String?, data: HashMap<String, Any?>)=
        apiService().uploadValidationShopDocuments(token,data)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)


    fun mUploadFile(rxObservable: RxObservable<SingleFileModel>, token: String?, data: RequestBody?) =
        fileApiService().uploadFileSingle(token, data)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)

    /**
     * Changing a password needs the token, while mResetPassword below sends none and relies on its
     * params alone.
     */
    fun mChangePassword(
        rxObservable: RxObservable<Any>, token: String?,
        params: HashMap<String, Any>
    ) = apiService().changePassword(token, params).compose(RxTransformer.switchSchedulers(this))
        .subscribe(rxObservable)


    fun mResetPassword(rxObservable: RxObservable<Any>, params: HashMap<String, Any>) =
        apiService().resetPassword(params).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)

    /**
     * The observer receives the raw ResponseBody, so parsing the reply is left to the subscriber.
     */
    fun mRegisterShopAndUser(rxObservable: RxObservable<ResponseBody>, body: RequestBody) =
        apiService().registerShopAndUser(body).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)

    /**
     * Fetches a user by userId using the caller's token and delivers a UserAccountBean directly.
     */
    fun getUserDetail(
        rxObservable: RxObservable<UserAccountBean>, token: String, userId: String
    ) =
        apiService().getDetailUser(token, userId).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)

}
