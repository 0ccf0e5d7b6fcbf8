/*
 * Shows chat photo URLs as rounded images, on a background chosen by whether the chat is with a
 * friend.
 */
package com.enterprise.bizq.mvp.chat_new.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.tools.loadCornersImg

class ChatPhotoAdapter(
    private val maxImg: Int? = null,
    private val isFriend: Boolean,
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_order_chat) {

    /**
     * A non-null maxImg replaces the data size as the row count, e.g. maxImg 3 with five URLs
     * shows only three rows.
     */
    override fun getItemCount(): Int {
        return maxImg ?: super.getItemCount()
    }

    override fun convert(helper: BaseViewHolder, item: String?) {
        val root = helper.getView<FrameLayout>(R.id.root)
        val ivPhoto = helper.getView<ImageView>(R.id.ivPhoto)

        item?.let {
            // The background is set on every bind, so a reused row never keeps the other variant.
            root.background = ResourcesCompat.getDrawable(mContext.resources,
                if (isFriend) R.drawable.bg_item_photo_order_chat_friend else R.drawable.bg_item_photo_order_chat,
                null)
            ivPhoto.loadCornersImg(item)
        }
    }
}
