/*
 * Lets a seller start payment for an existing order: it reads the shop, address, order history id
 * and products from the launching intent, asks the presenter for a price summary and renders it.
 * Each user edit (extra discount, shipping total, the manual-shipping, retention-tax and tax
 * switches) re-reads the values now shown, strips the "%" or "€" suffix and sends a new getSummary
 * request with isToCreate = true. callbackSummary then re-renders through setupSummaryData, which
 * also rewrites the very fields the next request parses back. The send button calls
 * setSellerStartPay, and on success the activity returns a payment message as its result and
 * finishes.
 */
package com.enterprise.bizq.mvp.order

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.ProductPriceSummary
import com.enterprise.bizq.bean.ShopBasicSetting
import com.enterprise.bizq.bean.SummaryModel
import com.enterprise.bizq.databinding.ActivityInitialePaymentBinding
import com.enterprise.bizq.mvp.basic_settings.model.PaymentSetting
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.order.adapter.ProductPriceSummaryAdapter
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.order.model.PayModel
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.tools.toPercentageOrZero
import com.enterprise.bizq.utils.AlertUtil
import java.io.Serializable

class VInitiatePaymentActivity : KBaseActivity<ActivityInitialePaymentBinding, POrderImpl>(),
    COrder.IVOrder {

    /**
     * Assigned only in getIntentData, with missing extras stored as empty strings; reading these
     * lateinit fields before that call throws.
     */
    lateinit var shopId: String
    lateinit var addressId: String
    lateinit var orderHistoryId: String
    /**
     * Starts empty and is replaced by the intent's product list, which is passed unchanged to
     * every summary request.
     */
    var products: List<ProductBean> = listOf()
    private val taxAdapter by lazy { ProductPriceSummaryAdapter(true) }
    /**
     * Holds the last model given to setupSummaryData.
     */
    private var summary: SummaryModel? = null

    override fun initView() {
        binding.titleBar.tvMainTitle.text = getString(R.string.title_initiate_payment)

        binding.rcvTax.adapter = taxAdapter

        // Called before any listener is attached, so shopId, addressId and orderHistoryId are set
        // before a click can read them; it also sends the first summary request.
        getIntentData()

        onSwitchListeners()

        /** ----------- Button Listeners ----------- */
        binding.btnMoreInfo.setOnClickListener {
            AlertUtil.showMessage(
                mContext,
                getString(R.string.alert_more_info_error_shipping_calculate)
            )
        }

        // Extra-discount dialog: empty input only shows a toast, while non-numeric input is sent
        // as 0.0. The shipping total is read back from edtSubtotalValue, so if that field reads
        // "12.5€" the request carries 12.5, and text that does not parse (such as "???") is sent
        // as null.
        binding.edtMoreDisc.setOnClickListener {
            AlertUtil.showAlertWithEditText(
                mContext,
                layoutInflater,
                getString(R.string.alert_msg_set_more_discount),
                getString(R.string.hint_discount),
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            ) { value ->
                if (value.isNotEmpty()) {
                    // Despite its name, edtSubtotalValue holds the shipping total written by
                    // setupSummaryData (shipCostNoTax + shipCostTax).
                    val subTotal = binding.edtSubtotalValue.text.toString().removeSuffix("€")
                    mPresenter.getSummary(
                        shopId, products,
                        addressId, orderHistoryId,
                        moreDiscPct = value.toDoubleOrNull() ?: 0.0,
                        payForRetentionTax = binding.swSurcharge.isChecked,
                        payForTax = binding.swTax.isChecked,
                        null,
                        shipmentCost = subTotal.toDoubleOrNull(),
                        isToCreate = true
                    )
                } else {
                    showToast(getString(R.string.toast_invalid_value))
                }
            }
        }

        // Shipping-total dialog, mirroring the discount dialog: the typed value becomes
        // shipmentCost (0.0 if it does not parse), and the discount is parsed from edtMoreDisc, so
        // "10%" is sent as 10.0.
        binding.edtSubtotalValue.setOnClickListener {
            AlertUtil.showAlertWithEditText(
                mContext,
                layoutInflater,
                getString(R.string.alert_msg_set_shipping_cost),
                getString(R.string.hint_shipping_cost),
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            ) { value ->
                if (value.isNotEmpty()) {
                    val disPct = binding.edtMoreDisc.text.toString().removeSuffix("%")
                    mPresenter.getSummary(
                        shopId, products,
                        addressId, orderHistoryId,
                        moreDiscPct = disPct.toDoubleOrNull(),
                        payForRetentionTax = binding.swSurcharge.isChecked,
                        payForTax = binding.swTax.isChecked,
                        null,
                        shipmentCost = value.toDoubleOrNull() ?: 0.0,
                        isToCreate = true
                    )
                } else {
                    showToast(getString(R.string.toast_invalid_value))
                }
            }
        }

        // This button is enabled only while the last summary had no negative shipping cost (see
        // setupSummaryData).
        binding.tvSend.setOnClickListener {
            val subTotal = binding.edtSubtotalValue.text.toString().removeSuffix("€")
            val disPct = binding.edtMoreDisc.text.toString().removeSuffix("%")
            // The discount and shipping total are parsed from the fields, so unparsable text is
            // sent as null. payForShipment is always null and sellerStartedPayment is always true.
            mPresenter.setSellerStartPay(
                orderHistoryId = orderHistoryId,
                moreDiscPct = disPct.toDoubleOrNull(),
                shipmentCost = subTotal.toDoubleOrNull(),
                payForRetentionTax = binding.swSurcharge.isChecked,
                payForTax = binding.swTax.isChecked,
                payForShipment = null,
                sellerStartedPayment = true
            )
        }

        // The click listener reads isChecked after the toggle, so it sees the new state. Switching
        // on with a typed cost asks for confirmation before sending it; switching off with a typed
        // cost sends shipmentCost = null so the cost is recalculated. With an empty cost field,
        // neither direction sends anything.
        binding.swShipping.setOnClickListener {
            val isEnable = binding.swShipping.isChecked
            val costText = binding.edtShippingCostValue.text
            if (isEnable) {
                if (!costText.isNullOrEmpty()) {
                    AlertUtil.showMessagePositive(
                        mContext,
                        getString(R.string.alert_enable_manual_shipping_cost)
                    ) { dialog, _ ->
                        val value = binding.edtShippingCostValue.text.toString().toDoubleOrNull()
                        updateShippingCost(value)
                        dialog.dismiss()
                    }
                }
            } else {
                if (!costText.isNullOrEmpty()) {
                    /** No manual cost: let the shipping cost be calculated automatically */
                    val disPct = binding.edtMoreDisc.text.toString().removeSuffix("%")
                    mPresenter.getSummary(
                        shopId, products,
                        addressId, orderHistoryId,
                        moreDiscPct = disPct.toDoubleOrNull(),
                        payForRetentionTax = binding.swSurcharge.isChecked,
                        payForTax = binding.swTax.isChecked,
                        null,
                        shipmentCost = null,
                        isToCreate = true
                    )
                }
            }
        }

        // Only IME_ACTION_DONE updates anything, but every editor action clears focus, hides the
        // keyboard and returns true, so the event is always consumed.
        binding.edtShippingCostValue.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val isEnable = binding.swShipping.isChecked
                val costText = binding.edtShippingCostValue.text
                if (isEnable) {
                    // Switch on: a typed cost is sent, and an empty field passes null, which makes
                    // updateShippingCost resend the current total.
                    if (!costText.isNullOrEmpty()) {
                        val value = binding.edtShippingCostValue.text.toString().toDoubleOrNull()
                        updateShippingCost(value)
                    } else {
                        updateShippingCost(null)
                    }
                } else {
                    if (!costText.isNullOrEmpty()) {
                        // Switch off with a typed cost: confirming turns the switch on in code,
                        // which does not fire its click listener, and then sends the typed cost.
                        AlertUtil.showMessagePositive(
                            mContext,
                            getString(R.string.alert_enable_manual_shipping_cost)
                        ) { dialog, _ ->
                            binding.swShipping.isChecked = true
                            val value =
                                binding.edtShippingCostValue.text.toString().toDoubleOrNull()
                            updateShippingCost(value)
                            dialog.dismiss()
                        }
                    }
                }
            }
            binding.edtShippingCostValue.clearFocus()
            hideKeyboard()
            true
        }
    }

    /**
     * Re-requests the summary with the given shipping cost, or with the parsed edtSubtotalValue
     * total when value is null. For example, null with the field reading "20€" sends 20.0.
     */
    private fun updateShippingCost(value: Double?) {
        val subTotal = binding.edtSubtotalValue.text.toString().removeSuffix("€")
        val disPct = binding.edtMoreDisc.text.toString().removeSuffix("%")
        mPresenter.getSummary(
            shopId, products,
            addressId, orderHistoryId,
            moreDiscPct = disPct.toDoubleOrNull(),
            payForRetentionTax = binding.swSurcharge.isChecked,
            payForTax = binding.swTax.isChecked,
            null,
            shipmentCost = value ?: subTotal.toDoubleOrNull(),
            isToCreate = true
        )
    }


    /**
     * Both switches send the same request as the other edits, changing only the flag just toggled
     * and reading the rest from the current fields.
     */
    private fun onSwitchListeners() {
        binding.swSurcharge.setOnClickListener {
            val isPayForRetentionTax = binding.swSurcharge.isChecked
            val subTotal = binding.edtSubtotalValue.text.toString().removeSuffix("€")
            val disPct = binding.edtMoreDisc.text.toString().removeSuffix("%")
            mPresenter.getSummary(
                shopId, products,
                addressId, orderHistoryId,
                moreDiscPct = disPct.toDoubleOrNull(),
                payForRetentionTax = isPayForRetentionTax,
                payForTax = binding.swTax.isChecked,
                null,
                shipmentCost = subTotal.toDoubleOrNull(),
                isToCreate = true
            )
        }

        binding.swTax.setOnClickListener {
            val isEnabled = binding.swTax.isChecked

            val subTotal = binding.edtSubtotalValue.text.toString().removeSuffix("€")
            val disPct = binding.edtMoreDisc.text.toString().removeSuffix("%")
            mPresenter.getSummary(
                shopId, products,
                addressId, orderHistoryId,
                moreDiscPct = disPct.toDoubleOrNull(),
                payForRetentionTax = binding.swSurcharge.isChecked,
                payForTax = isEnabled,
                null,
                shipmentCost = subTotal.toDoubleOrNull(),
                isToCreate = true
            )
        }
    }

    private fun getIntentData() {
        intent?.let {
            // This key is a literal string, unlike the other keys, which come from the companion
            // object.
            shopId = it.getStringExtra("INTENT_SHOP_ID") ?: ""
            addressId = it.getStringExtra(INTENT_ADDRESS_ID) ?: ""
            orderHistoryId = it.getStringExtra(INTENT_HISTORY_ORDER_ID) ?: ""
            // If the extra is missing or not a List, the cast yields null and products stays
            // empty.
            val plist = it.getSerializableExtra(INTENT_PRODUCTS) as? List<ProductBean>
            products = plist ?: listOf()
            // Without an order history id no summary is requested and an error message is shown
            // instead.
            if (orderHistoryId.isNotEmpty()) {
                mPresenter.getSummary(
                    shopId, products,
                    addressId, orderHistoryId,
                    isToCreate = true
                )
            } else {
                AlertUtil.showMessageFinish(
                    mContext,
                    getString(R.string.alert_has_error_try_again)
                )
            }
        }
    }


    private fun setupSummaryData(model: SummaryModel) {
        summary = model

        /** PRODUCTS */
        val productGroup: MutableList<ProductPriceSummary> = mutableListOf(
            ProductPriceSummary(null, null, null)
        ).apply {
            if (model.productPriceSummary.isNullOrEmpty().not()) {
                addAll(model.productPriceSummary ?: arrayListOf())
            }
        }
        taxAdapter.setNewData(productGroup)
        binding.tvTotalProductDisc.text = model.totalProductDisc.toMoneyOrZero()
        /** END - PRODUCTS */

        /** TOTAL DISCOUNT */
        binding.tvCustomerDisc.text = model.totalCustomerDisc.toMoneyOrZero()
        binding.tvMoreDisc.text =
            model.totalMoreDisc.toMoneyOrZero()
        // Later requests parse this text back after removing "%", so the formatted percentage
        // becomes the discount sent next time.
        binding.edtMoreDisc.setText(
            model.moreDiscPct.toPercentageOrZero()
        )
        /** END - TOTAL DISCOUNT */

        if ((model.shipCostNoTax ?: 0.0) < 0.0 || (model.shipCostTax ?: 0.0) < 0.0) {
            binding.lyShippingError.visibility = View.VISIBLE
            binding.tvSend.isEnabled = false
        } else {
            binding.lyShippingError.visibility = View.GONE
            binding.tvSend.isEnabled = true
            binding.tvBaseValue.text = model.shipCostNoTax.toMoneyOrZero()
            binding.tvTaxValue.text = model.shipCostTax.toMoneyOrZero()
            val shipCostNoTax = model.shipCostNoTax
            val shipCostTax = model.shipCostTax
            // Both parts must be present to form the total, e.g. 10.0 + 2.1 gives 12.1 formatted
            // as money; otherwise "???" is shown, which later requests parse to null.
            binding.edtSubtotalValue.setText(
                if (shipCostNoTax != null && shipCostTax != null) {
                    (shipCostNoTax + shipCostTax).toMoneyOrZero()
                } else {
                    "???"
                }
            )
        }

        // Setting isChecked in code does not trigger the switch click listeners, so re-rendering
        // does not start another request. A null flag unchecks the switch.
        binding.swSurcharge.isChecked = model.payForRetentionTax ?: false
        binding.tvSurchargeValue.text = model.retentionTaxAmount.toMoneyOrZero()

        binding.swTax.isChecked = model.payForTax ?: false
        binding.tvTaxValueInfo.text =
            model.productTaxAmount.toMoneyOrZero()

        binding.tvTotalAmount.text = model.totalAmount.toMoneyOrZero()
    }



    /**
     * Intent keys read in getIntentData; the shop id key is not among them.
     */
    companion object {
        const val INTENT_ADDRESS_ID = "INTENT_ADDRESS_ID"
        const val INTENT_HISTORY_ORDER_ID = "INTENT_HISTORY_ORDER_ID"
        const val INTENT_PRODUCTS = "INTENT_PRODUCTS"
    }

    /**
     * The presenter gets this activity as its view, so its results arrive in the callbacks below.
     */
    override fun createPresenter() {
        _mPresenter = POrderImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityInitialePaymentBinding {
        return ActivityInitialePaymentBinding.inflate(layoutInflater)
    }

    /**
     * The loading hooks and the callbacks from callbackBasicSetting through callbackGetShopPolicy
     * do nothing; this screen acts only on callbackSummary and callbackSetSellerStartPay.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }


    override fun callbackBasicSetting(
        code: Int,
        settingModel: SettingModel?,
        msg: String?,
        type: ShopBasicSetting
    ) {
    }

    override fun callbackShopSetting(
        code: Int,
        settingModel: SettingModel?,
        msg: String?
    ) {
    }

    override fun callbackShopSetting2(code: Int, model: PaymentSetting?, msg: String?) {
    }

    override fun callbackGetAddress(
        code: Int,
        addressLIst: List<AddressModel>,
        msg: String?
    ) {
    }

    override fun callbackAddCart(code: Int, msg: String?) {
    }

    override fun callbackCreateOrder(
        code: Int,
        orderId: String?,
        preOrderId: String?,
        msg: String?
    ) {
    }

    override fun callbackNotification(code: Int, msg: String?) {
    }

    override fun callbackUpdateOrder(code: Int, orderHistoryId: String?, msg: String?) {
    }

    override fun callbackGetPaymentsRedsys(code: Int, pay: PayModel?, msg: String?) {
    }

    override fun callbackUpdateStatusOrder(code: Int, orderHistoryId: String?, msg: String?) {
    }

    override fun callbackPaidOrUnPaid(code: Int, msg: String?) {
    }

    override fun callbackLockChange(code: Int, msg: String?) {
    }

    override fun callbackUpdateOrderToPay(code: Int, msg: String?) {
    }

    override fun callbackGetOrder(code: Int, order: OrderModel?, msg: String?) {
    }

    override fun callbackPaymentWithStripe(code: Int, secretKey: String, msg: String?) {
    }

    override fun callbackCheckOrder(code: Int, msg: String?) {
    }

    override fun callbackGetShopPrivacy(code: Int, privacy: String, msg: String?) {
    }

    override fun callbackGetShopPolicy(code: Int, sSend: String, sReturn: String, msg: String?) {
    }

    /**
     * A 200 code with a null model changes nothing. Any other code shows msg as a toast, and
     * msgRes is not used.
     */
    override fun callbackSummary(
        code: Int,
        summaryModel: SummaryModel?,
        msg: String?,
        msgRes: Int?
    ) {
        if (code == 200) {
            summaryModel?.let { setupSummaryData(it) }
        } else {
            showToast(msg)
        }
    }

    /**
     * On success the order history id is wrapped in a MessageEntity of the payment-order type and
     * returned under "pay" with RESULT_OK before finishing. On failure the screen stays open and
     * shows msg.
     */
    override fun callbackSetSellerStartPay(code: Int, msg: String?) {
        if (code == 200) {
            val send = MessageEntity()
            send.content = orderHistoryId
            send.type = TypeMessage.PAYMENT_ORDER(false).sValue

            val request = Intent().apply {
                putExtra("pay", send as Serializable)
            }
            setResult(Activity.RESULT_OK, request)

            finish()
        } else {
            showToast(msg)
        }
    }
}
