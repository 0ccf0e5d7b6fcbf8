/*
 * Walks a buyer from the Contacts tab to a shop's storefront, through its collection picker and
 * into the product list of a sub-collection. The store is seeded with one shop, one tag and two
 * collections: a root "Clothes" and a child "Shirts" that carries the tag, linked both ways. The
 * shop is then added to the buyer's contacts over HTTP. Each screen loads asynchronously, so every
 * tap first waits for a visible sign that the load is done. The last screen's intent is checked
 * for the tag ids and shop id it was handed.
 */
package com.enterprise.bizq.catalog

import android.view.View
import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.category_new.VSelectCollectionActivity
import com.enterprise.bizq.mvp.contact.VContactsFragment
import com.enterprise.bizq.mvp.product_user.product_list.VDetailMerchantActivity
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.mvp.shop_detail.store_view.VMerchantShopFragment
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.busy
import com.enterprise.bizq.testing.opened
import com.enterprise.bizq.testing.read
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.utils.AccountUtil
import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** A buyer browses a shop's collections from its storefront and opens one. */
@Config(qualifiers = "w411dp-h1400dp")
class ShopCollectionsTest : AppTest() {

    /**
     * Builds a Gson array of string primitives in argument order, e.g. ids("a", "b") gives
     * ["a","b"]. With no arguments it gives an empty array, which fills the collections' unused
     * pictures, fathers and children fields.
     */
    private fun ids(vararg id: String) = JsonArray().apply { id.forEach { add(JsonPrimitive(it)) } }

    @Test
    fun buyerOpensACollectionOfAShop() {
        val shopId = server.createShop(server.createUser("owner9", "34", "600000009", "secret1"), "Mayorista Sol", "Wholesaler")
        val tag = server.insert("tags", "name" to "Verano", "shopId" to shopId, "type" to "shop")
        // The root collection has no fathers and keepInRoot true, so it is the only row the picker
        // is expected to show at first.
        val clothes = server.insert("shopCategories", "shopId" to shopId, "name" to "Clothes", "esName" to "Ropa", "zhName" to "服装",
            "pictures" to ids(), "fathers" to ids(), "children" to ids(), "keepInRoot" to true)
        val shirts = server.insert("shopCategories", "shopId" to shopId, "name" to "Shirts", "esName" to "Camisetas", "zhName" to "T恤",
            "pictures" to ids(), "fathers" to ids(clothes), "children" to ids(), "tagIds" to ids(tag), "keepInRoot" to false)
        // The child's id exists only after its insert, so the parent's children link is added
        // here, which lets the picker walk down from the root.
        server.read { store.get("shopCategories", clothes).add("children", ids(shirts)) }
        loginAsUser()
        // The contact is created with the buyer's token, so this must follow loginAsUser. execute
        // is synchronous, so the contact exists before the app starts.
        OkHttpClient().newCall(Request.Builder().url("${server.url()}/backend/api/v1/contacts").header("authorization", AccountUtil.getToken()!!)
            .post("""{"friendType":"shop","friendId":"$shopId"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()

        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_contacts
        val contacts = main.currentFragment as VContactsFragment
        waitFor("the shop in the contacts") { contacts.contactAdapter.data.any { it.contact?.friendId == shopId } }
        // The shop's row is found by friendId rather than by a fixed position, and cl_out is the
        // view inside it that gets the tap.
        contacts.binding.rcvContact.row(contacts.contactAdapter.data.indexOfFirst { it.contact?.friendId == shopId }).findViewById<View>(R.id.cl_out).tap()
        val shop = opened(main, VShopDetailActivity::class.java)
        val store = shop.supportFragmentManager.fragments.filterIsInstance<VMerchantShopFragment>().first()
        // The wait treats clDisabled turning GONE as the storefront being ready for the category
        // tap.
        waitFor("the storefront") { store.binding.clDisabled.visibility == View.GONE }
        store.binding.frCategory.tap()
        val collections = opened(shop, VSelectCollectionActivity::class.java)
        val list = collections.binding.rcvCollection
        // Requiring both an idle screen and exactly one row rules out a half-loaded list. It also
        // shows that the child collection is not listed at the root.
        waitFor("the shop's root collections") { !collections.busy() && list.adapter!!.itemCount == 1 }
        assertEquals("Clothes", list.row(0).findViewById<TextView>(R.id.tv_name).text.toString())

        list.row(0).findViewById<View>(R.id.imageView10).tap() // into its sub-collections
        waitFor("the sub-collections") { !collections.busy() && list.row(0).findViewById<TextView>(R.id.tv_name).text.toString() == "Shirts" }
        // After drilling in, the title shows the parent's name and the list holds only its single
        // child.
        assertEquals("Clothes", collections.binding.include67.tvMainTitle.text.toString())
        assertEquals(1, list.adapter!!.itemCount)
        list.row(0).tap()
        val products = opened(collections, VDetailMerchantActivity::class.java)
        // The extra comes back as Serializable, so the cast to List<String> is unchecked. The list
        // must equal the child collection's tagIds.
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(tag), products.intent.getSerializableExtra("INTENT_TAGS") as List<String>)
        assertEquals(shopId, products.intent.getStringExtra("INTENT_SHOP_ID"))
    }
}
