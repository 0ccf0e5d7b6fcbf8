/*
 * Presenter that turns view requests into model calls and reports each outcome back to the view:
 * categories, shop tags, shop categories, image uploads and a category tree stored on the server.
 * Each method builds an RxObservable whose onSuccess and onFail send the view a status of 200 or
 * 999, plus data or a message. It then passes that observer to the matching MCategoryNew call with
 * the account token. Results reach the view only through these callbacks, never as return values.
 * Apart from the context, view and model held by BasePresenter, the methods share no state.
 */
package com.enterprise.bizq.mvp.category_new

import android.content.Context

import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.category_new.model.BQSyncResponse
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ResponseParentCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ResponseShopCollection
import com.enterprise.bizq.mvp.category_new.model.ResponseShopCollectionDetail
import com.enterprise.bizq.mvp.category_new.model.ResponseShopTags
import com.enterprise.bizq.mvp.category_new.model.ShopCollectionModel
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
 * The model is created here as a fresh MCategoryNew, so each presenter owns its own model
 * instance.
 */
class PCategoryNew(
    mContext: Context,
    mView: CCategoryNew.IVCategoryNew
) : BasePresenter<CCategoryNew.IVCategoryNew, MCategoryNew>(
    mContext, mView, MCategoryNew()
), CCategoryNew.IPCategoryNew {

    /**
     * hasProduct stays nullable and is forwarded to the model as is, together with the language
     * code.
     */
    override fun getCategories(lang: String, shopId: String, hasProduct: Boolean?) {
        val response = object : RxObservable<ResponseParentCategoryModel>() {
            override fun onSuccess(t: ResponseParentCategoryModel?) {
                // A null response and an empty tree list are both reported as 999 with the
                // no-categories message, so this callback never gives the view a 200 with an empty
                // list.
                if (!t?.trees.isNullOrEmpty()) {
                    mView.callbackGetCategories(200, t?.trees ?: emptyList(), "")
                } else {
                    mView.callbackGetCategories(999, emptyList(), mContext.getString(R.string.toast_error_no_categories_availables))
                }
            }

            override fun onFail(error: ApiErrorHandler?) {
                // If the handler is null or yields no message, the generic unknown-error string is
                // used instead; every onFail below follows the same fallback.
                mView.callbackGetCategories(999, emptyList(), error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }

        // A missing token becomes an empty string rather than null; all calls in this class except
        // the upload do the same.
        mModel.getMyCategories(response, AccountUtil.getToken() ?: "", shopId, hasProduct, lang)
    }

    /**
     * Unlike getCategories, an empty or null tag list is still reported as success, with an empty
     * list.
     */
    override fun getShopTags(shopId: String) {
        val response = object : RxObservable<ResponseShopTags>() {
            override fun onSuccess(t: ResponseShopTags?) {
                mView.callbackGetTags(200, t?.tags ?: emptyList(), "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetTags(999, emptyList(), error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }

        mModel.getShopTags(response, AccountUtil.getToken() ?: "", shopId)
    }

    /**
     * The request body is a map holding only the "name" key.
     */
    override fun createTag(name: String) {
        val response = object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackCreateTag(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackCreateTag(999, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }

        mModel.createTag(response, AccountUtil.getToken() ?: "", hashMapOf(
            "name" to name
        ))
    }

    override fun deleteTag(tagId: String) {
        val response = object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackDeleteTag(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackDeleteTag(999, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }

        mModel.deleteTag(response, AccountUtil.getToken() ?: "", tagId)
    }

    /**
     * The tag id travels as a separate argument, while the body carries only the new name.
     */
    override fun updateTag(tagId: String, name: String) {
        val response = object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackUpdateTag(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateTag(999, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }

        mModel.updateTag(response, AccountUtil.getToken() ?: "", tagId, hashMapOf(
            "name" to name
        ))
    }

    /**
     * A null response is reported as 200 with an empty list, not as a failure.
     */
    override fun getShopCategories(shopId: String) {
        val response = object : RxObservable<ResponseShopCollection>() {
            override fun onSuccess(t: ResponseShopCollection?) {
                mView.callbackGetShopCategories(200, t?.response ?: emptyList(), "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetShopCategories(999, emptyList(), error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }

        mModel.getShopCategories(response, AccountUtil.getToken() ?: "", shopId)
    }

    /**
     * position is never sent to the server. It is echoed back on both success and failure so the
     * view can match the result to the row that asked; on failure the detail is null.
     */
    override fun getShopCategoryDetail(shopCategoryId: String, position: Int) {
        val response = object : RxObservable<ResponseShopCollectionDetail>() {
            override fun onSuccess(t: ResponseShopCollectionDetail?) {
                mView.callbackGetShopCategoryDetail(200, t?.response, "", position)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetShopCategoryDetail(999, null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow), position)
            }
        }

        mModel.getShopCategoryDetail(response, AccountUtil.getToken() ?: "", shopCategoryId)
    }

    override fun createShopCategory(category: ShopCollectionModel) {
        // This changes the caller's model in place. With fathers null or empty, keepInRoot becomes
        // true whatever it was, so [] with keepInRoot false sends true. With fathers ["a"], the
        // caller's value is kept.
        category.keepInRoot = if (category.fathers.isNullOrEmpty()) {
            true
        } else category.keepInRoot

        // Every field is put in the map even when it is null, so nulls go to the model as explicit
        // entries.
        val request = hashMapOf(
            "name" to category.name,
            "esName" to category.esName,
            "zhName" to category.zhName,
            "pictures" to category.pictures,
            "fathers" to category.fathers,
            "children" to category.children,
            "sysCatIds" to category.sysCatIds,
            "tagIds" to category.tagIds,
            "keepInRoot" to category.keepInRoot
        )

        val response = object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackCreateShopCategory(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackCreateShopCategory(999, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }

        mModel.createShopCategory(response, AccountUtil.getToken() ?: "", request)
    }

    /**
     * The keepInRoot rule from createShopCategory is not applied here, so the caller's keepInRoot
     * is sent unchanged even when fathers is empty.
     */
    override fun updateShopCategory(category: ShopCollectionModel) {
        val request = hashMapOf(
            "name" to category.name,
            "esName" to category.esName,
            "zhName" to category.zhName,
            "pictures" to category.pictures,
            "fathers" to category.fathers,
            "children" to category.children,
            "sysCatIds" to category.sysCatIds,
            "tagIds" to category.tagIds,
            "keepInRoot" to category.keepInRoot
        )

        val response = object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackUpdateShopCategory(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateShopCategory(999, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }

        // A category without an id is passed to the model with an empty-string id.
        mModel.updateShopCategory(response, AccountUtil.getToken() ?: "", category.id ?: "", request)
    }

    /**
     * As in getShopCategoryDetail, position is only echoed back to the view on both outcomes.
     */
    override fun deleteShopCategory(shopCategoryId: String, position: Int) {
        val response = object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackDeleteShopCategory(200, "", position)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackDeleteShopCategory(999, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow), position)
            }
        }

        mModel.deleteShopCategory(response, AccountUtil.getToken() ?: "", shopCategoryId)
    }

    override fun uploadImage(image: File) {
        // The coroutine starts on Main, and only the compression step moves to Default, so the
        // upload callback and the view calls run back on the main dispatcher.
        mContext.let { context ->
            GlobalScope.launch(Dispatchers.Main) {
                val outputImage = withContext(Dispatchers.Default) {
                    CompressUtil.compressImage(context, image)
                }

                // The extension comes from the original file name, not the compressed output.
                // "photo.jpg" gives "jpg", so the part is named "0image.jpg" with type
                // "image/jpg". A name with no dot yields the whole name as the extension, and
                // toMediaTypeOrNull returns null for a type it cannot parse.
                val typeFile = image.name.substringAfterLast(".")
                val requestBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(
                        "files", "0image.$typeFile", outputImage.asRequestBody("image/$typeFile".toMediaTypeOrNull())
                    )
                    .addFormDataPart("isPublic", "true")
                    .build()

                val request = object : RxObservable<List<String>>() {
                    override fun onSuccess(t: List<String>?) {
                        // Only the first returned URL is used; a null or empty list gives an empty
                        // string with status 200.
                        mView.callbackUploadImage(200, t?.getOrNull(0) ?: "", null)
                    }

                    override fun onFail(error: ApiErrorHandler?) {
                        mView.callbackUploadImage(999, null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
                    }
                }

                // Here the token is passed as returned by AccountUtil, without the empty-string
                // fallback used elsewhere.
                mModel.mUploadImage(request, AccountUtil.getToken(), requestBody)
            }
        }
    }

    override fun syncCategoryTree(shopId: String, value: List<ParentCategoryModel>?) {
        // The storage key is the shop id plus a fixed suffix, so shopId "42" gives
        // "42-BQCategoryTreeModel-local". getSyncCategoryTree builds the same string, and the two
        // must stay identical for a read to find what was written. The list is nested under
        // "categories", and a null list is sent as null.
        val requestSetSync = hashMapOf<String, Any>(
            "key" to "$shopId-BQCategoryTreeModel-local",
            "value" to hashMapOf(
                "categories" to value
            )
        )

        val request = object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                // Success carries no message, so the view gets null instead of the empty string
                // used by the other callbacks.
                mView.callbackSyncCategoryTree(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackSyncCategoryTree(999, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }

        mModel.setSyncCategories(request, AccountUtil.getToken() ?: "", requestSetSync)
    }

    override fun getSyncCategoryTree(shopId: String) {
        val response = object : RxObservable<BQSyncResponse>() {
            override fun onSuccess(t: BQSyncResponse?) {
                // A response with no value or categories still reports 200, with a null list, so
                // the view must handle null on success.
                mView.getSyncCategoryTree(200, t?.value?.categories, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.getSyncCategoryTree(999, null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }

        mModel.getSyncCategories(response, AccountUtil.getToken() ?: "", "$shopId-BQCategoryTreeModel-local")
    }
}
