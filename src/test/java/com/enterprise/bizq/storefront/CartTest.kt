/*
 * Tests buying from the cart and a seller turning a booked pre-order into an order, under
 * Robolectric. Setup uses the StorefrontTestBase helpers and direct api calls, and the screens are
 * driven by clicks and confirmation dialogs. Results are checked against orders read from the
 * server's store while holding its lock, and against the chat activity started at the end, which
 * must carry the new order's id. Private helpers find nested sku rows, accept dialogs, and reduce
 * an order to a map of skuId to quantity.
 */
package com.enterprise.bizq.storefront

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.cart.VBookCartActivity
import com.enterprise.bizq.mvp.cart.VCartActivity
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.api
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.tools.toMoney
import com.enterprise.bizq.utils.AccountUtil
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Buying from the cart, and turning a booked pre-order into an order. */
class CartTest : StorefrontTestBase() {

    /** The inner sku row [index] of the cart's product row named [name]. */
    private fun skuRow(rcv: RecyclerView, spuNames: List<String?>, name: String, index: Int = 0): View {
        // The outer row is found by the product's name; indexOf gives -1 for a missing name. The
        // inner row is then taken from that row's rcvSkus list.
        val spu = holder(rcv, spuNames.indexOf(name))
        return holder(spu.findViewById(R.id.rcvSkus), index)
    }

    private fun confirmDialog() {
        // The click may open the dialog later, so the test waits for it to be showing before
        // pressing its positive button.
        waitFor("the confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the dialog calls its listener through a message
    }

    /**
     * The store is read under its lock, and each order is deep-copied, so the returned objects are
     * not the live records.
     */
    private fun orders(shopId: String): List<JsonObject> = synchronized(server.store) {
        server.store.find("orders") { Json.str(it, "shopId") == shopId }.map { it.deepCopy() }
    }

    /**
     * Maps each line's skuId to its quantity. If a skuId repeats, associate keeps the last one.
     */
    private fun lines(order: JsonObject) = order.getAsJsonArray("lines").associate { it.asJsonObject.get("skuId").asString to it.asJsonObject.get("quantity").asInt }

    @Test
    fun userEditsTheCartAndBuysWithARemark() {
        val (shopId, shopToken) = newShop()
        val shirt = addProduct(shopToken, "Camiseta", "CM-1", sku("Camiseta S", 10.0, minToBuy = 2), sku("Camiseta M", 12.0, minToBuy = 2))
        val cap = addProduct(shopToken, "Gorra", "GR-1", sku("Gorra", 5.0))
        loginAsUser()
        val address = addDefaultAddress()
        val (s, m) = skuIds(shirt)
        // S 2×10 plus M 4×12 plus cap 3×5 makes 83.0 for 9 pieces, the totals the cart must show.
        addToCart(shopId, s, 2); addToCart(shopId, m, 4); addToCart(shopId, skuIds(cap)[0], 3)
        val shop = openShopFromContacts(shopId)
        safeClick(shop.binding.frCart)
        val cart = next(shop, VCartActivity::class.java)
        waitFor("the cart, all selected") { cart.binding.tvTotal.text.toString() == 83.0.toMoney() }
        assertEquals("9 PCS", cart.binding.tvQty.text.toString())
        assertEquals("Ana Buyer", cart.binding.tvName.text.toString())
        val names = { cart.adapter.data.map { it.name } }
        assertEquals(listOf("Camiseta", "Gorra"), names())

        // fr_right on the cap's row asks for removal, and the dialog confirms it. The total drops
        // by 15 to 68.
        skuRow(cart.binding.rcvCart, names(), "Gorra").findViewById<View>(R.id.fr_right).performClick()
        confirmDialog()
        waitFor("the cap to go") { names() == listOf("Camiseta") && cart.binding.tvTotal.text.toString() == 68.0.toMoney() }
        assertEquals(mapOf(s to 2, m to 4), storedCart(shopId))

        // Plus on the S row raises the total from 68 to 88, a step of two at 10 each. This matches
        // minToBuy 2 and the stored quantity of 4.
        skuRow(cart.binding.rcvCart, names(), "Camiseta", 0).findViewById<View>(R.id.tvPlus).performClick()
        assertEquals(88.0.toMoney(), cart.binding.tvTotal.text.toString())
        cart.binding.edtRemark.setText("Entregar por la mañana")
        safeClick(cart.binding.tvBuy)
        waitFor("the order") { orders(shopId).isNotEmpty() }
        val order = orders(shopId).single()
        assertEquals(mapOf(s to 4, m to 4), lines(order))
        assertEquals("Entregar por la mañana", Json.str(order, "remark"))
        assertEquals(address, Json.str(order, "addressId"))
        // Buying clears the stored cart for this shop.
        assertEquals(emptyMap<String, Int>(), storedCart(shopId))

        waitFor("the chat") { cart.isFinishing }
        // The chat opened after buying carries one message card whose content is the new order's
        // id.
        val chat = shadowOf(cart).nextStartedActivity
        assertEquals(VConversationChatActivity::class.java.name, chat.component?.className)
        @Suppress("UNCHECKED_CAST")
        val cards = chat.getSerializableExtra("INTENT_MESSAGE") as List<MessageEntity>
        assertEquals(listOf(Json.str(order, "id")), cards.map { it.content })
    }

    @Test
    fun sellerTurnsPartOfABookedPreOrderIntoAnOrder() {
        val shopId = loginAsShop()
        val token = AccountUtil.getToken()!!
        // A JSON fragment appended to each sku so that all three are bookable.
        val book = ""","needBook":true"""
        val p = addProduct(token, "Abrigo", "AB-1", sku("Abrigo S", 40.0, extra = book), sku("Abrigo M", 42.0, extra = book), sku("Abrigo L", 44.0, extra = book))
        val (s, m, l) = skuIds(p)
        val buyer = server.createUser("luis", "34", "600000077", "secret1")
        val buyerToken = server.signIn("user", buyer)
        api("POST", "addresses", buyerToken, """{"recvName":"Luis","street":"Calle Sol 2","city":"Madrid","zipcode":"28002","countryId":"ES","provinceId":"ES-M","isDefault":true}""")
        val addressId = synchronized(server.store) { server.store.first("addresses") { Json.str(it, "ownerId") == buyer }.get("id").asString }
        // The buyer orders 1, 2 and 3 of S, M and L. The response gives the pre-order history id
        // that the book cart opens with.
        val made = api("POST", "orders", buyerToken, """{"shopId":"$shopId","addressId":"$addressId","remark":"Para invierno",
            "products":[{"skuId":"$s","quantity":1},{"skuId":"$m","quantity":2},{"skuId":"$l","quantity":3}]}""").asJsonObject
        val preId = made.get("preOrderHistoryId").asString

        val intent = Intent(app, VBookCartActivity::class.java).putExtra(VBookCartActivity.INTENT_ORDER_ID_BOOK, preId)
        val bookCart = Robolectric.buildActivity(VBookCartActivity::class.java, intent).setup().get()
        val rcv = bookCart.findViewById<RecyclerView>(R.id.rcvBook)
        waitFor("the booked products") { rowCount(rcv) == 1 }
        // 1 + 2 + 3 = 6 pieces across the one product row.
        assertEquals("6 Pcs", bookCart.binding.tvPcsOrder.text.toString())
        assertEquals("Para invierno", bookCart.binding.tvCommentCustomer.text.toString())
        assertEquals(View.VISIBLE, bookCart.binding.relativeLayout2.visibility)
        val skuRows = { holder(rcv, 0).findViewById<RecyclerView>(R.id.rcvSkus) }
        assertEquals(3, rowCount(skuRows()))

        // The L row is found by its name instead of by an assumed position.
        val lRow = (0 until 3).first { holder(skuRows(), it).findViewById<TextView>(R.id.tv_name).text.toString() == "Abrigo L" }
        holder(skuRows(), lRow).findViewById<View>(R.id.fr_right).performClick()
        confirmDialog()
        waitFor("the line to go") { rowCount(skuRows()) == 2 }
        // After the removal, the pre-order on the server keeps only the S and M lines.
        assertEquals(setOf(s, m), synchronized(server.store) { lines(server.store.get("orders", preId)).keys })

        bookCart.binding.cbAll.performClick()
        safeClick(bookCart.binding.tvBuy)
        // The new order is recognised by an id other than the pre-order's and by isPreOrder not
        // being true; a missing flag counts as false.
        waitFor("the order from the pre-order") { orders(shopId).any { it.get("id").asString != preId && !(Json.bool(it, "isPreOrder") ?: false) } }
        val order = orders(shopId).first { !(Json.bool(it, "isPreOrder") ?: false) }
        // The order takes the remaining quantities, 1 of S and 2 of M, and belongs to the buyer.
        assertEquals(mapOf(s to 1, m to 2), lines(order))
        assertEquals(buyer, Json.str(order, "buyerId"))
        synchronized(server.store) { assertEquals(null, server.store.get("orders", preId)) } // every line taken
        waitFor("the done dialog") { dialogMessage() == bookCart.getString(R.string.alert_order_done_ok) }
        confirmDialog()
        val chat = shadowOf(bookCart).nextStartedActivity
        // The failure message includes the dialog's text, so it shows which dialog was on screen
        // when no chat opened.
        assertEquals("no chat after '${dialogMessage()}'", VConversationChatActivity::class.java.name, chat?.component?.className)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(Json.str(order, "id")), (chat.getSerializableExtra("INTENT_MESSAGE") as List<MessageEntity>).map { it.content })
    }
}
