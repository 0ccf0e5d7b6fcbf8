/*
 * Binds one product review per row: the reviewer's avatar and name, a read-only star rating, the
 * SKU name, the comment text, the date and the like count. Anonymous reviews hide both the avatar
 * and the name. Missing values fall back to defaults: an icon chosen by operator type for the
 * avatar, "No name" for the name, zero for the score and the like count.
 */
package com.enterprise.bizq.mvp.product_user.product_detail_retailer.adapter

import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.review.model.ReviewOrderModel
import com.enterprise.bizq.tools.loadCircleDrawable
import com.enterprise.bizq.tools.loadCircleUrl
import com.enterprise.bizq.tools.toDateOrEmpty

class ReviewProductAdapter :
    BaseQuickAdapter<ReviewOrderModel, BaseViewHolder>(R.layout.item_product_review) {

    override fun convert(helper: BaseViewHolder, item: ReviewOrderModel?) {
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val ratingBar = helper.getView<RatingBar>(R.id.rating_bar)
        val tvSku = helper.getView<TextView>(R.id.tv_sku)
        val tvDescription = helper.getView<TextView>(R.id.tv_description)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val ivLike = helper.getView<ImageView>(R.id.iv_like)
        val tvLikeCount = helper.getView<TextView>(R.id.tv_like_count)

        item?.let {
            // The head image is preferred; the logo is used only when the head image is null.
            val avatar = it.operator?.headImg ?: it.operator?.logo
            val operatorType = it.operator?.operatorType
            // Only an operator type of exactly "shop" gets the shop icon; any other value, or
            // null, gets the person icon.
            val defaultIcon = if (operatorType == "shop") R.drawable.ic_shop
            else R.drawable.ic_placeholder_person

            // A null flag counts as not anonymous, so only an explicit true hides the avatar.
            if (it.isAnonymous == true)
                ivAvatar.loadCircleDrawable(defaultIcon)
            else
                ivAvatar.loadCircleUrl(avatar, placeholder = defaultIcon)

            // The elvis fallback applies only in the non-anonymous branch, when the operator or
            // its name is null.
            tvName.text = if (it.isAnonymous == true) "###" else it.operator?.name ?: "No name"

            with(ratingBar) {
                // Disabling the bar keeps users from changing the displayed score; a null score
                // shows zero stars.
                rating = it.score?.toFloat() ?: 0f
                isEnabled = false
            }

            tvSku.text = it.name
            tvDescription.text = it.comment
            tvDate.text = it.createdAt.toDateOrEmpty()

            tvLikeCount.text = it.likeCount?.toString() ?: 0.toString()
            // The filled icon means the review has any likes at all: 3 gives the selected icon,
            // while 0 or null gives the unselected one.
            val likeDrawable =
                if ((it.likeCount ?: 0) > 0) ResourcesCompat.getDrawable(
                    mContext.resources,
                    R.drawable.ic_like_select,
                    null
                )
                else
                    ResourcesCompat.getDrawable(
                        mContext.resources,
                        R.drawable.ic_like_unselect,
                        null
                    )

            ivLike.setImageDrawable(likeDrawable)
        }
    }
}
