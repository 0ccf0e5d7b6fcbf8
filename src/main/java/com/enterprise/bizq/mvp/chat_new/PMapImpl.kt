/*
 * Uploads one image file as a multipart form and reports the result to the view through
 * callbackImage. The presenter builds the request body and an RxObservable that turns the response
 * into a status code, URL and message. It then hands both to the model's mUploadImage along with
 * the account token. Success and failure each end in exactly one callbackImage call.
 */
package com.enterprise.bizq.mvp.chat_new

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class PMapImpl(
    mContext: Context,
    mView: CMap.IVMap
) :BasePresenter<CMap.IVMap, MMapImpl>(mContext,mView,MMapImpl()),CMap.IPMap{

    override fun uploadImage(file: File) {
        val formBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("files", "0image.JPEG", file.asRequestBody("image/JPEG".toMediaTypeOrNull()))
            .addFormDataPart("isPublic", "true")
            .build()
        val observable = object : RxObservable<List<String?>>() {
            override fun onSuccess(t: List<String?>?) {
                // Only the first URL of the response is used. A null list, an empty list or a null
                // or empty first entry all go to the 999 branch, e.g. [] gives getOrNull(0) =
                // null.
                val url = t?.getOrNull(0)
                if(url.isNullOrEmpty()){
                    mView.callbackImage(
                        999,
                        null,
                        mContext.getString(R.string.info_error_can_not_sent_img)
                    )
                }else{
                    mView.callbackImage(
                        200,
                        url,
                        null
                    )
                }
            }

            // Without an error handler, the generic unknown-error string is sent instead.
            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackImage(
                    999,
                    null,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }
        mModel.mUploadImage(
            observable,
            AccountUtil.getToken() ?: "",
            formBody
        )
    }

}
