/*
 * Defines the home screen contract: the presenter interface takes requests for the user, shop,
 * nearby shops, industries and follow changes, and the view interface receives each result through
 * a matching callback. Every callback carries a result code, and the presenter shown sends 200 on
 * success and 999 on failure.
 */
package com.enterprise.bizq.mvp.home

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.NearbyShopAccountBean
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.bean.UserType

interface CHome {

    interface IVHome : IBaseView {
        /**
         * isTokenExpired defaults to false, so only failure paths that set it report an expired
         * session.
         */
        fun callbackUserInfo(code: Int, user: UserAccountBean?, msg: String?, isTokenExpired: Boolean = false)
        fun callbackShopInfo(code: Int, shop: ShopAccountBean?, msg: String?, isTokenExpired: Boolean = false)
        fun callbackNearbyShop(code: Int, shops: List<NearbyShopAccountBean>, msg: String?)
        fun callbackIndustries(code: Int, industries: List<IndustryModel>, msg: String?)
        /**
         * postPosition is handed back unchanged so the view can update the item that started the
         * request.
         */
        fun callbackFollow(code:Int, msg: String?, postPosition : Int)
        fun callbackUnFollow(code:Int, msg: String?, postPosition : Int)
    }

    interface IPHome : IBasePresenter {
        fun getUserInfo()
        fun getShopInfo(shopId: String)
        fun getNearbyShop(lat: Double, lon: Double, distance: Int, industries: List<String>?, query: String?)
        fun getIndustries()
        fun follow(dstType: UserType, dstId: String, postPosition : Int)
        fun unFollow(dstId: String, postPosition: Int)
    }
}
