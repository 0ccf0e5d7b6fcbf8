/*
 * Shows picture strings as rounded images, each with a remove icon that reports the string to the
 * optional callback and then drops its row; changePictureSelected adds or drops a picture by
 * value.
 */
package com.enterprise.bizq.mvp.product_create_v2.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.tools.loadCornersImg

class CPPictureAdapter(private var onRemoveListener: ((item:String?)->Unit)? = null)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cp_picture) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        val ivPicture = helper.getView<ImageView>(R.id.iv_picture)
        val ivRemove = helper.getView<ImageView>(R.id.iv_remove)

        item?.let {
            ivPicture.loadCornersImg(it)

            // The callback runs before removal, so the listener still sees the item in the list.
            ivRemove.setOnClickListener {_->
                onRemoveListener?.invoke(item)
                // layoutPosition is read at click time, so it matches the row's place after
                // earlier removals.
                remove(helper.layoutPosition)
            }

        }
    }

    fun changePictureSelected(itemSpu: String, isSelected: Boolean) {
        if (isSelected){
            addData(itemSpu)
        }else{
            val item = searchItem(itemSpu)
            item?.let { remove(it) }
        }
    }

    /**
     * Gives the index of the first equal string or null, so with duplicates only the first copy
     * goes.
     */
    private fun  searchItem(itemSpu: String) : Int? {
        mData.forEachIndexed {i,s->
            if(s==itemSpu){
                return i
            }
        }
        return null
    }
}
