/*
 * Drives the access-request screens against the stub server. Each test seeds accessRequests
 * records and unread markers, starts the main screen, and waits until
 * SocketManager.mapSocketResponse is non-empty, so the unread data has arrived before any screen
 * is opened. It then reaches VPermissionsActivity from a Me tab row and checks the rows of each
 * status tab. Tabs are switched by setting the ViewPager's current item, and shown then finds the
 * list fragment that is resumed. Outcomes are read back from the stored record's status.
 */
package com.enterprise.bizq.crm

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.permissions.VPermissionFragment
import com.enterprise.bizq.mvp.permissions.VPermissionListFragment
import com.enterprise.bizq.mvp.permissions.VPermissionsActivity
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.pressDialog
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.rowTexts
import com.enterprise.bizq.testing.settle
import org.junit.Assert.assertEquals
import org.junit.Test

/** Access requests to me (accept, review again) and the ones I sent, by status tab. */
class PermissionsTest : AppTest() {

    /**
     * Writes the record straight into the store and returns its stored id. The parameters give
     * each id before its type, while the record is stored with each type before its id. hideForDst
     * is always false here.
     */
    private fun request(src: String, srcType: String, dst: String, dstType: String, type: String, status: String) =
        insert(server, "accessRequests", "srcType", srcType, "srcId", src, "dstType", dstType, "dstId", dst, "type", type, "status", status, "hideForDst", false)


    /**
     * openFromMe taps the Me tab row whose text is the string [title], and next asserts that the
     * started screen is VPermissionsActivity and builds it.
     */
    private fun permissionsFromMe(main: MainActivity, title: Int): VPermissionsActivity {
        openFromMe(main, title)
        return next(main, VPermissionsActivity::class.java)
    }

    /**
     * Returns the one fragment of [cls] that is resumed anywhere in the activity's fragment tree.
     * single throws if none is resumed or if more than one is, so after a ViewPager page change
     * the list fragment returned belongs to the page now shown.
     */
    private fun <T : Fragment> FragmentActivity.shown(cls: Class<T>): T {
        settle(50)
        // Depth first: each fragment comes before its children. The list fragments sit inside
        // VPermissionFragment's child manager, not in the activity's own manager.
        fun all(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(supportFragmentManager.fragments).filter { cls.isInstance(it) && it.isResumed }.map { cls.cast(it) }.single()
    }

    @Test
    fun shopAcceptsAUsersRequestAndSendsItBackToReview() {
        val shop = loginAsShop()
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        val id = request(bea, "user", shop, "shop", "shop", "pending")
        // The unread marker of type newshopaccessrequest points at the request id. The wait below
        // passes once the socket map holds any entry.
        server.addUnread(shop, "newshopaccessrequest", id)
        val main = startMain()
        waitFor("the unread request counted") { com.enterprise.bizq.socket.SocketManager.mapSocketResponse.isNotEmpty() }

        val screen = permissionsFromMe(main, R.string.requests_to_me)
        val page = screen.shown(VPermissionFragment::class.java)
        // Right after opening, the outer page still shows its progress view. This is checked
        // before any rows are waited for.
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.viewProgress).visibility)
        var pending = screen.shown(VPermissionListFragment::class.java)
        waitFor("the pending request") { pending.binding.rcvPermissions.rowTexts().contains("bea") }
        // The row's button accepts bea's request. pressDialog then answers the confirmation the
        // tap opens, and the stored status becomes allowed.
        pending.binding.rcvPermissions.row("bea").findViewById<View>(R.id.button).tap()
        pressDialog()
        // records returns deep copies taken under the store lock. single also asserts that
        // acceptance changed the existing record and did not add one.
        waitFor("accepted") { records(server, "accessRequests").single().s("status") == "allowed" }
        waitFor("gone from pending") { !pending.binding.rcvPermissions.rowTexts().contains("bea") }
        // A second pressDialog follows the acceptance and comes before the tab switch.
        pressDialog()

        // Page 1 is the tab expected to list allowed requests. shown now resolves to that page's
        // list fragment, not the pending one.
        page.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 1
        val approved = screen.shown(VPermissionListFragment::class.java)
        waitFor("the approved request") { approved.binding.rcvPermissions.rowTexts().contains("bea") }
        // fr_right on an approved row, once confirmed, sets the record back to pending, and the
        // row leaves this tab.
        approved.binding.rcvPermissions.row("bea").findViewById<View>(R.id.fr_right).tap()
        pressDialog()
        waitFor("back to pending") { records(server, "accessRequests").single().s("status") == "pending" }
        waitFor("gone from approved") { !approved.binding.rcvPermissions.rowTexts().contains("bea") }
    }

    @Test
    fun userSeesTheRequestsSentByStatusAndTheApprovalBadge() {
        val me = loginAsUser()
        val shopA = server.createShop(server.createUser("ownA", "34", "600000021", "secret1"), "Tienda Sol", "Retailer")
        val shopB = server.createShop(server.createUser("ownB", "34", "600000022", "secret1"), "Tienda Luna", "Retailer")
        // Two requests go to two shops: the one to Tienda Sol stays pending and the one to Tienda
        // Luna is allowed. Only the allowed one gets an unread marker.
        request(me, "user", shopA, "shop", "shop", "pending")
        val allowed = request(me, "user", shopB, "shop", "shop", "allowed")
        server.addUnread(me, "shopaccessrequestallowed", allowed)
        val main = startMain()
        waitFor("the approval counted") { com.enterprise.bizq.socket.SocketManager.mapSocketResponse.isNotEmpty() }

        val screen = permissionsFromMe(main, R.string.my_requests)
        assertEquals(screen.getString(R.string.title_permissions_mine), screen.binding.include.tvMainTitle.text.toString())
        // The badge reads "1", from the single shopaccessrequestallowed marker seeded above.
        assertEquals("1", screen.binding.tvNotificationShop.text.toString())
        val pending = screen.shown(VPermissionListFragment::class.java)
        waitFor("the pending one") { pending.binding.rcvPermissions.rowTexts().contains("Tienda Sol") }
        // On the sender's own pending rows, the action button is hidden.
        assertEquals(View.GONE, pending.binding.rcvPermissions.row("Tienda Sol").findViewById<View>(R.id.button).visibility)
        val page = screen.shown(VPermissionFragment::class.java)
        page.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 1
        val approved = screen.shown(VPermissionListFragment::class.java)
        waitFor("the approved one") { approved.binding.rcvPermissions.rowTexts().contains("Tienda Luna") }
        // Only rows whose text starts with "Tienda" are compared, so other texts in the rows are
        // ignored. The approved tab must hold Tienda Luna and not Tienda Sol.
        assertEquals(listOf("Tienda Luna"), approved.binding.rcvPermissions.rowTexts().filter { it.startsWith("Tienda") })
    }
}
