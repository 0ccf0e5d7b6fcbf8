/*
 * Shows picture strings as a selectable grid. pictureSelected keeps the positions of selected
 * rows, and convert gives those a red border. A tap flips the state, redraws every row and reports
 * the item and its new state to the listener. removePictureSelected clears an item's selection by
 * value when it is dropped elsewhere.
 */
package com.enterprise.bizq.mvp.product_create_v2.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.tools.loadUrl

class CPPictureSkuAdapter(private val listener: ((item:String, isSelected:Boolean) -> Unit))
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cp_picture_sku) {

    /**
     * Holds row positions, not strings, so selection is tied to the index, not the picture.
     */
    private val pictureSelected = mutableListOf<Int>()

    override fun convert(helper: BaseViewHolder, item: String?) {
        val position = helper.layoutPosition
        val imgPicture = helper.getView<ImageView>(R.id.iv_item)

        val isSelected = pictureSelected.contains(position)
        imgPicture.apply {
            loadUrl(
                    item,
                    frame = if (isSelected) R.drawable.bg_border_corner_img_red
                    else R.drawable.bg_border_corner_img
            )
        }

        helper.itemView.setOnClickListener {
            // isSelected was captured at bind time, and notifyDataSetChanged rebinds the row, so
            // the next tap sees the new state.
            setPictureSelected(position, !isSelected)

            listener.invoke(item!!, !isSelected)
        }
    }

    private fun setPictureSelected(position: Int, isSelected: Boolean) {
        // On a List of Int, remove(position) removes that value, not the entry at that index.
        if (isSelected) pictureSelected.add(position)
        else pictureSelected.remove(position)

        notifyDataSetChanged()
    }

    fun removePictureSelected(item: String?) {
        if(item==null || item.isEmpty()) return

        mData.forEachIndexed {i,s->
            if(s==item){
                // Removes the value i, the stored position, not the entry at index i.
                pictureSelected.remove(i)
                notifyItemChanged(i)
                return
            }
        }
    }
}
