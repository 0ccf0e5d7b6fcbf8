/*
 * Defines the contract between a product-management view and its presenter. The presenter
 * interface lists the requests that can be started, and the view interface has one callback per
 * request, each reporting a result code and message. Several callbacks also carry the product ids,
 * flags or values that were sent with the request, so a handler receives them together with the
 * outcome. No call order is enforced by these interfaces.
 */
package com.enterprise.bizq.mvp.product_manage

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.mvp.cart.adapter.CartSkuAdapter
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean

interface CManageProduct {
    /**
     * Callbacks that report the result of each presenter request through code and msg. Most
     * payload lists and items are nullable, so handlers must cope with a missing payload.
     */
    interface IVManage : IBaseView {
        fun callbackGetCategories(code: Int, list: MutableList<ParentCategoryModel>?, msg: String?)
        /**
         * Unlike the other list callbacks, the operator list here is non-nullable, so a handler
         * can iterate it without a null check.
         */
        fun callbackGetOperators(code: Int, operators: MutableList<OwnerModel>, msg: String?)
        /**
         * Takes the same product ids, replace flag and tags that updateTags accepts, all nullable
         * here.
         */
        fun callbackUpdateTags(
            code: Int, msg: String?,
            productIds: MutableList<String>?,
            replace: Boolean?, tags: MutableList<String>?
        )

        fun callbackDeleteProduct(
            code: Int,
            msg: String?, productIds: MutableList<String>?,
        )

        fun callbackRestoreProducts(
            code: Int,
            msg: String?
        )

        fun callbackGetMyProduct(code: Int, list: MutableList<DetailMerchantBean>?, msg: String?)
        fun callbackGet1Product(code: Int, item: DetailMerchantBean?, msg: String?)
        /**
         * The replace flag is non-nullable here, as in updateCategoryProducts, whereas
         * callbackUpdateManyProducts takes it as Boolean?.
         */
        fun callbackCategoryProducts(
            code: Int,
            msg: String?,
            productsId: MutableList<String>?,
            categoryIds: MutableList<String>?,
            replace: Boolean
        )

        fun callbackUpdateManyProducts(
            code: Int, msg: String?,
            productIds: MutableList<String>?,
            categoryIds: MutableList<String>?, replace: Boolean?,
            tags: MutableList<String>?, isAvailable: Boolean?,
            blockStranger: Boolean?, needBook: Boolean?
        )

        fun callbackUpdateDiscount(
            code: Int,
            msg: String?, productIds: MutableList<String>?,
            discount: Int,
        )

        /**
         * This callback has no SKU id, so position is the only thing that identifies the affected
         * item. It pairs with updateSkuStatus, which takes the same status and position.
         */
        fun callbackUpdateSkuStatus(
            code: Int,
            msg: String?,
            status: CartSkuAdapter.SkuStatus,
            position: Int
        )
    }

    interface IPManage : IBasePresenter {
        fun getCategories()

        /**
         * The filter lists are nullable and are kept apart from queries. skip and limit are
         * separate arguments, so skip 20 with limit 10 asks for the third block of ten items.
         */
        fun getMyProducts(
            sysCategories: MutableList<String>?,
            shopCategories: MutableList<String>?,
            attributeContentsOfShop: MutableList<String>?,
            tags: MutableList<String>?,
            queries: HashMap<String, Any>,
            skip: Int,
            limit: Int
        )

        fun getMyProductsDeleted(queries: HashMap<String, Any>, skip: Int, limit: Int)

        fun deleteProducts(productIds: List<String>)

        fun restoreProducts(productIds: List<String>)
        fun get1Product(productId: String)

        fun updateCategoryProducts(
            productsId: MutableList<String>,
            categoryIds: MutableList<String>,
            replace: Boolean
        )

        fun updateDiscount(productIds: MutableList<String>, skuDiscount: Int)

        /**
         * Both optional parameters default to null, so a caller may pass only product ids and
         * leave replace and tags unset.
         */
        fun updateTags(
            productIds: MutableList<String>,
            replace: Boolean? = null,
            tags: MutableList<String>? = null
        )

        /**
         * Every parameter except productIds defaults to null, so one call can set any subset of
         * fields, such as only isAvailable for a batch of ids.
         */
        fun updateManyProducts(
            productIds: MutableList<String>,
            categoryIds: MutableList<String>? = null,
            replace: Boolean? = null,
            tags: MutableList<String>? = null,
            isAvailable: Boolean? = null,
            blockStranger: Boolean? = null,
            needBook: Boolean? = null
        )

        fun getOperators(operators: MutableList<String>)

        fun updateSkuStatus(skuId: String, status: CartSkuAdapter.SkuStatus, position: Int)
    }
}
