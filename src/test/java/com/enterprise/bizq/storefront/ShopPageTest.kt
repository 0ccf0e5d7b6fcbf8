/*
 * Checks the shop page that a visitor or the owner opens: its three tabs, the menu options, the
 * cart button and badge, and each tab's content. That content is seeded straight into the server
 * store or through api calls. Each test builds its shop first, logs in, opens the page, and reads
 * tab fragments from it through page, which finds a fragment by its type. Every read or write of
 * the store happens inside a synchronized block on it. Snackbar actions are located by their
 * button text in the window's view tree.
 */
package com.enterprise.bizq.storefront

import android.content.Intent
import android.view.View
import android.widget.Button
import android.view.ViewGroup
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.product_user.product_list.VDetailMerchantActivity
import com.enterprise.bizq.mvp.profile.VProfileShopFragment
import com.enterprise.bizq.mvp.report.VReportActivity
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.mvp.shop_detail.info_view.VMerchantInfoFragment
import com.enterprise.bizq.mvp.shop_detail.publication_view.VMerchantWallFragment
import com.enterprise.bizq.mvp.shop_detail.store_view.VMerchantShopFragment
import com.enterprise.bizq.server.Accounts
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.shopsettings.field
import com.enterprise.bizq.testing.api
import com.enterprise.bizq.testing.settle
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.utils.AccountUtil
import com.google.android.gms.maps.model.Marker
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A shop's page with its storefront, posts and information tabs. */
class ShopPageTest : StorefrontTestBase() {

    /**
     * Returns the first attached fragment of type F, using a reified type so the check happens at
     * run time. It throws if that tab's fragment has not been created yet, which is why the later
     * tabs are selected and settled before it is called.
     */
    private inline fun <reified F> VShopDetailActivity.page(): F = supportFragmentManager.fragments.filterIsInstance<F>().first()

    /**
     * A visitor's view of another shop: three tabs in order, a visible cart with a badge, and a
     * menu whose only option is reporting the shop.
     */
    @Test
    fun userOpensAShopWithCartBadgeAndReportOption() {
        val (shopId, shopToken) = newShop()
        val p = addProduct(shopToken, "Camiseta", "CM-1", sku("Camiseta S", 10.0), sku("Camiseta M", 11.0))
        loginAsUser()
        // Adds 2 of each of the product's two skus, so the cart holds one product.
        skuIds(p).forEach { addToCart(shopId, it, 2) }
        val shop = openShopFromContacts(shopId)
        // Tab titles are compared through their string resources, in order, so the check holds in
        // any device language.
        assertEquals(listOf(R.string.title_tab_shop, R.string.title_tab_posts, R.string.title_tab_shop_information).map { shop.getString(it) },
            (0 until shop.binding.tabLayout.tabCount).map { shop.binding.tabLayout.getTabAt(it)!!.text.toString() })
        assertEquals(View.VISIBLE, shop.binding.frCart.visibility)
        waitFor("the cart badge") { shop.binding.tvBadge.text.toString() == "1" } // one product (two of its skus)
        assertEquals(View.VISIBLE, shop.binding.tvBadge.visibility)

        shop.binding.frMenu.performClick()
        settle(100)
        // bottomOptions returns the listed options and, with choose = 0, picks the first one. A
        // visitor has only the report entry.
        assertEquals(listOf(shop.getString(R.string.menu_report_shop)), bottomOptions(shop, choose = 0))
        val report = shadowOf(shop).nextStartedActivity
        assertEquals(VReportActivity::class.java.name, report.component?.className)
        // The report screen receives the shop's id as its origin id.
        assertEquals(shopId, report.getStringExtra("INTENT_ORIGIN_ID"))

        safeClick(shop.binding.frCart)
        // The cart button passes the shop id, so the cart that opens is this shop's cart.
        assertEquals(shopId, shadowOf(shop).nextStartedActivity.getStringExtra("INTENT_SHOP_ID"))
    }

    /**
     * The owner reaches the own shop through the profile picture. There is no cart, the menu
     * offers showcase setup and shop editing, and the storefront is enabled under the my-showcase
     * title.
     */
    @Test
    fun ownerOpensOwnShopWithShowcaseAndEditOptions() { // own shop
        loginAsShop()
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_me
        safeClick((main.currentFragment as VProfileShopFragment).binding.ivProfile)
        val shop = next(main, VShopDetailActivity::class.java)
        assertEquals(View.GONE, shop.binding.frCart.visibility)
        shop.binding.frMenu.performClick()
        settle(100)
        // Called without choose, bottomOptions only reads the options here.
        assertEquals(listOf(shop.getString(R.string.menu_setting_showcase), shop.getString(R.string.menu_edit_shop)), bottomOptions(shop))
        val store = shop.page<VMerchantShopFragment>()
        waitFor("the storefront") { store.binding.clDisabled.visibility == View.GONE }
        assertEquals(shop.getString(R.string.title_my_showcase), shop.binding.include45.tvMainTitle.text.toString())
    }

    /**
     * Seeds one recommended product, one discounted product, an invitation and a confirmed order.
     * Every storefront section then has content: 2 random, 1 recommended, 2 new, 1 discounted, 1
     * pending payment, and the referral banner.
     */
    @Test
    fun storefrontShowsSectionsPendingPaymentAndReferral() {
        val (shopId, shopToken) = newShop()
        val shirt = addProduct(shopToken, "Camiseta", "CM-1", sku("Camiseta S", 10.0))
        val cap = addProduct(shopToken, "Gorra", "GR-1", sku("Gorra", 5.0))
        api("PATCH", "products", shopToken, """{"productIds":["$shirt"],"isRecommend":true}""")
        // skuDiscount 20 is set on the cap only, so the discount list shows 1 product.
        api("PATCH", "products", shopToken, """{"productIds":["$cap"],"skuDiscount":20}""")
        server.coupons.createInvitation(shopId, JsonObject())
        loginAsUser()
        val address = addDefaultAddress()
        val order = api("POST", "orders", AccountUtil.getToken()!!,
            """{"shopId":"$shopId","addressId":"$address","products":[{"skuId":"${skuIds(shirt)[0]}","quantity":2}]}""").asJsonObject
        // The shop confirms the order, and the test then expects it to count as one pending
        // payment for the user.
        api("PATCH", "orders/status/${order.get("orderHistoryId").asString}", shopToken, """{"status":"confirmed"}""")

        val shop = openShopFromContacts(shopId)
        val f = shop.page<VMerchantShopFragment>()
        waitFor("the random products") { rowCount(f.binding.rcvRandom) == 2 }
        assertEquals("Mayorista Sol", shop.binding.include45.tvMainTitle.text.toString())
        assertEquals(View.VISIBLE, f.binding.lyRecommendation.visibility)
        assertEquals(1, rowCount(f.binding.rcvRecommend))
        // The recommended counter reads as the total label, a space, and the count.
        assertEquals("${shop.getString(R.string.total)} 1", f.binding.tvNumRecommend.text.toString())
        assertEquals(2, rowCount(f.binding.rcvNew))
        assertEquals(View.VISIBLE, f.binding.lyDiscount.visibility)
        assertEquals(1, rowCount(f.binding.rcvDiscount))
        waitFor("the pending payment") { f.binding.tvPendingNum.text.toString() == "1" } // frPending shows from the layout on
        assertEquals(View.VISIBLE, f.binding.frPending.visibility)
        // The referral banner needs the fragment's invitationModel field to be set and the banner
        // to be visible, so both are polled together.
        waitFor("the referral banner") { f.field("invitationModel") != null && f.binding.frReferralSys.visibility == View.VISIBLE }

        // The discount entry opens the product list limited to the one discounted product.
        safeClick(f.binding.frDiscount)
        val list = next(shop, VDetailMerchantActivity::class.java)
        waitFor("the discounted products") { rowCount(list.binding.rcvDetail) == 1 }
    }

    /**
     * With publicStatus set to private, the storefront hides its recommended section and offers an
     * access request in a snackbar. Sending it stores a pending request of type shop from the user
     * to the shop.
     */
    @Test
    fun privateShopAsksForAccessFromTheStorefront() { // private shop
        val (shopId, shopToken) = newShop()
        addProduct(shopToken, "Camiseta", "CM-1", sku("Camiseta S", 10.0))
        // The flag is written before the page opens, so the first load already sees a private
        // shop.
        synchronized(server.store) { server.store.get("shops", shopId).addProperty("publicStatus", "private") }
        loginAsUser()
        val shop = openShopFromContacts(shopId)
        val f = shop.page<VMerchantShopFragment>()
        val send = waitForSnackbarAction(shop, shop.getString(R.string.snackbar_btn_send_request))
        assertEquals(View.GONE, f.binding.lyRecommendation.visibility)
        send.performClick()
        // The store is polled until a request aimed at this shop appears, and each poll takes the
        // store's lock.
        waitFor("the access request") { synchronized(server.store) { server.store.first("accessRequests") { Json.str(it, "dstId") == shopId } != null } }
        synchronized(server.store) {
            val a = server.store.first("accessRequests") { Json.str(it, "dstId") == shopId }
            assertEquals("shop", Json.str(a, "type"))
            assertEquals("pending", Json.str(a, "status"))
            assertEquals(AccountUtil.getAccountId(), Json.str(a, "srcId"))
        }
    }

    /**
     * The posts tab lists two wall pages and the second one is private. Selecting it hides the
     * wall pager and offers a request of type privatePublication; selecting the first page shows
     * the pager again.
     */
    @Test
    fun postsTabAsksForThePrivateWall() {
        val (shopId, _) = newShop()
        loginAsUser()
        val shop = openShopFromContacts(shopId)
        // Moving the pager to index 1 and settling lets the posts fragment be created before page
        // looks it up.
        shop.binding.vpMerchant.currentItem = 1
        settle(200)
        val wall = shop.page<VMerchantWallFragment>()
        val rows = wall.binding.rcvCategory
        waitFor("the wall pages") { rowCount(rows) == 2 }
        holder(rows, 1).performClick()
        assertEquals(View.GONE, wall.binding.vpHome.visibility)
        waitForSnackbarAction(shop, shop.getString(R.string.snackbar_btn_send_request)).performClick()
        waitFor("the wall request") { synchronized(server.store) { server.store.first("accessRequests") { Json.str(it, "dstId") == shopId } != null } }
        synchronized(server.store) {
            assertEquals("privatePublication", Json.str(server.store.first("accessRequests") { Json.str(it, "dstId") == shopId }, "type"))
        }
        holder(rows, 0).performClick()
        assertEquals(View.VISIBLE, wall.binding.vpHome.visibility)
    }

    @Test
    fun infoTabShowsTheShopAndFollowsIt() {
        val (shopId, _) = newShop()
        // The description, phone, email and location are written directly into the stored shop
        // before it is opened.
        synchronized(server.store) {
            val s = server.store.get("shops", shopId)
            s.addProperty("description", "Ropa al por mayor")
            s.addProperty("phone", "911222333")
            s.addProperty("email", "sol@example.com")
            // The second argument becomes the marker's latitude, as the check below reads 40.4168
            // as latitude.
            s.add("location", Accounts.location(-3.7038, 40.4168))
        }
        loginAsUser()
        val shop = openShopFromContacts(shopId)
        shop.binding.vpMerchant.currentItem = 2
        settle(200)
        val info = shop.page<VMerchantInfoFragment>()
        waitFor("the shop's information") { info.binding.tvName.text.toString() == "Mayorista Sol" }
        assertEquals("Ropa al por mayor", info.binding.tvDescription.text.toString())
        // The field shows the stored phone with a prefix added in front.
        assertEquals("+34 911222333", info.binding.edtPhone.text.toString())
        assertEquals("sol@example.com", info.binding.edtMail.text.toString())
        assertEquals(shop.getString(R.string.btn_added), info.binding.btnAddContact.text.toString())
        // The map hands back its markers only through the getMapAsync callback, so they are
        // captured in a local and polled until at least one exists.
        var markers: List<Marker>? = null
        info.binding.mapView.getMapAsync { markers = it.markers }
        waitFor("the map") { markers?.isNotEmpty() == true }
        // The latitude is a double, so it is compared with a tolerance of 1e-6.
        assertEquals(40.4168, markers!![0].position.latitude, 1e-6)

        // Following is confirmed twice: on the button text and in the server's follow records.
        safeClick(info.binding.btnFollow)
        waitFor("following") { info.binding.btnFollow.text.toString() == shop.getString(R.string.btn_following) }
        assertTrue(synchronized(server.store) { server.follows.follows(AccountUtil.getAccountId(), shopId) })

        info.binding.lyPhone.performClick()
        // The phone row starts a dial intent and the chat button starts the chat screen; each
        // intent is read once from the shadow.
        assertEquals(Intent.ACTION_DIAL, shadowOf(shop).nextStartedActivity.action)
        info.binding.btnChat.performClick()
        assertEquals(VConversationChatActivity::class.java.name, shadowOf(shop).nextStartedActivity.component?.className)
    }

    /**
     * Polls the whole window for a shown button with the given text and returns it. found is kept
     * outside the lambda so the match from the last poll is what gets returned.
     */
    private fun waitForSnackbarAction(shop: VShopDetailActivity, text: String): Button {
        var found: Button? = null
        waitFor("the snackbar '$text'") { found = findButton(shop.window.decorView, text); found?.isShown == true }
        return found!!
    }

    /**
     * Depth-first search of the view tree. A Button whose text matches, ignoring case, is
     * returned; otherwise the children are searched in index order and the first match wins. Any
     * other view gives null.
     */
    private fun findButton(v: View, text: String): Button? = when {
        v is Button && v.text.toString().equals(text, ignoreCase = true) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findButton(v.getChildAt(it), text) }
        else -> null
    }
}
