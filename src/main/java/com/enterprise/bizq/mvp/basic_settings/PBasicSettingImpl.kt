/*
 * Acts as the presenter for the basic settings screen. Each interface method starts one model
 * request, passes it the token and, where needed, the account id from AccountUtil (an empty string
 * when either is missing), and handles the reply in an RxObservable. Replies reach the view as
 * code 200 on success or 999 on failure, and failures carry a localized message. getBasicSettings
 * also caches the result, and updateImage compresses and assembles a multipart form in a coroutine
 * before its upload call. Transfer edits and deletes pass the caller's list position through to
 * the view callback.
 */
package com.enterprise.bizq.mvp.basic_settings

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.ResponseTaxModel
import com.enterprise.bizq.bean.ResponseTransfer
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.basic_settings.CBasicSetting.IPBasicSetting
import com.enterprise.bizq.mvp.basic_settings.CBasicSetting.IVBasicSetting
import com.enterprise.bizq.mvp.basic_settings.model.ResponseStripeModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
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
 * Passes a newly created MBasicSettingImpl to BasePresenter, so mModel, mView and mContext used
 * below all come from the base class.
 */
class PBasicSettingImpl(mContext: Context, mView: IVBasicSetting) :
    BasePresenter<IVBasicSetting, MBasicSettingImpl>(mContext, mView, MBasicSettingImpl()),
    IPBasicSetting {

    override fun getBasicSettings() {
        mModel.getBassicSettings(object : RxObservable<SettingModel>(){
            override fun onSuccess(t: SettingModel?) {
                // The settings are cached as JSON before the view is notified, so readers of
                // AccountUtil see the new value by the time the view reacts. Gson turns a null
                // result into the text "null".
                AccountUtil.setBasicSetting(Gson().toJson(t))
                mView.callbackBasicSettings(200,t,null)
            }
            override fun onFail(error: ApiErrorHandler?) {
                // On failure the message comes from the error handler, or falls back to the
                // generic unknown-error string when the handler or its message is null.
                mView.callbackBasicSettings(999,
                    null,
                    error?.getErrorMessage(mContext)?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.token?: "", AccountUtil.getAccountId() ?: "")
    }

    override fun updateBasicSettings(body: HashMap<*, *>) {
        mModel.updateBassicSettings(object : RxObservable<Any>(){
            override fun onSuccess(t: Any?) {
                mView.callbackUpdateBasicSettings(200,null)
            }
            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateBasicSettings(999,
                    error?.getErrorMessage(mContext)?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.token?: "", AccountUtil.getAccountId() ?: "", body)
    }

    /**
     * isCountry is not sent to the server. It is only echoed back to the view, so the view can
     * tell whether the reply fills the country list or a sub-area list. parentId and type are
     * passed on as given, including null.
     */
    override fun getArea(parentId:String?,type:String?,isCountry:Boolean) {
        mModel.getAreas(object : RxObservable<List<AreaModel>>(){
            override fun onSuccess(t: List<AreaModel>?) {
                // A null result becomes an empty mutable list, so the view never receives null
                // here.
                mView.callbackGetArea(200, t?.toMutableList() ?: mutableListOf(),null,isCountry)
            }
            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetArea(999, mutableListOf(),
                    error?.getErrorMessage(mContext)?: mContext.getString(R.string.error_handler_exception_unknow),isCountry)
            }
        }, AccountUtil.token?: "",
            parentId,
            type)
    }

    override fun getTaxList(countryId: String) {
        mModel.getTaxes(object : RxObservable<ResponseTaxModel>(){
            override fun onSuccess(t: ResponseTaxModel?) {
                // A missing response or a missing taxes field both become an empty list.
                mView.callbackGetTaxes(200,t?.taxes?: listOf(),null)
            }
            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetTaxes(999, listOf(),
                    error?.getErrorMessage(mContext)?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.token?: "",countryId)
    }

    override fun getTransfer() {
        mModel.getTransfer(object : RxObservable<ResponseTransfer>(){
            override fun onSuccess(t: ResponseTransfer?) {
                mView.callbackTransfer(200,t?.transfers?: listOf(),null)
            }
            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackTransfer(999, listOf(),
                    error?.getErrorMessage(mContext)?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.token?: "")
    }

    /**
     * The body is rebuilt key by key from the model, and the keys must match what the server
     * expects. transferId is always sent as null. updateTransfer builds the identical map, so a
     * field change must be made in both places.
     */
    override fun createTransfer(item: TransferModel) {
        val params = hashMapOf<String, Any?>(
            "enabled" to item.enabled,
            "transferType" to item.transferType,
            "contractsType" to item.contractsType,
            "contractsInfo" to item.contractsInfo,
            "transferId" to null,
            "logo" to item.logo,
            "phone" to item.phone,
            "trackingUrl" to item.trackingUrl,
            "officeLocationUrl" to item.officeLocationUrl,
            "name" to item.name,
            "usedFor" to item.usedFor,
            "send2Office" to item.send2Office,
            "pickupAtHome" to item.pickupAtHome,
            "packageLimitation" to item.packageLimitation)
        mModel.createTransfer(object : RxObservable<Any>(){
            override fun onSuccess(t: Any?) {
                mView.callbackCreateTransfer(200,null)
            }
            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackCreateTransfer(999,
                    error?.getErrorMessage(mContext)?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.token?: "", params)
    }

    /**
     * The transfer's own id travels as a separate argument (empty string if item.id is null),
     * while the body still sends transferId as null.
     */
    override fun updateTransfer(item: TransferModel, itemPosition: Int) {
        val params = hashMapOf<String, Any?>(
            "enabled" to item.enabled,
            "transferType" to item.transferType,
            "contractsType" to item.contractsType,
            "contractsInfo" to item.contractsInfo,
            "transferId" to null,
            "logo" to item.logo,
            "phone" to item.phone,
            "trackingUrl" to item.trackingUrl,
            "officeLocationUrl" to item.officeLocationUrl,
            "name" to item.name,
            "usedFor" to item.usedFor,
            "send2Office" to item.send2Office,
            "pickupAtHome" to item.pickupAtHome,
            "packageLimitation" to item.packageLimitation)
        mModel.updateTransfer(object : RxObservable<Any>(){
            override fun onSuccess(t: Any?) {
                // itemPosition is returned unchanged on both success and failure, so the view can
                // update or roll back the matching row.
                mView.callbackUpdateTransfer(200,null, itemPosition)
            }
            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateTransfer(999,
                    error?.getErrorMessage(mContext)?: mContext.getString(R.string.error_handler_exception_unknow), itemPosition)
            }
        }, AccountUtil.token?: "",  item.id ?: "",params)
    }

    /**
     * id is used as given, and itemPosition only flows back to callbackDeleteTransfer.
     */
    override fun deleteTransfer(id: String, itemPosition: Int) {
        mModel.deleteTransfer(object : RxObservable<Any>(){
            override fun onSuccess(t: Any?) {
                mView.callbackDeleteTransfer(200,null, itemPosition)
            }
            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackDeleteTransfer(999,
                    error?.getErrorMessage(mContext)?: mContext.getString(R.string.error_handler_exception_unknow), itemPosition)
            }
        }, AccountUtil.token?: "", id)
    }

    /**
     * Runs on the main dispatcher and switches to Default only for compression, so the builder is
     * filled and the model is called from the main thread.
     */
    override fun updateImage(images: List<File>) {
        GlobalScope.launch(Dispatchers.Main) {
            val requestBody = MultipartBody.Builder()
            requestBody.setType(MultipartBody.FORM)
            // With no images the coroutine returns early, so no upload is made and the view
            // receives no callback at all.
            if (images.isEmpty()) return@launch
            images.forEachIndexed { index, file ->
                // compress off the main thread before adding the part
                val bitmap =
                    withContext(Dispatchers.Default) {
                        // Images are compressed one at a time, in list order, so part indexes
                        // follow the input order.
                        CompressUtil.compressImage(
                            mContext,
                            file
                        )
                    }
                // The extension becomes both the part's filename suffix and its media subtype. For
                // example, index 0 with "photo.jpg" gives filename "0image.jpg" and type
                // "image/jpg". A name without a dot yields the whole name as the "extension".
                val imgType = file.name.substringAfterLast(".")
                requestBody.addFormDataPart(
                    "files",
                    "${index}image.${imgType}",
                    bitmap.asRequestBody("image/${imgType}".toMediaTypeOrNull())
                )
            }
            // The isPublic flag is appended after all file parts in the same form.
            requestBody.addFormDataPart("isPublic", "true")
            mModel.mUploadImage(object : RxObservable<List<String>>(){
                override fun onSuccess(t: List<String>?) {
                    // Only the first returned URL is forwarded. An empty or null list still
                    // reports 200 with a null URL, and the success message is an empty string
                    // rather than null.
                    mView.callbackImage(200, t?.getOrNull(0),"")
                }
                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackImage(999,
                        null,
                        error?.getErrorMessage(mContext)?: mContext.getString(R.string.error_handler_exception_unknow))
                }
            }, AccountUtil.token?: "",requestBody.build())
        }
    }

    override fun enableStripe() {
        mModel.enableStrip(object : RxObservable<ResponseStripeModel>(){
            override fun onSuccess(t: ResponseStripeModel?) {
                // The comparison with false is true only when url is non-null and non-empty. A
                // null response makes the left side null, which also takes the else branch and
                // reports the Stripe-URL error string with code 999.
                if (t?.url?.isNullOrEmpty() == false){
                    mView.callbackEnableStripe(200, t?.url,null)
                }else{
                    mView.callbackEnableStripe(999,null,mContext.getString(R.string.toast_error_strip_url))
                }
            }
            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackEnableStripe(999,null,
                    error?.getErrorMessage(mContext)?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.token?: "")
    }
}
