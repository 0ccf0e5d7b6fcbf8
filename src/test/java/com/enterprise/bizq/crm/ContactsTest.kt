/*
 * Robolectric UI tests that drive the contacts tab and the screens it opens, then check both the
 * rendered rows and the records kept by the test server. Each test logs in, seeds users, shops,
 * groups and contacts through the server helpers, and opens a screen with contactsTab or
 * Robolectric.buildActivity. It then taps views and waits with waitFor until the asynchronous
 * replies reach the lists. Screens started for a result are driven by hand: the test reads the
 * started intent from the activity's shadow, builds the target activity, and hands its result back
 * with receiveResult.
 */
package com.enterprise.bizq.crm

import android.app.Activity
import android.content.Intent
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.contact.VAddFriendActivity
import com.enterprise.bizq.mvp.contact.VContactUserDetailActivity
import com.enterprise.bizq.mvp.contact.VContactsFragment
import com.enterprise.bizq.mvp.contact.VSearchContactActivity
import com.enterprise.bizq.mvp.contact.VSelectContactsActivity
import com.enterprise.bizq.mvp.contact.group.VAddUserGroupActivity
import com.enterprise.bizq.mvp.contact.group.VUserGroupActivity
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.dialog
import com.enterprise.bizq.testing.pressDialog
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.rowTexts
import com.enterprise.bizq.testing.rows
import com.enterprise.bizq.testing.settle
import com.enterprise.bizq.server.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The contacts tab, adding and editing contacts, groups, a user's profile, picking contacts. */
class ContactsTest : AppTest() {

    /**
     * Starts the main activity and switches the bottom navigation to the contacts item. The cast
     * throws ClassCastException if the current fragment after that switch is not the contacts
     * fragment.
     */
    private fun contactsTab(): VContactsFragment {
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_contacts
        return main.currentFragment as VContactsFragment
    }

    @Test
    fun contactsTabGroupsMyContactsByInitialAndDeletesOne() {
        // Seeds two users, a shop owned by the second one, one group and three contacts of both
        // kinds: one user in the group, one user with a remark, and the shop.
        val me = loginAsUser()
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        val carlos = server.createUser("carlos", "34", "600000012", "secret1")
        val shop = server.createShop(carlos, "Zapateria", "Retailer")
        val family = addGroup(server, me, "Familia")
        val beaContact = addContact(server, me, "user", bea, groupIds = listOf(family))
        addContact(server, me, "user", carlos, remark = "Carlitos")
        addContact(server, me, "shop", shop)

        val tab = contactsTab()
        val list = tab.binding.rcvContact
        waitFor("the contacts") { list.rowTexts().contains("bea") }
        val texts = list.rowTexts()
        // Besides the group row, the list has one section header per starting letter, taken as
        // written from the name and not the remark. The shop gives "Z", the first user "b", and
        // the remarked user "c" although the remark starts with "C". A contact with a remark is
        // shown as "remark (name)".
        assertTrue(texts.toString(), texts.containsAll(listOf("Familia", "Z", "Zapateria", "b", "bea", "c", "Carlitos (carlos)")))
        // The shop's row comes before the user sections, and the users follow in their letters'
        // order.
        assertTrue(texts.indexOf("Zapateria") < texts.indexOf("bea") && texts.indexOf("bea") < texts.indexOf("Carlitos (carlos)"))

        // The delete action sits inside the row's own layout; pressDialog confirms the question it
        // raises.
        list.row("bea").findViewById<android.view.View>(R.id.fr_menu_delete).tap()
        pressDialog()
        // Waits first for the server record to go, then for the list to drop the row, because the
        // list only changes once the delete reply arrives.
        waitFor("the contact deleted") { records(server, "contacts") { it.s("id") == beaContact }.isEmpty() }
        waitFor("the contact to go") { !list.rowTexts().contains("bea") }
        // The other two contacts of this owner remain.
        assertEquals(2, records(server, "contacts") { it.s("ownerId") == me }.size)
    }

    @Test
    fun findsAUserByNameAddsItWithRemarkNoteAndGroupThenEditsIt() {
        val me = loginAsUser()
        val bea = server.createUser("beatriz", "34", "600000011", "secret1")
        val family = addGroup(server, me, "Familia")
        addGroup(server, me, "Trabajo")

        val tab = contactsTab()
        tab.binding.ivAddUser.tap()
        // The plus button starts the search screen, and next hands back that started activity.
        val search = next(tab.requireActivity(), VSearchContactActivity::class.java)
        search.binding.searchBar.setQuery("Beatriz", true)
        waitFor("the users found") { search.binding.rcvUser.rowTexts().contains("beatriz") }
        search.binding.rcvUser.row("beatriz").findViewById<android.view.View>(R.id.btn_add).tap()

        val add = next(search, VAddFriendActivity::class.java)
        assertEquals("beatriz", add.binding.tvName.text.toString())
        waitFor("the groups") { add.binding.rcvGroups.rowTexts().contains("Familia") }
        // Only one of the two groups is ticked, so the stored groupIds must hold just that group's
        // id.
        add.binding.rcvGroups.row("Familia").findViewById<android.widget.CheckBox>(R.id.checkBox).tap()
        add.binding.tietAlias.setText("Bea")
        add.binding.tietDescription.setText("vecina")
        add.binding.tvSave.tap()
        waitFor("the added alert") { dialog()?.isShowing == true }
        // single() also proves that the save created exactly one contact for this owner.
        val stored = records(server, "contacts") { it.s("ownerId") == me }.single()
        assertEquals(bea, stored.s("friendId"))
        assertEquals("Bea", stored.s("remark"))
        assertEquals("vecina", stored.s("note"))
        assertEquals(listOf(family), Json.strs(stored, "groupIds"))
        pressDialog()
        // Dismissing the added alert finishes the add screen.
        assertTrue(add.isFinishing)

        // edit it from the contacts list
        val list = tab.binding.rcvContact
        // Reloads the list by calling the presenter directly, with the refresh indicator set on as
        // a pull to refresh would leave it.
        tab.binding.refreshLayout.isRefreshing = true
        tab.mPresenter.getContacsGroups()
        waitFor("the new contact in the list") { list.rowTexts().contains("Bea (beatriz)") }
        list.row("Bea (beatriz)").findViewById<android.view.View>(R.id.fr_menu_edit).tap()
        // Editing reuses the add screen, which is filled from the existing contact.
        val edit = next(tab.requireActivity(), VAddFriendActivity::class.java)
        assertEquals("Bea", edit.binding.tietAlias.text.toString())
        waitFor("its groups") { edit.binding.rcvGroups.rowTexts().contains("Familia") } // saved before them, it would drop Familia
        edit.binding.tietAlias.setText("Beatriz G.")
        edit.binding.tvSave.tap()
        // The alert alone is not enough, because the record may not hold the new remark yet, so
        // the wait checks both.
        waitFor("the updated alert") { dialog()?.isShowing == true && records(server, "contacts").single().s("remark") == "Beatriz G." }
        // The group ticked at creation survives an edit that only changed the remark.
        assertEquals(listOf(family), Json.strs(records(server, "contacts").single(), "groupIds"))
    }

    @Test
    fun createsAGroupWithPictureAndMembersThenDeletesIt() {
        val me = loginAsUser()
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        val carlos = server.createUser("carlos", "34", "600000012", "secret1")
        addContact(server, me, "user", bea)
        addContact(server, me, "user", carlos)

        val tab = contactsTab()
        // The first row of the contacts list opens the groups screen; the wait only ensures the
        // list has been drawn.
        waitFor("the group entry row") { tab.binding.rcvContact.rowTexts().isNotEmpty() }
        tab.binding.rcvContact.rows().first().tap()
        val groups = next(tab.requireActivity(), VUserGroupActivity::class.java)
        groups.binding.clAddGroup.tap()
        val create = next(groups, VAddUserGroupActivity::class.java)
        create.binding.edtName.setText("Amigos")

        // picture: the gallery answers through PhotoActivity
        create.binding.frImage.tap()
        (dialog()!!).listView.performItemClick(null, 0, 0)
        // The picture option starts an activity for a result. The test answers it with a path in
        // PhotoActivity.PATH_RESULT, and the file's content is only placeholder text.
        val photo = shadowOf(create).nextStartedActivityForResult
        val file = File(app.cacheDir, "group.jpg").apply { writeText("jpeg") }
        shadowOf(create).receiveResult(photo.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(PhotoActivity.PATH_RESULT, arrayListOf(file.path)))
        waitFor("the uploaded picture") { create.binding.frAdd.visibility == android.view.View.GONE } // ivAdd shows from the layout on

        // members: picked on VSelectContactsActivity
        create.binding.frMember.tap()
        // The members button also starts the picker for a result, and that intent is used to build
        // the picker.
        val pickIntent = shadowOf(create).nextStartedActivityForResult
        val pick = Robolectric.buildActivity(VSelectContactsActivity::class.java, pickIntent.intent).setup().get()
        waitFor("the contacts to pick") { pick.binding.rcvContacts.rowTexts().contains("bea") }
        pick.binding.rcvContacts.row("bea").findViewById<android.widget.CheckBox>(R.id.checkBox).tap()
        pick.binding.tvFinish.tap()
        val picked = shadowOf(pick).resultIntent
        // The picker returns its choice as a serializable list of MyContactModel under "result",
        // holding only the ticked contact.
        assertEquals(listOf("bea"), (picked.getSerializableExtra("result") as List<MyContactModel>).map { it.friend?.name })
        shadowOf(create).receiveResult(pickIntent.intent, shadowOf(pick).resultCode, picked)
        // Other rows of this list are ignored, so the check is limited to the two contact names.
        assertEquals(listOf("bea"), create.binding.rcvContacts.rowTexts().filter { it == "bea" || it == "carlos" })

        create.binding.tvSave.tap()
        waitFor("the group stored") { records(server, "contactGroups").isNotEmpty() }
        val group = records(server, "contactGroups").single()
        assertEquals("Amigos", group.s("name"))
        // A non-empty image field shows the picture was uploaded before the group was saved.
        assertTrue(group.s("image")!!.isNotEmpty())
        // Membership is stored on the contact record's groupIds and not on the group record.
        assertEquals(listOf(group.s("id")), Json.strs(records(server, "contacts") { it.s("friendId") == bea }.single(), "groupIds"))
        waitFor("the created alert") { dialog()?.isShowing == true }
        pressDialog()

        // the group list shows it; delete it
        groups.mPresenter.getContacsGroups()
        waitFor("the group in the list") { groups.binding.rcvGroups.rowTexts().contains("Amigos") }
        groups.binding.rcvGroups.row("Amigos").findViewById<android.view.View>(R.id.fr_menu_delete).tap()
        pressDialog()
        waitFor("the group deleted") { records(server, "contactGroups").isEmpty() }
        waitFor("the row gone") { !groups.binding.rcvGroups.rowTexts().contains("Amigos") }
        // Deleting the group also removes its id from the member contact's groupIds.
        assertTrue(Json.strs(records(server, "contacts") { it.s("friendId") == bea }.single(), "groupIds").isEmpty())
    }

    @Test
    fun profileOfAContactFollowsAndAsksForThePrivateWall() {
        val me = loginAsUser()
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        server.createShop(bea, "Floristeria Bea", "Retailer")
        addContact(server, me, "user", bea)

        val tab = contactsTab()
        waitFor("the contacts") { tab.binding.rcvContact.rowTexts().contains("bea") }
        tab.binding.rcvContact.row("bea").findViewById<android.view.View>(R.id.cl_out).tap()
        val profile = next(tab.requireActivity(), VContactUserDetailActivity::class.java)
        waitFor("the profile") { profile.binding.tvName.text.toString() == "bea" }
        assertEquals(profile.getString(R.string.btn_added), profile.binding.btnAddContact.text.toString())
        waitFor("her shop") { profile.binding.rcvShops.rowTexts().contains("Floristeria Bea") }

        profile.binding.btnFollow.tap()
        waitFor("following") { profile.binding.btnFollow.text.toString() == profile.getString(R.string.btn_following) }
        // A follow is stored as a follows record whose dstId is the followed user.
        assertEquals(1, records(server, "follows") { it.s("dstId") == bea }.size)

        assertEquals(profile.getString(R.string.send_request), profile.binding.tvRequestPermission.text.toString())
        profile.binding.tvRequestPermission.tap()
        waitFor("request sent") { profile.binding.tvRequestPermission.text.toString() == profile.getString(R.string.request_sent) }
        val request = records(server, "accessRequests").single()
        // The request goes from me to the profile's owner, with type privatePublication and status
        // pending.
        assertEquals(listOf(me, bea, "privatePublication", "pending"), listOf(request.s("srcId"), request.s("dstId"), request.s("type"), request.s("status")))

        profile.binding.btnChat.tap()
        // The chat button starts the conversation screen, checked by its class name.
        assertEquals("com.enterprise.bizq.mvp.chat_new.VConversationChatActivity", shadowOf(profile).nextStartedActivity.component?.className)
    }

    @Test
    fun myOwnProfileOffersEditInsteadOfContactOptions() {
        loginAsUser()
        // Started with no contact extra, the profile screen shows the logged-in user, so edit
        // options replace the contact and request options.
        val profile = Robolectric.buildActivity(VContactUserDetailActivity::class.java).setup().get()
        waitFor("my profile") { profile.binding.tvName.text.toString() == "ana" }
        assertEquals(android.view.View.VISIBLE, profile.binding.lyEdit.visibility)
        assertEquals(android.view.View.GONE, profile.binding.lyContactOptions.visibility)
        assertEquals(android.view.View.GONE, profile.binding.tvRequestPermission.visibility)
    }
}
