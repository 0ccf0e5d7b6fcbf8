/*
 * Tests broadcast lists in chat: a list created from the Chats tab's add menu, text and
 * attachments sent to each member, lists stored without members, members trimmed through the
 * picker, and an unknown list id. Lists are rows in the signed-in account's local
 * ApplicationDataBase. Picker screens are never run; their results are injected with
 * receiveResult. Delivery is checked on the server in two ways: one push notification per member
 * and message, and each message in the member's own conversation with the sender, read from the
 * chat store under BQConversationUser paths.
 */
package com.enterprise.bizq.chat

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import com.enterprise.bizq.R
import com.enterprise.bizq.db.ApplicationDataBase
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.chat.entity.ConversationBroadcastEntity
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.mvp.chat_new.VBroadcastConversationActivity
import com.enterprise.bizq.mvp.chat_new.VMapActivity
import com.enterprise.bizq.mvp.chat_new.bottom_menu.EChatMenuItem
import com.enterprise.bizq.mvp.chat_new.model.MapMessageModel
import com.enterprise.bizq.mvp.product_manage.VManageProductActivity
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.mvp.chat_new.VConversationBroadcastChatActivity
import com.enterprise.bizq.mvp.chat_new.VListChatsFragment
import com.enterprise.bizq.mvp.contact.VSelectContactsActivity
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.api
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.testing.rowTexts
import com.enterprise.bizq.testing.row
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A broadcast list sends one message to each of its members. */
class BroadcastTest : ChatTestBase() {

    /**
     * Builds a contact the way the picker returns it, by parsing JSON into MyContactModel. type
     * defaults to "user"; passing "shop" gives a shop contact, e.g. contact(id, "n", "shop") has
     * friendType "shop".
     */
    private fun contact(id: String, name: String, type: String = "user") =
        Gson().fromJson("""{"friendType":"$type","friendId":"$id","friend":{"id":"$id","name":"$name"}}""", MyContactModel::class.java)

    @Test
    fun aBroadcastListIsCreatedAndItsTextReachesEveryMember() {
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        val tienda = server.createShop(server.createUser("owner", "34", "600000012", "secret1"), "Tienda Luna", "Retailer")
        // bea and the shop are the recipients. The user signed in here is the sender, whose id
        // keys each member's conversation.
        val ana = loginAsUser()
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_chats
        val tab = main.currentFragment as VListChatsFragment
        tab.binding.ivAdd.performClick()
        // The add button shows a bottom option list. Idling the main looper lets that dialog
        // fragment attach before its ListView is read, and item 0 opens the broadcast lists
        // screen.
        shadowOf(Looper.getMainLooper()).idle()
        main.supportFragmentManager.findFragmentByTag("Options List")!!.requireView()
            .findViewById<ListView>(R.id.listView).performItemClick(null, 0, 0)
        val lists = next(main, VBroadcastConversationActivity::class.java)

        lists.binding.tvCreate.performClick()
        // Creating a list asks the contact picker for a result. The test checks the target, then
        // answers with two members, one of them a shop, plus the list's name.
        val picker = shadowOf(lists).nextStartedActivityForResult
        assertEquals(VSelectContactsActivity::class.java.name, picker.intent.component?.className)
        shadowOf(lists).receiveResult(picker.intent, Activity.RESULT_OK, Intent()
            .putExtra("result", arrayListOf(contact(bea, "bea"), contact(tienda, "Tienda Luna", "shop")))
            .putExtra("result_name", "Clientes"))
        assertTrue(lists.binding.rcvBroadcast.rowTexts().contains("Clientes"))
        // single fails if the list was not stored or was stored twice.
        val stored = ApplicationDataBase.getAppDataBase(app, ana)!!.getDAO().getAllBroadcastingConversation().single()
        assertEquals("Clientes", stored.name)

        lists.binding.rcvBroadcast.row("Clientes").performClick()
        val chat = next(lists, VConversationBroadcastChatActivity::class.java)
        assertEquals("Clientes", chat.binding.include15.tvTitle.text.toString())
        chat.binding.edtMessage.setText("Oferta de hoy")
        chat.binding.ivSend.performClick()
        assertTrue(chat.binding.rcvMessage.rowTexts().contains("Oferta de hoy"))
        // Two members give two pushes. The set comparison ignores order but checks each
        // recipient's id and type.
        waitFor("a push to each member") { server.notifications().size == 2 }
        assertEquals(setOf(bea to "user", tienda to "shop"), server.notifications().map { it.toId() to it.toType() }.toSet())
        for (member in listOf(bea, tienda)) {
            // Each member has its own conversation, keyed by member then sender. The text is its
            // only message and leaves one unread.
            val conversationId = chatStore("BQConversationUser/$member/$ana/BQConversation/conversationId") as String
            assertEquals(listOf("Oferta de hoy"), sentMessages(conversationId).map { it["content"] })
            assertEquals(1L, chatStore("BQConversationUser/$member/$ana/BQConversation/unReadCount"))
        }

        // the list keeps its messages: opened again, the text is there
        val again = Robolectric.buildActivity(VConversationBroadcastChatActivity::class.java,
            Intent(app, VConversationBroadcastChatActivity::class.java).putExtra("INTENT_BROADCAST_CONVERSATION", stored.id)).setup().get()
        assertTrue(again.binding.rcvMessage.rowTexts().contains("Oferta de hoy"))
    }

    @Test
    fun aShopBroadcastsAPhotoAPlaceAProductAndAContactCard() {
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        val luna = server.createShop(server.createUser("owner", "34", "600000012", "secret1"), "Tienda Luna", "Retailer")
        val carla = server.createUser("carla", "34", "600000013", "secret1")
        val shop = loginAsShop("Tienda Sol")
        // Products are created through the API as the shop. The reply is not used, so each id is
        // found afterwards in the store by name. The same price level serves the product and its
        // single SKU.
        val products = listOf("Camiseta azul" to 12.0, "Gorra roja" to 7.5).map { (name, price) ->
            val level = """{"level1":{"price":$price,"minToBuy":1}}"""
            api("POST", "products", server.signIn("shop", shop), """{"name":"$name","priceInfo":$level,"skus":[{"name":"$name","attribute":"U","stock":5,"isAvailable":true,"priceInfo":$level}]}""")
            Json.str(records("products") { Json.str(it, "name") == name }.single(), "id")!!
        }
        // Members are stored as a JSON list of UserEntity; the last constructor argument is true
        // only for the shop member.
        val members = Gson().toJson(listOf(UserEntity(bea, null, "bea", false), UserEntity(luna, null, "Tienda Luna", true)))
        ApplicationDataBase.getAppDataBase(app, shop)!!.getDAO()
            .insertBroadcastingConversation(ConversationBroadcastEntity("list1", "Clientes", members, "1"))
        // The list row is written straight to the database and its chat is opened by id, skipping
        // the creation flow of the first test.
        val chat = Robolectric.buildActivity(VConversationBroadcastChatActivity::class.java,
            Intent(app, VConversationBroadcastChatActivity::class.java).putExtra("INTENT_BROADCAST_CONVERSATION", "list1")).setup().get()

        // answer picks a menu item and checks which screen was started for a result. It then
        // returns RESULT_OK with the given intent instead of running that screen.
        fun answer(item: EChatMenuItem, screen: Class<*>, result: Intent) {
            chooseOption(chat, item)
            val request = shadowOf(chat).nextStartedActivityForResult
            assertEquals(screen.name, request.intent.component?.className)
            shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, result)
        }
        // The file's text is later read back from the uploaded file, showing that the photo's
        // bytes reached the server.
        val photo = File(app.filesDir, "beach.jpg").apply { writeText("sand") }
        answer(EChatMenuItem.GALERY, PhotoActivity::class.java, Intent().putStringArrayListExtra(PhotoActivity.PATH_RESULT, arrayListOf(photo.path)))
        // The photo gives two pushes, one per member, before the other three items are sent.
        waitFor("the photo to both") { server.notifications().size == 2 }
        answer(EChatMenuItem.LOCATION, VMapActivity::class.java,
            Intent().putExtra("map", MapMessageModel("Balmes,10", "41.3874", "2.1686", "http://img/map.jpg", "08007", "Balmes,10, 08007")))
        answer(EChatMenuItem.MERCHANT, VManageProductActivity::class.java,
            Intent().putExtra("product", ArrayList(products.map { Gson().fromJson("""{"id":"$it"}""", DetailMerchantBean::class.java) })))
        answer(EChatMenuItem.CONTACT, VSelectContactsActivity::class.java, Intent().putExtra("result", arrayListOf(contact(carla, "carla"))))
        // Four items for two members: 4 × 2 = 8 notifications.
        waitFor("four messages to each member") { server.notifications().size == 8 }

        assertEquals(mapOf(bea to 4, luna to 4), server.notifications().groupingBy { it.toId() }.eachCount())
        for (member in listOf(bea, luna)) {
            val conversationId = chatStore("BQConversationUser/$member/$shop/BQConversation/conversationId") as String
            // Keyed by type, so the map keeps one content per type; four keys mean each of the
            // four types arrived in this member's conversation.
            val sent = sentMessages(conversationId).associate { it["type"] to it["content"] }
            assertEquals(setOf("image", "location", "product", "contact"), sent.keys)
            assertEquals("sand", String(server.files.byUrl(sent["image"] as String).data()))
            // Location content is the full address, a '$', then latitude and longitude joined by a
            // comma: "Balmes,10, 08007" + "$" + "41.3874,2.1686".
            assertEquals("Balmes,10, 08007$41.3874,2.1686", sent["location"])
            // Product content is the shop id, a '$', then the product ids joined by commas, e.g.
            // shopId$id1,id2.
            assertEquals("$shop$${products.joinToString(",")}", sent["product"])
            // Only the presence of the contact's id in the content is checked; the content itself
            // serves as the failure message.
            assertTrue(sent["contact"] as String, (sent["contact"] as String).contains(carla))
        }
        assertEquals(4, chat.binding.rcvMessage.adapter!!.itemCount) // the list's own copies
        // the list's product card shows both products (GET products?_id[])
        waitFor("both products on the list's card") {
            // Prices show two decimals and the euro sign: 12.0 as 12.00€ and 7.5 as 7.50€.
            chat.binding.rcvMessage.rowTexts().containsAll(listOf("Camiseta azul", "12.00€", "Gorra roja", "7.50€"))
        }
    }

    @Test
    fun aBroadcastListWithoutMembersOpensItsMemberPicker() {
        val ana = loginAsUser()
        // The list is stored with an empty members string, so it has no members at all.
        ApplicationDataBase.getAppDataBase(app, ana)!!.getDAO()
            .insertBroadcastingConversation(ConversationBroadcastEntity("list1", "Clientes", "", "1"))
        val lists = Robolectric.buildActivity(VBroadcastConversationActivity::class.java).setup().get()
        waitFor("the list") { lists.binding.rcvBroadcast.rowTexts().contains("Clientes") }
        tap(lists.binding.rcvBroadcast.row("Clientes").findViewById<View>(R.id.fr_info))
        val picker = shadowOf(lists).nextStartedActivityForResult
        assertEquals(VSelectContactsActivity::class.java.name, picker.intent.component?.className)
        // The picker receives an empty INTENT_CONTACTS_GROUP list to start from.
        assertEquals(emptyList<MyContactModel>(), picker.intent.getSerializableExtra("INTENT_CONTACTS_GROUP"))
    }

    @Test
    fun aBroadcastListWithoutMembersOpensItsChat() {
        val ana = loginAsUser()
        ApplicationDataBase.getAppDataBase(app, ana)!!.getDAO()
            .insertBroadcastingConversation(ConversationBroadcastEntity("list1", "Clientes", "", "1"))
        val chat = Robolectric.buildActivity(VConversationBroadcastChatActivity::class.java,
            Intent(app, VConversationBroadcastChatActivity::class.java).putExtra("INTENT_BROADCAST_CONVERSATION", "list1")).setup().get()
        // The chat still opens for a list without members and shows its name.
        waitFor("the list's name") { chat.binding.include15.tvTitle.text.toString() == "Clientes" }
    }

    @Test
    fun aBroadcastListTrimmedTwiceShowsNoAvatarOfItsRemovedMembers() {
        val ana = loginAsUser()
        // Four members, so all four avatar slots of the row are filled before trimming.
        val members = listOf("bea", "carla", "dani", "eva").map { UserEntity(it, null, it, false) }
        ApplicationDataBase.getAppDataBase(app, ana)!!.getDAO()
            .insertBroadcastingConversation(ConversationBroadcastEntity("list1", "Clientes", Gson().toJson(members), "1"))
        val lists = Robolectric.buildActivity(VBroadcastConversationActivity::class.java).setup().get()
        val rcv = lists.binding.rcvBroadcast
        // Looks the row up by name on each call, since the row view is replaced after every picker
        // answer.
        fun avatars(name: String) = listOf(R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4).map { rcv.row(name).findViewById<ImageView>(it) }
        waitFor("the four avatars") { rcv.rowTexts().contains("Clientes") && avatars("Clientes").all { it.drawable != null } }
        // the members' picker answers with fewer members and a new name, twice (the row is redrawn each time)
        for ((kept, name) in listOf(2 to "Clientes VIP", 1 to "Clientes top")) {
            tap(rcv.row("Clientes").findViewById<View>(R.id.fr_info))
            val picker = shadowOf(lists).nextStartedActivityForResult
            // The result carries the first kept members, a new name and the row index the picker
            // was opened with, so the answer is applied to this row.
            shadowOf(lists).receiveResult(picker.intent, Activity.RESULT_OK, Intent()
                .putExtra("result", ArrayList(members.take(kept).map { contact(it.id, it.name!!) }))
                .putExtra("result_name", name).putExtra("index", picker.intent.getIntExtra("INTENT_CONTACTS_INDEX", -1)))
            // Waiting for animations to end keeps the next row lookup off a view that is being
            // animated out.
            waitFor("the row renamed $name") { rcv.rowTexts().contains(name) && !rcv.isAnimating }
        }
        // After trimming to one member, drop(1) skips that member's avatar. The other three slots
        // must hold the placeholder, not images of removed members.
        assertEquals(List(3) { R.drawable.ic_placeholder_image },
            avatars("Clientes top").drop(1).map { it.drawable?.let { d -> shadowOf(d).createdFromResId } })
    }

    @Test
    fun anUnknownBroadcastListClosesWithANotice() {
        loginAsUser()
        val chat = Robolectric.buildActivity(VConversationBroadcastChatActivity::class.java,
            Intent(app, VConversationBroadcastChatActivity::class.java).putExtra("INTENT_BROADCAST_CONVERSATION", "gone")).setup().get()
        // No stored list has the id "gone", so the chat finishes at once and shows the not-found
        // toast.
        assertTrue(chat.isFinishing)
        assertEquals(chat.getString(R.string.toast_info_broadcast_conversation_not_foun_try_again), ShadowToast.getTextOfLatestToast())
    }
}
