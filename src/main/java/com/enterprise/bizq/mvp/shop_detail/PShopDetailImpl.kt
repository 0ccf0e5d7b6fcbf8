/*
 * Presents the shop detail screen by turning each view request into one MShopDetailImpl call with
 * the current account token and an anonymous RxObservable. That observer's onSuccess or onFail
 * forwards the outcome to the view through the matching callback, with 200 on success and 999 on
 * failure. Failure messages come from the ApiErrorHandler, or from the unknown-error string
 * resource when the handler or its message is null.
 */
package com.enterprise.bizq.mvp.shop_detail

import android.content.Context

import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.cart.model.CartResponseModel
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.BizQSystemUtils
import com.enterprise.bizq.utils.rxhelper.RxObservable

class PShopDetailImpl(mContext: Context, mView: CShopDetail.IVShopDetail): BasePresenter<CShopDetail.IVShopDetail, MShopDetailImpl>(mContext, mView, MShopDetailImpl()), CShopDetail.IPShopDetail {


    override fun getShop(shopId: String) {
        mModel.mGetShop(object : RxObservable<ShopAccountBean?>(){
            override fun onSuccess(shop: ShopAccountBean?) {
                mView.callbackGetShop(200, shop, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetShop(999, null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", shopId)
    }

    /**
     * Filters the cart by shop with the query {shopId: id, populates[]: skus}; the separate
     * populates list stays empty, so skus are requested only through the query map.
     */
    override fun getCart(shopId: String) {
        mModel.getCart(object : RxObservable<CartResponseModel?>(){
            override fun onSuccess(t: CartResponseModel?) {
                // Passes the carts list from the response, or null when the response itself is
                // null, with an empty message rather than null.
                mView.callbackGetCart(200, t?.carts, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetCart(999, null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", emptyList(), hashMapOf<String, Any>(
                "shopId" to shopId,
                "populates[]" to "skus"
        ))
    }

    override fun follow(dstType: UserType, dstId: String) {
        // The enum is sent by its name string, not its ordinal, so renaming a UserType constant
        // changes what the server receives.
        val map: HashMap<String, Any> = hashMapOf("dstType" to dstType.name, "dstId" to dstId)
        mModel.setFollow(object : RxObservable<Any>(){
            override fun onSuccess(t: Any?) {
                mView.callbackFollow(200 ,null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackFollow(999, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }

        }, AccountUtil.getToken() ?: "", map)
    }

    /**
     * Unlike follow, this sends only the target id, with no type.
     */
    override fun unFollow(dstId: String) {
        mModel.setUnFollow(object : RxObservable<Any>(){
            override fun onSuccess(t: Any?) {
                mView.callbackUnFollow(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUnFollow(999, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", dstId)
    }

    /**
     * The request body is fixed to dstType shop and type privatePublication for the given dstId;
     * shopEntity and shopAreaCode are used only after success, for the chat message.
     */
    override fun requestPrivateWall(dstId: String, shopEntity: UserEntity, shopAreaCode: String) {
        mModel.mRequestPermissions(object : RxObservable<Any>(){
            override fun onSuccess(t: Any?) {
                mView.callbackRequestPermissions(200, null)
                // The system chat message goes out only after the server accepts the request and
                // after the view has been told; a failed request sends no message.
                BizQSystemUtils.sendChatMessage(mContext, BizQSystemUtils.MessageSystemType.MESSAGE_SEND_REQUEST_PRIVATE_WALL, null, shopEntity, shopAreaCode)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackRequestPermissions(999, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", hashMapOf<String, Any>("dstType" to "shop", "type" to "privatePublication", "dstId" to dstId))
    }

}
