/*
 * Tests the guards on the order screens: an edit lock held by the other side, a buyer's edit
 * limited to quantities, confirmation refused when stock is short, and empty or malformed inputs
 * on the payment, discount and review screens. Each case is set up through the API or by writing
 * the store directly, then driven through the screen. The test asserts both what the user is shown
 * (a dialog, a toast or a field error) and that the store is left as it was.
 */
package com.enterprise.bizq.orders

import android.content.Intent
import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.order.VInitiatePaymentActivity
import com.enterprise.bizq.mvp.pay.VPayActivity
import com.enterprise.bizq.mvp.review.VReviewActivity
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.api
import com.enterprise.bizq.testing.dialog
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.tools.toMoney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** The checks the order screens rest on: the edit lock, stock on confirming, and empty inputs. */
class OrderRulesTest : OrderTestBase() {

    /**
     * Reads the message of the dialog on screen; the !! calls throw if no dialog is showing or it
     * has no message view.
     */
    private fun alertText() = dialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun theBuyerCannotEditWhileTheSellerHoldsTheLock() {
        shopAndBuyer()
        val orderId = newOrder()
        // The seller's lock is taken through the API, so the buyer opens the order while it is
        // already locked.
        api("PATCH", "orders/lock-status/$orderId", shopToken, """{"lockStatus":"lock"}""")
        loginAs("user", buyerId)
        val d = openOrder(orderId)
        assertEquals(d.getString(R.string.switchToUnConfirmed_edit), d.binding.tvLeft.text.toString())
        // While the other side holds the lock, the right button only says to wait.
        assertEquals(d.getString(R.string.switchToUnConfirmed_wait_response), d.binding.tvRight.text.toString())
        d.binding.tvRight.tap() // waiting: nothing happens
        // The edit button stays available, but taking the lock fails on the server and an alert
        // appears; the lock and status are unchanged.
        d.binding.tvLeft.tap() // the server refuses the lock
        waitFor("the refusal") { dialog()?.isShowing == true }
        assertEquals(d.getString(R.string.alert_msg_info_can_not_do_action_order_editing), alertText())
        assertEquals("lockedBySeller", Json.str(stored(orderId), "lockStatus"))
        assertEquals("unconfirmed", Json.str(stored(orderId), "status"))
    }

    @Test
    fun underItsOwnLockTheBuyerChangesQuantitiesOnly() {
        shopAndBuyer()
        val orderId = newOrder(s = 2, m = 1)
        loginAs("user", buyerId)
        val d = openOrder(orderId)
        d.binding.tvLeft.tap()
        // The buyer's own lock is marked lockedByBuyer, unlike the seller's lock in the other
        // tests.
        waitFor("the buyer's lock") { d.binding.tvLeft.text.toString() == d.getString(R.string.switchToUnConfirmed_cancel) }
        assertEquals("lockedByBuyer", Json.str(stored(orderId), "lockStatus"))
        val m = row(row(d.binding.rcvItems, 0).findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvSkus), 1)
        // Under the buyer's lock the price editor on a sku row is hidden, so only quantities can
        // change.
        assertEquals(android.view.View.GONE, m.findViewById<TextView>(R.id.tv_new_price).visibility)
        m.findViewById<TextView>(R.id.tvPlus).performClick() // M: 1 -> 2
        d.binding.tvRight.tap()
        // M goes from 1 to 2 while its price stays 12.0, and lastEditedBy records the buyer.
        waitFor("the change stored") { lines(orderId)[skuM] == 2 }
        assertEquals("buyer", Json.str(stored(orderId), "lastEditedBy"))
        assertEquals(12.0, stored(orderId).getAsJsonArray("lines").map { it.asJsonObject }.first { Json.str(it, "skuId") == skuM }.get("price").asDouble, 0.001)
        loginAs("shop", shopId)
        // After the buyer's edit, the seller is the one offered confirmation.
        assertEquals(d.getString(R.string.switchToUnConfirmed_confirm), openOrder(orderId).binding.tvRight.text.toString())
    }

    @Test
    fun confirmingMoreThanTheStockIsRefused() {
        shopAndBuyer()
        // S stock is set to 1 with stockControl "notAllowedToBuy", while the order asks for 2 S,
        // so confirming must fail.
        synchronized(server.store) { server.store.get("skus", skuS).apply { addProperty("stock", 1); addProperty("stockControl", "notAllowedToBuy") } }
        val orderId = newOrder(s = 2, m = 1)
        loginAs("shop", shopId)
        val d = openOrder(orderId)
        d.binding.tvRight.tap() // confirm
        waitFor("the error") { dialog()?.isShowing == true }
        // The refusal appears as the generic update-status error; the order stays unconfirmed and
        // the stock stays at 1.
        assertEquals(d.getString(R.string.alert_msg_error_update_order_status), alertText())
        assertEquals("unconfirmed", Json.str(stored(orderId), "status"))
        assertEquals(1, synchronized(server.store) { server.store.get("skus", skuS).get("stock").asInt })
        // Dismissing the error closes the detail screen.
        press()
        assertTrue(d.isFinishing)
    }

    @Test
    fun emptyInputsAreCaughtBeforeAnyCall() {
        shopAndBuyer()
        val orderId = newOrder()
        confirm(orderId)
        loginAs("shop", shopId)
        // payment request: an empty discount
        val i = Intent(app, VInitiatePaymentActivity::class.java).putExtra("INTENT_HISTORY_ORDER_ID", orderId)
        val pay = Robolectric.buildActivity(VInitiatePaymentActivity::class.java, i).setup().get()
        // The payment request screen is loaded once its total shows the order amount.
        waitFor("the summary") { pay.binding.tvTotalAmount.text.toString() == 38.72.toMoney() }
        pay.binding.edtMoreDisc.performClick()
        // Entering an empty discount shows an invalid-value toast, and no moreDiscPct is stored.
        enterInDialog("")
        assertEquals(pay.getString(R.string.toast_invalid_value), ShadowToast.getTextOfLatestToast())
        assertFalse(Json.has(stored(orderId), "moreDiscPct"))

        // a payment with no amount
        loginAs("user", buyerId)
        val p = Intent(app, VPayActivity::class.java).putExtra("INTENT_PAY_ORDER_ID", orderId).putExtra("INTENT_PAY_IS_DETAIL", true)
        val payLog = Robolectric.buildActivity(VPayActivity::class.java, p).setup().get()
        waitFor("the order") { payLog.binding.tvTotal.text.endsWith("€") }
        // Confirming with the amount field empty sets a field error, and no payLog is created.
        payLog.binding.btnConfirm.tap()
        assertEquals(payLog.getString(R.string.field_error_enter_quantity), payLog.binding.edtPayment.error?.toString())
        synchronized(server.store) { assertTrue(server.store.find("payLogs") { true }.isEmpty()) }

        // a review with nothing chosen
        val r = Intent(app, VReviewActivity::class.java).putExtra("INTENT_ORDER_HISTORY_ID", orderId).putExtra("INTENT_SHOP_SELLER_ID", shopId)
        val review = Robolectric.buildActivity(VReviewActivity::class.java, r).setup().get()
        // The review screen is loaded once it shows two rows; submitting with no row selected
        // shows the toast checked below, and no comment is stored.
        waitFor("the review rows") { review.binding.rcvReview.adapter?.itemCount == 2 }
        review.binding.btnSubmit.performClick()
        assertEquals("Debe seleccionar al menos 1 item", ShadowToast.getTextOfLatestToast())
        synchronized(server.store) { assertTrue(server.store.find("orderComments") { true }.isEmpty()) }
    }

    @Test
    fun aPaymentOfALoneDecimalPointIsCaughtBeforeAnyCall() {
        shopAndBuyer()
        val orderId = newOrder()
        confirm(orderId)
        loginAs("user", buyerId)
        val p = Intent(app, VPayActivity::class.java).putExtra("INTENT_PAY_ORDER_ID", orderId).putExtra("INTENT_PAY_IS_DETAIL", true)
        val payLog = Robolectric.buildActivity(VPayActivity::class.java, p).setup().get()
        waitFor("the order") { payLog.binding.tvTotal.text.endsWith("€") }
        // A lone "." is treated like an empty amount: the same field error appears and no payLog
        // is written.
        payLog.binding.edtPayment.setText(".")
        payLog.binding.btnConfirm.tap()
        assertEquals(payLog.getString(R.string.field_error_enter_quantity), payLog.binding.edtPayment.error?.toString())
        synchronized(server.store) { assertTrue(server.store.find("payLogs") { true }.isEmpty()) }
    }
}
