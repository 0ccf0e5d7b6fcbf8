/*
 * Defines the MVP contract for the cart screen. IPCart lists the requests a presenter accepts, and
 * IVCart lists the view callbacks that report each result with a code, an optional payload and a
 * message. Cart and pre-order deletions carry a parent and child position pair in both the request
 * and its callback, so a result can be tied to a row in a two-level list.
 */
package com.enterprise.bizq.mvp.cart

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.ResponseCreateOrder
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.order.model.OrderModel

interface CCart {

    interface IVCart : IBaseView {
        fun callbackGetCart(code: Int, list: List<CartModel>?, msg: String?)
        fun callbackAddCart(code: Int, msg: String?)
        fun callbackUpdateCart(code: Int, msg: String?)
        /**
         * The position pair here has the same shape as the one taken by deleteFromCart and
         * deleteSkuFromPreOrder.
         */
        fun callbackDeleteCart(code: Int, msg: String?, parentPosition: Int, childPosition: Int)
        fun callbackDeletePreOrder(code: Int, msg: String?, parentPosition: Int, childPosition: Int)
        fun callbackCreateOrder(code: Int, response: ResponseCreateOrder?, msg: String?)
        fun callbackPreOrder(code: Int, orderHistoryId: String?, msg: String?)
        fun callbackShopInfo(code: Int, shop: ShopAccountBean?, msg: String?)
        fun callbackNotification(code: Int, msg: String?)
        /**
         * The address list is non-null, unlike the other payloads, so an implementer has to pass
         * an empty list when a request fails.
         */
        fun callbackGetAddress(code: Int, addressLIst: List<AddressModel>, msg: String?)
        fun callbackGetOrder(code: Int, order: OrderModel?, msg: String?)
        fun callbackShopSetting(code: Int, settings: SettingModel?, msg: String?)
    }

    interface IPCart : IBasePresenter {
        fun getCart(shopId: String)
        fun addToCart(shopId: String, products: List<ProductBean>)
        fun updateCart(shopId: String, products: List<ProductBean>)
        fun deleteFromCart(shopId: String, skusId: List<String>, parentPosition: Int, childPosition: Int)
        fun deleteSkuFromPreOrder(preOrderId: String, orderDetailsId: String, parentPosition: Int, childPosition: Int)
        /**
         * A new order is built from a shop id and a product list. The buyer and seller handler,
         * address, transfer, remark and import fields are all nullable.
         */
        fun createOrder(shopId: String, buyerHandlerType: String?, buyerHandlerId: String?, products: List<ProductBean>, addressId: String?,
                        sellerHandlerId: String?, sellerHandlerType: String?, transferId: String?, remark: String?, allowImport: String?)

        /**
         * Converts an existing pre-order into an order. It is keyed by preOrderId and takes a
         * nullable updatePrice flag instead of a shop and address.
         */
        fun createOrderFromPreOrder(preOrderId: String, products: List<ProductBean>, updatePrice: Boolean?,
                                    buyerHandlerType: String?, buyerHandlerId: String?, sellerHandlerType: String?,
                                    sellerHandlerId: String?, transferId: String?, remark: String?, allowImport: String?)

        fun getShopInfo(shopId: String?)

        fun sendNotification(message: MessageEntity, reciverId: String, typeReciver: String, isGrouped: Boolean, senderAvatar: String, senderName: String, isShop: Boolean)

        fun getAddress()

        fun getOrder(orderId: String)

        /**
         * The properties list names the settings to fetch, and the result is reported through
         * callbackShopSetting.
         */
        fun shopSetting(shopId: String, properties: List<String>)
    }
}
