/*
 * Drives the order detail screen through two unconfirmed-order flows and checks both the screen's
 * buttons and the order JSON kept in the test server's store. In the first test the seller takes
 * the edit lock from the left button, raises one sku's quantity and reprices the other, and sends
 * the changes, which finishes the screen with an order message for the chat. The buyer then logs
 * in, confirms, and the test checks that stock was taken. In the second test the buyer cancels
 * from the menu. Each flow must log in as the acting side before openOrder, because openOrder
 * picks the chat counterpart from the signed-in account.
 */
package com.enterprise.bizq.orders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.order.VDetailOrderActivity
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.widget.bottomsheet.BsMenuType
import org.junit.Assert.assertEquals
import org.junit.Test

/** Edit with locking, then confirm; cancel. */
class OrderEditTest : OrderTestBase() {

    /**
     * Goes two lists deep: row 0 of the order's item list holds the inner rcvSkus list, and index
     * picks a sku inside it. The tests rely on index 0 being S and index 1 being M, the order in
     * which newOrder posts them.
     */
    private fun skuRow(d: VDetailOrderActivity, index: Int): View = row(row(d.binding.rcvItems, 0).findViewById<RecyclerView>(R.id.rcvSkus), index)

    /**
     * Works on the copy that stored returns and takes the price of the first line with a matching
     * skuId; first throws if no line has that sku.
     */
    private fun price(orderId: String, skuId: String) = stored(orderId).getAsJsonArray("lines")
        .map { it.asJsonObject }.first { Json.str(it, "skuId") == skuId }.get("price").asDouble

    @Test
    fun sellerEditsUnderItsLockAndTheBuyerConfirms() {
        shopAndBuyer()
        val orderId = newOrder(s = 2, m = 1)
        loginAs("shop", shopId)
        val seller = openOrder(orderId)
        // With no lock held, the seller's left button offers editing.
        assertEquals(seller.getString(R.string.switchToUnConfirmed_edit), seller.binding.tvLeft.text.toString())
        seller.binding.tvLeft.tap() // edit: the seller takes the lock
        // The lock is taken asynchronously, so the test polls until the left button becomes cancel
        // instead of asserting right after the tap.
        waitFor("the seller's lock") { seller.binding.tvLeft.text.toString() == seller.getString(R.string.switchToUnConfirmed_cancel) }
        assertEquals("lockedBySeller", Json.str(stored(orderId), "lockStatus"))
        assertEquals(seller.getString(R.string.switchToUnConfirmed_accept_changes), seller.binding.tvRight.text.toString())

        skuRow(seller, 0).findViewById<View>(R.id.tvPlus).performClick() // S: 2 -> 3
        skuRow(seller, 1).findViewById<View>(R.id.tv_new_price).performClick()
        enterInDialog("11.5") // M: 12 -> 11.5
        // Accepting the changes stores them, releases the lock and finishes the screen; the
        // assertions below check each of these effects.
        seller.binding.tvRight.tap()
        waitFor("the changes sent to the chat") { seller.isFinishing }
        // The result handed back to the chat carries the order id as content and the ORDER(true)
        // message type.
        assertEquals(orderId, resultMessage(seller)?.content)
        assertEquals(TypeMessage.ORDER(true).sValue, resultMessage(seller)?.type)
        // Only S changed (2 -> 3); M keeps its quantity of 1 and only its price moves.
        assertEquals(mapOf(skuS to 3, skuM to 1), lines(orderId))
        assertEquals(11.5, price(orderId, skuM), 0.001)
        assertEquals("seller", Json.str(stored(orderId), "lastEditedBy"))
        // The lock returns to "unlock" once the seller's changes are stored, which lets the buyer
        // act next.
        assertEquals("unlock", Json.str(stored(orderId), "lockStatus"))

        loginAs("user", buyerId)
        val buyer = openOrder(orderId)
        // With the seller's edit pending, the buyer's right button offers confirmation.
        assertEquals(buyer.getString(R.string.switchToUnConfirmed_confirm), buyer.binding.tvRight.text.toString())
        buyer.binding.tvRight.tap()
        waitFor("confirmed") { Json.str(stored(orderId), "status") == "confirmed" }
        waitFor("the confirmation sent to the chat") { buyer.isFinishing }
        assertEquals(orderId, resultMessage(buyer)?.content)
        // Confirming takes stock for the edited quantity, not the ordered one: 50 - 3 = 47. The
        // store is read under its lock because server threads write to it.
        assertEquals(47, synchronized(server.store) { server.store.get("skus", skuS).get("stock").asInt }) // 50 - 3 taken
    }

    @Test
    fun buyerCancelsItsUnconfirmedOrder() {
        shopAndBuyer()
        val orderId = newOrder()
        loginAs("user", buyerId)
        val d = openOrder(orderId)
        // The cancel entry sits in the bottom-sheet menu; press then answers its confirmation
        // dialog.
        menu(d, BsMenuType.ORDER_CANCEL)
        press() // "cancel this order?"
        waitFor("canceled") { Json.str(stored(orderId), "status") == "canceled" }
        // canceledBy records which side cancelled.
        assertEquals("buyer", Json.str(stored(orderId), "canceledBy"))
        waitFor("the card sent back to the chat") { d.isFinishing }
        assertEquals(orderId, resultMessage(d)?.content)
    }
}
