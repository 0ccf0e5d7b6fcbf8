/*
 * Checks the rules behind buying from a shop: the cart's address and selection checks, automatic
 * payment leading to an order preview, and book-only skus turning into a pre-order. It also covers
 * the wholesale and retail detail screens refusing empty or unavailable adds, and shops that hide
 * prices or the whole storefront. Each test seeds the shop and products, changes shop or product
 * state through api, shopSettings or the store, then opens the screens and checks toasts, started
 * intents and the store. storefront and openCart are shortcuts to the storefront fragment and to
 * the cart screen.
 */
package com.enterprise.bizq.storefront

import android.view.View
import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.cart.VCartActivity
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.order.VPreviewOrderActivity
import com.enterprise.bizq.mvp.product_user.product_detail.VProductDetailActivity
import com.enterprise.bizq.mvp.product_user.product_detail.VProductDetailFragment
import com.enterprise.bizq.mvp.product_user.product_detail_retailer.VProductRetailerDetailActivity
import com.enterprise.bizq.mvp.product_user.product_list.VDetailMerchantActivity
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.mvp.shop_detail.store_view.VMerchantShopFragment
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.api
import com.enterprise.bizq.testing.settle
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.tools.toMoney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rules the storefront, product and cart jobs rest on: access, stock, address, payment mode, failures. */
class StorefrontRulesTest : StorefrontTestBase() {

    /**
     * Unlike the storefront helper in ProductTest, this one does not wait for rows, so each caller
     * does its own waiting.
     */
    private fun storefront(shop: VShopDetailActivity) = shop.supportFragmentManager.fragments.filterIsInstance<VMerchantShopFragment>().first()

    /**
     * Opens the shop page, presses its cart button, and returns the cart screen started from it.
     */
    private fun openCart(shopId: String): VCartActivity {
        val shop = openShopFromContacts(shopId)
        safeClick(shop.binding.frCart)
        return next(shop, VCartActivity::class.java)
    }

    /**
     * Counts the stored orders for the shop under the store's lock; the tests use it to show that
     * no order was placed.
     */
    private fun orderCount(shopId: String) = synchronized(server.store) { server.store.find("orders") { Json.str(it, "shopId") == shopId }.size }

    /**
     * Without an address, the buy button only shows a toast. With one, unselecting every line
     * brings the total to zero and buying shows the empty-cart toast; no order is stored in either
     * case.
     */
    @Test
    fun cartAsksForAnAddressAndForSelectedLines() {
        val (shopId, shopToken) = newShop()
        val p = addProduct(shopToken, "Gorra", "GR-1", sku("Gorra", 5.0))
        loginAsUser()
        addToCart(shopId, skuIds(p)[0], 3)
        val noAddress = openCart(shopId)
        // 3 caps at 5.0 give a total of 15.0, formatted with toMoney so the check follows the
        // app's money format.
        waitFor("the cart") { noAddress.binding.tvTotal.text.toString() == 15.0.toMoney() }
        safeClick(noAddress.binding.tvBuy)
        assertEquals("Select address", ShadowToast.getTextOfLatestToast())

        addDefaultAddress()
        // A new cart activity is built from the same intent after the address is added, so the
        // cart loads again with it.
        val cart = Robolectric.buildActivity(VCartActivity::class.java, noAddress.intent).setup().get()
        waitFor("the cart") { cart.binding.tvTotal.text.toString() == 15.0.toMoney() }
        cart.binding.cbAll.performClick() // unselects every line
        assertEquals(0.0.toMoney(), cart.binding.tvTotal.text.toString())
        safeClick(cart.binding.tvBuy)
        assertEquals("Carrito is empty", ShadowToast.getTextOfLatestToast())
        // The wait gives any late order request time to land before the count is checked.
        settle(300)
        assertEquals(0, orderCount(shopId))
    }

    @Test
    fun automaticPaymentShopGoesToTheOrderPreview() {
        val (shopId, shopToken) = newShop()
        val p = addProduct(shopToken, "Gorra", "GR-1", sku("Gorra", 5.0))
        // Sets automaticPay to true in the shop's payment settings, after which buying is expected
        // to open the preview instead of placing an order.
        shopSettings(shopId) { it.getAsJsonObject("paymentSetting").addProperty("automaticPay", true) }
        loginAsUser()
        addDefaultAddress()
        addToCart(shopId, skuIds(p)[0], 3)
        val cart = openCart(shopId)
        waitFor("the cart") { cart.binding.tvTotal.text.toString() == 15.0.toMoney() }
        safeClick(cart.binding.tvBuy)
        waitFor("the preview") { shadowOf(cart).peekNextStartedActivity() != null }
        // The preview receives the lines as a serialized list of ProductBean; here that is one
        // line with the cap's sku and quantity 3.
        val preview = shadowOf(cart).nextStartedActivity
        assertEquals(VPreviewOrderActivity::class.java.name, preview.component?.className)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(skuIds(p)[0] to 3), (preview.getSerializableExtra("INTENT_PRODUCTS") as List<ProductBean>).map { it.skuId to it.quantity })
        assertEquals(0, orderCount(shopId)) // the preview orders
    }

    @Test
    fun bookOnlySkusBecomeAPreOrderBesideTheOrder() {
        val (shopId, shopToken) = newShop()
        // Only M has needBook set to true. Buying 1 S at 40 and 2 M at 42 (total 124) is expected
        // to make one normal order and one pre-order.
        val p = addProduct(shopToken, "Abrigo", "AB-1", sku("Abrigo S", 40.0), sku("Abrigo M", 42.0, extra = ""","needBook":true"""))
        val (s, m) = skuIds(p)
        loginAsUser()
        addDefaultAddress()
        addToCart(shopId, s, 1); addToCart(shopId, m, 2)
        val cart = openCart(shopId)
        waitFor("the cart") { cart.binding.tvTotal.text.toString() == 124.0.toMoney() }
        safeClick(cart.binding.tvBuy)
        // Buying finishes the cart and starts a chat that carries one message card per order.
        waitFor("the chat") { cart.isFinishing }
        @Suppress("UNCHECKED_CAST")
        val cards = shadowOf(cart).nextStartedActivity.getSerializableExtra("INTENT_MESSAGE") as List<MessageEntity>
        synchronized(server.store) {
            // Orders are told apart by isPreOrder. The cards must list the order first and the
            // pre-order second, each with its matching message type.
            val order = server.store.first("orders") { Json.str(it, "shopId") == shopId && Json.bool(it, "isPreOrder") != true }
            val pre = server.store.first("orders") { Json.str(it, "shopId") == shopId && Json.bool(it, "isPreOrder") == true }
            assertEquals(listOf(Json.str(order, "id") to TypeMessage.ORDER(false).sValue, Json.str(pre, "id") to TypeMessage.BOOK(false).sValue),
                cards.map { it.content to it.type })
        }
    }

    /**
     * The add button first refuses an empty choice with a dialog. Then plus, plus, minus is
     * expected to give 3, with minimum 3 stepping 0 to 3 to 6 and back to 3, for a subtotal of 3 ×
     * 10 = 30.
     */
    @Test
    fun wholesaleDetailNeedsAChoiceAndShowsAFailedAdd() {
        val (shopId, shopToken) = newShop()
        val p = addProduct(shopToken, "Camiseta", "CM-1", sku("Camiseta S", 10.0, minToBuy = 3))
        loginAsUser()
        val shop = openShopFromContacts(shopId)
        waitFor("the storefront") { rowCount(storefront(shop).binding.rcvRandom) == 1 }
        holder(storefront(shop).binding.rcvRandom, 0).performClick()
        val detail = next(shop, VProductDetailActivity::class.java)
        waitFor("the product page") { detail.supportFragmentManager.fragments.any { it is VProductDetailFragment } }
        settle(100)
        val page = detail.supportFragmentManager.fragments.filterIsInstance<VProductDetailFragment>().first()
        safeClick(page.binding.lyAddCart)
        assertEquals("Choose some product", dialogMessage())
        // The dialog is dismissed so later dialog checks cannot pick it up.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()

        val row = holder(page.binding.rcvSku, 0)
        row.findViewById<View>(R.id.tv_plus).performClick()
        row.findViewById<View>(R.id.tv_plus).performClick()
        row.findViewById<View>(R.id.tv_minus).performClick()
        assertEquals("3", row.findViewById<TextView>(R.id.tv_num).text.toString())
        assertEquals(30.0.toMoney(), page.binding.tvSubtotal.text.toString())

        // The product is withdrawn on the server after the page has loaded, so the page still
        // offers it and the add has to fail at the server.
        api("PATCH", "products", shopToken, """{"productIds":["$p"],"isAvailable":false}""") // withdrawn meanwhile
        safeClick(page.binding.lyAddCart)
        // The failure appears as a toast starting with Add cart:, and the stored cart stays empty.
        waitFor("the failure") { ShadowToast.getTextOfLatestToast()?.startsWith("Add cart:") == true }
        assertEquals(emptyMap<String, Int>(), storedCart(shopId))
    }

    /**
     * A retail sku with stock 0 and stockControl set to unavailable: pressing plus and then add
     * must leave the stored cart empty.
     */
    @Test
    fun retailSkuWithoutStockCannotBeBought() {
        val (shopId, shopToken) = newShop(name = "Tienda Luz", type = "Retailer")
        val p = addProduct(shopToken, "Lampara", "LP-1", sku("Lampara", 25.0, stock = 0, extra = ""","stockControl":"unavailable""""))
        api("PATCH", "products", shopToken, """{"productIds":["$p"],"isRecommend":true}""")
        loginAsUser()
        val shop = openShopFromContacts(shopId)
        waitFor("the storefront") { rowCount(storefront(shop).binding.rcvRecommend) == 1 }
        holder(storefront(shop).binding.rcvRecommend, 0).performClick()
        val detail = next(shop, VProductRetailerDetailActivity::class.java)
        waitFor("the product") { detail.binding.tvName.text.toString() == "Lampara" }
        detail.binding.btnPlus.performClick()
        detail.binding.btnAddCart.performClick() // the sku's stock policy refuses it
        // Nothing on screen marks the refusal, so a fixed wait is used before the empty cart is
        // checked.
        settle(300)
        assertEquals(emptyMap<String, Int>(), storedCart(shopId))
    }

    /**
     * Two shops. One has publicStatus noShowPrice, which masks prices and hides the detail's buy
     * buttons. The other has allowSocial false and shows an unavailable notice with its phone
     * instead of a storefront.
     */
    @Test
    fun shopAccessHidesPricesOrTheWholeStorefront() {
        val (limited, limitedToken) = newShop()
        addProduct(limitedToken, "Camiseta", "CM-1", sku("Camiseta S", 10.0))
        synchronized(server.store) { server.store.get("shops", limited).addProperty("publicStatus", "noShowPrice") }
        val (off, _) = newShop(name = "Tienda Cerrada", phone = "600000010")
        // The stored phone is replaced after creation, and the notice is expected to show this
        // stored number.
        synchronized(server.store) { server.store.get("shops", off).apply { addProperty("allowSocial", false); addProperty("phone", "911000111") } }
        loginAsUser()

        val shop = openShopFromContacts(limited)
        val f = storefront(shop)
        waitFor("the storefront") { rowCount(f.binding.rcvRandom) == 1 }
        safeClick(f.binding.frAll)
        val list = next(shop, VDetailMerchantActivity::class.java)
        waitFor("the product") { rowCount(list.binding.rcvDetail) == 1 }
        // With prices hidden, the list row shows a placeholder pattern where the price would be.
        assertTrue(holder(list.binding.rcvDetail, 0).findViewById<TextView>(R.id.tv_price).text.contains("#.##"))
        holder(list.binding.rcvDetail, 0).performClick()
        val detail = next(list, VProductDetailActivity::class.java)
        waitFor("the product page") { detail.supportFragmentManager.fragments.any { it is VProductDetailFragment } }
        settle(100)
        assertEquals(View.GONE, detail.supportFragmentManager.fragments.filterIsInstance<VProductDetailFragment>().first().binding.lyBottomBtns.visibility)

        // The second shop opens in a new page built from a copy of the first page's intent with
        // INTENT_SHOP_ID replaced, which leaves the first page's intent unchanged.
        val closed = Robolectric.buildActivity(VShopDetailActivity::class.java, android.content.Intent(shop.intent).putExtra("INTENT_SHOP_ID", off)).setup().get()
        val g = storefront(closed)
        waitFor("the unavailable notice") { g.binding.clDisabled.visibility == View.VISIBLE && g.binding.tvInfoUnavailable.text.contains("911000111") }
    }
}
