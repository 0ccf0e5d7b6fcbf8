/*
 * Declares the contract between the order-import screen and its presenter. Each of the presenter's
 * four requests is answered through a view callback that carries a status code, a payload that may
 * be null, and a message.
 */
package com.enterprise.bizq.mvp.order_import

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.order_import.bean.request.SkuRequest
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean

interface CImport {

    interface IVOrder : IBaseView {
        fun callbackGetMyProduct(code: Int, myProducts: List<DetailMerchantBean>?, msg: String?)
        fun callbackGetOrder(code: Int, order: OrderModel?, msg: String?)
        fun callbackWareHouse(code: Int, info: String?, msg: String?)
        fun callbackGetMyProviders(code: Int, providers: List<ProviderModel>?, msg: String?)
    }

    interface IPOrder : IBasePresenter {
        fun getMyProducts(
            sysCategories: List<String?>?,
            shopCategories: List<String?>?,
            attributeContentsOfShop: List<String?>?,
            tags: List<String?>?,
            queries: HashMap<String, Any?>
        )
        fun getOrder(orderId: String)
        /**
         * The presenter passes spuId back unchanged as the info argument of callbackWareHouse on
         * success, so the view can tell which product was stored.
         */
        fun setWarehouse(orderNumber: String, remark: String, skus: List<SkuRequest>, spuId: String)
        fun getMyProvider(queryMap: HashMap<String, String>)
    }
}
