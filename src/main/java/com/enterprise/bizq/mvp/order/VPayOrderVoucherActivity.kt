/*
 * Runs a voucher payment screen for an order. It reads the shop, summary, coupon, product, address
 * and an optional order id from the intent, and hands the summary and coupons to a CouponHelper to
 * show the totals. The pay button starts payment on an existing order, or creates the order first
 * and then pays once callbackCreateOrder returns. callbackSetSellerStartPay shows a success or
 * failure alert. Either alert's button opens a chat with the shop carrying the order id, then
 * closes this screen.
 */
package com.enterprise.bizq.mvp.order

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.ShopBasicSetting
import com.enterprise.bizq.bean.SummaryModel
import com.enterprise.bizq.databinding.ActivityVpayOrderVoucherBinding
import com.enterprise.bizq.mvp.basic_settings.model.PaymentSetting
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.coupon.CouponHelper
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.order.model.PayModel
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import java.util.Locale

class VPayOrderVoucherActivity :
    KBaseActivity<ActivityVpayOrderVoucherBinding, POrderImpl>(),
    COrder.IVOrder {
    override fun inflateBinding(): ActivityVpayOrderVoucherBinding {
        val binding = ActivityVpayOrderVoucherBinding.inflate(layoutInflater)
        return binding
    }

    override fun createPresenter() {
        _mPresenter = POrderImpl(mContext, this)
    }

    /**
     * Null or empty means no order exists yet, so the pay button creates one. The id comes from
     * INTENT_ORDER_ID or is filled in by callbackCreateOrder.
     */
    private var orderId: String? = null
    private var shopId: String? = ""
    private var shopName: String? = ""
    private var shopAvatar: String? = ""
    private var products: List<ProductBean>? = null
    private var addressId: String? = null
    /**
     * Holds whole CouponModel objects, not ids. Only their non-null id fields are sent to
     * setSellerStartPay.
     */
    private var couponsId: List<CouponModel>? = null
    /**
     * Assigned in initView before getIntentData, which writes into it, so that order must be kept.
     */
    private lateinit var couponHelper: CouponHelper
    private var summaryModel: SummaryModel? = null

    override fun initView() {
        binding.include27.tvMainTitle.text = getString(R.string.title_order_payment)
        // Must run before getIntentData and setupView; touching the lateinit field earlier throws
        // UninitializedPropertyAccessException.
        couponHelper = CouponHelper()
        getIntentData()
        // Runs after getIntentData so the totals reflect the summary and coupons from the intent.
        setupView()
        binding.tvPay.setOnClickListener {
            // For example, if the screen was opened with INTENT_ORDER_ID "A1", the tap skips order
            // creation and pays for "A1" directly.
            if (!orderId.isNullOrEmpty()) {
                showLoading()
                // mapNotNull drops coupons that have no id. A null couponsId sends null instead of
                // an empty list.
                mPresenter?.setSellerStartPay(
                    orderHistoryId = orderId,
                    couponIds = couponsId?.mapNotNull { it.id },
                )
            } else {
                createOrder()
            }
        }
        setClickableText()
    }

    private fun setupView() {
        // All three amounts come from couponHelper. When getIntentData did not fill it, these show
        // whatever the helper yields without a summary.
        binding.tvAmount.text = couponHelper.getTotalAmount().toMoneyOrZero()
        binding.tvDiscount.text = "-" + couponHelper.getDiscount().toMoneyOrZero()
        binding.tvAmountPay.text = couponHelper.getRealAmount().toMoneyOrZero()
    }

    private fun getIntentData() {
        shopId = intent?.getStringExtra("INTENT_SHOP_ID")
        shopName = intent?.getStringExtra("INTENT_SHOP_NAME")
        shopAvatar = intent?.getStringExtra("INTENT_SHOP_LOGO")
        summaryModel = intent?.getSerializableExtra("INTENT_SUMMARY") as? SummaryModel
        // as? only checks that the extra is a List; the element type is not verified at runtime.
        couponsId = intent?.getSerializableExtra("INTENT_COUPONS_USED") as? List<CouponModel>
        products = intent?.getSerializableExtra("INTENT_PRODUCTS") as? List<ProductBean>
        addressId = intent?.getStringExtra("INTENT_ADDRESS_ID")
        orderId = intent?.getStringExtra("INTENT_ORDER_ID")
        // The helper is filled only when both a summary and at least one coupon arrived. A summary
        // with an empty coupon list leaves the helper untouched.
        if (summaryModel != null && !couponsId.isNullOrEmpty()) {
            couponHelper.summary = summaryModel!!
            couponHelper.ticketDiscountList = couponsId!!
        }
    }

    private fun createOrder() {
        // The request body carries the whole summary under "summaryInfo", plus two of its fields.
        // Values may be null, hence Any?.
        val map = hashMapOf<String, Any?>(
            "payForShipment" to summaryModel?.payForShipment,
            "summaryInfo" to summaryModel,
            "paymentMethod" to "PostVoucher0",
            "payForRetentionTax" to summaryModel?.payForRetentionTax,
        )
        showLoading()
        // products ?: return leaves without sending a request when no product list arrived. Shop
        // and address fall back to empty strings instead.
        mPresenter?.createOrder(
            shopId = shopId ?: "",
            products = products ?: return,
            addressId = addressId ?: "",
            body = map,
        )
    }

    private fun setClickableText() {
        // Only the two-letter language code is checked; every language other than en and zh gets
        // the Spanish sentence.
        val language = Locale.getDefault().language
        val first: String
        val second: String
        val text: String
        val firstIndex: Int
        val secondIndex: Int
        when {
            language == "en" -> {
                first = "terms and policies"
                second = "information for consumers in the EU"
                text =
                    "By clicking “Pay”, I confirm that i have read and accept all the terms and policies, as well as the information for consumers in the EU."
                // The indices are found with the same literals used to build text, so each span
                // covers exactly its phrase inside the sentence.
                firstIndex = text.indexOf(first)
                secondIndex = text.indexOf(second)
            }
            language == "zh" -> {
                first = "条款和政策"
                second = "欧盟消费者的信息"
                text =
                    "通过点击‘支付’, 我确认我已阅读并接受所有条款和政策, 以及适用于欧盟消费者的信息."
                firstIndex = text.indexOf(first)
                secondIndex = text.indexOf(second)
            }
            else -> {
                first = "términos y políticas"
                second = "información para compradores en la UE"
                text =
                    "Al pulsar “Pagar”, confirmo que he leido y he aceptado los términos y políticas, así como también la información para compradores en la UE."
                firstIndex = text.indexOf(first)
                secondIndex = text.indexOf(second)
            }
        }
        val spannableString = SpannableString(text)
        val clickableSpan =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The page opens in whichever app handles ACTION_VIEW for that URI.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://app.example/page/#/terms_and_policies")
                    startActivity(intent)
                }
            }

        // The span runs from firstIndex to firstIndex plus the phrase length. EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge out of the link.
        spannableString.setSpan(
            clickableSpan,
            firstIndex,
            firstIndex + first.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://app.example/page/#/information_for_eu")
                    startActivity(intent)
                }
            },
            secondIndex,
            secondIndex + second.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        binding.tipTV.linksClickable = true
        // ClickableSpan receives taps only when the TextView has LinkMovementMethod set.
        binding.tipTV.movementMethod = LinkMovementMethod.getInstance()
        binding.tipTV.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    private fun createContact(): ContactChatBean {
        // The sender fields are left empty. The receiver is the shop from the intent extras, and
        // isShop reflects the current account via AccountUtil.
        val bean = ContactChatBean(
            senderId = "",
            avatarSender = "",
            nameSender = "",
            isShop = AccountUtil.isShop(),
            reciverId = shopId ?: "",
            avatarReciver = shopAvatar ?: "",
            nameReciver = shopName ?: "",
            isShopFriend = true,
            content = "",
            unRead = 0,
            conversationId = "",
        )
        return bean
    }

    private fun sendOrderToChat() {
        val contact = createContact()
        val listMessage = arrayListOf<MessageEntity>()
        // The order travels as a chat message whose content is the order id and whose type is
        // TypeMessage.ORDER(false).sValue.
        if (!orderId.isNullOrEmpty()) {
            val messageOrder =
                MessageEntity().apply {
                    content = this@VPayOrderVoucherActivity.orderId
                    type = TypeMessage.ORDER(false).sValue
                }
            listMessage.add(messageOrder)
        } else {
            finish()
        }
        // FLAG_ACTIVITY_CLEAR_TOP reuses a chat activity already in the task and closes the
        // activities above it, instead of stacking a new one.
        val intent =
            Intent(mContext, VConversationChatActivity::class.java).apply {
                putExtra("INTENT_CONTACT", contact)
                putExtra("INTENT_MESSAGE", listMessage)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        startActivity(intent)
        // Closes the payment screen so Back from the chat does not return to it.
        finish()
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    /**
     * Only code 200 counts as success; any other code shows the failure alert.
     */
    override fun callbackSetSellerStartPay(code: Int, msg: String?) {
        hideLoading()
        if (code == 200) {
            showAlertSuccess()
        } else {
            showAlertFail()
        }
    }

    private fun showAlertFail() {
        // The failure alert's button also calls sendOrderToChat, so the chat opens after a failed
        // payment as well.
        AlertUtil.showPaymentAlert(
            mContext,
            layoutInflater,
            ResourcesCompat.getDrawable(resources, R.drawable.error_tip, null)!!,
            getString(R.string.error_payment),
            "",
            getString(R.string.btn_finish),
            null,
            {
                sendOrderToChat()
            },
            null,
        )
    }

    /**
     * Loading started in createOrder stays visible through the chained pay request. It is hidden
     * here only on failure, otherwise in callbackSetSellerStartPay. preOrderId and msg are not
     * used.
     */
    override fun callbackCreateOrder(code: Int, orderId: String?, preOrderId: String?, msg: String?) {
        if (code == 200) {
            // Storing the id makes a later tap on pay call setSellerStartPay rather than create a
            // second order, and gives sendOrderToChat its message content.
            this.orderId = orderId
            mPresenter?.setSellerStartPay(
                orderHistoryId = orderId,
                couponIds = couponsId?.mapNotNull { it.id },
            )
        } else {
            hideLoading()
            showAlertFail()
        }
    }

    private fun showAlertSuccess() {
        // Same alert as showAlertFail, but with the success drawable and message; its button also
        // leads to sendOrderToChat.
        AlertUtil.showPaymentAlert(
            mContext,
            layoutInflater,
            ResourcesCompat.getDrawable(resources, R.drawable.success_tip, null)!!,
            getString(R.string.payment_success),
            "",
            getString(R.string.btn_finish),
            null,
            {
                sendOrderToChat()
            },
            null,
        )
    }

    /**
     * Basic-setting results are ignored on this screen; most callbacks below have empty bodies
     * too.
     */
    override fun callbackBasicSetting(code: Int, settingModel: SettingModel?, msg: String?, type: ShopBasicSetting) {
    }

    /**
     * Lock-change results need no handling on this screen.
     */
    override fun callbackLockChange(code: Int, msg: String?) {
    }

    override fun callbackGetOrder(code: Int, order: OrderModel?, msg: String?) {
    }

    override fun callbackUpdateOrderToPay(code: Int, msg: String?) {
    }

    override fun callbackCheckOrder(code: Int, msg: String?) {
    }

    override fun callbackUpdateStatusOrder(code: Int, orderHistoryId: String?, msg: String?) {
    }

    override fun callbackAddCart(code: Int, msg: String?) {
    }

    override fun callbackGetShopPolicy(code: Int, sSend: String, sReturn: String, msg: String?) {
    }

    override fun callbackNotification(code: Int, msg: String?) {
    }

    override fun callbackGetShopPrivacy(code: Int, privacy: String, msg: String?) {
    }

    override fun callbackPaidOrUnPaid(code: Int, msg: String?) {
    }

    /**
     * This screen pays by voucher, so Stripe payment results are ignored.
     */
    override fun callbackPaymentWithStripe(code: Int, secretKey: String, msg: String?) {
    }

    override fun callbackUpdateOrder(code: Int, orderHistoryId: String?, msg: String?) {
    }

    override fun callbackShopSetting(code: Int, settingModel: SettingModel?, msg: String?) {
    }

    override fun callbackShopSetting2(code: Int, model: PaymentSetting?, msg: String?) {
    }

    override fun callbackSummary(
        code: Int,
        summaryModel: SummaryModel?,
        msg: String?,
        msgRes: Int?,
    ) {
        TODO("Not yet implemented")
    }

    override fun callbackGetAddress(code: Int, addressLIst: List<AddressModel>, msg: String?) {
    }

    /**
     * Redsys payment results are likewise ignored here.
     */
    override fun callbackGetPaymentsRedsys(code: Int, pay: PayModel?, msg: String?) {
    }
}
