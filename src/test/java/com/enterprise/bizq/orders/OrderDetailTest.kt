/*
 * Follows one order from the buyer's chat to the seller's order detail screen: the buyer sends an
 * order card, the seller opens the chat and taps that card, and the detail screen is checked for
 * its number, pieces, totals, comment, lines, action buttons and summary sheet. A second test
 * strips lockStatus and lastEditedBy from the stored order and checks which actions the seller
 * gets then. texts() and rowShowing() find a RecyclerView row by the text it displays, after
 * forcing a layout large enough to attach the rows. Activities started by taps are rebuilt from
 * their captured intents, and the stored order is read back to confirm the status did not change.
 */
package com.enterprise.bizq.orders

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.chat_new.VListChatsFragment
import com.enterprise.bizq.mvp.order.VDetailOrderActivity
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.tools.toMoney
import com.enterprise.bizq.widget.bottomsheet.BottomSheetSummary
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.Serializable

/** The seller opens the buyer's order from its chat card and sees lines, status bar and totals. */
class OrderDetailTest : OrderTestBase() {

    /**
     * Collects the text of every visible TextView in the subtree, Buttons included; a view that is
     * not VISIBLE hides its whole subtree, and any other view adds nothing.
     */
    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Lays the list out at 1080 by 30000 px so its rows are attached as children; only attached
     * children are searched, not every adapter item.
     */
    private fun RecyclerView.rowShowing(text: String): View? {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 30000)
        // Returns the first row with a text containing the given string, or null when no row
        // matches.
        return (0 until childCount).map { getChildAt(it) }.firstOrNull { r -> r.texts().any { it.contains(text) } }
    }

    @Test
    fun sellerOpensTheOrderFromItsChatCard() {
        shopAndBuyer()
        val orderId = newOrder(s = 2, m = 1)
        val number = Json.str(stored(orderId), "orderNumber")!!
        // the buyer sends the order card to the shop, as the cart does after buying
        loginAs("user", buyerId)
        // Targets the chat at shopId, so the card is delivered to the shop's conversation.
        val contact = ContactChatBean("", "", "", false, shopId, "", "Moda Sol", true, "", 0L, "")
        // The card's content is the order id and its type is the string value of
        // TypeMessage.ORDER(true).
        val card = MessageEntity().apply { content = orderId; type = TypeMessage.ORDER(true).sValue }
        val send = Intent(app, VConversationChatActivity::class.java).putExtra("INTENT_CONTACT", contact)
            .putExtra("INTENT_MESSAGE", listOf(card) as Serializable)
        val buyerChat = Robolectric.buildActivity(VConversationChatActivity::class.java, send).setup().get()
        // The order number showing in the buyer's list confirms the card was rendered before the
        // test switches accounts.
        waitFor("the card sent") { buyerChat.binding.rcvMessage.rowShowing(number) != null }

        // Logging in as the shop switches the session to the seller's side.
        loginAs("shop", shopId)
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_chats
        val chats = (main.currentFragment as VListChatsFragment).binding.rcvChat
        // The conversation row is found by the buyer's name, "ana".
        waitFor("ana's chat") { chats.rowShowing("ana") != null }
        chats.rowShowing("ana")!!.findViewById<View>(R.id.rl_out).tap()
        val chat = next(main, VConversationChatActivity::class.java)
        waitFor("the order card") { chat.binding.rcvMessage.rowShowing(number) != null }
        chat.binding.rcvMessage.rowShowing(number)!!.findViewById<View>(R.id.view_click).performClick()
        // The card tap starts the detail screen for a result; its Intent is used to build that
        // screen.
        val intent = shadowOf(chat).nextStartedActivityForResult.intent
        val detail = Robolectric.buildActivity(VDetailOrderActivity::class.java, intent).setup().get()
        loaded(detail)

        val b = detail.binding
        assertEquals(number, b.tvNumOrder.text.toString())
        // The s = 2 and m = 1 passed to newOrder add up to the 3 pieces shown, spread over the 2
        // SKU rows checked below.
        assertEquals("3 Pcs", b.tvTotalPieces.text.toString())
        // Worked through: 2 x 10 + 1 x 12 = 32, and 32 x 1.21 = 38.72.
        assertEquals(38.72.toMoney(), b.tvTotal.text.toString()) // 2 x 10 + 12, 21 % tax
        assertEquals("Sin prisa", b.tvCommentCustomer.text.toString())
        assertEquals("ana", b.tvNameCustomer.text.toString())
        val product = row(b.rcvItems, 0)
        assertEquals("Camiseta", product.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("3 PCS", product.findViewById<TextView>(R.id.tvQty).text.toString())
        assertEquals(2, product.findViewById<RecyclerView>(R.id.rcvSkus).adapter!!.itemCount)
        // unconfirmed, last edited by the buyer: the seller may edit or confirm
        assertEquals(detail.getString(R.string.switchToUnConfirmed_edit), b.tvLeft.text.toString())
        assertEquals(detail.getString(R.string.switchToUnConfirmed_confirm), b.tvRight.text.toString())

        b.rlSummary.performClick()
        // The sheet fragment is found by its tag, then its view is awaited separately, because the
        // fragment is registered before it is inflated.
        waitFor("the totals") { detail.supportFragmentManager.findFragmentByTag("BS Summary") != null }
        val sheet = detail.supportFragmentManager.findFragmentByTag("BS Summary") as BottomSheetSummary
        waitFor("the sheet's view") { sheet.view != null }
        assertEquals(38.72.toMoney(), sheet.requireView().findViewById<TextView>(R.id.tvAmountValue).text.toString())
        // The stored status is still unconfirmed after the screen and the sheet were opened.
        assertEquals("unconfirmed", Json.str(stored(orderId), "status"))
    }

    @Test
    fun sellerOpensAnOrderWithoutLockOrLastEditor() {
        shopAndBuyer()
        val orderId = newOrder(s = 2, m = 1)
        // The edit is made while holding server.store's lock, so it is not interleaved with other
        // code synchronizing on the store.
        synchronized(server.store) { server.store.get("orders", orderId).apply { remove("lockStatus"); remove("lastEditedBy") } }
        loginAs("shop", shopId)
        val d = openOrder(orderId)
        // unlocked, and the seller counts as the last editor: it may edit and waits for the buyer
        assertEquals(d.getString(R.string.switchToUnConfirmed_edit), d.binding.tvLeft.text.toString())
        // Without a stored last editor the right button offers waiting for the buyer's response
        // instead of confirming.
        assertEquals(d.getString(R.string.switchToUnConfirmed_wait_response), d.binding.tvRight.text.toString())
    }
}
