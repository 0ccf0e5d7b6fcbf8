/*
 * Acts as the presenter for user account screens, turning view requests into MUserImpl calls and
 * reporting results back through matching IVUser callbacks. Each callback gets status 200 on
 * success or 999 on failure, with the error text taken from ApiErrorHandler or, when absent, a
 * generic unknown-error string. Most methods read the stored token, and sometimes the account id,
 * from AccountUtil and pass an empty string when none is stored. updateInfo and updateImage take
 * their token as a parameter instead. updateImage also compresses the picture in a coroutine
 * before building a multipart upload.
 */
package com.enterprise.bizq.mvp.user

import android.content.Context

import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.ResponseMeModel
import com.enterprise.bizq.bean.ResponseShopsModel
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.error.ApiErrorHandler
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
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class PUserImpl(mContext: Context, mView: CUser.IVUser) : BasePresenter<CUser.IVUser, MUserImpl>(mContext, mView, MUserImpl()), CUser.IPUser {

    override fun getUserInfo() {
        mModel.mGetUser(object : RxObservable<ResponseMeModel>() {
            override fun onSuccess(t: ResponseMeModel?) {
                // The payload data is serialized back to JSON and parsed as UserAccountBean,
                // converting whatever shape Gson produced for it into the typed bean.
                val json = Gson().toJson(t?.operator?.payload?.data ?: "")
                val userInfo: UserAccountBean = Gson().fromJson(json, UserAccountBean::class.java)
                mView.callbackUserInfo(200, userInfo, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUserInfo(999, null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }

        }, AccountUtil.getToken() ?: "")
    }

    override fun getMyShops() {
        mModel.mGetMyShop(object : RxObservable<ResponseShopsModel>() {
            override fun onSuccess(t: ResponseShopsModel?) {
                // A null response or a missing shops list is still reported as success, with an
                // empty list and no message.
                mView.callbackGetMyShops(200, t?.shops ?: emptyList(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetMyShops(999, emptyList(), error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }

        }, AccountUtil.getToken() ?: "", AccountUtil.getAccountId()?: "")
    }

    override fun updateInfo(id: String, token: String, name: String, outId: String?, mood: String?, remark: String?, headImg: String?, countryId: String?, provinceId: String?) {
        // Only these six fields go into the request body, and the nullable ones are stored as null
        // entries; id and token travel to the model as separate arguments.
        val data = hashMapOf<String, Any?>(
            Pair("name", name),
            Pair("mood", mood),
            Pair("remark", remark),
            Pair("headImg", headImg),
            Pair("countryId", countryId),
            Pair("provinceId", provinceId)
        )
        mModel.mUpdate(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackUpdateInfo(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateInfo(999, error?.getErrorMessage(mContext)?: mContext.getString(R.string.error_handler_exception_unknow))
            }

        }, id, token, data)
    }

    override fun updateImage(token: String, image: File) {
        // The coroutine starts on Main, suspends while compression runs on Default, and then
        // resumes on Main to build and submit the upload.
        GlobalScope.launch(Dispatchers.Main){
            // Compress off the main thread before uploading
            val compressImage = withContext(Dispatchers.Default){
                CompressUtil.compressImage(mContext, image)
            }

            // The extension is the text after the last dot, so "photo.jpg" gives the part name
            // "0image.jpg" and the media type "image/jpg". A name without a dot yields the whole
            // name.
            val imgExt = image.name.substringAfterLast(".")
            // The form carries the compressed file in a "files" part and a plain "isPublic" field
            // set to "true".
            val requestBody: RequestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("files", "0image.$imgExt",
                    compressImage.asRequestBody("image/$imgExt".toMediaTypeOrNull())).addFormDataPart("isPublic", "true").build()

            mModel.mUpdateImage(object : RxObservable<List<String>?>() {
                override fun onSuccess(t: List<String>?) {
                    // Only the first returned string is passed on, and an empty string is used
                    // when the list is null or empty.
                    mView.callbackImage(200, t?.getOrNull(0) ?: "", "")
                }

                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackImage(999, null, error?.getErrorMessage(mContext)?: mContext.getString(R.string.error_handler_exception_unknow))
                }

            }, token, requestBody)
        }
    }

    override fun deleteUser() {
        mModel.deleteUser(object : RxObservable<Any?>() {
            override fun onSuccess(t: Any?) {
                mView.callbackDelete(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackDelete(999, error?.getErrorMessage(mContext)?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "")
    }

    override fun deleteShop(shopId: String, position: Int) {
        mModel.deleteShop(object : RxObservable<Any?>() {
            override fun onSuccess(t: Any?) {
                // The position is echoed back unchanged, so the view can match the result to the
                // item it asked to delete. The message is null on success.
                mView.callbackDeleteShop(200, null, position)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackDeleteShop(999, error?.getErrorMessage(mContext)?: mContext.getString(R.string.error_handler_exception_unknow), position)
            }
        }, AccountUtil.getToken()?: "", shopId)
    }

    override fun getArea(parentId: String?, type: String?, isCountry: Boolean) {
        mModel.getAreas(object: RxObservable<List<AreaModel>>() {
            override fun onSuccess(t: List<AreaModel>?) {
                // A null or empty area list is reported as code 999 with a null message, unlike a
                // request failure, which carries error text. isCountry is passed through unchanged
                // in every branch.
                if(t?.isNotEmpty() == true) {
                    mView.callbackGetArea(200, t, null, isCountry)
                }else {
                    mView.callbackGetArea(999, emptyList(), null, isCountry)
                }
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetArea(999, emptyList(), error?.getErrorMessage(mContext)?: mContext.getString(R.string.error_handler_exception_unknow), isCountry)
            }
        }, AccountUtil.getToken()?: "", parentId, type)
    }
}
