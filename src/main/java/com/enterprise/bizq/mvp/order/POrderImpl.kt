/*
 * Presenter for order screens that turns view requests into calls on MOrderImpl. These requests
 * cover orders, payments, order summaries, shop settings and policies, the cart, addresses and
 * chat notifications. Each public method builds a parameter map or passes its arguments on, adds
 * the account token (an empty string when AccountUtil has none), and supplies an anonymous
 * RxObservable. That observable forwards the outcome to the matching mView callback: code 200 with
 * the result on success, or code 999 with a localized error message on failure. The class holds no
 * fields of its own beyond mContext, mView and mModel from BasePresenter. Several summary methods
 * differ only in which keys they put in the map sent to the same getSummary endpoint.
 */
package com.enterprise.bizq.mvp.order

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.PolicyResponse
import com.enterprise.bizq.bean.PrivacyResponse
import com.enterprise.bizq.bean.ResponseAddressModel
import com.enterprise.bizq.bean.ResponseCreateOrder
import com.enterprise.bizq.bean.ResponseUpdateOrderModel
import com.enterprise.bizq.bean.ShopBasicSetting
import com.enterprise.bizq.bean.StripeResponse
import com.enterprise.bizq.bean.SummaryModel
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.chat.bean.NotificationObject
import com.enterprise.bizq.mvp.chat.bean.ObjectData
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.order.model.PayModel
import com.enterprise.bizq.mvp.order.model.PaymentStatus
import com.enterprise.bizq.mvp.order.model.ProductOrderModel
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable

/**
 * The view and context come from the caller, but the model is always a new MOrderImpl created
 * here, so each presenter instance has its own model.
 */
class POrderImpl(mContext: Context, mView: COrder.IVOrder) : BasePresenter<COrder.IVOrder, MOrderImpl>( mContext, mView, MOrderImpl()),
    COrder.IPOrder {
    /**
     * Sends status.name, which is the enum constant's declared name as a string. On success the
     * view gets 200 and an empty message rather than null.
     */
    override fun changePaidOrUnPaid(orderId: String, status: PaymentStatus) {
        mModel.changePaymentStatus(object : RxObservable<Any>(){
            override fun onSuccess(t: Any?) {
                mView.callbackPaidOrUnPaid(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackPaidOrUnPaid(999,  error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", orderId, status.name)
    }

    /**
     * Always adds paymentInfo = true to the request parameters. The view receives the order (which
     * may be null) with a null message on success, or a null order with an error text on failure.
     */
    override fun getOrder(orderId: String) {
        mModel.getOrder(object : RxObservable<OrderModel>(){
            override fun onSuccess(order: OrderModel?) {
                mView.callbackGetOrder(200, order, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetOrder(999, null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }

        }, AccountUtil.getToken() ?: "",
            orderId,
            hashMapOf("paymentInfo" to true))
    }

    /**
     * Reports both orderHistoryId and preOrderHistoryId from the response. Either may be null, and
     * both are null on failure.
     */
    override fun createOrder(
        shopId: String,
        products: List<ProductBean>,
        addressId: String,
        body: HashMap<String, Any?>
    ) {
        var map = hashMapOf<String, Any?>(
            "shopId" to shopId,
            "products" to products,
            "addressId" to addressId
        )
        // putAll runs after the three base keys are set, so body entries win on a clash: a body
        // holding "addressId" to "B" replaces the addressId argument "A". Null values in body are
        // copied too.
        map.putAll(body)
        mModel.createOrder(object : RxObservable<ResponseCreateOrder>(){
            override fun onSuccess(t: ResponseCreateOrder?) {
                mView.callbackCreateOrder(200, t?.orderHistoryId, t?.preOrderHistoryId,null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackCreateOrder(999,null,null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", map)
    }

    /**
     * The lock status string is passed through unchanged, with no mapping or validation here.
     */
    override fun changeLockOrder(orderId: String, status: String) {
        mModel.changeLockOrder(object : RxObservable<Any>(){
            override fun onSuccess(t: Any?) {
                mView.callbackLockChange(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackLockChange(999,  error?.getErrorMessage(mContext)  ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", orderId, status)
    }

    /**
     * remainingDays and remainingHours stay in the map even when null, so the key is present with
     * a null value. Whether the model drops or sends such entries is up to its serialization.
     */
    override fun updateStatusOrder(orderId: String, status: String, remainingDays: Int?, remainingHours: Int?) {
        val map = hashMapOf<String, Any?>(
            "status" to status,
            "remainingDays" to remainingDays,
            "remainingHours" to remainingHours)

        mModel.updateStatusOrder(object : RxObservable<ResponseUpdateOrderModel>(){
            override fun onSuccess(t: ResponseUpdateOrderModel?) {
                mView.callbackUpdateStatusOrder(200, t?.orderHistoryId, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateStatusOrder(999, null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", orderId, map)
    }

    /**
     * Sends the edited handlers, transfer, remark, SKU lines and allowImport for an existing
     * order. On success the view gets the resulting orderHistoryId.
     */
    override fun updateOrder(
        orderId: String,
        buyerHandlerType: String?,
        buyerHandlerId: String?,
        sellerHandlerId: String?,
        sellerHandlerType: String?,
        transferId: String?,
        remark: String?,
        skus: List<ProductBean>?,
        allowImport: String?
    ) {
        // Each ProductBean becomes a ProductOrderModel carrying its skuId, its quantity converted
        // to a string (3 becomes "3") and its price. When skus is null, both this list and the
        // next one are null, and "skus" is sent as null.
        val listToSave = skus?.map { ProductOrderModel(it.skuId, it.quantity.toString(), it.price) }
        // Same lines with the price set to null. The map below picks this list whenever
        // sellerHandlerId differs from AccountUtil.getAccountId(), including when sellerHandlerId
        // is null.
        val listToSaveSeller = skus?.map { ProductOrderModel(it.skuId, it.quantity.toString(), null) }

        // Prices are sent only when the current account is the seller
        val map = hashMapOf<String, Any?>(
            "buyerHandlerType" to if(buyerHandlerType == null) "user" else "shop",
            "buyerHandlerId" to buyerHandlerId,
            "sellerHandlerId" to sellerHandlerId,
            "sellerHandlerType" to if(sellerHandlerType != null) "shop" else "user",
            "transferId" to transferId,
            "remark" to remark,
            "skus" to if(sellerHandlerId == AccountUtil.getAccountId()) listToSave else listToSaveSeller,
            "allowImport" to allowImport)
        // In the map above, the handler type arguments only decide presence. A null
        // buyerHandlerType becomes "user" and any non-null value becomes "shop". A non-null
        // sellerHandlerType becomes "shop" and null becomes "user". So passing "user" for either
        // still sends "shop".
        mModel.updateOrder(object : RxObservable<ResponseUpdateOrderModel>(){
            override fun onSuccess(t: ResponseUpdateOrderModel?) {
                mView.callbackUpdateOrder(200, t?.orderHistoryId, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateOrder(999, null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }

        }, AccountUtil.getToken() ?: "", orderId, map)
    }

    /**
     * Builds a push payload with four keys. "data" holds the message fields from getMessageData,
     * and "notification" holds the title, a badge of "0" and the message content as body (an empty
     * string when content is null). "toId" and "toType" address the receiver. The title is a fixed
     * Spanish prefix plus senderName.
     */
    override fun sendNotification(
        message: MessageEntity,
        reciverId: String,
        typeReciver: String,
        isGrouped: Boolean,
        senderAvatar: String,
        senderName: String,
        isShop: Boolean
    ) {
        val map = HashMap<String, Any>()
        map["data"] = getMessageData(message, reciverId, isGrouped, senderAvatar, senderName, isShop)
        var title = "Mensaje de $senderName"
        map["notification"] = getNotificationObject(title, "0", message.content ?: "")
        
        map["toId"] = reciverId
        map["toType"] = typeReciver
  
        mModel.mSendMessage(object : RxObservable<Any>(){
            // The success parameter is declared non-null Any, unlike the other callbacks here,
            // which take nullable results.
            override fun onSuccess(o: Any) {
                mView.callbackNotification(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackNotification(999,  error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", map)
    }

    /**
     * The ProductBean list is sent as it is, under "skus". Unlike updateOrder, the items are not
     * mapped to ProductOrderModel.
     */
    override fun checkOrder(orderId: String, skus: List<ProductBean>) {
        val map = hashMapOf<String, Any>("skus" to skus)
        mModel.mCheckOrder(object : RxObservable<Any>(){
            override fun onSuccess(t: Any?) {
                mView.callbackCheckOrder(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackCheckOrder(999,  error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", orderId, map)
    }

    /**
     * Requests only the listed setting properties for the shop. The whole SettingModel goes to
     * callbackShopSetting, with an empty string as message on success.
     */
    override fun shopSetting(shopId: String, properties: List<String>) {
        mModel.mShopSettings(object : RxObservable<SettingModel>(){
            override fun onSuccess(t: SettingModel?) {
                mView.callbackShopSetting(200, t, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackShopSetting(999, null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", shopId, properties)
    }

    /**
     * Same request as shopSetting, but the view receives only paymentSetting. This is null when
     * the response itself is null, and it goes to the separate callbackShopSetting2.
     */
    override fun shopSetting2(shopId: String, properties: List<String>) {
        mModel.mShopSettings(object : RxObservable<SettingModel>(){
            override fun onSuccess(t: SettingModel?) {
                val payment = t?.paymentSetting
                mView.callbackShopSetting2(200, payment, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackShopSetting2(999, null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", shopId, properties)
    }
    /**
     * Same request and the same callbackShopSetting as shopSetting, so the view cannot tell which
     * of the two produced a given result.
     */
    override fun shopSettingCustom(shopId: String, properties: List<String>) {
        mModel.mShopSettings(object : RxObservable<SettingModel>(){
            override fun onSuccess(t: SettingModel?) {
                mView.callbackShopSetting(200, t, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackShopSetting(999, null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", shopId, properties)
    }

    /**
     * On success the message passed to the view is null, not an empty string as in several other
     * callbacks.
     */
    override fun addToCart(shopId: String, products: List<ProductBean>) {
        val map = hashMapOf<String, Any>("shopId" to shopId, "products" to products)
        mModel.addToCart(object : RxObservable<Any>(){
            override fun onSuccess(t: Any?) {
                mView.callbackAddCart(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackAddCart(999,  error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", map)
    }

    /**
     * The view always receives a non-null list: the addresses when there are any, and emptyList()
     * when the response or its list is null or empty. Failure also sends emptyList() with code
     * 999.
     */
    override fun getAddress() {
        mModel.getMyAddress(object : RxObservable<ResponseAddressModel>(){
            override fun onSuccess(t: ResponseAddressModel?) {
                val addresses = t?.addresses
                if (!addresses.isNullOrEmpty())
                    mView.callbackGetAddress(200, addresses, null)
                else  mView.callbackGetAddress(200, emptyList(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetAddress(999, emptyList(), error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "")
    }

    /**
     * The "method" key carries the isBizum Boolean itself, which may be null, and not a method
     * name. couponIds may also be null and is sent as such.
     */
    override fun getPaymentsRedsys(orderId: String, couponIds: List<String>?, isBizum: Boolean?) {
        val map = hashMapOf<String, Any?>(
            "orderId" to orderId,
            "couponIds" to couponIds,
            "method" to isBizum)
        mModel.getPaymentsRedsys(object : RxObservable<PayModel>(){
            override fun onSuccess(pay: PayModel?) {
                mView.callbackGetPaymentsRedsys(200, pay, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetPaymentsRedsys(999, null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", map)
    }

    /**
     * Requests a price summary for an order being built or edited. The view gets the SummaryModel
     * on success, or the error text and error?.messageRes on failure.
     */
    override fun getSummary(
        shopId: String,
        products: List<ProductBean>?,
        addressId: String,
        orderHistoryId: String?,
        moreDiscPct: Double?,
        payForRetentionTax: Boolean?,
        payForTax: Boolean?,
        payForShipment: Boolean?,
        shipmentCost: Double?,
        isToCreate: Boolean
    ) {
        val map = hashMapOf<String, Any?>()
        // When isToCreate is true, shopId, products and addressId are left out entirely and only
        // orderHistoryId and the pricing fields are sent. For example, isToCreate = false with
        // orderHistoryId = null sends the full cart context plus a null orderHistoryId.
        if (!isToCreate){
            map["shopId"] = shopId
            map["products"] = products
            map["addressId"] = addressId
        }

        map["orderHistoryId"] = orderHistoryId
        map["moreDiscPct"] = moreDiscPct
        map["payForRetentionTax"] = payForRetentionTax
        map["payForTax"] = payForTax
        map["payForShipment"] = payForShipment
        map["shipmentCost"] = shipmentCost

        mModel.getSummary(object : RxObservable<SummaryModel>(){
            override fun onSuccess(summaryObj: SummaryModel?) {
                mView.callbackSummary(200, summaryObj, null, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                // No fallback string is used here, so the message can be null. The view also gets
                // messageRes, which lets it pick a resource when the text is missing.
                mView.callbackSummary(999, null, error?.getErrorMessage(mContext),error?.messageRes)
            }

        }, AccountUtil.getToken() ?: "", map)
    }

    /**
     * Recomputes the summary with payForTax set from a required Boolean while passing the other
     * two flags through. It uses the same getSummary endpoint as getSummary but sends no
     * moreDiscPct or shipmentCost keys.
     */
    override fun setPayTax(
        payTax: Boolean,
        payForShipment: Boolean?,
        payForRetentionTax: Boolean?,
        shopId: String,
        products: List<ProductBean>,
        addressId: String,
        orderHistoryId: String?,
        isToCreate: Boolean
    ) {
        val map = hashMapOf<String, Any?>()
        // Same rule as in getSummary: the cart context is sent only when isToCreate is false.
        if (!isToCreate){
            map["shopId"] = shopId
            map["products"] = products
            map["addressId"] = addressId
        }
        map["payForTax"] = payTax
        map["payForShipment"] = payForShipment
        map["payForRetentionTax"] = payForRetentionTax
        map["orderHistoryId"] = orderHistoryId
        mModel.getSummary(object : RxObservable<SummaryModel>(){
            override fun onSuccess(summaryObj: SummaryModel?) {
                mView.callbackSummary(200, summaryObj, null, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackSummary(999,  null, error?.getErrorMessage(mContext), error?.messageRes)
            }
        }, AccountUtil.getToken() ?: "", map)
    }

    /**
     * Same request shape as setPayTax, but payForShipment is the required flag here. payTax and
     * payForRetentionTax may be null and are sent as null.
     */
    override fun setCustomerPay(
        payForShipment: Boolean,
        payTax: Boolean?,
        payForRetentionTax: Boolean?,
        shopId: String,
        products: List<ProductBean>,
        addressId: String,
        orderHistoryId: String?,
        isToCreate: Boolean
    ) {
        val map = hashMapOf<String, Any?>()
        // Cart context is included only when not creating from an existing order history.
        if (!isToCreate){
            map["shopId"] = shopId
            map["products"] = products
            map["addressId"] = addressId
        }
        map["payForShipment"] = payForShipment
        map["payForTax"] = payTax
        map["payForRetentionTax"] = payForRetentionTax
        map["orderHistoryId"] = orderHistoryId

        mModel.getSummary(object : RxObservable<SummaryModel>(){
            override fun onSuccess( summaryObj: SummaryModel?) {
                mView.callbackSummary(200, summaryObj, null, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackSummary(999,  null, error?.getErrorMessage(mContext), error?.messageRes)
            }
        }, AccountUtil.getToken() ?: "", map)
    }

    /**
     * Same request shape again, this time with payForRetentionTax as the required flag. Results go
     * to the same callbackSummary as the other summary methods.
     */
    override fun setSurcharge(
        payForRetentionTax: Boolean,
        payForShipment: Boolean?,
        payTax: Boolean?,
        shopId: String,
        products: List<ProductBean>,
        addressId: String,
        orderHistoryId: String?,
        isToCreate: Boolean
    ) {
        val map = hashMapOf<String, Any?>()
        // Cart context is sent only when isToCreate is false.
        if (!isToCreate){
            map["shopId"] = shopId
            map["products"] = products
            map["addressId"] = addressId
        }
        map["payForRetentionTax"] = payForRetentionTax
        map["payForShipment"] = payForShipment
        map["payForTax"] = payTax
        map["orderHistoryId"] = orderHistoryId

        mModel.getSummary(object : RxObservable<SummaryModel>(){
            override fun onSuccess(summaryObj: SummaryModel?) {
                mView.callbackSummary(200, summaryObj, null, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackSummary(999, null, error?.getErrorMessage(mContext), error?.messageRes)
            }
        }, AccountUtil.getToken() ?: "", map)
    }

    /**
     * Every key is put in the map even when its value is null, and couponIds may be a null list.
     * On failure the message is passed without a fallback, so the view can receive 999 with a null
     * text.
     */
    override fun setSellerStartPay(
        orderHistoryId: String?,
        moreDiscPct: Double?,
        shipmentCost: Double?,
        payForRetentionTax: Boolean?,
        payForTax: Boolean?,
        payForShipment: Boolean?,
        couponIds: List<String>?,
        sellerStartedPayment: Boolean?
    ) {
        val map = hashMapOf<String, Any?>(
            "orderHistoryId" to orderHistoryId,
            "moreDiscPct" to moreDiscPct,
            "shipmentCost" to shipmentCost,
            "payForRetentionTax" to payForRetentionTax,
            "payForTax" to payForTax,
            "payForShipment" to payForShipment,
            "couponIds" to couponIds,
            "sellerStartedPayment" to sellerStartedPayment)

        mModel.setSellerStartPay(object : RxObservable<Any>(){
            override fun onSuccess(t: Any?) {
                mView.callbackSetSellerStartPay(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackSetSellerStartPay(999, error?.getErrorMessage(mContext))
            }

        }, AccountUtil.getToken() ?: "", map)
    }

    /**
     * paymentMethod and orderHistoryId are non-null here, while the discount, shipment cost, tax
     * flags and coupon list may be null. On success the view gets 200 with a null message.
     */
    override fun updateOrderToPay(
        paymentMethod: String,
        orderHistoryId: String,
        moreDiscPct: Double?,
        shipmentCost: Double?,
        payForRetentionTax: Boolean?,
        payForTax: Boolean?,
        payForShipment: Boolean?,
        couponIds: List<String>?
    ) {
        val map = hashMapOf<String, Any?>(
            "payForShipment" to payForShipment,
            "moreDiscPct" to moreDiscPct,
            "paymentMethod" to paymentMethod,
            "payForTax" to payForTax,
            "payForRetentionTax" to payForRetentionTax,
            "orderHistoryId" to orderHistoryId,
            "shipmentCost" to shipmentCost,
            "couponIds" to couponIds)

        mModel.updateOrderToPay(object : RxObservable<Any>(){
            override fun onSuccess(t: Any?) {
                mView.callbackUpdateOrderToPay(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateOrderToPay(999, error?.getErrorMessage(mContext))
            }

        }, AccountUtil.getToken() ?: "", map)
    }


    /**
     * Copies the chat message into ObjectData for the notification's data section. recorderTime,
     * isGrouped and isShop are converted with toString(), so a Boolean true arrives as "true".
     * isShop is stored under senderNShop, id under messageId and conversationId under roomId.
     */
    private fun getMessageData(
        message: MessageEntity,
        reciverId: String,
        isGrouped: Boolean,
        senderAvatar: String,
        senderName: String,
        isShop: Boolean
    ): Any {
        return ObjectData(
                recorderTime = message.recorderTime.toString(),
                reciverId = reciverId,
                type = message.type,
                filePath = message.filePath,
                isGrouped = isGrouped.toString(),
                senderAvatar = senderAvatar,
                senderId = message.senderId,
                senderNShop = isShop.toString(),
                senderName = senderName,
                content = message.content,
                messageId = message.id,
                roomId = message.conversationId
        )
    }

    /**
     * Wraps the three strings in a NotificationObject. sendNotification always passes "0" as the
     * badge.
     */
    private fun getNotificationObject(title: String, badge: String, body: String): Any {
        return NotificationObject(
            title = title,
            badge = badge,
            body = body
        )
    }

    /**
     * addressId may be null and is sent as a null entry. Unlike the other summary methods, failure
     * falls back to the generic unknown-error string, and messageRes is still passed along.
     */
    override fun getOrderSummary(shopId: String, addressId: String?, orderHistoryId: String) {
        val map =  hashMapOf<String, Any?>(
            "shopId" to shopId,
            "addressId" to addressId,
            "orderHistoryId" to orderHistoryId
        )
        mModel.getSummary(object : RxObservable<SummaryModel>(){
            override fun onSuccess(t: SummaryModel?) {
                mView.callbackSummary(200, t, null, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackSummary(999, null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow), error?.messageRes)
            }
        }, AccountUtil.getToken() ?: "", map)
    }

    /**
     * The type argument is echoed back in both the success and failure callbacks, so the view can
     * tell which of several concurrent setting requests has answered.
     */
    override fun getBasicSetting(shopId: String, properties: List<String>, type: ShopBasicSetting) {
        mModel.mShopSettings(object : RxObservable<SettingModel>(){
            override fun onSuccess(t: SettingModel?) {
                mView.callbackBasicSetting(200, t, "", type)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackBasicSetting(999, null,  error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow), type)
            }
        }, AccountUtil.getToken() ?: "", shopId, properties)
    }

    /**
     * The privacy text falls back to an empty string when the response or its privacies field is
     * null. Failure also sends an empty string alongside the error message.
     */
    override fun getShopPrivacy(shopId: String) {
        mModel.getShopPrivacy(object: RxObservable<PrivacyResponse>(){
            override fun onSuccess(t: PrivacyResponse?) {
                mView.callbackGetShopPrivacy(200, t?.privacies ?: "", null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetShopPrivacy(999, "", error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", shopId)
    }

    /**
     * Sends the shipping and return policy texts, each replaced by an empty string when absent.
     * The return field needs backticks because return is a Kotlin keyword.
     */
    override fun getShopPolicy(shopId: String) {
        mModel.getShopPolicy(object: RxObservable<PolicyResponse>(){
            override fun onSuccess(t: PolicyResponse?) {
                mView.callbackGetShopPolicy(200, t?.send ?: "", t?.`return` ?: "", null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetShopPolicy(999, "", "", error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", shopId)
    }

    /**
     * couponIds goes in a one-entry map and may be null. The view receives the secret from
     * StripeResponse, or an empty string when the secret or the response is null.
     */
    override fun paymentWithStripe(orderId: String, couponIds: List<String>?) {
        mModel.paymentStripe(object : RxObservable<StripeResponse>(){
            override fun onSuccess(t: StripeResponse?) {
                mView.callbackPaymentWithStripe(200, t?.secret ?: "", "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackPaymentWithStripe(999, "",  error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }

        }, AccountUtil.getToken() ?: "", orderId, hashMapOf("couponIds" to couponIds))
    }
}
