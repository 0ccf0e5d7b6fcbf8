/*
 * Presenter for the order-history screens: it turns view requests into calls on the model for
 * orders, shipments, carts, notification read marks, transfers, basic settings, shipping creation,
 * shipment status updates and image uploads. Each public method builds its arguments, hands the
 * model an RxObservable callback plus the stored token (an empty string when none is stored), and
 * reports back to IVHistory with code 200 on success or 999 on failure with a readable message. A
 * shipment update to "departed" also sends a chat message through sendToChat. Uploads compress
 * each image inside a coroutine before building one multipart body.
 */
package com.enterprise.bizq.mvp.order_history

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.bean.ResponseTransfer
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.model.CartResponseModel
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat_new.model.TypeShipmentMessage
import com.enterprise.bizq.mvp.order_history.COrderHistory.IPHistory
import com.enterprise.bizq.mvp.order_history.COrderHistory.IVHistory
import com.enterprise.bizq.mvp.order_history.model.ResponseOrderHistoryModel
import com.enterprise.bizq.mvp.order_history.model.ResponseShipmentHistoryModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentStatus
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.BizQSystemUtils
import com.enterprise.bizq.utils.CompressUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Binds the view and creates its own MOrderHistoryImpl, which BasePresenter receives and the
 * methods below reach as mModel; mContext is used for error texts, compression and chat sending.
 */
class POrderHistoryImpl(mContext: Context, mView: IVHistory) :
    BasePresenter<IVHistory, MOrderHistoryImpl>(mContext, mView, MOrderHistoryImpl()),
    IPHistory {

    /**
     * Changes the caller's params map: "status[]" and "payStatus[]" are taken out, so the map the
     * caller passed no longer holds them afterwards.
     */
    override fun getOrderHistory(status: List<String>?, params: HashMap<String, Any?>) {
        // Asks the server to embed order details and both handlers in each order.
        val expand = listOf("orderDetails", "buyerHandler", "sellerHandler")
        // The status filter travels only through the status argument, so any copy left in the
        // query map is dropped.
        if (params.containsKey("status[]")) {
            params.remove("status[]")
        }
        var payStatus: List<String>? = null
        if (params.containsKey("payStatus[]")) {
            // Maps the single value onto the server's pay statuses: "paid" becomes ["paid",
            // "setAsPaid"], and any other value, e.g. "unpaid", becomes ["unpaid", "partPaid"]. If
            // the key is absent, payStatus stays null.
            payStatus = if (params["payStatus[]"] == "paid") {
                listOf("paid", "setAsPaid")
            } else listOf("unpaid", "partPaid")
            params.remove("payStatus[]")
        }

        mModel.getOrderHistory(object : RxObservable<ResponseOrderHistoryModel>() {
            override fun onSuccess(obj: ResponseOrderHistoryModel?) {
                val orderHistories = obj?.orderHistories
                // A null body and an empty list both reach the view as 200 with an empty list, so
                // the view sees no difference between them.
                if (!orderHistories.isNullOrEmpty()) {
                    mView.callbackGetOrderHistory(200, orderHistories, null)
                } else {
                    mView.callbackGetOrderHistory(200, emptyList(), null)
                }
            }

            // On failure the view gets 999, an empty list and the handler's message, or the
            // generic unknown-error string when the handler is null.
            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetOrderHistory(
                    999,
                    emptyList(),
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.getToken() ?: "", status, expand, payStatus, params)
    }

    /**
     * Unlike getOrderHistory, this method passes status, params and type to the model unchanged
     * and leaves params as it is.
     */
    override fun getShipmentHistory(
        status: List<String>?,
        params: HashMap<String, Any?>,
        type: List<String>
    ) {
        mModel.getShipmentHistory(object : RxObservable<ResponseShipmentHistoryModel>() {
            override fun onSuccess(obj: ResponseShipmentHistoryModel?) {
                val shipments = obj?.shipments
                if (!shipments.isNullOrEmpty()) {
                    mView.callbackShipmentHistory(200, shipments, null)
                } else {
                    mView.callbackShipmentHistory(200, emptyList(), null)
                }
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackShipmentHistory(
                    999,
                    emptyList(),
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.getToken() ?: "", status, params, type)
    }

    /**
     * Always asks for skus and shop to be embedded in each cart, with no extra query parameters.
     */
    override fun getAllMyCarts() {
        mModel.getCarts2(object : RxObservable<CartResponseModel>() {
            override fun onSuccess(obj: CartResponseModel?) {
                val carts = obj?.carts
                if (!carts.isNullOrEmpty()) {
                    mView.callbackAllMyCarts(200, carts, null)
                } else {
                    mView.callbackAllMyCarts(200, emptyList(), null)
                }
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackAllMyCarts(
                    999,
                    emptyList(),
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.getToken() ?: "", listOf("skus", "shop"), hashMapOf())
    }

    /**
     * With no ids it returns before calling the model, so the view gets no callback at all.
     */
    override fun makeAsReadNotifications(items: List<String>, itemPosition: Int) {
        if (items.isEmpty()) {
            return
        }
        val params = HashMap<String, Any>()
        params["itemIds"] = items
        mModel.makeAsReadNotification(
            object : RxObservable<Any>() {
                override fun onSuccess(obj: Any?) {
                    // itemPosition and items are echoed back on both outcomes so the view can
                    // update the matching row.
                    mView.callbackMakeAsRead(200, null, itemPosition, items)
                }

                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackMakeAsRead(
                        999,
                        error?.getErrorMessage(mContext)
                            ?: mContext.getString(R.string.error_handler_exception_unknow),
                        itemPosition,
                        items
                    )
                }
            },
            AccountUtil.getToken() ?: "",
            params
        )
    }

    /**
     * A null body or null transfer list reaches the view as an empty list with code 200.
     */
    override fun getTransfers() {
        mModel.getTransfers(object : RxObservable<ResponseTransfer>() {
            override fun onSuccess(obj: ResponseTransfer?) {
                val data = obj?.transfers ?: emptyList()
                mView.callbackTransfers(200, data, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackTransfers(
                    999, emptyList(),
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.getToken() ?: "")
    }

    /**
     * Both token and account id fall back to an empty string when none is stored.
     */
    override fun getBasicSettings() {
        mModel.getBassicSettings(object : RxObservable<SettingModel>() {
            override fun onSuccess(data: SettingModel?) {
                // Settings are stored as JSON before the view is told. A null body is serialized
                // by Gson as the text "null" and saved.
                AccountUtil.setBasicSetting(Gson().toJson(data))
                mView.callbackBasicSettings(200, data, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackBasicSettings(
                    999,
                    null,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.getToken() ?: "", AccountUtil.getAccountId() ?: "")
    }

    override fun createShipping(body: HashMap<String, Any?>) {
        mModel.createShipping(object : RxObservable<Any>() {
            override fun onSuccess(data: Any?) {
                // The response is passed on only when it is a String; any other type, or null,
                // becomes an empty string.
                mView.callbackCreateShipping(200, (data as? String ?: ""), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackCreateShipping(
                    999, "",
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.getToken() ?: "", body)
    }

    /**
     * Sends {"status": status} for the shipment's id, or an empty id when the shipment has none.
     */
    override fun updateShipment(
        receiver: OwnerModel?,
        shipment: ShipmentModel,
        status: String
    ) {
        mModel.updateShipping(object : RxObservable<Any>() {
            override fun onSuccess(data: Any?) {
                // The chat message goes out only after the server accepts the update and only for
                // "departed", before the view is told of success.
                if (status == "departed"){
                    sendToChat(
                        receiver,
                        shipment.id ?: "",
                        shipment.shipmentRef ?: "",
                        shipment.orderNumbers ?: emptyList(),
                        shipment.quantity
                    )
                }
                mView.callbackUpdateShipment(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateShipment(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.getToken() ?: "", shipment.id ?: "", hashMapOf("status" to status))
    }

    /**
     * Does nothing when user is null. The sender fields are left blank, the receiver is filled
     * from the OwnerModel with empty-string or zero fallbacks, and the message is always sent with
     * the departed status.
     */
    private fun sendToChat(
        user: OwnerModel?,
        shipmentId: String,
        code: String,
        listOrderId: List<String>,
        quantity: Int
    ) {
        user?.let {
            val chatBean = ContactChatBean(
                senderId = "", avatarSender = "", nameSender = "", false,
                reciverId = user.id ?: "",
                avatarReciver = user.profileImage ?: "",
                nameReciver = user.name ?: "",
                isShopFriend = user.isOwnerShop,
                content = "", unRead = 0L, conversationId = ""
            )
            BizQSystemUtils.sendChatShipment(
                mContext, chatBean, shipmentId, code,
                ShipmentStatus.departed, TypeShipmentMessage.shipment, remark = "",
                listOrderId, quantity
            )
        }
    }

    /**
     * Runs on the main dispatcher in GlobalScope. For an empty list it returns before any model
     * call, so the view gets no callback.
     */
    override fun uploadImages(images: List<File>) {
        GlobalScope.launch(Dispatchers.Main) {
            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)
            if (images.isEmpty()) {
                return@launch
            }
            var count = 0
            for (i in images) {
                // Images are compressed one after another on the default dispatcher, and the loop
                // waits for each before adding its part.
                val file = withContext(Dispatchers.Default) {
                    CompressUtil.compressImage(mContext, i)
                }
                // Takes the text after the last dot of the original name; a name with no dot
                // yields the whole name. For ["a.jpg", "b.png"] the parts are named "0image.jpg"
                // and "1image.png", with media types image/jpg and image/png.
                val extensionImage = i.name.substringAfterLast(".")
                builder.addFormDataPart(
                    "files", "${count++}image.$extensionImage",
                    file.asRequestBody("image/${extensionImage}".toMediaTypeOrNull())
                )
            }
            // The flag is added after all file parts, and the body is built only once every image
            // is compressed.
            builder.addFormDataPart("isPublic", "true")
            val bodyRequest = builder.build()

            mModel.mUploadImage(
                object : RxObservable<List<String>>() {
                    override fun onSuccess(data: List<String>?) {
                        // Success passes an empty string as the message, where the other callbacks
                        // pass null.
                        mView.callbackImages(200, data ?: emptyList(), "")
                    }

                    override fun onFail(error: ApiErrorHandler?) {
                        mView.callbackImages(
                            999,
                            emptyList(),
                            error?.getErrorMessage(mContext)
                                ?: mContext.getString(R.string.error_handler_exception_unknow)
                        )
                    }
                },
                AccountUtil.getToken() ?: "",
                bodyRequest
            )
        }
    }
}
