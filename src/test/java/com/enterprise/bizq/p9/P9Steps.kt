package com.enterprise.bizq.p9

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.profile.VProfileShopFragment
import com.enterprise.bizq.mvp.shop_settings.VSettingShopActivity
import com.enterprise.bizq.server.StubServer
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

// Steps shared by the P9 tests (shop configuration and reports): taps, screens opened by a screen,
// rows of lists, pickers, and the shop's records on the stand-in server.

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** A user's tap: past the 1 s guard of SafeClickListener, then what it posts runs. */
fun View.tap() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    performClick()
    idle()
}

/** The screen [from] just started (checked to be [cls]), created and shown as Android would. */
fun <T : Activity> opened(from: Activity, cls: Class<T>): T {
    val next = shadowOf(from).nextStartedActivity ?: throw AssertionError("${from.javaClass.simpleName} started nothing")
    assertEquals(cls.name, next.component?.className)
    return Robolectric.buildActivity(cls, next).setup().get()
}

/** Same for a screen started for a result; the asking intent is kept to hand the result back. */
class ForResult<T : Activity>(val caller: Activity, val request: Intent, val screen: T) {
    /** The screen's result (it must have finished) goes back to [caller]. */
    fun back() {
        assert(screen.isFinishing) { "${screen.javaClass.simpleName} did not finish" }
        shadowOf(caller).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
    }
}

fun <T : Activity> openedForResult(from: Activity, cls: Class<T>): ForResult<T> {
    val next = shadowOf(from).nextStartedActivityForResult ?: throw AssertionError("${from.javaClass.simpleName} started nothing for a result")
    assertEquals(cls.name, next.intent.component?.className)
    return ForResult(from, next.intent, Robolectric.buildActivity(cls, next.intent).setup().get())
}

/** The row view at [position], laid out (scrolled to) first. */
fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    measure(View.MeasureSpec.makeMeasureSpec(if (width > 0) width else 1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(if (height > 0) height else 1920, View.MeasureSpec.EXACTLY))
    layout(left, top, left + measuredWidth, top + measuredHeight)
    idle()
    return findViewHolderForAdapterPosition(position)?.itemView ?: throw AssertionError("no row $position shown")
}

/** The bottom sheet (or other dialog fragment) shown under [tag]. */
fun <T : DialogFragment> FragmentActivity.sheet(tag: String): T {
    idle()
    @Suppress("UNCHECKED_CAST")
    return supportFragmentManager.findFragmentByTag(tag) as T? ?: throw AssertionError("no sheet $tag")
}

/** Picks option [position] of the BottomSheetListOptions on screen. */
fun FragmentActivity.pickOption(position: Int) {
    val list = sheet<DialogFragment>("Options List").requireView().findViewById<ListView>(R.id.listView)
    list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    idle()
}

fun latestAlert(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

/** The Me tab of a shop, then its settings menu. */
fun openShopSettings(main: MainActivity): VSettingShopActivity {
    main.binding.bottomNavigationView.selectedItemId = R.id.nav_me
    idle()
    (main.currentFragment as VProfileShopFragment).binding.lySetting.tap()
    return opened(main, VSettingShopActivity::class.java)
}

/** Opens entry [position] of the settings menu (headers count) and returns the screen it starts. */
fun <T : Activity> VSettingShopActivity.entry(position: Int, cls: Class<T>): T {
    binding.rcvSetting.row(position).tap()
    return opened(this, cls)
}

/** A small picture file, as the gallery (PhotoActivity) hands back. */
fun pictureFile(name: String): File {
    val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name)
    file.parentFile!!.mkdirs()
    file.writeBytes(byteArrayOf(1, 2, 3, 4))
    return file
}

/** The user chooses "gallery" in the picture dialog and PhotoActivity answers with [files]. */
fun pickPictures(screen: Activity, vararg files: File) {
    latestAlert().listView.performItemClick(null, 0, 0)
    idle()
    val asked = shadowOf(screen).nextStartedActivityForResult
    assertEquals(PhotoActivity.REQUEST_GALLERY_PHOTO, asked.requestCode)
    val answer = Intent().putStringArrayListExtra(PhotoActivity.PATH_RESULT, ArrayList(files.map { it.path }))
    shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, answer)
    idle()
}

/** Reads the store under its lock. */
fun <T> StubServer.read(block: StubServer.() -> T): T = synchronized(store) { block() }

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

/** True while the screen shows its loading overlay (KBaseActivity.startLoading). */
fun Activity.busy(): Boolean = findViewById<View>(R.id.fr_loading)?.visibility == View.VISIBLE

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

/** Taps the positive button of the latest alert (its handler runs posted). */
fun acceptAlert() {
    latestAlert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    idle()
}

/** Taps view [id] of row [position], fetching the row after the click guard (rows rebind meanwhile). */
fun RecyclerView.tapIn(position: Int, id: Int) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    row(position).findViewById<View>(id).performClick()
    idle()
}
