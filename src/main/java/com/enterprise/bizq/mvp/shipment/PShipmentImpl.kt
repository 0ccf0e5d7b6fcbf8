/*
 * Presenter that takes the view's shipment, return, transfer, address, settings, shop and
 * file-upload requests, forwards each to MShipmentImpl, and reports the outcome through the
 * matching view callback. Every request carries AccountUtil.token, or an empty string when there
 * is none, and gets its result through an RxObservable with onSuccess and onFail. Success is
 * reported with code 200 and failure with 999, plus a message from ApiErrorHandler or the generic
 * unknown-error string. The two upload methods compress images on Dispatchers.Default inside a
 * GlobalScope coroutine started on Main, then send a multipart form.
 */
package com.enterprise.bizq.mvp.shipment

import android.content.Context

import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.PackageLimitation
import com.enterprise.bizq.bean.PolicyResponse
import com.enterprise.bizq.bean.ResponseAddressModel
import com.enterprise.bizq.bean.ResponseTransfer
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.ShopBasicSetting
import com.enterprise.bizq.bean.SingleFileModel
import com.enterprise.bizq.bean.SkuReturn
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.order_history.model.ResponseOrderHistoryModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentModelResponse
import com.enterprise.bizq.mvp.order_history.model.ShipmentStatus
import com.enterprise.bizq.utils.AccountUtil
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
 * mModel is the MShipmentImpl handed to BasePresenter, and mView and mContext come from the
 * constructor; each method below is independent and keeps no state between calls.
 */
class PShipmentImpl(mContext: Context, mView: CShipment.IVShipment) :
    BasePresenter<CShipment.IVShipment, MShipmentImpl>(mContext, mView, MShipmentImpl()),
    CShipment.IPShipment {
    /**
     * Mutates the caller's params map: it removes "status[]" and "payStatus[]" before sending. The
     * statuses go through the separate status argument, and the pay status is expanded into a
     * list.
     */
    override fun getOrderHistory(status: List<String>?, params: HashMap<String, Any>) {
        // A fixed list that is passed to the model with every history request, whatever filters
        // the caller set.
        val statusOrder = listOf("orderDetails", "buyerHandler", "sellerHandler")
        var payStatus: List<String>? = null
        if (params.containsKey("status[]")) {
            params.remove("status[]")
        }
        if (params.containsKey("payStatus[]")) {
            // One filter value becomes two server values. "paid" becomes ["paid", "setAsPaid"],
            // and any other value under the key, including a null one, becomes ["unpaid",
            // "partPaid"]. When the key is absent, payStatus stays null.
            payStatus = if (params["payStatus[]"] == "paid") {
                listOf("paid", "setAsPaid")
            } else {
                listOf("unpaid", "partPaid")
            }
            // Removed after it is translated, so the raw value is sent only in its expanded form
            // as payStatus.
            params.remove("payStatus[]")
        }
        mModel.getOrderHistory(object : RxObservable<ResponseOrderHistoryModel>() {
            override fun onSuccess(t: ResponseOrderHistoryModel?) {
                val orderHistories = t?.orderHistories
                // A missing or empty history list is still a success. The view gets 200 with an
                // empty list, never an error.
                if (!orderHistories.isNullOrEmpty()) {
                    mView.callbackGetOrderHistory(200, orderHistories, null)
                } else {
                    mView.callbackGetOrderHistory(200, listOf(), null)
                }
            }

            override fun onFail(error: ApiErrorHandler?) {
                // Falls back to the unknown-error string when there is no handler or it yields no
                // message; every onFail below uses the same fallback.
                val mess = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackGetOrderHistory(999, listOf(), mess)
            }
        }, AccountUtil.token ?: "", status, statusOrder, payStatus, params)
    }

    /**
     * A null response or a null transfers list reaches the view as an empty list with code 200.
     */
    override fun getTransfers() {
        mModel.getTransfers(object : RxObservable<ResponseTransfer>() {
            override fun onSuccess(t: ResponseTransfer?) {
                mView.callbackTransfers(200, t?.transfers ?: emptyList(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                val mess = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackTransfers(999, listOf(), mess)
            }
        }, AccountUtil.token ?: "")
    }

    /**
     * Reports through callbackTransfers, the same callback getTransfers uses, so the view cannot
     * tell which request produced a given list.
     */
    override fun getTransferShop(queries: HashMap<String, Any>) {
        mModel.getTransferShop(object : RxObservable<ResponseTransfer>() {
            override fun onSuccess(t: ResponseTransfer?) {
                mView.callbackTransfers(200, t?.transfers ?: emptyList(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                val mess = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackTransfers(999, listOf(), mess)
            }
        }, AccountUtil.token ?: "", queries)
    }

    /**
     * On success, the result is saved with AccountUtil.setBasicSetting as Gson JSON before the
     * view is notified, so code that reads the stored setting inside the callback sees the new
     * value.
     */
    override fun getBasicSettings() {
        mModel.getBassicSettings(object : RxObservable<SettingModel>() {
            override fun onSuccess(t: SettingModel?) {
                AccountUtil.setBasicSetting (Gson().toJson(t))
                mView.callbackBasicSettings(200, t, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                val mess = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackBasicSettings(999, null, mess)
            }
        }, AccountUtil.token ?: "" , AccountUtil.accountId ?: "")
    }

    /**
     * Requests only the "returnSetting" property of the given shop. Like getBasicSettings, it
     * overwrites the stored basic setting, and it passes type back unchanged in both outcomes so
     * the view knows which request answered.
     */
    override fun getShopSettings(shopId: String, properties: List<String>, type: ShopBasicSetting) {
        mModel.getBasicSettingsPublic(object : RxObservable<SettingModel>() {
            override fun onSuccess(t: SettingModel?) {
                AccountUtil.setBasicSetting (Gson().toJson(t))
                mView.callbackShopSettings(200, t, null, type)
            }

            override fun onFail(error: ApiErrorHandler?) {
                val mess = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackShopSettings(999, null, mess, type)
            }
        }, AccountUtil.token ?: "" , shopId, listOf("returnSetting"))
    }

    /**
     * Lists the current account's addresses; a null response becomes an empty list with code 200.
     */
    override fun getAddress() {
        mModel.getMyAddress(object : RxObservable<ResponseAddressModel>() {
            override fun onSuccess(t: ResponseAddressModel?) {
                mView.callbackAddress(200, t?.addresses ?: emptyList(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                val mess = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackAddress(999, listOf(), mess)
            }
        }, AccountUtil.token ?: "")
    }

    /**
     * Builds the full return request, with sender address, transfer, pickup method, package info
     * and receiver, and sends it to the model's createReturn.
     */
    override fun createReturn(
        senderAddressId: String,
        transfers: TransferModel,
        transferId: String,
        returnPickupMethod: String,
        skus: List<SkuReturn>,
        shopId: String,
        receiverAddress: AddressModel,
        packageInfo: PackageLimitation,
        type: String
    ) {
        // An empty transferId or returnPickupMethod is stored as a null entry rather than "". For
        // example, transferId "" becomes "transferId" to null, and any non-empty value is kept as
        // given.
        val body = hashMapOf(
            "senderAddressId" to senderAddressId,
            "transfers" to transfers,
            "transferId" to transferId.ifEmpty { null },
            "returnPickupMethod" to returnPickupMethod.ifEmpty { null },
            "skus" to skus,
            "shopId" to shopId,
            "receiverAddress" to receiverAddress,
            "packageInfo" to packageInfo,
            "type" to type
        )

        // Success needs a non-empty String result. A null, an empty string or a non-String value
        // is reported as 999 with the unknown-error message, even though the call itself
        // succeeded.
        mModel.createReturn(object: RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                val req = t as? String
                if (!req.isNullOrEmpty()) {
                    mView.callbackCreateReturn(200, req, null)
                } else {
                    mView.callbackCreateReturn(999, "", mContext.getString(R.string.error_handler_exception_unknow))
                }
            }

            override fun onFail(error: ApiErrorHandler?) {
                val mess = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackCreateReturn(999, "", mess)
            }
        }, AccountUtil.token ?: "", body)
    }


    /**
     * Sends a smaller body to the same createReturn model call: shop, type, SKUs, receiver and the
     * customerHandle flag, with no sender address, transfer or package info.
     */
    override fun createReturnCustomerHandler(
        shopId: String,
        skus: List<SkuReturn>,
        receiverAddress: AddressModel,
        type: String,
        customerHandle: Boolean
    ) {
        // Typed as String to Any? explicitly so it matches the nullable-value body shape used by
        // createReturn.
        val customerBody = hashMapOf<String, Any?>(
            "shopId" to shopId,
            "type" to type,
            "skus" to skus,
            "receiverAddress" to receiverAddress,
            "customerHandle" to customerHandle
        )
        mModel.createReturn(object: RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                val req = t as? String
                if (!req.isNullOrEmpty()) {
                    mView.callbackCreateShipping(200, req, null)
                } else {
                    mView.callbackCreateShipping(999, "", mContext.getString(R.string.error_handler_exception_unknow))
                }
            }

            override fun onFail(error: ApiErrorHandler?) {
                val mess = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackCreateReturn(999, "", mess)
            }
        }, AccountUtil.token ?: "", customerBody)
    }

    /**
     * A response without a shipment is still reported as 200 with a null shipment, so the view
     * must handle null on success.
     */
    override fun getShipment(shipmentId: String) {
        mModel.getShipment(object : RxObservable<ShipmentModelResponse>() {
            override fun onSuccess(t: ShipmentModelResponse?) {
                mView.callbackGetShipment(200, t?.shipment, null)
            }
            override fun onFail(error: ApiErrorHandler?) {
                val mess = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackGetShipment(999, null,  mess)
            }
        }, AccountUtil.token ?: "", shipmentId)
    }

    /**
     * PDFs are sent as they are, and every other type is compressed first. With name "invoice" and
     * type "pdf", the form part is named "invoice.pdf" with media type "file/pdf". Work starts on
     * Main, and compression is moved to Default.
     */
    override fun uploadFile(file: File, name: String, type: String) {
        GlobalScope.launch(Dispatchers.Main){
            val compressedFile: File = if (type == "pdf") {
                file
            } else {
                // Compression runs on Default so the image work stays off the main thread. The
                // coroutine resumes on Main before the body is built.
                withContext(Dispatchers.Default){ CompressUtil.compressImage(mContext, file) }
            }
            val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "$name.$type",
                    compressedFile.asRequestBody("file/$type".toMediaTypeOrNull())
            ).addFormDataPart("isPublic", "true").build()
            mModel.mUploadPdf(object : RxObservable<SingleFileModel>() {
                override fun onSuccess(t: SingleFileModel?) {
                    val pdfResponse = t?.uri
                    // The upload counts as successful only if the response has a non-empty uri,
                    // and that uri is what the view receives.
                    if (!pdfResponse.isNullOrEmpty()) {
                        mView.callbackUploadFile(200, pdfResponse, "")
                    } else {
                        mView.callbackUploadFile(999, "", mContext.getString(R.string.error_handler_exception_unknow))
                    }
                }

                override fun onFail(error: ApiErrorHandler?) {
                    val mess = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                    mView.callbackUploadFile(999, "",  mess)
                }
            }, AccountUtil.token ?: "", body)
        }
    }



    /**
     * Compresses each image, adds them all to one multipart form and uploads it in a single
     * request.
     */
    override fun uploadImages(images: List<File>) {
        GlobalScope.launch(Dispatchers.Main) {
            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)
            // An empty list returns before any request is made, so the view gets no callback at
            // all for it.
            if (images.isEmpty()) {
                return@launch
            }
            // Images are compressed one at a time, in order. The second file "photo.jpg" becomes
            // the part "1image.jpg" with type "image/jpg". A name with no dot uses the whole name
            // as suffix, so "photo" gives "1image.photo".
            images.forEachIndexed { index, file ->
                val compressedFile = withContext(Dispatchers.Default){ CompressUtil.compressImage(mContext, file) }
                val suffix = file.name.substringAfterLast(".")
                // create multipart for file
                builder.addFormDataPart("files", "${index}image.$suffix",
                    compressedFile.asRequestBody("image/$suffix".toMediaTypeOrNull())
                )
            }
            // Added once, after all the file parts, so the whole batch shares a single visibility
            // flag.
            builder.addFormDataPart("isPublic", "true")
            val body = builder.build()
            mModel.mUploadImage(object : RxObservable<List<String>>() {
                override fun onSuccess(t: List<String>?) {
                    // A null list from the server is passed on as an empty list with code 200.
                    mView.callbackImages(200, t ?: emptyList(), "")
                }

                override fun onFail(error: ApiErrorHandler?) {
                    val mess = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                    mView.callbackImages(999, listOf(), mess)
                }
            }, AccountUtil.token ?: "", body)
        }
    }

    /**
     * The caller's body map goes to the model as it is. The view gets only a code and, on failure,
     * the message.
     */
    override fun updateShipmentDoc(shipmentId: String, body: HashMap<String, Any>) {
        mModel.updateShipmentDoc(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackUpdatedShipmentDoc(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                val mess = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackUpdatedShipmentDoc(999, mess)
            }
        }, AccountUtil.token ?: "", shipmentId, body)
    }

    /**
     * Success ignores the response body and reports 200 with no message.
     */
    override fun deleteShipmentHistory(shipmentId: String) {
        mModel.deleteShipmentHistory(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackDeleteShipmentHistory(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                val mess = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackDeleteShipmentHistory(999, mess)
            }
        }, AccountUtil.token ?: "", shipmentId)
    }

    /**
     * Unlike createReturn, any success counts as 200. A null or non-String result is reported as
     * "", so the view cannot rely on getting an id here.
     */
    override fun createShipping(body: HashMap<String, Any?>) {
        mModel.createShipping(object: RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                val req = t as? String
                mView.callbackCreateShipping(200, req ?: "", null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                val mess = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackCreateShipping(999, "", mess)
            }
        }, AccountUtil.token ?: "", body)
    }

    /**
     * The body holds the new status and the remark, which may be a null entry. The status is
     * passed back in both outcomes so the view knows which change finished.
     */
    override fun updateShipment(shipmentId: String, status: ShipmentStatus, remark: String?) {
        mModel.updateShipping(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackUpdateShipment(200, null, status)
            }

            override fun onFail(error: ApiErrorHandler?) {
                val mess = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackUpdateShipment(999, mess, status)
            }
        }, AccountUtil.token ?: "", shipmentId,  hashMapOf(
            "status" to status,
            "remark" to remark
        ))
    }

    /**
     * Passes the shop bean through as it is, and it may be null on a 200.
     */
    override fun getShop(shopId: String) {
        mModel.mGetShop(object : RxObservable<ShopAccountBean>() {
            override fun onSuccess(t: ShopAccountBean?) {
                mView.callbackGetShop(200, t, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                val mess = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackGetShop(999, null, mess)
            }
        }, AccountUtil.token ?: "", shopId)
    }

    /**
     * Each policy text, send and return, defaults to "" on its own, so a partial response still
     * gives the view two non-null strings.
     */
    override fun getShopPolicy(shopId: String) {
        mModel.getShopPolicy(object : RxObservable<PolicyResponse>(){
            override fun onSuccess(t: PolicyResponse?) {
                mView.callbackGetShopPolicy(200, t?.send ?: "", t?.`return` ?: "", null )
            }

            override fun onFail(error: ApiErrorHandler?) {
                val mess = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackGetShopPolicy(999, "", "", mess )
            }
        }, AccountUtil.token ?: "", shopId)
    }
}
