/*
 * Presenter for shop settings: it sends shop, image, area, industry, holiday and report requests
 * to MShopImpl and reports each outcome to the IVShop view. Each method builds an RxObservable
 * whose onSuccess and onFail call one view callback, with status 200 for success and 999 for
 * failure. On failure the message comes from ApiErrorHandler, or from a generic string resource
 * when the handler or its message is null. Most methods read the token from AccountUtil. The two
 * upload methods run in a coroutine on the main dispatcher, compress images on
 * Dispatchers.Default, and then build a multipart body for the model.
 */
package com.enterprise.bizq.mvp.shop_settings

import android.content.Context

import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.ResponseIndustryModel
import com.enterprise.bizq.bean.ResponseShopsModel
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.shop_settings.bean.HolidaysBean
import com.enterprise.bizq.mvp.shop_settings.bean.RequestCSFormBean
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.CompressUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The model instance is created here and passed to BasePresenter, which exposes it as mModel
 * alongside mView and mContext for every method below.
 */
class PShopImpl(mContext: Context, mView: CShop.IVShop) :
    BasePresenter<CShop.IVShop, MShopImpl>(
        mContext,
        mView,
        MShopImpl()
    ),
       CShop.IPShop {


    /**
     * Only the first shop in the response reaches the view; when the list is null or empty, the
     * view gets status 200 with a null shop.
     */
    override fun getMyShop() {
        val observable = object : RxObservable<ResponseShopsModel>() {

            override fun onSuccess(t: ResponseShopsModel?) {
                mView.callbackGetMyShop(200, t?.shops?.getOrNull(0), "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetMyShop(
                    999,
                    null,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }

        // A missing token or user becomes an empty string, so the model is still called instead of
        // the request being skipped.
        val token = AccountUtil.getToken()?:""
        val userId = AccountUtil.getAccountUser()?.id?:""
        mModel.mGetMyShop(observable, token, userId)
    }

    /**
     * Unlike most methods here, this one uses the caller's token rather than reading it from
     * AccountUtil.
     */
    override fun createShop(token: String, requestBean: RequestCSFormBean) {
        val observable = object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackCreateShop(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackCreateShop(
                    999,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }
        // Industries without a catId are dropped before sending; for example, three selected
        // industries with one null catId send two ids.
        mModel.createNewShop(
            observable,
            token,
            requestBean.name,
            requestBean.companyName,
            requestBean.description,
            requestBean.subCategory,
            requestBean.cif,
            requestBean.legalPerson,
            requestBean.countryId,
            requestBean.provinceId,
            requestBean.city,
            requestBean.street,
            requestBean.zipcode,
            requestBean.areaCode,
            requestBean.phone,
            requestBean.logo,
            requestBean.industries.mapNotNull { it.catId },
            requestBean.type,
            requestBean.email, requestBean.clientEmail,
            requestBean.openTime,
            requestBean.holidays,
            requestBean.website,
            requestBean.publicStatus, requestBean.location
        )
    }

    /**
     * Compression runs on Dispatchers.Default so the main thread stays free, and the coroutine
     * resumes on Main before the body is built and the model is called.
     */
    override fun uploadImage(token: String, image: File) {

        GlobalScope.launch(Dispatchers.Main) {
            val compressFile = withContext(Dispatchers.Default) {
                CompressUtil.compressImage(mContext, image)
            }
            val fileName = image.name
            // The extension is taken from the original file name (photo.jpg gives jpg) and sets
            // both the uploaded file name and the image media type.
            val fileType = fileName.substringAfterLast(".")
            // The part name is always 0image.<ext>, whatever the original name was, and the
            // isPublic field is sent as the string true.
            val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(
                "files",
                "0image.$fileType",
                compressFile.asRequestBody("image/$fileType".toMediaTypeOrNull())
            ).addFormDataPart("isPublic", "true").build()
            mModel.mUploadImage(object : RxObservable<List<String>>() {

                override fun onSuccess(t: List<String>?) {
                    // Only the first returned URL is passed on; an empty or null result gives an
                    // empty string with status 200.
                    mView.callbackImage(200, t?.getOrNull(0)?:"",null)
                }

                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackImage(
                        999,
                        null,
                        error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                    )
                }
            }, token, body)
        }
    }

    /**
     * Images are compressed one after another inside the loop, so the body is only sent after
     * every file has been compressed.
     */
    override fun uploadMultiImage(token: String, images: List<File>) {
        GlobalScope.launch(Dispatchers.Main) {
            val bodyImage = MultipartBody.Builder()
            bodyImage.setType(MultipartBody.FORM)
            // An empty list returns before the model is called, so the view receives no callback
            // at all in that case.
            if (images.isEmpty()) {
                return@launch
            } else {
                for ((index, image) in images.withIndex()) {
                    val compressFile = withContext(Dispatchers.Default) {
                        CompressUtil.compressImage(mContext, image)
                    }
                    val fileName = image.name
                    val fileType = fileName.substringAfterLast(".")
                    bodyImage.addFormDataPart(
                        "files",
                        "${index}image.$fileType",
                        compressFile.asRequestBody("image/$fileType".toMediaTypeOrNull())
                    )

                }
                bodyImage.addFormDataPart("isPublic", "true")
            }
            mModel.mUploadImage(object : RxObservable<List<String>>() {

                override fun onSuccess(pictures: List<String>?) {
                    // A null result becomes an empty mutable list, so the view always gets a
                    // non-null list on success.
                    mView.callbackMultiImages(200, (pictures ?: emptyList()).toMutableList(),null)
                }

                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackMultiImages(
                        999,
                        null,
                        error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                    )
                }
            }, token, bodyImage.build())
        }
    }

    /**
     * The user id here comes from getAccountId, while getMyShop uses the id of getAccountUser.
     */
    override fun updateShopWithMap(params: Map<String, Any?>) {
        val observable = object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackUpdateShop(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateShop(
                    999,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }

        val token = AccountUtil.getToken() ?:""
        val userId = AccountUtil.getAccountId()?:""
        // The caller's map is copied into a new HashMap before it is handed to the model.
        mModel.updateShop(observable, token, userId, HashMap(params))
    }

    /**
     * isCountry is not sent to the model; it is only passed back in every callback so the view can
     * tell which list the answer belongs to.
     */
    override fun getArea(parentId: String?, isCountry: Boolean) {
        val observable = object : RxObservable<List<AreaModel>>() {
            override fun onSuccess(t: List<AreaModel>?) {
                // An empty or null area list is reported as status 999 with a null message, so the
                // view treats "no areas" like a failure but without an error text.
                if (t.isNullOrEmpty()) {
                    mView.callbackGetArea(
                        999,
                        emptyList(),
                        null,
                        isCountry
                    )
                } else {
                    mView.callbackGetArea(200, t, null, isCountry)
                }
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetArea(
                    999,
                    emptyList(),
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow),
                    isCountry
                )
            }
        }
        val token = AccountUtil.getToken() ?: ""
        // The model receives the parent id and an explicit null for its last argument.
        mModel.getAreas(
            observable,
            token,
            parentId,
            null
        )
    }

    /**
     * No token is passed for this request.
     */
    override fun getIndustries() {
        mModel.getIndustries(object : RxObservable<ResponseIndustryModel>() {
            override fun onSuccess(t: ResponseIndustryModel?) {
                val industries = t?.industries
                // Unlike getArea, an empty or null industry list counts as success: the view gets
                // status 200 with an empty list.
                if (industries.isNullOrEmpty()) {
                    mView.callbackGetIndustries(
                        200,
                        emptyList(),
                        null
                    )
                } else {
                    mView.callbackGetIndustries(
                        200,
                        industries,
                        null
                    )
                }
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetIndustries(
                    999,
                    emptyList(),
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        })
    }

    /**
     * The token argument is not used; the request uses the token stored in AccountUtil, read
     * further down.
     */
    override fun getShopHolidays(token: String, year: String, shopId: String) {
        val observable = object : RxObservable<List<HolidaysBean>>() {

            override fun onSuccess(t: List<HolidaysBean>?) {
                // An empty or null holiday list gives status 200 with a new empty mutable list,
                // and failure gives an empty list with the error message.
                if (t.isNullOrEmpty()) {
                    mView.callbackGetShopHolidays(200, mutableListOf(), msg = null)
                } else {
                    mView.callbackGetShopHolidays(200, t.toMutableList(), null)
                }
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetShopHolidays(
                    999,
                    emptyList(),
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }
        val token1 = AccountUtil.getToken() ?:""
        mModel.getShopHolidays(observable, token1, year, shopId)
    }

    override fun updateShopHolidays(params: HashMap<String, Any>) {
        val observable = object : RxObservable<Any>() {

            override fun onSuccess(t: Any?) {
                mView.callbackUpdateShopHolidays(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateShopHolidays(
                    999,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }
        // The params map is passed to the model as given, together with the stored token or an
        // empty string.
        mModel.updateShopHolidays(
            observable,
            AccountUtil.getToken() ?:"", params
        )
    }

    /**
     * The result is reported through callbackUpdateShop, the same callback used by
     * updateShopWithMap, so the view handles both through the same path.
     */
    override fun uploadReports(params: HashMap<String, Any>) {
        val observable = object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackUpdateShop(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateShop(
                    999,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }
        mModel.uploadReports(
            observable,
            AccountUtil.getToken() ?:"", params
        )
    }
}
