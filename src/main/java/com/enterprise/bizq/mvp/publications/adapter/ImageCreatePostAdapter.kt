/*
 * Binds the image grid of the post-creation screen, where each item string is an image source to
 * load or an empty string standing for the "add" tile. A non-empty item shows the image with
 * center-crop and a delete button. Delete removes that row from the adapter and then notifies the
 * single delete listener. images reads the current data back without the empty add entries.
 */
package com.enterprise.bizq.mvp.publications.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener

class ImageCreatePostAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_image_post_create) {

    private var deleteListener: (() -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: String?) {
        val ivSpec = helper.getView<ImageView>(R.id.iv_spec)
        val ivDelete = helper.getView<ImageView>(R.id.iv_delete)
        val frAdd = helper.getView<FrameLayout>(R.id.fr_add)
        item?.let { spec ->
            if (spec.isNotEmpty()) {
                ivSpec.visibility = View.VISIBLE
                ivDelete.visibility = View.VISIBLE
                frAdd.visibility = View.GONE
                ivSpec.loadUrl(spec, scaleType = ImageView.ScaleType.CENTER_CROP)
                ivDelete.setSafeOnClickListener {
                    // layoutPosition is read at click time, not at bind time, so the correct row
                    // is removed after earlier removals shift positions. The listener runs after
                    // remove, so it sees the shortened data.
                    remove(helper.layoutPosition)
                    deleteListener?.invoke()
                }
            } else {
                ivDelete.visibility = View.GONE
                ivSpec.visibility = View.GONE
                frAdd.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Empty strings are left out, so the add tile never appears among the returned images.
     */
    val images: List<String>
        get() {
            val list = mutableListOf<String>()
            data.forEach { item ->
                if (item.isNotEmpty()) {
                    list.add(item)
                }
            }
            return list
        }

    fun setOnDeleteListener(listener: (() -> Unit)) {
        deleteListener = listener
    }
}
