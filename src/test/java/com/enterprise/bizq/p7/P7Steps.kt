package com.enterprise.bizq.p7

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.profile.VProfileShopFragment
import com.enterprise.bizq.mvp.shop_settings.VSettingShopActivity
import com.enterprise.bizq.server.StubServer
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.utils.AccountUtil
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// Steps shared by the P7 tests (product catalogue).

abstract class P7Test : AppTest() {
    private val http = OkHttpClient()

    /** Calls the stand-in backend as the app would (token in `authorization`). */
    fun api(method: String, path: String, body: String? = null): JsonElement {
        val json = "application/json".toMediaType()
        val rb = body?.toRequestBody(json) ?: if (method == "GET" || method == "DELETE") null else "{}".toRequestBody(json)
        val req = Request.Builder().url("${server.url()}/backend/api/v1/$path").header("authorization", AccountUtil.getToken()!!)
            .method(method, rb).build()
        http.newCall(req).execute().use { r ->
            val text = r.body!!.string()
            check(r.isSuccessful) { "$method $path -> ${r.code} $text" }
            return JsonParser.parseString(text.ifEmpty { "{}" })
        }
    }

    fun sku(name: String, price: Double, stock: Int = 10) =
        """{"name":"$name","attribute":"$name","stock":$stock,"isAvailable":true,"priceInfo":{"level1":{"price":$price,"minToBuy":1}}}"""

    /** A product of the signed-in shop, made through POST products; returns its id. */
    fun addProduct(name: String, sn: String, price: Double = 10.0, extra: String = "", skus: List<String> = listOf(sku(name, price))): String {
        api("POST", "products", """{"name":"$name","serialNumber":"$sn","description":"$name desc"$extra,"skus":[${skus.joinToString(",")}]}""")
        return product(name).get("id").asString
    }

    /** The stored product named [name] (a copy; deleted ones too). */
    fun product(name: String): JsonObject = synchronized(server.store) {
        server.store.findAll("products") { it.get("name")?.asString == name }.first().deepCopy()
    }

    fun skusOf(productId: String): List<JsonObject> = synchronized(server.store) {
        server.products.skus(server.store.findAll("products") { it.get("id").asString == productId }.first()).map { it.deepCopy() }
    }
}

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
    idle() // a window traversal may lay the list out again (0 high when squeezed): measure after it
    measure(View.MeasureSpec.makeMeasureSpec(if (width > 0) width else 1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(maxOf(height, 6000), View.MeasureSpec.EXACTLY))
    layout(left, top, left + measuredWidth, top + measuredHeight)
    return findViewHolderForAdapterPosition(position)?.itemView ?: throw AssertionError("no row $position shown")
}

/** Rows of a BaseQuickAdapter list (its item count also counts the empty view). */
fun RecyclerView.rows(): Int = (adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0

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

fun alertMessage(): String? = latestAlert().findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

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

/** "Gallery" in the picture dialog, PhotoActivity answering with one picture file (MEDIA-1). */
fun pickPicture(screen: Activity) {
    latestAlert().listView.performItemClick(null, 0, 0)
    idle()
    val asked = shadowOf(screen).nextStartedActivityForResult
    assertEquals(com.enterprise.bizq.mvp.PhotoActivity.REQUEST_GALLERY_PHOTO, asked.requestCode)
    val file = java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "shirt.jpg")
    file.parentFile!!.mkdirs()
    file.writeBytes(byteArrayOf(1, 2, 3, 4))
    shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK,
        Intent().putStringArrayListExtra(com.enterprise.bizq.mvp.PhotoActivity.PATH_RESULT, arrayListOf(file.path)))
    idle()
}
