/*
 * Presenter for the product create and edit screen. Each public method packs its arguments into
 * request parameters and calls the matching method on the MProductCreateImpl model. It passes an
 * RxObservable callback and the token from AccountUtil, which becomes an empty string when none is
 * stored. The callback reports back to the view with code 200 on success, or 999 with a localized
 * message on failure. updateImage is the one asynchronous builder: it compresses the files off the
 * main thread into a multipart form and then uploads it, and it sends no callback at all for an
 * empty list. The only state the methods share is mContext, mView and mModel from BasePresenter.
 */
package com.enterprise.bizq.mvp.product_create

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.ResponseTaxModel
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.category.bean.categoriesOf
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.order_import.bean.request.SkuCreateImportRequest
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_create.model.Prices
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
 * The presenter creates its own MProductCreateImpl model in the constructor, so mModel is always
 * that concrete type, which updateImage's cast relies on.
 */
class PProductCreateImpl(mContext: Context, mView: CProductCreate.IVProduct) :
    BasePresenter<CProductCreate.IVProduct, MProductCreateImpl>(
        mContext,
        mView,
        MProductCreateImpl()
    ), CProductCreate.IPProduct {
    override fun createProduct2(
        shopId: String,
        name: String,
        pictures: List<String>,
        serialNumber: String,
        categoryIds: List<String>?,
        supplierId: List<String>?,
        isPublic: Boolean,
        shareList: List<String>?,
        blockList: List<String>?,
        description: String?,
        tags: List<String>?,
        details: String?,
        isAvailable: Boolean?,
        blockStranger: Boolean?,
        priceInfo: Prices?,
        skus: List<MySku>?,
        cost: Double?,
        stock: Int?,
        weight: Double?,
        originProductId: String?,
        orderHistoryId: String?,
        tax: Double?,
        variantGroup: List<VariantGroupModel>?
    ) {
        // The keys are the field names handed to the model as they are. A null argument stays in
        // the map as an entry with a null value rather than being dropped, so a call with tax =
        // null still holds "tax" to null.
        val map = hashMapOf(
            "shopId" to shopId,
            "name" to name,
            "pictures" to pictures,
            "serialNumber" to serialNumber,
            "categoryIds" to categoryIds,
            "supplierId" to supplierId,
            "isPublic" to isPublic,
            "shareList" to shareList,
            "blockList" to blockList,
            "description" to description,
            "tags" to tags,
            "details" to details,
            "isAvailable" to isAvailable,
            "blockStranger" to blockStranger,
            "priceInfo" to priceInfo,
            "skus" to skus,
            "cost" to cost,
            "stock" to stock,
            "weight" to weight,
            "originProductId" to originProductId,
            "orderHistoryId" to orderHistoryId,
            "tax" to tax,
            "variantGroup" to variantGroup
        )
        // With no stored token, an empty string is sent and the request still goes out; whether it
        // is rejected depends on the model and the server.
        this.mModel.createProduct(object :
            RxObservable<Any>() {
            override fun onSuccess(t: Any) {
                // The response body is ignored on success: the view only learns that creation
                // succeeded, through code 200 and an empty message.
                mView.callbackCreateProduct(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                // 999 marks any failure. The message comes from the error handler, or from the
                // generic unknown-error string when the handler itself is null.
                mView.callbackCreateProduct(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.getToken() ?: "", map)
    }

    /**
     * countryList is passed to the model unchanged.
     */
    override fun getTaxList(countryList: List<String>) {
        this.mModel.getTaxList(object : RxObservable<ResponseTaxModel>() {
            override fun onSuccess(t: ResponseTaxModel?) {
                // A null response or null taxes field becomes an empty list, so the view never
                // receives a null list. The error argument is null on success.
                this@PProductCreateImpl.mView.callbackGetTaxList(
                    200,
                    t?.taxes ?: emptyList(),
                    null
                )
            }

            override fun onFail(error: ApiErrorHandler?) {
                this@PProductCreateImpl.mView.callbackGetTaxList(
                    999,
                    emptyList(),
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.getToken() ?: "", countryList)
    }

    /**
     * This variant sends a different field set from updateProduct2, with cost as a String and
     * storageId and privateSetting included. It reports through the same callbackUpdateProduct.
     */
    override fun updateProduct(
        isAvailable: Boolean,
        storageId: String,
        priceInfo: Prices?,
        orderHistoryId: String?,
        categoryIds: List<String>,
        cost: String,
        privateSetting: String?,
        pictures: List<String>,
        blockStranger: Boolean?,
        id: String,
        name: String,
        description: String?,
        details: String?,
        skus: List<MySku>,
        serialNumber: String,
        supplierId: List<String>?
    ) {
        val map = hashMapOf(
            "isAvailable" to isAvailable,
            "storageId" to storageId,
            "priceInfo" to priceInfo,
            "orderHistoryId" to orderHistoryId,
            "categoryIds" to categoryIds,
            "cost" to cost,
            "privateSetting" to privateSetting,
            "pictures" to pictures,
            "blockStranger" to blockStranger,
            "id" to id,
            "name" to name,
            "description" to description,
            "details" to details,
            "skus" to skus,
            "serialNumber" to serialNumber,
            "supplierId" to supplierId
        )
        // id is sent twice: inside the map and as a separate argument to the model.
        this.mModel.updateProduct(object :
            RxObservable<Any>() {
            override fun onSuccess(t: Any) {
                mView.callbackUpdateProduct(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateProduct(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.getToken() ?: "", id, map)
    }

    /**
     * This takes the same fields as createProduct2 minus originProductId and orderHistoryId, plus
     * id. It shares the model method and view callback with updateProduct, so the view cannot tell
     * which update variant finished.
     */
    override fun updateProduct2(
        id: String,
        shopId: String,
        name: String,
        pictures: List<String>,
        serialNumber: String,
        categoryIds: List<String>?,
        supplierId: List<String>?,
        isPublic: Boolean,
        shareList: List<String>?,
        blockList: List<String>?,
        description: String?,
        tags: List<String>?,
        details: String?,
        isAvailable: Boolean?,
        blockStranger: Boolean?,
        priceInfo: Prices?,
        skus: List<MySku>?,
        cost: Double?,
        stock: Int?,
        weight: Double?,
        tax: Double?,
        variantGroup: List<VariantGroupModel>?
    ) {
        val map = hashMapOf(
            "id" to id,
            "shopId" to shopId,
            "name" to name,
            "pictures" to pictures,
            "serialNumber" to serialNumber,
            "categoryIds" to categoryIds,
            "supplierId" to supplierId,
            "isPublic" to isPublic,
            "shareList" to shareList,
            "blockList" to blockList,
            "description" to description,
            "tags" to tags,
            "details" to details,
            "isAvailable" to isAvailable,
            "blockStranger" to blockStranger,
            "priceInfo" to priceInfo,
            "skus" to skus,
            "cost" to cost,
            "stock" to stock,
            "weight" to weight,
            "tax" to tax,
            "variantGroup" to variantGroup
        )
        this.mModel.updateProduct(object :
            RxObservable<Any>() {
            override fun onSuccess(t: Any) {
                mView.callbackUpdateProduct(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateProduct(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.getToken() ?: "", id, map)
    }

    /**
     * Numeric values such as weight, cost and stock arrive as Strings here and are sent that way.
     * The skus use the import request type instead of MySku.
     */
    override fun importProduct(
        weight: String,
        priceInfo: Prices,
        shopId: String,
        originProductId: String,
        skus: List<SkuCreateImportRequest>,
        pictures: List<String>,
        orderHistoryId: String,
        cost: String,
        stock: String,
        serialNumber: String,
        name: String,
        description: String?,
        details: String?
    ) {
        val map = hashMapOf(
            "weight" to weight,
            "priceInfo" to priceInfo,
            "shopId" to shopId,
            "originProductId" to originProductId,
            "skus" to skus,
            "pictures" to pictures,
            "orderHistoryId" to orderHistoryId,
            "cost" to cost,
            "stock" to stock,
            "serialNumber" to serialNumber,
            "name" to name,
            "details" to details,
            "description" to description
        )
        this.mModel.importProduct(object :
            RxObservable<Any>() {
            override fun onSuccess(t: Any) {
                mView.callbackImportProduct(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackImportProduct(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.getToken() ?: "", map)
    }

    override fun updateImage(images: List<File>) {
        // The launch starts on the main dispatcher, so building the body and calling the model
        // happen there. Only compression is moved to Dispatchers.Default.
        GlobalScope.launch(Dispatchers.Main) {
            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)
            images.let { pictures ->
                if (pictures.isEmpty()) return@launch
                var i = 0
                pictures.forEach {
                    // Files are compressed one at a time, in list order, and the loop suspends
                    // until each one is done.
                    val file = withContext(Dispatchers.Default) {
                        CompressUtil.compressImage(
                            mContext,
                            it
                        )
                    }
                    val imageName = "image"
                    // check extension
                    val extension = it.name.substringAfterLast(".")
                    val mediaType = "image/$extension"


                    // Every file goes under the same part name, "files". The running index makes
                    // the file names distinct: the second file "b.jpg" is sent as "1image.jpg".
                    builder.addFormDataPart(
                        "files", "$i$imageName.$extension",
                        file.asRequestBody(mediaType.toMediaTypeOrNull())
                    )
                    i++
                }
            }
            // The isPublic form field is added after all the file parts, always as "true".
            builder.addFormDataPart("isPublic", true.toString())
            val requestBody = builder.build()

            (this@PProductCreateImpl.mModel as MProductCreateImpl).mUploadImage(object :
                RxObservable<List<String>>() {
                // The list from the model goes to the view unchanged and may be null.
                override fun onSuccess(t: List<String>?) {
                    mView.callbackImage(200, t, "")
                }

                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackImage(
                        999,
                        null,
                        error?.getErrorMessage(mContext)
                            ?: mContext.getString(R.string.error_handler_exception_unknow)
                    )
                }
            }, AccountUtil.getToken() ?: "", requestBody)

        }
    }

    /**
     * The model's raw response is turned into categories by categoriesOf before it reaches the
     * view. The request always asks for "order_desc" and passes null for the last three arguments.
     */
    override fun getCategories() {
        this.mModel.getCategories(object : RxObservable<Any>() {
            override fun onSuccess(t: Any) {
                // On failure the view gets null instead of an empty category list, unlike
                // getMyProvider.
                mView.callbackGetCategories(200, categoriesOf(t), "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetCategories(
                    999,
                    null,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.getToken() ?: "", AccountUtil.getAccountId() ?: "", "order_desc", null, null, null)
    }

    /**
     * The settings call needs both the token and the account id. Each falls back to an empty
     * string when it is missing.
     */
    override fun getBasicSettings() {
        this.mModel.getBassicSettings(object : RxObservable<SettingModel>() {
            override fun onSuccess(t: SettingModel?) {
                // The settings object is forwarded even when null, so the view must handle a 200
                // with no settings.
                mView.callbackBasicSettings(200, t, null)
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

    /**
     * queryMap is forwarded unchanged next to a fixed true flag.
     */
    override fun getMyProvider(queryMap: HashMap<String, String>) {
        this.mModel.getMyProvider(object : RxObservable<List<ProviderModel>>() {
            override fun onSuccess(t: List<ProviderModel>?) {
                // A null provider list becomes an empty list on success, and failure also yields
                // an empty list, so the view always receives a non-null list.
                mView.callbackGetMyProviders(200, t ?: emptyList(), "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetMyProviders(
                    999,
                    emptyList(),
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.getToken() ?: "", true, queryMap)
    }
}
