package com.enterprise.bizq.p8

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.profile.VProfileShopFragment
import com.enterprise.bizq.mvp.shop_settings.VSettingShopActivity
import com.enterprise.bizq.server.StubServer
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// Steps shared by the P8 tests (attributes, categories, collections, tags).

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** A user's tap: past the 1 s guard of SafeClickListener, then what it posts runs. */
fun View.tap() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    performClick()
    idle()
}

fun <T : Activity> opened(from: Activity, cls: Class<T>): T {
    val next = shadowOf(from).nextStartedActivity ?: throw AssertionError("${from.javaClass.simpleName} started nothing")
    assertEquals(cls.name, next.component?.className)
    return Robolectric.buildActivity(cls, next).setup().get()
}

class ForResult<T : Activity>(val caller: Activity, val request: Intent, val screen: T) {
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

fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    measure(View.MeasureSpec.makeMeasureSpec(if (width > 0) width else 1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(if (height > 0) height else 1920, View.MeasureSpec.EXACTLY))
    layout(left, top, left + measuredWidth, top + measuredHeight)
    idle()
    return findViewHolderForAdapterPosition(position)?.itemView ?: throw AssertionError("no row $position shown")
}

fun <T : DialogFragment> FragmentActivity.sheet(tag: String): T {
    idle()
    @Suppress("UNCHECKED_CAST")
    return supportFragmentManager.findFragmentByTag(tag) as T? ?: throw AssertionError("no sheet $tag")
}

fun FragmentActivity.pickOption(position: Int) {
    val list = sheet<DialogFragment>("Options List").requireView().findViewById<ListView>(R.id.listView)
    list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    idle()
}

fun latestAlert(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

/** An alert dialog (not a sheet) is the latest dialog and shows. */
fun alertShown(): Boolean = (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true

fun acceptAlert() {
    latestAlert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    idle()
}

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

fun <T> StubServer.read(block: StubServer.() -> T): T = synchronized(store) { block() }

/** Live records of [kind] (copies). */
fun StubServer.records(kind: String, filter: (JsonObject) -> Boolean = { true }): List<JsonObject> =
    read { store.find(kind) { filter(it) }.map { it.deepCopy() } }

fun StubServer.insert(kind: String, vararg fields: Pair<String, Any?>): String = read {
    val o = JsonObject()
    for ((k, v) in fields) when (v) {
        null -> {}
        is Number -> o.addProperty(k, v)
        is Boolean -> o.addProperty(k, v)
        is com.google.gson.JsonElement -> o.add(k, v)
        else -> o.addProperty(k, v.toString())
    }
    store.insert(kind, o).get("id").asString
}

fun Activity.busy(): Boolean = findViewById<View>(R.id.fr_loading)?.visibility == View.VISIBLE

/** A small picture file, as the gallery (PhotoActivity) hands back. */
fun pictureFile(name: String): java.io.File {
    val file = java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), name)
    file.parentFile!!.mkdirs()
    file.writeBytes(byteArrayOf(1, 2, 3, 4))
    return file
}

/** The user chooses "gallery" in the picture dialog and PhotoActivity answers with [files]. */
fun pickPictures(screen: Activity, vararg files: java.io.File) {
    latestAlert().listView.performItemClick(null, 0, 0)
    idle()
    val asked = shadowOf(screen).nextStartedActivityForResult
    assertEquals(com.enterprise.bizq.mvp.PhotoActivity.REQUEST_GALLERY_PHOTO, asked.requestCode)
    val answer = Intent().putStringArrayListExtra(com.enterprise.bizq.mvp.PhotoActivity.PATH_RESULT, ArrayList(files.map { it.path }))
    shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, answer)
    idle()
}
