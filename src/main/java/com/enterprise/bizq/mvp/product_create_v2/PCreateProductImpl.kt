/*
 * Presenter for a product create/edit screen that turns form input into requests on
 * MCreateProductImpl and reports each outcome to the view through a matching callback. Every
 * method passes the model an RxObservable, the account token (an empty string when there is none)
 * and its request data. The callback gets status 200 on success or 999 on failure. A failure
 * message comes from ApiErrorHandler, or from a fallback string resource when the handler is null.
 * uploadImages alone runs in a coroutine, compressing files off the main thread before it builds a
 * multipart body.
 */
package com.enterprise.bizq.mvp.product_create_v2

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.ResponseTaxModel
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupModel
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeModel
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeResponse
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.category_new.model.BQTagModel
import com.enterprise.bizq.mvp.category_new.model.ChildrenCategoryModel
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_create.model.Prices
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.CompressUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * The view, context and a fresh MCreateProductImpl are handed to BasePresenter, which exposes them
 * to the methods below as mView, mContext and mModel.
 */
class PCreateProductImpl(mContext: Context, mView: CCreateProduct.IVCreateProduct)  : BasePresenter<CCreateProduct.IVCreateProduct, MCreateProductImpl>(
    mContext, mView, MCreateProductImpl()
), CCreateProduct.IPCreateProduct{
    override fun createProduct(
        pictures: List<String>,
        serialNumber: String,
        priceInfo: Prices,
        description: String,
        tagDetails: List<BQTagModel>?,
        categories: List<ChildrenCategoryModel>?,
        characteristicGroup: List<BQAttributeModel>?,
        name: String,
        variantGroup: List<VariantGroupModel>?,
        tax: Int,
        shopId: String,
        skus: List<MySku>
    ) {
        // tagDetails is sent whole and also reduced to tagIds. tagIds is null when tagDetails is
        // null or empty, and otherwise drops null ids, so tags with ids "a" and null give ["a"].
        // categoryIds likewise drops null catIds, and stays null when categories is null.
        val body = hashMapOf(
            "pictures" to pictures,
            "serialNumber" to serialNumber,
            "priceInfo" to priceInfo,
            "description" to description,
            "tagDetails" to tagDetails,
            "categoryIds" to categories?.mapNotNull { it.catId },
            "characteristicGroup" to characteristicGroup,
            "tagIds" to if (tagDetails.isNullOrEmpty()) null else tagDetails.mapNotNull { it.id },
            "name" to name,
            "variantGroup" to variantGroup,
            "tax" to tax,
            "shopId" to shopId,
            "skus" to skus
        )
        mModel.createProduct(object : RxObservable<Any>(){
            // A success sends 200 with a null message and ignores the response payload.
            override fun onSuccess(t: Any?) {
                (mView as CCreateProduct.IVCreateProduct).callbackCreateProduct(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                (mView as CCreateProduct.IVCreateProduct).callbackCreateProduct(999, error?.getErrorMessage(this@PCreateProductImpl.mContext) ?: this@PCreateProductImpl.mContext.getString(
                    R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", body)
    }

    /**
     * Sends the same body as createProduct with "id" added, and the id also goes to the model as
     * its own argument.
     */
    override fun updateProduct(
        id: String,
        pictures: List<String>,
        serialNumber: String,
        priceInfo: Prices,
        description: String,
        tagDetails: List<BQTagModel>?,
        categories: List<ChildrenCategoryModel>?,
        characteristicGroup: List<BQAttributeModel>?,
        name: String,
        variantGroup: List<VariantGroupModel>?,
        tax: Int,
        shopId: String,
        skus: List<MySku>
    ) {
        val body = hashMapOf(
            "id" to id,
            "pictures" to pictures,
            "serialNumber" to serialNumber,
            "priceInfo" to priceInfo,
            "description" to description,
            "tagDetails" to tagDetails,
            "categoryIds" to categories?.mapNotNull { it.catId },
            "characteristicGroup" to characteristicGroup,
            "tagIds" to if (tagDetails.isNullOrEmpty()) null else tagDetails.mapNotNull { it.id },
            "name" to name,
            "variantGroup" to variantGroup,
            "tax" to tax,
            "shopId" to shopId,
            "skus" to skus
        )
        mModel.updateProduct(object : RxObservable<Any>(){
            // Unlike createProduct, success reports an empty-string message rather than null.
            override fun onSuccess(t: Any?) {
                (mView as CCreateProduct.IVCreateProduct).callbackUpdateProduct(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                (mView as CCreateProduct.IVCreateProduct).callbackUpdateProduct(999, error?.getErrorMessage(this@PCreateProductImpl.mContext) ?: this@PCreateProductImpl.mContext.getString(
                    R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", id, body)
    }

    override fun uploadImages(images: List<File>) {
        // Launched on Main so the model call and view callbacks start from the UI thread;
        // GlobalScope ties the work to no lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            val builder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)

            // With no images the coroutine ends before any request, so the view receives no
            // callback at all.
            if (images.isEmpty()) return@launch
            // Each file is compressed and appended in list order, one after another, because
            // withContext suspends until that file's compression finishes.
            images.forEachIndexed { index, file ->
                val compressedFile = withContext(Dispatchers.Default) {
                    // Compression runs on the Default dispatcher so image work does not block the
                    // main thread.
                    CompressUtil.compressImage(mContext, file)
                }
                // The extension comes from the original file name, not the compressed file;
                // "a.jpg" gives "jpg", and a name with no dot yields the whole name.
                val extension = file.name.substringAfterLast(".")
                // toMediaTypeOrNull returns null instead of throwing when "image/<extension>"
                // cannot be parsed.
                val requestFile = compressedFile.asRequestBody("image/${extension}".toMediaTypeOrNull())

                // Every part shares the field name "files". The part filename is the index
                // followed by "image.", so the first "a.png" is sent as "0image.png".
                builder.addFormDataPart(
                    name = "files",
                    filename = "${index}image.${extension}",
                    body = requestFile
                )
            }
            // The isPublic field is added after all file parts, with the value "true".
            builder.addFormDataPart("isPublic", "true")
            val body = builder.build()
            mModel.mUploadImage(object : RxObservable<List<String>>(){
                override fun onSuccess(t: List<String>?) {
                    (mView as CCreateProduct.IVCreateProduct).callbackImage(200, t, "")
                }

                override fun onFail(error: ApiErrorHandler?) {
                    (mView as CCreateProduct.IVCreateProduct).callbackImage(999, null, error?.getErrorMessage(this@PCreateProductImpl.mContext) ?: this@PCreateProductImpl.mContext.getString(
                        R.string.error_handler_exception_unknow))
                }
            }, AccountUtil.getToken() ?: "", body)
        }
    }

    override fun getTax(countries: List<String>) {
        mModel.getTaxList(object : RxObservable<ResponseTaxModel>(){
            override fun onSuccess(t: ResponseTaxModel?) {
                // A null response becomes an empty list, so the view never gets a null tax list on
                // success.
                val mTaxes = t?.taxes ?: emptyList()
                (mView as CCreateProduct.IVCreateProduct).callbackGetTaxes(200, taxes = mTaxes, null)
            }

            // On failure the view still gets an empty list, plus the error message.
            override fun onFail(error: ApiErrorHandler?) {
                (mView as CCreateProduct.IVCreateProduct).callbackGetTaxes(999, taxes = emptyList(), error?.getErrorMessage(this@PCreateProductImpl.mContext) ?: this@PCreateProductImpl.mContext.getString(
                    R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", countries)
    }

    override fun getShopSettings(shopId: String) {
        mModel.getBassicSettings(object : RxObservable<SettingModel>(){
            // The settings object is passed as received and may be null even though the status is
            // 200.
            override fun onSuccess(t: SettingModel?) {
                (mView as CCreateProduct.IVCreateProduct).callbackShopSetting(200, t, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                (mView as CCreateProduct.IVCreateProduct).callbackShopSetting(999, null, error?.getErrorMessage(this@PCreateProductImpl.mContext) ?: this@PCreateProductImpl.mContext.getString(
                    R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", shopId)
    }

    override fun getCommonAttributes() {
        // Requests "sell" attributes filtered by isCommon = true with no category ids.
        mModel.getAttributes(object : RxObservable<BQAttributeResponse>(){
            // A missing response or attribute list is reported as an empty list.
            override fun onSuccess(t: BQAttributeResponse?) {
                (mView as CCreateProduct.IVCreateProduct).callbackGetCommonAttribute(200, t?.attributes ?: emptyList(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                (mView as CCreateProduct.IVCreateProduct).callbackGetCommonAttribute(999, emptyList(),error?.getErrorMessage(this@PCreateProductImpl.mContext) ?: this@PCreateProductImpl.mContext.getString(
                    R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", "sell", hashMapOf("isCommon" to true), emptyList())
    }

    /**
     * Both outcomes echo catIds back to the view so it can tell which category selection a result
     * belongs to.
     */
    override fun getAttributesQuery(type: String, catIds: List<String>) {
        mModel.getAttributes(object : RxObservable<BQAttributeResponse>(){
            override fun onSuccess(t: BQAttributeResponse?) {
                (mView as CCreateProduct.IVCreateProduct).callbackGetAttributeQuery(200, t?.attributes ?: emptyList(), null, catIds)
            }

            override fun onFail(error: ApiErrorHandler?) {
                (mView as CCreateProduct.IVCreateProduct).callbackGetAttributeQuery(999, emptyList(), error?.getErrorMessage(this@PCreateProductImpl.mContext) ?: this@PCreateProductImpl.mContext.getString(
                    R.string.error_handler_exception_unknow), catIds)
            }
        }, AccountUtil.getToken() ?: "", type, hashMapOf(), catIds)
    }

    override fun getProductDetail(productId: String) {
        mModel.get1Product(object : RxObservable<DetailMerchantBean>(){
            // A successful call with a null body is treated as a failure: status 999 with an empty
            // message, which tells it apart from onFail, where a message is always present.
            override fun onSuccess(item: DetailMerchantBean?) {
                if(item != null){
                    (mView as CCreateProduct.IVCreateProduct).callbackGetProductDetail(200, item, null)
                    // The return stops the 999 callback below from firing after a successful one.
                    return
                }
                (mView as CCreateProduct.IVCreateProduct).callbackGetProductDetail(999, null, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                (mView as CCreateProduct.IVCreateProduct).callbackGetProductDetail(999, null, error?.getErrorMessage(this@PCreateProductImpl.mContext) ?: this@PCreateProductImpl.mContext.getString(
                    R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", productId)
    }


}
