/*
 * Runs a card payment inside a WebView for one order. On start it reads the order id, coupons and
 * chat contact from the launching Intent and asks the presenter for signed payment parameters.
 * callbackGetPaymentsRedsys form-encodes those parameters and POSTs them to the payment URL. The
 * WebView client watches the URLs the page navigates to for "redsys-ok" or "redsys-ko" and shows a
 * success or failure dialog. Success leads to the chat screen with the order as a message, while
 * failure offers a retry that repeats the same presenter request. Back press and the exit arrow
 * ask for confirmation first, and lifecycle methods pause, resume and tear down the WebView.
 */
package com.enterprise.bizq.mvp.order

import android.content.Intent
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat

import com.enterprise.bizq.R
import com.enterprise.bizq.api.Url
import com.enterprise.bizq.base.BaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.ShopBasicSetting
import com.enterprise.bizq.bean.SummaryModel
import com.enterprise.bizq.mvp.basic_settings.model.PaymentSetting
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.order.model.PayModel
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.BizQSystemUtils

import java.net.URLEncoder

/**
 * Acts as the order view for POrderImpl, but only callbackGetPaymentsRedsys has a body; the other
 * presenter callbacks and onClick are empty here.
 */
class WebViewActivity : BaseActivity<POrderImpl>() , COrder.IVOrder, View.OnClickListener{

    /**
     * Assigned in initView, which must run before the lifecycle methods below touch it.
     */
    private lateinit var webview : WebView
    private lateinit var tvMainTitle : TextView
    /**
     * Stays empty when the Intent has no order id; sendOrderToChat checks for that, and the retry
     * in showDialogFail passes it to the presenter.
     */
    private var orderId : String = ""
    private lateinit var webSettings : WebSettings
    /**
     * Null when the extra is missing, is not a list, or is empty, so the presenter never receives
     * an empty list.
     */
    private var couponsId : List<String>? = null
    /**
     * Forwarded to the chat screen as is, and may be null.
     */
    private var contact : ContactChatBean? = null
    private var orderNumber: String? = ""
    /**
     * Holds the last form body posted to WEB_URL and is rebuilt on every successful presenter
     * response.
     */
    private var formData: String = ""

    companion object{
        const val INTENT_WEB_SHOP_CONTACT = "INTENT_WEB_SHOP_CONTACT"
        const val INTENT_COUPONS = "INTENT_COUPONS"
        const val INTENT_IS_BIZUM = "INTENT_IS_BIZUM"
        const val INTENT_WEBVIEW_IS_NEW_ORDER = "INTENT_WEBVIEW_IS_NEW_ORDER"
        /**
         * The endpoint that receives the form POST in callbackGetPaymentsRedsys.
         */
        val WEB_URL: String = Url.BASE_PAYMENT_URL

        /**
         * Intent key for the order id; without it the screen shows an error alert instead of
         * loading anything.
         */
        val INTENT_WEB_PAY = "INTENT_WEB_PAY"
        val INTENT_WEB_PAY_AMOUNT_ID = "INTENT_WEB_PAY_AMOUNT_ID"
    }

    override fun setContentViewId(): Int {
        return R.layout.activity_webview
    }

    override fun createPresenter() {
        mPresenter = POrderImpl(mContext, this)
    }

    /**
     * Views are looked up first because getIntentData starts the presenter request, whose callback
     * posts into webview.
     */
    override fun initView() {
        webview = findViewById(R.id.webWV)
        tvMainTitle = findViewById(R.id.tv_main_title)

        getIntentData()
        initViews()
    }

    @Suppress("UNCHECKED_CAST")
    private fun getIntentData(){
        intent?.let {
            couponsId = it.getSerializableExtra(INTENT_COUPONS) as? List<String>
            couponsId = if(couponsId?.isEmpty() == true) null else couponsId
            contact = it.getSerializableExtra(INTENT_WEB_SHOP_CONTACT) as? ContactChatBean
            orderNumber = it.getStringExtra(INTENT_WEB_PAY_AMOUNT_ID)
        }

        // Shadows the field, so the non-null value can be passed on and copied into this.orderId.
        val orderId = intent?.getStringExtra(INTENT_WEB_PAY)

        if(orderId != null){
            this.orderId = orderId
            // Nullable because intent is read with `?.`; the presenter receives true or null,
            // never false, so a false or missing flag is sent as null.
            val shouldShowBizum = intent?.getBooleanExtra(INTENT_IS_BIZUM, false)

            (mPresenter as POrderImpl).getPaymentsRedsys(
                orderId = orderId,
                couponIds = couponsId,
                isBizum = if(shouldShowBizum == true) true else null
            )
        }else{
            // With no order id there is nothing to pay, so the only button closes the screen.
            val ico = ResourcesCompat.getDrawable(resources, R.drawable.error_tip, null)!!
            AlertUtil.showPaymentAlert(
                context = mContext,
                layoutInflater = layoutInflater,
                ico = ico,
                main = getString(R.string.error_payment),
                msg = getString(R.string.alert_error_order_id_to_payment_not_found),
                btnEndText = getString(R.string.btn_end),
                btnContinueText = null,
                btnEndAction = { finish() },
                btnContinueAction = null
            )
        }


    }

    /**
     * Sets up rendering and zoom for the hosted payment page; onStop turns JavaScript off and
     * onResume turns it back on.
     */
    private fun initViews(){
        webSettings = webview.settings.apply {
            loadWithOverviewMode = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            allowContentAccess = true

            setSupportZoom(true)
            builtInZoomControls = true
            // Pinch zoom stays active while the on-screen zoom buttons are hidden.
            displayZoomControls = false
            setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL)
            // Blocks HTTP subresources when the payment page is loaded over HTTPS.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        webview.webViewClient = YSYCWebViewClient()

        // Copies each page title into the header bar as pages load.
        webview.webChromeClient = object: WebChromeClient(){
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                tvMainTitle.text = title
            }
        }
    }

    /**
     * An inner class, so it can show the activity's dialogs and read its strings.
     */
    inner class YSYCWebViewClient: WebViewClient(){

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.contains("redsys-ok")) {
                showDialogOk()
            } else if (url.contains("redsys-ko")) {
                showDialogFail()
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        /**
         * Newer overload, which only forwards the request URL so both API paths share one check.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return shouldOverrideUrlLoading(view, request.url.toString())
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Runs after every finished page, not only the first.
            webview.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            request.isForMainFrame
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Cancelling first aborts the load in every case; the dialog below only informs the
            // user.
            handler.cancel()
            // Maps the platform's primary error code to a localized message, for example
            // SSL_EXPIRED to the expired-certificate text.
            val errorMessage = when (error.primaryError) {
                SslError.SSL_NOTYETVALID -> getString(R.string.error_ssl_notyetvalid)
                SslError.SSL_EXPIRED -> getString(R.string.error_ssl_expired)
                SslError.SSL_IDMISMATCH -> getString(R.string.error_ssl_idmismatch)
                SslError.SSL_UNTRUSTED -> getString(R.string.error_ssl_untrusted)
                SslError.SSL_DATE_INVALID -> getString(R.string.error_ssl_date_invalid)
                SslError.SSL_INVALID -> getString(R.string.error_ssl_invalid)
                else -> null
            }

            // An unrecognised certificate error is never accepted silently
            if(errorMessage == null || errorMessage.isEmpty()){
                return
            }

            // Accepting leads to the failure dialog, so the user can retry or leave from there.
            val builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.alert_title_generic))
                .setMessage(errorMessage)
                .setPositiveButton(mContext.getString(R.string.btn_accept)) { dialogInterface, _ ->

                    showDialogFail()

                    dialogInterface.dismiss()
                }

            builder.show()
        }
    }

    /**
     * Sends an empty message list when orderId is empty, so the chat opens without an order
     * message.
     */
    private fun sendOrderToChat(){
        val listMsg = arrayListOf<MessageEntity>()
        if(orderId.isNotEmpty()){
            val msg = MessageEntity()
            msg.content = orderId
            msg.type = TypeMessage.ORDER(false).sValue
            listMsg.add(msg)
        }
        val intent = Intent(mContext, VConversationChatActivity::class.java)
        // These extra keys are written as plain strings rather than constants.
        intent.putExtra("INTENT_CONTACT", contact)
        intent.putExtra("INTENT_MESSAGE", listMsg)
        // CLEAR_TOP removes activities above an existing chat screen, and finish() then closes
        // this payment screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // resumeTimers and pauseTimers act on every WebView in the process, not only this one, so
        // they are called as a pair in onResume and onPause.
        webview.resumeTimers()
        webview.onResume()
        webSettings.javaScriptEnabled = true
    }

    override fun onPause() {
        super.onPause()
        webview.pauseTimers()
        webview.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Stops page scripts while the screen is not visible; onResume re-enables them.
        webSettings.javaScriptEnabled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the cache, including files on disk, before destroy(); webview must not be used
        // after this point.
        webview.clearCache(true)
        webview.removeAllViews()
        webview.destroy()
    }

    /**
     * Replaces the default finish with the exit confirmation.
     */
    override fun onBackPressed() {
       onExitWebView()
    }

    override fun exitArrow(view: View?) {
        onExitWebView()
    }

    /**
     * Confirming does not finish directly; it shows the failure dialog, which offers to pay again
     * or end.
     */
    private fun onExitWebView(){
        val msg = getString(R.string.alert_ask_exit_payment)
        AlertUtil.showMessagePositive(mContext, msg) { _, _ ->
            showDialogFail()
        }
    }

    /**
     * The single button opens the chat with the paid order, so the screen is left only through
     * sendOrderToChat.
     */
    private fun showDialogOk(){
        val ico = ResourcesCompat.getDrawable(resources, R.drawable.success_tip, null)!!
        AlertUtil.showPaymentAlert(
            context = mContext,
            layoutInflater = layoutInflater,
            ico = ico,
            main = getString(R.string.payment_success),
            msg = "",
            btnEndText = getString(R.string.go_to_chat),
            btnContinueText = null,
            btnEndAction = {
                sendOrderToChat()
            },
            btnContinueAction = null
        )

    }

    /**
     * Sends the order message through a utility instead of opening the chat, and does nothing when
     * contact is null.
     */
    private fun sendOrderToChatByBackground(){
        val msg = MessageEntity()
        msg.content = orderId
        msg.type = TypeMessage.ORDER(false).sValue

        contact?.let {
            BizQSystemUtils.sendChatOrderMessage(
                mContext, msg, it
            )
        }
    }

    /**
     * "Pay again" reissues the same presenter request and reads the Bizum flag from the Intent
     * again each time; "end" closes the screen.
     */
    private fun showDialogFail(){
        val ico = ResourcesCompat.getDrawable(resources, R.drawable.error_tip, null)!!
        AlertUtil.showPaymentAlert(
            context = mContext,
            layoutInflater = layoutInflater,
            ico = ico,
            main = getString(R.string.error_payment),
            msg = getString(R.string.alert_msg_error_payment),
            btnEndText = getString(R.string.btn_pay_again),
            btnContinueText = getString(R.string.btn_end),
            btnEndAction = {(mPresenter as POrderImpl).getPaymentsRedsys(orderId = orderId, couponIds = couponsId, isBizum = if(intent?.getBooleanExtra(INTENT_IS_BIZUM, false) == true) true else null)},
            btnContinueAction = {finish()}
        )
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onClick(v: View?) {

    }

    override fun callbackGetOrder(code: Int, order: OrderModel?, msg: String?) {

    }

    override fun callbackCreateOrder(code: Int, orderId: String?, preOrderId: String?, msg: String?) {

    }

    override fun callbackUpdateOrder(code: Int, orderHistoryId: String?, msg: String?) {

    }

    override fun callbackUpdateStatusOrder(code: Int, orderHistoryId: String?, msg: String?) {

    }

    override fun callbackGetAddress(
        code: Int,
        addressLIst: List<AddressModel>,
        msg: String?
    ) {

    }

    override fun callbackUpdateOrderToPay(code: Int, msg: String?) {

    }

    override fun callbackSummary(code: Int, summaryModel: SummaryModel?, msg: String?, msgRes: Int?) {

    }

    override fun callbackAddCart(code: Int, msg: String?) {

    }

    override fun callbackShopSetting(code: Int, settingModel: SettingModel?, msg: String?) {

    }

    override fun callbackShopSetting2(code: Int, model: PaymentSetting?, msg: String?) {

    }

    override fun callbackBasicSetting(code: Int, settingModel: SettingModel?, msg: String?, type: ShopBasicSetting) {

    }

    override fun callbackSetSellerStartPay(code: Int, msg: String?) {

    }

    override fun callbackPaidOrUnPaid(code: Int, msg: String?) {

    }

    override fun callbackNotification(code: Int, msg: String?) {

    }

    /**
     * Only code 200 counts as success; any other code shows a closing alert along with the server
     * message.
     */
    override fun callbackGetPaymentsRedsys(code: Int, pay: PayModel?, msg: String?) {
        if (code == 200) {
            // A null model only shows a toast and leaves the WebView blank, with no dialog
            // offering a way out.
            if(pay == null) {
                showToast(getString(R.string.toast_error_pay_model_null))
                return
            }

            // Each value is URL-encoded, so for example a signature "a+b=" is sent as "a%2Bb%3D"
            // and cannot break the name=value&name=value format.
            formData =
                "Ds_MerchantParameters=" + URLEncoder.encode(
                    pay.Ds_MerchantParameters,
                    "UTF-8"
                ) + "&Ds_SignatureVersion=" + URLEncoder.encode(
                    pay.Ds_SignatureVersion,
                    "UTF-8"
                ) + "&Ds_Signature=" + URLEncoder.encode(pay.Ds_Signature, "UTF-8")
            // postUrl sends the bytes as a form POST body; toByteArray uses UTF-8, which matches
            // the encoding above.
            webview.postUrl(WEB_URL, formData.toByteArray())
        } else {
            // The alert's only action finishes the screen, since there is no payment page to
            // retry.
            val ico = ResourcesCompat.getDrawable(resources, R.drawable.error_tip, null)!!
            AlertUtil.showPaymentAlert(
                context = mContext,
                layoutInflater = layoutInflater,
                ico = ico,
                main = getString(R.string.error_payment),
                msg = getString(R.string.alert_msg_error_payment_no_ask),
                btnEndText = getString(R.string.btn_end),
                btnContinueText = "",
                btnEndAction = {finish()},
                btnContinueAction = null
            )
            // msg is nullable, so the toast may receive null when the server sends no text.
            showToast(msg)
        }

    }

    override fun callbackCheckOrder(code: Int, msg: String?) {

    }

    override fun callbackLockChange(code: Int, msg: String?) {

    }

    override fun callbackGetShopPrivacy(code: Int, privacy: String, msg: String?) {

    }

    override fun callbackGetShopPolicy(code: Int, sSend: String, sReturn: String, msg: String?) {

    }

    override fun callbackPaymentWithStripe(code: Int, secretKey: String, msg: String?) {

    }
}
