/*
 * Binds one row per SKU of a product inside an order being verified, showing image, name, quantity
 * times minimum purchase, price with any old price struck through, and the line total. Each bind
 * also stamps the model with its mode, product position, row position and product name and serial,
 * so the model sent from the edit button carries them. A row whose edited quantity differs from
 * the reference quantity shows the received count, hides the checkbox and is marked selected;
 * otherwise the checkbox drives isSelected. The edit screen starts for result on the adapter's
 * context, which must be an Activity.
 */
package com.enterprise.bizq.mvp.order.check_order.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.order.check_order.VEditCheckOrderActivity
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.toMoneyOrZero

/**
 * isModeCheck picks quantityBefore over quantity as the reference count; spuPosition, spuName and
 * spuSN are copied onto every bound item.
 */
class CheckOrderSkuAdapter(
    private val isModeCheck: Boolean,
    private val spuPosition: Int,
    private val spuName: String?,
    private val spuSN: String?
    ) :
    BaseQuickAdapter<SkuOrderModel, BaseViewHolder>(R.layout.item_check_order_inner) {
    override fun convert(helper: BaseViewHolder, item: SkuOrderModel?) {
        val ivSku = helper.getView<ImageView>(R.id.ivSku)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvQtyTop = helper.getView<TextView>(R.id.tv_qty_top)
        val tvMinbuy = helper.getView<TextView>(R.id.tv_minbuy)
        val tvQty = helper.getView<TextView>(R.id.tv_qty)
        val tvQtyBefore = helper.getView<TextView>(R.id.tv_qty_before).apply {
            // OR-ing the flag keeps it set and changes nothing on repeated binds of a recycled
            // holder.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val tvPriceBefore = helper.getView<TextView>(R.id.tv_price_before).apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        val tvTotal = helper.getView<TextView>(R.id.tv_total)
        val cbSelect = helper.getView<CheckBox>(R.id.cb_select)
        val tvEdit = helper.getView<TextView>(R.id.tvEdit)
        val lyRecived = helper.getView<LinearLayout>(R.id.ly_recived)
        val tvNumRecived = helper.getView<TextView>(R.id.tv_num_recived)

        item?.let {
            it.initMode(isModeCheck)
            it.checkOrderSpuPosition = spuPosition
            // Taken from the holder at bind time, so it reflects the position when the row was
            // last bound.
            it.checkOrderSkuPosition = helper.layoutPosition
            it.nameSpu = spuName
            it.serialNumSpu = spuSN
            ivSku.loadUrl(it.skuInfo?.skuImage)
            tvName.text = it.skuInfo?.name
            val minbuy = it.skuInfo?.priceInfo?.level1?.minToBuy ?: 1
            tvMinbuy.text = minbuy.toString()
            val qtyValue = if (isModeCheck) it.quantityBefore ?: 0 else it.quantity ?: 0
            val priceValue = it.price ?: 0.00
            tvQtyTop.text = "$qtyValue x "
            tvQty.text = "$qtyValue"
            tvPrice.text = priceValue.toMoneyOrZero()
            // The old price appears only when it is non-null and differs from the current price;
            // for example, 12.0 before and 10.0 now shows both.
            it.priceBefore?.let { priceBefore ->
                if (priceBefore != priceValue) {
                    tvPriceBefore.visibility = View.VISIBLE
                    tvPriceBefore.text = priceBefore.toMoneyOrZero()
                } else {
                    tvPriceBefore.visibility = View.GONE
                }
            } ?: run {
                tvPriceBefore.visibility = View.GONE
            }
            // Null quantity and price count as 0, so 4 units at 2.5 show 10.0 through
            // toMoneyOrZero, and a missing price gives 0.
            tvTotal.text = (qtyValue * priceValue).toMoneyOrZero()

            // The old listener is cleared first, because otherwise a recycled CheckBox would write
            // this row's restored state into the item it was last bound to.
            cbSelect.setOnCheckedChangeListener(null)
            cbSelect.isChecked = it.isSelected

            when (it.mode) {
                SkuOrderModel.ModeSkuInVerification.PREVIOUS_EDITED -> {
                    tvQtyBefore.visibility = View.VISIBLE
                    tvQtyBefore.text = "${it.quantityBefore}"
                    // localQty is compared with quantityBefore or quantity, chosen by isModeCheck;
                    // for example, a reference of 5 and localQty of 3 shows 3 received and forces
                    // the item selected.
                    if (it.localQty != null && qtyValue != it.localQty) {
                        // da editar, mostrar estado y seleccionado
                        lyRecived.visibility = View.VISIBLE
                        cbSelect.visibility = View.GONE
                        it.isSelected = true
                        tvNumRecived.text = "${it.localQty}"
                    } else {
                        lyRecived.visibility = View.GONE
                        cbSelect.visibility = View.VISIBLE
                    }
                }

                SkuOrderModel.ModeSkuInVerification.CHECK -> {
                    tvQtyBefore.visibility = View.GONE
                    // In CHECK mode the edited value lives in quantity and the reference in
                    // qtyValue, so a difference between them marks the row as received.
                    if (it.quantity != null && qtyValue != it.quantity) {
                        lyRecived.visibility = View.VISIBLE
                        cbSelect.visibility = View.GONE
                        it.isSelected = true
                        tvNumRecived.text = "${it.quantity}"
                    } else {
                        lyRecived.visibility = View.GONE
                        cbSelect.visibility = View.VISIBLE
                    }
                }

                SkuOrderModel.ModeSkuInVerification.NORMAL -> {
                    tvQtyBefore.visibility = View.GONE
                    if (it.localQty!= null && qtyValue != it.localQty) {
                        lyRecived.visibility = View.VISIBLE
                        cbSelect.visibility = View.GONE
                        it.isSelected = true
                        tvNumRecived.text = "${it.localQty}"
                    } else {
                        lyRecived.visibility = View.GONE
                        cbSelect.visibility = View.VISIBLE
                    }
                }
            }

            // Attached only after isChecked was set above, so that programmatic update does not
            // reach the model.
            cbSelect.setOnCheckedChangeListener { _, isChecked ->
                it.isSelected = isChecked
            }

            tvEdit.setSafeOnClickListener{
                val intent = Intent(mContext, VEditCheckOrderActivity::class.java)
                // The item goes into the intent as a Serializable extra, so the edit screen
                // changes its own deserialized instance and sends it back through onActivityResult
                // with request code 20.
                intent.putExtra(VEditCheckOrderActivity.INTENT_EDIT_CHECK_ORDER, item)
                (mContext as Activity).startActivityForResult(
                    intent,
                    20
                )
            }
        }
    }
}
