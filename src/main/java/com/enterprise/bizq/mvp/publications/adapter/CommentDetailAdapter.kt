/*
 * Binds each comment into a detail row with avatar, name, optional quoted original, date, like
 * count, like toggle, reply button and delete button. Avatar taps open a user or shop screen here.
 * Like, reply and delete taps are passed the comment id, plus the author name for reply, to
 * callbacks registered through the three setter methods. isMyPost is read on every bind, so it
 * should be set before rows are bound or the list refreshed after changing it.
 */
package com.enterprise.bizq.mvp.publications.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.contact.VContactUserDetailActivity
import com.enterprise.bizq.mvp.publications.model.CommentModel
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.loadUserHeadImg
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.toDateOrEmpty
import com.enterprise.bizq.utils.AccountUtil

class CommentDetailAdapter : BaseQuickAdapter<CommentModel, BaseViewHolder>(R.layout.item_comment_detail) {

    // === Variables ===

    private val likeResources = listOf(R.drawable.ic_like_select, R.drawable.ic_like_unselect)

    /**
     * These start as no-op lambdas, so taps before a setter is called do nothing; the setters at
     * the end replace them.
     */
    private var deleteListener: ((String) -> Unit)? = { _ -> }
    private var likeListener: ((String) -> Unit)? = { _ -> }
    private var commentListener: ((String, String) -> Unit)? = { _, _, ->}
    /**
     * When true, every row shows delete, not only the viewer's own comments.
     */
    var isMyPost: Boolean = false

    override fun convert(helper: BaseViewHolder, item: CommentModel?) {

        // === Views ===

        val ivProfile = helper.getView<ImageView>(R.id.iv_profile)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvResponse = helper.getView<TextView>(R.id.tv_response)
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val switcher = helper.getView<ImageSwitcher>(R.id.iv_switcher)
        val tvNumLikes = helper.getView<TextView>(R.id.tv_num_likes)
        val ivComment = helper.getView<ImageView>(R.id.iv_comment)
        val ivDelete = helper.getView<ImageView>(R.id.iv_delete)

        // === Main ===

        if (switcher.childCount == 0) {
            switcher.setFactory {
                ImageView(mContext.applicationContext).also {
                    it.scaleType = ImageView.ScaleType.FIT_XY
                }
            }
        }

        item?.also {

            // Delete is shown if the viewer owns the post or wrote this comment, found by
            // comparing operatorId with the current account id.
            ivDelete.visibility =
                if (isMyPost || it.operatorId == AccountUtil.getAccountId()) View.VISIBLE else View.GONE

            tvNumLikes.text = (it.likeCount ?: 0).toString()

            // Operators whose type matches the user enum name get a head image and open the
            // contact screen; any other type is treated as a shop and gets a logo and the shop
            // screen.
            if (it.operatorType == UserType.user.name) {
                ivProfile.loadUserHeadImg(it.operator?.headImg)
                ivProfile.setOnClickListener {
                    Intent(mContext, VContactUserDetailActivity::class.java).also {intent ->
                        intent.putExtra("INTENT_CONTACT_DETAIL", item.operator?.id)
                        mContext.startActivity(intent)
                    }
                }
            } else {
                ivProfile.loadShopLogo(it.operator?.logo)
                ivProfile.setOnClickListener {
                    Intent(mContext, VShopDetailActivity::class.java).apply {
                        putExtra("INTENT_SHOP_ID", item.operator?.id)
                        mContext.startActivity(this)
                    }
                }
            }

            // Shown only for replies; it quotes the target name and the content of the comment
            // replied to.
            tvResponse.visibility = if (item.toOperator == null)  View.GONE else View.VISIBLE
            tvResponse.text = "@${it.toOperator?.name}: ${it.originComment?.content}"

            tvName.text = if (it.toOperator != null) {
                "${it.operator?.name ?: ""} @${it.toOperator?.name}"
            } else {
                it.operator?.name   ?: ""
            }

            tvContent.text = it.content
            tvDate.text = item.createdAt.toDateOrEmpty()

            ivComment.setSafeOnClickListener {
                commentListener?.invoke(item.id ?: "", item.operator?.name ?: "")
            }

            // Uses the selected icon at index 0 only when iLiked is 1; any other value shows the
            // unselected icon.
            switcher.setImageResource( if (item.iLiked == 1) likeResources[0] else likeResources[1] )

            switcher.setSafeOnClickListener {
                likeListener?.invoke(item.id ?: "")
            }

            ivDelete.setSafeOnClickListener {
                deleteListener?.invoke(item.id ?: "")
            }
        }
    }

    fun deleteListener(listener: (String) -> Unit) { this.deleteListener = listener }
    fun setLikeListener(listener: (String) -> Unit) { this.likeListener = listener }
    fun setCommentListener(listener: (String, String) -> Unit) { this@CommentDetailAdapter.commentListener = listener}
}
