/*
 * Forwards product, shop, category, cart, order, review and permission requests from the view to
 * the model, and hands each result back through a matching view callback. Every request except
 * updateImage sends AccountUtil.token as its first argument after the observer, or an empty string
 * when the token is null. Each RxObservable reports code 200 with its payload on success. On
 * failure it reports code 999 with the handler's localized message, or the unknown-error string
 * when the handler is null. The view must tell failure apart from an empty result by that code,
 * since many failures still deliver an empty list. Nothing is kept between calls except the basic
 * settings, which getBasicSettings writes to AccountUtil.
 */
package com.enterprise.bizq.mvp.product_user

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.cart.model.CartResponseModel
import com.enterprise.bizq.mvp.cart.model.ProductModel
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ResponseShopCollection
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.mvp.order_history.model.ResponseOrderHistoryModel
import com.enterprise.bizq.mvp.product_user.product_list.adapter.ShopCategoryModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.ResponseProductModel
import com.enterprise.bizq.mvp.referral_system.InvitationModel
import com.enterprise.bizq.mvp.review.model.ReviewOrderResponse
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.BizQSystemUtils
import com.enterprise.bizq.utils.CompressUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Each presenter gets a new MProductImpl through BasePresenter, so the model instance is never
 * shared between presenters.
 */
class PProductImpl(mContext: Context, mView: CProduct.IVProduct) : BasePresenter<CProduct.IVProduct, MProductImpl>(
    mContext,
    mView, MProductImpl()
), CProduct.IPProduct {

    /**
     * On failure the view receives a null product, so it must check the code before it reads the
     * product.
     */
    override fun getProduct(productId: String) {
        mModel.getProduct(object : RxObservable<ProductModel>() {
            override fun onSuccess(product: ProductModel) {
                mView.callbackGetProduct(200, product, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetProduct(
                    999,
                    null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", productId)
    }

    /**
     * Writes paging, availability and name filters into the caller's queries map, changing that
     * map itself. The caller can reuse one map across pages because each call overwrites skip and
     * limit and clears a leftover name filter.
     */
    override fun getMyProducts(
        sysCategories: List<String>?,
        shopCategories: List<String>?,
        attributesContent: List<String>?,
        tags: List<String>?,
        queries: HashMap<String, Any>,
        skip: Int,
        limit: Int,
        nameProduct: String?
    ) {
        // Every my-products page is limited to available items, and the skus relation is populated
        // through the "populates[]" key.
        queries["isAvailable"] = true
        queries["populates[]"] = "skus"
        // Offset paging: for example, skip 20 with limit 20 requests the second page of twenty
        // items.
        queries["skip"] = skip
        queries["limit"] = limit
        // A search for "shoe" is sent as name = "like_shoe". A null or empty name removes any
        // earlier name entry, so clearing the search returns the unfiltered list.
        if (!nameProduct.isNullOrEmpty()) {
            queries["name"] = "like_$nameProduct"
        } else {
            if (queries.containsKey("name")) {
                queries.remove("name")
            }
        }

        // The final null means no explicit product ID list is given, unlike getBannerProducts,
        // which passes one.
        mModel.getMyProducts(
            object : RxObservable<ResponseProductModel>() {
                override fun onSuccess(t: ResponseProductModel?) {
                    // This callback can receive null products on success, unlike most list
                    // callbacks here, which substitute an empty list.
                    mView.callbackGetMyProduct(200, t?.products, null)
                }

                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackGetMyProduct(
                        999,
                        null,
                        error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                    )
                }
            },
            AccountUtil.token ?: "",
            sysCategories,
            shopCategories,
            attributesContent,
            tags,
            queries,
            null
        )
    }

    /**
     * Fetches a given set of products by ID with only skus populated, with no paging or
     * availability filter. The position is passed back unchanged so the view can match each reply
     * to its banner slot when several requests are in flight.
     */
    override fun getBannerProducts(products: List<String>, position: Int) {
        mModel.getMyProducts(
            object : RxObservable<ResponseProductModel>() {
                override fun onSuccess(t: ResponseProductModel?) {
                    mView.callbackGetBannerProducts(
                        200,
                        t?.products ?: emptyList(),
                        null,
                        position
                    )
                }

                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackGetBannerProducts(
                        999,
                        null,
                        error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow),
                        position
                    )
                }
            },
            AccountUtil.token ?: "",
            null,
            null,
            null,
            null,
            hashMapOf("populates[]" to "skus"),
            products
        )
    }

    /**
     * Sends the body to the model unchanged. A successful reply carries no data to the view, only
     * the 200 code.
     */
    override fun updateProducts(body: HashMap<String, Any>) {
        mModel.updateProducts(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackUpdateProducts(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateProducts(
                    999,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", body)
    }

    /**
     * Runs on the main dispatcher and switches to Default only to compress each file. An empty
     * list returns early without any view callback, so the view is never told that nothing
     * happened.
     */
    override fun updateImage(token: String, images: List<File>) {
        GlobalScope.launch(Dispatchers.Main) {
            if (images.isEmpty()) {
                return@launch
            }

            // FORM is the multipart/form-data type, so each file goes out as a named form field.
            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)
            // Each image is compressed off the main thread before being added to the form
            images.forEachIndexed { index, file ->
                val newImage = withContext(Dispatchers.Default) {
                    CompressUtil.compressImage(
                        mContext,
                        file
                    )
                }
                // The extension is the text after the last dot. For "photo.jpg" the part is named
                // "0image.jpg" with media type "image/jpg"; a name with no dot uses the whole name
                // as the extension. The index prefix gives each part a distinct filename even when
                // the extensions match.
                val extension = file.name.substringAfterLast(".")
                builder.addFormDataPart(
                    "files", "${index}image.$extension",
                    newImage.asRequestBody("image/$extension".toMediaTypeOrNull())
                )
            }
            // The isPublic field is added once, after all file parts.
            builder.addFormDataPart("isPublic", "true")

            val body = builder.build()

            mModel.mUploadImage(
                object : RxObservable<List<String>>() {
                    override fun onSuccess(sImages: List<String>?) {
                        // A successful upload reports an empty string rather than null as the
                        // message.
                        mView.callbackImage(200, sImages, "")
                    }

                    override fun onFail(error: ApiErrorHandler?) {
                        mView.callbackImage(
                            999, null, error?.getErrorMessage(mContext) ?: mContext.getString(
                                R.string.error_handler_exception_unknow
                            )
                        )
                    }

                }, token, body
            )
        }
    }

    /**
     * Uses the same product endpoint as getMyProducts with the isRecommend flag. Here the caller
     * chooses isAvailable, whereas getMyProducts always forces it to true.
     */
    override fun getRecommends(shopId: String, skip: Int, limit: Int, isAvailable: Boolean) {
        val map: HashMap<String, Any> = hashMapOf(
            "shopId" to shopId,
            "isRecommend" to true,
            "skip" to skip,
            "limit" to limit,
            "populates[]" to "skus",
            "isAvailable" to isAvailable
        )

        // The null arguments mean no category, attribute, tag or ID filters, so only the map
        // constrains the query.
        mModel.getMyProducts(object : RxObservable<ResponseProductModel>() {
            override fun onSuccess(t: ResponseProductModel?) {
                mView.callbackRecommend(200, t?.products ?: emptyList(), null)
            }

            // A failure still delivers an empty list, so only the 999 code separates it from a
            // shop with no recommendations.
            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackRecommend(
                    999, emptyList(), error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", null, null, null, null, map, null)
    }

    /**
     * Identical to getRecommends except that the newProduct flag selects the products.
     */
    override fun getNewProducts(shopId: String, skip: Int, limit: Int, isAvailable: Boolean) {
        val map: HashMap<String, Any> = hashMapOf(
            "shopId" to shopId,
            "newProduct" to true,
            "skip" to skip,
            "limit" to limit,
            "populates[]" to "skus",
            "isAvailable" to isAvailable
        )

        mModel.getMyProducts(object : RxObservable<ResponseProductModel>() {
            override fun onSuccess(t: ResponseProductModel?) {
                mView.callbackNewProducts(200, t?.products ?: emptyList(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackNewProducts(
                    999, emptyList(), error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", null, null, null, null, map, null)
    }

    /**
     * Identical to getRecommends except that the discountProduct flag selects the products.
     */
    override fun getDiscountProducts(shopId: String, skip: Int, limit: Int, isAvailable: Boolean) {
        val map: HashMap<String, Any> = hashMapOf(
            "shopId" to shopId,
            "discountProduct" to true,
            "skip" to skip,
            "limit" to limit,
            "populates[]" to "skus",
            "isAvailable" to isAvailable
        )

        mModel.getMyProducts(object : RxObservable<ResponseProductModel>() {
            override fun onSuccess(response: ResponseProductModel?) {
                mView.callbackDiscountProducts(
                    200,
                    response?.products ?: emptyList(),
                    null
                )
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackDiscountProducts(
                    999, emptyList(), error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", null, null, null, null, map, null)
    }

    /**
     * Asks for 20 random available products with no skip or limit, so this list has no paging.
     */
    override fun getRandomProducts(shopId: String) {
        val map: HashMap<String, Any> = hashMapOf(
            "shopId" to shopId,
            "random" to 20,
            "populates[]" to "skus",
            "isAvailable" to true
        )

        mModel.getMyProducts(object : RxObservable<ResponseProductModel>() {
            override fun onSuccess(response: ResponseProductModel?) {
                mView.callbackRandomProducts(200, response?.products ?: emptyList(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackRandomProducts(
                    999, emptyList(), error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", null, null, null, null, map, null)
    }

    /**
     * Only the flags that are not null become query parameters. A null flag therefore means "no
     * filter", not false. For example, hasProduct = true with the others null sends only shopId,
     * sort[] = order_desc and hasProduct = true.
     */
    override fun getCategories(
        shopId: String,
        isRecommend: Boolean?,
        needBook: Boolean?,
        newProduct: Boolean?,
        discountProduct: Boolean?,
        hasProduct: Boolean?
    ) {
        // Every category request carries the same descending order sort, whatever flags are set.
        val map: HashMap<String, Any> = hashMapOf(
            "shopId" to shopId,
            "sort[]" to "order_desc"
        )
        hasProduct?.let {
            map["hasProduct"] = it
        }
        isRecommend?.let {
            map["isRecommend"] = it
        }
        needBook?.let {
            map["needBook"] = it
        }
        newProduct?.let {
            map["newProduct"] = it
        }
        discountProduct?.let {
            map["discountProduct"] = it
        }

        mModel.getCategories(object : RxObservable<List<ParentCategoryModel>>() {
            override fun onSuccess(t: List<ParentCategoryModel>?) {
                // A null reply is turned into an empty list, so the view never receives null
                // categories.
                mView.callbackCategories(200, t ?: emptyList(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackCategories(
                    999, emptyList(), error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }

        }, AccountUtil.token ?: "", map)
    }

    /**
     * The category list is taken from the response wrapper's response field. Success reports an
     * empty-string message rather than null.
     */
    override fun getShopCategory(shopId: String) {
        mModel.getShopCategories(object : RxObservable<ResponseShopCollection>() {
            override fun onSuccess(t: ResponseShopCollection?) {
                mView.callbackGetShopCategories(200, t?.response ?: emptyList(), "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetShopCategories(
                    999,
                    emptyList(),
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }

        }, AccountUtil.token ?: "", shopId)
    }

    /**
     * On failure the view receives a null shop together with the message.
     */
    override fun getShop(shopId: String) {
        mModel.mGetShop(object : RxObservable<ShopAccountBean>() {
            override fun onSuccess(shop: ShopAccountBean) {
                mView.callbackGetShop(200, shop, null)
            }
            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetShop(
                    999, null, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", shopId)
    }

    /**
     * Once the permission request succeeds, the view is told first and then a dialog is shown on
     * fm. Its result decides the content of a MESSAGE_SEND_REQUEST_SHOP chat message to
     * shopEntity. If the request fails, no dialog appears and no message is sent.
     */
    override fun requestPrivateShop(dstId: String, shopEntity: UserEntity, shopAreaCode: String, fm: FragmentManager) {
        mModel.mRequestPermissions(object : RxObservable<Any?>() {
            override fun onSuccess(t: Any?) {
                mView.callbackRequestPermissions(200, null)
                AlertUtil.showHelpToSendRequest(fm) { success, name, requestNumber, cif ->
                    if (!success) {
                        val message =
                            "${mContext.getString(R.string.name)}: $name \n${mContext.getString(R.string.edt_hint_num_bs_helper_user_request)}: $requestNumber \n${mContext.getString(
                                R.string.cif
                            )}: $cif"
                        BizQSystemUtils.sendChatMessage(
                            mContext,
                            BizQSystemUtils.MessageSystemType.MESSAGE_SEND_REQUEST_SHOP,
                            message,
                            shopEntity,
                            shopAreaCode
                        )
                    } else {
                        BizQSystemUtils.sendChatMessage(
                            mContext,
                            BizQSystemUtils.MessageSystemType.MESSAGE_SEND_REQUEST_SHOP,
                            null,
                            shopEntity,
                            shopAreaCode
                        )
                    }
                }
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackRequestPermissions(
                    999, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", hashMapOf("dstType" to "shop", "type" to "shop", "dstId" to dstId))
    }

    /**
     * Uses the same permission endpoint as requestPrivateShop but with type "privatePublication".
     * There is no dialog: the MESSAGE_SEND_REQUEST_PRIVATE_WALL chat message is sent right after
     * the view callback.
     */
    override fun requestPrivateWall(dstId: String, shopEntity: UserEntity, shopAreaCode: String) {
        mModel.mRequestPermissions(object : RxObservable<Any?>() {
            override fun onSuccess(t: Any?) {
                mView.callbackRequestPermissions(200, null)
                BizQSystemUtils.sendChatMessage(
                    mContext,
                    BizQSystemUtils.MessageSystemType.MESSAGE_SEND_REQUEST_PRIVATE_WALL,
                    null,
                    shopEntity,
                    shopAreaCode
                )
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackRequestPermissions(
                    999, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", hashMapOf("dstType" to "shop", "type" to "privatePublication", "dstId" to dstId))
    }

    /**
     * Asks only for the tax, shipment and return setting groups of the given shop.
     */
    override fun getBasicSettings(shopShowId: String) {
        mModel.getBassicSettings(object : RxObservable<SettingModel>() {
            override fun onSuccess(model: SettingModel) {
                // The model is serialized to JSON with Gson and stored through AccountUtil before
                // the view is notified. Code run by the callback can therefore already read the
                // stored copy. A failure leaves any earlier stored settings in place.
                val gson = Gson()
                val jsonString = gson.toJson(model)
                AccountUtil.setBasicSetting(jsonString)
                mView.callbackBasicSettings(200, model, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackBasicSettings(
                    999, null, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", shopShowId, listOf("taxSetting", "shipmentSetting", "returnSetting"))
    }

    /**
     * The products list goes into the body as given, under "products" beside the shop ID.
     */
    override fun addToCart(shopId: String, products: List<ProductBean>) {
        val map: HashMap<String, Any> = hashMapOf(
            "shopId" to shopId,
            "products" to products,
        )
        mModel.addToCart(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackAddCart(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackAddCart(
                    999, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", map)
    }

    override fun getCart(shopId: String) {
        mModel.getCart(object : RxObservable<CartResponseModel>() {
            override fun onSuccess(t: CartResponseModel?) {
                // A missing or empty cart list becomes null, so the view only has to check for
                // null. The expression is true only when t and its carts are non-null, so t!!
                // cannot throw here.
                if (!t?.carts.isNullOrEmpty()) {
                    mView.callbackGetCart(200, t!!.carts, "")
                } else {
                    mView.callbackGetCart(200, null, "")
                }
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetCart(
                    999, null, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", emptyList(), hashMapOf("shopId" to shopId, "populates[]" to "skus"))
    }

    /**
     * Asks the order-history endpoint for one buyer's orders in one shop, excluding pre-orders.
     * Three lists are passed by position: "confirmed", the relations orderDetails, buyerHandler
     * and sellerHandler, and "unpaid".
     */
    override fun getPendingPayments(shopId: String, buyerId: String) {
        mModel.getOrderHistory(object : RxObservable<ResponseOrderHistoryModel>() {
            override fun onSuccess(t: ResponseOrderHistoryModel?) {
                // A null reply becomes an empty list, so "no pending payments" and a null body
                // look the same to the view.
                mView.callbackPendingPayments(200, t?.orderHistories ?: emptyList(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackPendingPayments(
                    999, emptyList(), error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", listOf("confirmed"), listOf("orderDetails", "buyerHandler", "sellerHandler"), listOf(
            "unpaid"
        ), hashMapOf(
            "buyerId[]" to buyerId,
            "isPreOrder" to false, "shopId" to shopId
        )
        )
    }

    /**
     * The rules object is passed on as received and may be null even with code 200.
     */
    override fun getShopInvitationRules(shopId: String) {
        mModel.mGetShopRulesReferralSystem(object : RxObservable<InvitationModel>() {
            override fun onSuccess(t: InvitationModel?) {
                mView.callbackGetShopInvitationRules(200, t, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetShopInvitationRules(
                    999, null, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", shopId)
    }

    /**
     * Requests the reviews for the given sku IDs and passes on only the orderComments list, or an
     * empty list when it is missing.
     */
    override fun getReviewOfProduct(skuIds: List<String>) {
        mModel.mGetReviewOfProduct(object : RxObservable<ReviewOrderResponse>() {
            override fun onSuccess(t: ReviewOrderResponse?) {
                mView.callbackGetReviewOfProduct(200, t?.orderComments ?: emptyList(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetReviewOfProduct(
                    999, emptyList(),
                    error?.getErrorMessage(mContext) ?: mContext.getString(
                        R.string.error_handler_exception_unknow
                    )
                )
            }
        }, AccountUtil.token ?: "", skuIds)
    }

    /**
     * Both success and failure deliver a non-null list, so the view relies only on the code to
     * spot an error.
     */
    override fun getShopCategoriesFilter(shopId: String) {
        mModel.mGetShopCategoriesFilter(object : RxObservable<List<ShopCategoryModel>?>() {
            override fun onSuccess(t: List<ShopCategoryModel>?) {
                mView.callbackGetShopCategoriesFilter(200, t?: emptyList(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetShopCategoriesFilter(
                    999,
                    emptyList(),
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token?:"", shopId)
    }
}
