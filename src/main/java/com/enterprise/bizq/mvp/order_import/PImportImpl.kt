/*
 * Presenter for order import that sits between the view contract and MImportImpl. Each method
 * wraps the view callback in an anonymous RxObservable: onSuccess reports code 200, and onFail
 * reports 999 with the handler's message or a fallback string resource. The observer is then
 * handed to the model together with AccountUtil.token. Callbacks fire asynchronously, so the view
 * must handle them in any order relative to other requests.
 */
package com.enterprise.bizq.mvp.order_import

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.order_import.bean.request.SkuRequest
import com.enterprise.bizq.mvp.product_user.product_list.bean.ResponseProductModel
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable

class PImportImpl(mContext: Context, mView: CImport.IVOrder) : BasePresenter<CImport.IVOrder, MImportImpl>(
    mContext, mView, MImportImpl()
), CImport.IPOrder {

    override fun getMyProducts(
        sysCategories: List<String?>?,
        shopCategories: List<String?>?,
        attributeContentsOfShop: List<String?>?,
        tags: List<String?>?,
        queries: HashMap<String, Any?>
    ) {
        val rxObservable: RxObservable<ResponseProductModel> = object : RxObservable<ResponseProductModel>() {
            override fun onSuccess(t: ResponseProductModel?) {
                // A null response or a null product list reaches the view as an empty list, never
                // as null.
                mView.callbackGetMyProduct(200, t?.products ?: emptyList(), "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetMyProduct(999, emptyList(), error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }
        // The final products argument is always null here.
        mModel.getMyProducts(
            rxObservable,
            AccountUtil.token ?: "",
            sysCategories,
            shopCategories,
            attributeContentsOfShop,
            tags,
            queries,
            null
        )
    }

    override fun getOrder(orderId: String) {
        val rxObservable: RxObservable<OrderModel> = object : RxObservable<OrderModel>() {
            override fun onSuccess(t: OrderModel?) {
                mView.callbackGetOrder(200, t, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetOrder(999, null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }
        // The request body asks for the order with paymentInfo set to false.
        val queries: HashMap<String, Any> = hashMapOf("paymentInfo" to false)
        mModel.getOrder(rxObservable, AccountUtil.token ?: "", orderId, queries)
    }

    override fun setWarehouse(orderNumber: String, remark: String, skus: List<SkuRequest>, spuId: String) {
        // The body holds the order number, the remark and the SKU list as given. spuId is not sent
        // to the API; it is only used in the success callback.
        val queries: HashMap<String, Any> = hashMapOf("orderNumber" to orderNumber, "remark" to remark, "skus" to skus)
        val rxObservable: RxObservable<Any> = object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                // The response body is ignored on success, and spuId is returned as info.
                mView.callbackWareHouse(200, spuId, "Almacenado")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackWareHouse(999, null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))

            }

        }
        mModel.setWareHouse(rxObservable, AccountUtil.token ?: "", queries)
    }

    /**
     * Failure also delivers an empty list rather than null, so the view can read the list without
     * a null check.
     */
    override fun getMyProvider(queryMap: HashMap<String, String>) {
        val rxObservable: RxObservable<List<ProviderModel>> = object : RxObservable<List<ProviderModel>>() {
            override fun onSuccess(t: List<ProviderModel>?) {
                mView.callbackGetMyProviders(200, t ?: emptyList(), "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetMyProviders(999, emptyList(), error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }
        // Always requests providers with canAccessMyFriendPublication set to true.
        mModel.getMyProvider(rxObservable, AccountUtil.token ?: "", true, queryMap)
    }
}
