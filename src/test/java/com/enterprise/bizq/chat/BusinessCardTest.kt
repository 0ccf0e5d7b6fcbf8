/*
 * Checks the business cards that other screens place in a chat, and what the receiving side can do
 * with them. A sender either opens VConversationChatActivity with INTENT_CONTACT and
 * INTENT_MESSAGE cards, or uses a screen such as order, payment request, out of stock or return
 * that sends one. The test then switches account, opens the chat from the Chats tab and taps each
 * card into its target screen, checking intent extras and server state. Accounts switch through
 * loginAs after leave, which pauses and finishes every activity listed in opened. Data is seeded
 * either straight into the server's store or through the api helper's HTTP calls.
 */
package com.enterprise.bizq.chat

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.mvp.cart.VBookCartActivity
import com.enterprise.bizq.mvp.order.VInitiatePaymentActivity
import com.enterprise.bizq.mvp.order.VPreviewOrderActivity
import com.enterprise.bizq.mvp.pay.VPayActivity
import com.enterprise.bizq.tools.toMoney
import com.enterprise.bizq.widget.bottomsheet.BottomSheetMenu
import com.enterprise.bizq.widget.bottomsheet.BsMenuModel
import com.enterprise.bizq.widget.bottomsheet.BsMenuType
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import android.content.Intent
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.chat_new.VListChatsFragment
import com.enterprise.bizq.mvp.order.VDetailOrderActivity
import com.enterprise.bizq.mvp.shipment.shipment_process.VShipmentDetailActivity
import com.enterprise.bizq.mvp.shipment.shipment_return.VReturnDetailActivity
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.testing.rows
import com.enterprise.bizq.testing.texts
import com.enterprise.bizq.testing.rowTexts
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.dialog
import com.enterprise.bizq.testing.pressDialog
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

/** Business cards handed to a chat by the screens that make them (order, pre-order, payment log, payment request, coupon, voucher, product, out of stock, shipment, return), opened and answered by the other side. */
class BusinessCardTest : ChatTestBase() {

    /**
     * Ids shared by the helpers and tests. shopSendsCards or shopAndBea sets shop and bea, and
     * reading a lateinit id before that throws.
     */
    private lateinit var shop: String
    private lateinit var bea: String
    private lateinit var coupon: String
    private lateinit var voucher: String
    private lateinit var transfer: String
    private lateinit var order: String

    /** The shop's coupon, voucher (offered to bea) and an order of bea, as cards in the shop's chat with bea. */
    private fun shopSendsCards() {
        // Order matters: bea must exist before the transfer and the order refer to her, and the
        // shop's login provides the shop id they all use.
        bea = server.createUser("bea", "34", "600000011", "secret1")
        shop = loginAsShop("Tienda Sol")
        // A 5.0 deduction on a 20.0 minimum spend. Both deadlines lie ahead, so the coupon can
        // still be collected and used.
        coupon = insert("coupons", "source", "created", "shopId", shop, "type", "coupon", "deductionValue", 5.0, "minAmount2Use", 20.0,
            "collectExpiredDate", "2099-01-01T00:00:00.000Z", "useExpiredDate", "2099-12-31T00:00:00.000Z", "remark", "Cupon de bienvenida", "number", "C-1")
        voucher = insert("coupons", "source", "created", "shopId", shop, "type", "voucher", "deductionValue", 10.0, "minAmount2Use", 0.0,
            "collectExpiredDate", "2099-01-01T00:00:00.000Z", "useExpiredDate", "2099-12-31T00:00:00.000Z", "remark", "Vale regalo", "number", "V-1")
        // The pending transfer is what lets bea accept the voucher from its card; its status
        // becomes "recved" once she does.
        transfer = insert("couponTransfers", "couponId", voucher, "fromType", "shop", "fromId", shop, "toType", "user", "toId", bea, "status", "pending")
        // The order has no lines; its card is only checked for its number.
        order = insert("orders", "orderNumber", "2612150007", "shopId", shop, "buyerType", "user", "buyerId", bea, "sellerType", "shop",
            "status", "unconfirmed", "lockStatus", "unlock", "isActive", true, "isPreOrder", false, "payStatus", "unpaid", "lines", JsonArray())
        // Renders the stored coupon through server.coupons.view, giving the JSON a coupon card
        // carries as content.
        fun couponJson(id: String) = server.coupons.view(records("coupons") { Json.str(it, "id") == id }.single(), null).toString()
        // as the coupon screen and the cart hand them to the chat
        val toBea = ContactChatBean(shop, "", "Tienda Sol", true, bea, "", "bea", false, "", 0, "")
        // The contact's boolean fields are true on the shop side and false on the user side, so
        // the cards go from the shop to bea.
        val intent = Intent(app, VConversationChatActivity::class.java)
            .putExtra("INTENT_CONTACT", toBea)
            .putExtra("INTENT_MESSAGE", arrayListOf(card(TypeMessage.ORDER(false), order),
                card(TypeMessage.COUPON(false), couponJson(coupon)), card(TypeMessage.VOUCHER(false), couponJson(voucher))) as Serializable)
        val chat = Robolectric.buildActivity(VConversationChatActivity::class.java, intent).setup().get()
        waitFor("three pushes to bea") { server.notifications().size == 3 }
        // Each card type gives one push, and all three go to a user.
        assertEquals(setOf("order", "coupon", "voucher"), server.notifications().map { it.data().get("type").asString }.toSet())
        assertEquals(listOf("user"), server.notifications().map { it.toType() }.distinct())
        // Finishing the shop's chat before bea signs in keeps it from staying open under the other
        // account.
        chat.finish()
    }

    private fun beaOpensTheChat(): VConversationChatActivity {
        loginAs("user", bea)
        val chat = chatFromChatsTab("Tienda Sol")
        // The voucher is the last of the three cards sent, so its text showing means the cards
        // have rendered.
        waitFor("the cards") { chat.binding.rcvMessage.rowTexts().any { it.contains("Vale regalo") } }
        return chat
    }

    /** The signed-in account opens its chat with [name] from the Chats tab of a new MainActivity. */
    private fun chatFromChatsTab(name: String): VConversationChatActivity {
        // The new MainActivity goes into opened, so leave later pauses and finishes it along with
        // the chat.
        val main = startMain().also { opened += it }
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_chats
        val chats = (main.currentFragment as VListChatsFragment).binding.rcvChat
        waitFor("the chat with $name") { chats.rowTexts().contains(name) }
        tap { chats.row(name).findViewById<View>(R.id.rl_out) }
        return next(main, VConversationChatActivity::class.java)
    }

    /** Calls the stand-in backend as the app's screens would (fixtures only). */
    private fun api(method: String, path: String, token: String, body: String = "{}"): JsonElement =
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url("${server.url()}/backend/api/v1/$path").header("authorization", token)
            .method(method, if (method == "GET") null else body.toRequestBody("application/json".toMediaType())).build()).execute().use {
            // A GET is built without a body, since OkHttp refuses one for GET. Any non-2xx reply
            // fails with the method, path, code and body, and an empty reply parses as {}.
            val text = it.body!!.string()
            check(it.isSuccessful) { "$method $path -> ${it.code} $text" }
            JsonParser.parseString(text.ifEmpty { "{}" })
        }

    /**
     * Builds a card as a MessageEntity: the type's sValue plus the content, the form
     * INTENT_MESSAGE carries.
     */
    private fun card(type: TypeMessage, content: String) = MessageEntity().apply { this.type = type.sValue; this.content = content }

    /** The chat opened as a screen hands it cards (INTENT_CONTACT + INTENT_MESSAGE), e.g. the cart to the shop. */
    private fun sendCards(to: String, toName: String, toShop: Boolean, vararg cards: MessageEntity): VConversationChatActivity {
        // The sender fields stay empty; only the current account's isShop flag and the receiver's
        // id, name and shop flag are filled. The chat sends the cards once it is set up.
        val contact = ContactChatBean("", "", "", com.enterprise.bizq.utils.AccountUtil.isShop(), to, "", toName, toShop, "", 0L, "")
        return Robolectric.buildActivity(VConversationChatActivity::class.java, Intent(app, VConversationChatActivity::class.java)
            .putExtra("INTENT_CONTACT", contact).putExtra("INTENT_MESSAGE", arrayListOf(*cards) as Serializable)).setup().get()
    }

    /**
     * Activities started by the helpers. leave closes them together with the chat and empties the
     * list.
     */
    private val opened = mutableListOf<Activity>()

    /** The user leaves the chat and the app (they pause: the store no longer marks the chat open, the chat list stops listening). */
    private fun leave(chat: Activity) {
        (listOf(chat) + opened).forEach {
            // Pause is called before finish so each screen's pause handling runs; idling
            // afterwards drains the tasks it posted.
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(it)
            it.finish()
        }
        opened.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the order screen's "more" menu and picks [type]. */
    private fun orderMenu(d: VDetailOrderActivity, type: BsMenuType) {
        tap(d.binding.ivMoreMenu)
        val sheet = d.supportFragmentManager.findFragmentByTag("BS_MENU") as BottomSheetMenu
        @Suppress("UNCHECKED_CAST")
        val options = sheet.requireArguments().getSerializable("BS_MENU") as List<BsMenuModel>
        // The option's position is taken from the sheet's own argument list, so the click works
        // whatever order the menu is built in.
        sheet.requireView().findViewById<RecyclerView>(R.id.rcvMenu).rows()[options.indexOfFirst { it.type == type }].performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Shop "Tienda Sol" selling Camiseta (10 €) and Abrigo (40 €, booked only); buyer bea with an address. Returns the shop's token. */
    private fun shopAndBea(): String {
        shop = loginAsShop("Tienda Sol")
        val token = com.enterprise.bizq.utils.AccountUtil.getToken()!!
        // Builds one SKU's JSON with stock 20 and a single price level; book sets needBook.
        val sku = { n: String, p: Double, book: Boolean -> """{"name":"$n","attribute":"$n","stock":20,"isAvailable":true,"needBook":$book,"priceInfo":{"level1":{"price":$p,"minToBuy":1}}}""" }
        api("POST", "products", token, """{"name":"Camiseta","serialNumber":"CM-1","description":"algodon","skus":[${sku("Camiseta S", 10.0, false)},${sku("Camiseta M", 10.0, false)}]}""")
        api("POST", "products", token, """{"name":"Abrigo","serialNumber":"AB-1","description":"lana","skus":[${sku("Abrigo M", 40.0, true)}]}""")
        bea = server.createUser("bea", "34", "600000011", "secret1")
        // bea's only address, set as her default; beaOrders expects exactly one.
        api("POST", "addresses", server.signIn("user", bea), """{"recvName":"Bea","street":"Calle Mayor 1","city":"Madrid","zipcode":"28001","countryId":"ES","provinceId":"ES-M","phone":"600000011","areaCode":"34","isDefault":true,"isDefaultInvoice":true}""")
        return token
    }

    private fun skuOf(name: String): String = synchronized(server.store) {
        // Finds the product by the first word of the SKU name, then the SKU by its full name:
        // "Camiseta S" gives product "Camiseta", SKU "Camiseta S". The store's monitor is held
        // while reading.
        Json.str(server.products.skus(server.store.first("products") { Json.str(it, "name") == name.substringBefore(' ') }).first { Json.str(it, "name") == name }, "id")!!
    }

    /** bea orders through POST orders (as the cart does); returns the reply (orderHistoryId, preOrderHistoryId). */
    private fun beaOrders(vararg lines: Pair<String, Int>): JsonObject {
        // single fails unless shopAndBea has stored exactly one address for bea.
        val address = records("addresses") { Json.str(it, "ownerId") == bea }.single().let { Json.str(it, "id") }
        val products = lines.joinToString(",") { """{"skuId":"${skuOf(it.first)}","quantity":${it.second}}""" }
        // Each pair becomes {skuId, quantity}, e.g. "Camiseta S" to 2 gives the S SKU's id with
        // quantity 2.
        return api("POST", "orders", server.signIn("user", bea), """{"shopId":"$shop","addressId":"$address","products":[$products]}""").asJsonObject
    }

    /**
     * Pushes whose data type field equals type, e.g. "initializePayment".
     */
    private fun pushes(type: String) = server.notifications().filter { it.data().get("type").asString == type }

    @Test
    fun theShopOpensThePreOrderAndThePaymentLogAndAsksForPaymentWhichBeaOpens() {
        val shopToken = shopAndBea()
        // Two S shirts at 10 € each plus the booked coat. The order totals 2 × 10 = 20 €, and the
        // coat shows up on the pre-order card.
        val made = beaOrders("Camiseta S" to 2, "Abrigo M" to 1)
        val order = made.get("orderHistoryId").asString
        val pre = made.get("preOrderHistoryId").asString
        // The shop confirms the order before bea pays part of it.
        api("PATCH", "orders/status/$order", shopToken, """{"status":"confirmed"}""")
        api("POST", "orders/pay/$order", server.signIn("user", bea), """{"paidValue":5}""") // as her payment screen does
        // the cart hands the chat the order and the pre-order; the payment screen's card (no screen hands it on) goes with them
        loginAs("user", bea)
        // Three cards to the shop: the order, the pre-order as BOOK, and the payment log as
        // PAYMENT(true), which also refers to the order.
        val beaSends = sendCards(shop, "Tienda Sol", true, card(TypeMessage.ORDER(false), order), card(TypeMessage.BOOK(false), pre), card(TypeMessage.PAYMENT(true), order))
        waitFor("three pushes to the shop") { server.notifications().size == 3 }
        // The sending chat is left before the shop signs in.
        leave(beaSends)
        assertEquals(setOf("order", "preOrder", "payment"), server.notifications().map { it.data().get("type").asString }.toSet())
        assertEquals(listOf("shop"), server.notifications().map { it.toType() }.distinct())

        loginAs("shop", shop)
        val chat = chatFromChatsTab("bea")
        val list = chat.binding.rcvMessage
        // the pre-order card (GET orders/{id}) lists the booked products and opens the booking cart
        waitFor("the pre-order's products") { list.rowTexts().contains("Abrigo") }
        // The pre-order card counts its booked items: one coat gives "1 " followed by the
        // booked_products text.
        assertTrue(list.rowTexts().contains("1 " + chat.getString(R.string.booked_products)))
        list.row("Abrigo").performClick()
        val book = shadowOf(chat).nextStartedActivity
        assertEquals(VBookCartActivity::class.java.name, book.component?.className)
        assertEquals(pre, book.getStringExtra(VBookCartActivity.INTENT_ORDER_ID_BOOK))
        val bookCart = Robolectric.buildActivity(VBookCartActivity::class.java, book).setup().get()
        // One coat is booked, so the booking cart shows 1 Pcs.
        waitFor("the booked line") { bookCart.binding.tvPcsOrder.text.toString() == "1 Pcs" }

        // the payment log card shows bea's last payment and opens the payments screen as the seller
        val paid = chat.getString(R.string.pay_prefix) + " 5.0€"
        // The payment card shows the last payment, 5.0€, after the pay_prefix text.
        waitFor("the payment log") { list.rowTexts().contains(paid) }
        list.row(paid).performClick()
        val payIntent = shadowOf(chat).nextStartedActivity
        assertEquals(VPayActivity::class.java.name, payIntent.component?.className)
        assertEquals(order, payIntent.getStringExtra("INTENT_PAY_ORDER_ID"))
        // The shop opens the payment as the seller, which the payments screen reads from
        // INTENT_PAY_IM_SELLER.
        assertTrue(payIntent.getBooleanExtra("INTENT_PAY_IM_SELLER", false))
        val pay = Robolectric.buildActivity(VPayActivity::class.java, payIntent).setup().get()
        waitFor("bea's payment to confirm") { pay.binding.edtPayment.text.toString() == "5.0" }

        // the order card -> order screen -> payment request -> back through the order screen into the chat
        val number = Json.str(records("orders") { Json.str(it, "id") == order }.single(), "orderNumber")!!
        waitFor("the order card's details") { list.rowTexts().contains(chat.getString(R.string.order_number, number)) }
        // view_click is the card's tappable area. The order screen starts for a result so its
        // answer can come back to the chat.
        list.row(chat.getString(R.string.order_number, number)).findViewById<View>(R.id.view_click).performClick()
        val toOrder = shadowOf(chat).nextStartedActivityForResult
        val detail = Robolectric.buildActivity(VDetailOrderActivity::class.java, toOrder.intent).setup().get()
        waitFor("the order") { detail.binding.tvNumOrder.text.toString() == number }
        orderMenu(detail, BsMenuType.ORDER_CREATE_PAYMENT)
        val toRequest = shadowOf(detail).nextStartedActivityForResult
        val request = Robolectric.buildActivity(VInitiatePaymentActivity::class.java, toRequest.intent).setup().get()
        // The request's total is the whole order, 2 × 10 = 20 €.
        waitFor("the summary") { request.binding.tvTotalAmount.text.toString() == 20.0.toMoney() }
        request.binding.tvSend.performClick()
        waitFor("the request stored") { request.isFinishing }
        // Sending stores sellerStartedPayment on the order by the time the request screen closes.
        assertEquals(true, Json.bool(records("orders") { Json.str(it, "id") == order }.single(), "sellerStartedPayment"))
        // Results are passed back by hand, request → order screen → chat, as Android would when
        // each screen finishes. The chat then sends the request card awaited below.
        shadowOf(detail).receiveResult(toRequest.intent, Activity.RESULT_OK, shadowOf(request).resultIntent)
        shadowOf(chat).receiveResult(toOrder.intent, Activity.RESULT_OK, shadowOf(detail).resultIntent)
        waitFor("the request pushed to bea") { pushes("initializePayment").size == 1 }
        // The push goes to a user and carries the order id as its content.
        assertEquals(listOf(order to "user"), pushes("initializePayment").map { it.data().get("content").asString to it.toType() })
        // The shop's own copy of the card says it is waiting for the client to pay.
        waitFor("the shop's own card waits") { list.rowTexts().contains(chat.getString(R.string.tv_waiting_client_pay)) }
        leave(chat)

        // bea opens the payment request: the order's summary to pay
        loginAs("user", bea)
        val beaChat = chatFromChatsTab("Tienda Sol")
        val payOrder = beaChat.getString(R.string.tv_pay_order)
        waitFor("the payment request") { beaChat.binding.rcvMessage.rowTexts().contains(payOrder) }
        beaChat.binding.rcvMessage.row(payOrder).findViewById<View>(R.id.view_click).performClick()
        val preview = shadowOf(beaChat).nextStartedActivity
        assertEquals(VPreviewOrderActivity::class.java.name, preview.component?.className)
        assertEquals(order, preview.getStringExtra("INTENT_ORDER_ID"))
        assertEquals(shop, preview.getStringExtra("INTENT_SHOP_ID"))
        val summary = Robolectric.buildActivity(VPreviewOrderActivity::class.java, preview).setup().get()
        // bea's summary asks for the same 20 €.
        waitFor("the amount to pay") { summary.binding.tvAmountValue.text.toString() == 20.0.toMoney() }
    }

    @Test
    fun theUserOpensTheOrderCollectsTheCouponAndAcceptsTheVoucher() {
        shopSendsCards()
        val chat = beaOpensTheChat()
        val list = chat.binding.rcvMessage

        // the order card loads the order (GET orders/{id}) and opens it
        val number = chat.getString(R.string.order_number, "2612150007")
        waitFor("the order's details") { list.rowTexts().contains(number) }
        // The order card opens the order screen for a result, with the order id as
        // INTENT_ORDER_DETAIL.
        list.row(number).findViewById<View>(R.id.view_click).performClick()
        val opened = shadowOf(chat).nextStartedActivityForResult
        assertEquals(VDetailOrderActivity::class.java.name, opened.intent.component?.className)
        assertEquals(order, opened.intent.getStringExtra("INTENT_ORDER_DETAIL"))

        // the coupon: collect it
        list.row("Cupon de bienvenida").performClick()
        // The first dialog asks whether to collect the coupon, and pressing it sends the request.
        pressDialog()
        // Collecting stores a copy of the coupon owned by bea, with originId pointing at the
        // shop's coupon.
        waitFor("collected") { records("coupons") { Json.str(it, "originId") == coupon && Json.str(it, "belongToId") == bea }.size == 1 }
        waitFor("the saved alert") { dialog()?.isShowing == true && dialogMessage() == chat.getString(R.string.info_coupon_saved) }
        pressDialog()

        // the voucher: asked whether to keep it (GET coupons/{id}), accepted
        list.row("Vale regalo").performClick()
        // The voucher card loads the coupon, then asks whether to keep it, naming its remark.
        waitFor("the voucher question") { dialog()?.isShowing == true && dialogMessage()?.contains("Vale regalo") == true }
        pressDialog()
        // Accepting marks the single transfer "recved" and gives bea her own copy of the voucher.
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
        // The second collect reaches the server, which refuses it. The refusal shows as a
        // non-empty toast and no second copy is made.
        pressDialog()
        waitFor("the server's refusal") { ShadowToast.getTextOfLatestToast()?.isNotEmpty() == true }
        assertEquals(1, records("coupons") { Json.str(it, "originId") == coupon }.size)

        // the voucher was already accepted elsewhere: only told so
        synchronized(server.store) { server.store.get("couponTransfers", transfer).addProperty("status", "recved") }
        list.row("Vale regalo").performClick()
        waitFor("the already-picked-up notice") {
            dialog()?.isShowing == true && dialogMessage() == chat.getString(R.string.voucher_alredy_pickedup)
        }
        // With the transfer already answered, bea gets no copy of the voucher.
        assertTrue(records("coupons") { Json.str(it, "originId") == voucher }.isEmpty())
    }

    @Test
    fun aShopSendsItsProductsAndTheUserOpensOne() {
        bea = server.createUser("bea", "34", "600000011", "secret1")
        shop = loginAsShop("Tienda Sol")
        val body = """{"name":"Camiseta azul","serialNumber":"CM-1","description":"algodon","skus":[{"name":"S","attribute":"S","stock":5,"isAvailable":true,"priceInfo":{"level1":{"price":12.0,"minToBuy":1}}}]}"""
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url("${server.url()}/backend/api/v1/products").header("authorization", com.enterprise.bizq.utils.AccountUtil.getToken()!!)
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { check(it.isSuccessful) }
        // The product was posted with the shop's token, and its id is read back as the store's
        // only product.
        val product = records("products").single().let { Json.str(it, "id")!! }
        val toBea = ContactChatBean(shop, "", "Tienda Sol", true, bea, "", "bea", false, "", 0, "")
        val chat = Robolectric.buildActivity(VConversationChatActivity::class.java,
            Intent(app, VConversationChatActivity::class.java).putExtra("INTENT_CONTACT", toBea)).setup().get()
        // The product is chosen only once the shop's conversation with bea exists in the chat
        // store.
        waitFor("the conversation") { chatStore("BQConversationUser/$shop/$bea/BQConversation/conversationId") != null }
        chooseOption(chat, com.enterprise.bizq.mvp.chat_new.bottom_menu.EChatMenuItem.MERCHANT)
        // The picker is actually driven here. back returns its result to the chat, which then
        // sends the card.
        val picker = com.enterprise.bizq.testing.openedForResult(chat, com.enterprise.bizq.mvp.product_manage.VManageProductActivity::class.java)
        val offered = picker.screen.binding.rcvProduct
        waitFor("the shop's products in the picker") { offered.rowTexts().contains("Camiseta azul") }
        tap(offered.row("Camiseta azul")) // ticked
        tap(picker.screen.binding.btnConfirm)
        picker.back()
        waitFor("the push") { server.notifications().size == 1 }
        // The content is the shop id, a '$', then the product id.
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
        // a product tap opens nothing until the shop's kind (GET shops/{id}) is back
        waitFor("the shop's kind") { (list.adapter as com.enterprise.bizq.mvp.chat_new.adapter.ConversationAdapter).isRetailerShop != null }
        val products = list.row("Camiseta azul").findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvProducts)
        tap { products.row("Camiseta azul") }
        val opened = next(beaChat, com.enterprise.bizq.mvp.product_user.product_detail_retailer.VProductRetailerDetailActivity::class.java)
        assertEquals(product, opened.intent.getStringExtra("INTENT_PRODUCT_ID"))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Picks option [pos] of the open list sheet (PickerUtil.showBottomOption). */
    private fun pickSheetOption(a: androidx.fragment.app.FragmentActivity, pos: Int) {
        val list = (a.supportFragmentManager.findFragmentByTag("Options List") as androidx.fragment.app.DialogFragment).requireView().findViewById<android.widget.ListView>(R.id.listView)
        // The click is given the adapter's own view for that position, as a real tap on the row
        // would provide.
        list.performItemClick(list.adapter.getView(pos, null, list), pos, pos.toLong())
        idle()
    }

    /** The order screen as an order-history row opens it. */
    private fun orderScreen(order: String): VDetailOrderActivity {
        // The screen goes into opened so leave closes it. The wait ends once the order number from
        // the store is shown.
        val d = Robolectric.buildActivity(VDetailOrderActivity::class.java, Intent(app, VDetailOrderActivity::class.java).putExtra("INTENT_ORDER_DETAIL", order)).setup().get()
        opened += d
        val number = Json.str(records("orders") { Json.str(it, "id") == order }.single(), "orderNumber")
        waitFor("the order") { d.binding.tvNumOrder.text.toString() == number }
        return d
    }

    private fun lineOf(order: String, sku: String): String = synchronized(server.store) {
        // The order line for a SKU, matched through skuOf. Its id is the orderDetailId a shipment
        // refers to.
        Json.str(server.store.get("orders", order).getAsJsonArray("lines").map { it.asJsonObject }.first { Json.str(it, "skuId") == skuOf(sku) }, "id")!!
    }

    /** Cards of [type] from [sender] waiting in the chat store for their receiver (these screens send no push). */
    private fun waiting(type: String, sender: String): List<Map<*, *>> =
        ((chatStore("BQConversation") as Map<*, *>?) ?: emptyMap<Any, Any>()).values
            .flatMap { (((it as Map<*, *>)["BQConversationMessage"] as Map<*, *>?) ?: emptyMap<Any, Any>()).values }
            .map { it as Map<*, *> }.filter { it["type"] == type && it["senderId"] == sender }

    private fun shipment(id: String): JsonObject = records("shipments") { Json.str(it, "id") == id }.single()

    @Test
    fun anOutOfStockNoteAndAShipmentReachBeaWhoAnswersBothFromTheChat() {
        val shopToken = shopAndBea()
        // Two S and one M are ordered; the shop will declare the M out of stock.
        val order = beaOrders("Camiseta S" to 2, "Camiseta M" to 1).get("orderHistoryId").asString
        api("PATCH", "orders/status/$order", shopToken, """{"status":"confirmed"}""")
        // the shop has no M left: its order screen declares it out of stock, the note goes to bea's chat
        val detail = orderScreen(order)
        orderMenu(detail, BsMenuType.ORDER_OUT_STOCK)
        val outStock = next(detail, com.enterprise.bizq.mvp.shipment.shipment_return.VReturnActivity::class.java).also { opened += it }
        // Only the M line is ticked, found by matching the row's name.
        outStock.binding.rcv.rows().first { it.findViewById<android.widget.TextView>(R.id.tv_name).text.toString() == "Camiseta M" }.findViewById<View>(R.id.cb_sku).performClick()
        outStock.binding.btnConfirm.performClick()
        // These screens send no push, so the card is read from the chat store. waiting walks every
        // conversation's BQConversationMessage entries and keeps those of the given type and
        // sender, treating a missing level as empty.
        waitFor("the note in bea's chat") { waiting("outOfStock", shop).size == 1 }
        // The note is stored as a shipment of type outofstock, and the card's content carries its
        // id.
        val note = records("shipments") { Json.str(it, "type") == "outofstock" }.single().let { Json.str(it, "id")!! }
        assertTrue(waiting("outOfStock", shop).single()["content"].toString().contains(note))

        // it ships the two S (its shipping screen stores them), then marks them shipped from its clients' shipments
        val sent = api("POST", "shipments", shopToken, """{"type":"shipment","skus":[{"orderDetailId":"${lineOf(order, "Camiseta S")}","quantity":2}]}""").asString
        val main = startMain().also { opened += it }
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_me
        idle()
        val profile = main.currentFragment as com.enterprise.bizq.mvp.profile.VProfileShopFragment
        // The clients' orders row is found by its type, not by a fixed position.
        val clientsRow = (profile.binding.rcvProfile.adapter as com.enterprise.bizq.mvp.profile.adapter.ProfileAdapter).data
            .indexOfFirst { it.type == com.enterprise.bizq.mvp.profile.bean.ProfileBean.Type.CLIENTS_ORDERS }
        tap { profile.binding.rcvProfile.rows()[clientsRow] }
        val clients = next(main, com.enterprise.bizq.mvp.order_history.my_customer.VMyCustomerOrderActivity::class.java).also { opened += it }
        com.enterprise.bizq.testing.settle(500)
        clients.binding.tabLayout.getTabAt(1)!!.select()
        idle()
        pickSheetOption(clients, 0) // pending shipment
        // Only the one shipment is pending, so a list of exactly one row confirms the filter took
        // effect.
        waitFor("the shipment") { (clients.binding.recyclerview.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.size == 1 }
        clients.binding.recyclerview.rows()[0].findViewById<View>(R.id.view_click).performClick()
        val shipped = next(clients, VShipmentDetailActivity::class.java)
        // The detail shows quantity 2, the two S shirts shipped.
        waitFor("its detail") { shipped.binding.tvShipmentQty.text.toString() == "2" }
        shipped.binding.ivMenu.performClick()
        idle()
        pickSheetOption(shipped, 3) // shipped
        pressDialog()
        waitFor("the shipment card in bea's chat") { waiting("shipment", shop).size == 1 }
        // Marking it shipped sets the stored status to departed and sends bea a shipment card.
        assertEquals("departed", Json.str(shipment(sent), "status"))
        leave(shipped)

        // bea: the note (out of stock) and the shipment (departed) in the shop's chat
        loginAs("user", bea)
        val chat = chatFromChatsTab("Tienda Sol")
        val list = chat.binding.rcvMessage
        val departed = chat.getString(R.string.chat_status_shipment_departed_no_creator)
        waitFor("both cards") { list.rowTexts().containsAll(listOf(departed, chat.getString(R.string.chat_status_out_stock))) }
        val number = Json.str(records("orders") { Json.str(it, "id") == order }.single(), "orderNumber")!!
        // The shipment card names the order number and the shipped quantity, 2 Uds.
        assertTrue(list.row(departed).texts().containsAll(listOf(chat.getString(R.string.order_number_preffix_set, number), chat.getString(R.string.tv_quantity_prefix) + " 2 Uds")))

        // the note opens the out-of-stock detail for the buyer, who accepts it; the answer goes back to the shop
        list.row(chat.getString(R.string.chat_status_out_stock)).performClick()
        val toNote = shadowOf(chat).nextStartedActivity
        assertEquals(VReturnDetailActivity::class.java.name, toNote.component?.className)
        assertEquals(note, toNote.getStringExtra("INTENT_SHIPMENT_ID"))
        // The note opens as the buyer's out-of-stock view, where the right button approves.
        assertEquals(true, toNote.getBooleanExtra("INTENT_IS_OUT_OF_STOCK", false))
        assertEquals(true, toNote.getBooleanExtra("INTENT_IS_BUYER", false))
        val noteDetail = Robolectric.buildActivity(VReturnDetailActivity::class.java, toNote).setup().get()
        waitFor("the buyer's choice") { noteDetail.binding.tvRight.text.toString() == noteDetail.getString(R.string.btn_approve) }
        noteDetail.binding.tvRight.performClick()
        waitFor("accepted on the server") { Json.str(shipment(note), "status") == "approved" }
        // Approval sets the note's status and sends an answer card back from bea whose content
        // holds the approved status.
        waitFor("the answer in the shop's chat") { waiting("outOfStock", bea).size == 1 }
        assertTrue(waiting("outOfStock", bea).single()["content"].toString().contains("\"status\":\"approved\""))

        // the shipment opens its detail; bea confirms it arrived and the card goes back to the shop
        list.row(departed).performClick()
        val toShipment = shadowOf(chat).nextStartedActivity
        assertEquals(VShipmentDetailActivity::class.java.name, toShipment.component?.className)
        assertEquals(sent, toShipment.getStringExtra("INTENT_SHIPMENT_ID"))
        val received = Robolectric.buildActivity(VShipmentDetailActivity::class.java, toShipment).setup().get()
        waitFor("the confirm button") { received.binding.tvConfirmShipment.visibility == View.VISIBLE }
        received.binding.tvConfirmShipment.performClick()
        pressDialog()
        // Confirming receipt sets the shipment to recved and sends a card from bea holding that
        // status.
        waitFor("received on the server") { Json.str(shipment(sent), "status") == "recved" }
        waitFor("the card in the shop's chat") { waiting("shipment", bea).size == 1 }
        assertTrue(waiting("shipment", bea).single()["content"].toString().contains("\"status\":\"recved\""))
    }

    @Test
    fun beasReturnReachesTheShopWhichRejectsItFromTheChat() {
        val shopToken = shopAndBea()
        val order = beaOrders("Camiseta S" to 2).get("orderHistoryId").asString
        api("PATCH", "orders/status/$order", shopToken, """{"status":"confirmed"}""")
        // The two S shirts are shipped, sent off and received by bea, so the order has something
        // to return.
        val sent = api("POST", "shipments", shopToken, """{"type":"shipment","skus":[{"orderDetailId":"${lineOf(order, "Camiseta S")}","quantity":2}]}""").asString
        api("PATCH", "shipments/$sent", shopToken, """{"status":"departed"}""")
        api("PATCH", "shipments/$sent", server.signIn("user", bea), """{"status":"recved"}""")
        // the shop's return settings (as its settings screen stores them): small returns need no carrier
        api("POST", "addresses", shopToken, """{"recvName":"Tienda Sol","street":"Calle Luna 7","city":"Sevilla","zipcode":"41002","countryId":"ES","provinceId":"ES-SE","phone":"600000002","areaCode":"34"}""")
        // The return settings are written directly into shopSettings under the store's monitor,
        // with returnAddressId pointing at the address just posted and a 15-day limit.
        synchronized(server.store) {
            val a = server.store.first("addresses") { Json.str(it, "ownerId") == shop }
            server.shopSettings.settings(shop).add("returnSetting", Json.obj("returnAddressId", Json.str(a, "id"), "returnLimitDays", 15,
                "prodsNoNeedReturnWhenAmountLessThan", Json.obj("enabled", true, "value", 100)))
        }

        // bea returns an S from her order: the return card goes to the shop
        loginAs("user", bea)
        val detail = orderScreen(order)
        orderMenu(detail, BsMenuType.ORDER_RETURN)
        val ret = next(detail, com.enterprise.bizq.mvp.shipment.shipment_return.VReturnActivity::class.java).also { opened += it }
        // The order has one line, so row 0 is the S shirts.
        ret.binding.rcv.rows()[0].findViewById<View>(R.id.cb_sku).performClick()
        ret.binding.btnConfirm.performClick()
        waitFor("the return card in the shop's chat") { waiting("return", bea).size == 1 }
        // The return is stored as a shipment of type return.
        val returned = records("shipments") { Json.str(it, "type") == "return" }.single().let { Json.str(it, "id")!! }
        leave(ret)

        // the shop opens it from the chat and rejects it with a reason; the answer goes back to bea
        loginAs("shop", shop)
        val chat = chatFromChatsTab("bea")
        val toReview = chat.getString(R.string.chat_status_return_tobeReviewed_no_creator)
        waitFor("the return card") { chat.binding.rcvMessage.rowTexts().contains(toReview) }
        chat.binding.rcvMessage.row(toReview).performClick()
        val toReturn = shadowOf(chat).nextStartedActivity
        assertEquals(VReturnDetailActivity::class.java.name, toReturn.component?.className)
        assertEquals(returned, toReturn.getStringExtra("INTENT_SHIPMENT_ID"))
        // The shop opens the return as seller and not as out of stock, and there the left button
        // offers reject.
        assertEquals(false, toReturn.getBooleanExtra("INTENT_IS_BUYER", true))
        assertEquals(false, toReturn.getBooleanExtra("INTENT_IS_OUT_OF_STOCK", true))
        val review = Robolectric.buildActivity(VReturnDetailActivity::class.java, toReturn).setup().get()
        waitFor("the seller's choice") { review.binding.tvLeft.text.toString() == review.getString(R.string.btn_reject) }
        review.binding.tvLeft.performClick()
        // Rejecting asks for a reason in a dialog with an EditText, where the reason is typed
        // before confirming.
        waitFor("the reason") { dialog()?.isShowing == true && dialog()!!.findViewById<android.widget.EditText>(R.id.editText) != null }
        dialog()!!.findViewById<android.widget.EditText>(R.id.editText)!!.setText("Sin defectos")
        pressDialog()
        waitFor("rejected on the server") { Json.str(shipment(returned), "status") == "rejected" }
        waitFor("the answer in bea's chat") { waiting("return", shop).size == 1 }
        // Rejection sets the stored status and sends bea a return card from the shop holding it.
        assertTrue(waiting("return", shop).single()["content"].toString().contains("\"status\":\"rejected\""))
    }

    @Test
    fun aProductCardWhoseProductIsGoneOffersTheShopInstead() {
        val shopToken = shopAndBea()
        val product = records("products") { Json.str(it, "name") == "Camiseta" }.single().let { Json.str(it, "id")!! }
        // A product card from the shop to bea, with content shop$product.
        val toBea = sendCards(bea, "bea", false, card(TypeMessage.PRODUCT(false), "$shop$$product"))
        waitFor("the product card pushed to bea") { pushes("product").size == 1 }
        leave(toBea)
        // The product is deleted after the card was pushed, so bea's card can no longer load it.
        api("DELETE", "products?productIds=$product", shopToken)

        loginAs("user", bea)
        val chat = chatFromChatsTab("Tienda Sol")
        var card: View? = null
        waitFor("the shop offered instead of the product") {
            // The card whose product list is GONE is the one whose product is gone; its
            // private-product panel must show instead.
            card = chat.binding.rcvMessage.rows().firstOrNull { it.findViewById<View>(R.id.rcvProducts)?.visibility == View.GONE }
            card != null
        }
        assertEquals(View.VISIBLE, card!!.findViewById<View>(R.id.ly_private_product).visibility)
        // btn_permissions opens the shop's page with the card's shop id.
        card!!.findViewById<View>(R.id.btn_permissions).performClick()
        val opened = shadowOf(chat).nextStartedActivity
        assertEquals(com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity::class.java.name, opened.component?.className)
        assertEquals(shop, opened.getStringExtra("INTENT_SHOP_ID"))

        // bea forwards the card back to the shop: her own copy offers the same shop (not bea's own page)
        actionOn(chat, card!!, R.id.mForward)
        val forward = next(chat, com.enterprise.bizq.mvp.chat.VForwardActivity::class.java)
        forward.binding.rcvUsers.row("Tienda Sol").performClick()
        forward.binding.tvForward.performClick()
        // Forwarding sends a second product push, this time to the shop.
        waitFor("forwarded to the shop") { forward.isFinishing && pushes("product").size == 2 }
        leave(chat)
        val again = chatFromChatsTab("Tienda Sol")
        var mine: View? = null
        waitFor("bea's own copy") {
            // bea's own message rows have no iv_avatar, which picks her forwarded copy out from
            // the shop's original.
            mine = again.binding.rcvMessage.rows().firstOrNull { it.findViewById<View>(R.id.iv_avatar) == null &&
                it.findViewById<View>(R.id.ly_private_product)?.visibility == View.VISIBLE }
            mine != null
        }
        mine!!.findViewById<View>(R.id.btn_permissions).performClick()
        // Even on her own copy, the button opens the card's shop, not bea's own page.
        assertEquals(shop, shadowOf(again).nextStartedActivity.getStringExtra("INTENT_SHOP_ID"))
    }
}
