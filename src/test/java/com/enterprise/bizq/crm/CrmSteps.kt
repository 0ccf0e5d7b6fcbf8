package com.enterprise.bizq.crm

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.server.StubServer
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.rows
import com.enterprise.bizq.testing.opened
import com.google.gson.JsonObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Small helpers of the CRM tests: the next screen, records on the stand-in, pickers (rows of a list, the open dialog: testing/Views.kt). */

fun lastToast(): String? {
    shadowOf(Looper.getMainLooper()).idle()
    return ShadowToast.getTextOfLatestToast()
}

/** waitFor of the shared helpers, telling the last toast when it times out. */
fun waitFor(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) = try {
    com.enterprise.bizq.testing.waitFor(what, timeoutMs, done)
} catch (e: AssertionError) {
    throw AssertionError("${e.message} (last toast: ${ShadowToast.getTextOfLatestToast()})")
}

/** A tap on a view guarded by SafeClickListener (it ignores taps within a second of the last, and of boot). */
fun View.tap() {
    org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(1100)) // the clock only: rows stay laid out
    performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Builds the screen [from] started last (asserting its class). */
fun <T : Activity> next(from: Activity, cls: Class<T>): T = opened(from, cls)

fun records(server: StubServer, coll: String, p: (JsonObject) -> Boolean = { true }): List<JsonObject> =
    synchronized(server.store) { server.store.find(coll) { p(it) }.map { it.deepCopy() } }

fun insert(server: StubServer, coll: String, vararg kv: Any?): String =
    synchronized(server.store) { Json.str(server.store.insert(coll, Json.obj(*kv)), "id") }

fun JsonObject.s(k: String): String? = Json.str(this, k)

/** A contact of owner, stored as POST contacts stores it. */
fun addContact(server: StubServer, ownerId: String, friendType: String, friendId: String, remark: String? = null, groupIds: List<String> = listOf()): String =
    insert(server, "contacts", "ownerType", "user", "ownerId", ownerId, "friendType", friendType, "friendId", friendId, "remark", remark,
        "note", null, "groupIds", Json.arr(groupIds), "handlerType", "user", "handlerId", ownerId, "isBlocked", false)

fun addGroup(server: StubServer, ownerId: String, name: String): String =
    insert(server, "contactGroups", "ownerType", "user", "ownerId", ownerId, "name", name, "image", "http://img/$name.png", "isDefault", false)

/** A finished order of [buyerId] at [shopId] of one line (no tax, no shipping), as Orders stores it. */
fun addOrder(server: StubServer, shopId: String, buyerType: String, buyerId: String, price: Double, qty: Int, createdAt: String): String =
    insert(server, "orders", "shopId", shopId, "buyerType", buyerType, "buyerId", buyerId, "status", "done", "isPreOrder", false,
        "payForTax", false, "payForShipment", false, "createdAt", createdAt,
        "lines", com.google.gson.JsonArray().apply { add(Json.obj("id", "line-$createdAt", "price", price, "quantity", qty)) })

/** Opens the row at [position] of a shop's settings menu (Me tab -> settings) and builds the screen it starts. */
fun <T : Activity> openShopSetting(main: com.enterprise.bizq.mvp.MainActivity, position: Int, cls: Class<T>): T {
    main.binding.bottomNavigationView.selectedItemId = com.enterprise.bizq.R.id.nav_me
    val me = main.currentFragment as com.enterprise.bizq.mvp.profile.VProfileShopFragment
    me.binding.lySetting.tap()
    val settings = next(main, com.enterprise.bizq.mvp.shop_settings.VSettingShopActivity::class.java)
    settings.binding.rcvSetting.rows()
    settings.binding.rcvSetting.findViewHolderForAdapterPosition(position)!!.itemView.tap()
    return next(settings, cls)
}

/** Picks option [position] of the open BottomSheetListOptions. */
fun pickBottomOption(activity: androidx.fragment.app.FragmentActivity, position: Int) {
    shadowOf(Looper.getMainLooper()).idle()
    val sheet = activity.supportFragmentManager.findFragmentByTag("Options List") ?: throw AssertionError("no option sheet")
    sheet.requireView().findViewById<android.widget.ListView>(com.enterprise.bizq.R.id.listView).performItemClick(null, position, 0)
    shadowOf(Looper.getMainLooper()).idle()
}

/** The controller of the screen [from] started last, built and resumed. */
fun <T : Activity> nextController(from: Activity, cls: Class<T>): org.robolectric.android.controller.ActivityController<T> {
    val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing was started")
    if (intent.component?.className != cls.name) throw AssertionError("started ${intent.component?.className}, not ${cls.name}")
    return Robolectric.buildActivity(cls, intent).setup()
}

/** Picks a date on the open DatePickerDialog (month 1-12). */
fun pickDate(year: Int, month: Int, day: Int) {
    val d = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
    d.updateDate(year, month - 1, day)
    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The profile row titled [title] on the Me tab. */
fun openFromMe(main: com.enterprise.bizq.mvp.MainActivity, title: Int) {
    main.binding.bottomNavigationView.selectedItemId = com.enterprise.bizq.R.id.nav_me
    val root = main.currentFragment!!.requireView()
    val list = root.findViewById<RecyclerView>(com.enterprise.bizq.R.id.rcvProfile) ?: root.findViewById(com.enterprise.bizq.R.id.rcv_profile)
    list.row(main.getString(title)).tap()
}

/** A coupon record as Coupons stores it (created by shopId, or a collected copy when belongTo is given). */
fun addCoupon(server: StubServer, shopId: String, type: String, discount: Double?, deduction: Double?, minAmount: Double, useExpired: String,
              belongTo: String? = null, useStatus: String? = null, remark: String? = null): String =
    insert(server, "coupons", "source", if (belongTo == null) "created" else "collected", "shopId", shopId, "type", type, "discountValue", discount,
        "deductionValue", deduction, "minAmount2Use", minAmount, "useExpiredDate", useExpired, "collectExpiredDate", if (belongTo == null) useExpired else null,
        "belongToType", if (belongTo == null) null else "user", "belongToId", belongTo, "useStatus", useStatus, "remark", remark, "number", "1234${type.length}")
