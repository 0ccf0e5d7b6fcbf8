package com.enterprise.bizq.chat

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.LoginAsTest
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.JsonObject
import androidx.viewpager.widget.ViewPager
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.chat_new.AudioMediaRecord
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.chat_new.bottom_menu.EChatMenuItem
import com.enterprise.bizq.mvp.contact.VContactUserDetailActivity
import com.enterprise.bizq.mvp.contact.VContactsFragment
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.testing.rowTexts
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.dialog
import com.enterprise.bizq.testing.opened
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Helpers of the chat tests: switching accounts, reading the chat store, rows of a list, the next screen. */
abstract class ChatTestBase : LoginAsTest() {

    /** The value now stored at [path] of the chat store (maps, lists, strings, longs, booleans). */
    protected fun chatStore(path: String): Any? {
        var value: Any? = null
        var read = false
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                value = snapshot.value
                read = true
            }

            override fun onCancelled(error: DatabaseError) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        check(read)
        return value
    }

    /** Lets the 1 s guard of setSafeOnClickListener pass, then clicks. */
    protected fun tap(view: View) = tap { view }

    /** Lets the 1 s guard pass, then finds the view (after the list settled) and clicks it. */
    protected fun tap(find: () -> View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        find().performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens [friendName] from the Contacts tab of a new MainActivity and starts a chat with it. */
    protected fun openChatFromContacts(me: String, friend: String, friendName: String, shop: Boolean = false): VConversationChatActivity {
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_contacts
        val contacts = (main.currentFragment as VContactsFragment).binding.rcvContact
        waitFor("$friendName in the contacts") { contacts.rowTexts().contains(friendName) }
        contacts.row(friendName).findViewById<View>(R.id.cl_out).performClick()
        val chatButton = if (shop) {
            val detail = next(main, VShopDetailActivity::class.java)
            waitFor("the shop's page") { detail.findViewById<View>(R.id.btnChat)?.isShown == true }
            detail.findViewById<View>(R.id.btnChat) to detail
        } else {
            val detail = next(main, VContactUserDetailActivity::class.java)
            waitFor("$friendName's profile") { detail.binding.tvName.text.toString() == friendName }
            detail.binding.btnChat to detail
        }
        tap(chatButton.first)
        val chat = next(chatButton.second, VConversationChatActivity::class.java)
        waitFor("the conversation") { chatStore("BQConversationUser/$me/$friend/BQConversation/conversationId") != null }
        return chat
    }

    /** Ana opens Bea from her contacts and writes to her; returns the chat screen. */
    protected fun anaWritesToBea(ana: String, bea: String, text: String): VConversationChatActivity {
        addContact(ana, "user", bea)
        val chat = openChatFromContacts(ana, bea, "bea")
        chat.binding.edtMessage.setText(text)
        chat.binding.ivSend.performClick()
        return chat
    }

    /** Long-presses the message showing [text] and picks [itemId] of the chat's action mode. */
    protected fun actionOn(chat: VConversationChatActivity, text: String, itemId: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        actionOn(chat, chat.binding.rcvMessage.row(text), itemId)
    }

    /** Long-presses the message [row] and picks [itemId] of the chat's action mode. */
    protected fun actionOn(chat: VConversationChatActivity, row: View, itemId: Int) {
        row.performLongClick()
        // the action bar's mode the long press started: its menu item is tapped
        var type: Class<*>? = chat.delegate.javaClass
        var field: java.lang.reflect.Field? = null
        while (type != null && field == null) {
            field = type.declaredFields.firstOrNull { it.name == "mActionMode" }
            type = type.superclass
        }
        val mode = field!!.apply { isAccessible = true }.get(chat.delegate) as androidx.appcompat.view.ActionMode
        check(mode.menu.performIdentifierAction(itemId, 0)) { "no item $itemId in the action mode" }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks item [index] of the open list dialog. */
    protected fun pickOption(index: Int) {
        (dialog() ?: throw AssertionError("no dialog")).listView.performItemClick(null, index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the chat's options pane and taps [item]. */
    protected fun chooseOption(chat: Activity, item: EChatMenuItem) {
        chat.findViewById<View>(R.id.ivOptions).performClick()
        var options: RecyclerView? = null
        waitFor("the options pane") {
            options = chat.findViewById<ViewPager>(R.id.vpMenu).findViewById(R.id.rcvOptions)
            options != null
        }
        options!!.row(EChatMenuItem.getTitle(chat, item)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The messages waiting in the chat store for the receiver of a conversation. */
    protected fun sentMessages(conversationId: String): List<Map<*, *>> =
        ((chatStore("BQConversation/$conversationId/BQConversationMessage") as Map<*, *>?) ?: emptyMap<Any, Any>()).values.map { it as Map<*, *> }

    /** The chat's recorder (it names the file the microphone writes). */
    protected fun VConversationChatActivity.audioRecorder(): AudioMediaRecord =
        VConversationChatActivity::class.java.getDeclaredField("audioMediaRecord").apply { isAccessible = true }.get(this) as AudioMediaRecord

    protected fun records(coll: String, p: (JsonObject) -> Boolean = { true }): List<JsonObject> =
        synchronized(server.store) { server.store.find(coll) { p(it) }.map { it.deepCopy() } }

    protected fun insert(coll: String, vararg kv: Any?): String =
        synchronized(server.store) { Json.str(server.store.insert(coll, Json.obj(*kv)), "id") }

    protected fun addContact(ownerId: String, friendType: String, friendId: String, ownerType: String = "user"): String =
        insert("contacts", "ownerType", ownerType, "ownerId", ownerId, "friendType", friendType, "friendId", friendId,
            "groupIds", Json.arr(listOf<String>()), "handlerType", "user", "handlerId", ownerId, "isBlocked", false)

    /** Builds the screen [from] started last (asserting its class), once it has started one (some start after a reply). */
    protected fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        waitFor("${from.javaClass.simpleName} to start ${cls.simpleName}") { shadowOf(from).peekNextStartedActivity() != null }
        return opened(from, cls)
    }
}

/** The message text of the open dialog. */
fun dialogMessage(): String? = dialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()
