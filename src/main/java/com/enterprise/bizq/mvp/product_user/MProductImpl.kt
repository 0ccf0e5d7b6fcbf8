/*
 * Sends the product screen's backend calls. Each method takes an RxObservable subscriber and a
 * token, and builds the request on apiService(), or on fileApiService() for the image upload. It
 * then passes the request through RxTransformer.switchSchedulers(this) and subscribes the given
 * observer. No method returns anything, so the result or error reaches the caller only through the
 * RxObservable it passed in. The arguments go to the service as they are.
 */
package com.enterprise.bizq.mvp.product_user

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.model.CartResponseModel
import com.enterprise.bizq.mvp.cart.model.ProductModel
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ResponseShopCollection
import com.enterprise.bizq.mvp.order_history.model.ResponseOrderHistoryModel
import com.enterprise.bizq.mvp.product_user.product_list.adapter.ShopCategoryModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.ResponseProductModel
import com.enterprise.bizq.mvp.referral_system.InvitationModel
import com.enterprise.bizq.mvp.review.model.ReviewOrderResponse
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

import java.util.HashMap

import okhttp3.RequestBody

class MProductImpl : BaseModel() {

    /**
     * Yields a single ProductModel for one productId, the type that IVProduct.callbackGetProduct
     * takes.
     */
    fun getProduct(rxObservable: RxObservable<ProductModel>, token: String, productId: String) {
        apiService().get1Product(token, productId).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * Unlike IPProduct.getMyProducts, this takes no skip, limit or name but a nullable productsIds
     * list. Its result is a ResponseProductModel, not the List<DetailMerchantBean> that
     * callbackGetMyProduct takes.
     */
    fun getMyProducts(rxObservable: RxObservable<ResponseProductModel>,
                      token: String, sysCategories: List<String>?,
                      shopCategories: List<String>?, attributesContent: List<String>?,
                      tags: List<String>?, queries: HashMap<String, Any>, productsIds: List<String>?) {
        apiService().getMyProducts(token, sysCategories, shopCategories, attributesContent, tags, queries,
            productsIds).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    fun updateProducts(rxObservable: RxObservable<Any>, token: String, body: HashMap<String, Any>) {
        apiService().updateManyProducts(token, body).compose(RxTransformer.switchSchedulers(this)).subscribe(
            rxObservable)
    }

    /**
     * Uses fileApiService() instead of apiService(), and both token and data may be null here. The
     * subscriber receives a List<String>.
     */
    fun mUploadImage(rxObservable: RxObservable<List<String>>, token: String?, data: RequestBody?) {
        fileApiService().uploadFile(token, data)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getCategories(rxObservable: RxObservable<List<ParentCategoryModel>>, token: String, query: HashMap<String, Any>) {
        apiService().getMyCategoryData(token, query)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getShopCategories(rxObservable: RxObservable<ResponseShopCollection>, token: String, shopId: String) {
        apiService().getShopCategories(token, shopId).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    fun mGetShop(rxObservable: RxObservable<ShopAccountBean>, token: String, shopId: String) {
        apiService().getShopInfo(token, shopId).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    fun mRequestPermissions(rxObservable: RxObservable<Any?>, token: String, body: HashMap<String, Any>) {
        apiService().requestPermissions(token, body).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * properties is a list passed straight to getShopSettings along with shopId.
     */
    fun getBassicSettings(rxObservable: RxObservable<SettingModel>, token: String, shopId: String, properties: List<String>) {
        apiService().getShopSettings(token, shopId, properties).compose(RxTransformer.switchSchedulers(this)).subscribe(
            rxObservable)
    }

    fun addToCart(rxObservable: RxObservable<Any>, token: String, body: HashMap<String, Any>) {
        apiService().addToCart(token, body).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * populates and queries are both required. The response is a CartResponseModel, while
     * callbackGetCart takes List<CartModel>?.
     */
    fun getCart(rxObservable: RxObservable<CartResponseModel>, token: String, populates: List<String>, queries: HashMap<String, Any>) {
        apiService().getMyCart(token, populates, queries).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * status and payStatus are nullable filters, while populates and queries must be given.
     * callbackPendingPayments takes List<OrderHistoryModel>, not this ResponseOrderHistoryModel.
     */
    fun getOrderHistory(rxObservable: RxObservable<ResponseOrderHistoryModel>, token: String, status: List<String>?, populates: List<String>, payStatus: List<String>?, queries: HashMap<String, Any>) {
        apiService().getOrderHistory(token, status, populates, payStatus, queries).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * token is nullable here and in the two methods below, unlike most methods above.
     */
    fun mGetShopRulesReferralSystem(rxObservable: RxObservable<InvitationModel>, token: String?, shopId: String) {
        apiService().getShopRulesReferralSystem(token, shopId).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    fun mGetReviewOfProduct(rxObservable: RxObservable<ReviewOrderResponse>, token: String?, skuIds: List<String>) {
        apiService().getReviewOfProduct(token, skuIds).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    /**
     * The observer's payload is a nullable list, but callbackGetShopCategoriesFilter takes a
     * non-null one. A null result would need to become an empty list before it reaches the view.
     */
    fun mGetShopCategoriesFilter(rxObservable: RxObservable<List<ShopCategoryModel>?>, token: String?, shopId: String) {
        apiService().getCategoriesFilter(token, shopId).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

}
