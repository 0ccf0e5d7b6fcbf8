/*
 * Passes attribute requests from a view to MAttributeImpl and turns each RxObservable result into
 * a matching CAttribute.IVAttribute callback. Every request reads the token, and sometimes the
 * shop id, from AccountUtil at call time, sending an empty string when either is null. Every
 * success callback carries code 200 with an empty message. Every failure callback carries 999 with
 * the handler's localized message, or the generic unknown-error string when the handler is null.
 * Results reach the view only through these callbacks; no method returns data.
 */
package com.enterprise.bizq.mvp.attribute

import android.content.Context

import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.attribute.model.AttributeBean
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.AttributeModel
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
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The model is created here and handed to BasePresenter, which exposes it as mModel alongside
 * mContext and mView.
 */
class PAttributeImpl (mContext: Context, mView: CAttribute.IVAttribute)
    : BasePresenter<CAttribute.IVAttribute, MAttributeImpl>(mContext, mView, MAttributeImpl()), CAttribute.IPAttribute {

    /**
     * The flag chooses both the model call and the view callback, so AttributeModel lists go to
     * callbackAttributeModel and AttributeBean lists to callbackAttributeBean; withContent is
     * passed through unchanged, null included.
     */
    override fun getAttributes(isAttributeModel: Boolean, withContent: Boolean?) {
        if (isAttributeModel){
            mModel.getAttributesModel(
                object : RxObservable<List<AttributeModel>>() {
                    override fun onSuccess(t: List<AttributeModel>) {
                        mView.callbackAttributeModel(200, t, "")
                    }

                    override fun onFail(error: ApiErrorHandler?) {
                        // A null handler cannot supply a message, so the string resource stands in
                        // as the message shown to the view.
                        val message = error?.getErrorMessage(mContext)
                            ?: mContext.getString(R.string.error_handler_exception_unknow)
                        mView.callbackAttributeModel(999, null, message)
                    }
                },
                AccountUtil.token ?: "",
                AccountUtil.accountId ?: "",
                withContent
            )
        } else {
            mModel.getAttributesBean(
                object : RxObservable<List<AttributeBean>>() {
                    override fun onSuccess(t: List<AttributeBean>) {
                        mView.callbackAttributeBean(200, t, "")
                    }

                    override fun onFail(error: ApiErrorHandler?) {
                        val message = error?.getErrorMessage(mContext)
                            ?: mContext.getString(R.string.error_handler_exception_unknow)
                        mView.callbackAttributeBean(999, null, message)
                    }
                },
                AccountUtil.token ?: "",
                AccountUtil.accountId ?: "",
                withContent
            )
        }
    }

    /**
     * The shop id sent with the new attribute is the account id, so each created attribute is tied
     * to the signed-in account.
     */
    override fun createAttribute(name: String) {
        val map = hashMapOf<String, Any?>(
            Pair("shopId", AccountUtil.accountId ?: ""),
            Pair("name", name),
        )
        mModel.createAttributes(
            object : RxObservable<Any>() {
                override fun onSuccess(t: Any?) {
                    mView.callbackCreateAttribute(200, "")
                }
                override fun onFail(error: ApiErrorHandler?) = mView.callbackCreateAttribute(999,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            },
            AccountUtil.token ?: "",
            map
        )
    }

    /**
     * Both keys are always put in the map, holding null when the caller leaves a name or position
     * out.
     */
    override fun updateAttribute(idAttribute: String, newName: String?, newPosition: Double?) {
        val map = hashMapOf<String, Any?>(Pair("name", newName),Pair("order", newPosition))
        mModel.updateAttributes(
            object : RxObservable<Any>() {
                override fun onSuccess(t: Any?) {
                    mView.callbackUpdateAttribute(200, "")
                }
                override fun onFail(error: ApiErrorHandler?) = mView.callbackUpdateAttribute(999,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            },
            AccountUtil.token ?: "",
            idAttribute,
            map
        )
    }

    /**
     * Only the id and token go to the model; there is no request body.
     */
    override fun deleteAttributes(idAttribute: String) {
        mModel.deleteAttributes(
            object : RxObservable<Any>() {
                override fun onSuccess(t: Any?) {
                    mView.callbackDeleteAttribute(200, "")
                }
                override fun onFail(error: ApiErrorHandler?) = mView.callbackDeleteAttribute(999,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            },
            AccountUtil.token ?: "",
            idAttribute
        )
    }

    /**
     * The attribute id is echoed into the callback so the view can match the returned content to
     * the attribute it asked about.
     */
    override fun getAttributeContent(attributeId: String) {
        mModel.getAttributeContent(
            object : RxObservable<List<AttributeBean>>(){
                override fun onSuccess(t: List<AttributeBean>) {
                    mView.callbackAttributeContent(200, t, "", attributeId)
                }
                override fun onFail(error: ApiErrorHandler?) {
                    val message = error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                    mView.callbackAttributeContent(999, null, message, attributeId)
                }
            },
            AccountUtil.token ?: "",
            attributeId
        )
    }

    /**
     * This makes the same model call as getAttributeContent but echoes a list position instead,
     * which lets a create flow know which row the content belongs to.
     */
    override fun getAttributeContentToCreate(attributeId: String, position: Int) {
        mModel.getAttributeContent(
            object : RxObservable<List<AttributeBean>>(){
                override fun onSuccess(t: List<AttributeBean>) {
                    mView.callbackGetAttributeContentToCreate(200, t, "", position)
                }
                override fun onFail(error: ApiErrorHandler?) {
                    val message = error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                    mView.callbackGetAttributeContentToCreate(999, null, message, position)
                }
            },
            AccountUtil.token ?: "",
            attributeId
        )
    }

    /**
     * The picture is passed as a string, separate from the upload done by updateImage.
     */
    override fun createAttributeContent(attributeId: String, picture: String, name: String) {
        val map =
            hashMapOf<String, Any?>(
                Pair("attributeId", attributeId),
                Pair("picture", picture),
                Pair("name", name)
            )
        mModel.createAttributeContent(
            object : RxObservable<Any>() {
                override fun onSuccess(t: Any?) {
                    mView.callbackCreateAttributeContent(200, "")
                }
                override fun onFail(error: ApiErrorHandler?) = mView.callbackCreateAttributeContent(999,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            },
            AccountUtil.token ?: "",
            map
        )
    }

    /**
     * Order, name and picture are all sent together, so the caller must supply the current values
     * of any field it is not changing.
     */
    override fun updateAttributeContent(attributeId: String, order:Double, newName: String, picture: String) {
        val map = hashMapOf<String, Any?>(Pair("order", order), Pair("name", newName), Pair("picture", picture))
        mModel.updateAttributeContent(
            object : RxObservable<Any>() {
                override fun onSuccess(t: Any?) {
                    mView.callbackUpdateAttributeContent(200, "")
                }
                override fun onFail(error: ApiErrorHandler?) = mView.callbackUpdateAttributeContent(999,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            },
            AccountUtil.token ?: "",
            attributeId,
            map
        )
    }

    /**
     * This reports through callbackUpdateAttributeContent, the same callback as the single update,
     * so the view sees one kind of result for both paths.
     */
    override fun updateListAttributeContent(attributeId: String, list: List<AttributeBean>) {
        // Nulls become defaults, so a bean with order null, name "Red" and picture null is sent as
        // (0.0, "Red", ""); this local list shadows the parameter.
        val list = list.map { AttributeListRequest(it.order ?: 0.0, it.name ?: "", it.picture ?: "") }
        mModel.updateListAttributeContent(
            object : RxObservable<Any>() {
                override fun onSuccess(t: Any?) {
                    mView.callbackUpdateAttributeContent(200, "")
                }
                override fun onFail(error: ApiErrorHandler?) = mView.callbackUpdateAttributeContent(999,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            },
            AccountUtil.token ?: "",
            attributeId,
            list
        )
    }

    /**
     * Unlike deleteAttributes, this deletes content, but it is likewise sent with only the id and
     * token.
     */
    override fun deleteAttributeContent(attributeId: String) {
        mModel.deleteAttributeContent(
            object : RxObservable<Any>() {
                override fun onSuccess(t: Any?) {
                    mView.callbackDeleteAttributeContent(200, "")
                }
                override fun onFail(error: ApiErrorHandler?) = mView.callbackDeleteAttributeContent(999,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            },
            AccountUtil.token ?: "",
            attributeId
        )
    }

    /**
     * Work starts on the main dispatcher, so the form building and the model call start there;
     * only compression moves off it.
     */
    override fun updateImage(images: List<File>, position : Int?) {
        GlobalScope.launch(Dispatchers.Main) {
            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)

            // An empty list leaves the coroutine before any upload, and no callbackImage is sent,
            // so the view gets no reply.
            images.takeIf { it.isNotEmpty() } ?: return@launch

            // Each image is compressed off the main thread before it is added to the form
            images.forEachIndexed { index: Int, file: File ->
                val compressedFile = withContext(Dispatchers.Default) {
                    // The compressed file, not the original, becomes the part body.
                    CompressUtil.compressImage(mContext, file)
                }
                // The extension comes from the original name: "cat.photo.png" gives "png" and
                // media type image/png, while a name without a dot yields the whole name.
                val extension = file.name.substringAfterLast(".")
                val requestPhotoBody: RequestBody = compressedFile.asRequestBody("image/$extension".toMediaTypeOrNull())
                // The index prefix keeps part file names distinct, so the second file "x.jpg" is
                // named "1image.jpg".
                val avatarFileName = index.toString() + "image." + extension
                // Every image is added under the same field name "files", in list order.
                builder.addFormDataPart("files", avatarFileName, requestPhotoBody)
            }
            // The flag is added after all file parts, as a plain text field.
            builder.addFormDataPart("isPublic", "true")
            val requestBody: RequestBody = builder.build()

            // The position is echoed back so the view knows which slot the returned image URLs
            // belong to, null included.
            mModel.mUploadImage(
                object : RxObservable<List<String>>() {
                    override fun onSuccess(t: List<String>) {
                        mView.callbackImage(200, t, "", position)
                    }

                    override fun onFail(error: ApiErrorHandler?) {
                        val message = error?.getErrorMessage(mContext)
                            ?: mContext.getString(R.string.error_handler_exception_unknow)
                        mView.callbackImage(999, null, message, position)
                    }
                },
                AccountUtil.token ?: "",
                requestBody
            )
        }


    }

    /**
     * One entry of the list update body, with no nullable fields, since updateListAttributeContent
     * fills in defaults first.
     */
    data class AttributeListRequest(
        val order: Double,
        val name : String,
        val picture : String
    )

}
