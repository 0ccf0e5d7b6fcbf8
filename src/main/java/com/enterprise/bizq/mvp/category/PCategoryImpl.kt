/*
 * Turns screen actions into MCategoryImpl requests and maps each result to the matching IVCategory
 * callback. Every request creates an anonymous RxObservable. Its onSuccess reports code 200 with
 * an empty message. Its onFail reports 999 with the error handler's message, falling back to the
 * generic unknown-error string. The token comes from AccountUtil.token and is replaced by an empty
 * string when null. updateImage compresses the picture in a coroutine before uploading it, so its
 * callback arrives only after both steps.
 */
package com.enterprise.bizq.mvp.category

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.category.bean.categoriesOf
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.CompressUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class PCategoryImpl(
    mContext: Context,
    mView: CCategory.IVCategory
) :
    BasePresenter<CCategory.IVCategory, MCategoryImpl>(
        mContext,
        mView,
        MCategoryImpl()
    ),
    CCategory.IPCategory {

    /**
     * Asks for the shop's categories sorted by "order_desc", with no parent, limit or skip filter.
     * The shop id is AccountUtil.accountId, or an empty string when that is null.
     */
    override fun getCategories() {
        val observable =  object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                // The untyped response is converted by categoriesOf before it reaches the view.
                mView.callbackGetCategories(
                    code = 200,
                    list = categoriesOf(t),
                    msg = ""
                )
            }

            override fun onFail(error: ApiErrorHandler?) {
                val msg = error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                // On failure the view still receives a list, an empty one, because the callback's
                // list parameter is non-null.
                mView.callbackGetCategories(
                    code = 999,
                    list = emptyList(),
                    msg = msg
                )
            }
        }
        mModel.getCategories(
            rxObservable = observable,
            token = AccountUtil.token ?: "",
            shopId = AccountUtil.accountId ?: "",
            sort = "order_desc",
            parentId = null,
            limit = null,
            skip = null
        )
    }

    override fun updateImage(image: File) {
        // Launched on the main thread, so this method returns at once. Compression runs on
        // Dispatchers.Default so it does not block the main thread, and the result reaches the
        // view only through callbackImage.
        GlobalScope.launch(Dispatchers.Main) {
            // Compress image
            val file = withContext(Dispatchers.Default) {
                CompressUtil.compressImage(mContext, image)
            }
            // The media type comes from the original name's extension: "shop.png" gives
            // "image/png". A name with no dot gives "image/" plus the whole name, because
            // substringAfterLast returns the full string when the delimiter is missing.
            val mType = "image/${image.name.substringAfterLast(".")}".toMediaTypeOrNull()
            // The form sends the compressed file in a part named "files" with the file name
            // "0image.<ext>", plus an isPublic field set to "true".
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    "files",
                    "0image.${image.name.substringAfterLast(".")}",
                    file.asRequestBody(mType)
                )
                .addFormDataPart("isPublic","true")
                .build()

            val observable = object : RxObservable<List<String>>() {
                override fun onSuccess(t: List<String>?) {
                    // Only the first string of the returned list is passed on. A null or empty
                    // list gives a null sValue.
                    mView.callbackImage(
                        code = 200,
                        sValue = t?.getOrNull(0),
                        msg = ""
                    )
                }

                override fun onFail(error: ApiErrorHandler?) {
                    val msg = error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                    mView.callbackImage(
                        code = 999,
                        sValue = null,
                        msg = msg
                    )
                }
            }
            mModel.mUploadImage(
                rxObservable = observable,
                token = AccountUtil.token ?: "",
                data = body
            )
        }
    }

    override fun createCategory(
        name: String,
        picture: String?,
        order: Int?,
        parentId: String?
    ) {
        // A missing picture, order or parentId stays in the map as a key with a null value. shopId
        // is AccountUtil.accountId, which may also be null.
        val category = hashMapOf<String, Any?>(
            "shopId" to AccountUtil.accountId,
            "name" to name,
            "picture" to picture,
            "order" to order,
            "parentId" to parentId
        )

        val observable = object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackCreateCategory(
                    code = 200,
                    msg = ""
                )
            }

            override fun onFail(error: ApiErrorHandler?) {
                val msg = error?.getErrorMessage(mContext)
                    ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackCreateCategory(
                    code = 999,
                    msg = msg
                )
            }
        }
        mModel.createCategory(
            rxObservable = observable,
            token = AccountUtil.token ?: "",
            body = category
        )
    }

    override fun updateCategory(
        id: String,
        name: String?,
        picture: String?,
        order: Double?,
        parentId: String?,
        position: Int
    ) {
        // Unlike creation, the update body carries the id and no shopId, and order is a Double
        // here.
        val category = hashMapOf<String, Any?>(
            "id" to id,
            "name" to name,
            "picture" to picture,
            "order" to order,
            "parentId" to parentId
        )

        val observable = object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                // position is captured from the call and echoed back on both success and failure,
                // so the view can match the result to a row.
                mView.callbackUpdateCategory(
                    code = 200,
                    msg = "",
                    position = position
                )
            }

            override fun onFail(error: ApiErrorHandler?) {
                val msg = error?.getErrorMessage(mContext)
                    ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackUpdateCategory(
                    code = 999,
                    msg = msg,
                    position = position
                )
            }
        }

        mModel.updateCategory(
            rxObservable = observable,
            token = AccountUtil.token ?: "",
            id = id,
            body = category
        )
    }

    override fun deleteCategory(id: String, position: Int) {
        // Deletion needs only the id, and position is echoed back in both callbacks as with
        // updates.
        val observable = object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackDeleteCategory(
                    code = 200,
                    msg = "",
                    position = position
                )
            }

            override fun onFail(error: ApiErrorHandler?) {
                val msg = error?.getErrorMessage(mContext)
                    ?: mContext.getString(R.string.error_handler_exception_unknow)
                mView.callbackDeleteCategory(
                    code = 999,
                    msg = msg,
                    position = position
                )
            }
        }

        mModel.deleteCategory(
            rxObservable = observable,
            token = AccountUtil.token ?: "",
            id = id
        )
    }
}
