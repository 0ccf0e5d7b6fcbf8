/*
 * Declares the contract between the login and registration presenter and its view. IPLogReg lists
 * the requests the screen can make, and IVLogReg lists the callbacks that carry results back. Each
 * callback takes an Int code and a message and is named after the request it answers. Several
 * flows chain through these types, where values delivered by one callback match the parameters of
 * a later request, so callers must keep those values between calls.
 */
package com.enterprise.bizq.mvp.login_register

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.LocationModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.TypeSocial
import com.enterprise.bizq.bean.UserAccountBean
import java.io.File

interface CLoginRegister {
    interface IPLogReg : IBasePresenter {
        /**
         * Only the first seven arguments are required; age, sex, email and locationModel default
         * to null.
         */
        fun register(
            userName: String,
            areaCode: String,
            phone: String,
            language: String,
            password: String,
            verificationCode: String,
            headImg: File?,
            age: String? = null,
            sex: String? = null,
            email: String? = null,
            locationModel: LocationModel? = null
        )

        /**
         * The shop logo is required, while the user's picture may be null.
         */
        fun registerShopAndUser(
            shopLogo: File,
            userLogo: File?,
            shop: ShopAccountBean,
            user: UserAccountBean
        )

        fun verifyCode(
            areaCode: String,
            phone: String,
            type: String
        )

        fun resetPassword(
            areaCode: String,
            phone: String,
            verificationCode: String,
            password: String,
            deviceToken: String?
        )

        fun changePassword(
            oldPassword: String,
            password: String
        )


        fun login(
            areaCode: String,
            phone: String,
            password: String,
            deviceToken: String
        )

        fun getIndustries()
        fun getShop(token: String)
        fun getUser(token: String)
        fun getArea(parentId: String?, isCountry: Boolean)
        fun updateImage(token: String, image: File)
        /**
         * type defaults to user, and the outId and userToken delivered to callbackLoginShopStep1
         * are exactly what loginShopStep2 takes next.
         */
        fun loginShopStep1(
            shopOutId: String,
            deviceToken: String?,
            outId: String,
            password: String,
            type: String = "user"
        )

        /**
         * The second step defaults type to shop, and callbackLoginShopStep2 delivers a shop token.
         */
        fun loginShopStep2(
            userToken: String, outId: String, type: String = "shop")

        /**
         * The images and the PDF are both optional, and callbackCertificate returns a list of URLs
         * together with a pdf File.
         */
        fun uploadCertificate(images: List<File>?, pdf: File?)
        fun uploadNif(images: List<File>?, pdf: File?)
        fun getOwnerInfo(ownerId: String)
        /**
         * Only type and the two social identifiers are non-null; language, the device token, the
         * bind fields and invitationLinkId may be null, and platform defaults to app.
         */
        fun socialLogin(
            type: TypeSocial,
            socialUniqId: String,
            socialToken: String,
            language: String?,
            deviceToken: String?,
            bindAreaCode: String?,
            bindPhone: String?,
            bindCode: String?,
            invitationLinkId: String?,
            platform: String = "app"
        )

        fun checkIfSocialAlreadyBind(
            type: TypeSocial,
            uniqId: String
        )

        /**
         * Takes URL lists of the same shape that callbackCertificate and callbackNif return, and
         * either list may be null.
         */
        fun uploadValidationDocuments(urlsCertification: List<String>?,urlsNif: List<String>?)
    }

    interface IVLogReg : IBaseView {
        fun callbackRegister(code: Int, msg: String?)
        fun callbackVerifyCode(code: Int, msg: String)
        fun callbackResetPassword(code: Int, msg: String?)
        fun callbackChangePassword(code: Int, msg: String?)
        fun callbackLogin(code: Int, token: String?, msg: String)
        fun callbackGetIndustries(code: Int, industries: List<IndustryModel>, msg: String?)
        /**
         * isCountry is passed back so the view can tell which kind of getArea request this list
         * answers.
         */
        fun callbackGetArea(
            code: Int,
            areaList: List<AreaModel>,
            msg: String?,
            isCountry: Boolean
        )

        fun callbackCertificate(code: Int, urls: List<String>, msg: String?,pdf : File?)
        fun callbackNif(code: Int, urls: List<String>, msg: String?,pdf : File?)
        fun callbackGetUser(code: Int, user: UserAccountBean?, msg: String)
        fun callbackGetShop(code: Int, shop: ShopAccountBean?, msg: String)
        fun callbackGetOwnerInfo(code: Int, user: UserAccountBean?, msg: String?)
        fun callbackLoginShopStep1(code: Int, outId: String, userToken: String, msg: String?)
        fun callbackLoginShopStep2(code: Int, shopToken: String, msg: String?)
        fun callbackRegisterShopAndUser(code: Int, shopOutId: String?, msg: String?)
        fun callbackSocialLogin(
            code: Int,
            token: String?,
            msg: String
        )

        /**
         * accountExists is nullable, so a result with no answer must be handled separately from
         * true or false.
         */
        fun callbackCheckIfSocialAlreadyBind(
            code: Int,
            accountExists: Boolean?,
            msg: String?
        )

        //to process files
        fun callbackImage(code: Int, sValue: String?, msg: String)
        fun  callbackValidationDocuments(code: Int, msg: String?)

    }
}
