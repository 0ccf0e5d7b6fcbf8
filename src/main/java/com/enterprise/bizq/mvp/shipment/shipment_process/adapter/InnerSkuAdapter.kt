/*
 * Binds SKU order rows that show the image, name, processed quantity, the shipping quantity held
 * in availableQty, the unit price and the line total. When needCalculate is true, each row offers
 * a selection checkbox, minus and plus buttons and a tap-to-edit dialog. Every quantity change
 * writes to the SkuOrderModel, updates the quantity text and then calls checkAvailableQty, so the
 * checkbox stays in step with availableQty. The price and total texts are set only when a row is
 * bound.
 */
package com.enterprise.bizq.mvp.shipment.shipment_process.adapter

import android.text.InputType
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AlertUtil

/**
 * When needCalculate is false, rows hide the checkbox and the minus and plus buttons, and tapping
 * the quantity opens no dialog.
 */
class InnerSkuAdapter(
    private val needCalculate:
    Boolean = true
) : BaseQuickAdapter<SkuOrderModel, BaseViewHolder>(R.layout.item_order_create_shipping_sku) {
    override fun convert(helper: BaseViewHolder, item: SkuOrderModel?) {

        val box = helper.getView<CheckBox>(R.id.checkbox)
        val ivSku = helper.getView<ImageView>(R.id.ivSku)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvQtyProcessed = helper.getView<TextView>(R.id.tv_qty_processed)
        val tvLess = helper.getView<TextView>(R.id.tv_less)
        val tvQty = helper.getView<TextView>(R.id.tv_qty)
        val tvAdd = helper.getView<TextView>(R.id.tv_add)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val tvTotal = helper.getView<TextView>(R.id.tv_total)

        // The views are looked up before this check, so a null item leaves a recycled row showing
        // its previous contents.
        if (item == null) return

        if (needCalculate) {
            box.visibility = View.VISIBLE
            tvLess.visibility = View.VISIBLE
            tvAdd.visibility = View.VISIBLE

            // Normalizes the selection before the listeners are attached, so a row whose
            // availableQty is 0 starts unchecked and disabled.
            checkAvailableQty(box, item)

            box.setOnClickListener {
                item.isSelected = box.isChecked
            }
            tvQty.setOnClickListener {
                // The dialog is prefilled with the current quantity text. A non-numeric entry is
                // ignored, and a numeric one goes through setQty.
                AlertUtil.showAlertWithEditText(
                    mContext, mLayoutInflater,
                    mContext.getString(R.string.message_enter_qty_you_want),
                    tvQty.text.toString(), InputType.TYPE_CLASS_NUMBER,
                    mContext.getString(R.string.edit_qty),
                    listener = { value ->
                        value.toIntOrNull()?.let { qty ->
                            setQty(box, item, tvQty, qty)
                        }
                    })
            }
        } else {
            box.visibility = View.GONE
            tvLess.visibility = View.GONE
            tvAdd.visibility = View.GONE
        }

        val skuInfo = item.skuInfo
        val skuImage: String = skuInfo?.skuImage ?: ""
        ivSku.loadUrl(
            skuImage,
            placeholder = R.color.white,
            scaleType = ImageView.ScaleType.CENTER_CROP,
        )

        tvName.text = item.skuInfo?.name
        tvQtyProcessed.text = item.processedQty.toString()
        tvQty.text = item.availableQty.toString()

        val price = item.price ?: 0.0
        tvPrice.text = price.toMoneyOrZero()
        // A null price counts as 0.0. For example, availableQty 3 at price 12.5 passes 37.5 to
        // toMoneyOrZero.
        tvTotal.text = (item.availableQty * price).toMoneyOrZero()

        // The image is read when the click happens, and a null image does nothing.
        ivSku.setSafeOnClickListener {
            item.skuInfo?.skuImage?.let { skuImage ->
                val context = mContext as FragmentActivity
                AlertUtil.showPictures(context.supportFragmentManager, listOf(skuImage))
            }
        }
        // Stops at zero. Going from 1 to 0 unchecks the box and disables it.
        tvLess.setOnClickListener {
            if (item.availableQty > 0) {
                item.availableQty--
                tvQty.text = item.availableQty.toString()

                checkAvailableQty(box, item)
            }
        }

        tvAdd.setOnClickListener {
            // The branches are checked in order. With availableQtyCalculated 5 and availableQty 5,
            // a confirmation is asked before going to 6. When availableQtyCalculated is 0, the
            // first message wins even if availableQty is also 0. Only the positive button calls
            // addQty.
            when (item.availableQtyCalculated) {
                0 -> {
                    AlertUtil.showMessagePositive(
                        mContext,
                        "Ya ha enviado el total de piezas del pedido. ¿Seguro que desea enviar una cantidad superior?"
                    ) { _, _ ->
                        addQty(box, item, tvQty)
                    }
                }

                item.availableQty -> {
                    AlertUtil.showMessagePositive(
                        mContext,
                        "Va a superar la cantidad total de piezas disponibles. ¿Seguro que desea enviar una cantidad superior?"
                    ) { _, _ ->
                        addQty(box, item, tvQty)
                    }
                }

                else -> {
                    addQty(box, item, tvQty)
                }
            }

        }
    }

    /**
     * A selection survives only while availableQty is above zero. Dropping to 0 clears isSelected,
     * and rising back to 1 re-enables the checkbox but leaves it unchecked.
     */
    private fun checkAvailableQty(checkbox: CheckBox, bean: SkuOrderModel) {
        bean.isSelected =
            (bean.availableQty > 0 && bean.isSelected)

        checkbox.isChecked = bean.isSelected
        checkbox.isEnabled = bean.availableQty > 0
    }

    /**
     * Adds one with no upper bound; the plus button's confirmations are the only check.
     */
    private fun addQty(checkbox: CheckBox, bean: SkuOrderModel, tvQty: TextView) {
        bean.availableQty += 1
        tvQty.text = bean.availableQty.toString()

        checkAvailableQty(checkbox, bean)
    }

    /**
     * Accepts any integer from the edit dialog and replaces availableQty. Entering 0 deselects the
     * row and disables its checkbox.
     */
    internal fun setQty(checkbox: CheckBox, bean: SkuOrderModel, tvQty: TextView, qty: Int) {
        bean.availableQty = qty
        tvQty.text = bean.availableQty.toString()

        checkAvailableQty(checkbox, bean)
    }
}
