package com.enterprise.bizq.feed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.server.StubServer
import com.enterprise.bizq.testing.tap
import com.google.gson.JsonObject

/** Small helpers of the feed tests: fixtures made through the server's own endpoints, and view lookups. */
internal val api get() = object : BaseModel() {}.apiService()

/** A post by the account of token (POST publications); returns its id. */
internal fun StubServer.publish(
    token: String, text: String, publicType: String = "public", catIds: List<String> = listOf("food"),
    lonLat: List<Double>? = null, contentType: String = "graphic", content: List<String> = emptyList()
): String {
    val body = hashMapOf<String, Any>("publicType" to publicType, "contentType" to contentType, "contentText" to text,
        "contentArray" to content, "catIds" to catIds, "showInPlatform" to true)
    lonLat?.let { body["location"] = mapOf("type" to "Point", "coordinates" to it) }
    api.createPublication(token, body).blockingFirst()
    return records("publications").last { it.get("contentText").asString == text }.get("id").asString
}

/** A new shop (with its owner) placed at lat/lon; returns (shopId, shop token). */
internal fun StubServer.shopAt(name: String, phone: String, lat: Double, lon: Double, industry: String = "food"): Pair<String, String> {
    val id = createShop(createUser("o$phone", "34", phone, "secret1"), name, "Retailer")
    synchronized(store) {
        store.get("shops", id).add("location", com.enterprise.bizq.server.Accounts.location(lon, lat))
        store.get("shops", id).add("industries", com.google.gson.JsonArray().apply { add(refData.industry(industry)) })
    }
    return id to signIn("shop", id)
}

/** Logs the app in as this shop, as VShopLoginFragment stores it (owner, shop, shop token). */
internal fun StubServer.logInAsShop(shopId: String) {
    val token = signIn("shop", shopId)
    val gson = com.google.gson.Gson()
    val data = gson.toJson(api.getMyInformation(token).blockingFirst().operator?.payload?.data)
    val shop = gson.fromJson(data, com.enterprise.bizq.bean.ShopAccountBean::class.java)
    com.enterprise.bizq.utils.AccountUtil.setAccountUser(shop.owner, gson.toJson(shop.owner))
    com.enterprise.bizq.utils.AccountUtil.setAccountShop(shop, gson.toJson(shop))
    com.enterprise.bizq.utils.AccountUtil.setToken(token)
}

/** A new user; returns (userId, token). */
internal fun StubServer.userWithToken(name: String, phone: String): Pair<String, String> {
    val id = createUser(name, "34", phone, "secret1")
    return id to signIn("user", id)
}

internal fun StubServer.records(coll: String): List<JsonObject> = synchronized(store) { store.list(coll).map { it.deepCopy() } }

/** The row view of a RecyclerView at position (laid out first, every row in view). */
internal fun RecyclerView.row(position: Int): View {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    findViewHolderForAdapterPosition(position)?.let { return it.itemView }
    val wide = layoutManager?.canScrollHorizontally() == true
    measure(View.MeasureSpec.makeMeasureSpec(if (wide) 20000 else 1080, if (wide) View.MeasureSpec.AT_MOST else View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
    layout(0, 0, measuredWidth, measuredHeight)
    (findViewHolderForAdapterPosition(position) ?: findViewHolderForLayoutPosition(position))?.let { return it.itemView }
    scrollToPosition(position) // a row out of view: scroll the list to it, as a user would
    measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY))
    layout(0, 0, measuredWidth, measuredHeight)
    return (findViewHolderForAdapterPosition(position) ?: findViewHolderForLayoutPosition(position)
        ?: (0 until childCount).map { getChildViewHolder(getChildAt(it)) }.firstOrNull { it.bindingAdapterPosition == position })?.itemView
        ?: throw AssertionError("no row $position: ${adapter?.itemCount} items, $childCount children, ${measuredWidth}x$measuredHeight, ${layoutManager?.javaClass?.simpleName}")
}

/**
 * A tap as a user makes it, a while after the last one: the app's SafeClickListener ignores taps
 * within 1 s of the previous one (and of the clock's start); then the main looper runs.
 */
internal fun RecyclerView.tapRow(position: Int) {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
    row(position).performClick()
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** A tap on the view id inside the row at position (the row looked up after the pause, so it is current). */
internal fun RecyclerView.tapIn(position: Int, id: Int) {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
    row(position).findViewById<View>(id).performClick()
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** Every view of type T under this one. */
internal inline fun <reified T : View> View.all(): List<T> = descendants().filterIsInstance<T>()

internal fun View.descendants(): List<View> =
    listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).descendants() } else emptyList()

/**
 * A tap on the Home screen's category (tab) strip at position. Falls back to the strip adapter's
 * item-click listener (the one a tap on that row reaches) when the horizontal strip has no row
 * laid out in the test window.
 */
internal fun RecyclerView.tapTab(position: Int) {
    val row = try { row(position) } catch (e: AssertionError) { System.err.println("tapTab: ${e.message}"); null }
    if (row != null) return row.tap()
    val adapter = adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
    adapter.onItemClickListener!!.onItemClick(adapter, this, position)
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}

/**
 * Scrolls the list to its last row, then flings it on, as a user reaching the end of a list does:
 * the list's scroll state changes (SETTLING, then IDLE), so its onScrollStateChanged listeners run.
 */
internal fun RecyclerView.scrollToEnd() {
    val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
    looper.idle()
    scrollToPosition(adapter!!.itemCount - 1)
    looper.idleFor(java.time.Duration.ofMillis(100)) // the layout pass
    repeat(50) { if (canScrollVertically(1)) scrollBy(0, maxOf(height, 100)) } // the rest of a row taller than the list
    smoothScrollBy(0, 100)
    looper.idleFor(java.time.Duration.ofMillis(1000))
}
