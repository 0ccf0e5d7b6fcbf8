/*
 * Shows the SKUs of a return request as read-only rows and sums what the return is worth. The four
 * constructor values (couponed value, amount, and shipping cost without and with tax) are passed
 * unchanged to each SkuReturn's getSkuShowPrice. That happens both when a row is bound and when
 * calculateAmountToReturn totals the list, so the row totals and the overall sum rest on the same
 * price.
 */
package com.enterprise.bizq.mvp.shipment.shipment_return.adapter

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.SkuReturn
import com.enterprise.bizq.mvp.attribute.new_atribute_product.adapter.PictureAdapter
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.toMoneyOrZero
import com.google.android.material.checkbox.MaterialCheckBox

class SkuReturnAdapter(
    private val couponedValue: Double?,
    private val amount: Double?,
    private val shipCostNoTax: Double?,
    private val shipCostTax: Double?
) :
    BaseQuickAdapter<SkuReturn, BaseViewHolder>(R.layout.item_sku_return) {
    override fun convert(helper: BaseViewHolder, item: SkuReturn?) {

        val frAditional = helper.getView<FrameLayout>(R.id.fr_aditional)
        val cbSku = helper.getView<MaterialCheckBox>(R.id.cb_sku)
        val ivSku = helper.getView<ImageView>(R.id.iv_sku)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvQty = helper.getView<TextView>(R.id.tv_qty)
        val tvUnit = helper.getView<TextView>(R.id.tv_unit)
        val tvAmount = helper.getView<TextView>(R.id.tv_amoun)
        val tvReason = helper.getView<TextView>(R.id.tv_reason)
        val edtInfo = helper.getView<EditText>(R.id.edt_info)
        val frPictures = helper.getView<LinearLayout>(R.id.fr_pictures)
        val ivAddPicture = helper.getView<ImageView>(R.id.iv_add_picture)
        val rcvPictures = helper.getView<RecyclerView>(R.id.rcv_pictures)
        // Each bind builds a new picture adapter for this row's nested list, which is filled with
        // the item's pictures further down.
        val pictureAdapter = PictureAdapter(true, false)
        rcvPictures.adapter = pictureAdapter
        val tvLess = helper.getView<TextView>(R.id.tv_less)
        // The quantity controls are hidden because rows cannot be edited. The minus button keeps
        // its space (INVISIBLE), while the plus button is removed (GONE).
        tvLess.visibility = View.INVISIBLE
        val tvAdd = helper.getView<TextView>(R.id.tv_add)
        tvAdd.visibility = View.GONE

        frPictures.visibility = View.VISIBLE
        ivAddPicture.visibility = View.GONE
        item?.let { skuReturn ->
            frAditional.visibility = View.VISIBLE
            cbSku.visibility = View.GONE
            // The description is shown but cannot be focused or clicked, so the user cannot edit
            // it.
            edtInfo.isFocusable = false
            edtInfo.isClickable = false
            ivSku.loadUrl(skuReturn.img)
            tvName.text = skuReturn.name
            edtInfo.setText(skuReturn.description)

            val qty = skuReturn.quantity
            // A missing display price counts as zero, giving a zero unit price and total for that
            // row.
            val price = skuReturn.getSkuShowPrice(couponedValue, amount, shipCostNoTax, shipCostTax) ?: 0.0
            tvQty.text = "$qty"
            tvUnit.text = "${mContext.getString(R.string.tv_unit_price_prefix)} ${price.toMoneyOrZero()}"
            tvAmount.text = "${mContext.getString(R.string.tv_title_total_amount_prefix)} ${(price * qty).toMoneyOrZero()}"
            tvReason.text = skuReturn.getReasonTranslated(mContext)
            pictureAdapter.setNewData(skuReturn.pictures)
        }
    }

    /**
     * Sums quantity times display price over every item in the adapter's data. An empty list
     * returns 0.0; for example, items 2 × 3.0 and 1 × 5.0 give 11.0.
     */
    fun calculateAmountToReturn(): Double {
        var amount = 0.0
        data.forEach {
            val price = it.getSkuShowPrice(couponedValue, this.amount, shipCostNoTax, shipCostTax) ?: 0.0
            amount += it.quantity * price
        }
        return amount
    }
}
