package com.enterprise.bizq.p3

import android.content.Intent
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.chat_new.VListChatsFragment
import com.enterprise.bizq.mvp.order.VDetailOrderActivity
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.waitFor
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.Serializable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** CHAT-3: business cards a shop sends into a chat (order, coupon, voucher), opened and answered by the user. */
class BusinessCardTest : ChatTestBase() {

    private lateinit var shop: String
    private lateinit var bea: String
    private lateinit var coupon: String
    private lateinit var voucher: String
    private lateinit var transfer: String
    private lateinit var order: String

    /** The shop's coupon, voucher (offered to bea) and an order of bea, as cards in the shop's chat with bea. */
    private fun shopSendsCards() {
        bea = server.createUser("bea", "34", "600000011", "secret1")
        shop = loginAsShop("Tienda Sol")
        coupon = insert("coupons", "source", "created", "shopId", shop, "type", "coupon", "deductionValue", 5.0, "minAmount2Use", 20.0,
            "collectExpiredDate", "2099-01-01T00:00:00.000Z", "useExpiredDate", "2099-12-31T00:00:00.000Z", "remark", "Cupon de bienvenida", "number", "C-1")
        voucher = insert("coupons", "source", "created", "shopId", shop, "type", "voucher", "deductionValue", 10.0, "minAmount2Use", 0.0,
            "collectExpiredDate", "2099-01-01T00:00:00.000Z", "useExpiredDate", "2099-12-31T00:00:00.000Z", "remark", "Vale regalo", "number", "V-1")
        transfer = insert("couponTransfers", "couponId", voucher, "fromType", "shop", "fromId", shop, "toType", "user", "toId", bea, "status", "pending")
        order = insert("orders", "orderNumber", "2612150007", "shopId", shop, "buyerType", "user", "buyerId", bea, "sellerType", "shop",
            "status", "unconfirmed", "lockStatus", "unlock", "isActive", true, "isPreOrder", false, "payStatus", "unpaid", "lines", JsonArray())
        fun card(type: TypeMessage, content: String) = MessageEntity().apply { this.type = type.sValue; this.content = content }
        fun couponJson(id: String) = server.coupons.view(records("coupons") { Json.str(it, "id") == id }.single(), null).toString()
        // as the coupon screen and the cart hand them to the chat
        val toBea = ContactChatBean(shop, "", "Tienda Sol", true, bea, "", "bea", false, "", 0, "")
        val intent = Intent(app, VConversationChatActivity::class.java)
            .putExtra("INTENT_CONTACT", toBea)
            .putExtra("INTENT_MESSAGE", arrayListOf(card(TypeMessage.ORDER(false), order),
                card(TypeMessage.COUPON(false), couponJson(coupon)), card(TypeMessage.VOUCHER(false), couponJson(voucher))) as Serializable)
        val chat = Robolectric.buildActivity(VConversationChatActivity::class.java, intent).setup().get()
        waitFor("three pushes to bea") { server.notifications().size == 3 }
        assertEquals(setOf("order", "coupon", "voucher"), server.notifications().map { it.data().get("type").asString }.toSet())
        assertEquals(listOf("user"), server.notifications().map { it.toType() }.distinct())
        chat.finish()
    }

    private fun beaOpensTheChat(): VConversationChatActivity {
        loginAs("user", bea)
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_chats
        val chats = (main.currentFragment as VListChatsFragment).binding.rcvChat
        waitFor("the shop's chat") { chats.rowTexts().contains("Tienda Sol") }
        tap { chats.row("Tienda Sol").findViewById<View>(R.id.rl_out) }
        val chat = next(main, VConversationChatActivity::class.java)
        waitFor("the cards") { chat.binding.rcvMessage.rowTexts().any { it.contains("Vale regalo") } }
        return chat
    }

    @Test
    fun theUserOpensTheOrderCollectsTheCouponAndAcceptsTheVoucher() {
        shopSendsCards()
        val chat = beaOpensTheChat()
        val list = chat.binding.rcvMessage

        // the order card loads the order (GET orders/{id}) and opens it
        val number = chat.getString(R.string.order_number, "2612150007")
        waitFor("the order's details") { list.rowTexts().contains(number) }
        list.row(number).findViewById<View>(R.id.view_click).performClick()
        val opened = shadowOf(chat).nextStartedActivityForResult
        assertEquals(VDetailOrderActivity::class.java.name, opened.intent.component?.className)
        assertEquals(order, opened.intent.getStringExtra("INTENT_ORDER_DETAIL"))

        // the coupon: collect it
        list.row("Cupon de bienvenida").performClick()
        pressDialog()
        waitFor("collected") { records("coupons") { Json.str(it, "originId") == coupon && Json.str(it, "belongToId") == bea }.size == 1 }
        waitFor("the saved alert") { dialog()?.isShowing == true && dialogMessage() == chat.getString(R.string.info_coupon_saved) }
        pressDialog()

        // the voucher: asked whether to keep it (GET coupons/{id}), accepted
        list.row("Vale regalo").performClick()
        waitFor("the voucher question") { dialog()?.isShowing == true && dialogMessage()?.contains("Vale regalo") == true }
        pressDialog()
        waitFor("accepted") { records("couponTransfers").single().let { Json.str(it, "status") } == "recved" }
        assertEquals(1, records("coupons") { Json.str(it, "originId") == voucher && Json.str(it, "belongToId") == bea }.size)
    }

    @Test
    fun aCouponCollectedTwiceAndAVoucherAnsweredBeforeAreRefused() {
        shopSendsCards()
        val chat = beaOpensTheChat()
        val list = chat.binding.rcvMessage
        list.row("Cupon de bienvenida").performClick()
        pressDialog()
        waitFor("collected once") { records("coupons") { Json.str(it, "originId") == coupon }.size == 1 }
        waitFor("the saved alert") { dialog()?.isShowing == true }
        pressDialog()

        list.row("Cupon de bienvenida").performClick()
        pressDialog()
        waitFor("the server's refusal") { ShadowToast.getTextOfLatestToast()?.isNotEmpty() == true }
        assertEquals(1, records("coupons") { Json.str(it, "originId") == coupon }.size)

        // the voucher was already accepted elsewhere: only told so
        synchronized(server.store) { server.store.get("couponTransfers", transfer).addProperty("status", "recved") }
        list.row("Vale regalo").performClick()
        waitFor("the already-picked-up notice") {
            dialog()?.isShowing == true && dialogMessage() == chat.getString(R.string.voucher_alredy_pickedup)
        }
        assertTrue(records("coupons") { Json.str(it, "originId") == voucher }.isEmpty())
    }

    @Test
    fun aShopSendsItsProductsAndTheUserOpensOne() {
        bea = server.createUser("bea", "34", "600000011", "secret1")
        shop = loginAsShop("Tienda Sol")
        val body = """{"name":"Camiseta azul","serialNumber":"CM-1","description":"algodon","skus":[{"name":"S","attribute":"S","stock":5,"isAvailable":true,"priceInfo":{"level1":{"price":12.0,"minToBuy":1}}}]}"""
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url("${server.url()}/backend/api/v1/products").header("authorization", com.enterprise.bizq.utils.AccountUtil.getToken()!!)
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { check(it.isSuccessful) }
        val product = records("products").single().let { Json.str(it, "id")!! }
        val toBea = ContactChatBean(shop, "", "Tienda Sol", true, bea, "", "bea", false, "", 0, "")
        val chat = Robolectric.buildActivity(VConversationChatActivity::class.java,
            Intent(app, VConversationChatActivity::class.java).putExtra("INTENT_CONTACT", toBea)).setup().get()
        waitFor("the conversation") { chatStore("BQConversationUser/$shop/$bea/BQConversation/conversationId") != null }
        chooseOption(chat, com.enterprise.bizq.mvp.chat_new.bottom_menu.EChatMenuItem.MERCHANT)
        val picker = shadowOf(chat).nextStartedActivityForResult
        assertEquals(com.enterprise.bizq.mvp.product_manage.VManageProductActivity::class.java.name, picker.intent.component?.className)
        val picked = com.google.gson.Gson().fromJson("""{"id":"$product","name":"Camiseta azul"}""",
            com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean::class.java)
        shadowOf(chat).receiveResult(picker.intent, android.app.Activity.RESULT_OK, Intent().putExtra("product", arrayListOf(picked)))
        waitFor("the push") { server.notifications().size == 1 }
        assertEquals("$shop$$product", server.notifications().single().data().get("content").asString)
        chat.finish()

        loginAs("user", bea)
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_chats
        val chats = (main.currentFragment as VListChatsFragment).binding.rcvChat
        waitFor("the shop's chat") { chats.rowTexts().contains("Tienda Sol") }
        tap { chats.row("Tienda Sol").findViewById<View>(R.id.rl_out) }
        val beaChat = next(main, VConversationChatActivity::class.java)
        val list = beaChat.binding.rcvMessage
        waitFor("the product loaded (GET products?_id[])") { list.rowTexts().contains("Camiseta azul") }
        val products = list.row("Camiseta azul").findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvProducts)
        products.row("Camiseta azul").performClick()
        val opened = shadowOf(beaChat).nextStartedActivity
        assertEquals(com.enterprise.bizq.mvp.product_user.product_detail_retailer.VProductRetailerDetailActivity::class.java.name, opened.component?.className)
        assertEquals(product, opened.getStringExtra("INTENT_PRODUCT_ID"))
    }
}
