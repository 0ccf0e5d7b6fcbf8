/*
 * Tests payments recorded in chat cards and the review of a finished order. A payment card opens
 * the payment screen for a result; the buyer's entry creates a payLog awaiting confirmation, the
 * seller confirms it from her own chat, and the seller then marks the whole order paid. Because
 * the account switches between buyer and shop, the buyer's chat is paused before the shop logs in,
 * and every read of payLogs or comments copies them under the store's lock. The review test
 * submits a shop review and a sku review, reopens the screen to see them loaded again, and deletes
 * the shop review.
 */
package com.enterprise.bizq.orders

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.chat_new.VListChatsFragment
import com.enterprise.bizq.mvp.order.VDetailOrderActivity
import com.enterprise.bizq.mvp.pay.VPayActivity
import com.enterprise.bizq.mvp.review.VReviewActivity
import com.enterprise.bizq.shopsettings.waitForAlert
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.ForResult
import com.enterprise.bizq.testing.dialog
import com.enterprise.bizq.testing.opened
import com.enterprise.bizq.testing.openedForResult
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.rowTexts
import com.enterprise.bizq.testing.rows
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.tools.toMoney
import com.enterprise.bizq.widget.bottomsheet.BsMenuType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.Serializable

/** Payments entered by one side, confirmed by the other; review a finished order. */
class PayLogReviewTest : OrderTestBase() {

    /** The payment screen as a chat payment card opens it. */
    private fun openPayCard(orderId: String, imSeller: Boolean): VPayActivity {
        // INTENT_PAY_IS_DETAIL is set as it is for a chat card; INTENT_PAY_IM_SELLER decides which
        // side the screen acts for.
        val intent = Intent(app, VPayActivity::class.java).putExtra("INTENT_PAY_ORDER_ID", orderId)
            .putExtra("INTENT_PAY_IM_SELLER", imSeller).putExtra("INTENT_PAY_IS_DETAIL", true)
        val pay = Robolectric.buildActivity(VPayActivity::class.java, intent).setup().get()
        // The total ends in "€" only once the order's payments have loaded, so the screen is
        // returned only after that.
        waitFor("the order's payments") { pay.binding.tvTotal.text.endsWith("€") }
        return pay
    }

    /** The payment cards shown in [chat]. */
    private fun payCards(chat: VConversationChatActivity) = chat.binding.rcvMessage.rows().filter { it.findViewById<View>(R.id.tv_payment) != null }

    /** Waits for [count] payment cards in [chat] (their orders loaded), then opens the first as a user taps it. */
    private fun payCard(chat: VConversationChatActivity, count: Int): ForResult<VPayActivity> {
        // A card gets its click listener only once its order has loaded, so the test waits for
        // both the count and all listeners before tapping the first card.
        waitFor("$count payment cards") { payCards(chat).let { c -> c.size == count && c.all { it.hasOnClickListeners() } } }
        payCards(chat)[0].tap()
        return openedForResult(chat, VPayActivity::class.java).also { pay ->
            waitFor("the order's payments") { pay.screen.binding.tvTotal.text.endsWith("€") }
        }
    }

    /**
     * Copies each payLog of the order inside the lock, so the assertions read a snapshot that
     * server threads cannot change.
     */
    private fun payLogs(orderId: String) = synchronized(server.store) {
        server.store.find("payLogs") { Json.str(it, "orderHistoryId") == orderId }.map { it.deepCopy() }
    }

    @Test
    fun buyerEntersAPaymentTheSellerConfirmsItAndMarksTheOrderPaid() {
        shopAndBuyer()
        val orderId = newOrder(s = 2, m = 1)
        confirm(orderId)
        // the buyer's chat with the shop holds a payment card of the order: she opens it and pays 20
        loginAs("user", buyerId)
        // The contact names the shop's id, and the card's content is the order id with the
        // PAYMENT(false) type, so the chat opens with one payment card.
        val contact = ContactChatBean("", "", "", false, shopId, "", "Moda Sol", true, "", 0L, "")
        val card = MessageEntity().apply { content = orderId; type = TypeMessage.PAYMENT(false).sValue }
        val buyerChat = Robolectric.buildActivity(VConversationChatActivity::class.java, Intent(app, VConversationChatActivity::class.java)
            .putExtra("INTENT_CONTACT", contact).putExtra("INTENT_MESSAGE", listOf(card) as Serializable)).setup()
        val buyer = payCard(buyerChat.get(), 1)
        // With nothing paid yet, the pending amount is the whole 38.72.
        assertEquals(38.72.toMoney(), buyer.screen.binding.tvPendingPayment.text.toString())
        buyer.screen.binding.edtPayment.setText("20")
        buyer.screen.binding.btnConfirm.tap()
        // Confirming finishes the payment screen, and back hands its result to the chat, which
        // then adds her new card.
        waitFor("the payment card for the chat") { buyer.screen.isFinishing }
        buyer.back()
        waitFor("her new payment card") { payCards(buyerChat.get()).size == 2 }
        // The buyer's payment waits for the seller as confirmPending with a value of 20.
        assertEquals(listOf("confirmPending" to 20.0), payLogs(orderId).map { Json.str(it, "status") to Json.num(it, "paidValue") })
        // The buyer's chat is paused before the account switches to the shop.
        buyerChat.pause()

        // the shop's chat with her: both cards; it opens one and confirms the payment
        loginAs("shop", shopId)
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_chats
        val chats = (main.currentFragment as VListChatsFragment).binding.rcvChat
        // The shop reaches the buyer's chat from the chats tab by her name.
        waitFor("ana's chat") { chats.rowTexts().contains("ana") }
        chats.row("ana").findViewById<View>(R.id.rl_out).tap()
        val sellerChat = opened(main, VConversationChatActivity::class.java)
        // The shop's chat shows both cards; the first one opens with the buyer's 20 already
        // entered and a confirm button.
        val seller = payCard(sellerChat, 2)
        assertEquals("20.0", seller.screen.binding.edtPayment.text.toString())
        assertEquals(seller.screen.getString(R.string.btn_confirm), seller.screen.binding.btnConfirm.text.toString())
        seller.screen.binding.btnConfirm.tap()
        // The seller's confirmation turns the payLog to "normal" and adds 20 to the order's
        // paidValue.
        waitFor("confirmed") { Json.str(payLogs(orderId)[0], "status") == "normal" }
        assertEquals(20.0, Json.num(stored(orderId), "paidValue")!!, 0.001)
        waitFor("the confirmation card") { seller.screen.isFinishing }
        seller.back()
        waitFor("another card") { payCards(sellerChat).size == 3 }

        // Opened again as seller: paid 20, pending 38.72 - 20 = 18.72, one history row, and a
        // button showing the payment as confirmed.
        val again = openPayCard(orderId, imSeller = true)
        assertEquals(20.0.toMoney(), again.binding.tvPaid.text.toString())
        assertEquals(18.72.toMoney(), again.binding.tvPendingPayment.text.toString())
        assertEquals(1, again.binding.rcvHistory.adapter!!.itemCount)
        assertEquals(again.getString(R.string.btn_confirmed), again.binding.btnConfirm.text.toString())
        // ivPaid asks whether to mark the order paid; press answers yes, which sets payStatus to
        // setAsPaid and shows an alert.
        again.binding.ivPaid.tap()
        press() // mark the order paid
        waitFor("paid") { Json.str(stored(orderId), "payStatus") == "setAsPaid" }
        waitForAlert(again.getString(R.string.order_now_is_paid)) // its own answer
        // ivOrder opens the order's detail screen.
        again.binding.ivOrder.tap() // the order itself
        assertEquals(VDetailOrderActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)

        val paid = openPayCard(orderId, imSeller = true)
        // Once the order is marked paid, the screen shows the whole amount as paid and nothing
        // pending, even though only 20 was logged.
        assertEquals(38.72.toMoney(), paid.binding.tvPaid.text.toString()) // the whole amount
        assertEquals(0.0.toMoney(), paid.binding.tvPendingPayment.text.toString())
        assertEquals(paid.getString(R.string.btn_paid), paid.binding.btnConfirm.text.toString())
        // Trying to mark it paid again only shows the already-paid message.
        paid.binding.ivPaid.tap()
        assertEquals(paid.getString(R.string.order_already_paid), dialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun buyerReviewsAFinishedOrderThenDeletesTheShopReview() {
        shopAndBuyer()
        val orderId = newOrder(s = 2, m = 1)
        confirm(orderId)
        // The order is forced to done and paid in the store so the review entry appears in its
        // menu.
        synchronized(server.store) { server.store.get("orders", orderId).apply { addProperty("status", "done"); addProperty("payStatus", "paid") } }
        loginAs("user", buyerId)
        val d = openOrder(orderId)
        menu(d, BsMenuType.REVIEW)
        val review = next(d, VReviewActivity::class.java)
        val rcv = review.binding.rcvReview
        // Four rows: shop service, transport, and one for each of the 2 skus.
        waitFor("the review rows") { rcv.adapter?.itemCount == 4 } // shop service, transport, 2 skus
        val shopRow = row(rcv, 0)
        // A row counts only once its checkbox is ticked; the shop row also gets a rating of 4 and
        // a comment.
        shopRow.findViewById<View>(R.id.cb_item).performClick()
        shopRow.findViewById<RatingBar>(R.id.rating_bar).rating = 4f
        shopRow.findViewById<EditText>(R.id.tiet_comment).setText("Muy amables")
        row(rcv, 2).findViewById<View>(R.id.cb_item).performClick() // the first sku, default score
        review.binding.btnSubmit.performClick()
        // Two comments are stored: the shop's and the first sku's. Their type and typeId fields
        // tell them apart.
        waitFor("stored") { synchronized(server.store) { server.store.find("orderComments") { true }.size == 2 } }
        val stored = synchronized(server.store) { server.store.find("orderComments") { true }.map { it.deepCopy() } }
        val shop = stored.first { Json.str(it, "type") == "shopService" }
        assertEquals("Muy amables", Json.str(shop, "comment"))
        assertEquals(4.0, Json.num(shop, "score")!!, 0.001)
        assertEquals(shopId, Json.str(shop, "typeId"))
        assertEquals(skuS, Json.str(stored.first { Json.str(it, "type") == "sku" }, "typeId"))
        // press closes the done dialog, which finishes the review screen.
        press() // done
        assertTrue(review.isFinishing)

        // opened again: the stored reviews come back, and the shop's one is deleted from its row
        val again = next(d.also { menu(it, BsMenuType.REVIEW) }, VReviewActivity::class.java)
        waitFor("my reviews") { again.binding.rcvReview.adapter?.itemCount == 4 }
        assertEquals("Muy amables", row(again.binding.rcvReview, 0).findViewById<EditText>(R.id.tiet_comment).text.toString())
        // The delete icon on the shop row removes only the shopService comment from the store.
        row(again.binding.rcvReview, 0).findViewById<View>(R.id.iv_delete).performClick()
        waitFor("deleted") { synchronized(server.store) { server.store.find("orderComments") { Json.str(it, "type") == "shopService" }.isEmpty() } }
        press()
        assertTrue(again.isFinishing)
    }
}
