/*
 * Runs the checkout payment step for one shop's order. On start it reads the order context from
 * the launching Intent and asks the presenter for the shop's payment settings.
 * callbackShopSetting2 then builds the list of enabled payment methods, and a tap on a row sets
 * exactly one of the method flags. The Pay button creates the order through createOrder,
 * callbackCreateOrder and callbackGetOrder when no orderId exists yet. It then records the method
 * with updateOrderToPay and finishes in callbackUpdateOrderToPay, which opens the Redsys web page
 * or the Stripe screen, or shows the pay-in-shop or transfer alert that leads to the shop chat.
 */
package com.enterprise.bizq.mvp.order

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.PaymentMethod
import com.enterprise.bizq.bean.ShopBasicSetting
import com.enterprise.bizq.bean.SummaryModel
import com.enterprise.bizq.databinding.ActivityPayMethodsOrderBinding
import com.enterprise.bizq.mvp.VMarkDownViewerActivity
import com.enterprise.bizq.mvp.VStripeActivity
import com.enterprise.bizq.mvp.basic_settings.model.Bank
import com.enterprise.bizq.mvp.basic_settings.model.BankType
import com.enterprise.bizq.mvp.basic_settings.model.PaymentSetting
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.order.adapter.PayItemClickListener
import com.enterprise.bizq.mvp.order.adapter.PayMethodsItemAdapter
import com.enterprise.bizq.mvp.order.dialog.PayStatusDialog
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.order.model.PayModel
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import java.io.Serializable
import java.util.Locale

/**
 * Acts as the presenter's view: results of POrderImpl requests come back through the callback*
 * overrides, and only the ones for settings, privacy, policy, order creation, order lookup and
 * order payment update do any work here.
 */
class VPayOrderActivity : KBaseActivity<ActivityPayMethodsOrderBinding, POrderImpl>(), COrder.IVOrder, View.OnClickListener {

    /**
     * Extra keys the caller fills. The shop id, name, logo and order id are read with literal keys
     * in getIntentData instead of constants.
     */
    companion object {
        const val INTENT_COUPONS_USED = "INTENT_COUPONS_USED"
        const val INTENT_PRODUCTS = "INTENT_PRODUCTS"
        const val INTENT_ADDRESS_ID = "INTENT_ADDRESS_ID"
        const val INTENT_ADDRESS_INVOICE_ID = "INTENT_ADDRESS_INVOICE_ID"
        const val INTENT_ORDER_AMOUNT = "INTENT_ORDER_AMOUNT"
        const val INTENT_REMARK = "INTENT_REMARK"
        const val INTENT_SUMMARY = "INTENT_SUMMARY"
        const val INTENT_ORDER_NUMBER = "INTENT_ORDER_NUMBER"
    }

    /**
     * Backing list handed to PayMethodsItemAdapter, so it must be changed only before
     * notifyDataSetChanged. callbackShopSetting2 clears it and refills it from the shop's enabled
     * methods.
     */
    private val bankList: MutableList<Bank> = mutableListOf()
    private lateinit var payMethodsItemAdapter: PayMethodsItemAdapter

    /**
     * Shop identity from the Intent, reused for the settings, privacy and policy requests, order
     * creation and the chat contact; null values are sent as empty strings.
     */
    private var shopId: String? = ""
    private var shopName: String? = ""
    private var shopAvatar: String? = ""
    /**
     * An empty or null orderId makes doPayment create the order first. callbackCreateOrder fills
     * it in, and orderNumber comes later from callbackGetOrder.
     */
    private var orderId: String? = ""
    private var orderNumber: String? = ""
    private var addressId: String? = null
    private var addressInvoiceId: String? = null

    /**
     * Checkout data passed through to createOrder and updateOrderToPay; summaryModel supplies the
     * tax, shipment and discount figures.
     */
    private var products: List<ProductBean>? = null
    private var summaryModel: SummaryModel? = null
    private var remark: String? = null
    private var couponsId: List<String>? = null

    /**
     * Selected payment method. The row click handler sets exactly one of these to true. online
     * starts true so the Redsys card entry counts as chosen before any tap, and
     * callbackShopSetting2 resets it to whether Redsys is enabled.
     */
    private var payShop = false
    private var transfer = false
    private var online = true
    private var stripe = false
    private var bizum = false

    /**
     * Replaced by the server model in callbackShopSetting2; read for the Stripe account id, the
     * transfer bank details and the payment time limits.
     */
    private var paymentSetting: PaymentSetting? = PaymentSetting()

    /**
     * Markdown texts cached after the first fetch, so later taps on the links open the viewer
     * without another request.
     */
    private var privacies: String = ""
    private var policiesSend: String = ""

    /**
     * Lets the first successful updateOrderToPay re-enter doPayment(false) to start the actual
     * payment step. The pay-in-shop path clears it beforehand so its first success goes straight
     * to the alert.
     */
    private var needOrderPayUpdate = true

    /**
     * Builds the presenter with this activity as its view, so every request answers through the
     * callbacks below.
     */
    override fun createPresenter() {
        set_mPresenter(POrderImpl(mContext, this))
    }

    override fun inflateBinding(): ActivityPayMethodsOrderBinding =
        ActivityPayMethodsOrderBinding.inflate(layoutInflater)

    /**
     * getIntentData must run before any presenter request, because it sets shopId and starts the
     * payment settings request. The method list is only attached to the RecyclerView when that
     * request succeeds.
     */
    override fun initView() {
        binding.include27.tvMainTitle.text = getString(R.string.title_pay_order)

        setClickableText()
        getIntentData()
        setBank()

        binding.include27.frExit.setOnClickListener(this)
        setTitleBarButton(getString(R.string.btn_pay))
        binding.include27.topButton.setOnClickListener(this)

        binding.rcvCheck.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

    }

    /**
     * Builds the localized consent sentence with two tappable phrases. English and Chinese are
     * matched by language code, and every other locale falls back to Spanish.
     */
    private fun setClickableText() {
        val language = Locale.getDefault().language
        var text: String
        var texPolicies: String
        val positionPolicies: Int
        var textPrivacy: String
        var positionPrivacies: Int
        // Each branch computes the start index of both phrases inside its sentence. The phrase
        // literals must stay exact substrings, because indexOf returns -1 on a mismatch and
        // setSpan would then get an invalid range.
        when (language) {
            "en" -> {
                text = "terms and policies"
                texPolicies = "By clicking “Pay”, I confirm that i have read and accept all the terms and policies, as well as the information for consumers in the EU."
                // In the English text "terms and policies" starts at index 84, so the span covers
                // 84 to 102.
                positionPolicies = texPolicies.indexOf(text)
                textPrivacy = "information for consumers in the EU"
                positionPrivacies = texPolicies.indexOf(textPrivacy)
            }
            "zh" -> {
                text = "条款和政策"
                texPolicies = "通过点击‘支付’, 我确认我已阅读并接受所有条款和政策, 以及适用于欧盟消费者的信息."
                positionPolicies = texPolicies.indexOf(text)
                textPrivacy = "欧盟消费者的信息"
                positionPrivacies = texPolicies.indexOf(textPrivacy)
            }
            else -> {
                text = "términos y políticas"
                texPolicies = "Al pulsar “Pagar”, confirmo que he leido y he aceptado los términos y políticas, así como también la información para compradores en la UE."
                positionPolicies = texPolicies.indexOf(text)
                textPrivacy = "información para compradores en la UE"
                positionPrivacies = texPolicies.indexOf(textPrivacy)
            }
        }

        val ss = SpannableString(texPolicies)

        // The first phrase opens the shop privacy text; the second phrase opens the shipping and
        // return policies.
        val clickablePolicies = object : ClickableSpan() {
            override fun onClick(p0: View) {
                // Shows the cached text if present, otherwise fetches it; callbackGetShopPrivacy
                // stores it and opens the viewer. With a null shopId the tap does nothing.
                if (privacies.isNotEmpty()) showPrivacies()
                else mPresenter.getShopPrivacy(shopId ?: return)
            }
        }

        val clickablePrivacy = object : ClickableSpan() {
            override fun onClick(p0: View) {
                if (policiesSend.isNotEmpty()) showPolicies()
                else mPresenter.getShopPolicy(shopId ?: return)
            }
        }

        //a clickable span
        ss.setSpan(clickablePolicies, positionPolicies, positionPolicies + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        //a clickable span
        ss.setSpan(clickablePrivacy, positionPrivacies, positionPrivacies + textPrivacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        //Configure the textview and make it clickable
        binding.tipTV.linksClickable = true
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        binding.tipTV.movementMethod = LinkMovementMethod.getInstance()
        binding.tipTV.setText(ss, TextView.BufferType.SPANNABLE)
    }

    /**
     * Both viewers receive raw Markdown under the "src" extra.
     */
    private fun showPrivacies() {
        val intent = Intent(mContext, VMarkDownViewerActivity::class.java)
        intent.putExtra("src", privacies)
        startActivity(intent)
    }

    private fun showPolicies() {
        val intent = Intent(mContext, VMarkDownViewerActivity::class.java)
        intent.putExtra("src", policiesSend)
        startActivity(intent)
    }

    /**
     * Coupons default to an empty list so they can always be cast to Serializable later. products,
     * addressId and summaryModel stay null if absent, and createOrder then sends nothing when
     * products is null.
     */
    private fun getIntentData() {
        intent?.also {
            shopId = it.getStringExtra("INTENT_SHOP_ID")
            shopName = it.getStringExtra("INTENT_SHOP_NAME")
            shopAvatar = it.getStringExtra("INTENT_SHOP_LOGO")
            couponsId = it.getSerializableExtra(INTENT_COUPONS_USED) as? List<String> ?: listOf()
            products = it.getSerializableExtra(INTENT_PRODUCTS) as? List<ProductBean>
            addressId = it.getStringExtra(INTENT_ADDRESS_ID)
            addressInvoiceId = it.getStringExtra(INTENT_ADDRESS_INVOICE_ID)
            summaryModel = it.getSerializableExtra(INTENT_SUMMARY) as? SummaryModel
            remark = it.getStringExtra(INTENT_REMARK)
            orderId = it.getStringExtra("INTENT_ORDER_ID")
            orderNumber = it.getStringExtra(INTENT_ORDER_NUMBER)

        }

        // Requests only the "paymentSetting" section; the answer arrives in callbackShopSetting2.
        mPresenter.shopSetting2(shopId ?: "", listOf("paymentSetting"))

    }

    /**
     * Fills a default list of all five methods. callbackShopSetting2 clears it before the adapter
     * is created, so only server-enabled methods are displayed.
     */
    private fun setBank() {
        bankList.add(
            Bank(
                R.drawable.topay,
                getString(R.string.pay_in_shop),
                false,
                BankType.PAY_SHOP
            )
        )
        bankList.add(
            Bank(
                R.drawable.waihui,
                getString(R.string.bank_transfer),
                false,
                BankType.TRANSFER
            )
        )
        bankList.add(
            Bank(
                R.drawable.ic_stripe,
                getString(R.string.title_stripe_payment),
                false,
                BankType.STRIPE
            )
        )
        // The card entry is the only one built with true, in line with online starting as true.
        bankList.add(
            Bank(
                R.drawable.visa,
                getString(R.string.title_redys_online_payment),
                true,
                BankType.REDSYS
            )
        )
        // Bizum shares BankType.REDSYS with the card entry. The click handler tells them apart
        // only by drawable id, so changing these icons changes which flag a row sets.
        bankList.add(
            Bank(
                R.drawable.paypals,
                "Bizum",
                false,
                BankType.REDSYS
            )
        )

    }

    /**
     * Loading indicators are not shown by this screen.
     */
    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    /**
     * Builds a PayStatusDialog whose layout depends on the icon passed in. The transfer icon shows
     * the bank block with the shop's transfer details, and the pay-in-shop icon shows the
     * order-number block; any other icon leaves both includes as the dialog sets them.
     */
    private fun showDialog(image: Int, message: String, status: String, content: String) {
        val dialog = PayStatusDialog(
            mContext, image, message, status, content
        )

        when (image) {
            R.drawable.waihui -> {

                // The time limit is formatted through toString, so a missing setting shows as
                // "null" rather than a number.
                dialog.binding.tvMessageContent.text = String.format(
                    getString(R.string.time_limit_to_pay_s_hours),
                    paymentSetting?.transfer?.timeLimitToPay.toString()
                )

                dialog.binding.include.rootLayout.visibility = View.GONE
                dialog.binding.include1.rootLayout.visibility = View.VISIBLE

                dialog.binding.include1.tvBankName.text = getString(R.string.bank_name)
                dialog.binding.include1.tvBankAccount.text = getString(R.string.bank_account)
                dialog.binding.include1.tvBankSwift.text = getString(R.string.swift)
                dialog.binding.include1.tvBankBeneficiary.text = getString(R.string.beneficiary)

                dialog.binding.include1.tvBankNameContent.text = paymentSetting?.transfer?.name
                dialog.binding.include1.tvBankAccountContent.text = paymentSetting?.transfer?.account
                dialog.binding.include1.tvBankSwiftContent.text = paymentSetting?.transfer?.swift
                dialog.binding.include1.tvBankBeneficiaryContent.text =
                    paymentSetting?.transfer?.benifit
            }

            R.drawable.topay -> {

                dialog.binding.tvMessageContent.text = String.format(
                    getString(R.string.time_limit_to_pay_s_hours),
                    paymentSetting?.payInShop?.timeLimitToPay.toString()
                )

                dialog.binding.include.rootLayout.visibility = View.VISIBLE
                dialog.binding.include1.rootLayout.visibility = View.GONE

                dialog.binding.include.tvOrderId.text = String.format(getString(R.string.order_number), orderNumber)
            }
        }

        // Positive just closes the dialog; negative opens the chat screen without a contact extra
        // and then closes it.
        dialog.setOnPositiveListener {
            dialog.dismiss()
        }

        dialog.setOnNegativeListener {
            startActivity(Intent(mContext, VConversationChatActivity::class.java))
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Drives the payment state machine. With no order it only creates one and returns; the rest
     * continues through callbacks. With an order, doUpdateOrderPay true records the chosen method
     * on the server, and false performs the method's next step. Card and Bizum go to
     * WebViewActivity and Stripe goes to VStripeActivity, while transfer and pay-in-shop send the
     * update again with coupons.
     */
    private fun doPayment(doUpdateOrderPay: Boolean) {

        // createOrder leads to callbackCreateOrder and callbackGetOrder, which call back here once
        // orderId and orderNumber are set. With no flag set, only the toast appears.
        if (orderId.isNullOrEmpty()) {

            getPaymentMethod()?.apply {
                createOrder(this)
            } ?: showToast(getString(R.string.toast_select_payment_method))

            return
        }

        // Card and Bizum share this path because both are paid through Redsys.
        if (online || bizum) {

            if (doUpdateOrderPay) {
                mPresenter.updateOrderToPay(
                    when {
                        // Inside this branch online or bizum is already true, so this first case
                        // always matches and both are recorded as Redsys.
                        online || bizum -> {
                            PaymentMethod.Redsys.name
                        }
                        stripe -> {
                            PaymentMethod.Stripe.name
                        }
                        transfer -> {
                            PaymentMethod.transfer.name
                        }
                        payShop -> {
                            PaymentMethod.payInShop.name
                        }
                        else -> {
                            return //Para cualquier otro caso, no se tocará la orden
                        }
                    },
                    this.orderId ?: "",
                    summaryModel?.moreDiscPct,
                    summaryModel?.shipCostTax,
                    summaryModel?.payForRetentionTax,
                    summaryModel?.payForTax,
                    summaryModel?.payForShipment,
                    null
                )
            } else {

                // Reached from callbackUpdateOrderToPay after the Redsys update succeeded. The web
                // page gets the order id, the order number, the Bizum flag and the coupons, plus a
                // shop contact for chat.
                val contactChatBean = createContact()
                val intent = Intent(mContext, WebViewActivity::class.java)
                intent.putExtra("INTENT_WEB_SHOP_CONTACT", contactChatBean as Serializable)
                intent.putExtra(WebViewActivity.INTENT_WEB_PAY, orderId)
                intent.putExtra("INTENT_IS_BIZUM", bizum)
                intent.putExtra("INTENT_COUPONS", couponsId as Serializable)
                intent.putExtra(WebViewActivity.INTENT_WEB_PAY_AMOUNT_ID, orderNumber)

                startActivity(intent)
                // The activity closes once the payment screen is started, so coming back skips
                // this screen.
                finish()
            }

        } else if (stripe) {

            if (doUpdateOrderPay) {
                mPresenter.updateOrderToPay(
                    when {
                        // online and bizum are false in this branch, so the Stripe case is the
                        // first to match.
                        online -> {
                            PaymentMethod.Redsys.name
                        }
                        stripe -> {
                            PaymentMethod.Stripe.name
                        }
                        transfer -> {
                            PaymentMethod.transfer.name
                        }
                        payShop -> {
                            PaymentMethod.payInShop.name
                        }
                        else -> {
                            return
                        }
                    },
                    this.orderId ?: "",
                    summaryModel?.moreDiscPct,
                    summaryModel?.shipCostTax,
                    summaryModel?.payForRetentionTax,
                    summaryModel?.payForTax,
                    summaryModel?.payForShipment,
                    null
                )
            } else {

                // The shop's Stripe account id comes from the payment settings; it is null if the
                // settings never loaded.
                val accountId = paymentSetting?.stripe?.accountId
                val contactChatBean = createContact()
                val intent = Intent(mContext, VStripeActivity::class.java)
                intent.putExtra("INTENT_ORDER_ID", orderId)
                intent.putExtra("INTENT_STRIPE_CONTACT", contactChatBean as Serializable)
                intent.putExtra("INTENT_ACCOUNT_ID", accountId)
                intent.putExtra("INTENT_COUPONS_ID", couponsId as Serializable)
                intent.putExtra("INTENT_MERCHANT_NAME", shopName)

                startActivity(intent)
                finish()
            }

        } else if (transfer) {

            // Unlike the Redsys and Stripe updates, this call passes null instead of shipCostTax
            // and includes the coupons. needOrderPayUpdate is still true on the first pass, so its
            // success re-enters here and sends this update a second time, and the second success
            // shows the transfer alert.
            mPresenter.updateOrderToPay(
                PaymentMethod.transfer.name,
                this.orderId ?: "",
                summaryModel?.moreDiscPct,
                null,
                summaryModel?.payForRetentionTax,
                summaryModel?.payForTax,
                summaryModel?.payForShipment,
                couponsId
            )

        } else if (payShop) {

            // Cleared before the request so the first success goes directly to the pay-in-shop
            // alert.
            needOrderPayUpdate = false
            mPresenter.updateOrderToPay(
                PaymentMethod.payInShop.name,
                this.orderId ?: "",
                summaryModel?.moreDiscPct,
                null,
                summaryModel?.payForRetentionTax,
                summaryModel?.payForTax,
                summaryModel?.payForShipment,
                couponsId
            )

        }
    }

    /**
     * Represents the shop as the chat partner, with null shop fields replaced by empty strings and
     * the current account's shop status from AccountUtil.isShop().
     */
    private fun createContact(): ContactChatBean {
        return ContactChatBean(
            "", "", "", AccountUtil.isShop(), shopId
                ?: "", shopAvatar ?: "", shopName ?: "", true, "", 0L, ""
        )
    }

    override fun callbackShopSetting(code: Int, settingModel: SettingModel?, msg: String?) {

    }

    /**
     * Only a 200 code with a non-null model changes anything; a non-200 code shows the server
     * message, and a null model is ignored. The list order is card, Bizum, Stripe, pay in shop,
     * then transfer, each included only when enabled.
     */
    override fun callbackShopSetting2(code: Int, model: PaymentSetting?, msg: String?) {
        if (code == 200) {

            if (model != null) {
                paymentSetting = model

                bankList.clear()
                // If Redsys is disabled, no flag is true until the user taps a row, and Pay then
                // shows the select-method toast.
                online = paymentSetting?.redsys?.enabled == true

                // A Redsys-enabled shop gets both the card entry and the Bizum entry.
                if (paymentSetting?.redsys?.enabled == true) {
                    bankList.add(
                        Bank(
                            R.drawable.visa,
                            getString(R.string.title_redys_online_payment),
                            true,
                            BankType.REDSYS
                        )
                    )
                    bankList.add(
                        Bank(
                            R.drawable.paypals,
                            "Bizum",
                            false,
                            BankType.REDSYS
                        )
                    )
                }

                if (paymentSetting?.stripe?.enabled == true) {
                    bankList.add(
                        Bank(
                            R.drawable.ic_stripe,
                            getString(R.string.title_stripe_payment),
                            false,
                            BankType.STRIPE
                        )
                    )
                }

                if (paymentSetting?.payInShop?.enabled == true) {
                    bankList.add(
                        Bank(
                            R.drawable.topay,
                            getString(R.string.pay_in_shop),
                            false,
                            BankType.PAY_SHOP
                        )
                    )
                }

                if (paymentSetting?.transfer?.enabled == true) {
                    bankList.add(
                        Bank(
                            R.drawable.waihui,
                            getString(R.string.bank_transfer),
                            false,
                            BankType.TRANSFER
                        )
                    )
                }

                // A new adapter is made on each successful response, so the click listener has to
                // be attached again right after.
                payMethodsItemAdapter = PayMethodsItemAdapter(mContext, paymentSetting, bankList)

                binding.rcvCheck.adapter = payMethodsItemAdapter

                payMethodsItemAdapter.onPayItemClickListener = object : PayItemClickListener {
                    override fun BankItemChecked(
                        view: View,
                        position: Int,
                        mItemData: List<Bank>
                    ) {
                        // Each tap recomputes all five flags from the tapped row's drawable, so
                        // selecting one method clears the others.
                        payShop = mItemData[position].image == R.drawable.topay
                        transfer = mItemData[position].image == R.drawable.waihui
                        online = mItemData[position].image == R.drawable.visa
                        stripe = mItemData[position].image == R.drawable.ic_stripe
                        bizum = mItemData[position].image == R.drawable.paypals
                    }

                }

                payMethodsItemAdapter.paymentSetting = paymentSetting
                payMethodsItemAdapter.notifyDataSetChanged()
            }

        } else showToast(msg)
    }

    /**
     * Pay always enters doPayment with doUpdateOrderPay true; the close button just finishes.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.include27.topButton -> {
                doPayment(true)
            }
            binding.include27.frExit -> finish()
        }
    }

    /**
     * Sends the order creation request; the answer arrives in callbackCreateOrder.
     */
    private fun createOrder(paymentMethod: PaymentMethod) {

        // Card, Bizum and Stripe orders send the tax fields, the invoice address and the remark.
        // Transfer and pay-in-shop orders send the whole summary plus shipment and retention tax.
        // In both cases Bizum is sent as the Redsys method.
        val param = when {
            online || bizum || stripe -> {
                hashMapOf<String, Any?>(
                    "payForRetentionTax" to summaryModel?.payForRetentionTax,
                    "payForTax" to summaryModel?.payForTax,
                    "payForShipment" to summaryModel?.payForShipment,
                    "paymentMethod" to if (paymentMethod == PaymentMethod.bizum) PaymentMethod.Redsys else paymentMethod.name,
                    "invoiceAddressId" to addressInvoiceId,
                    "remark" to remark
                )
            }

            else -> {
                hashMapOf<String, Any?>(
                    "payForShipment" to summaryModel?.payForShipment,
                    "summaryInfo" to summaryModel,
                    "paymentMethod" to if (paymentMethod == PaymentMethod.bizum) PaymentMethod.Redsys else paymentMethod.name,
                    "payForRetentionTax" to summaryModel?.payForRetentionTax,
                )
            }
        }

        // Returns without any request when products is null, so the Pay tap then has no visible
        // effect.
        mPresenter.createOrder(
            shopId ?: "",
            products ?: return,
            addressId ?: "",
            param
        )
    }

    override fun callbackAddCart(code: Int, msg: String?) {
    }

    override fun callbackBasicSetting(
        code: Int,
        settingModel: SettingModel?,
        msg: String?,
        type: ShopBasicSetting
    ) {
    }

    override fun callbackPaidOrUnPaid(code: Int, msg: String?) {
    }

    override fun callbackLockChange(code: Int, msg: String?) {
    }

    override fun callbackNotification(code: Int, msg: String?) {
    }

    override fun callbackSetSellerStartPay(code: Int, msg: String?) {
    }

    /**
     * Caches the privacy text and opens it; on failure only the server message appears.
     */
    override fun callbackGetShopPrivacy(code: Int, privacy: String, msg: String?) {
        if (code == 200) {
            privacies = privacy
            showPrivacies()
        } else showToast(msg)
    }

    override fun callbackGetShopPolicy(code: Int, sSend: String, sReturn: String, msg: String?) {
        if (code == 200) {
            // Sending and return texts go into one Markdown document with a "---" line between
            // them.
            policiesSend = "$sSend\n---\n$sReturn"
            showPolicies()
        } else showToast(msg)
    }

    override fun callbackCheckOrder(code: Int, msg: String?) {
    }

    override fun callbackSummary(
        code: Int,
        summaryModel: SummaryModel?,
        msg: String?,
        msgRes: Int?
    ) {
    }

    /**
     * Stores the new id, then fetches the order to learn its orderNumber before continuing.
     */
    override fun callbackCreateOrder(code: Int, orderId: String?, preOrderId: String?, msg: String?) {
        if (code == 200) {
            this.orderId = orderId
            mPresenter.getOrder(orderId ?: "")
        } else showToast(msg)
    }

    override fun callbackGetOrder(code: Int, order: OrderModel?, msg: String?) {
        if (code == 200) {
            // An empty order number stops the flow with a retry toast. Card, Bizum and Stripe
            // continue with doPayment(true) to record the method first. Pay-in-shop and transfer
            // use doPayment(false), which sends their update directly.
            when {
                online || bizum || stripe -> {
                    orderNumber = order?.orderNumber
                    if (orderNumber.isNullOrEmpty()) showToast(getString(R.string.alert_has_error_try_again))
                    else doPayment(true)
                }

                payShop -> {
                    orderNumber = order?.orderNumber
                    if (orderNumber.isNullOrEmpty()) showToast(getString(R.string.alert_has_error_try_again))
                    else doPayment(false) //Si transferencia o dinero en tienda, se actualizan métodos de pago y se termina
                }

                transfer -> {
                    orderNumber = order?.orderNumber
                    if (orderNumber.isNullOrEmpty()) showToast(getString(R.string.alert_has_error_try_again))
                    else doPayment(false) //Si transferencia o dinero en tienda, se actualizan métodos de pago y se termina
                }
            }
        } else showToast(msg)
    }

    /**
     * Success handling depends on the phase. While needOrderPayUpdate is set, it moves on to the
     * method's payment step. Otherwise pay-in-shop and transfer show a success alert whose button
     * sends the order to chat, and any other method shows an error and closes.
     */
    override fun callbackUpdateOrderToPay(code: Int, msg: String?) {
        if (code == 200) {
            when {
                needOrderPayUpdate -> {
                    needOrderPayUpdate = false
                    doPayment(false)
                }
                // The pay-in-shop alert shows the time limit as stored, or 0 when missing.
                payShop -> {
                    AlertUtil.showPaymentAlert(
                        mContext, layoutInflater,
                        ResourcesCompat.getDrawable(resources, R.drawable.topay, null)!!,
                        getString(R.string.pay_in_shop),
                        getString(
                            R.string.alert_payinshop_payment_success,
                            "${paymentSetting?.payInShop?.timeLimitToPay ?: 0}"
                        ),
                        getString(R.string.go_to_chat), null,
                        { sendOrderToChat() }, null
                    )
                }
                transfer -> {
                    // The transfer limit is divided by 24 when positive, so 72 gives 3; a missing
                    // or non-positive limit shows 0.
                    AlertUtil.showPaymentAlert(
                        mContext, layoutInflater,
                        ResourcesCompat.getDrawable(resources, R.drawable.waihui, null)!!,
                        getString(R.string.bank_transfer),
                        getString(
                            R.string.alert_transfer_payment_success,
                            "${if (paymentSetting?.transfer?.timeLimitToPay ?: 0 > 0) (paymentSetting?.transfer?.timeLimitToPay)?.div(24) else 0}"
                        ),
                        getString(R.string.go_to_chat), "", { sendOrderToChat() }, null
                    )
                }
                else -> {
                    // Reached when a Redsys or Stripe update succeeds after needOrderPayUpdate was
                    // already cleared.
                    showToast(getString(R.string.toast_error_unexpectable))
                    finish()
                }
            }
        } else showToast(msg)
    }

    override fun callbackUpdateOrder(code: Int, orderHistoryId: String?, msg: String?) {
    }

    override fun callbackUpdateStatusOrder(code: Int, orderHistoryId: String?, msg: String?) {
    }

    override fun callbackPaymentWithStripe(code: Int, secretKey: String, msg: String?) {
    }

    override fun callbackGetPaymentsRedsys(code: Int, pay: PayModel?, msg: String?) {
    }

    override fun callbackGetAddress(code: Int, addressLIst: List<AddressModel>, msg: String?) {
    }

    /**
     * Opens the shop chat with the order id preloaded as an order message.
     */
    private fun sendOrderToChat() {
        val contact = createContact()

        val listMessage = mutableListOf<MessageEntity>()
        // With an empty orderId finish() is called, but execution continues, so the chat still
        // opens with an empty message list.
        if (orderId.isNullOrEmpty()) finish()
        else listMessage.add(MessageEntity().apply {
            content = orderId
            type = TypeMessage.ORDER(false).sValue
        })

        val intent = Intent(mContext, VConversationChatActivity::class.java)
        intent.putExtra("INTENT_CONTACT", contact as Serializable)
        intent.putExtra("INTENT_MESSAGE", listMessage as Serializable)
        // FLAG_ACTIVITY_CLEAR_TOP reuses a chat activity already in the back stack and removes the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * Maps the flags to a method in a fixed priority: card, Bizum, transfer, pay in shop, then
     * Stripe. It returns null when no flag is set, which doPayment turns into the select-method
     * toast.
     */
    private fun getPaymentMethod(): PaymentMethod? {
        return when {
            online -> {
                PaymentMethod.Redsys
            }
            bizum -> {
                PaymentMethod.bizum
            }
            transfer -> {
                PaymentMethod.transfer
            }
            payShop -> {
                PaymentMethod.payInShop
            }
            stripe -> {
                PaymentMethod.Stripe
            }
            else -> {
                null
            }
        }
    }
}
