/*
 * Edits the received quantity of one order SKU and hands the model back to the caller. onCreate
 * sets the title and reads the SkuOrderModel from the launching intent. When a model is present,
 * it fills the views and wires the plus and minus buttons, which call setQty on that same model.
 * Confirm returns the model unchanged under INTENT_EDIT_CHECK_ORDER_RESULT, while undo calls
 * undoQty first, and both finish with RESULT_OK. If the intent has no model, the screen shows a
 * toast and closes.
 */
package com.enterprise.bizq.mvp.order.check_order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KSimpleBaseActivity
import com.enterprise.bizq.databinding.ActivityVeditCheckOrderBinding
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener

class VEditCheckOrderActivity : KSimpleBaseActivity<ActivityVeditCheckOrderBinding>() {
    /**
     * Only getIntentData sets this, and it is the object returned to the caller, so edits made by
     * the buttons travel back with it.
     */
    private var skuOrder: SkuOrderModel? = null

    override fun inflateBinding(): ActivityVeditCheckOrderBinding {
        return ActivityVeditCheckOrderBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.include28.apply {
            tvMainTitle.text = getString(R.string.title_edit_check_order)
        }

        getIntentData()

        binding.tvConfirm.setSafeOnClickListener{
            val data = Intent()
            data.putExtra(INTENT_EDIT_CHECK_ORDER_RESULT, skuOrder)
            setResult(Activity.RESULT_OK, data)
            finish()
        }

        // Reverts the quantity through undoQty before returning, but still reports RESULT_OK, so
        // the caller receives it the same way as a confirm.
        binding.tvUndo.setSafeOnClickListener{
            skuOrder?.undoQty()
            val data = Intent()
            data.putExtra(INTENT_EDIT_CHECK_ORDER_RESULT, skuOrder)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }



    private fun getIntentData() {
        intent?.let {
            (it.getSerializableExtra(INTENT_EDIT_CHECK_ORDER) as SkuOrderModel?).let { order ->
                if (order != null) {
                    skuOrder = order
                    setupView(order)
                } else {
                    showToast(getString(R.string.toast_error_sku_info_not_found))
                    finish()
                }
            }
        }
    }

    private fun setupView(sku: SkuOrderModel) {
        binding.apply {
            ivSku.loadUrl(sku.skuInfo?.skuImage)
            tvSpu.text = sku.nameSpu?: getString(R.string.name_product)
            tvSerialNum.text = sku.serialNumSpu?: getString(R.string.n_serie)
            tvSku.text = sku.skuInfo?.name?: getString(R.string.sku_name)
            val minToBuy = sku.skuInfo?.priceInfo?.level1?.minToBuy ?: 1
            // In CHECK mode the count shown is quantityBefore, otherwise quantity; for example, 3
            // with minToBuy 6 shows "3 x 6" and "3" as the total.
            val qty = if (sku.mode == SkuOrderModel.ModeSkuInVerification.CHECK) sku.quantityBefore else sku.quantity
            tvQty.text = "$qty x $minToBuy"
            tvQtyTotal.text = "${qty}"
            tvNum.text = (sku.operableQtyValue ?: 0).toString()
            tvPlus.setOnClickListener {
                // The counter text is the source for the next value: "12" becomes 13, while text
                // that does not parse as an integer resets it to 0.
                val currentTo = tvNum.text.toString().toIntOrNull()
                val value = if (currentTo != null) (currentTo + 1) else 0
                sku.setQty(value)
                tvNum.text = "$value"
            }
            tvMinus.setOnClickListener {
                // Decrementing is allowed only while the model's operableQtyValue is above 0,
                // regardless of the number currently shown.
                if ((sku.operableQtyValue ?: 0) > 0) {
                    val currentTo = tvNum.text.toString().toIntOrNull()
                    val value = if (currentTo != null) (currentTo - 1) else 0
                    sku.setQty(value)
                    tvNum.text = "$value"
                }

            }
        }
    }

    companion object {
        const val INTENT_EDIT_CHECK_ORDER = "INTENT_EDIT_CHECK_ORDER"
        const val INTENT_EDIT_CHECK_ORDER_RESULT = "INTENT_EDIT_CHECK_ORDER_RESULT"
    }

}
