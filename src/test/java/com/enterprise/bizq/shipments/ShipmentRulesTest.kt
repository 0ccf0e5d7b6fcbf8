/*
 * Checks the guard rails of the shipping, receipt, return and order-history screens. These are
 * hints for empty selections, server refusals that must leave a screen open, and states in which
 * buttons or menus stay hidden. Each test sets up the shop, buyer and order through the base class
 * and may change the shop's settings directly in the store. It then drives the screens and checks
 * both the toasts and the stored shipments. The shipping tests share createShipping and skuRow.
 * toast() reads the latest Robolectric toast, so it is reset before a step whose message must be
 * new.
 */
package com.enterprise.bizq.shipments

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.order_history.VConfirmOrderReceivedActivity
import com.enterprise.bizq.mvp.order_history.VOrderHistoryFragment
import com.enterprise.bizq.mvp.shipment.shipment_process.VCreateShippingActivity
import com.enterprise.bizq.mvp.shipment.shipment_process.VLogisticInfoActivity
import com.enterprise.bizq.mvp.shipment.shipment_process.VShipmentDetailActivity
import com.enterprise.bizq.mvp.shipment.shipment_return.VReturnActivity
import com.enterprise.bizq.mvp.shipment.shipment_return.VReturnDetailActivity
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.shopsettings.field
import com.enterprise.bizq.testing.api
import com.enterprise.bizq.testing.dialog
import com.enterprise.bizq.testing.settle
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.widget.bottomsheet.BsMenuType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rules and failure replies the shipping, return and history jobs rest on. */
class ShipmentRulesTest : ShipmentTestBase() {

    /**
     * Null when no toast has been shown since the last reset.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    private fun skuRow(c: VCreateShippingActivity, name: String): View {
        // Walks the nested lists: the first product row, its first order entry, and then that
        // entry's sku list.
        val skus = row(row(c.binding.rcvProduct, 0).findViewById<RecyclerView>(R.id.rcv_order), 0).findViewById<RecyclerView>(R.id.rcvSkus)
        return (0 until count(skus)).map { row(skus, it) }.first { it.findViewById<TextView>(R.id.tv_name).text.toString() == name }
    }

    private fun createShipping(order: String): VCreateShippingActivity {
        loginAs("shop", shopId)
        val d = openOrder(order)
        // The right button of the seller's order screen opens shipment creation.
        d.binding.tvRight.tap()
        val c = next(d, VCreateShippingActivity::class.java)
        press() // not paid yet: ship anyway
        waitFor("the order's lines") { (c.binding.rcvProduct.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        // Reads private fields by reflection, because a carrier can be picked only once a carrier
        // list or the customer option exists.
        waitFor("the shop's carriers or its customer-carries option") { (c.field("transferList") as List<*>).isNotEmpty() || c.field("isCustomerResponsibleShippingOption") == true }
        return c
    }

    @Test
    fun shippingNeedsALineThenTheCustomerMayCarryItButNotMoreThanIsLeft() {
        shopAndBuyer()
        val order = newOrder(2, 1)
        confirm(order)
        // Turns on the shop's customer-carries option by writing into its settings under the store
        // lock.
        synchronized(server.store) { server.shopSettings.settings(shopId).add("shipmentSetting", Json.obj("customerHandle", true)) }
        val c = createShipping(order)
        // nothing chosen: a hint, no carrier sheet
        c.binding.btnSave.performClick()
        idle()
        // The hint is formatted with 1, the least number of items that must be selected.
        assertEquals(c.getString(R.string.info_must_select_at_least_item, 1), toast())
        // The carrier sheet was never opened, since no fragment with this tag was added.
        assertNull(c.supportFragmentManager.findFragmentByTag("Options Transfer"))

        // 5 shirts S of the 2 ordered, the customer carrying them: the server refuses
        skuRow(c, "Camiseta S").findViewById<CheckBox>(R.id.checkbox).performClick()
        skuRow(c, "Camiseta S").findViewById<TextView>(R.id.tv_qty).performClick()
        // 5 is more than the 2 S shirts ordered.
        enterInDialog("5")
        c.binding.btnSave.performClick()
        idle()
        // Clears earlier toasts so that the wait below sees only the server's refusal.
        ShadowToast.reset()
        c.pickCarrier(c.getString(R.string.item_name_customer_responsible_shipping))
        waitFor("the refusal") { toast() != null }
        assertTrue(shipments().isEmpty())
        // Nothing was stored and the screen stays open, so the seller can retry.
        assertTrue(!c.isFinishing)

        // 2: stored as carried by the customer
        skuRow(c, "Camiseta S").findViewById<TextView>(R.id.tv_qty).performClick()
        // A quantity of 2 matches the order exactly.
        enterInDialog("2")
        c.binding.btnSave.performClick()
        idle()
        c.pickCarrier(c.getString(R.string.item_name_customer_responsible_shipping))
        waitFor("the shipment stored") { shipments().size == 1 }
        assertEquals(true, shipments().single()["customerHandle"].asBoolean)
        assertEquals(2, shipments().single().getAsJsonArray("skus")[0].asJsonObject["quantity"].asInt)
        // A stored shipment closes the screen.
        waitFor("closed") { c.isFinishing }
    }

    @Test
    fun logisticInfoNeedsEveryMeasureAndClosesWithoutASenderAddress() {
        shopAndBuyer()
        val order = newOrder(2, 1)
        confirm(order)
        carrier("Mensajería Rápida")
        val c = createShipping(order)
        skuRow(c, "Camiseta M").findViewById<CheckBox>(R.id.checkbox).performClick()
        c.binding.btnSave.performClick()
        idle()
        c.pickCarrier("Mensajería Rápida")
        val l = next(c, VLogisticInfoActivity::class.java)
        // the shop has no sender address
        waitFor("the tip") { dialog()?.isShowing == true }
        l.binding.btnConfirm.performClick()
        idle()
        // Both empty measures are marked obligatory.
        assertEquals(l.getString(R.string.obligatory), l.binding.edtWeight.error?.toString())
        assertEquals(l.getString(R.string.obligatory), l.binding.edtNum.error?.toString())
        // Gives any request time to arrive before the test checks that none was stored.
        settle(200)
        assertTrue(shipments().isEmpty())
        press()
        // Pressing back with the tip up leaves the screen finishing.
        assertTrue(l.isFinishing)
    }

    @Test
    fun onlyDepartedShipmentsAreConfirmedAndOneMustBeTicked() {
        shopAndBuyer()
        val order = newOrder(2, 1)
        confirm(order)
        val gone = ship(order, skuS to 2)
        val waiting = ship(order, skuM to 1)
        // Only the first shipment departs; the second stays transferPending.
        setShipment(gone, "departed")
        loginAs("user", buyerId)
        val d = openOrder(order)
        d.binding.tvRight.tap()
        val r = next(d, VConfirmOrderReceivedActivity::class.java)
        // Only the departed shipment is offered for confirmation.
        waitFor("the departed shipment") { (r.binding.rcvOrder.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        row(r.binding.rcvOrder, 0).findViewById<CheckBox>(R.id.checkbox).performClick() // untick
        r.binding.btnConfirm.performClick()
        idle()
        // With nothing ticked, only a hint is shown.
        assertEquals(r.getString(R.string.no_shipping_selected), toast())
        settle(200)
        assertEquals("departed", Json.str(stored("shipments", gone)!!, "status"))
        // Neither shipment changed status.
        assertEquals("transferPending", Json.str(stored("shipments", waiting)!!, "status"))
    }

    @Test
    fun buyerConfirmsAShipmentFromItsChatCard() {
        shopAndBuyer()
        val order = newOrder(2, 1)
        confirm(order)
        val sh = ship(order, skuS to 2, skuM to 1)
        loginAs("user", buyerId)
        // not yet departed: nothing to confirm, and the buyer has no menu
        var d = open(VShipmentDetailActivity::class.java) { putExtra("INTENT_SHIPMENT_ID", sh) }
        waitFor("the shipment") { d.binding.tvShipmentQty.text.toString() == "3" }
        assertEquals(View.GONE, d.binding.tvConfirmShipment.visibility)
        // The buyer sees no menu on this screen.
        assertEquals(View.GONE, d.binding.ivMenu.visibility)
        setShipment(sh, "departed")
        // A fresh screen is opened so that it reads the new status.
        d = open(VShipmentDetailActivity::class.java) { putExtra("INTENT_SHIPMENT_ID", sh) }
        waitFor("departed") { d.binding.tvConfirmShipment.visibility == View.VISIBLE }
        d.binding.tvConfirmShipment.performClick()
        // Accepts the confirmation prompt.
        press()
        waitFor("received on the server") { Json.str(stored("shipments", sh)!!, "status") == "recved" }
        // The order becomes done because this shipment held every ordered item, 2 S and 1 M.
        assertEquals("done", Json.str(stored("orders", order)!!, "status"))
        waitFor("the button gone") { d.binding.tvConfirmShipment.visibility == View.GONE }
    }

    @Test
    fun aReturnNeedsALineAndASmallOneSkipsTheCarrier() {
        shopAndBuyer()
        val order = receivedOrder()
        returnAddress()
        synchronized(server.store) {
            // Sets the amount of 100 under which returned products need not be sent back.
            server.shopSettings.settings(shopId).getAsJsonObject("returnSetting").add("prodsNoNeedReturnWhenAmountLessThan", Json.obj("enabled", true, "value", 100))
        }
        loginAs("user", buyerId)
        val d = openOrder(order)
        menu(d, BsMenuType.ORDER_RETURN)
        val r = next(d, VReturnActivity::class.java)
        r.binding.btnConfirm.performClick()
        idle()
        assertEquals(r.getString(R.string.info_must_select_at_least_item, 1), toast())
        row(r.binding.rcv, 0).findViewById<View>(R.id.cb_sku).performClick()
        r.binding.btnConfirm.performClick()
        // worth less than 100: no carrier screen, the return is stored at once
        waitFor("the return stored") { shipments().any { Json.str(it, "type") == "return" } }
        val ret = shipments().single { Json.str(it, "type") == "return" }
        // The return has no carrier, because none was chosen.
        assertNull(Json.str(ret, "transferId"))
        waitFor("its detail") { shadowOf(r).peekNextStartedActivity() != null }
        assertEquals(VReturnDetailActivity::class.java.name, shadowOf(r).nextStartedActivity.component?.className)
    }

    @Test
    fun cartAndCanceledTabsListTheirOwn() {
        shopAndBuyer()
        val canceled = newOrder(1, 0)
        // Cancels the first order through the API with the buyer's token.
        api("PATCH", "orders/status/$canceled", buyerToken, """{"status":"canceled"}""")
        // Puts 3 M shirts in the buyer's cart, so the cart tab has one entry.
        api("POST", "myCart", buyerToken, """{"shopId":"$shopId","products":[{"skuId":"$skuM","quantity":3}]}""")
        loginAs("user", buyerId)
        val h = openMyOrders()
        tapRow(h.binding.rcvTab, 0) // cart
        // The cart tab hides the filter.
        assertEquals(View.GONE, h.binding.ivFilter.visibility)
        var page = h.shown(VOrderHistoryFragment::class.java)
        var rows = page.requireView().findViewById<RecyclerView>(R.id.rcvOrders)
        waitFor("the cart") { (rows.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        tapRow(h.binding.rcvTab, 6) // canceled
        page = h.shown(VOrderHistoryFragment::class.java)
        rows = page.requireView().findViewById(R.id.rcvOrders)
        waitFor("the canceled order") { (rows.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        // The canceled row shows the canceled status label.
        assertEquals(h.getString(R.string.order_status_canceled), row(rows, 0).findViewById<TextView>(R.id.tv_status).text.toString())
    }
}
