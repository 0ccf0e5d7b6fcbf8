/*
 * Lets the user choose which order lines to return and how much of each. Every row writes straight
 * into its SkuOrderModel (isSelected, availableQty, reason, description, pictures), so the screen
 * reads the result from data, for example via calculateAmountToReturn. Picture picking is left to
 * the screen: a tap reports the row position through onAddPicture, and the screen later calls
 * setPicturesToItem with the uploaded URLs. Reasons are kept as indexes into REASONS and turned
 * into server codes by getReason and into labels by reasonText.
 */
package com.enterprise.bizq.mvp.shipment.shipment_return.adapter

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.SkuReturn
import com.enterprise.bizq.mvp.attribute.new_atribute_product.adapter.PictureAdapter
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.PickerUtil
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * Lines of an order to return (or, in out-of-stock mode, to declare out of stock): each row is
 * selected with its checkbox, its quantity moves between 1 and what is still available
 * (availableQtyCalculated), and a return also carries a reason, a description and pictures.
 * With isReadOnly the rows are only shown.
 */
class ReturnSkusAdapter(
    private val fragmentManager: FragmentManager,
    private val isOutStockMode: Boolean,
    private val isReadOnly: Boolean
) : BaseQuickAdapter<SkuOrderModel, BaseViewHolder>(R.layout.item_sku_return) {

    /**
     * Set by setOnAddPicture; receives the layout position of the row whose add-picture button was
     * tapped.
     */
    private var onAddPicture: ((Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: SkuOrderModel?) {
        val cbSku = helper.getView<MaterialCheckBox>(R.id.cb_sku)
        val tvQty = helper.getView<TextView>(R.id.tv_qty)
        val tvUnit = helper.getView<TextView>(R.id.tv_unit)
        val tvAmount = helper.getView<TextView>(R.id.tv_amoun)
        val tvReason = helper.getView<TextView>(R.id.tv_reason)
        val edtInfo = helper.getView<EditText>(R.id.edt_info)
        val tvLess = helper.getView<TextView>(R.id.tv_less)
        val tvAdd = helper.getView<TextView>(R.id.tv_add)
        val rcvPictures = helper.getView<RecyclerView>(R.id.rcv_pictures)
        // Out-of-stock lines need no reason, description or pictures, so the fr_aditional block is
        // hidden.
        helper.getView<View>(R.id.fr_aditional).visibility = if (isOutStockMode) View.GONE else View.VISIBLE
        helper.getView<View>(R.id.iv_add_picture).visibility = if (isReadOnly) View.GONE else View.VISIBLE
        cbSku.visibility = if (isReadOnly) View.GONE else View.VISIBLE
        // INVISIBLE rather than GONE keeps the quantity centred in the same place when read only.
        tvLess.visibility = if (isReadOnly) View.INVISIBLE else View.VISIBLE
        tvAdd.visibility = if (isReadOnly) View.GONE else View.VISIBLE
        item?.let { sku ->
            helper.getView<ImageView>(R.id.iv_sku).loadUrl(sku.skuInfo?.skuImage)
            helper.getView<TextView>(R.id.tv_name).text = sku.skuInfo?.name

            // A missing price counts as 0.0, so the row shows a zero amount rather than failing.
            val price = sku.price ?: 0.0
            // Redraws quantity and line total from the model; e.g. price 2.5 and quantity 3 shows
            // a total of 7.5.
            fun showQty() {
                tvQty.text = "${sku.availableQty}"
                tvAmount.text =
                    "${mContext.getString(R.string.tv_title_total_amount_prefix)} ${(price * sku.availableQty).toMoneyOrZero()}"
            }
            tvUnit.text = "${mContext.getString(R.string.tv_unit_price_prefix)} ${price.toMoneyOrZero()}"
            showQty()
            tvLess.setOnClickListener {
                // The quantity never drops below 1; to leave a line out, the user unchecks it.
                if (sku.availableQty > 1) {
                    sku.availableQty--
                    showQty()
                }
            }
            tvAdd.setOnClickListener {
                // The quantity stops at availableQtyCalculated; e.g. with 5 available, taps past 5
                // do nothing.
                if (sku.availableQty < sku.availableQtyCalculated) {
                    sku.availableQty++
                    showQty()
                }
            }

            // The old listener is removed first, so setting isChecked on a recycled row does not
            // write the state into the line bound before.
            cbSku.setOnCheckedChangeListener(null)
            cbSku.isChecked = sku.isSelected
            cbSku.setOnCheckedChangeListener { _, isChecked -> sku.isSelected = isChecked }

            tvReason.text = reasonText(sku.reason)
            tvReason.setOnClickListener {
                if (isReadOnly) return@setOnClickListener
                // The picker lists every REASONS label, and its callback gets the chosen index,
                // which is stored as the line's reason.
                PickerUtil.showBottomOption(fragmentManager, REASONS.indices.map { reasonText(it) }.toTypedArray()) {
                    sku.reason = it
                    tvReason.text = reasonText(it)
                }
            }

            // The tag keeps the watcher of a recycled row from writing into another line.
            edtInfo.tag = null
            edtInfo.setText(sku.description)
            edtInfo.tag = sku
            edtInfo.isEnabled = !isReadOnly
            edtInfo.doAfterTextChanged { text -> (edtInfo.tag as? SkuOrderModel)?.description = text?.toString() }

            // The picture list is rebuilt on every bind; delete is offered only when the rows are
            // editable.
            val pictureAdapter = PictureAdapter(false, !isReadOnly)
            rcvPictures.adapter = pictureAdapter
            pictureAdapter.setNewData(sku.pictures)
            helper.getView<View>(R.id.iv_add_picture).setOnClickListener {
                onAddPicture?.invoke(helper.layoutPosition)
            }
        }
    }

    /**
     * Builds a throwaway SkuReturn only to reuse its label translation for the reason code; e.g.
     * index 0 maps to "arrivedInAdditional" and an index out of range gives null.
     */
    private fun reasonText(reason: Int): String =
        SkuReturn(0, "", emptyList(), getReason(reason), null, null, null, null, null).getReasonTranslated(mContext)

    /**
     * The reason code sent to the server for a line's reason index; a line declared out of stock
     * always gives itemMissingOrOutStock.
     */
    fun getReason(reason: Int): String? =
        if (isOutStockMode) "itemMissingOrOutStock" else REASONS.getOrNull(reason)

    /**
     * Sum of price times quantity of the selected lines.
     */
    fun calculateAmountToReturn(): Double =
        data.filter { it.isSelected }.sumOf { (it.price ?: 0.0) * it.availableQty }

    /**
     * Adds uploaded pictures to the line at position; -1 (no line asked) changes nothing.
     */
    fun setPicturesToItem(position: Int, pictures: List<String>) {
        val sku = getItem(position) ?: return
        (sku.pictures as MutableList<String>).addAll(pictures)
        // Redraws the row so its new picture adapter shows the added URLs.
        notifyItemChanged(position)
    }

    fun setOnAddPicture(listener: (Int) -> Unit) {
        onAddPicture = listener
    }

    companion object {
        /** Reason codes the server knows (see SkuReturn.getReasonTranslated). */
        private val REASONS = listOf(
            "arrivedInAdditional", "belowMyExpectations", "betterPriceAvailable",
            "descriptionWasNotAccurate", "incompatibleOrNotUseful", "itemDefectiveOrDoesnotWork",
            "itemIsDamaged", "itemMissingOrOutStock", "missedEstimatedDeliveryDate",
            "performanceOrQualityNotAdequate", "tooBig", "tooSmall", "wrongItems", "others"
        )
    }
}
