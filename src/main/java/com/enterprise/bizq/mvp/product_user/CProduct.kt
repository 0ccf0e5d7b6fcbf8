/*
 * Declares the product screen's contract as two nested interfaces. IPProduct lists the requests a
 * presenter accepts: product lists, categories, shop info, cart, settings, reviews and invitation
 * rules. IVProduct lists the callbacks through which a view gets results. Every callback takes an
 * Int code and a nullable msg next to its payload, and most requests have a callback with a
 * matching name.
 */
package com.enterprise.bizq.mvp.product_user

import androidx.fragment.app.FragmentManager

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.mvp.cart.model.ProductModel
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ShopCollectionModel
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel
import com.enterprise.bizq.mvp.product_user.product_list.adapter.ShopCategoryModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.mvp.referral_system.InvitationModel
import com.enterprise.bizq.mvp.review.model.ReviewOrderModel

import java.io.File
import java.util.HashMap

interface CProduct{
    interface IPProduct : IBasePresenter {
        /**
         * The four list filters are nullable, queries is required, and nameProduct defaults to
         * null so callers that do not search by name can leave it out. skip is the offset and
         * limit the page size, so skip = 40, limit = 20 asks for the third page of 20.
         */
        fun getMyProducts(sysCategories: List<String>?, shopCategories: List<String>?, attributesContent: List<String>?,
                          tags: List<String>?, queries: HashMap<String, Any>, skip: Int, limit: Int, nameProduct: String? = null)
        fun updateProducts(body: HashMap<String, Any>)
        fun updateImage(token: String, images: List<File>)
        /**
         * Each flag is a nullable Boolean that defaults to null, so a caller names only the
         * filters it wants, as in getCategories(id, newProduct = true).
         */
        fun getCategories(shopId: String, isRecommend: Boolean? = null, needBook: Boolean? = null, newProduct:
        Boolean? = null, discountProduct: Boolean? = null, hasProduct: Boolean? = null)

        fun getShopCategory(shopId: String)

        fun getShop(shopId: String)

        /**
         * With the defaults, a call starts at offset 0, asks for 20 items and passes isAvailable
         * false. The next batch of that size passes skip = 20. getNewProducts and getRecommends
         * use the same defaults.
         */
        fun getDiscountProducts(shopId: String, skip: Int = 0, limit: Int = 20, isAvailable: Boolean = false)

        fun getNewProducts(shopId: String, skip: Int = 0, limit: Int = 20, isAvailable: Boolean = false)

        fun getRecommends(shopId: String, skip: Int = 0, limit: Int = 20, isAvailable: Boolean = false)

        fun getRandomProducts(shopId: String)

        /**
         * callbackGetBannerProducts hands position back, so a view that loads several banners at
         * once can tell which slot each result belongs to.
         */
        fun getBannerProducts(products: List<String>, position: Int)

        fun requestPrivateShop(dstId: String, shopEntity: UserEntity, shopAreaCode: String, fm: FragmentManager)

        fun requestPrivateWall(dstId: String, shopEntity: UserEntity, shopAreaCode: String)

        fun getBasicSettings(shopShowId: String)

        /**
         * callbackAddCart reports only a code and msg, so the new cart contents are read through
         * getCart.
         */
        fun addToCart(shopId: String, products: List<ProductBean>)

        fun getCart(shopId: String)

        fun getProduct(productId: String)

        fun getPendingPayments(shopId: String, buyerId: String)

        fun getReviewOfProduct(skuIds: List<String>)

        fun getShopInvitationRules(shopId: String)

        fun getShopCategoriesFilter(shopId: String)
    }

    /**
     * Callbacks with a non-null list parameter, such as callbackCategories or
     * callbackDiscountProducts, need an empty list on failure, because Kotlin rejects null there.
     */
    interface IVProduct : IBaseView {

        fun callbackGetMyProduct(code: Int, list: List<DetailMerchantBean>?, msg: String?)

        fun callbackUpdateProducts(code: Int, msg: String?)

        fun callbackImage(code: Int, sImages: List<String>?, msg: String?)

        fun callbackCategories(code: Int, categories: List<ParentCategoryModel>, msg: String?)

        fun callbackGetShopCategories(code: Int, shopCategories: List<ShopCollectionModel>, msg: String?)

        fun callbackGetShop(code: Int, shopInfo: ShopAccountBean?, msg: String?)

        fun callbackDiscountProducts(code: Int, products: List<DetailMerchantBean>, msg: String?)

        fun callbackNewProducts(code: Int, products: List<DetailMerchantBean>, msg: String?)

        fun callbackRecommend(code: Int, products: List<DetailMerchantBean>, msg: String?)

        fun callbackRandomProducts(code: Int, products: List<DetailMerchantBean>, msg: String?)

        fun callbackGetBannerProducts(code: Int, products: List<DetailMerchantBean>?, msg: String?, position: Int)

        fun callbackRequestPermissions(code: Int, msg: String?)

        fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?)

        fun callbackAddCart(code: Int, msg: String?)

        fun callbackGetCart(code: Int, itemsInCart: List<CartModel>?, msg: String?)

        fun callbackGetProduct(code: Int, product: ProductModel?, msg: String?)

        fun callbackPendingPayments(code: Int, orders: List<OrderHistoryModel>, msg: String?)

        fun callbackGetReviewOfProduct(code: Int, review: List<ReviewOrderModel>, msg: String?)

        fun callbackGetShopInvitationRules(code: Int, invitationModel: InvitationModel?, msg: String?)

        fun callbackGetShopCategoriesFilter(code: Int, categories: List<ShopCategoryModel>, msg: String?)
    }
}
