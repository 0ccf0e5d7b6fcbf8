package com.enterprise.bizq.mvp.publications.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.home.module.news.bean.LikeBean
import com.enterprise.bizq.tools.loadCircleUrl
import com.enterprise.bizq.utils.AccountUtil

class LikeAdapter : BaseQuickAdapter<LikeBean, BaseViewHolder>(R.layout.item_like) {

    override fun convert(helper: BaseViewHolder, item: LikeBean?) {
        val myPosition = helper.layoutPosition

        val ivLike = helper.getView<ImageView>(R.id.iv_like)

        // Only the first four positions load an avatar; later slots keep whatever the layout
        // shows.
        if (myPosition < 4) {
            ivLike.loadCircleUrl(item?.image)
        }
    }

    fun changeMyLike(newValueLike: Boolean) {
        if (newValueLike) {
            // Appends the current account to the end of the like list. The row count stays five,
            // so the whole list is rebound rather than told a row was inserted.
            data.add(LikeBean(AccountUtil.accountAvatar, AccountUtil.accountName))
            notifyDataSetChanged()
        } else {
            // Matches on avatar alone and removes only the first entry whose image equals the
            // account avatar.
            data.forEachIndexed { index, bean ->
                if (bean.image == AccountUtil.accountAvatar) {
                    data.removeAt(index)
                    notifyDataSetChanged()
                    // Stop here: the list was just modified, so iterating further would fail
                    return
                }
            }
        }
    }

    // Always reserves five slots; missing entries are bound with a null item
    override fun getItemCount() = 5
}
