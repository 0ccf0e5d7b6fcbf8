package com.enterprise.bizq.shipments

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.order.VDetailOrderActivity
import com.enterprise.bizq.mvp.order_history.VOrderHistoryActivity
import com.enterprise.bizq.mvp.order_history.my_customer.VMyCustomerOrderActivity
import com.enterprise.bizq.mvp.profile.VProfileFragment
import com.enterprise.bizq.mvp.profile.VProfileShopFragment
import com.enterprise.bizq.mvp.profile.adapter.ProfileAdapter
import com.enterprise.bizq.mvp.profile.bean.ProfileBean
import com.enterprise.bizq.testing.settle
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.ShopAndBuyerTest
import com.enterprise.bizq.testing.api
import com.google.gson.JsonObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Base of the shipment tests (shipping, returns, order history): a shop selling "Camiseta" S/M and a buyer "ana" with an address. */
abstract class ShipmentTestBase : ShopAndBuyerTest() {
    /** The buyer orders S x [s] and M x [m]; returns the order id. */
    protected fun newOrder(s: Int = 2, m: Int = 1): String {
        val address = synchronized(server.store) { Json.str(server.store.first("addresses") { Json.str(it, "ownerId") == buyerId }, "id") }
        val products = listOf(skuS to s, skuM to m).filter { it.second > 0 }.joinToString(",") { """{"skuId":"${it.first}","quantity":${it.second}}""" }
        return api("POST", "orders", buyerToken, """{"shopId":"$shopId","addressId":"$address","products":[$products]}""")
            .asJsonObject.get("orderHistoryId").asString
    }

    /** The order's line ids by sku. */
    protected fun lineIds(orderId: String): Map<String, String> = synchronized(server.store) {
        server.store.get("orders", orderId).getAsJsonArray("lines").associate { Json.str(it.asJsonObject, "skuId")!! to Json.str(it.asJsonObject, "id")!! }
    }

    /** The seller ships [qty] of each given line (server side); returns the shipment id. */
    protected fun ship(orderId: String, vararg qty: Pair<String, Int>): String {
        val lines = lineIds(orderId)
        val skus = qty.joinToString(",") { """{"orderDetailId":"${lines[it.first]}","quantity":${it.second}}""" }
        return api("POST", "shipments", shopToken, """{"type":"shipment","skus":[$skus]}""").asString
    }

    protected fun setShipment(id: String, status: String, token: String = shopToken) =
        api("PATCH", "shipments/$id", token, """{"status":"$status"}""")

    protected fun stored(coll: String, id: String): JsonObject? = synchronized(server.store) { server.store.get(coll, id)?.deepCopy() }

    protected fun shipments(): List<JsonObject> = synchronized(server.store) { server.store.find("shipments") { true }.map { it.deepCopy() } }

    /** A carrier of the shop, enabled; returns its id. */
    protected fun carrier(name: String, extra: String = ""): String {
        api("POST", "transfers", shopToken, """{"name":"$name","enabled":true,"usedFor":["send","return"]$extra}""")
        return synchronized(server.store) { Json.str(server.store.first("transfers") { Json.str(it, "name") == name }, "id")!! }
    }

    /** The shop's sender address (shipmentSetting.sendAddress, as its shipping settings store it); returns its id. */
    protected fun senderAddress(): String {
        api("POST", "addresses", shopToken, """{"recvName":"Moda Sol","street":"Calle Sol 5","city":"Sevilla","zipcode":"41001","countryId":"ES","provinceId":"ES-SE","phone":"600000009","areaCode":"34"}""")
        return synchronized(server.store) {
            val a = server.store.first("addresses") { Json.str(it, "ownerId") == shopId }
            server.shopSettings.settings(shopId).add("shipmentSetting", Json.obj("sendAddress", a.deepCopy()))
            Json.str(a, "id")!!
        }
    }

    /** A confirmed order (S x2, M x1) shipped in full and received by the buyer; returns the order id. */
    protected fun receivedOrder(): String {
        val order = newOrder(2, 1)
        confirm(order)
        val sh = ship(order, skuS to 2, skuM to 1)
        setShipment(sh, "departed")
        setShipment(sh, "recved", buyerToken)
        return order
    }

    /** The shop's return address and a 15-day return window (returnSetting, as its return settings store it). */
    protected fun returnAddress() {
        api("POST", "addresses", shopToken, """{"recvName":"Moda Sol Devoluciones","street":"Calle Luna 7","city":"Sevilla","zipcode":"41002","countryId":"ES","provinceId":"ES-SE","phone":"600000009","areaCode":"34"}""")
        synchronized(server.store) {
            val a = server.store.first("addresses") { Json.str(it, "ownerId") == shopId && Json.str(it, "street") == "Calle Luna 7" }
            server.shopSettings.settings(shopId).add("returnSetting", Json.obj("returnAddressId", Json.str(a, "id"), "returnLimitDays", 15))
        }
    }

    /** The buyer asks (server side) to return [qty] of the S line, picked up at home by [carrierId], to the shop's return address; returns its id. */
    protected fun returnOf(order: String, qty: Int, carrierId: String? = null): String {
        val to = synchronized(server.store) { server.store.first("addresses") { Json.str(it, "ownerId") == shopId && Json.str(it, "street") == "Calle Luna 7" }.deepCopy() }
        val via = if (carrierId == null) "" else ""","transferId":"$carrierId","returnPickupMethod":"pickupAtHome""""
        return api("POST", "shipments", buyerToken, """{"type":"return","shopId":"$shopId","receiverAddress":$to$via,
            "skus":[{"orderDetailId":"${lineIds(order)[skuS]}","quantity":$qty,"reason":"itemIsDamaged","description":"Llegó rota","pictures":[]}]}""").asString
    }

    /** Me tab of the shop -> "my clients' orders". */
    protected fun openClientOrders(): VMyCustomerOrderActivity {
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_me
        idle()
        val profile = main.currentFragment as VProfileShopFragment
        val pos = (profile.binding.rcvProfile.adapter as ProfileAdapter).data.indexOfFirst { it.type == ProfileBean.Type.CLIENTS_ORDERS }
        tapRow(profile.binding.rcvProfile, pos)
        return next(main, VMyCustomerOrderActivity::class.java).also { settle(500) } // its first list (unconfirmed orders) and the carriers come back
    }

    /** Me tab of the buyer -> "my orders". */
    protected fun openMyOrders(): VOrderHistoryActivity {
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_me
        idle()
        val profile = main.currentFragment as VProfileFragment
        val pos = (profile.binding.rcvProfile.adapter as ProfileAdapter).data.indexOfFirst { it.type == ProfileBean.Type.MY_ORDERS }
        tapRow(profile.binding.rcvProfile, pos)
        return next(main, VOrderHistoryActivity::class.java)
    }

    /** The order screen as an order-history row opens it; waits for the order. */
    protected fun openOrder(orderId: String): VDetailOrderActivity =
        open(VDetailOrderActivity::class.java) { putExtra("INTENT_ORDER_DETAIL", orderId) }.also { d ->
            val number = Json.str(stored("orders", orderId)!!, "orderNumber")
            waitFor("the order") { d.binding.tvNumOrder.text.toString() == number } // the layout shows a sample text until then
        }

    /** Picks option [position] of the open list sheet (PickerUtil.showBottomOption). */
    protected fun FragmentActivity.pickOption(position: Int) {
        val sheet = supportFragmentManager.findFragmentByTag("Options List") as DialogFragment
        val list = sheet.requireView().findViewById<ListView>(R.id.listView)
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        idle()
    }

    /** In the open carrier sheet (PickerUtil.showBottomTransferOption): the row named [name], then save when the sheet has a save button. */
    protected fun FragmentActivity.pickCarrier(name: String) {
        val sheet = supportFragmentManager.findFragmentByTag("Options Transfer") as DialogFragment
        val rcv = sheet.requireView().findViewById<RecyclerView>(R.id.rcv)
        val n = count(rcv)
        val pos = (0 until n).first { row(rcv, it).findViewById<TextView>(R.id.tv_name).text.toString() == name }
        row(rcv, pos).performClick()
        idle()
        val save = sheet.view?.findViewById<View>(R.id.tv_save) // a single-tap sheet is gone already
        if (save?.visibility == View.VISIBLE) save.performClick()
        idle()
    }

    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /** Screens of a test end with it: their bus subscriptions (RxBus is process-wide) must not answer the next test's events. */
    @org.junit.After
    fun closeScreens() {
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        screens.clear()
    }

    private fun <T : Activity> build(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).also { screens += it }.setup().get()

    /** waitFor, telling the latest toast when it times out. */
    protected fun waitSaying(what: String, state: () -> String = { "" }, done: () -> Boolean) = try {
        waitFor(what, done = done)
    } catch (e: AssertionError) {
        throw AssertionError("${e.message} (${state()}; last toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()})")
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the activity that [from] asked for (checking its class), as the system would. */
    protected fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        runCatching { waitFor("a screen started", 5_000) { shadowOf(from).peekNextStartedActivity() != null } } // some start after a reply
        val intent: Intent = shadowOf(from).nextStartedActivity ?: error("nothing started from ${from.javaClass.simpleName}")
        check(intent.component?.className == cls.name) { "started ${intent.component?.className}, expected ${cls.name}" }
        return build(cls, intent)
    }

    protected fun <T : Activity> open(cls: Class<T>, intent: Intent.() -> Unit = {}): T =
        build(cls, Intent(app, cls).apply(intent))

    /** Taps row [pos] of a list, taken after the 1 s pause (replies in between may rebind the rows). */
    protected fun tapRow(rcv: RecyclerView, pos: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        row(rcv, pos).performClick()
        idle()
    }

    protected fun count(rcv: RecyclerView): Int = rcv.adapter?.itemCount ?: 0

    /** The resumed fragment of [cls] inside the activity (nested ones included). */
    protected fun <T : Fragment> FragmentActivity.shown(cls: Class<T>): T {
        idle()
        fun all(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(supportFragmentManager.fragments).filter { cls.isInstance(it) && it.isResumed }.map { cls.cast(it) }.single()
    }
}
