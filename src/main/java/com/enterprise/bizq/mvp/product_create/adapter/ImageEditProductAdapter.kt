/*
 * Binds a list of image URL strings to grid cells. A non-empty string shows the loaded image with
 * a delete button, and an empty string shows an add slot instead. Tapping delete removes that item
 * from the adapter's data and then runs the optional delete callback. The images property returns
 * only the non-empty entries, so add slots are left out.
 */
package com.enterprise.bizq.mvp.product_create.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener

class ImageEditProductAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_image) {
    private var deleteListener: (() -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: String?) {
        val image = helper.getView<ImageView>(R.id.iv_spec)
        val delete = helper.getView<ImageView>(R.id.iv_delete)
        val add = helper.getView<FrameLayout>(R.id.fr_add)

        item?.let {
            if (it.isNotEmpty()) {
                image.visibility = View.VISIBLE
                delete.visibility = View.VISIBLE
                add.visibility = View.GONE
                image.loadUrl(it, scaleType = ImageView.ScaleType.CENTER_CROP)
                delete.setSafeOnClickListener {
                    // The helper's layoutPosition is read when the click happens, so the item
                    // removed is the one this cell shows at that moment, even after earlier
                    // removals have shifted positions.
                    remove(helper.layoutPosition)
                    deleteListener?.invoke()
                }
            } else {
                delete.visibility = View.GONE
                image.visibility = View.GONE
                add.visibility = View.VISIBLE
            }
        }
    }

    val images: List<String> get() {
        return data.filter {
            it.isNotEmpty()
        }
    }

    fun setOnDeleteListener(listener: () -> Unit) {
        deleteListener = listener
    }
}
