/*
 * Shows each MySku with its image, name and price, and offers edit and delete. Edit opens
 * VEditSkuDetailActivity for a result, passing the SKU, its row position and the SPU pictures.
 * updateData later puts a SKU back at a given position and redraws only that row, so the position
 * sent with the edit request is the one to use there.
 */
package com.enterprise.bizq.mvp.product_create_v2.adapter

import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_create_v2.VCreateProductNewActivity
import com.enterprise.bizq.mvp.product_create_v2.VEditSkuDetailActivity
import com.enterprise.bizq.tools.loadCornersImg
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AlertUtil
import java.io.Serializable

class CPSkuAdapter(private val pictures: List<String>)
    : BaseQuickAdapter<MySku, BaseViewHolder>(R.layout.item_cp_sku) {

    override fun convert(helper: BaseViewHolder, item: MySku?) {

        val ivSku = helper.getView<ImageView>(R.id.iv_sku)
        val tvNameSku = helper.getView<TextView>(R.id.tv_name_sku)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val btnEdit = helper.getView<Button>(R.id.btn_edit)
        val ivDelete = helper.getView<ImageView>(R.id.iv_delete)

        item?.let {
            ivSku.loadCornersImg(item.skuImage)

            tvNameSku.text = item.name
            tvNameSku.setOnClickListener {
                // Tapping the name shows the full name in a message dialog, with empty text when
                // the name is null.
                AlertUtil.showMessage(mContext, item.name?:"",
                mContext.getString(R.string.title_sku_name))
            }

            // The safe calls yield null when priceInfo or level1 is missing, and toMoneyOrZero
            // turns that value into the shown text.
            tvPrice.text = item.priceInfo?.level1?.price.toMoneyOrZero("")

            btnEdit.setOnClickListener {
                val intent = Intent(mContext, VEditSkuDetailActivity::class.java)
                intent.putExtra("INTENT_MY_SKU", item)
                intent.putExtra("INTENT_MY_SKU_POSITION", helper.layoutPosition)
                // The cast needs the list's runtime class to be Serializable (ArrayList is).
                // Otherwise it throws ClassCastException.
                intent.putExtra("INTENT_SPU_PICTURES", pictures as Serializable)
                // 77: request code for editing a SKU
                (mContext as VCreateProductNewActivity).startActivityForResult(intent, 77)
            }

            ivDelete.setOnClickListener {
                remove(helper.layoutPosition)
            }
        }
    }

    fun updateData(position: Int, sku: MySku) {
        // position must lie inside mData. An out-of-range index throws instead of adding a row.
        mData[position] = sku
        notifyItemChanged(position)
    }
}
