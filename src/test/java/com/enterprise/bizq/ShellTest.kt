/*
 * Tests MainActivity's bottom navigation for three kinds of session. A guest is held on home and
 * asked to log in. A user gets the user profile on Me, and a shop gets the shop profile. Unread
 * items that the test server adds for a user appear as a rising badge count on Me.
 */
package com.enterprise.bizq

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.enterprise.bizq.mvp.chat_new.VListChatsFragment
import com.enterprise.bizq.mvp.contact.VContactsFragment
import com.enterprise.bizq.mvp.home.home_publication.VHomePublicationFragment
import com.enterprise.bizq.mvp.login_register.VLoginActivity
import com.enterprise.bizq.mvp.profile.VProfileFragment
import com.enterprise.bizq.mvp.profile.VProfileShopFragment
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The launcher's tabs for a guest, a user and a shop, and the unread badge from the socket. */
class ShellTest : AppTest() {

    @Test
    fun guestSeesTheFeedAndIsSentToLoginByTheOtherTabs() {
        val main = startMain()
        val nav = main.binding.bottomNavigationView
        assertTrue(main.currentFragment is VHomePublicationFragment)

        nav.selectedItemId = R.id.nav_chats
        // For a guest the tab change is refused: the bar stays on home and a dialog asks to log in
        // instead.
        assertEquals(R.id.nav_home, nav.selectedItemId)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs anything the button click queued, before the started
        // activity is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(VLoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun userSwitchesTabsAndHasTheUserProfileOnMe() {
        loginAsUser()
        val main = startMain()
        val nav = main.binding.bottomNavigationView
        nav.selectedItemId = R.id.nav_chats
        assertTrue(main.currentFragment is VListChatsFragment)
        nav.selectedItemId = R.id.nav_contacts
        assertTrue(main.currentFragment is VContactsFragment)
        nav.selectedItemId = R.id.nav_me
        assertTrue(main.currentFragment is VProfileFragment)
        nav.selectedItemId = R.id.nav_home
        // isVisible also checks that the feed is shown again after the other tabs.
        assertTrue(main.currentFragment is VHomePublicationFragment && main.currentFragment!!.isVisible)
    }

    @Test
    fun shopHasTheShopProfileOnMe() {
        loginAsShop()
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_me
        assertTrue(main.currentFragment is VProfileShopFragment)
    }

    @Test
    fun unreadCountsFromTheSocketShowOnMe() {
        val userId = loginAsUser()
        // This unread item is added before startMain, so it must arrive when the socket connects;
        // the second, added later, must raise the count live.
        server.addUnread(userId, "newfriendpublication", "post-1")
        val main = startMain()
        val nav = main.binding.bottomNavigationView
        waitFor("the badge from the socket") { nav.getBadge(R.id.nav_me)?.number == 1 }
        server.addUnread(userId, "public_newlike", "post-2")
        // Both kinds of unread item count together on the one badge: 1, then 2.
        waitFor("the badge to count 2") { nav.getBadge(R.id.nav_me)?.number == 2 }
    }
}
