/*
 * Binds publication posts into a list with several row types. Each post is either an image or a
 * product, shown in a single-entry or a multi-entry layout, and tapping a row opens a detail
 * screen or a picture viewer. convert picks one of two setup methods by view type. Both setup
 * methods fill the same views and attach a click listener that calls goToDetail with an index.
 * That index selects from listProducts or listImages, so those lists are expected to follow the
 * same order as the rows, while bqShopAccess and type decide which product screen opens.
 */
package com.enterprise.bizq.mvp.publications.adapter

import android.content.Intent
import android.content.res.Resources
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.TypeShop
import com.enterprise.bizq.bus.RxBus
import com.enterprise.bizq.mvp.product_user.product_detail.VProductDetailActivity
import com.enterprise.bizq.mvp.product_user.product_detail_retailer.VProductRetailerDetailActivity
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.mvp.publications.model.ImagePostModel
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.mvp.shop_detail.store_view.BQShopAccess
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.toDp
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AlertUtil

/**
 * listProducts and listImages are read only when a row is tapped. A null or empty list makes taps
 * on that kind of row do nothing. When type is TypeShop.Retailer, the retailer product screen is
 * used; any other value, including null, uses the general product screen.
 */
class ImagePostAdapter(
    private val listProducts: List<DetailMerchantBean>? = null,
    private val listImages: List<String>? = null,
    data: List<ImagePostModel>,
    private var bqShopAccess: BQShopAccess,
    private val type: TypeShop?
) : BaseMultiItemQuickAdapter<ImagePostModel, BaseViewHolder>(data) {

    /**
     * Four view types share two layouts: single variants use item_one_product and multi variants
     * use item_many_product. Both layouts therefore need every view id the setup methods look up.
     */
    init {
        addItemType(
            ImagePostModel.ImagePostType.SINGLE_IMAGE.value,
            R.layout.item_one_product
        )
        addItemType(
            ImagePostModel.ImagePostType.SINGLE_PRODUCT.value,
            R.layout.item_one_product
        )
        addItemType(
            ImagePostModel.ImagePostType.MULTI_IMAGE.value,
            R.layout.item_many_product
        )
        addItemType(
            ImagePostModel.ImagePostType.MULTI_PRODUCT.value,
            R.layout.item_many_product
        )
    }

    override fun convert(helper: BaseViewHolder, item: ImagePostModel?) {
        // The boolean passed on says whether the row is a product. A view type not listed here
        // leaves the holder unbound.
        when (helper.itemViewType) {
            ImagePostModel.ImagePostType.SINGLE_IMAGE.value -> {
                setupSingleItem(helper, item, false)
            }

            ImagePostModel.ImagePostType.SINGLE_PRODUCT.value -> {
                setupSingleItem(helper, item, true)
            }

            ImagePostModel.ImagePostType.MULTI_IMAGE.value -> {
                setupMultiItem(helper, item, false)
            }

            ImagePostModel.ImagePostType.MULTI_PRODUCT.value -> {
                setupMultiItem(helper, item, true)
            }
        }
    }

    private fun setupMultiItem(helper: BaseViewHolder, item: ImagePostModel?, isProduct: Boolean) {
        helper.getView<ConstraintLayout>(R.id.constraint_parent).apply {
            // Keeps the row no wider than the full display width in pixels minus 20.toDp(). The
            // single layout gets no such cap.
            maxWidth = Resources.getSystem().displayMetrics.widthPixels - 20.toDp()
        }
        val ivProduct = helper.getView<ImageView>(R.id.iv_product)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val tvDeleted = helper.getView<TextView>(R.id.tv_deleted)

        val tvPriceBefore = helper.getView<TextView>(R.id.tv_price_before).apply {
            // OR-ing keeps the other paint flags. Repeating it on every bind changes nothing,
            // because this bit is only ever set.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // Name and price are hidden for image rows, but their text is still filled in below.
        tvPrice.isVisible = isProduct
        tvName.isVisible = isProduct

        item?.let { itemPost ->
            if (isProduct) {
                // At most one tag shows, and the first match wins: deleted, then out of stock,
                // then booked. A null flag counts as not deleted, available and not booked. For
                // example, isDeleted = null with isAvailable = false shows the out-of-stock tag.
                when {
                    itemPost.isDeleted == true -> {
                        tvDeleted.visibility = View.VISIBLE
                        tvDeleted.text = mContext.getString(R.string.tag_deleted)
                    }

                    itemPost.isAvailable == false -> {
                        tvDeleted.visibility = View.VISIBLE
                        tvDeleted.text = mContext.getString(R.string.tag_product_out_of_stock)
                    }

                    itemPost.isBook == true -> {
                        tvDeleted.visibility = View.VISIBLE
                        tvDeleted.text = mContext.getString(R.string.tag_book)
                    }

                    else -> {
                        tvDeleted.visibility = View.GONE
                    }
                }
            } else {
                tvDeleted.visibility = View.GONE
            }

            ivProduct.loadUrl(
                itemPost.image,
                scaleType = ImageView.ScaleType.CENTER_CROP,
                placeholder = R.drawable.bg_border_corner_img
            )

            tvName.text = itemPost.productName

            tvPrice.text = itemPost.productPrice.toMoneyOrZero()

            // The struck-out earlier price shows only for a product whose earlier price is above
            // zero and differs from the current price. For example, 120.0 before 100.0 shows it,
            // while 100.0 before 100.0 or a null earlier price hides it.
            itemPost.productPriceBefore?.let { priceBefore ->
                tvPriceBefore.isVisible =
                    isProduct &&
                            priceBefore > 0.0 &&
                            priceBefore != itemPost.productPrice
                tvPriceBefore.text = priceBefore.toMoneyOrZero()
            } ?: kotlin.run {
                tvPriceBefore.isVisible = false
            }

            // Position is read at click time so it reflects the holder's current place
            helper.itemView.setSafeOnClickListener {
                // The row position is used directly as the index into listProducts or listImages.
                goToDetail(isProduct, helper.layoutPosition, itemPost)
            }
        }
    }

    /**
     * Binds the same way as setupMultiItem, except there is no width cap, no image placeholder,
     * and a tap always passes index 0, the first product or image.
     */
    private fun setupSingleItem(helper: BaseViewHolder, item: ImagePostModel?, isProduct: Boolean) {
        val constraintParent = helper.getView<ConstraintLayout>(R.id.constraint_parent)
        val ivProduct = helper.getView<ImageView>(R.id.iv_product)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val tvDeleted = helper.getView<TextView>(R.id.tv_deleted)
        val tvPriceBefore = helper.getView<TextView>(R.id.tv_price_before).apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        tvPrice.isVisible = isProduct
        tvName.isVisible = isProduct

        item?.let { itemPost ->
            if (isProduct) {
                when {
                    itemPost.isDeleted == true -> {
                        tvDeleted.visibility = View.VISIBLE
                        tvDeleted.text = mContext.getString(R.string.tag_deleted)
                    }

                    itemPost.isAvailable == false -> {
                        tvDeleted.visibility = View.VISIBLE
                        tvDeleted.text = mContext.getString(R.string.tag_product_out_of_stock)
                    }

                    itemPost.isBook == true -> {
                        tvDeleted.visibility = View.VISIBLE
                        tvDeleted.text = mContext.getString(R.string.tag_book)
                    }

                    else -> {
                        tvDeleted.visibility = View.GONE
                    }
                }
            } else {
                tvDeleted.visibility = View.GONE
            }

            ivProduct.loadUrl(
                itemPost.image,
                scaleType = ImageView.ScaleType.CENTER_CROP,
            )

            tvName.text = itemPost.productName

            tvPrice.text = itemPost.productPrice.toMoneyOrZero()

            itemPost.productPriceBefore?.let { priceBefore ->
                tvPriceBefore.isVisible =
                    isProduct &&
                            priceBefore > 0.0 &&
                            priceBefore != itemPost.productPrice
                tvPriceBefore.text = priceBefore.toMoneyOrZero()
            } ?: kotlin.run {
                tvPriceBefore.isVisible = false
            }

            helper.itemView.setSafeOnClickListener {
                goToDetail(isProduct, 0, itemPost)
            }
        }
    }

    /**
     * Product taps need a non-empty listProducts. Without allowClickDetailProducts, they open the
     * owner's shop page instead of a product page. Image taps open the picture viewer at
     * myPosition over listImages.
     */
    private fun goToDetail(isProduct: Boolean, myPosition: Int, bean: ImagePostModel) {
        if (isProduct) {
            listProducts?.let {
                if (it.isNotEmpty()) {
                    if (bqShopAccess.allowClickDetailProducts) {
                        if (type == TypeShop.Retailer) {
                            Intent(
                                mContext,
                                VProductRetailerDetailActivity::class.java
                            ).apply {
                                putExtra(
                                    "INTENT_PRODUCT_ID",
                                    it.getOrNull(myPosition)?.id ?: ""
                                )
                                putExtra("INTENT_OWNER_ID", bean.ownerId)
                                // bqShopAccess travels as an intent extra, so its type has to be
                                // one that Intent.putExtra accepts, such as Parcelable or
                                // Serializable.
                                putExtra("INTENT_CONTROL_ACCESS", bqShopAccess)
                                mContext.startActivity(this)
                            }
                        } else {
                            // The general product screen gets the tapped index and a mutable copy
                            // of the whole product list through RxBus, posted before
                            // startActivity. Only the shop id and access settings go as extras.
                            RxBus.setEvents(Pair(myPosition, it.toMutableList()))
                            Intent(
                                mContext,
                                VProductDetailActivity::class.java
                            ).apply {
                                putExtra(
                                    "INTENT_PRODUCT_DETAIL_2_SHOP_ID",
                                    bean.ownerId
                                )
                                putExtra("INTENT_CONTROL_ACCESS", bqShopAccess)
                                mContext.startActivity(this)
                            }
                        }
                    } else {
                        Intent(mContext, VShopDetailActivity::class.java).apply {
                            putExtra("INTENT_SHOP_ID", bean.ownerId)
                            mContext.startActivity(this)
                        }
                    }
                }
            }
        } else {
            listImages?.let {
                if (it.isNotEmpty()) {
                    // The cast requires the adapter's context to be a FragmentActivity; any other
                    // context throws ClassCastException here.
                    AlertUtil.showPictures(
                        (mContext as FragmentActivity).supportFragmentManager,
                        it,
                        myPosition
                    )
                }
            }
        }
    }
}
