package com.enterprise.bizq.products

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.shop_settings.VSettingShopActivity
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.api
import com.enterprise.bizq.testing.idle
import com.enterprise.bizq.testing.latestAlert
import com.enterprise.bizq.testing.opened
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.utils.AccountUtil
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

// Steps shared by the product tests (product catalogue).

abstract class ProductTestBase : AppTest() {
    fun sku(name: String, price: Double, stock: Int = 10) =
        """{"name":"$name","attribute":"$name","stock":$stock,"isAvailable":true,"priceInfo":{"level1":{"price":$price,"minToBuy":1}}}"""

    /** A product of the signed-in shop, made through POST products; returns its id. */
    fun addProduct(name: String, sn: String, price: Double = 10.0, extra: String = "", skus: List<String> = listOf(sku(name, price))): String {
        api("POST", "products", AccountUtil.getToken()!!, """{"name":"$name","serialNumber":"$sn","description":"$name desc"$extra,"skus":[${skus.joinToString(",")}]}""")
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

fun alertMessage(): String? = latestAlert().findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

/** Opens entry [position] of the settings menu (headers count) and returns the screen it starts. */
fun <T : Activity> VSettingShopActivity.entry(position: Int, cls: Class<T>): T {
    binding.rcvSetting.row(position).tap()
    return opened(this, cls)
}

/** "Gallery" in the picture dialog, PhotoActivity answering with one picture file. */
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
