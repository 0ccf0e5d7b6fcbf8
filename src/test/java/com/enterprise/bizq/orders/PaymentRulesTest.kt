/*
 * Drives the order payment screens under Robolectric against the test server, and checks what each
 * card, Stripe or transfer outcome leaves in the server's store. Each test sets the shop's
 * paymentSetting through payment(), makes or confirms an order, logs in as the buyer and builds
 * the screens in the order the app opens them: order summary, methods list, then the payment page
 * or Stripe screen. form() reads the signed form the WebView prepared, payPage() posts it as the
 * WebView would, and the address the page answers with is handed to the WebView client by hand.
 */
package com.enterprise.bizq.orders

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.mvp.VStripeActivity
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.order.VPayOrderActivity
import com.enterprise.bizq.mvp.order.VPreviewOrderActivity
import com.enterprise.bizq.mvp.order.WebViewActivity
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.api
import com.enterprise.bizq.testing.dialog
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.tools.toMoney
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.Serializable

/** Card-payment branches: the page answering unpaid (Bizum), Stripe, bank transfer, and an automatic-payment shop's new cart. */
class PaymentRulesTest : OrderTestBase() {

    /**
     * Edits the shop's paymentSetting JSON in place while holding the lock on server.store, the
     * same object the tests lock before reading the store. Only "automaticPay" reads value, as a
     * Boolean; for every other key value is not read, and the method is added as an object with
     * enabled true and timeLimitToPay 48.
     */
    private fun payment(key: String, value: Any) = synchronized(server.store) {
        val p = server.shopSettings.settings(shopId).getAsJsonObject("paymentSetting")
        if (key == "automaticPay") p.addProperty(key, value as Boolean) else p.add(key, Json.obj("enabled", true, "timeLimitToPay", 48))
    }

    /**
     * A new ContactChatBean on every read, carrying the shop id and the name "Moda Sol" with the
     * other fields blank or zero; the Bizum test hands it to the payment screen as
     * INTENT_WEB_SHOP_CONTACT.
     */
    private val contact get() = ContactChatBean("", "", "", false, shopId, "", "Moda Sol", true, "", 0L, "")

    /**
     * Splits the form on '&' and each pair on its first '=' only, so a value holding '=' stays
     * whole: "a=b=&c=d" gives a -> "b=" and c -> "d". addEncoded keeps the already-encoded values
     * as they are, and every pair needs an '=' or it[1] throws. The answer's first href is
     * returned with "&amp;" turned back into "&"; an answer with no href makes find() return null
     * and the !! throw.
     */
    private fun payPage(formData: String): String {
        val body = FormBody.Builder().apply { formData.split("&").forEach { kv -> kv.split("=", limit = 2).let { addEncoded(it[0], it[1]) } } }.build()
        OkHttpClient().newCall(Request.Builder().url(com.enterprise.bizq.api.Url.BASE_PAYMENT_URL).post(body).build()).execute().use { r ->
            return Regex("href=\"([^\"]+)\"").find(r.body!!.string())!!.groupValues[1].replace("&amp;", "&")
        }
    }

    /**
     * Reads WebViewActivity's private formData by reflection, polling until it is non-empty
     * because it can still be empty right after setup(); the second get() returns the value that
     * ended the wait.
     */
    private fun form(web: WebViewActivity): String {
        val f = WebViewActivity::class.java.getDeclaredField("formData").apply { isAccessible = true }
        waitFor("the signed form") { (f.get(web) as String).isNotEmpty() }
        return f.get(web) as String
    }

    /** The methods screen of an existing order, as the order summary opens it. */
    private fun methodsFor(orderId: String): VPayOrderActivity {
        // The order number is read from the stored order, so the order must already exist in the
        // store; the coupons list is passed empty.
        val i = Intent(app, VPayOrderActivity::class.java).putExtra("INTENT_SHOP_ID", shopId).putExtra("INTENT_SHOP_NAME", "Moda Sol")
            .putExtra("INTENT_ORDER_ID", orderId).putExtra("INTENT_ORDER_NUMBER", Json.str(stored(orderId), "orderNumber"))
            .putExtra("INTENT_COUPONS_USED", arrayListOf<String>() as Serializable)
        // setup() runs create, start and resume, so the methods list starts loading before this
        // returns.
        return Robolectric.buildActivity(VPayOrderActivity::class.java, i).setup().get()
    }

    /**
     * Waits for the adapter, then matches rows by their bankTV label rather than by position, so
     * the test does not depend on the order of the shop's methods. The click goes to that row's
     * checkCB and the main looper is idled so its handlers run before the next step; a name not in
     * the list gives indexOf -1 and row() fails.
     */
    private fun choose(methods: VPayOrderActivity, name: String) {
        waitFor("the shop's methods") { methods.binding.rcvCheck.adapter != null }
        val names = (0 until methods.binding.rcvCheck.adapter!!.itemCount).map { row(methods.binding.rcvCheck, it).findViewById<TextView>(R.id.bankTV).text.toString() }
        row(methods.binding.rcvCheck, names.indexOf(name)).findViewById<View>(R.id.checkCB).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun thePaymentPageAnswersUnpaidForBizum() {
        shopAndBuyer()
        val orderId = newOrder()
        confirm(orderId)
        loginAs("user", buyerId)
        val i = Intent(app, WebViewActivity::class.java).putExtra(WebViewActivity.INTENT_WEB_PAY, orderId)
            .putExtra("INTENT_IS_BIZUM", true).putExtra("INTENT_WEB_SHOP_CONTACT", contact as Serializable)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, i).setup().get()
        // Posting the form returns the ko address, and the page stores exactly one payment, with
        // status unpaid.
        val koUrl = payPage(form(web))
        assertTrue(koUrl, koUrl.contains("redsys-ko"))
        assertEquals(listOf("unpaid" to "z"), server.payments.payments().map { Json.str(it, "status") to Json.str(it, "payMethods") })
        val webView = web.findViewById<WebView>(R.id.webWV)
        // The address is handed to the WebView client as if the page had navigated to it; that
        // navigation is what brings up the failure dialog.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, koUrl)
        waitFor("the failure dialog") { dialog()?.isShowing == true }
        assertEquals(web.getString(R.string.error_payment), dialog()!!.findViewById<TextView>(R.id.tv_message)!!.text.toString())
        dialog()!!.findViewById<TextView>(R.id.chat)!!.performClick() // end
        assertTrue(web.isFinishing)
        // After the dialog closes the screen, the order keeps payStatus unpaid with bizum as its
        // method.
        val o = stored(orderId)
        assertEquals("unpaid", Json.str(o, "payStatus"))
        assertEquals("bizum", Json.str(o, "paymentMethod"))
    }

    @Test
    fun stripeAnswersUnpaidAndABankTransferWaitsForTheSeller() {
        shopAndBuyer()
        // Both Stripe and transfer are enabled, so the methods list offers both and choose() picks
        // each by its label.
        payment("Stripe", true); payment("transfer", true)
        val orderId = newOrder()
        confirm(orderId)
        loginAs("user", buyerId)
        val methods = methodsFor(orderId)
        choose(methods, methods.getString(R.string.title_stripe_payment))
        methods.binding.include27.topButton.performClick()
        // Waiting on peekNextStartedActivity leaves the started intent in place for next() to take
        // and build VStripeActivity from.
        waitFor("the Stripe screen") { shadowOf(methods).peekNextStartedActivity() != null }
        val stripe = next(methods, VStripeActivity::class.java)
        waitFor("the failure dialog") { dialog()?.isShowing == true }
        assertEquals(stripe.getString(R.string.error_payment), dialog()!!.findViewById<TextView>(R.id.tv_message)!!.text.toString())
        // The failed Stripe attempt still leaves exactly one stripePayments record for this order
        // and sets the order's method to Stripe.
        synchronized(server.store) { assertEquals(1, server.store.find("stripePayments") { Json.str(it, "orderId") == orderId }.size) }
        assertEquals("Stripe", Json.str(stored(orderId), "paymentMethod"))
        dialog()!!.findViewById<TextView>(R.id.chat)!!.performClick()
        assertTrue(stripe.isFinishing)

        // A fresh methods screen on the same order: choosing bank transfer replaces the stored
        // method Stripe with transfer, shows an alert whose message is the bank_transfer text, and
        // its confirm button starts the chat, while payStatus stays unpaid.
        val again = methodsFor(orderId)
        choose(again, again.getString(R.string.bank_transfer))
        again.binding.include27.topButton.performClick()
        waitFor("transfer stored") { Json.str(stored(orderId), "paymentMethod") == "transfer" }
        waitFor("the transfer alert") { dialog()?.isShowing == true && dialog()!!.findViewById<TextView>(R.id.tv_message)?.text.toString() == again.getString(R.string.bank_transfer) }
        dialog()!!.findViewById<TextView>(R.id.confirm)!!.performClick() // go to chat
        assertEquals(VConversationChatActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
        assertEquals("unpaid", Json.str(stored(orderId), "payStatus"))
    }

    @Test
    fun anAutomaticPaymentShopTurnsTheCartIntoAConfirmedOrderPaidByCard() {
        shopAndBuyer()
        // With automaticPay on, the preview is opened with INTENT_IS_NEW_AUTOMATIC_PAYMENT and a
        // product list instead of an order id, and the order is made from those lines.
        payment("Redsys", true); payment("automaticPay", true)
        loginAs("user", buyerId)
        // The buyer's first saved address, read through the API and turned by Gson into the
        // AddressModel the preview takes as INTENT_ADDRESS.
        val address = Gson().fromJson(api("GET", "addresses", buyerToken).asJsonObject.getAsJsonArray("addresses")[0], AddressModel::class.java)
        // the cart of an automatic-payment shop opens the summary with its lines
        val i = Intent(app, VPreviewOrderActivity::class.java).putExtra("INTENT_IS_NEW_AUTOMATIC_PAYMENT", true)
            .putExtra("INTENT_SHOP_ID", shopId).putExtra("INTENT_SHOP_NAME", "Moda Sol").putExtra("INTENT_ADDRESS", address)
            .putExtra("INTENT_REMARK", "Regalo").putExtra("INTENT_PRODUCTS", arrayListOf(ProductBean(skuS, 1)) as Serializable)
        val preview = Robolectric.buildActivity(VPreviewOrderActivity::class.java, i).setup().get()
        // Waits for the summary total of one unit of skuS, formatted with toMoney() so the check
        // follows the app's money format.
        waitFor("the summary") { preview.binding.tvAmountValue.text.toString() == 12.1.toMoney() }
        preview.binding.tvPay.performClick()
        val methods = next(preview, VPayOrderActivity::class.java)
        waitFor("the shop's methods") { methods.binding.rcvCheck.adapter?.itemCount == 2 }
        methods.binding.include27.topButton.performClick() // card
        waitFor("the payment page") { shadowOf(methods).peekNextStartedActivity() != null }
        // The order is looked up by shop id and deep-copied under the lock, so the assertions
        // below read a snapshot rather than the live store object; it is already confirmed, with
        // Redsys as method and the cart's single line, when the payment page starts.
        val order = synchronized(server.store) { server.store.first("orders") { Json.str(it, "shopId") == shopId }.deepCopy() }
        assertEquals("confirmed", Json.str(order, "status"))
        assertEquals("Redsys", Json.str(order, "paymentMethod"))
        assertEquals(mapOf(skuS to 1), lines(Json.str(order, "id")!!))
        assertEquals(WebViewActivity::class.java.name, shadowOf(methods).nextStartedActivity.component?.className)
    }

    @Test
    fun aShopWithoutCardPaymentAsksForAMethodBeforeTheOrderIsMade() {
        shopAndBuyer()
        // Transfer is the only method, so automaticPay has no card method to default to and the
        // single listed method has to be picked by hand.
        payment("transfer", true); payment("automaticPay", true)
        loginAs("user", buyerId)
        val address = Gson().fromJson(api("GET", "addresses", buyerToken).asJsonObject.getAsJsonArray("addresses")[0], AddressModel::class.java)
        val i = Intent(app, VPreviewOrderActivity::class.java).putExtra("INTENT_IS_NEW_AUTOMATIC_PAYMENT", true)
            .putExtra("INTENT_SHOP_ID", shopId).putExtra("INTENT_SHOP_NAME", "Moda Sol").putExtra("INTENT_ADDRESS", address)
            .putExtra("INTENT_REMARK", "Regalo").putExtra("INTENT_PRODUCTS", arrayListOf(ProductBean(skuS, 1)) as Serializable)
        val preview = Robolectric.buildActivity(VPreviewOrderActivity::class.java, i).setup().get()
        waitFor("the summary") { preview.binding.tvAmountValue.text.toString() == 12.1.toMoney() }
        preview.binding.tvPay.performClick()
        val methods = next(preview, VPayOrderActivity::class.java)
        waitFor("the shop's methods") { methods.binding.rcvCheck.adapter?.itemCount == 1 }
        methods.binding.include27.topButton.performClick() // no method chosen
        // Pressing without a choice only shows the toast, and the store still holds no order for
        // this shop: the order is made only after a method is chosen.
        assertEquals(methods.getString(R.string.toast_select_payment_method), ShadowToast.getTextOfLatestToast())
        synchronized(server.store) { assertTrue(server.store.find("orders") { Json.str(it, "shopId") == shopId }.isEmpty()) }
    }
}
