/*
 * Shows image thumbnails with rounded corners. Tapping a thumbnail opens a viewer with only that
 * picture. The constructor flags choose whether the delete icon is shown at all and whether a tap
 * on it removes the entry here or only reports its position to the listener from
 * setOnRemovePicture. With removeWithCallback set, the owner must update the data itself.
 */
package com.enterprise.bizq.mvp.attribute.new_atribute_product.adapter

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.tools.loadCornersImg
import com.enterprise.bizq.utils.AlertUtil

class PictureAdapter(
    private val removeWithCallback: Boolean = false,
    private val showRemove: Boolean = true
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_attribute_picture) {

    private var onRemovePicture: ((Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: String?) {
        val imageview = helper.getView<ImageView>(R.id.imageview)
        val iv_delete = helper.getView<ImageView>(R.id.iv_delete)
        // With showRemove false the delete icon is hidden, so no removal can start from this row.
        iv_delete.visibility = if (showRemove) View.VISIBLE else View.GONE
        item?.let { picture ->
            imageview.loadCornersImg(picture)
            imageview.setOnClickListener {
                // The adapter's context must be a FragmentActivity, or this cast fails when a
                // thumbnail is tapped.
                AlertUtil.showPictures((mContext as FragmentActivity).supportFragmentManager, listOf(picture))
            }
            iv_delete.setOnClickListener {
                // Either let the owner handle removal or drop the picture from this list directly
                if (removeWithCallback) {
                    // If removeWithCallback is true but no listener was set, the tap does nothing.
                    onRemovePicture?.invoke(helper.layoutPosition)
                } else {
                    remove(helper.layoutPosition)
                }
            }
        }
    }

    fun setOnRemovePicture(listener: (Int) -> Unit) {
        onRemovePicture = listener
    }
}
