/*
 * Binds comment rows for a BaseQuickAdapter list, choosing the avatar loader by operator type and
 * building a display name that adds the replied-to operator after "@". Tapping the delete icon
 * first shows a confirmation dialog, and only a positive answer passes the comment id to the
 * listener set with setDeleteListener.
 */
package com.enterprise.bizq.mvp.publications.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.publications.model.CommentModel
import com.enterprise.bizq.tools.loadCircleUrl
import com.enterprise.bizq.tools.loadCornersImg
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.toDateOrEmpty
import com.enterprise.bizq.utils.AlertUtil

class MyCommentAdapter :
    BaseQuickAdapter<CommentModel, BaseViewHolder>(R.layout.item_my_comment) {

    /**
     * Defaults to a no-op, so confirming a delete before setDeleteListener is called does nothing.
     */
    private var deleteListener: (String) -> Unit = {}

    override fun convert(helper: BaseViewHolder, item: CommentModel?) {
        val ivProfile = helper.getView<ImageView>(R.id.iv_profile)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val ivDelete = helper.getView<ImageView>(R.id.iv_delete)
        item?.apply {
            // Only the shop type gets a rounded-corner logo; any other operatorType, null
            // included, loads a circular head image.
            when (operatorType) {
                UserType.shop.name -> {
                    ivProfile.loadCornersImg(operator?.logo)
                }
                else -> {
                    ivProfile.loadCircleUrl(operator?.headImg)
                }
            }
            // Operator "Ann" replying to "Bo" gives "Ann @Bo", and with no toOperator it gives
            // "Ann"; a null name becomes empty text.
            val name = toOperator?.let {
                "${operator?.name ?: ""} @${it.name ?: ""}"
            } ?: "${operator?.name ?: ""}"
            tvName.text = name
            tvContent.text = content
            tvDate.text = createdAt.toDateOrEmpty()
            ivDelete.setSafeOnClickListener {
                // deleteListener is read when the user confirms, so a listener set later still
                // applies to rows already bound; a null id is sent as "".
                AlertUtil.showMessagePositive(
                    mContext,
                    mContext.getString(R.string.alert_ask_delete_comment)
                ) { _, _ ->
                    deleteListener(id ?: "")
                }
            }
        }
    }

    fun setDeleteListener(listener: (String) -> Unit) {
        this.deleteListener = listener
    }
}
