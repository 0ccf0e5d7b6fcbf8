/*
 * Runs the storefront screens under Robolectric against the test server. Each test seeds a shop
 * and its products through addProduct or api, logs in, then walks from the shop page into the
 * product list or the product pages by clicking views and polling with waitFor. Results are
 * checked both on screen and in the server's store, which is read under its lock. The attr and
 * color helpers build a single color characteristic group that addProduct takes as extra JSON, and
 * the filter tests narrow the list by that group. storefront and rows wrap the waits the list
 * screens need before their rows can be read.
 */
package com.enterprise.bizq.storefront

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.cart.VCartActivity
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.product_manage.VShowcaseActivity
import com.enterprise.bizq.mvp.product_user.product_detail.VProductDetailActivity
import com.enterprise.bizq.mvp.product_user.product_detail.VProductDetailFragment
import com.enterprise.bizq.mvp.product_user.product_detail_retailer.VProductRetailerDetailActivity
import com.enterprise.bizq.mvp.product_user.product_list.VDetailMerchantActivity
import com.enterprise.bizq.mvp.profile.VProfileShopFragment
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.mvp.shop_detail.store_view.VMerchantShopFragment
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.api
import com.enterprise.bizq.testing.settle
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.utils.AccountUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A shop's product list, the wholesale product pager and the retail product page. */
class ProductTest : StorefrontTestBase() {

    /**
     * A JSON fragment that begins with a comma, so it can be appended after the other product
     * fields. Its %s slot takes the variant objects of one color group whose id is attr-color.
     */
    private val attr = ""","characteristicGroup":[{"id":"attr-color","name":"Color","type":"normal","variantContentList":[%s]}]"""
    /**
     * Fills attr with exactly one variant whose attributeId points back at that group, so each
     * product made with it has one color value. Two products with different ids give the filter
     * sheet two values in one group.
     */
    private fun color(id: String, name: String) = attr.format("""{"id":"$id","name":"$name","attributeId":"attr-color"}""")

    /**
     * Returns the first storefront fragment of the shop page, and first() throws if none is
     * attached. It returns only once the random-products list has at least one row, because
     * callers read frAll and the rows right after.
     */
    private fun storefront(shop: VShopDetailActivity): VMerchantShopFragment {
        val f = shop.supportFragmentManager.fragments.filterIsInstance<VMerchantShopFragment>().first()
        waitFor("the storefront") { rowCount(f.binding.rcvRandom) > 0 }
        return f
    }

    /**
     * Waits for an exact row count, so a list still showing its earlier rows (for example 3 while
     * a search for one product is pending) keeps the wait going.
     */
    private fun rows(list: VDetailMerchantActivity, n: Int) =
        waitFor("$n products in the list") { rowCount(list.binding.rcvDetail) == n }

    /**
     * Three products, two of them colored: the list shows 3, a search for gorra narrows it to 1,
     * closing the search restores 3, and picking Red in the filter leaves only CM-1.
     */
    @Test
    fun userBrowsesSearchesAndFiltersAShopsProducts() {
        val (shopId, shopToken) = newShop()
        addProduct(shopToken, "Camiseta roja", "CM-1", sku("Camiseta roja", 10.0), extra = color("c-red", "Red"))
        addProduct(shopToken, "Camiseta azul", "CM-2", sku("Camiseta azul", 10.0), extra = color("c-blue", "Blue"))
        addProduct(shopToken, "Gorra", "GR-1", sku("Gorra", 5.0))
        loginAsUser()
        val shop = openShopFromContacts(shopId)
        safeClick(storefront(shop).binding.frAll)
        val list = next(shop, VDetailMerchantActivity::class.java)
        rows(list, 3)

        // Submitting the query starts the search, and the test expects the lower-case query to
        // find the product stored as Gorra.
        list.binding.searchProduct.setQuery("gorra", true)
        rows(list, 1)
        assertEquals("GR-1", holder(list.binding.rcvDetail, 0).findViewById<TextView>(R.id.tv_serial_num).text.toString())
        // The search view's close button clears the query, which is expected to bring back the
        // full list of 3.
        list.binding.searchProduct.findViewById<View>(R.id.search_close_btn).performClick()
        rows(list, 3)

        list.binding.frFilter.performClick()
        // The latest dialog is checked on each poll until it is a bottom sheet and is showing;
        // only then are its views looked up.
        waitFor("the filter sheet") { ShadowDialog.getLatestDialog() is BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing }
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val groups = sheet.findViewById<RecyclerView>(R.id.rcvCategory)!!
        // One row per characteristic group: both colored products share attr-color, so their
        // values appear under one group with 2 entries.
        waitFor("the attribute values") { rowCount(groups) == 1 }
        val values = holder(groups, 0).findViewById<RecyclerView>(R.id.rcv_category)
        assertEquals(2, rowCount(values))
        // The Red entry is found by its text rather than by position, because the test does not
        // fix the order of the two values.
        val red = (0 until 2).map { holder(values, it).findViewById<TextView>(R.id.ctv_title) }.first { it.text.toString() == "Red" }
        red.performClick()
        // The filter applies on confirm, after which only the product carrying c-red, CM-1, is
        // expected.
        sheet.findViewById<View>(R.id.btnConfirm)!!.performClick()
        rows(list, 1)
        assertEquals("CM-1", holder(list.binding.rcvDetail, 0).findViewById<TextView>(R.id.tv_serial_num).text.toString())
    }

    /** On a device in a language without its own names, the filter offers the values by their default names. */
    @Test
    @Config(qualifiers = "fr")
    fun theFilterNamesValuesInAnotherDeviceLanguage() {
        // Config(qualifiers = "fr") runs this test with a French device locale. The variant only
        // has the name Red, and the filter is expected to show that name unchanged.
        val (shopId, shopToken) = newShop()
        addProduct(shopToken, "Camiseta roja", "CM-1", sku("Camiseta roja", 10.0), extra = color("c-red", "Red"))
        loginAsUser()
        val shop = openShopFromContacts(shopId)
        safeClick(storefront(shop).binding.frAll)
        val list = next(shop, VDetailMerchantActivity::class.java)
        rows(list, 1)

        list.binding.frFilter.performClick()
        waitFor("the filter sheet") { ShadowDialog.getLatestDialog() is BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing }
        val groups = (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<RecyclerView>(R.id.rcvCategory)!!
        waitFor("the attribute values") { rowCount(groups) == 1 }
        val values = holder(groups, 0).findViewById<RecyclerView>(R.id.rcv_category)
        assertEquals("Red", holder(values, 0).findViewById<TextView>(R.id.ctv_title).text.toString())
    }

    /**
     * The owner marks one of two products as recommended, reaches the recommended showcase through
     * the profile, the shop menu and the showcase screen, then removes it in edit mode.
     */
    @Test
    fun ownerTakesAProductOffTheRecommendedShowcase() { // owner
        // loginAsShop returns the shop's id, and the token read next from AccountUtil is used for
        // the product setup.
        val shopId = loginAsShop()
        val token = AccountUtil.getToken()!!
        val p = addProduct(token, "Camiseta", "CM-1", sku("Camiseta S", 10.0))
        addProduct(token, "Gorra", "GR-1", sku("Gorra", 5.0))
        // Only the first product is recommended, so the recommended list must show exactly one
        // row.
        api("PATCH", "products", token, """{"productIds":["$p"],"isRecommend":true}""")
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_me
        safeClick((main.currentFragment as VProfileShopFragment).binding.ivProfile)
        val shop = next(main, VShopDetailActivity::class.java)
        shop.binding.frMenu.performClick()
        settle(100)
        // Index 0 of the owner's shop menu is the showcase setting, the first of the two options
        // ShopPageTest expects for an owner.
        bottomOptions(shop, choose = 0)
        val showcase = next(shop, VShowcaseActivity::class.java)
        safeClick(showcase.binding.frRecommend)
        val list = next(showcase, VDetailMerchantActivity::class.java)
        rows(list, 1)
        assertEquals(View.VISIBLE, list.binding.tvEdit.visibility)
        // Edit mode is switched on before the row is clicked, and the test expects the delete
        // button to be enabled once that row is selected.
        safeClick(list.binding.tvEdit)
        holder(list.binding.rcvDetail, 0).performClick()
        assertEquals(true, list.binding.btnDelete.isEnabled)
        safeClick(list.binding.btnDelete)
        rows(list, 0)
        // The removal must reach the server: the stored product's isRecommend flag is read back as
        // false under the store's lock.
        synchronized(server.store) { assertEquals(false, Json.bool(server.store.get("products", p), "isRecommend")) }
        // The steps above must not have switched the logged-in account away from the shop.
        assertEquals(shopId, AccountUtil.getAccountId())
    }

    /**
     * The skus have minToBuy 6. The test expects two plus presses on S to give 12 and one press on
     * M to give 6, so the page total is 12 + 6 = 18 and the cart maps S to 12 and M to 6.
     */
    @Test
    fun userPicksWholesaleQuantitiesAndAddsThemToTheCart() {
        val (shopId, shopToken) = newShop()
        val p = addProduct(shopToken, "Camiseta", "CM-1", sku("Camiseta S", 10.0, minToBuy = 6), sku("Camiseta M", 12.0, minToBuy = 6))
        addProduct(shopToken, "Gorra", "GR-1", sku("Gorra", 5.0))
        loginAsUser()
        val shop = openShopFromContacts(shopId)
        safeClick(storefront(shop).binding.frAll)
        val list = next(shop, VDetailMerchantActivity::class.java)
        rows(list, 2)
        // The product under test is found by its serial text, because the order of the two list
        // rows is not asserted.
        val pos = (0 until 2).first { holder(list.binding.rcvDetail, it).findViewById<TextView>(R.id.tv_serial_num).text.toString() == "CM-1" }
        holder(list.binding.rcvDetail, pos).performClick()
        val detail = next(list, VProductDetailActivity::class.java)
        // The pager is expected to hold one page per listed product, here 2, and the CM-1 page
        // fragment is picked by its serial.
        waitFor("the product pages") { detail.binding.viewpager.adapter?.count == 2 }
        settle(100)
        assertEquals("CM-1", detail.binding.tvTitle.text.toString())
        val page = detail.supportFragmentManager.fragments.filterIsInstance<VProductDetailFragment>().first { it.binding.tvSn.text.toString() == "CM-1" }
        assertEquals("Camiseta", page.binding.tvName.text.toString())
        val skuRows = page.binding.rcvSku
        assertEquals(2, rowCount(skuRows))
        // The min-to-buy label shows the minimum with an x prefix.
        assertEquals("x6", holder(skuRows, 0).findViewById<TextView>(R.id.tv_minbuy).text.toString())
        holder(skuRows, 0).findViewById<View>(R.id.tv_plus).performClick()
        holder(skuRows, 0).findViewById<View>(R.id.tv_plus).performClick()
        holder(skuRows, 1).findViewById<View>(R.id.tv_plus).performClick()
        assertEquals("12", holder(skuRows, 0).findViewById<TextView>(R.id.tv_num).text.toString())
        assertEquals("18", page.binding.tvQty.text.toString())
        safeClick(page.binding.lyAddCart)
        // Adding shows an alert dialog, and the stored cart is checked while that dialog is still
        // showing.
        waitFor("the added dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // The expected map pairs ids[0] with S's 12, so skuIds is relied on to return the sku ids
        // in the order they were passed to addProduct.
        val ids = skuIds(p)
        assertEquals(mapOf(ids[0] to 12, ids[1] to 6), storedCart(shopId))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the dialog is closed, the badge counts products, not units: two skus of one
        // product give 1.
        waitFor("the cart badge") { detail.binding.tvBadge.text.toString() == "1" }
        assertEquals(View.VISIBLE, detail.binding.tvBadge.visibility)
        detail.binding.frCart.performClick()
        // nextStartedActivity removes the cart intent it returns, so the later read sees only the
        // chat intent.
        assertEquals(VCartActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)

        // The CM-1 page is looked up again before its message button is pressed, and that press is
        // expected to start the chat screen.
        detail.supportFragmentManager.fragments.filterIsInstance<VProductDetailFragment>().first { it.binding.tvSn.text.toString() == "CM-1" }
            .binding.lySendMsg.let { safeClick(it) }
        val chat = shadowOf(detail).nextStartedActivity
        assertEquals(VConversationChatActivity::class.java.name, chat.component?.className)
    }

    /**
     * The typed count and the plus button share one value: 6, then 12, then a typed 18, then one
     * more plus gives 24, and the page total follows each step.
     */
    @Test
    fun userTypesAQuantityAfterPressingPlusAndTheCountsAgree() {
        val (shopId, shopToken) = newShop()
        addProduct(shopToken, "Camiseta", "CM-1", sku("Camiseta S", 10.0, minToBuy = 6))
        loginAsUser()
        val shop = openShopFromContacts(shopId)
        safeClick(storefront(shop).binding.frAll)
        val list = next(shop, VDetailMerchantActivity::class.java)
        rows(list, 1)
        holder(list.binding.rcvDetail, 0).performClick()
        val detail = next(list, VProductDetailActivity::class.java)
        // Waits for a page fragment whose view has been created, and that fragment is the one used
        // below.
        waitFor("the product page") { detail.supportFragmentManager.fragments.filterIsInstance<VProductDetailFragment>().any { it.view != null } }
        val page = detail.supportFragmentManager.fragments.filterIsInstance<VProductDetailFragment>().first { it.view != null }
        val skuRows = page.binding.rcvSku
        waitFor("the sku row") { rowCount(skuRows) == 1 }
        holder(skuRows, 0).findViewById<View>(R.id.tv_plus).tap()
        holder(skuRows, 0).findViewById<View>(R.id.tv_plus).tap()
        // Tapping the count opens a dialog, and the wait is for its edit field, not just the
        // dialog, before any text is typed.
        holder(skuRows, 0).findViewById<View>(R.id.tv_num).tap()
        waitFor("the quantity dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<EditText>(R.id.editText) != null }
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.findViewById<EditText>(R.id.editText)!!.setText("18")
        // Confirming sets the row to 18, a multiple of the minimum 6, so the next plus is expected
        // to add 6 more.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        waitFor("the typed count") { holder(skuRows, 0).findViewById<TextView>(R.id.tv_num).text.toString() == "18" }
        assertEquals("18", page.binding.tvQty.text.toString())
        holder(skuRows, 0).findViewById<View>(R.id.tv_plus).tap()
        assertEquals("24", holder(skuRows, 0).findViewById<TextView>(R.id.tv_num).text.toString())
        assertEquals("24", page.binding.tvQty.text.toString())
    }

    /**
     * A retailer's recommended product with one stored review: the review panel counts it, and the
     * buy panel needs a quantity before it can add to the cart.
     */
    @Test
    fun userBuysARetailProductAndSeesItsReviews() {
        val (shopId, shopToken) = newShop(name = "Tienda Luz", type = "Retailer")
        // With minToBuy 2 on a retail sku, the add button starts disabled and two plus presses are
        // expected to reach 4.
        val p = addProduct(shopToken, "Lampara", "LP-1", sku("Lampara", 25.0, minToBuy = 2))
        api("PATCH", "products", shopToken, """{"productIds":["$p"],"isRecommend":true}""")
        loginAsUser()
        val token = AccountUtil.getToken()!!
        val address = addDefaultAddress()
        // The user orders 2 of the sku and then reviews it with score 4 against the returned order
        // history id, which gives the product page one comment to show.
        val bought = api("POST", "orders", token, """{"shopId":"$shopId","addressId":"$address","products":[{"skuId":"${skuIds(p)[0]}","quantity":2}]}""")
        api("POST", "orders/comment/${bought.asJsonObject.get("orderHistoryId").asString}", token,
            """{"comments":[{"type":"sku","typeId":"${skuIds(p)[0]}","score":4,"comment":"Muy buena"}]}""")
        val shop = openShopFromContacts(shopId)
        val store = storefront(shop)
        // The first recommended row is the only recommended product, and for a retailer it opens
        // the retail detail screen.
        holder(store.binding.rcvRecommend, 0).performClick()
        val detail = next(shop, VProductRetailerDetailActivity::class.java)
        waitFor("the product") { detail.binding.tvName.text.toString() == "Lampara" }
        waitFor("the reviews") { detail.binding.includeReview.tvCounter.text.toString() == "Comments (1)" }
        assertEquals(View.VISIBLE, detail.binding.includeReview.clReview.visibility)
        waitFor("the buy panel") { detail.binding.btnAddCart.visibility == View.VISIBLE }
        // The not-logged-in panel is expected to be hidden for the logged-in user.
        assertEquals(View.GONE, detail.binding.viewNoLogin.visibility)
        assertFalse(detail.binding.btnAddCart.isEnabled)
        detail.binding.btnPlus.performClick()
        detail.binding.btnPlus.performClick()
        assertEquals("4", detail.binding.tvQty.text.toString())
        // The add goes straight to the cart with no dialog, and the stored cart then maps the sku
        // to 4.
        detail.binding.btnAddCart.performClick()
        waitFor("the cart badge") { detail.binding.tvBadge.visibility == View.VISIBLE }
        assertEquals(mapOf(skuIds(p)[0] to 4), storedCart(shopId))
        detail.binding.frCart.performClick()
        assertEquals(VCartActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)
    }
}
