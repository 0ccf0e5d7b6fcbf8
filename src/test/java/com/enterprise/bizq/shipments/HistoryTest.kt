/*
 * Covers order history and shipments from both sides of one shop-and-buyer setup. On the buyer
 * side it checks the tabbed purchase list with unread marks and a payment filter, a state save
 * while the filter sheet is open, and confirming a departed shipment. On the shop side it checks
 * the clients' orders and a carrier manifest. Orders and shipments are created and advanced
 * through base-class helpers, then the test logs in as one side and drives the screens. Assertions
 * compare the lists' adapter data with records read from the server store.
 */
package com.enterprise.bizq.shipments

import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.order.VDetailOrderActivity
import com.enterprise.bizq.mvp.order_history.VOrderHistoryActivity
import com.enterprise.bizq.mvp.order_history.VOrderHistoryFragment
import com.enterprise.bizq.mvp.profile.VProfileFragment
import com.enterprise.bizq.mvp.order_history.VConfirmOrderReceivedActivity
import android.app.Activity
import com.enterprise.bizq.mvp.profile.adapter.ProfileAdapter
import com.enterprise.bizq.mvp.profile.bean.ProfileBean
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.shopsettings.field
import com.enterprise.bizq.socket.NotificationChannelType
import com.enterprise.bizq.socket.SocketManager
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.widget.bottomsheet.BSOrderHistoryFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** My purchases by tab, filters, unread marks; the shop's client orders, manifest; the buyer confirms receipt. */
class HistoryTest : ShipmentTestBase() {

    /**
     * Each tab shows its own fragment, so the list is looked up in the page passed in.
     */
    private fun rows(page: VOrderHistoryFragment): RecyclerView = page.requireView().findViewById(R.id.rcvOrders)
    private fun data(rcv: RecyclerView) = (rcv.adapter as BaseQuickAdapter<*, *>).data

    /** Me tab -> "My orders". */
    private fun myOrders(main: MainActivity): VOrderHistoryActivity {
        // The profile fragment only exists after the Me tab is selected and idle() has run. The
        // "My orders" row is found by its type rather than by a fixed position.
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_me
        idle()
        val profile = main.currentFragment as VProfileFragment
        val pos = (profile.binding.rcvProfile.adapter as ProfileAdapter).data.indexOfFirst { it.type == ProfileBean.Type.MY_ORDERS }
        tapRow(profile.binding.rcvProfile, pos)
        return next(main, VOrderHistoryActivity::class.java)
    }

    @Test
    fun buyerSeesPurchasesByTabFiltersThemAndTheNewMarkClears() {
        shopAndBuyer()
        // The order named waiting is left unconfirmed, and accepted is confirmed. They are the
        // orders the pending and confirmed tabs list below.
        val waiting = newOrder(1, 0)
        val accepted = newOrder(2, 1)
        confirm(accepted)
        val number = Json.str(stored("orders", accepted)!!, "orderNumber")
        loginAs("user", buyerId)
        val main = startMain()
        // Confirming accepted raises the buyer's my_newconfirmed counter to 1 before the history
        // screen opens.
        waitFor("the unread confirmation counted") { SocketManager.mapSocketResponse[NotificationChannelType.my_newconfirmed]?.value == 1 }

        val h = myOrders(main)
        // opens on the "confirmed" tab, which carries the dot
        assertEquals(View.VISIBLE, row(h.binding.rcvTab, 2).findViewById<View>(R.id.view_notification).visibility)
        // page is reassigned after every tab switch, because each tab shows a different fragment.
        var page = h.shown(VOrderHistoryFragment::class.java)
        waitFor("the confirmed order") { data(rows(page)).size == 1 }
        val r = row(rows(page), 0)
        // endsWith allows the shown number to carry a prefix in front of the stored orderNumber.
        assertTrue(r.findViewById<TextView>(R.id.tv_num_order).text.endsWith(number!!))
        assertEquals(h.getString(R.string.order_status_confirmed), r.findViewById<TextView>(R.id.tv_status).text.toString())
        assertEquals(View.VISIBLE, r.findViewById<View>(R.id.iv_new_order).visibility)
        // Opening the order passes its id as INTENT_ORDER_DETAIL. That visit drops the server's
        // unread count to 0 and clears the row's new mark.
        r.findViewById<View>(R.id.view_click).performClick()
        assertEquals(accepted, shadowOf(h).nextStartedActivity.getStringExtra("INTENT_ORDER_DETAIL"))
        waitFor("read on the server") { unread("my_newconfirmed") == 0 }
        waitFor("the mark gone") { row(rows(page), 0).findViewById<View>(R.id.iv_new_order).visibility == View.GONE }

        // filter: paid only -> none; unpaid -> the order again
        h.binding.ivFilter.performClick()
        idle()
        // The sheet has to be reopened with ivFilter before every filter call. The order is
        // unpaid, so "paid only" empties the list and "unpaid" brings it back.
        filter(h, R.id.ctv_left)
        waitFor("no paid orders") { data(rows(page)).isEmpty() }
        h.binding.ivFilter.performClick()
        idle()
        filter(h, R.id.ctv_right)
        waitFor("the unpaid order") { data(rows(page)).size == 1 }

        // the "pending" tab lists the order not yet confirmed
        tapRow(h.binding.rcvTab, 1)
        page = h.shown(VOrderHistoryFragment::class.java)
        waitFor("the unconfirmed order") { data(rows(page)).size == 1 }
        assertEquals(h.getString(R.string.order_status_unconfirmed), row(rows(page), 0).findViewById<TextView>(R.id.tv_status).text.toString())
        assertTrue(row(rows(page), 0).findViewById<TextView>(R.id.tv_num_order).text.endsWith(Json.str(stored("orders", waiting)!!, "orderNumber")!!))
    }

    /**
     * Passes as long as nothing throws. Writing the saved bundle into a Parcel forces every value
     * saved with the filter sheet open to be parcelable.
     */
    @Test
    fun buyerLeavesTheAppWhileTheFilterIsOpen() {
        shopAndBuyer()
        loginAs("user", buyerId)
        val h = myOrders(startMain())
        h.binding.ivFilter.tap()
        waitFor("the filter sheet") { h.supportFragmentManager.findFragmentByTag("bsFilterOrderHistory")?.view != null }
        // leaving the app: Android saves the screen's state and writes it to a parcel
        val state = Bundle()
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(h, state)
        Parcel.obtain().apply { writeBundle(state) }.recycle()
    }

    @Test
    fun shopSeesItsClientsOrdersAndMarksACarriersShipmentsDeparted() {
        shopAndBuyer()
        val waiting = newOrder(1, 0)
        val accepted = newOrder(2, 1)
        confirm(accepted)
        // The two carriers are tied to the shipments by setting transferId directly in the store,
        // under its lock.
        val carrier = carrier("Mensajería Rápida")
        val other = carrier("Correo Lento")
        val byCarrier = ship(accepted, skuS to 2)
        val byOther = ship(accepted, skuM to 1)
        synchronized(server.store) {
            server.store.get("shipments", byCarrier).addProperty("transferId", carrier)
            server.store.get("shipments", byOther).addProperty("transferId", other)
        }
        loginAs("shop", shopId)
        val c = openClientOrders()
        // opens on the unconfirmed orders of the shop's clients
        waitFor("the unconfirmed order") { data(c.binding.recyclerview).size == 1 }
        assertTrue(row(c.binding.recyclerview, 0).findViewById<TextView>(R.id.tv_num_order).text.endsWith(Json.str(stored("orders", waiting)!!, "orderNumber")!!))
        assertEquals("ana", row(c.binding.recyclerview, 0).findViewById<TextView>(R.id.tv_name_shop_seller).text.toString())

        // shipments tab -> "pending shipment": both shipments
        c.binding.tabLayout.getTabAt(1)!!.select()
        idle()
        c.pickOption(0)
        waitFor("the pending shipments") { data(c.binding.recyclerview).size == 2 }
        assertEquals(View.VISIBLE, c.binding.btnManifest.visibility)
        waitFor("the carriers") { (c.field("transfers") as List<*>).size == 2 } // the manifest sheet lists them
        // manifest for one carrier: its shipment gets a check box and moves on to departed
        c.binding.btnManifest.performClick()
        idle()
        // After picking a carrier, only that carrier's shipment shows a check box. Sorting makes
        // the comparison independent of row order.
        c.pickCarrier("Mensajería Rápida")
        assertEquals(View.VISIBLE, c.binding.btnChangeStatus.visibility)
        val boxes = (0..1).map { row(c.binding.recyclerview, it).findViewById<View>(R.id.cb_item).visibility }
        assertEquals(listOf(View.GONE, View.VISIBLE).sorted(), boxes.sorted())
        // Only byCarrier moves to departed, and byOther stays transferPending. After the reload
        // one row remains and the change-status button hides.
        c.binding.btnChangeStatus.performClick()
        waitFor("departed on the server") { Json.str(stored("shipments", byCarrier)!!, "status") == "departed" }
        assertEquals("transferPending", Json.str(stored("shipments", byOther)!!, "status"))
        waitFor("the list reloaded") { data(c.binding.recyclerview).size == 1 }
        assertEquals(View.GONE, c.binding.btnChangeStatus.visibility)
    }

    @Test
    fun buyerConfirmsTheDepartedShipmentArrived() {
        shopAndBuyer()
        val order = newOrder(2, 1)
        confirm(order)
        val sh = ship(order, skuS to 2, skuM to 1)
        setShipment(sh, "departed")
        loginAs("user", buyerId)
        val d = openOrder(order)
        assertEquals(View.VISIBLE, d.binding.tvRight.visibility)
        d.binding.tvRight.tap()
        val r = next(d, VConfirmOrderReceivedActivity::class.java)
        waitFor("the departed shipment") { data(r.binding.rcvOrder).size == 1 }
        r.binding.btnConfirm.performClick()
        waitFor("received on the server") { Json.str(stored("shipments", sh)!!, "status") == "recved" }
        waitFor("the screen closed") { r.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(r).resultCode)
        assertEquals("done", Json.str(stored("orders", order)!!, "status"))
    }

    /**
     * The channel's entry is cast to a Map. If the buyer has no counter for that channel, the cast
     * throws and fails the test.
     */
    private fun unread(channel: String): Int = synchronized(server.store) {
        @Suppress("UNCHECKED_CAST")
        ((server.notifications.counters(buyerId)[channel] as Map<String, Any>)["value"] as Int)
    }

    /** In the open filter sheet: the payment-status row's option [option], then accept. */
    private fun filter(h: VOrderHistoryActivity, option: Int) {
        // Row 3 of rcvFilter is the payment-status row, and option is the id of one of its checks.
        // btnAccept applies the choice and closes the sheet.
        val sheet = h.supportFragmentManager.findFragmentByTag("bsFilterOrderHistory") as BSOrderHistoryFilter
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rcvFilter)
        row(list, 3).findViewById<CheckedTextView>(option).performClick()
        sheet.requireView().findViewById<View>(R.id.btnAccept).performClick()
        idle()
    }
}
