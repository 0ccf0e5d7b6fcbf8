/*
 * Pairs the shop detail presenter contract with its view contract: each presenter request (shop,
 * cart, follow, unfollow, private-wall access) is answered by one view callback carrying a status
 * code and a message.
 */
package com.enterprise.bizq.mvp.shop_detail

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.mvp.chat.entity.UserEntity

abstract interface CShopDetail {
    interface IPShopDetail: IBasePresenter {
        fun getShop(shopId : String)
        fun getCart(shopId: String)
        fun follow(dstType: UserType, dstId: String)
        fun unFollow(dstId: String)
        fun requestPrivateWall(dstId: String, shopEntity: UserEntity, shopAreaCode:String)
    }
    interface IVShopDetail: IBaseView {
        /**
         * PShopDetailImpl sends 200 for success and 999 for failure, with a null payload on
         * failure.
         */
        fun callbackGetShop(code: Int, shopInfo: ShopAccountBean?, msg: String?)
        fun callbackGetCart(code: Int, carts: List<CartModel>?, msg: String?)
        fun callbackFollow(code: Int, msg: String?)
        fun callbackUnFollow(code: Int, msg: String?)
        fun callbackRequestPermissions(code: Int, msg: String?)
    }
}
