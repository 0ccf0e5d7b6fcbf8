/*
 * Issues the product-management API calls for a presenter. Each method builds one request from
 * apiService() with the token as its first argument and composes it with
 * RxTransformer.switchSchedulers(this). It then subscribes the caller's RxObservable, so results
 * and errors reach that observer rather than a return value. The methods keep no state of their
 * own, so each call is independent of the others.
 */
package com.enterprise.bizq.mvp.product_manage

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.mvp.product_user.product_list.bean.ResponseProductModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

class MManageImpl : BaseModel() {
    /**
     * Forwards the four filter lists and queries to the API unchanged. products is an extra id
     * list with no counterpart in the presenter's getMyProducts, and this signature has no skip or
     * limit parameters.
     */
    fun getMyProducts(
        rxObservable: RxObservable<ResponseProductModel>,
        token: String,
        sysCategories: List<String>?,
        shopCategories: List<String>?,
        attributeContentsOfShop: List<String>?,
        tags: List<String>?,
        queries: HashMap<String, Any>,
        products: List<String>?
    ) {
        apiService().getMyProducts(
            token,
            sysCategories,
            shopCategories,
            attributeContentsOfShop,
            tags,
            queries,
            products
        )
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * Sends the product ids directly as a list, whereas restoreProducts expects a prebuilt body
     * map.
     */
    fun deleteProduct(
        rxObservable: RxObservable<Any>,
        token: String,
        products: List<String>
    ) {
        apiService().deleteProducts(token, products)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun restoreProducts(
        rxObservable: RxObservable<Any>,
        token: String,
        body: HashMap<String, Any>
    ) {
        apiService().restoreProducts(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * The queries map here allows null values, unlike the HashMap<String, Any> used by
     * getMyProducts.
     */
    fun getCategories(
        rxObservable: RxObservable<MutableList<ParentCategoryModel>>,
        token: String, queries: HashMap<String, Any?>
    ) {
        apiService().getMyCategoryData(token, queries)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun get1Product(
        rxObservable: RxObservable<DetailMerchantBean>,
        token: String, productId: String
    ) {
        apiService().get1Product2(token, productId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun updateCategoryProducts(
        rxObservable: RxObservable<Any>,
        token: String,
        body: HashMap<String, Any?>
    ) {
        apiService().updateCategoryProduct(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun updateManyProducts(
        rxObservable: RxObservable<Any>,
        token: String,
        body: HashMap<String, Any?>
    ) {
        apiService().updateManyProducts(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * The SKU id is passed apart from the body, and the body's values are limited to Boolean
     * flags.
     */
    fun updateSkuStatus(
        rxObservable: RxObservable<Any>,
        token: String,
        skuId: String,
        body: HashMap<String, Boolean>
    ) {
        apiService().updateSkuStatus(token, skuId, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * Sends a list of operator strings and delivers a MutableList of OwnerModel to the observer.
     */
    fun getOperators(
        rxObservable: RxObservable<MutableList<OwnerModel>>,
        token: String,
        operators: List<String>
    ) {
        apiService().getOperators(token, operators)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
}
