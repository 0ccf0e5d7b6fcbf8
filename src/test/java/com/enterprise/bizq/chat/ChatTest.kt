/*
 * Robolectric tests drive the chat screens for two or three accounts created on an in-process test
 * server. They check the screen rows, the server's chat store paths, its push notifications and
 * its stored files. Each test signs in as ana and opens a conversation through helpers inherited
 * from ChatTestBase. Sends finish asynchronously, so each outcome is awaited with waitFor before
 * it is asserted. The count of server notifications tracks progress, because every successful send
 * adds one push.
 */
package com.enterprise.bizq.chat

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.chat_new.VListChatsFragment
import com.enterprise.bizq.mvp.chat_new.adapter.ContactChatAdapter
import com.enterprise.bizq.mvp.chat_new.bottom_menu.EChatMenuItem
import com.enterprise.bizq.mvp.contact.VSelectContactsActivity
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.testing.texts
import com.enterprise.bizq.testing.rowTexts
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.pressDialog
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The conversations list and the 1:1 chat between two accounts of one process. */
class ChatTest : ChatTestBase() {

    /**
     * Follows one text end to end. The conversation id in ana's index entry for bea must match the
     * push's roomId. The message waits under that conversation, and bea's entry gets an unread
     * count and ana's name.
     */
    @Test
    fun aTextSentToAContactReachesHerChatStoreAndPush() {
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        val ana = loginAsUser()
        val chat = anaWritesToBea(ana, bea, "Hola Bea")
        // The id is read from ana's side of BQConversationUser so that the push and the message
        // queue can be tied to the same room.
        val conversationId = chatStore("BQConversationUser/$ana/$bea/BQConversation/conversationId") as String
        waitFor("the message on screen") { chat.binding.rcvMessage.rowTexts().contains("Hola Bea") }
        // The push is awaited on its own. single() then fails if one send produced more than one
        // notification.
        waitFor("the push to bea") { server.notifications().isNotEmpty() }
        val push = server.notifications().single()
        assertEquals(bea, push.toId())
        assertEquals("user", push.toType())
        assertEquals("Hola Bea", push.body())
        assertEquals(conversationId, push.data().get("roomId").asString)
        // Messages are stored under generated keys, so the test searches the map's values, not its
        // keys.
        val waiting = chatStore("BQConversation/$conversationId/BQConversationMessage") as Map<*, *>
        assertEquals("Hola Bea", (waiting.values.single() as Map<*, *>)["content"])
        // The expected value is 1L because assertEquals on objects uses equals, and an Int 1 would
        // not equal a stored Long.
        assertEquals(1L, chatStore("BQConversationUser/$bea/$ana/BQConversation/unReadCount"))
        assertEquals("ana", chatStore("BQConversationUser/$bea/$ana/BQConversationUser/name"))
    }

    /**
     * Ana sends first, then the same process signs in as bea, who sees the chat with its badge,
     * opens it and so marks it read.
     */
    @Test
    fun theReceiverSeesTheChatWithItsUnreadCountAndOpensIt() {
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        val ana = loginAsUser()
        anaWritesToBea(ana, bea, "Hola Bea")
        // Waiting for the push makes sure ana's send has finished before the session switches to
        // bea.
        waitFor("the push") { server.notifications().isNotEmpty() }

        loginAs("user", bea)
        val main = startMain()
        // Choosing the chats tab makes currentFragment a VListChatsFragment, which the cast on the
        // next line needs.
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_chats
        val chats = (main.currentFragment as VListChatsFragment).binding.rcvChat
        waitFor("ana's chat") { chats.rowTexts().contains("ana") }
        val row = chats.row("ana")
        // The row must show both the last message and the unread badge "1". The row's texts become
        // the failure message.
        assertTrue(row.texts().toString(), row.texts().containsAll(listOf("Hola Bea", "1")))
        // Index 0 is used because bea has only this one chat at this point.
        val conversationId = (chats.adapter as ContactChatAdapter).data[0].conversationId
        tap { chats.row("ana").findViewById<View>(R.id.rl_out) }
        val chat = next(main, VConversationChatActivity::class.java)
        waitFor("the message in bea's chat") { chat.binding.rcvMessage.rowTexts().contains("Hola Bea") }
        // Opening the chat resets bea's unread count to 0L, and the queued message is removed from
        // the conversation.
        waitFor("read: unread count 0") { chatStore("BQConversationUser/$bea/$ana/BQConversation/unReadCount") == 0L }
        assertNull(chatStore("BQConversation/$conversationId/BQConversationMessage")) // taken by bea's device
    }

    /**
     * Ana builds two chats and then exercises the list's search, the hide and unhide menu, the
     * switch between lists and delete. The delete is also checked in ana's local database.
     */
    @Test
    fun chatsAreSearchedHiddenShownAgainAndDeleted() {
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        val carla = server.createUser("carla", "34", "600000012", "secret1")
        val ana = loginAsUser()
        addContact(ana, "user", carla)
        // Bea's chat is closed so that carla's chat can be opened from the contacts screen.
        anaWritesToBea(ana, bea, "Hola Bea").finish()
        val toCarla = openChatFromContacts(ana, carla, "carla")
        toCarla.binding.edtMessage.setText("Hola Carla")
        toCarla.binding.ivSend.performClick()
        // Two pushes show that both sends are done before the list is opened.
        waitFor("both pushes") { server.notifications().size == 2 }
        toCarla.finish()

        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_chats
        val tab = main.currentFragment as VListChatsFragment
        val chats = tab.binding.rcvChat
        waitFor("two chats") { chats.rowTexts().containsAll(listOf("bea", "carla")) }

        tab.binding.searchBar.setQuery("car", false)
        // The filter keeps only the two names, since each row also holds message texts and counts.
        assertEquals(listOf("carla"), chats.rowTexts().filter { it == "bea" || it == "carla" })
        // Clearing the query brings both rows back before the hide step.
        tab.binding.searchBar.setQuery("", false)

        // The hide menu item followed by the dialog's confirmation removes bea from the main list.
        tap { chats.row("bea").findViewById<View>(R.id.fr_menu_hidden) }
        pressDialog()
        assertEquals(listOf("carla"), chats.rowTexts().filter { it == "bea" || it == "carla" })
        // tvHidden switches to the hidden chats, where bea is listed. Using the same menu item
        // there unhides her, and tvContacts returns to the main list showing both chats.
        tab.binding.tvHidden.performClick()
        assertTrue(chats.rowTexts().contains("bea"))
        tap { chats.row("bea").findViewById<View>(R.id.fr_menu_hidden) }
        pressDialog()
        assertFalse(chats.rowTexts().contains("bea"))
        tab.binding.tvContacts.performClick()
        assertTrue(chats.rowTexts().containsAll(listOf("bea", "carla")))

        tap { chats.row("carla").findViewById<View>(R.id.fr_menu_delete) }
        pressDialog()
        assertFalse(chats.rowTexts().contains("carla"))
        // The database is opened per user id. After the delete, only bea's conversation remains in
        // ana's local copy.
        val dao = com.enterprise.bizq.db.ApplicationDataBase.getAppDataBase(app, ana)!!.getDAO()
        assertEquals(listOf(bea), dao.getAllMyConversations().map { it.receiveId })
    }

    /**
     * Covers the long-press actions on a message: reply with a quote, copy to the clipboard, and
     * delete for both sides.
     */
    @Test
    fun aQuotedReplyIsSentAndMessagesAreCopiedAndDeletedForBoth() {
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        val ana = loginAsUser()
        val chat = anaWritesToBea(ana, bea, "Hola Bea")
        val list = chat.binding.rcvMessage
        // The first push shows the message is stored before it is quoted.
        waitFor("sent") { server.notifications().size == 1 }

        // reply quoting it
        actionOn(chat, "Hola Bea", R.id.mReply)
        // The reply bar must be showing and must quote the chosen message before the reply is
        // typed.
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.replyLayout).visibility)
        assertEquals("Hola Bea", chat.binding.tvContentReply.text.toString())
        chat.binding.edtMessage.setText("Ya voy")
        chat.binding.ivSend.performClick()
        waitFor("the reply sent") { server.notifications().size == 2 }
        val conversationId = chatStore("BQConversationUser/$ana/$bea/BQConversation/conversationId") as String
        // The reply is found by its content among all stored messages, and single fails if there
        // is not exactly one.
        val reply = (chatStore("BQConversation/$conversationId/BQConversationMessage") as Map<*, *>).values
            .map { it as Map<*, *> }.single { it["content"] == "Ya voy" }
        // The stored reply keeps the quoted text and ana's id as the quoted sender.
        assertEquals("Hola Bea", reply["referenceMessageContent"])
        assertEquals(ana, reply["referenceMessageSenderId"])
        assertTrue(list.rowTexts().containsAll(listOf("Ya voy", "Hola Bea")))

        // copy
        actionOn(chat, "Ya voy", R.id.mCopy)
        // Copying reports itself with a toast and places the plain text as the first clip item.
        assertEquals(chat.getString(R.string.toast_clipboard_text_copied), ShadowToast.getTextOfLatestToast())
        val clipboard = chat.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Ya voy", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // delete for both (own message younger than 2 hours: 3 options)
        actionOn(chat, "Ya voy", R.id.mDelete)
        // Option 1 of that dialog is the delete-for-both entry. Afterwards the message leaves both
        // the screen and the server store.
        pickOption(1)
        waitFor("gone from the chat") { !list.rowTexts().contains("Ya voy") }
        val messages = chatStore("BQConversation/$conversationId/BQConversationMessage") as Map<*, *>
        assertFalse(messages.values.any { (it as Map<*, *>)["content"] == "Ya voy" })
        // A delete for both leaves exactly one entry under deleteMessages for bea, holding the
        // conversation id.
        assertEquals(conversationId, (chatStore("deleteMessages/$bea") as Map<*, *>).values.single())
    }

    /**
     * Sends three kinds of attachment in turn. Each one is confirmed by a new push and by a stored
     * message of its type.
     */
    @Test
    fun aPhotoAVoiceNoteAndAContactCardAreSent() {
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        val carla = server.createUser("carla", "34", "600000012", "secret1")
        val ana = loginAsUser()
        val chat = anaWritesToBea(ana, bea, "Mira")
        waitFor("sent") { server.notifications().size == 1 }
        val conversationId = chatStore("BQConversationUser/$ana/$bea/BQConversation/conversationId") as String

        // a photo from the gallery
        chooseOption(chat, EChatMenuItem.GALERY)
        // The gallery is never shown. The PhotoActivity intent it started is answered with
        // RESULT_OK and a list of paths under PATH_RESULT.
        val gallery = shadowOf(chat).nextStartedActivityForResult
        assertEquals(PhotoActivity::class.java.name, gallery.intent.component?.className)
        // The file holds "sand", so the upload can be compared with the bytes the server stored at
        // the message's content URL.
        val photo = File(app.filesDir, "beach.jpg").apply { writeText("sand") }
        shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(PhotoActivity.PATH_RESULT, arrayListOf(photo.path)))
        waitFor("the photo sent") { server.notifications().size == 2 }
        val image = sentMessages(conversationId).single { it["type"] == "image" }
        assertEquals("sand", String(server.files.byUrl(image["content"] as String).data()))
        assertEquals("image", server.notifications()[1].data().get("type").asString)

        // a voice note: the microphone records until "send" is tapped
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        chat.binding.frAudio.performClick()
        assertEquals(View.VISIBLE, chat.binding.tvAudio.visibility)
        val recorded = File(app.getExternalFilesDir("/"), chat.audioRecorder().fileName)
        recorded.writeText("voice") // what MediaRecorder wrote to its output file
        // The shadow retriever reports 4500 ms for that path. The sent message stores recorderTime
        // 4.5, that is 4500 / 1000 seconds.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse(recorded.path)),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "4500")
        // Tapping tvAudio stops the recording and sends it.
        chat.binding.tvAudio.performClick()
        waitFor("the voice note sent") { server.notifications().size == 3 }
        val audio = sentMessages(conversationId).single { it["type"] == "audio" }
        assertEquals("voice", String(server.files.byUrl(audio["content"] as String).data()))
        assertEquals(4.5, audio["recorderTime"])

        // a contact card
        chooseOption(chat, EChatMenuItem.CONTACT)
        val picker = shadowOf(chat).nextStartedActivityForResult
        assertEquals(VSelectContactsActivity::class.java.name, picker.intent.component?.className)
        // The picked contact is built with Gson as a user-type friend whose friendId is carla's
        // id.
        val carlaContact = Gson().fromJson("""{"friendType":"user","friendId":"$carla","friend":{"name":"carla","headImg":"http://img/c.png"}}""",
            MyContactModel::class.java)
        // The picker's answer carries the contact list in the "result" extra.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("result", arrayListOf(carlaContact)))
        waitFor("the card sent") { server.notifications().size == 4 }
        val card = sentMessages(conversationId).single { it["type"] == "contact" }
        // The card's content must contain carla's id, and the chat row must show her name.
        assertTrue(card["content"] as String, (card["content"] as String).contains(carla))
        assertTrue(chat.binding.rcvMessage.rowTexts().toString(), chat.binding.rcvMessage.rowTexts().contains("carla"))
    }

    /**
     * Opens bea's chat from contacts, picks an emoji from the pane and sends it as the whole
     * message.
     */
    @Test
    fun anEmojiPickedFromItsPaneIsWrittenAndSent() {
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        val ana = loginAsUser()
        addContact(ana, "user", bea)
        val chat = openChatFromContacts(ana, bea, "bea")
        chat.binding.ivEmoji.performClick()
        var emojis: RecyclerView? = null
        // The emoji list sits inside the view pager and fills later, so it is looked up again on
        // every check until it has rows.
        waitFor("the emoji pane") {
            emojis = chat.binding.vpMenu.findViewById(R.id.rcvEmoji)
            emojis?.rowTexts()?.isNotEmpty() == true
        }
        assertEquals("😀", emojis!!.rowTexts().first()) // the smileys open first
        // Tapping an emoji row writes that emoji into the message field.
        emojis!!.row("😂").performClick()
        assertEquals("😂", chat.binding.edtMessage.text.toString())
        chat.binding.ivSend.performClick()
        waitFor("the push") { server.notifications().size == 1 }
        val conversationId = chatStore("BQConversationUser/$ana/$bea/BQConversation/conversationId") as String
        // The only stored message is exactly the emoji, with nothing added around it.
        assertEquals(listOf("😂"), sentMessages(conversationId).map { it["content"] })
    }

    /**
     * An upload that fails must produce an error toast, and neither a push nor a stored file.
     */
    @Test
    fun aFailedPhotoUploadSendsNothingAndSaysSo() {
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        val ana = loginAsUser()
        val chat = anaWritesToBea(ana, bea, "Mira")
        waitFor("sent") { server.notifications().size == 1 }
        chooseOption(chat, EChatMenuItem.GALERY)
        val gallery = shadowOf(chat).nextStartedActivityForResult
        // No file is written at this path, so the upload cannot read it.
        val missing = File(app.filesDir, "gone.jpg") // deleted before the upload could read it
        shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(PhotoActivity.PATH_RESULT, arrayListOf(missing.path)))
        waitFor("the error toast") { ShadowToast.shownToastCount() > 0 }
        // The single notification is the earlier text, so no push was sent for the photo.
        assertEquals(1, server.notifications().size)
        assertTrue(server.files.all().isEmpty())
    }

    /**
     * The send button and the microphone swap places as the message field gains or loses text.
     */
    @Test
    fun theSendButtonNeedsTextAndTheMicrophoneItsPermission() {
        // only a text shows the send button; without it the microphone shows
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        // Bea is added as a contact so that the chat opens without any message sent.
        val ana = loginAsUser()
        addContact(ana, "user", bea)
        val chat = openChatFromContacts(ana, bea, "bea")
        chat.binding.edtMessage.setText("x")
        assertEquals(View.VISIBLE, chat.binding.ivSend.visibility)
        assertEquals(View.GONE, chat.binding.frAudio.visibility)
        chat.binding.edtMessage.setText("")
        assertEquals(View.GONE, chat.binding.ivSend.visibility)
        assertEquals(View.VISIBLE, chat.binding.frAudio.visibility)
        // no record permission: tapping the microphone records nothing
        chat.binding.frAudio.performClick()
        // Without RECORD_AUDIO the recording label stays hidden, meaning no recording started.
        assertEquals(View.GONE, chat.binding.tvAudio.visibility)
    }
}
