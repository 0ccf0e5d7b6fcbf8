/*
 * Presenter for a shop's product-management screen. Each method builds a query map or request
 * body, passes it to the model with the account token (an empty string when none is stored), and
 * answers the view through one matching callback. Every callback gets code 200 on success and 999
 * on failure. A failure message comes from ApiErrorHandler, or from the generic unknown-error
 * string when that is null. Calls are independent and keep no state of their own beyond the
 * inherited model, view and context, so they may be made in any order.
 */
package com.enterprise.bizq.mvp.product_manage

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.cart.adapter.CartSkuAdapter
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.mvp.product_user.product_list.bean.ResponseProductModel
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable

/**
 * The model instance is created here and handed to BasePresenter, which holds it as mModel
 * together with the view and context used by every callback below.
 */
class PManageImpl(mContext: Context, mView: CManageProduct.IVManage) : BasePresenter<CManageProduct.IVManage, MManageImpl>(mContext, mView, MManageImpl()), CManageProduct.IPManage {
    override fun getMyProducts(
            sysCategories: MutableList<String>?,
            shopCategories: MutableList<String>?,
            attributeContentsOfShop: MutableList<String>?,
            tags: MutableList<String>?,
            queries: HashMap<String, Any>,
            skip: Int,
            limit: Int
    ) {
        // skip and limit are written into the caller's own map, replacing any values already under
        // those keys, so the caller's map still holds them after this returns.
        queries["skip"] = skip
        queries["limit"] = limit

        mModel.getMyProducts(object : RxObservable<ResponseProductModel>() {
            override fun onSuccess(responseProductModel: ResponseProductModel?) {
                // A success with a null response or null product list still reports 200, but with
                // a null list; otherwise the products are copied into a new mutable list.
                mView.callbackGetMyProduct(200, responseProductModel?.products?.toMutableList(), "")
            }
            override fun onFail(error: ApiErrorHandler?) {
                // Failures pass a null list, so the view must handle null on both the failure path
                // and the empty-response path.
                mView.callbackGetMyProduct(999, null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", sysCategories, shopCategories, attributeContentsOfShop, tags, queries, null)

    }

    /**
     * Builds the deleted-products query itself: the shop is the current account (empty id if
     * none), isDeleted is true, and skus are requested alongside each product.
     */
    override fun getMyProductsDeleted(queries: HashMap<String, Any>, skip: Int, limit: Int) {
        queries["shopId"] = AccountUtil.getAccountId() ?: ""
        queries["isDeleted"] = true
        queries["populates[]"] = "skus"
        queries["skip"] = skip
        queries["limit"] = limit
        // Uses the same model call and the same view callback as getMyProducts, so the view cannot
        // tell from the callback which listing produced the result.
        mModel.getMyProducts(object : RxObservable<ResponseProductModel>() {
            override fun onSuccess(responseProductModel: ResponseProductModel?) {
                mView.callbackGetMyProduct(200, responseProductModel?.products?.toMutableList(), "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetMyProduct(999, null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", null, null, null, null, queries, null)
    }

    override fun get1Product(productId: String) {
        mModel.get1Product(object : RxObservable<DetailMerchantBean>() {
            override fun onSuccess(detailMerchantBean: DetailMerchantBean?) {
                // A success without a body is reported as a failure with an empty message rather
                // than the unknown-error string.
                if (detailMerchantBean != null) {
                    mView.callbackGet1Product(200, detailMerchantBean, null)
                } else {
                    mView.callbackGet1Product(999, null, "")
                }
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGet1Product(999, null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", productId)
    }

    override fun getCategories() {
        // The map allows null values, so a missing account id is sent as a null shopId rather than
        // an empty string.
        val queries = hashMapOf<String, Any?>(
                "shopId" to AccountUtil.getAccountId()
                , "sort[]" to "order_desc"
        )
        mModel.getCategories(object : RxObservable<MutableList<ParentCategoryModel>>() {
            override fun onSuccess(t: MutableList<ParentCategoryModel>?) {
                mView.callbackGetCategories(200, t, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetCategories(999, null, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", queries)
    }

    override fun updateCategoryProducts(productsId: MutableList<String>, categoryIds: MutableList<String>, replace: Boolean) {
        // The request body uses the key catIds, while updateManyProducts uses categoryIds for the
        // same kind of list.
        val body = hashMapOf<String, Any?>(
                "productIds" to productsId
                , "catIds" to categoryIds
                , "replace" to replace
        )
        mModel.updateCategoryProducts(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                // The callback echoes the request arguments, so the view can update its rows
                // without fetching the list again.
                mView.callbackCategoryProducts(200, "", productsId, categoryIds, replace)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackCategoryProducts(999, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow), productsId, categoryIds, replace)
            }
        }, AccountUtil.getToken() ?: "", body)
    }

    override fun updateManyProducts(productIds: MutableList<String>, categoryIds: MutableList<String>?, replace: Boolean?, tags: MutableList<String>?, isAvailable: Boolean?, blockStranger: Boolean?, needBook: Boolean?) {
        // Every key is always present; a null argument stays in the map as a null entry rather
        // than being left out.
        val body = hashMapOf<String, Any?>(
                "productIds" to productIds
                , "categoryIds" to categoryIds
                , "replace" to replace
                , "tags" to tags
                , "isAvailable" to isAvailable
                , "blockStranger" to blockStranger
                , "needBook" to needBook
        )
        mModel.updateManyProducts(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                // All seven arguments are echoed back on both paths, so the view receives exactly
                // what was requested even when the call fails.
                mView.callbackUpdateManyProducts(200, "", productIds, categoryIds, replace, tags, isAvailable, blockStranger, needBook)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateManyProducts(999, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow), productIds, categoryIds, replace, tags, isAvailable, blockStranger, needBook)
            }
        }, AccountUtil.getToken() ?: "", body)
    }

    override fun updateTags(productIds: MutableList<String>, replace: Boolean?, tags: MutableList<String>?) {
        // Sends tags under tagIds through the same model method as updateManyProducts, which uses
        // the key tags, and reports through its own callback.
        val body = hashMapOf<String, Any?>(
                "productIds" to productIds
                , "replace" to replace
                , "tagIds" to tags
        )
        mModel.updateManyProducts(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackUpdateTags(200, "", productIds, replace, tags)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateTags(999, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow), productIds, replace, tags)
            }
        }, AccountUtil.getToken() ?: "", body)
    }

    override fun updateDiscount(productIds: MutableList<String>, skuDiscount: Int) {
        // replace is fixed to false, and only productIds and skuDiscount vary.
        val body = hashMapOf<String, Any?>(
                "productIds" to productIds
                , "replace" to false
                , "skuDiscount" to skuDiscount
        )
        mModel.updateManyProducts(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackUpdateDiscount(200, "", productIds, skuDiscount)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateDiscount(999, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow), productIds, skuDiscount)
            }
        }, AccountUtil.getToken() ?: "", body)
    }

    override fun updateSkuStatus(skuId: String, status: CartSkuAdapter.SkuStatus, position: Int) {
        // Maps the status to two flags: BOOK gives isAvailable true and needBook true, UNAVAILABLE
        // gives false and false, and AVAILABLE gives true and false.
        val bodyHashMap = HashMap<String, Boolean>()
        when(status) {
            CartSkuAdapter.SkuStatus.BOOK -> {
                bodyHashMap.put("isAvailable", true)
                bodyHashMap.put("needBook", true)
            }
            CartSkuAdapter.SkuStatus.UNAVAILABLE -> {
                bodyHashMap.put("isAvailable", false)
                bodyHashMap.put("needBook", false)
            }
            CartSkuAdapter.SkuStatus.AVAILABLE -> {
                bodyHashMap.put("isAvailable", true)
                bodyHashMap.put("needBook", false)
            }
            else -> {}
        }
        mModel.updateSkuStatus(object : RxObservable<Any>(){
            override fun onSuccess(t: Any?) {
                // Status and position are echoed back, so the view can redraw the affected row at
                // that index.
                mView.callbackUpdateSkuStatus(200, null, status, position)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateSkuStatus(999, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow), status, position)
            }
        }, AccountUtil.getToken() ?: "", skuId, bodyHashMap)
    }

    override fun getOperators(operators: MutableList<String>) {
        mModel.getOperators(object : RxObservable<MutableList<OwnerModel>>() {
            override fun onSuccess(t: MutableList<OwnerModel>?) {
                // A null result becomes an empty list, and the failure path also passes an empty
                // list, so this callback never receives a null list.
                mView.callbackGetOperators(200, t?: mutableListOf(), null)
            }
            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetOperators(999, mutableListOf(), error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", operators)

    }

    override fun deleteProducts(productIds: List<String>) {
        mModel.deleteProduct(object: RxObservable<Any>(){
            override fun onSuccess(t: Any?) {
                // Each path gives the view its own mutable copy of the ids, so the view can change
                // that list without affecting the caller's.
                mView.callbackDeleteProduct(200, "", productIds.toMutableList())
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackDeleteProduct(999, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow), productIds.toMutableList())
            }
        }, AccountUtil.getToken() ?: "", productIds)
    }

    override fun restoreProducts(productIds: List<String>) {
        // Restoring is sent as an update that sets isDeleted to false for all the given ids. This
        // is the counterpart of the isDeleted filter in getMyProductsDeleted.
        val bodyParams = hashMapOf<String, Any>("productIds" to productIds, "isDeleted" to false)
        mModel.restoreProducts(object: RxObservable<Any>(){
            override fun onSuccess(t: Any?) {
                // Unlike deleteProducts, the callback does not echo the ids, so the view has to
                // know which rows it asked to restore.
                mView.callbackRestoreProducts(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackRestoreProducts(999, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", bodyParams)
    }


}
