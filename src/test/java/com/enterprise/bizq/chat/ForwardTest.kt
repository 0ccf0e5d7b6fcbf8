/*
 * Drives forwarding end to end against the test server and the chat store. A message is first sent
 * so that it exists in a conversation, then long-pressed to open the forward screen, where
 * receivers are picked. The result is checked as server notifications and as messages stored in
 * each receiver's conversation. Notification counts mark progress: the first send makes one, and
 * each forwarded receiver adds one. The last test builds the other forward screen directly, with
 * and without a message extra, and checks its guards.
 */
package com.enterprise.bizq.chat

import android.content.Intent
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.chat.VForwardActivity
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.VChatForwardActivity
import com.enterprise.bizq.shopsettings.field
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.testing.rowTexts
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.pressDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** A chat message forwarded to several contacts; the unused newer forward screen. */
class ForwardTest : ChatTestBase() {

    @Test
    fun aMessageIsForwardedToAUserAndAShopOfMyContacts() {
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        val carla = server.createUser("carla", "34", "600000012", "secret1")
        val tienda = server.createShop(server.createUser("owner", "34", "600000013", "secret1"), "Tienda Luna", "Retailer")
        val ana = loginAsUser()
        addContact(ana, "user", carla)
        addContact(ana, "shop", tienda)
        val chat = anaWritesToBea(ana, bea, "Hola Bea")
        // Exactly one notification means the original message reached the server, so a later count
        // of three can only come from two forwards.
        waitFor("sent") { server.notifications().size == 1 }
        val main = startMain() // the chats tab keeps who each conversation is with
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_chats
        val chats = (main.currentFragment as com.enterprise.bizq.mvp.chat_new.VListChatsFragment).binding.rcvChat
        waitFor("bea's chat") { chats.rowTexts().contains("bea") }

        actionOn(chat, "Hola Bea", R.id.mForward)
        val forward = next(chat, VForwardActivity::class.java)
        val users = forward.binding.rcvUsers
        // Only the three test names are kept, because the list may hold other rows. Before the
        // new-action tap only existing conversations are listed, so contacts without a chat must
        // not appear yet.
        assertEquals(listOf("bea"), users.rowTexts().filter { it in listOf("bea", "carla", "Tienda Luna") }) // my conversations
        // The field helper reads the screen's contactList. Waiting until it holds all three
        // prevents tapping rlNewAction while the contacts are still loading.
        waitFor("my contacts loaded") { (forward.field("contactList") as List<*>).size == 3 } // bea, carla, Tienda Luna: the tap shows them as they are then
        forward.binding.rlNewAction.performClick()
        waitFor("my contacts") { users.rowTexts().containsAll(listOf("carla", "Tienda Luna")) }
        users.row("carla").performClick()
        users.row("Tienda Luna").performClick()
        // The selected adapter keeps receivers in tap order, so the order of the two clicks above
        // is asserted here.
        assertEquals(listOf("carla", "Tienda Luna"), forward.selectedAdapter.data.map { it.nameReciver })
        forward.binding.tvForward.performClick()
        // isFinishing shows that the screen closes itself once the forward is done; three
        // notifications are the original plus one per selected receiver.
        waitFor("forwarded and closed") { forward.isFinishing && server.notifications().size == 3 }

        // drop(1) skips the original message's notification, and a set is compared because the
        // order in which the two forwards are sent is not asserted.
        assertEquals(setOf(carla to "user", tienda to "shop"), server.notifications().drop(1).map { it.toId() to it.toType() }.toSet())
        for (to in listOf(carla, tienda)) {
            // Each conversation is looked up under the receiver's own path toward the sender,
            // which shows that the forward created it on their side too.
            val conversationId = chatStore("BQConversationUser/$to/$ana/BQConversation/conversationId") as String
            assertEquals(listOf("Hola Bea"), sentMessages(conversationId).map { it["content"] })
        }
    }

    @Test
    fun forwardingNeedsAtLeastOneReceiver() {
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        val ana = loginAsUser()
        val chat = anaWritesToBea(ana, bea, "Hola Bea")
        waitFor("sent") { server.notifications().size == 1 }
        actionOn(chat, "Hola Bea", R.id.mForward)
        val forward = next(chat, VForwardActivity::class.java)
        forward.binding.tvForward.performClick()
        // With no receiver selected, a toast asks for one, the screen stays open and the
        // notification count stays at the original one.
        waitFor("the notice") { ShadowToast.getTextOfLatestToast() == forward.getString(R.string.toast_info_choose_at_least_one_option) }
        assertFalse(forward.isFinishing)
        assertEquals(1, server.notifications().size)
    }

    @Test
    fun theNewerForwardScreenAsksForAMessageAndAReceiver() {
        loginAsUser()
        // With no message extra, the screen opens an error dialog, and pressing it finishes the
        // activity.
        val empty = Robolectric.buildActivity(VChatForwardActivity::class.java).setup().get()
        assertEquals(empty.getString(R.string.alert_forward_error_msg_not_found), dialogMessage())
        pressDialog()
        assertTrue(empty.isFinishing)

        val message = MessageEntity().apply { type = "text"; content = "Hola" }
        val screen = Robolectric.buildActivity(VChatForwardActivity::class.java,
            Intent(app, VChatForwardActivity::class.java).putExtra(VChatForwardActivity.INTENT_MESSAGE_FORWARD, message)).setup().get()
        // tap() first idles past the click guard; a plain click could be swallowed, and then no
        // toast would appear.
        tap(screen.binding.tvForward)
        assertEquals(screen.getString(R.string.toast_info_choose_at_least_one_option), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }
}
