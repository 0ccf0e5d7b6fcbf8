/*
 * Defines the contract between a user-profile view and its presenter. The presenter methods start
 * work on the profile, the avatar, the area lists, account deletion and owned shops. Each outcome
 * comes back through a matching view callback that carries a code, an optional message and any
 * payload.
 */
package com.enterprise.bizq.mvp.user

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import java.io.File

interface CUser {

    interface IVUser : IBaseView {
        fun callbackUserInfo(code: Int, user: UserAccountBean?, msg: String?)

        fun callbackUpdateInfo(code: Int, msg: String?)

        fun callbackImage(code: Int, sImage: String?, msg: String?)

        /**
         * isCountry is the same flag getArea receives, so the view can tell which kind of area
         * list arrived.
         */
        fun callbackGetArea(code: Int, areaList: List<AreaModel>, msg: String?, isCountry: Boolean)

        fun callbackDelete(code: Int, msg: String?)

        fun callbackGetMyShops(code: Int, shops: List<ShopAccountBean>, msg: String?)

        /**
         * position is the same value passed to deleteShop, so the view can match the result to
         * that list entry.
         */
        fun callbackDeleteShop(code: Int, msg: String?, position: Int)
    }

    interface IPUser : IBasePresenter {
        fun getUserInfo()

        fun updateInfo(
            id: String,
            token: String,
            name: String,
            outId: String?,
            mood: String?,
            remark: String?,
            headImg: String?,
            countryId: String?,
            provinceId: String?
        )

        fun updateImage(token: String, image: File)

        fun deleteUser()

        fun getArea(parentId: String?, type: String?, isCountry: Boolean)

        fun getMyShops()

        fun deleteShop(shopId: String, position: Int)
    }
}
