/*
 * Shows one row per variant value, each with its title, a nested picture grid of its images and an
 * add button. Tapping add passes the row's position to the listener set through
 * setOnAddImageListener. The owner then calls setImages with that position, which appends to the
 * item's own mutable images list and rebinds the row. getColorVariantGroup wraps the current rows
 * into a group named "color", so the appended images travel with it.
 */
package com.enterprise.bizq.mvp.attribute.new_atribute_product.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupContentModel
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupModel

class AttributeCreatePictureAdapter : BaseQuickAdapter<VariantGroupContentModel, BaseViewHolder>(R.layout.item_attribute_create_picture) {

    private var onAddImages: ((Int) -> Unit)? = null

    /**
     * Every bind builds a fresh PictureAdapter over the item's images, so a rebind after setImages
     * shows the appended pictures.
     */
    override fun convert(helper: BaseViewHolder, item: VariantGroupContentModel?) {
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val btn_add = helper.getView<LinearLayout>(R.id.btn_add)
        val rcv_picture = helper.getView<RecyclerView>(R.id.rcv_picture)
        item?.let {
            tv_title.text = it.content

            val autoAdapter = PictureAdapter()
            rcv_picture.adapter = autoAdapter
            autoAdapter.setNewData(it.images)

            btn_add.setOnClickListener {
                // The position is read when the click happens rather than at bind time, so it
                // stays correct after rows above move.
                onAddImages?.invoke(helper.layoutPosition)
            }

        }
    }

    fun setOnAddImageListener(listener: (Int) -> Unit) {
        onAddImages = listener
    }

    /**
     * If the item or its images list is null, nothing is appended, but the row is still rebound.
     */
    fun setImages(position: Int, images: List<String>) {
        getItem(position)?.images?.addAll(images)
        notifyItemChanged(position)
    }

    fun getColorVariantGroup(): VariantGroupModel {
        return VariantGroupModel("color", mData)
    }
}
