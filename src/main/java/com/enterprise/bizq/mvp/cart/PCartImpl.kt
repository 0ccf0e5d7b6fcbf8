/*
 * Presenter for the cart screen that turns each view request into a network call through MCartImpl
 * and reports the outcome back to the view. Every overridden method follows the same path: gather
 * arguments or a request map, build an RxObservable whose onSuccess calls the matching mView
 * callback with 200 and whose onFail calls it with 999 and an error text, then pass that
 * observable and the account token to the model. The token is read from AccountUtil on each call,
 * and an empty string is sent when it is null. The class declares no fields of its own and relies
 * on mView, mModel and mContext from BasePresenter. sendNotification also builds a data and
 * notification payload from a MessageEntity through two private helpers.
 */
package com.enterprise.bizq.mvp.cart

import android.content.Context

import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.ResponseAddressModel
import com.enterprise.bizq.bean.ResponseCreateOrder
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.bean.ProducPreOrderBean
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.cart.model.CartResponseModel
import com.enterprise.bizq.mvp.chat.bean.NotificationObject
import com.enterprise.bizq.mvp.chat.bean.ObjectData
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable

/**
 * A new MCartImpl is created in the constructor call, so each presenter instance works with its
 * own model object.
 */
class PCartImpl constructor(mContext: Context, mView: CCart.IVCart
) : BasePresenter<CCart.IVCart, MCartImpl>(mContext, mView, MCartImpl()), CCart.IPCart{
    override fun getOrder(
        orderId: String
    ) {
        var observable = object : RxObservable<OrderModel>() {
            override fun onSuccess(t: OrderModel?) {
                mView.callbackGetOrder(200, t, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                // The error text falls back to the unknown-error string resource when the handler
                // is null or yields no message; every onFail in this class uses the same fallback.
                mView.callbackGetOrder(999, null, error?.getErrorMessage(mContext)
                        ?:let {mContext.getString(R.string.error_handler_exception_unknow)})
            }
        }
        // The filter map stays empty, so getOrder never sends extra filter entries beyond the
        // order id.
        val filter = HashMap<String, Any>()
        mModel.getOrder(observable, AccountUtil.getToken() ?: "", orderId, filter)
    }

    override fun addToCart(shopId: String, products: List<ProductBean>) {
        // The products list is put into the map as an object, not converted to another form here;
        // the model receives it together with shopId.
        var map = hashMapOf<String, Any>(Pair("shopId", shopId),
                Pair("products", products))


        var observable = object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                // Success returns no data to the view; only the 200 status, with a null message.
                mView.callbackAddCart(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackAddCart(999, error?.getErrorMessage(mContext)
                        ?:let {mContext.getString(R.string.error_handler_exception_unknow)})
            }
        }

        mModel.addToCart(observable, AccountUtil.getToken() ?: "", map)
    }

    override fun getCart(shopId: String) {
        // Alongside shopId, the map carries a populates[] entry set to skus, and an empty list is
        // passed as the third model argument below.
        var map = hashMapOf<String, Any>(Pair("shopId", shopId),
                Pair("populates[]","skus"))


        var observable = object : RxObservable<CartResponseModel>() {
            override fun onSuccess(t: CartResponseModel?) {
                // A null response still reports 200, with a null carts list, so the view must
                // handle null on success; the message here is an empty string rather than null.
                mView.callbackGetCart(200, t?.carts, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetCart(999, null, error?.getErrorMessage(mContext)
                        ?:let {mContext.getString(R.string.error_handler_exception_unknow)})
            }
        }

        mModel.getCart(observable, AccountUtil.getToken() ?: "", listOf(), map)
    }

    override fun updateCart(shopId: String, products: List<ProductBean>) {
        // Only products go into the body; shopId travels as a separate model argument instead of a
        // map entry.
        var map = hashMapOf<String, Any>(Pair("products", products))


        var observable = object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackUpdateCart(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateCart(999, error?.getErrorMessage(mContext)
                        ?:let {mContext.getString(R.string.error_handler_exception_unknow)})
            }
        }

        mModel.updateCart(observable, AccountUtil.getToken() ?: "", shopId, map)
    }

    /**
     * parentPosition and childPosition play no part in the request; both callbacks echo them back
     * unchanged with the status.
     */
    override fun deleteFromCart(shopId: String, skusId: List<String>, parentPosition: Int, childPosition: Int) {

        var observable = object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackDeleteCart(200, null, parentPosition,childPosition)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackDeleteCart(999, error?.getErrorMessage(mContext)
                        ?:let {mContext.getString(R.string.error_handler_exception_unknow)},parentPosition,childPosition)
            }
        }

        mModel.deleteFromCart(observable, AccountUtil.getToken() ?: "", shopId, skusId)
    }

    override fun createOrder(shopId: String, buyerHandlerType: String?, buyerHandlerId: String?, products: List<ProductBean>, addressId: String?, sellerHandlerId: String?, sellerHandlerType: String?, transferId: String?, remark: String?,allowImport:String?) {
        // The map is typed Any? because each nullable argument is inserted as an entry with a null
        // value rather than left out.
        var map = hashMapOf<String, Any?>(Pair("shopId", shopId),
                Pair("buyerHandlerType", buyerHandlerType),
                Pair("buyerHandlerId", buyerHandlerId),
                Pair("products", products),
                Pair("addressId",addressId),
                Pair("sellerHandlerId",sellerHandlerId),
                Pair("sellerHandlerType", sellerHandlerType),
                Pair("transferId", transferId),
                Pair("remark", remark),
                Pair("allowImport",allowImport))


        var observable = object : RxObservable<ResponseCreateOrder>() {
            override fun onSuccess(t: ResponseCreateOrder?) {
                mView.callbackCreateOrder(200, t, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackCreateOrder(999, null, error?.getErrorMessage(mContext)
                        ?:let {mContext.getString(R.string.error_handler_exception_unknow)})
            }
        }

        mModel.createOrder(observable,AccountUtil.getToken() ?: "", map)
    }

    override fun getShopInfo(shopId: String?) {
        var observable = object : RxObservable<ShopAccountBean>() {
            // Unlike the other callbacks, onSuccess here takes a non-null ShopAccountBean and
            // forwards it directly.
            override fun onSuccess(t: ShopAccountBean) {
                mView.callbackShopInfo(200, t, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackShopInfo(999, null, error?.getErrorMessage(mContext)
                        ?:let {mContext.getString(R.string.error_handler_exception_unknow)})
            }
        }

        // shopId is nullable and goes to mGetShop unchanged, even when null.
        mModel.mGetShop(observable, AccountUtil.getToken() ?: "", shopId)
    }

    override fun getAddress() {
        var observable = object : RxObservable<ResponseAddressModel>() {
            override fun onSuccess(t: ResponseAddressModel?) {
                // A null response or null addresses becomes an empty list, and onFail also sends
                // an empty list, so the view always receives a non-null list.
                mView.callbackGetAddress(200, t?.addresses ?: listOf(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetAddress(999, listOf(), error?.getErrorMessage(mContext)
                        ?:let {mContext.getString(R.string.error_handler_exception_unknow)})
            }
        }

        mModel.getMyAddress(observable, AccountUtil.getToken() ?: "")
    }



    override fun sendNotification(message: MessageEntity, reciverId: String, typeReciver: String, isGrouped: Boolean, senderAvatar: String, senderName: String,isShop:Boolean) {
        // The payload holds four keys: data, notification, toId and toType.
        val notificationObjectHashMap = HashMap<String, Any>()
        val objectData = getMessageData(message, reciverId,isGrouped, senderAvatar, senderName, isShop)
        notificationObjectHashMap["data"] = objectData // Message


        // The title is the localized message_from text, a space, then senderName; with a sender
        // named Shop A it reads that text followed by " Shop A".
        val body = StringBuilder("${mContext.getString(R.string.message_from)} $senderName")

        // The badge is always "0", and a null message content becomes an empty body string.
        val notificationExtraData = getNotificationObject(body.toString(), "0", message.content ?: "")
        notificationObjectHashMap["notification"] = notificationExtraData // Notification

        notificationObjectHashMap["toId"] = reciverId // Reciver userId
        notificationObjectHashMap["toType"] = typeReciver // Reciver userType

        val sendNotification = object : RxObservable<Any>() {
            override fun onSuccess(o: Any) {
                mView.callbackNotification(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackNotification(999,error?.getErrorMessage(mContext)
                        ?:let {mContext.getString(R.string.error_handler_exception_unknow)})
            }
        }

        // The token is read once here, after the payload is built, and replaced by an empty string
        // if null.
        val token = AccountUtil.getToken()

        mModel.mSendMessage(sendNotification,token ?: "",notificationObjectHashMap)

    }

    override fun createOrderFromPreOrder(
        preOrderId: String,
        products: List<ProductBean>,
        updatePrice: Boolean?,
        buyerHandlerType: String?,
        buyerHandlerId: String?,
        sellerHandlerType: String?,
        sellerHandlerId: String?,
        transferId: String?,
        remark: String?,
        allowImport: String?
    ) {

        // Each ProductBean is reduced to its skuId and quantity; other product fields are not sent
        // for a pre-order.
        val listOfPreOrder= products.map {
            ProducPreOrderBean(it.skuId,it.quantity)
        }
        // preOrderId is not part of the body; it goes to createPreOrder as its own argument.
        var map = hashMapOf<String, Any?>(Pair("products", listOfPreOrder),
            Pair("updatePrice",updatePrice),
            Pair("buyerHandlerType", buyerHandlerType),
            Pair("buyerHandlerId", buyerHandlerId),
            Pair("sellerHandlerType", sellerHandlerType),
            Pair("sellerHandlerId",sellerHandlerId),
            Pair("transferId", transferId),
            Pair("remark", remark),
            Pair("allowImport",allowImport))


        var observable = object : RxObservable<ResponseCreateOrder>() {
            override fun onSuccess(t: ResponseCreateOrder?) {
                // Only orderHistoryId from the response reaches the view, and it is null when the
                // response itself is null.
                mView.callbackPreOrder(200, t?.orderHistoryId, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackPreOrder(999, null, error?.getErrorMessage(mContext)
                    ?:let {mContext.getString(R.string.error_handler_exception_unknow)})
            }
        }

        mModel.createPreOrder(observable,AccountUtil.getToken() ?: "",preOrderId, map)
    }

    override fun deleteSkuFromPreOrder(
        preOrderId: String,
        orderDetailsId: String,
        parentPosition: Int,
        childPosition: Int
    ) {
        // As with deleteFromCart, the two positions are echoed back in both outcomes and are not
        // sent with the request.
        var observable = object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackDeletePreOrder(200, null, parentPosition,childPosition)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackDeletePreOrder(999, error?.getErrorMessage(mContext)
                    ?:let {mContext.getString(R.string.error_handler_exception_unknow)},parentPosition,childPosition)
            }
        }

        // The removal is addressed by preOrderId and orderDetailsId through the model's
        // deleteFromBook call.
        mModel.deleteFromBook(observable, AccountUtil.getToken() ?: "", preOrderId,orderDetailsId)
    }

    override fun shopSetting(shopId: String, properties: List<String>) {
        var observable = object : RxObservable<SettingModel>() {
            override fun onSuccess(t: SettingModel?) {
                mView.callbackShopSetting(200, t, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackShopSetting(999, null, error?.getErrorMessage(mContext)
                    ?:let {mContext.getString(R.string.error_handler_exception_unknow)})
            }
        }

        // The properties list is forwarded unchanged to mShopSettings with shopId.
        mModel.mShopSettings(observable, AccountUtil.getToken() ?: "", shopId, properties)
    }

    private fun getMessageData(message: MessageEntity,
                               reciverId:String,
                               isGrouped: Boolean,
                               senderAvatar: String,
                               senderName: String,isShop:Boolean): Any {
        // ObjectData is built positionally, so this argument order must match its constructor;
        // recorderTime, isGrouped and isShop are turned into strings with toString.
        return ObjectData(
            message.recorderTime.toString(),
            reciverId,
            message.type,
            message.filePath,
            isGrouped.toString(),
            senderAvatar,
            message.senderId,
            isShop.toString(),
            senderName,
            message.content,
            message.id,
            message.conversationId
        )
    }
    /**
     * The NotificationObject is returned as Any because it is only stored as a value in the
     * payload map.
     */
    private fun getNotificationObject(title: String, badge: String, body: String): Any {
        return NotificationObject(title, badge, body)
    }
}
