/*
 * Drives the Stripe payment in two server rounds, tied together by orderId and couponsId. initView
 * asks the presenter to open the payment, callbackPaymentWithStripe moves on to reading the order,
 * and callbackGetOrder picks the dialog. The failure dialog's retry starts the same two rounds
 * again with the same ids, so those fields must not change after initView. Of the presenter's many
 * callbacks, only these two do any work here.
 */
package com.enterprise.bizq.mvp

import android.content.Intent
import androidx.core.content.res.ResourcesCompat
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.ShopBasicSetting
import com.enterprise.bizq.bean.SummaryModel
import com.enterprise.bizq.databinding.ActivityVstripeBinding
import com.enterprise.bizq.mvp.basic_settings.model.PaymentSetting
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.order.COrder
import com.enterprise.bizq.mvp.order.POrderImpl
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.order.model.PayModel
import com.enterprise.bizq.mvp.order.model.PaymentStatus
import com.enterprise.bizq.utils.AlertUtil

/**
 * Card payment of an order through Stripe. The server opens the payment for the order (and its
 * coupons) and answers with the payment's client secret; the screen makes no call to Stripe with
 * it, but reads the order again, and the order's payment status decides between the success dialog
 * (which takes the buyer to the chat with the shop) and the failure dialog (pay again or leave), as
 * on the Redsys page.
 */
class VStripeActivity : KBaseActivity<ActivityVstripeBinding, POrderImpl>(), COrder.IVOrder {

    /**
     * Empty until initView reads the extra; if it is still empty, the flow stops before any
     * request is made.
     */
    private var orderId: String = ""
    /**
     * Null when the extra is missing or is not a ContactChatBean; it is passed on to the chat
     * unchanged.
     */
    private var contact: ContactChatBean? = null
    /**
     * Sent with every payment request, including each retry from the failure dialog.
     */
    private var couponsId: List<String> = emptyList()

    override fun inflateBinding(): ActivityVstripeBinding = ActivityVstripeBinding.inflate(layoutInflater)

    override fun createPresenter() {
        _mPresenter = POrderImpl(mContext, this)
    }

    /**
     * The cast to List<String> cannot be checked at run time, so the elements are assumed to be
     * strings; any value that is not a List gives an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        orderId = intent?.getStringExtra("INTENT_ORDER_ID") ?: ""
        contact = intent?.getSerializableExtra("INTENT_STRIPE_CONTACT") as? ContactChatBean
        couponsId = intent?.getSerializableExtra("INTENT_COUPONS_ID") as? List<String> ?: emptyList()
        if (orderId.isEmpty()) {
            AlertUtil.showMessageFinish(mContext, getString(R.string.alert_error_order_id_to_payment_not_found))
        } else {
            // Starts the first round; the answer arrives in callbackPaymentWithStripe.
            mPresenter.paymentWithStripe(orderId, couponsId)
        }
    }

    override fun callbackPaymentWithStripe(code: Int, secretKey: String, msg: String?) {
        // The secret key only decides whether to go on and is not kept: a 200 with an empty key
        // counts as a failure.
        if (code == 200 && secretKey.isNotEmpty()) {
            mPresenter.getOrder(orderId)
        } else {
            // msg may be null; the failure dialog follows either way.
            showToast(msg)
            showDialogFail()
        }
    }

    override fun callbackGetOrder(code: Int, order: OrderModel?, msg: String?) {
        // A code other than 200, a null order or any status other than paid all lead to the
        // failure dialog.
        if (code == 200 && order?.payStatus == PaymentStatus.paid) showDialogOk() else showDialogFail()
    }

    /**
     * The only button leads to the chat; there is no continue button, so the continue text and
     * action are null.
     */
    private fun showDialogOk() {
        AlertUtil.showPaymentAlert(
            context = mContext,
            layoutInflater = layoutInflater,
            ico = ResourcesCompat.getDrawable(resources, R.drawable.success_tip, null)!!,
            main = getString(R.string.payment_success),
            msg = "",
            btnEndText = getString(R.string.go_to_chat),
            btnContinueText = null,
            btnEndAction = { sendOrderToChat() },
            btnContinueAction = null
        )
    }

    /**
     * Pay again calls paymentWithStripe with the same ids and repeats both rounds; the other
     * button closes the screen.
     */
    private fun showDialogFail() {
        AlertUtil.showPaymentAlert(
            context = mContext,
            layoutInflater = layoutInflater,
            ico = ResourcesCompat.getDrawable(resources, R.drawable.error_tip, null)!!,
            main = getString(R.string.error_payment),
            msg = getString(R.string.alert_msg_error_payment),
            btnEndText = getString(R.string.btn_pay_again),
            btnContinueText = getString(R.string.btn_end),
            btnEndAction = { mPresenter.paymentWithStripe(orderId, couponsId) },
            btnContinueAction = { finish() }
        )
    }

    /**
     * Opens the chat with the shop carrying the order card, as after a Redsys payment.
     */
    private fun sendOrderToChat() {
        // The chat receives one message whose content is the order id, with the order type.
        val msg = MessageEntity()
        msg.content = orderId
        msg.type = TypeMessage.ORDER(false).sValue
        val intent = Intent(mContext, VConversationChatActivity::class.java)
        // Null if the starting intent carried no contact.
        intent.putExtra("INTENT_CONTACT", contact)
        intent.putExtra("INTENT_MESSAGE", arrayListOf(msg))
        // If the chat screen is already in the task, the activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        // Closes this screen so that going back from the chat does not return to the payment.
        finish()
    }

    /**
     * No loading indicator is shown during the two requests.
     */
    override fun showLoading() {}

    override fun hideLoading() {}

    /**
     * These remaining callbacks are required by COrder.IVOrder; this screen starts no request that
     * answers through them.
     */
    override fun callbackGetShopPrivacy(code: Int, policy: String, msg: String?) {}

    override fun callbackGetShopPolicy(code: Int, sSend: String, sReturn: String, msg: String?) {}

    override fun callbackBasicSetting(code: Int, settingModel: SettingModel?, msg: String?, type: ShopBasicSetting) {}

    override fun callbackGetPaymentsRedsys(code: Int, pay: PayModel?, msg: String?) {}

    override fun callbackSummary(code: Int, summaryModel: SummaryModel?, msg: String?, msgRes: Int?) {}

    override fun callbackAddCart(code: Int, msg: String?) {}

    override fun callbackCheckOrder(code: Int, msg: String?) {}

    override fun callbackCreateOrder(code: Int, orderId: String?, preOrderId: String?, msg: String?) {}

    override fun callbackUpdateOrderToPay(code: Int, msg: String?) {}

    override fun callbackSetSellerStartPay(code: Int, msg: String?) {}

    override fun callbackShopSetting(code: Int, settingModel: SettingModel?, msg: String?) {}

    override fun callbackShopSetting2(code: Int, model: PaymentSetting?, msg: String?) {}

    override fun callbackGetAddress(code: Int, addressLIst: List<AddressModel>, msg: String?) {}

    override fun callbackLockChange(code: Int, msg: String?) {}

    override fun callbackPaidOrUnPaid(code: Int, msg: String?) {}

    override fun callbackUpdateOrder(code: Int, orderHistoryId: String?, msg: String?) {}

    override fun callbackUpdateStatusOrder(code: Int, orderHistoryId: String?, msg: String?) {}

    override fun callbackNotification(code: Int, msg: String?) {}
}
