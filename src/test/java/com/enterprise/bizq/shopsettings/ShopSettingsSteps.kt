package com.enterprise.bizq.shopsettings

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.shop_settings.VSettingShopActivity
import com.enterprise.bizq.server.StubServer
import com.enterprise.bizq.testing.entry
import com.enterprise.bizq.testing.idle
import com.enterprise.bizq.testing.latestAlert
import com.enterprise.bizq.testing.openedForResult
import com.enterprise.bizq.testing.read
import com.enterprise.bizq.testing.row
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// Steps shared by the shop settings tests (shop configuration and reports), beside testing/: the shop's records
// on the stand-in server, alerts, an address picked, a screen's own fields.

fun StubServer.settingsOf(shopId: String): JsonObject = read { shopSettings.settings(shopId).deepCopy() }

fun StubServer.shop(shopId: String): JsonObject = read { store.get("shops", shopId).deepCopy() }

/** The value at a dotted path ("shipmentSetting.national.freeShipFrom.value"), null when missing. */
fun JsonObject.at(path: String): com.google.gson.JsonElement? {
    var e: com.google.gson.JsonElement? = this
    for (k in path.split(".")) e = (e as? JsonObject)?.get(k)
    return e?.takeUnless { it.isJsonNull }
}

/** The message of the latest alert dialog. */
fun alertMessage(): String = latestAlert().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()

/** Settings menu entry 2, once the shop's settings came back. */
fun basicSettingsOf(settings: VSettingShopActivity, shopId: String): com.enterprise.bizq.mvp.basic_settings.VBasicSettingActivity {
    val basic = settings.entry(2, com.enterprise.bizq.mvp.basic_settings.VBasicSettingActivity::class.java)
    com.enterprise.bizq.testing.waitFor("the shop's settings") {
        (basic.binding.rcvSetting.adapter!!.field("basicSettings") as com.enterprise.bizq.mvp.basic_settings.model.SettingModel?)?.shopId == shopId
    }
    return basic
}

/** The first view of type [cls] in this view's tree (itself included). */
fun <T : View> View.firstOf(cls: Class<T>): T? {
    if (cls.isInstance(this)) return cls.cast(this)
    if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).firstOf(cls)?.let { return it }
    return null
}

/** An address of the account, stored as POST addresses would store it; returns its id. */
fun StubServer.addAddress(ownerType: String, ownerId: String, recvName: String, street: String): String = read {
    val a = JsonObject()
    mapOf("ownerType" to ownerType, "ownerId" to ownerId, "type" to "normal", "recvName" to recvName, "street" to street,
        "city" to "Madrid", "countryId" to "ES", "provinceId" to "ES-M", "zipcode" to "28001", "areaCode" to "34", "phone" to "600111222")
        .forEach { (k, v) -> a.addProperty(k, v) }
    a.addProperty("isDefault", true)
    store.insert("addresses", a).get("id").asString
}

/** VAddressActivity opened by [caller] to pick one: the user ticks the first address and confirms. */
fun pickFirstAddress(caller: Activity) {
    val pick = openedForResult(caller, com.enterprise.bizq.mvp.address.VAddressActivity::class.java)
    val rows = pick.screen.binding.rcvAddress
    com.enterprise.bizq.testing.waitFor("the addresses") { rows.adapter!!.itemCount >= 2 }
    rows.row(1).firstOf(android.widget.CheckBox::class.java)!!.performClick()
    pick.screen.binding.btnFinish.performClick()
    pick.back()
}

/** A screen's own field (for waits on state the screen shows nowhere, e.g. an uploaded URL). */
fun Any.field(name: String): Any? {
    var c: Class<*>? = javaClass
    while (c != null) {
        c.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(this) }
        c = c.superclass
    }
    throw AssertionError("no field $name in ${javaClass.simpleName}")
}

/** Waits for an alert dialog showing [message]. */
fun waitForAlert(message: String) = com.enterprise.bizq.testing.waitFor("the alert \"$message\"") {
    (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() == message
}

/** Taps view [id] of row [position], fetching the row after the click guard (rows rebind meanwhile). */
fun RecyclerView.tapIn(position: Int, id: Int) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    row(position).findViewById<View>(id).performClick()
    idle()
}
