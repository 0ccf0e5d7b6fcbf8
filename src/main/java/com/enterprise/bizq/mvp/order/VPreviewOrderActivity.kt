/*
 * Shows an order summary before payment and lets the user adjust it. It reads shop, address,
 * product and order extras from the launching intent, asks the presenter for a price summary and
 * for the shop's shipment setting, and renders the summary callback into price, discount, shipping
 * and surcharge views. It has two modes: a new automatic-payment order built from the product
 * list, and an existing order identified by orderId. An empty orderId sends toggle changes to the
 * presenter's draft calls instead of getSummary. Address, invoice and coupon choices return
 * through onActivityResult, and the coupons feed CouponHelper, whose real amount decides which
 * payment screen the pay button opens.
 */
package com.enterprise.bizq.mvp.order

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.ProductPriceSummary
import com.enterprise.bizq.bean.ShopBasicSetting
import com.enterprise.bizq.bean.SummaryModel
import com.enterprise.bizq.databinding.ActivityPreviewOrderBinding
import com.enterprise.bizq.mvp.address.VAddressActivity
import com.enterprise.bizq.mvp.basic_settings.model.PaymentSetting
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.mvp.coupon.CouponHelper
import com.enterprise.bizq.mvp.coupon.VSelectCouponActivity
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.mvp.order.adapter.ProductPriceSummaryAdapter
import com.enterprise.bizq.mvp.order.adapter.SummaryCouponPaymentAdapter
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.order.model.PayModel
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.BizQSystemUtils
import java.io.Serializable

/**
 * Acts as the COrder.IVOrder view for POrderImpl. Only callbackSummary and callbackShopSetting
 * change the screen, and most other callbacks have empty bodies here.
 */
class VPreviewOrderActivity :
    KBaseActivity<ActivityPreviewOrderBinding, POrderImpl>(),
    COrder.IVOrder {
    override fun createPresenter() {
        // The presenter gets this activity as its view, so its summary and settings results come
        // back through callbackSummary and callbackShopSetting.
        _mPresenter = POrderImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityPreviewOrderBinding {
        return ActivityPreviewOrderBinding.inflate(layoutInflater)
    }

    /**
     * Holds the current summary and the selected coupons. getDiscount and getRealAmount read both,
     * so it is given the summary before any amounts are shown.
     */
    private lateinit var couponHelper: CouponHelper
    /**
     * Set in getIntentData to the extra, or to an empty string; an empty value ends the screen
     * with an error message.
     */
    private lateinit var shopId: String
    private var address: AddressModel? = null
    private var addressInvoice: AddressModel? = null
    private var products = listOf<ProductBean>()
    private var shopName: String? = null
    private var shopLogo: String? = null
    private var summary: SummaryModel? = null

    /**
     * True for a new order built from products and false for an existing order. It is chosen once
     * from the intent, and the pay button uses it to pick which extras to send.
     */
    private var isNewAutomaticPayment: Boolean? = null
    private var remark: String? = null
    /**
     * Stays empty in automatic-payment mode. The surcharge and shipping toggles test it to choose
     * between draft calls that carry the product list and getSummary with the order id.
     */
    private var orderId: String? = ""
    private var orderAmount: Double? = 0.0
    private var orderNumber: String? = ""
    /**
     * Recomputed after every summary and coupon result. It is true when CouponHelper's real amount
     * is zero or less; for example, 0.0 sends the pay button to the voucher screen.
     */
    private var isAllAmountPayWithCoupon: Boolean = false

    private var canCustomerPayShipping: Boolean? = null

    private val adapter: ProductPriceSummaryAdapter by lazy { ProductPriceSummaryAdapter() }
    private val couponAdapter: SummaryCouponPaymentAdapter by lazy { SummaryCouponPaymentAdapter() }

    override fun initView() {
        binding.titleBar.tvMainTitle.text = getString(R.string.tv_title_summary)
        couponHelper = CouponHelper()
        binding.rcvTax.adapter = adapter
        binding.rcvCoupon.adapter = couponAdapter

        // Runs after both adapters are attached and couponHelper exists, because intent parsing
        // fills views and starts presenter requests whose callbacks use them.
        getIntentData()

        binding.btnInfoSeller.setOnClickListener {
            // The shop is wrapped as a chat user so that the system message about a shipping cost
            // error goes to that shop's conversation.
            val user = UserEntity(shopId, shopLogo, shopName, true)
            BizQSystemUtils.sendChatMessage(
                mContext,
                BizQSystemUtils.MessageSystemType.MESSAGE_SEND_SHIPPING_COST_ERROR_SELLER,
                null,
                user,
                ""
            )
            showToast(getString(R.string.toast_error_reported_to_shop))
        }

        binding.tvPay.setOnClickListener {
            // When coupons cover the whole amount, the voucher screen gets the full coupon models
            // and the summary, and this screen stays open on that path.
            if (isAllAmountPayWithCoupon) {
                val i = Intent(mContext, VPayOrderVoucherActivity::class.java)
                i.putExtra("INTENT_SHOP_ID", shopId)
                i.putExtra("INTENT_SHOP_NAME", shopName)
                i.putExtra("INTENT_SHOP_LOGO", shopLogo)
                i.putExtra("INTENT_SUMMARY", summary)
                i.putExtra("INTENT_COUPONS_USED", couponAdapter.data as Serializable)
                i.putExtra("INTENT_PRODUCTS", products as Serializable)
                i.putExtra("INTENT_ADDRESS_ID", address?.id)
                i.putExtra("INTENT_ORDER_ID", orderId)
                startActivity(i)
            } else {
                // The regular payment screen gets only the coupon ids; a coupon with a null id
                // still adds a null entry.
                var idsCoupons: MutableList<String?> = mutableListOf()
                couponAdapter.data.map {
                    idsCoupons.add(it.id)
                }

                val i = Intent(mContext, VPayOrderActivity::class.java)
                i.putExtra("INTENT_SHOP_ID", shopId)
                i.putExtra("INTENT_SHOP_NAME", shopName)
                i.putExtra("INTENT_SHOP_LOGO", shopLogo)
                i.putExtra("INTENT_ADDRESS_ID", address?.id)
                i.putExtra("INTENT_COUPONS_USED", idsCoupons as Serializable)
                i.putExtra("INTENT_SUMMARY", summary)
                if (isNewAutomaticPayment == true) {
                    // A shop account must have chosen an invoice address before a new order can be
                    // paid; otherwise the click stops here and nothing is started.
                    if (AccountUtil.isShop() && addressInvoice == null) {
                        showToast(getString(R.string.toast_info_shop_need_address_invoice_to_pay))
                        return@setOnClickListener
                    }

                    i.putExtra("INTENT_REMARK", remark)
                    i.putExtra("INTENT_ADDRESS_INVOICE_ID", addressInvoice?.id)
                    i.putExtra("INTENT_PRODUCTS", products as Serializable)
                } else {
                    i.putExtra("INTENT_ORDER_ID", orderId)
                    i.putExtra("INTENT_ORDER_AMOUNT", orderAmount)
                    i.putExtra("INTENT_ORDER_NUMBER", orderNumber)
                }

                startActivity(i)
                // Only the regular payment path closes this screen, so going back from payment
                // does not return to this summary.
                finish()
            }
        }

        binding.frCoupon.setOnClickListener {
            val i = Intent(mContext, VSelectCouponActivity::class.java)
            i.putExtra("INTENT_SHOP_SELLER_ID", shopId)
            i.putExtra("INTENT_TYPE", 2)
            // The selection screen receives the current total and shipment cost from CouponHelper,
            // plus the coupons already applied, so it starts from the present choice.
            i.putExtra("INTENT_AMOUNT_OF_ORDER", couponHelper.getTotalAmount())
            i.putExtra("INTENT_SHIPMENT_COST", couponHelper.shipmentCost)
            i.putExtra("INTENT_COUPON_PRESELECTED", couponAdapter.data as Serializable)
            i.putExtra("INTENT_ORDER_ID", orderId)

            startActivityForResult(i, REQUEST_COUPON)
        }

        binding.cardAddress.setOnClickListener {
            val i = Intent(mContext, VAddressActivity::class.java)
            i.putExtra("INTENT_ADDRESS_RESULT", true)
            startActivityForResult(i, REQUEST_ADDRESS)
        }

        binding.cardInvoice.setOnClickListener {
            val i = Intent(mContext, VAddressActivity::class.java)
            i.putExtra("INTENT_ADDRESS_RESULT", true)
            i.putExtra("INTENT_ADDRESS_INVOICE_RESULT", true)
            startActivityForResult(i, REQUEST_INVOICE)
        }

        binding.cbShipping.setOnClickListener {
            // The click has already toggled the box, so isChecked here is the new state;
            // cancelling either dialog puts the old state back.
            if (binding.cbShipping.isChecked) {
                // Accepting on a checked box sends payForShipment as false. The box is then
                // re-synced from the summary that comes back.
                AlertDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.alert_title_generic))
                    .setMessage(getString(R.string.alert_ask_enable_customer_handler_shipment))
                    .setCancelable(false)
                    .setPositiveButton(
                        mContext.getString(R.string.btn_accept)
                    ) { dialogInterface, i ->
                        switchShipping(false)
                    }
                    .setNegativeButton(
                        mContext.getString(R.string.btn_cancel)
                    ) { dialogInterface, i ->
                        binding.cbShipping.isChecked = false
                        dialogInterface?.dismiss()
                    }
                    .show()
            } else {
                // Accepting on an unchecked box sends payForShipment as true; cancelling re-checks
                // the box.
                AlertDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.alert_title_generic))
                    .setMessage(getString(R.string.alert_ask_disable_customer_handler_shipment))
                    .setCancelable(false)
                    .setPositiveButton(
                        mContext.getString(R.string.btn_accept)
                    ) { dialogInterface, i ->
                        switchShipping(true)
                    }
                    .setNegativeButton(
                        mContext.getString(R.string.btn_cancel)
                    ) { dialogInterface, i ->
                        binding.cbShipping.isChecked = true
                        dialogInterface?.dismiss()
                    }
                    .show()
            }
        }

        binding.cbSurcharge.setOnClickListener {
            val isChecked = binding.cbSurcharge.isChecked
            // A checked shipping box stands for payForShipment false, so the flag is inverted
            // before either presenter call.
            val payForShipment = !binding.cbShipping.isChecked
            // Without an order id, the surcharge is recalculated from the product list and the
            // address. With an id, the stored order's summary is requested with the new flags.
            if (orderId.isNullOrEmpty()) {
                mPresenter.setSurcharge(
                    isChecked,
                    payForShipment,
                    null,
                    shopId,
                    products,
                    address?.id ?: "",
                    null
                )
            } else {
                mPresenter.getSummary(
                    shopId,
                    null,
                    address?.id ?: "",
                    orderId,
                    null,
                    isChecked,
                    null,
                    payForShipment,
                    null,
                    false
                )
            }
        }
    }

    /**
     * newValue is the payForShipment flag. The surcharge box's current state goes along with it,
     * so toggling shipping keeps the surcharge choice.
     */
    private fun switchShipping(newValue: Boolean) {
        if (orderId.isNullOrEmpty()) {
            mPresenter.setCustomerPay(newValue, null, binding.cbSurcharge.isChecked, shopId, products, address?.id ?: "", null)
        } else {
            mPresenter.getSummary(
                shopId,
                null,
                address?.id ?: "",
                orderId,
                null,
                binding.cbSurcharge.isChecked,
                null,
                newValue,
                null,
                false
            )
        }
    }

    private fun getIntentData() {
        val intent = intent
        if (intent == null) {
            return
        }

        // A missing shop id becomes an empty string, which the check below treats as an error
        // after the address views are filled.
        shopId = intent.getStringExtra("INTENT_SHOP_ID") ?: ""
        shopName = intent.getStringExtra("INTENT_SHOP_NAME")
        shopLogo = intent.getStringExtra("INTENT_SHOP_LOGO")
        address = intent.getSerializableExtra("INTENT_ADDRESS") as? AddressModel
        if (address != null) {
            setAddressView(address!!)
        } else {
            binding.tvAddress.text = ""
        }
        // An unchecked cast: a missing or non-list extra yields an empty list, which then fails
        // the automatic-payment check below.
        products = intent.getSerializableExtra("INTENT_PRODUCTS") as? List<ProductBean> ?: emptyList()

        addressInvoice = intent.getSerializableExtra("INTENT_ADDRESS_INVOICE") as? AddressModel
        if (addressInvoice != null) {
            setAddressInvoiceView(addressInvoice!!)
        } else {
            binding.tvInvoice.text = ""
        }

        // Returning here also skips the shipment settings request and the surcharge visibility
        // setup.
        if (shopId.isEmpty()) {
            AlertUtil.showMessageFinish(mContext, getString(R.string.alert_has_error_try_again))
            return
        }

        isNewAutomaticPayment = intent.getBooleanExtra("INTENT_IS_NEW_AUTOMATIC_PAYMENT", false)
        if (isNewAutomaticPayment == true) {
            remark = intent.getStringExtra("INTENT_REMARK")
            // A new order needs a shop, at least one product and an address id. Any gap closes the
            // screen with an error instead of asking for a summary.
            if (shopId.isEmpty() || products.isEmpty() || address?.id.isNullOrEmpty()) {
                AlertUtil.showMessageFinish(mContext, getString(R.string.alert_has_error_try_again))
            } else {
                mPresenter.getSummary(
                    shopId,
                    products,
                    address?.id!!
                )
            }
        } else {
            orderId = intent.getStringExtra("INTENT_ORDER_ID")
            orderAmount = intent.getDoubleExtra("INTENT_ORDER_AMOUNT", 0.0)
            orderNumber = intent.getStringExtra("INTENT_ORDER_ORDER_NUMBER")

            // A missing order id or order number closes the screen with an error, and no summary
            // is requested.
            if (orderId.isNullOrEmpty() || orderAmount == null || orderNumber.isNullOrEmpty()) {
                AlertUtil.showMessageFinish(mContext, getString(R.string.alert_has_error_try_again))
            } else {
                mPresenter.getSummary(
                    shopId,
                    null,
                    address?.id ?: "",
                    orderId
                )
            }
        }

        // Shipment settings are requested even when the summary could not be loaded
        mPresenter.shopSettingCustom(
            shopId,
            listOf("shipmentSetting")
        )

        // The surcharge box and its title are shown only to shop accounts. For other accounts the
        // box stays hidden, but its checked state is still set from summaries and sent in
        // requests.
        binding.cbSurcharge.isVisible = AccountUtil.isShop()
        binding.tvTitleSurcharge.isVisible =
            if (AccountUtil.isShop()) {
                true
            } else {
                false
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results change nothing, and each request code updates only its own
        // field and view.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_ADDRESS -> {
                    // A null result, or one that is not an AddressModel, leaves the previous
                    // address and its text in place.
                    val addressReturn = data?.getSerializableExtra("result") as? AddressModel
                    if (addressReturn != null) {
                        address = addressReturn
                        setAddressView(addressReturn)
                    }
                }

                REQUEST_INVOICE -> {
                    val addressReturn = data?.getSerializableExtra("result") as? AddressModel
                    if (addressReturn != null) {
                        addressInvoice = addressReturn
                        setAddressInvoiceView(addressReturn)
                    }
                }

                REQUEST_COUPON -> {
                    // An empty or missing list counts as removing all coupons, not as a cancelled
                    // selection.
                    val listBack = data?.getSerializableExtra("data") as? List<CouponModel>
                    if (!listBack.isNullOrEmpty()) {
                        couponAdapter.setNewData(listBack)

                        couponHelper.ticketDiscountList = listBack
                        binding.tvTitleCoupon.isVisible = true
                        binding.tvDiscountCoupon.isVisible = true
                        binding.tvDiscountCoupon.text = "-${couponHelper.getDiscount().toMoneyOrZero()}"
                        binding.tvAmountValue.text = couponHelper.getRealAmount().toMoneyOrZero()

                        // For example, a real amount of 0.0 or below sets the flag, so the next
                        // pay click opens the voucher screen.
                        if (couponHelper.getRealAmount() <= 0.0) {
                            isAllAmountPayWithCoupon = true
                        } else {
                            isAllAmountPayWithCoupon = false
                        }
                    } else {
                        // Clearing the coupons hides the coupon title and the discount, and resets
                        // the amount to CouponHelper's value without coupons.
                        couponAdapter.setNewData(emptyList())

                        couponHelper.ticketDiscountList = emptyList()
                        binding.tvTitleCoupon.isVisible = false
                        binding.tvDiscountCoupon.isVisible = false
                        binding.tvDiscountCoupon.text = "-${couponHelper.getDiscount().toMoneyOrZero()}"
                        binding.tvAmountValue.text = couponHelper.getRealAmount().toMoneyOrZero()

                        if (couponHelper.getRealAmount() <= 0.0) {
                            isAllAmountPayWithCoupon = true
                        } else {
                            isAllAmountPayWithCoupon = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Called only from callbackSummary. It stores the summary and re-reads the coupons now in
     * couponAdapter, so the total reflects both.
     */
    private fun setupSummaryData(summary: SummaryModel) {
        this.summary = summary
        couponHelper.summary = summary
        couponHelper.ticketDiscountList = couponAdapter.data

        val priceDetails = arrayListOf<ProductPriceSummary>()
        // A blank entry always comes first, so the price list has at least one row even when the
        // summary has no product prices.
        priceDetails.add(ProductPriceSummary())
        if (summary.productPriceSummary.isNullOrEmpty()) {
        } else {
            priceDetails.addAll(summary.productPriceSummary)
        }
        adapter.setNewData(priceDetails)

        binding.tvTotalProductDisc.text = "-${summary.totalProductDisc.toMoneyOrZero()}"
        binding.tvTotalCustomerDisc.text = "-${summary.totalCustomerDisc.toMoneyOrZero()}"

        // The extra-discount row appears only for a value above zero; null or 0.0 hides it.
        if (summary.totalMoreDisc != null && summary.totalMoreDisc!! > 0.0) {
            binding.tvMoreDisc.isVisible = true
            binding.tvTitleMoreDiscount.isVisible = true
            binding.tvMoreDisc.text = "-${summary.totalMoreDisc.toMoneyOrZero()}"
        } else {
            binding.tvMoreDisc.isVisible = false
            binding.tvTitleMoreDiscount.isVisible = false
            binding.tvMoreDisc.text = "-${summary.totalMoreDisc.toMoneyOrZero()}"
        }

        // A negative shipping cost in either part marks a failed shipping calculation. The error
        // panel shows, pay is disabled, and the base and tax texts are left unchanged.
        if ((summary.shipCostNoTax != null && summary.shipCostNoTax!! < 0.0) ||
            (summary.shipCostTax != null && summary.shipCostTax!! < 0.0)
        ) {
            binding.lyShippingError.isVisible = true
            binding.tvPay.isEnabled = false
        } else {
            binding.lyShippingError.isVisible = false
            binding.tvPay.isEnabled = true

            binding.tvBaseValue.text = summary.shipCostNoTax.toMoneyOrZero()
            binding.tvTaxValue.text = summary.shipCostTax.toMoneyOrZero()
        }

        // For example, a base of 5.0 and tax of 1.05 give 6.05; if either part is null, the
        // subtotal shows 0.0.
        val total = if (summary.shipCostNoTax != null && summary.shipCostTax != null) {
            summary.shipCostNoTax!! + summary.shipCostTax!!
        } else {
            0.0
        }
        binding.tvSubtotalValue.text = total.toMoneyOrZero()

        // A null payForShipment leaves the box unchecked, the same as true.
        binding.cbShipping.isChecked = summary.payForShipment == false

        // The 5.2% is a fixed part of the label and is not taken from the summary.
        binding.cbSurcharge.text = getString(R.string.tv_title_equivalence_surcharge) + " 5.2%"
        // A null flag from the server unchecks the box.
        binding.cbSurcharge.isChecked = summary.payForRetentionTax ?: false

        binding.tvSurchargeValue.text = summary.retentionTaxAmount.toMoneyOrZero()

        // Coupons kept from earlier selections stay applied when a new summary arrives, so the
        // discount and amount are recomputed here.
        if (couponHelper.getDiscount() > 0.0) {
            binding.tvDiscountCoupon.isVisible = true
            binding.tvDiscountCoupon.text = "-${couponHelper.getDiscount().toMoneyOrZero()}"
        } else {
            binding.tvDiscountCoupon.isVisible = false
            binding.tvDiscountCoupon.text = ""
        }
        binding.tvAmountValue.text = couponHelper.getRealAmount().toMoneyOrZero()

        if (couponHelper.getRealAmount() <= 0.0) {
            isAllAmountPayWithCoupon = true
        } else {
            isAllAmountPayWithCoupon = false
        }
    }

    private fun setAddressView(address: AddressModel) {
        // Joins the recipient, phone and location parts with separators; province and country
        // print their names.
        binding.tvAddress.text = "${address.recvName}. ${address.phone}, ${address.street}, ${address.city}, ${address.province?.name}, ${address.country?.name}, ${address.zipcode}"
    }

    private fun setAddressInvoiceView(invoiceAddress: AddressModel) {
        // Puts company name, NIF and phone each on its own line, followed by the location parts on
        // one line.
        binding.tvInvoice.text = "${invoiceAddress.companyName}\n${invoiceAddress.NIF}\n${invoiceAddress.phone}\n${invoiceAddress.street}, ${invoiceAddress.city}, ${invoiceAddress.province?.name}, ${invoiceAddress.country?.name}, ${invoiceAddress.zipcode}"
    }

    /**
     * Key names for callers that launch this screen; this file reads the same keys as literal
     * strings.
     */
    companion object {
        const val INTENT_ADDRESS = "INTENT_ADDRESS"
        const val INTENT_ADDRESS_INVOICE = "INTENT_ADDRESS_INVOICE"
        const val INTENT_IS_NEW_AUTOMATIC_PAYMENT = "INTENT_IS_NEW_AUTOMATIC_PAYMENT"
        const val INTENT_REMARK = "INTENT_REMARK"
        const val INTENT_PRODUCTS = "INTENT_PRODUCTS"
        const val INTENT_ORDER_ORDER_NUMBER = "INTENT_ORDER_ORDER_NUMBER"
        const val INTENT_ORDER_AMOUNT = "INTENT_ORDER_AMOUNT"

        /**
         * Separate codes route each onActivityResult result to the address, invoice or coupon
         * branch.
         */
        private const val REQUEST_COUPON = 30
        const val REQUEST_ADDRESS = 10
        const val REQUEST_INVOICE = 20
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun callbackCreateOrder(code: Int, orderId: String?, preOrderId: String?, msg: String?) {}

    override fun callbackPaidOrUnPaid(code: Int, msg: String?) {}

    override fun callbackUpdateOrderToPay(code: Int, msg: String?) {}

    override fun callbackUpdateOrder(code: Int, orderHistoryId: String?, msg: String?) {}

    override fun callbackUpdateStatusOrder(code: Int, orderHistoryId: String?, msg: String?) {}

    override fun callbackGetOrder(code: Int, order: OrderModel?, msg: String?) {}

    override fun callbackGetAddress(code: Int, arrayLIst: List<AddressModel>, msg: String?) {}

    override fun callbackAddCart(code: Int, msg: String?) {}

    override fun callbackShopSetting2(code: Int, settings: PaymentSetting?, msg: String?) {}

    override fun callbackShopSetting(code: Int, settings: SettingModel?, msg: String?) {
        // Only a 200 code reads the setting. A missing setting or flag counts as false, which
        // hides the shipping box and its divider.
        if (code == 200) {
            val canCustomerPayShipping = settings?.shipmentSetting?.customerHandle ?: false
            binding.cbShipping.isVisible = canCustomerPayShipping
            binding.view25.isVisible = canCustomerPayShipping
        } else {
            showToast(msg)
        }
    }

    override fun callbackBasicSetting(code: Int, settings: SettingModel?, msg: String?, type: ShopBasicSetting) {}

    override fun callbackGetPaymentsRedsys(code: Int, pay: PayModel?, msg: String?) {}

    override fun callbackNotification(code: Int, msg: String?) {}

    override fun callbackGetShopPrivacy(code: Int, privacy: String, msg: String?) {}

    override fun callbackSetSellerStartPay(code: Int, msg: String?) {}

    override fun callbackGetShopPolicy(code: Int, policySend: String, policyReturn: String, msg: String?) {}

    override fun callbackCheckOrder(code: Int, msg: String?) {}

    /**
     * A 200 code with no summary still shows an error toast; any other code shows the message from
     * the response.
     */
    override fun callbackSummary(code: Int, summary: SummaryModel?, msg: String?, id: Int?) {
        if (code == 200) {
            if (summary != null) {
                setupSummaryData(summary)
            } else {
                showToast(getString(R.string.toast_error_get_info_order_try_again))
            }
        } else {
            showToast(msg)
        }
    }

    override fun callbackLockChange(code: Int, msg: String?) {}

    override fun callbackPaymentWithStripe(code: Int, clientSecret: String, msg: String?) {
        TODO("Not yet implemented")
    }
}
