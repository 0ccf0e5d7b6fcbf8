package com.enterprise.bizq.orders

import android.app.Activity
import android.content.Intent
import com.enterprise.bizq.mvp.chat.entity.ConversationEntity
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.db.ApplicationDataBase
import com.enterprise.bizq.mvp.order.VDetailOrderActivity
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.ShopAndBuyerTest
import com.enterprise.bizq.testing.api
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.testing.opened
import com.enterprise.bizq.utils.AccountUtil
import com.google.gson.JsonObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Base of the order tests (order detail, checkout, payment, reviews): a shop with a product of two skus and a buyer with an order. */
abstract class OrderTestBase : ShopAndBuyerTest() {
    override val shopTax: Int? = 21

    /** The buyer orders S x [s] and M x [m]; returns the order id. */
    protected fun newOrder(s: Int = 2, m: Int = 1, remark: String = "Sin prisa"): String {
        val address = synchronized(server.store) { Json.str(server.store.first("addresses") { Json.str(it, "ownerId") == buyerId }, "id") }
        return api("POST", "orders", buyerToken, """{"shopId":"$shopId","addressId":"$address","remark":"$remark",
            "products":[{"skuId":"$skuS","quantity":$s},{"skuId":"$skuM","quantity":$m}]}""").asJsonObject.get("orderHistoryId").asString
    }

    protected fun stored(orderId: String): JsonObject = synchronized(server.store) { server.store.get("orders", orderId).deepCopy() }

    protected fun lines(orderId: String): Map<String, Int> =
        stored(orderId).getAsJsonArray("lines").associate { Json.str(it.asJsonObject, "skuId")!! to it.asJsonObject.get("quantity").asInt }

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

    /** The message the order screen handed back to the chat that opened it. */
    protected fun resultMessage(a: Activity, key: String = "order"): MessageEntity? {
        val r = shadowOf(a)
        return if (r.resultCode == Activity.RESULT_OK) r.resultIntent?.getSerializableExtra(key) as MessageEntity? else null
    }

    protected fun loaded(d: VDetailOrderActivity) = waitFor("the order") { (d.binding.rcvItems.adapter?.itemCount ?: 0) > 0 }

    /** Starts the activity that [from] asked for (checking its class), as the system would. */
    protected fun <T : Activity> next(from: Activity, cls: Class<T>): T = opened(from, cls)
}
