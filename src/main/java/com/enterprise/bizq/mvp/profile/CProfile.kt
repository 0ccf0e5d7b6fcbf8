/*
 * Pairs a view contract with a presenter contract: the presenter methods return nothing, so their
 * results can only reach the view through its callbacks, each of which starts with an Int code.
 */
package com.enterprise.bizq.mvp.profile

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.mvp.cart.model.CartModel

interface CProfile {
    interface IVProfile : IBaseView {
        /**
         * Takes the same isShop and shop parameters as switchAccount, so the presenter can hand
         * them back to the view together with the result.
         */
        fun callbackSwitchAccount(code: Int, token: String?, msg: String?,isShop: Boolean,shop: ShopAccountBean?)
        fun callbackGetShop(code: Int, shops: List<ShopAccountBean>, msg: String?)
        fun callbackFollowNumber(code: Int, fans: Int, following: Int, msg: String?)
        fun callbackCart(code: Int, items: List<CartModel>)
        fun callbackCouponNum(code: Int, couponNum: Int,voucherNum :Int)
    }

    interface IPProfile : IBasePresenter {
        fun switchAccount(type: String, id: String, deviceToken: String, isShop: Boolean, shop: ShopAccountBean?)
        fun getShops()
        fun getFollowNumber()
        fun getCart()
        fun getCouponNum()
    }
}
