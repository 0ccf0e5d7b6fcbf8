/*
 * Lets the user review an order: shop service, transport service and one row per purchased SKU.
 * The order id, shop id and SKU list come from the intent. Without an order id, default rows are
 * built locally. With one, existing reviews are fetched, and callbackGetReviewOfOrder merges them
 * into the defaults before SKU rows are added or filled in. Submit posts only the checked rows,
 * and a swipe delete sends a review id. Each presenter callback hides the loading indicator and
 * either shows a message or a toast.
 */
package com.enterprise.bizq.mvp.review

import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVreviewBinding
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.mvp.review.model.ReviewOrderModel
import com.enterprise.bizq.mvp.review.model.TypeReviewOrder
import com.enterprise.bizq.utils.AlertUtil

class VReviewActivity : KBaseActivity<ActivityVreviewBinding, PReviewImpl>(), CReview.IVReview {
    private var orderHistoryId: String? = null
    private var shopId: String? = null
    private var skus: MutableList<SkuOrderModel>? = null
    /**
     * The adapter wraps this very reviewList instance, so rows change by mutating reviewList and
     * then calling notifyDataSetChanged. Because it is lazy, it is created on first use in
     * initView, after reviewList exists.
     */
    private val adapter by lazy { ReviewAdapter(reviewList) }
    private val reviewList = arrayListOf<ReviewOrderModel>()

    companion object {
        const val INTENT_ORDER_HISTORY_ID = "INTENT_ORDER_HISTORY_ID"
        const val INTENT_SHOP_SELLER_ID = "INTENT_SHOP_SELLER_ID"
        const val INTENT_ORDER_SKUS = "INTENT_ORDER_SKUS"
    }

    override fun inflateBinding(): ActivityVreviewBinding {
        return ActivityVreviewBinding.inflate(layoutInflater)
    }

    override fun createPresenter() {
        _mPresenter = PReviewImpl(mContext, this)
    }

    override fun initView() {
        orderHistoryId = intent?.getStringExtra(INTENT_ORDER_HISTORY_ID)
        shopId = intent?.getStringExtra(INTENT_SHOP_SELLER_ID)
        // The safe cast gives null when the extra is missing or of another type, and then setSkus
        // adds no SKU rows.
        skus = (intent?.getSerializableExtra(INTENT_ORDER_SKUS) as? MutableList<SkuOrderModel>)
        binding.include.tvMainTitle.text = getString(R.string.title_review)

        adapter.setOnDeleteListener {
            showLoading()
            // The result arrives in callbackDeleteReview.
            mPresenter.deleteReview(it)
        }
        binding.rcvReview.adapter = adapter
        if(orderHistoryId.isNullOrEmpty()) {
            setEmptyList(true)
        } else {
            showLoading()
            // The fallback only satisfies the non-null parameter, since the branch above has
            // already excluded a null or empty id.
            mPresenter.getReviewOfOrder(orderHistoryId ?: "")
        }

        binding.btnSubmit.setOnClickListener {
            val selectedReviews = adapter.getReviewsSelected()
            if (selectedReviews.isNotEmpty()) {
                showLoading()
                mPresenter.postReview(orderHistoryId ?: "", selectedReviews)
            } else {
                showToast("Debe seleccionar al menos 1 item")
            }
        }
    }

    /**
     * This appends to reviewList without clearing it. It always adds shop and transport rows with
     * score 5 and typeId set to shopId. setSkus is false when called from setListWithReviews,
     * which adds SKUs itself after merging.
     */
    private fun setEmptyList(setSkus: Boolean) {
        reviewList.add(ReviewOrderModel(isAnonymous = false, type = TypeReviewOrder.shopService, typeId = shopId, orderHistoryId = orderHistoryId, score = 5F, name = getString(R.string.title_review_shop_service)))
        reviewList.add(ReviewOrderModel(isAnonymous = false, type = TypeReviewOrder.transportService, typeId = shopId, orderHistoryId = orderHistoryId, score = 5F, name = getString(R.string.title_review_transport_service)))
        if(setSkus) setSkus()
    }

    override fun callbackGetReviewOfOrder(
        code: Int,
        review: MutableList<ReviewOrderModel>,
        msg: String?
    ) {
        if(code == 200) {
            if(review.isNotEmpty()) {
                setListWithReviews(review)
            } else {
                setEmptyList(true)
            }
            // The same adapter instance is attached again; the row contents were already updated
            // by setSkus.
            binding.rcvReview.adapter = adapter
        } else {
            showToast(msg)
        }
        // The loading indicator is hidden on both success and failure.
        hideLoading()
    }

    private fun setListWithReviews(reviews: MutableList<ReviewOrderModel>) {
        // The defaults come first, and then fetched shop and transport reviews overwrite the
        // matching default's comment, anonymity, score and id. For example, a fetched shopService
        // review with score 3 turns the default row's 5 into 3.
        setEmptyList(false)
        for (review in reviews) {
            when(review.type) {
                TypeReviewOrder.shopService -> {
                    reviewList.forEach {
                        if(it.type == review.type) {
                            it.comment = review.comment
                            it.isAnonymous = review.isAnonymous
                            it.score = review.score
                            it.id = review.id
                        }
                    }
                }
                TypeReviewOrder.transportService -> {
                    reviewList.forEach {
                        if(it.type == review.type) {
                            it.comment = review.comment
                            it.isAnonymous = review.isAnonymous
                            it.score = review.score
                            it.id = review.id
                        }
                    }
                }
                // Fetched SKU reviews are appended as they are, and setSkus then fills in their
                // name and image by matching typeId.
                TypeReviewOrder.sku -> {
                    reviewList.add(review)
                }
                else -> {
                }
            }
        }
        setSkus()
    }

    private fun setSkus() {
        skus?.let { skus ->
            if (skus.isNotEmpty()) {
                // Lookups search this copy, taken before the loop, so rows added inside the loop
                // are never matched; a skuId listed twice in skus yields two new rows.
                val reviewSkuList = reviewList.toMutableList()
                for (sku in skus) {
                    val skuExist = reviewSkuList.firstOrNull { it.typeId == sku.skuId }
                    // When skuInfo or its name is null, string concatenation puts the text "null"
                    // on the second line.
                    val skuNameSpu = (sku.nameSpu ?: "") + "\n" + sku.skuInfo?.name
                    if (skuExist != null) {
                        skuExist.typeId = sku.skuId
                        skuExist.name = skuNameSpu
                        skuExist.imageSku = sku.skuImage
                    } else {
                        reviewList.add(
                            ReviewOrderModel(
                                isAnonymous = false,
                                type = TypeReviewOrder.sku,
                                orderHistoryId = orderHistoryId,
                                score = 5F,
                                imageSku = sku.skuImage,
                                name = skuNameSpu,
                                typeId = sku.skuId
                            )
                        )
                    }
                }
            }
        }

        // This runs even when skus is null or empty, so the shop and transport rows still appear.
        adapter.notifyDataSetChanged()
    }

    override fun callbackPostReview(code: Int, msg: String?) {
        hideLoading()

        if(code == 200) {
            // Post and delete results are handled the same way: a success message on code 200, and
            // the server message as a toast otherwise.
            AlertUtil.showMessageFinish(mContext, getString(R.string.info_operation_successful))
        } else {
            showToast(msg)
        }
    }

    override fun callbackDeleteReview(code: Int, msg: String?) {
        hideLoading()

        if(code == 200) {
            AlertUtil.showMessageFinish(mContext, getString(R.string.info_operation_successful))
        } else {
            showToast(msg)
        }
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }
}
