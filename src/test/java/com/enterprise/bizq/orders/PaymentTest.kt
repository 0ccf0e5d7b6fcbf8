/*
 * Runs three payment flows on an order the buyer has confirmed, under Robolectric against the test
 * server's store: the seller adjusting discount and shipping and sending a payment request, the
 * seller marking the order paid, and the buyer paying by card. Screens are built from the intents
 * the previous screen started, results go back with receiveResult, and postToPaymentPage posts the
 * WebView's signed form so the address the page answers with can be given to the WebView client.
 */
package com.enterprise.bizq.orders

import android.app.Activity
import android.webkit.WebView
import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.api.Url
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.order.VInitiatePaymentActivity
import com.enterprise.bizq.mvp.order.VPayOrderActivity
import com.enterprise.bizq.mvp.order.VPreviewOrderActivity
import com.enterprise.bizq.mvp.order.WebViewActivity
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.dialog
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.tools.toMoney
import com.enterprise.bizq.widget.bottomsheet.BsMenuType
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The seller requests payment; the seller marks paid; the buyer pays by card on the Redsys page. */
class PaymentTest : OrderTestBase() {

    @Test
    fun sellerSetsDiscountAndShippingAndStartsThePayment() {
        shopAndBuyer()
        val orderId = newOrder(s = 2, m = 1)
        confirm(orderId)
        loginAs("shop", shopId)
        val d = openOrder(orderId)
        // The menu entry starts VInitiatePaymentActivity for a result; the captured intent both
        // builds that screen and later routes its result back to the order screen.
        menu(d, BsMenuType.ORDER_CREATE_PAYMENT)
        val started = shadowOf(d).nextStartedActivityForResult
        val pay = Robolectric.buildActivity(VInitiatePaymentActivity::class.java, started.intent).setup().get()
        waitFor("the summary") { pay.binding.tvTotalAmount.text.toString() == 38.72.toMoney() }
        // 38.72 is 32.00 plus 21 % tax. A 10 % extra discount takes 3.20 off the 32.00, leaving
        // 28.80, which taxed is 34.848 and shows as 34.85; the 5.00 shipping is then added
        // untaxed, giving 39.85.
        pay.binding.edtMoreDisc.performClick()
        enterInDialog("10")
        waitFor("10 % more discount") { pay.binding.tvTotalAmount.text.toString() == 34.85.toMoney() } // 28.80 + 21 % tax
        assertEquals(3.2.toMoney(), pay.binding.tvMoreDisc.text.toString())
        pay.binding.edtSubtotalValue.performClick()
        enterInDialog("5")
        waitFor("5 € shipping") { pay.binding.tvTotalAmount.text.toString() == 39.85.toMoney() }
        // Sending finishes the screen; the stored order then holds the request flag, the 10 % and
        // the 5.00 shipping as plain numbers.
        pay.binding.tvSend.performClick()
        waitFor("the payment request") { pay.isFinishing }
        val o = stored(orderId)
        assertEquals(true, Json.bool(o, "sellerStartedPayment"))
        assertEquals(10.0, Json.num(o, "moreDiscPct")!!, 0.001)
        assertEquals(5.0, Json.num(o, "shipmentCost")!!, 0.001)
        // the request goes back through the order screen to the chat as a payment card
        shadowOf(d).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(pay).resultIntent)
        // The order screen turns the result into a message whose content is the order id and whose
        // type is PAYMENT_ORDER(false).
        assertEquals(orderId, resultMessage(d)?.content)
        assertEquals(TypeMessage.PAYMENT_ORDER(false).sValue, resultMessage(d)?.type)
    }

    @Test
    fun sellerMarksTheOrderPaid() {
        shopAndBuyer()
        val orderId = newOrder()
        confirm(orderId)
        loginAs("shop", shopId)
        val d = openOrder(orderId)
        // A confirmed, unpaid order shows pending_pay; tapping it opens a list dialog whose first
        // item marks it paid, and press() confirms. The stored payStatus becomes setAsPaid, not
        // the paid that the card flow stores.
        assertEquals(d.getString(R.string.pending_pay), d.binding.tvHistoryPayment.text.toString())
        d.binding.tvHistoryPayment.performClick()
        waitFor("the payment options") { dialog()?.listView != null }
        dialog()!!.listView.performItemClick(null, 0, 0) // set as paid
        press()
        waitFor("paid") { Json.str(stored(orderId), "payStatus") == "setAsPaid" }
        press() // "the order is now paid" closes the screen
        assertTrue(d.isFinishing)
    }

    @Test
    fun buyerPaysByCardOnTheRedsysPage() {
        shopAndBuyer()
        // Enables Redsys directly in the shop settings, under the store's lock, with only the
        // enabled flag set.
        synchronized(server.store) { server.shopSettings.settings(shopId).getAsJsonObject("paymentSetting").add("Redsys", Json.obj("enabled", true)) }
        val orderId = newOrder(s = 2, m = 1)
        confirm(orderId)
        loginAs("user", buyerId)
        val d = openOrder(orderId)
        menu(d, BsMenuType.ORDER_PAY)
        val preview = next(d, VPreviewOrderActivity::class.java)
        waitFor("the summary") { preview.binding.tvAmountValue.text.toString() == 38.72.toMoney() }
        assertTrue(preview.binding.tvAddress.text.toString().contains("Calle Mayor 1"))
        preview.binding.tvPay.performClick()
        val methods = next(preview, VPayOrderActivity::class.java)
        waitFor("the shop's methods") { methods.binding.rcvCheck.adapter?.itemCount == 2 } // card and Bizum
        methods.binding.include27.topButton.performClick() // card is the default choice
        waitFor("the payment page") { shadowOf(methods).peekNextStartedActivity() != null }
        // The WebView screen is built from the intent the methods screen started; by then the
        // order's method is already Redsys, before anything is paid.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(methods).nextStartedActivity).setup().get()
        assertEquals("Redsys", Json.str(stored(orderId), "paymentMethod"))
        // the WebView posted the signed form to the payment page: the page answers as Redsys would
        val form = WebViewActivity::class.java.getDeclaredField("formData").apply { isAccessible = true }
        waitFor("the signed form") { (form.get(web) as String).isNotEmpty() }
        // Card payments are set to succeed before the form is posted, so the page answers with the
        // ok address.
        server.setCardPaymentsPaid(true)
        val okUrl = postToPaymentPage(form.get(web) as String)
        assertTrue(okUrl, okUrl.contains("redsys-ok"))
        val webView = web.findViewById<WebView>(R.id.webWV)
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, okUrl)
        waitFor("the success dialog") { dialog()?.isShowing == true }
        dialog()!!.findViewById<TextView>(R.id.confirm)!!.performClick() // go to chat
        // Going to chat starts the conversation screen with INTENT_MESSAGE holding one message
        // whose content is the order id; the stored order is then paid, with paidValue equal to
        // the 38.72 total.
        val chat = shadowOf(web).nextStartedActivity
        assertEquals(VConversationChatActivity::class.java.name, chat.component?.className)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(orderId), (chat.getSerializableExtra("INTENT_MESSAGE") as List<MessageEntity>).map { it.content })
        val o = stored(orderId)
        assertEquals("paid", Json.str(o, "payStatus"))
        assertEquals(38.72, Json.num(o, "paidValue")!!, 0.001)
    }

    /** Posts the form as the WebView does; returns the address the page goes on to. */
    private fun postToPaymentPage(formData: String): String {
        // Each '&'-separated pair is split on its first '=' only and added as already encoded:
        // "a=b=&c=d" gives a -> "b=" and c -> "d". The first href in the answer is returned with
        // "&amp;" unescaped; an answer without one throws.
        val body = FormBody.Builder().apply {
            formData.split("&").forEach { kv -> kv.split("=", limit = 2).let { addEncoded(it[0], it[1]) } }
        }.build()
        OkHttpClient().newCall(Request.Builder().url(Url.BASE_PAYMENT_URL).post(body).build()).execute().use { r ->
            val html = r.body!!.string()
            return Regex("href=\"([^\"]+)\"").find(html)!!.groupValues[1].replace("&amp;", "&")
        }
    }
}
