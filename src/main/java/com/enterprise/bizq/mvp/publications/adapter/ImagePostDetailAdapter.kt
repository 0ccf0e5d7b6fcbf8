/*
 * Binds posts into one fixed layout for a detail list, showing each post's image and, when the
 * adapter is built for products, its name and price. isProduct is fixed for the adapter's life, so
 * every row gets the same visibility and, for products, the same square image ratio.
 */
package com.enterprise.bizq.mvp.publications.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.publications.model.ImagePostModel
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.toMoneyOrZero

class ImagePostDetailAdapter(private val isProduct: Boolean) :
    BaseQuickAdapter<ImagePostModel, BaseViewHolder>(R.layout.item_image_post_detail) {

    override fun convert(helper: BaseViewHolder, item: ImagePostModel?) {
        val constraintParent = helper.getView<ConstraintLayout>(R.id.constraint_parent)
        val ivProduct = helper.getView<ImageView>(R.id.iv_product)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        if (isProduct) {
            // Sets the image's dimension ratio to 1:1 on each product bind. Image-only adapters
            // keep whatever ratio the layout declares.
            constraintParent.setConstraintRatio(ivProduct.id, "1:1")
        }
        tvPrice.isVisible = isProduct
        tvName.isVisible = isProduct

        item?.let {
            ivProduct.loadUrl(it.image)
            tvName.text = it.productName ?: ""
            tvPrice.text = it.productPrice.toMoneyOrZero()
        }
    }

    /**
     * Copies the layout's current constraints, changes only the given view's ratio, and writes
     * them back.
     */
    private fun ConstraintLayout.setConstraintRatio(viewId: Int, ratio: String) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.setDimensionRatio(viewId, ratio)
        constraintSet.applyTo(this)
    }
}
