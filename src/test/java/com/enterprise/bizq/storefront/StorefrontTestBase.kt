package com.enterprise.bizq.storefront

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.contact.VContactsFragment
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.api
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.widget.bottomsheet.BottomSheetListOptions
import com.google.gson.JsonObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Base of the storefront tests (storefront, product detail, cart): shops, products and carts made through the server's HTTP API. */
abstract class StorefrontTestBase : AppTest() {
    /** A shop of another owner: (shopId, shop token). */
    protected fun newShop(name: String = "Mayorista Sol", type: String = "Wholesaler", phone: String = "600000009"): Pair<String, String> {
        val id = server.createShop(server.createUser("owner$phone", "34", phone, "secret1"), name, type)
        return id to server.signIn("shop", id)
    }

    protected fun sku(name: String, price: Double, minToBuy: Int = 1, stock: Int = 10, extra: String = "") =
        """{"name":"$name","attribute":"$name","stock":$stock,"isAvailable":true$extra,"priceInfo":{"level1":{"price":$price,"minToBuy":$minToBuy}}}"""

    /** Creates a product with the given sku JSONs as the shop; returns its id. */
    protected fun addProduct(shopToken: String, name: String, sn: String, vararg skus: String, extra: String = ""): String {
        api("POST", "products", shopToken, """{"name":"$name","serialNumber":"$sn","description":"$name desc"$extra,"skus":[${skus.joinToString(",")}]}""")
        synchronized(server.store) { return server.store.first("products") { it.get("name").asString == name }.get("id").asString }
    }

    protected fun skuIds(productId: String): List<String> = synchronized(server.store) {
        server.products.skus(server.store.get("products", productId)).map { it.get("id").asString }
    }

    /** The signed-in account's cart of a shop as the server holds it: skuId -> quantity. */
    protected fun storedCart(shopId: String): Map<String, Int> = synchronized(server.store) {
        val cart = server.store.first("carts") { it.get("ownerId").asString == AccountUtil.getAccountId() && it.get("shopId").asString == shopId }
            ?: return emptyMap()
        cart.getAsJsonArray("items").associate { it.asJsonObject.get("skuId").asString to it.asJsonObject.get("quantity").asInt }
    }

    protected fun addToCart(shopId: String, skuId: String, qty: Int) =
        api("POST", "myCart", AccountUtil.getToken()!!, """{"shopId":"$shopId","products":[{"skuId":"$skuId","quantity":$qty}]}""")

    protected fun addDefaultAddress(): String {
        api("POST", "addresses", AccountUtil.getToken()!!, """{"recvName":"Ana Buyer","street":"Calle Mayor 1","city":"Madrid","zipcode":"28001","countryId":"ES","provinceId":"ES-M","phone":"600000001","areaCode":"34","isDefault":true,"isDefaultInvoice":true}""")
        synchronized(server.store) { return server.store.first("addresses") { it.get("ownerId").asString == AccountUtil.getAccountId() }.get("id").asString }
    }

    protected fun shopSettings(shopId: String, change: (JsonObject) -> Unit) = synchronized(server.store) { change(server.shopSettings.settings(shopId)) }

    /** The signed-in user opens a shop from MainActivity as a user does: Contacts tab, the shop's row. */
    protected fun openShopFromContacts(shopId: String): VShopDetailActivity {
        api("POST", "contacts", AccountUtil.getToken()!!, """{"friendType":"shop","friendId":"$shopId"}""")
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_contacts
        val contacts = main.currentFragment as VContactsFragment
        val rcv = contacts.binding.rcvContact
        waitFor("the shop in the contact list") { contacts.contactAdapter.data.any { it.contact?.friendId == shopId } }
        val pos = contacts.contactAdapter.data.indexOfFirst { it.contact?.friendId == shopId }
        safeClick(holder(rcv, pos).findViewById(R.id.cl_out))
        return next(main, VShopDetailActivity::class.java)
    }

    protected fun holder(rcv: RecyclerView, pos: Int): View {
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        rcv.layout(0, 0, 1080, 6000)
        return rcv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** Rows of a BaseQuickAdapter list (its item count also counts the empty view). */
    protected fun rowCount(rcv: RecyclerView): Int = (rcv.adapter as? com.chad.library.adapter.base.BaseQuickAdapter<*, *>)?.data?.size ?: 0

    /** The message of the latest dialog (AlertUtil builds androidx AlertDialogs). */
    protected fun dialogMessage(): String? =
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

    /** Starts the activity that [from] asked for (checking its class), as the system would. */
    protected fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity ?: error("nothing started from ${from.javaClass.simpleName}")
        check(intent.component?.className == cls.name) { "started ${intent.component?.className}, expected ${cls.name}" }
        // The server waits (its handlers take the store's lock) until the new screen is laid out, as on a device where
        // the first frame comes before a reply: VDetailMerchantActivity removes the list's first child on its first page.
        synchronized(server.store) {
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            activity.window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            activity.window.decorView.layout(0, 0, 1080, 1920)
            return activity
        }
    }

    /** Clicks a view guarded by SafeClickListener (it ignores taps within 1 s of the clock's start or the last tap). */
    protected fun safeClick(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        v.performClick()
    }

    /** The options of the shown list sheet; picks [choose] when given. */
    protected fun bottomOptions(activity: FragmentActivity, choose: Int? = null): List<String> {
        val sheet = activity.supportFragmentManager.findFragmentByTag("Options List") as BottomSheetListOptions
        val options = sheet.requireArguments().getStringArray("BS_LIST")!!.toList()
        if (choose != null) sheet.requireView().findViewById<ListView>(R.id.listView).performItemClick(null, choose, 0)
        return options
    }
}
