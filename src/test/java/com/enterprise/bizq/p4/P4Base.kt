package com.enterprise.bizq.p4

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BaseModel
import android.widget.EditText
import com.enterprise.bizq.mvp.chat.entity.ConversationEntity
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.widget.bottomsheet.BottomSheetMenu
import com.enterprise.bizq.widget.bottomsheet.BsMenuModel
import com.enterprise.bizq.widget.bottomsheet.BsMenuType
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.db.ApplicationDataBase
import com.enterprise.bizq.mvp.order.VDetailOrderActivity
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.utils.AccountUtil
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Part 4 (order detail, checkout, payment, reviews): a shop with a product of two skus and a buyer with an order. */
abstract class P4Base : AppTest() {
    private val http = OkHttpClient()
    protected lateinit var shopId: String
    protected lateinit var shopToken: String
    protected lateinit var buyerId: String
    protected lateinit var buyerToken: String
    protected lateinit var skuS: String
    protected lateinit var skuM: String

    @Before
    fun emptyChatStore() {
        FirebaseDatabase.resetForTest()
        ApplicationDataBase.destroyInstance()
    }

    /** Calls the stand-in backend as the app would; fails on an error reply. */
    protected fun api(method: String, path: String, token: String, body: String? = null): JsonElement {
        val rb = (body ?: "{}").toRequestBody("application/json".toMediaType())
        val req = Request.Builder().url("${server.url()}/backend/api/v1/$path").header("authorization", token)
            .method(method, if (method == "GET" || method == "DELETE") null else rb).build()
        http.newCall(req).execute().use { r ->
            val text = r.body!!.string()
            check(r.isSuccessful) { "$method $path -> ${r.code} $text" }
            return JsonParser.parseString(text.ifEmpty { "{}" })
        }
    }

    /** Shop "Moda Sol" (tax 21 %, prices without tax) selling "Camiseta" S 10 € and M 12 €; buyer "ana" with an address. */
    protected fun shopAndBuyer() {
        shopId = server.createShop(server.createUser("owner9", "34", "600000009", "secret1"), "Moda Sol", "Retailer")
        shopToken = server.signIn("shop", shopId)
        synchronized(server.store) { server.shopSettings.settings(shopId).add("taxSetting", Json.obj("tax", 21, "taxInclude", false)) }
        val sku = { n: String, p: Double -> """{"name":"$n","attribute":"$n","stock":50,"isAvailable":true,"priceInfo":{"level1":{"price":$p,"minToBuy":1}}}""" }
        api("POST", "products", shopToken, """{"name":"Camiseta","serialNumber":"CM-1","description":"algodón","skus":[${sku("Camiseta S", 10.0)},${sku("Camiseta M", 12.0)}]}""")
        synchronized(server.store) {
            val p = server.store.first("products") { Json.str(it, "name") == "Camiseta" }
            val ids = server.products.skus(p).map { Json.str(it, "id")!! }
            skuS = ids[0]; skuM = ids[1]
        }
        buyerId = server.createUser("ana", "34", "600000001", "secret1")
        buyerToken = server.signIn("user", buyerId)
        api("POST", "addresses", buyerToken, """{"recvName":"Ana","street":"Calle Mayor 1","city":"Madrid","zipcode":"28001","countryId":"ES","provinceId":"ES-M","phone":"600000001","areaCode":"34","isDefault":true,"isDefaultInvoice":true}""")
    }

    /** The buyer orders S x [s] and M x [m]; returns the order id. */
    protected fun newOrder(s: Int = 2, m: Int = 1, remark: String = "Sin prisa"): String {
        val address = synchronized(server.store) { Json.str(server.store.first("addresses") { Json.str(it, "ownerId") == buyerId }, "id") }
        return api("POST", "orders", buyerToken, """{"shopId":"$shopId","addressId":"$address","remark":"$remark",
            "products":[{"skuId":"$skuS","quantity":$s},{"skuId":"$skuM","quantity":$m}]}""").asJsonObject.get("orderHistoryId").asString
    }

    /** The seller confirms the order (server side, as its own detail screen would). */
    protected fun confirm(orderId: String) = api("PATCH", "orders/status/$orderId", shopToken, """{"status":"confirmed"}""")

    protected fun stored(orderId: String): JsonObject = synchronized(server.store) { server.store.get("orders", orderId).deepCopy() }

    protected fun lines(orderId: String): Map<String, Int> =
        stored(orderId).getAsJsonArray("lines").associate { Json.str(it.asJsonObject, "skuId")!! to it.asJsonObject.get("quantity").asInt }

    /** Logs in as an existing user or shop, as the login screens store it. */
    protected fun loginAs(type: String, id: String) {
        AccountUtil.logOut()
        ApplicationDataBase.destroyInstance()
        val token = server.signIn(type, id)
        val data = Gson().toJson(object : BaseModel() {}.apiService().getMyInformation(token).blockingFirst().operator?.payload?.data)
        if (type == "shop") {
            val shop = Gson().fromJson(data, ShopAccountBean::class.java)
            AccountUtil.setAccountUser(shop.owner, Gson().toJson(shop.owner))
            AccountUtil.setAccountShop(shop, Gson().toJson(shop))
        } else {
            val user = Gson().fromJson(data, UserAccountBean::class.java)
            AccountUtil.setAccountUser(user, Gson().toJson(user))
        }
        AccountUtil.setToken(token)
    }

    /** The signed-in account's local chat with [otherId] (Room), as opening the chat stores it; returns its id. */
    protected fun localChatWith(otherId: String): String {
        val dao = ApplicationDataBase.getAppDataBase(app, AccountUtil.getAccountId()!!)!!.getDAO()
        dao.insertConversation(ConversationEntity(false, otherId, "0", "chat-$otherId"))
        return "chat-$otherId"
    }

    /** The order screen as a chat order card opens it (in a chat with the other side); waits for the order. */
    protected fun openOrder(orderId: String): VDetailOrderActivity {
        val other = if (AccountUtil.getAccountId() == shopId) buyerId else shopId
        val intent = Intent(app, VDetailOrderActivity::class.java).putExtra("INTENT_IS_INIT_BY_CHAT", true)
            .putExtra("INTENT_ORDER_DETAIL", orderId).putExtra("INTENT_ORDER_DETAIL_CONVERSATION_ID", localChatWith(other))
        return Robolectric.buildActivity(VDetailOrderActivity::class.java, intent).setup().get().also { loaded(it) }
    }

    /** Opens the order's "more" menu and picks [type]. */
    protected fun menu(d: VDetailOrderActivity, type: BsMenuType) {
        tap(d.binding.ivMoreMenu)
        val sheet = d.supportFragmentManager.findFragmentByTag("BS_MENU") as BottomSheetMenu
        @Suppress("UNCHECKED_CAST")
        val options = sheet.requireArguments().getSerializable("BS_MENU") as List<BsMenuModel>
        val pos = options.indexOfFirst { it.type == type }
        check(pos >= 0) { "no $type in ${options.map { it.type }}" }
        row(sheet.requireView().findViewById(R.id.rcvMenu), pos).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The message the order screen handed back to the chat that opened it. */
    protected fun resultMessage(a: Activity, key: String = "order"): MessageEntity? {
        val r = shadowOf(a)
        return if (r.resultCode == Activity.RESULT_OK) r.resultIntent?.getSerializableExtra(key) as MessageEntity? else null
    }

    /** Types [text] into the open one-field dialog (AlertUtil.showAlertWithEditText) and accepts it. */
    protected fun enterInDialog(text: String) {
        waitFor("the input dialog") { dialog()?.isShowing == true && dialog()!!.findViewById<EditText>(R.id.editText) != null }
        dialog()!!.findViewById<EditText>(R.id.editText)!!.setText(text)
        press()
    }

    protected fun loaded(d: VDetailOrderActivity) = waitFor("the order") { (d.binding.rcvItems.adapter?.itemCount ?: 0) > 0 }

    /** Starts the activity that [from] asked for (checking its class), as the system would. */
    protected fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity ?: error("nothing started from ${from.javaClass.simpleName}")
        check(intent.component?.className == cls.name) { "started ${intent.component?.className}, expected ${cls.name}" }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Clicks a view guarded by SafeClickListener (it ignores taps within 1 s). */
    protected fun tap(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun dialog(): AlertDialog? = ShadowDialog.getLatestDialog() as? AlertDialog

    /** Waits for an alert and presses its [which] button. */
    protected fun press(which: Int = DialogInterface.BUTTON_POSITIVE) {
        waitFor("an alert") { dialog()?.isShowing == true }
        dialog()!!.getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun row(rcv: RecyclerView, pos: Int): View {
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        rcv.layout(0, 0, 1080, 8000)
        return rcv.findViewHolderForAdapterPosition(pos)!!.itemView
    }
}
