package com.enterprise.bizq.p3

import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.chat_new.VListChatsFragment
import com.enterprise.bizq.mvp.contact.VContactUserDetailActivity
import com.enterprise.bizq.mvp.contact.VContactsFragment
import com.enterprise.bizq.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** CHAT-1, CHAT-2: conversations list and 1:1 chat between two accounts of one process. */
class ChatTest : ChatTestBase() {

    /** Ana opens Bea from her contacts and writes to her; returns the chat screen. */
    private fun anaWritesToBea(ana: String, bea: String, text: String): VConversationChatActivity {
        addContact(ana, "user", bea)
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_contacts
        val contacts = (main.currentFragment as VContactsFragment).binding.rcvContact
        waitFor("bea in the contacts") { contacts.rowTexts().contains("bea") }
        contacts.row("bea").findViewById<View>(R.id.cl_out).performClick()
        val detail = next(main, VContactUserDetailActivity::class.java)
        waitFor("bea's profile") { detail.binding.tvName.text.toString() == "bea" }
        tap(detail.binding.btnChat)
        val chat = next(detail, VConversationChatActivity::class.java)
        waitFor("the conversation") { chatStore("BQConversationUser/$ana/$bea/BQConversation/conversationId") != null }
        chat.binding.edtMessage.setText(text)
        chat.binding.ivSend.performClick()
        return chat
    }

    @Test
    fun aTextSentToAContactReachesHerChatStoreAndPush() {
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        val ana = loginAsUser()
        val chat = anaWritesToBea(ana, bea, "Hola Bea")
        val conversationId = chatStore("BQConversationUser/$ana/$bea/BQConversation/conversationId") as String
        waitFor("the message on screen") { chat.binding.rcvMessage.rowTexts().contains("Hola Bea") }
        waitFor("the push to bea") { server.notifications().isNotEmpty() }
        val push = server.notifications().single()
        assertEquals(bea, push.toId())
        assertEquals("user", push.toType())
        assertEquals("Hola Bea", push.body())
        assertEquals(conversationId, push.data().get("conversationId").asString)
        val waiting = chatStore("BQConversation/$conversationId/BQConversationMessage") as Map<*, *>
        assertEquals("Hola Bea", (waiting.values.single() as Map<*, *>)["content"])
        assertEquals(1L, chatStore("BQConversationUser/$bea/$ana/BQConversation/unReadCount"))
        assertEquals("ana", chatStore("BQConversationUser/$bea/$ana/BQConversationUser/name"))
    }

    @Test
    fun theReceiverSeesTheChatWithItsUnreadCountAndOpensIt() {
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        val ana = loginAsUser()
        val anaChat = anaWritesToBea(ana, bea, "Hola Bea")
        waitFor("the push") { server.notifications().isNotEmpty() }
        assertTrue(anaChat.binding.rcvMessage.rowTexts().contains("Hola Bea"))

        loginAs("user", bea)
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_chats
        val chats = (main.currentFragment as VListChatsFragment).binding.rcvChat
        waitFor("ana's chat") { chats.rowTexts().contains("ana") }
        val row = chats.row("ana")
        assertTrue(row.texts().toString(), row.texts().containsAll(listOf("Hola Bea", "1")))
        row.findViewById<View>(R.id.rl_out).performClick()
        val chat = next(main, VConversationChatActivity::class.java)
        waitFor("the message in bea's chat") { chat.binding.rcvMessage.rowTexts().contains("Hola Bea") }
        waitFor("read: unread count 0") { chatStore("BQConversationUser/$bea/$ana/BQConversation/unReadCount") == 0L }
        assertEquals(null, chatStore("BQConversation/${(chats.adapter as com.enterprise.bizq.mvp.chat_new.adapter.ContactChatAdapter).data[0].conversationId}/BQConversationMessage"))
    }
}
