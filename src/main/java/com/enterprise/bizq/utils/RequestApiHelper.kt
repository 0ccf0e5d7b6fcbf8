/*
 * Sends image uploads and order-summary requests to the server with the current account token. The
 * public uploadImage compresses the file off the main thread and wraps it in a multipart form. It
 * then hands the form to the private overload, whose stream is switched onto schedulers tied to
 * this model. The first returned URL, or a localized error, goes back through the Callback.
 * getOrderSummary packs its three ids into a map and posts them the same way through
 * orderSummaryRequest.
 */
package com.enterprise.bizq.utils

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.SummaryModel
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class RequestApiHelper(private val mContext: Context) : BaseModel() {

    /**
     * Upload results reach the caller only through these two methods, and onSuccess only ever
     * receives a non-empty URL.
     */
    interface Callback<T> {
        fun onSuccess(result: T)
        fun onFailed(msg: String)
    }


    // 图片上传
    fun uploadImage(image: File, callback: Callback<String>) {
        // The coroutine starts on the main dispatcher and only compression moves to
        // Dispatchers.Default, so the form is built and the stream subscribed from the main
        // thread.
        GlobalScope.launch(Dispatchers.Main) {
            val compressImage = withContext(Dispatchers.Default) {
                CompressUtil.compressImage(mContext, image)
            }
            // The extension comes from the original file name, not the compressed file. For
            // example, "photo.jpg" gives a part named "0image.jpg" with type "image/jpg", and a
            // name without a dot yields the whole name.
            val fileExt = image.name.substringAfterLast(".")
            val requestFile = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(
                "files", "0image.${fileExt}", compressImage.asRequestBody("image/$fileExt".toMediaTypeOrNull())
            ).addFormDataPart("isPublic", "true").build()

            val rxObservable = object : RxObservable<List<String>>() {
                override fun onSuccess(imgUrls: List<String>?) {
                    // A null or empty list, or an empty first entry, counts as a failure, and any
                    // URLs after the first are ignored.
                    val url = imgUrls?.getOrNull(0)
                    if (url.isNullOrEmpty()) {
                        callback.onFailed(mContext.getString(R.string.request_api_helper_error_upload_image))
                    } else {
                        callback.onSuccess(url)
                    }
                }

                override fun onFail(error: ApiErrorHandler?) {
                    // Falls back to the generic unknown-error string when no error handler is
                    // supplied.
                    val err = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                    callback.onFailed(err)
                }

            }
            // A missing token becomes an empty string, so the upload is still sent rather than
            // skipped.
            uploadImage(rxObservable, AccountUtil.getToken().orEmpty(), requestFile)
        }
    }

    private fun uploadImage(
        rxObservable: RxObservable<List<String>>, token: String, data: RequestBody
    ) {
        fileApiService().uploadFile(token, data).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }


    // 订单预览
    /**
     * @param shopId 店铺id
     * @param addressId 地址id
     * @param orderHistoryId 订单历史id
     */
    fun getOrderSummary(shopId: String, addressId: String?, orderHistoryId: String) {
        // addressId may be null and is still stored in the map as a null value.
        val map = hashMapOf<String, Any?>(
            "shopId" to shopId,
            "addressId" to addressId,
            "orderHistoryId" to orderHistoryId
        )

        orderSummaryRequest(object : RxObservable<SummaryModel>() {
            override fun onSuccess(summary: SummaryModel?) {
            }

            override fun onFail(error: ApiErrorHandler?) {

            }
        }, AccountUtil.getToken().orEmpty(), map)
    }

    private fun orderSummaryRequest(
        rxObservable: RxObservable<SummaryModel>, token: String,
        body: java.util.HashMap<String, Any?>
    ) {
        apiService().getSummary(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

}
