/*
 * Walks the buyer through later stages of an order: paying with a voucher, reordering into a cart,
 * checking received goods, viewing failed check lines, and opening receipt confirmation for a
 * departed shipment. Where the app starts an activity for a result, the test builds that activity
 * from the started intent with Robolectric and feeds its result back with receiveResult, just as
 * the system would. Orders are moved into states the UI cannot reach by itself (done, departed) by
 * writing the store directly under its lock, or by calling the API with a token.
 */
package com.enterprise.bizq.orders

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.cart.VCartActivity
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.mvp.order.INTENT_FAIL_CHECKED
import com.enterprise.bizq.mvp.order.VOrderFailCheckActivity
import com.enterprise.bizq.mvp.order.VDetailProductActivity
import com.enterprise.bizq.mvp.order.VPayOrderVoucherActivity
import com.enterprise.bizq.mvp.order.VPreviewOrderActivity
import com.enterprise.bizq.mvp.order.check_order.VCheckOrderActivity
import com.enterprise.bizq.mvp.order.check_order.VEditCheckOrderActivity
import com.enterprise.bizq.mvp.order_history.VConfirmOrderReceivedActivity
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.api
import com.enterprise.bizq.testing.dialog
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.tools.toMoney
import com.enterprise.bizq.widget.bottomsheet.BsMenuType
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Pay with a voucher; buy again; check received goods; failed check lines. */
class OrderFlowTest : OrderTestBase() {

    /**
     * Reads a line from the order in coll, which is either "orders" or "checkedOrders" for a
     * checked copy. The line is deep-copied inside the lock, so later writes by server threads do
     * not change the returned object.
     */
    private fun line(orderId: String, skuId: String, coll: String = "orders") = synchronized(server.store) {
        val o = server.store.get(coll, orderId)
        o.getAsJsonArray("lines").map { it.asJsonObject }.first { Json.str(it, "skuId") == skuId }.deepCopy()
    }

    @Test
    fun buyerPaysTheWholeOrderWithAVoucher() {
        shopAndBuyer()
        val orderId = newOrder()
        confirm(orderId)
        // A voucher worth 50 is inserted idle for this buyer and shop. Because 50 is more than the
        // order's 38.72, the amount left to pay drops to zero.
        val voucher = synchronized(server.store) {
            server.store.insert("coupons", Json.obj("type", "voucher", "deductionValue", 50, "belongToId", buyerId, "shopId", shopId,
                "useStatus", "idle", "source", "collected", "title", "Vale 50")).deepCopy()
        }
        loginAs("user", buyerId)
        val d = openOrder(orderId)
        menu(d, BsMenuType.ORDER_PAY)
        val preview = next(d, VPreviewOrderActivity::class.java)
        // Before any coupon is applied, the preview shows the full order amount.
        waitFor("the summary") { preview.binding.tvAmountValue.text.toString() == 38.72.toMoney() }
        preview.binding.frCoupon.performClick()
        // frCoupon starts the coupon picker for a result. The test plays the picker by returning a
        // "data" list holding one CouponModel parsed from the stored voucher JSON.
        val pick = shadowOf(preview).nextStartedActivityForResult
        // the coupon screen answers with the chosen voucher
        val chosen = arrayListOf(Gson().fromJson(voucher, CouponModel::class.java))
        shadowOf(preview).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("data", chosen))
        // The voucher covers the whole order, so nothing remains to pay.
        assertEquals(0.0.toMoney(), preview.binding.tvAmountValue.text.toString())
        preview.binding.tvPay.performClick()
        val pay = next(preview, VPayOrderVoucherActivity::class.java)
        // The discount line shows the order's 38.72, not the voucher's face value of 50.
        assertEquals("-" + 38.72.toMoney(), pay.binding.tvDiscount.text.toString())
        pay.binding.tvPay.performClick()
        waitFor("paid") { Json.str(stored(orderId), "payStatus") == "paid" }
        // Paying marks the voucher as used in the coupons collection.
        synchronized(server.store) { assertEquals("used", Json.str(server.store.get("coupons", Json.str(voucher, "id")), "useStatus")) }
        waitFor("the success dialog") { dialog()?.isShowing == true }
        // Confirming the success dialog leads to the chat screen.
        dialog()!!.findViewById<TextView>(R.id.confirm)!!.performClick()
        assertEquals(VConversationChatActivity::class.java.name, shadowOf(pay).nextStartedActivity.component?.className)
    }

    @Test
    fun buyerBuysTheSameItemsAgain() {
        shopAndBuyer()
        val orderId = newOrder(s = 2, m = 1)
        loginAs("user", buyerId)
        val d = openOrder(orderId)
        // a line's picture opens the bought product
        row(row(d.binding.rcvItems, 0).findViewById<RecyclerView>(R.id.rcvSkus), 0).findViewById<View>(R.id.ivSku).tap()
        val product = next(d, VDetailProductActivity::class.java)
        // The product screen's pager shows one page once the product has loaded.
        waitFor("the product") { product.binding.vpProducts.adapter?.count == 1 }
        menu(d, BsMenuType.ORDER_REORDER)
        press() // "order again?"
        // The reorder is written asynchronously, so the test waits until the buyer owns a cart.
        waitFor("the cart") { synchronized(server.store) { server.store.first("carts") { Json.str(it, "ownerId") == buyerId } != null } }
        val cart = synchronized(server.store) { server.store.first("carts") { Json.str(it, "ownerId") == buyerId }.deepCopy() }
        // The cart has the same sku quantities as the order (S 2, M 1).
        assertEquals(mapOf(skuS to 2, skuM to 1), cart.getAsJsonArray("items").associate { Json.str(it.asJsonObject, "skuId")!! to it.asJsonObject.get("quantity").asInt })
        // The second press answers the follow-up dialog by choosing to go to the cart; the intent
        // must name the order's shop.
        press() // go to the cart
        val go = shadowOf(d).nextStartedActivity
        assertEquals(VCartActivity::class.java.name, go.component?.className)
        assertEquals(shopId, go.getStringExtra("INTENT_SHOP_ID"))
    }

    @Test
    fun buyerChecksTheGoodsAndReportsAMissingPiece() {
        shopAndBuyer()
        val orderId = newOrder(s = 2, m = 1)
        confirm(orderId)
        // The order is forced to "done" in the store so the detail screen offers the goods check.
        synchronized(server.store) { server.store.get("orders", orderId).addProperty("status", "done") }
        loginAs("user", buyerId)
        val d = openOrder(orderId)
        // rlCheck starts the check screen for a result; the test builds that screen from the
        // started intent.
        d.binding.rlCheck.tap()
        val toCheck = shadowOf(d).nextStartedActivityForResult
        val check = Robolectric.buildActivity(VCheckOrderActivity::class.java, toCheck.intent).setup().get()
        val skus = { row(check.binding.rcvCheck, 0).findViewById<RecyclerView>(R.id.rcvSkus) }
        // The single shop row lists both ordered skus.
        assertEquals(2, skus().adapter!!.itemCount)
        row(skus(), 0).findViewById<View>(R.id.tvEdit).tap() // S: 2 ordered, 1 came
        val toEdit = shadowOf(check).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(VEditCheckOrderActivity::class.java, toEdit.intent).setup().get()
        // The edit screen starts from the ordered quantity of 2, and one tap on minus brings it to
        // 1.
        assertEquals("2", edit.binding.tvNum.text.toString())
        edit.binding.tvMinus.performClick()
        edit.binding.tvConfirm.tap()
        // The edit screen's result goes back to the check screen, whose row then shows 1 received.
        shadowOf(check).receiveResult(toEdit.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        assertEquals("1", row(skus(), 0).findViewById<TextView>(R.id.tv_num_recived).text.toString())
        check.binding.tvSave.tap()
        press() // save only the differing line
        // The detail screen gets the check screen's result and stores the check, so the test waits
        // for checkStatus to appear.
        shadowOf(d).receiveResult(toCheck.intent, Activity.RESULT_OK, shadowOf(check).resultIntent)
        waitFor("the check stored") { Json.str(line(orderId, skuS), "checkStatus") != null }
        // Only the line whose count differs is marked as an error; the matching M line counts as
        // OK.
        assertEquals("checkedError", Json.str(line(orderId, skuS), "checkStatus"))
        assertEquals("checkedOK", Json.str(line(orderId, skuM), "checkStatus"))
        // checkedOrderId points to a copy in "checkedOrders" that keeps the received quantity, 1,
        // instead of the ordered 2.
        val copy = Json.str(stored(orderId), "checkedOrderId")!!
        assertEquals(1, line(copy, skuS, "checkedOrders").get("quantity").asInt)
    }

    @Test
    fun failedCheckLinesAreListedFromTheCheckedCopy() { // no code starts this screen: its own intent
        shopAndBuyer()
        val orderId = newOrder(s = 2, m = 1)
        confirm(orderId)
        // The check is stored through the API with S received as 1, which creates the checked copy
        // this screen reads.
        api("PATCH", "orders/check/$orderId", buyerToken, """{"skus":[{"skuId":"$skuS","quantity":1}]}""")
        val copy = Json.str(stored(orderId), "checkedOrderId")
        loginAs("user", buyerId)
        val intent = Intent(app, VOrderFailCheckActivity::class.java).putExtra(INTENT_FAIL_CHECKED, copy)
        val fail = Robolectric.buildActivity(VOrderFailCheckActivity::class.java, intent).setup().get()
        // The failed-check screen lists one shop row with its skus nested inside.
        waitFor("the checked lines") { fail.binding.recyclerView.adapter?.itemCount == 1 }
        val skus = row(fail.binding.recyclerView, 0).findViewById<RecyclerView>(R.id.rcvSkus)
        assertEquals("Camiseta", row(fail.binding.recyclerView, 0).findViewById<TextView>(R.id.tvName).text.toString())
        // Both sku rows show a quantity of 1: S as received in the copy, M as ordered.
        assertEquals(listOf("1", "1"), (0 until 2).map { row(skus, it).findViewById<TextView>(R.id.tv_qty).text.toString() })
        // A sku's edit button starts the edit-check screen for a result.
        row(skus, 0).findViewById<View>(R.id.tvEdit).tap()
        assertEquals(com.enterprise.bizq.mvp.order.VEditCheckOrderActivity::class.java.name,
            shadowOf(fail).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun buyerConfirmsReceiptOfADepartedOrderFromItsStatusBar() {
        shopAndBuyer()
        val orderId = newOrder(s = 2, m = 1)
        confirm(orderId)
        // The shipment refers to the order line by its id, not by the sku id.
        val lineS = line(orderId, skuS).get("id").asString
        // The shop ships both S pieces; the POST response is the new shipment's id, which the
        // PATCH then marks as departed.
        val sh = api("POST", "shipments", shopToken, """{"type":"shipment","skus":[{"orderDetailId":"$lineS","quantity":2}]}""").asString
        api("PATCH", "shipments/$sh", shopToken, """{"status":"departed"}""")
        // The order's own status is set to departed in the store so the buyer's status bar offers
        // receipt confirmation.
        synchronized(server.store) { server.store.get("orders", orderId).addProperty("status", "departed") }
        loginAs("user", buyerId)
        val b = openOrder(orderId)
        assertEquals(b.getString(R.string.switchToDeparted_buyer), b.binding.tvRight.text.toString())
        b.binding.tvRight.tap()
        val r = next(b, VConfirmOrderReceivedActivity::class.java)
        // The receipt screen lists the one departed shipment.
        waitFor("the departed shipment") { (r.binding.rcvOrder.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
    }
}
