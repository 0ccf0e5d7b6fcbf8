/*
 * Lets the user change the quantity on one SKU order line passed in the launching Intent, then
 * returns the edited order as the activity result. getIntentData reads the flag, the order and the
 * positions, fills the views, and wires plus and minus buttons to a local counter that is shown in
 * tvNum. On confirm, the text in tvNum is parsed and written into quantityBefore when the flag is
 * true, or into quantity when it is false. The result is RESULT_OK with the positions and the
 * order, or RESULT_CANCELED when the order or the field to write is null.
 */
package com.enterprise.bizq.mvp.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KSimpleBaseActivity
import com.enterprise.bizq.databinding.ActivityVeditCheckOrderBinding
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import java.io.Serializable

class VEditCheckOrderActivity : KSimpleBaseActivity<ActivityVeditCheckOrderBinding>() {

    /**
     * Order being edited; it stays null when the Intent has no order, and then confirm only
     * cancels.
     */
    private var skuOrder: SkuOrderModel? = null
    /**
     * Passed back unchanged in the result so the caller can find the edited item; read only when
     * an order is present.
     */
    private var positions: IntArray? = null
    /**
     * Chooses which field is shown and overwritten: true means quantityBefore, false means
     * quantity.
     */
    private var hasCheckedOrderId = true

    companion object {
        const val INTENT_EDIT_CHECK_ORDER_POSITION = "INTENT_EDIT_CHECK_ORDER_POSITION"
        const val INTENT_EDIT_CHECK_ORDER = "INTENT_EDIT_CHECK_ORDER"
        const val INTENT_EDIT_CHECK_ORDER_ID = "INTENT_EDIT_CHECK_ORDER_ID"
        const val REQUEST_EDIT_CHECK_ORDER = 25
    }

    override fun inflateBinding(): ActivityVeditCheckOrderBinding {
        return ActivityVeditCheckOrderBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate so that binding can be used; it also attaches the plus and
        // minus listeners.
        getIntentData()

        binding.tvUndo.setSafeOnClickListener { finish() }
        binding.tvConfirm.setSafeOnClickListener {
            if (skuOrder != null) {
                // tvNum holds the integer text set by getIntentData or by the plus and minus
                // buttons.
                val num = binding.tvNum.text.toString().toInt()
                if (hasCheckedOrderId) {
                    if (skuOrder?.quantityBefore != null) {
                        val quantityBefore = skuOrder!!.quantityBefore?.toInt()
                        skuOrder!!.quantityBefore = num
                        val intent = Intent()
                        // The "result" extra carries the positions received and the order object
                        // as a kotlin Pair, which is Serializable. The value shown in tvNum is
                        // copied into it first.
                        intent.putExtra("result", Pair(positions, skuOrder) as Serializable)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        Log.d(TAG, "Quantity of SkuOrder is null")
                        showToast(mContext.getString(R.string.toast_unexpected_erro_try_again))
                        val intent = Intent()
                        setResult(Activity.RESULT_CANCELED, intent)
                        finish()
                    }
                } else {
                    if (skuOrder?.quantity != null) {
                        val quantity = skuOrder!!.quantity?.toInt()
                        skuOrder!!.quantity = num
                        val intent = Intent()
                        intent.putExtra("result", Pair(positions, skuOrder) as Serializable)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        Log.d(TAG, "Quantity of SkuOrder is null")
                        showToast(mContext.getString(R.string.toast_unexpected_erro_try_again))
                        val intent = Intent()
                        setResult(Activity.RESULT_CANCELED, intent)
                        finish()
                    }
                }
            } else {
                val intent = Intent()
                setResult(Activity.RESULT_CANCELED, intent)
                finish()
            }
        }
    }

    private fun getIntentData() {
        intent?.let {
            // If the extra is missing, the default of true selects quantityBefore.
            hasCheckedOrderId = it.getBooleanExtra(INTENT_EDIT_CHECK_ORDER_ID, true)
            // A missing extra gives null, and no views are filled or listeners attached.
            val order = it.getSerializableExtra(INTENT_EDIT_CHECK_ORDER) as SkuOrderModel?
            skuOrder = order
            if (skuOrder != null) {
                positions = it.getIntArrayExtra(INTENT_EDIT_CHECK_ORDER_POSITION)

                binding.include28.tvMainTitle.text =
                    getString(R.string.title_edit_check_order)

                binding.ivSku.loadUrl(skuOrder?.skuInfo?.skuImage)
                binding.tvSpu.text =
                    skuOrder?.skuInfo?.product?.name ?: getString(R.string.name_product)
                binding.tvSerialNum.text =
                    skuOrder?.skuInfo?.product?.serialNumber ?: getString(R.string.n_serie)
                binding.tvSku.text =
                    skuOrder?.skuInfo?.name ?: getString(R.string.sku_name)

                // Pack size; it is 1 when the SKU has no level1 price info.
                var minToBuy =
                    skuOrder?.skuInfo?.priceInfo?.level1?.minToBuy ?: 1

                // This local var is captured by both button listeners below; edits live only here
                // and in tvNum until confirm.
                var quantity = if (hasCheckedOrderId) {
                    skuOrder?.quantityBefore ?: 0
                } else {
                    skuOrder?.quantity ?: 0
                }
                // Integer division gives whole packs, e.g. quantity 25 with minToBuy 10 gives
                // qtyOrder 2, so tvQty reads "2 x 10".
                val qtyOrder = quantity / minToBuy

                binding.tvQty.text = "$qtyOrder x $minToBuy"
                // tvQtyTotal keeps the starting total; only tvNum follows the buttons.
                binding.tvQtyTotal.text = quantity.toString()
                binding.tvNum.text = quantity.toString()

                binding.tvPlus.setSafeOnClickListener {
                    // The plus button has no upper limit.
                    quantity++
                    binding.tvNum.text = quantity.toString()
                }
                binding.tvMinus.setSafeOnClickListener {
                    // The minus button stops at zero, so tvNum never goes negative.
                    if (quantity > 0) {
                        quantity--
                        binding.tvNum.text = quantity.toString()
                    }
                }
            }
        }
    }
}
