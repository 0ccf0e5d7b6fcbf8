package com.enterprise.bizq.account

import android.content.Intent
import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.follow.VFollowActivity
import com.enterprise.bizq.mvp.profile.VProfileFragment
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.api
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.utils.AccountUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** My followers and the accounts I follow. */
class FollowTest : AppTest() {

    /**
     * Posts a follow of the given destination type and id as the owner of token. Because the
     * caller picks the token, another user can follow me without the app switching accounts.
     */
    private fun follow(token: String, type: String, id: String) =
        api("POST", "follows", token, """{"dstType":"$type","dstId":"$id"}""")

    @Test
    fun userOpensFollowingUnfollowsAShopAndOpensAFollower() {
        val me = loginAsUser("ana")
        val shopId = server.createShop(server.createUser("olga", "34", "600000009", "secret1"), "Tienda Olga", "Retailer")
        val fan = server.createUser("pepe", "34", "600000010", "secret1")
        follow(AccountUtil.getToken()!!, "shop", shopId)
        follow(server.signIn("user", fan), "user", me)

        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_me
        val profile = main.currentFragment as VProfileFragment
        profile.binding.lyFollowing.tap()
        val following = opened(main, VFollowActivity::class.java)
        waitFor("the accounts I follow") { following.binding.rcvFollow.adapter!!.itemCount == 1 }
        val shopRow = row(following.binding.rcvFollow, 0)
        assertEquals("Tienda Olga", shopRow.findViewById<TextView>(R.id.tv_name).text.toString())
        shopRow.findViewById<android.view.View>(R.id.itemFollowCL).performClick()
        // Tapping the row starts the shop detail screen with the shop id as its extra; the class
        // is compared by simple name.
        val shop = lastStarted(following)!!
        assertEquals("VShopDetailActivity", shop.component?.className?.substringAfterLast('.'))
        assertEquals(shopId, shop.getStringExtra("INTENT_SHOP_ID"))

        // Delete asks for confirmation. After the dialog button is pressed, the row must go and
        // the server must no longer hold the follow.
        shopRow.findViewById<android.view.View>(R.id.txt_delete).performClick()
        pressDialog()
        waitFor("the row to go") { following.binding.rcvFollow.adapter!!.itemCount == 0 }
        assertFalse(server.follows.follows(me, shopId))

        // The same activity in followers mode lists the fan. Tapping the fan opens the user detail
        // screen with the fan's id.
        profile.binding.lyFollowers.tap()
        val followers = opened(main, VFollowActivity::class.java)
        waitFor("my followers") { followers.binding.rcvFollow.adapter!!.itemCount == 1 }
        val fanRow = row(followers.binding.rcvFollow, 0)
        assertEquals("pepe", fanRow.findViewById<TextView>(R.id.tv_name).text.toString())
        fanRow.findViewById<android.view.View>(R.id.itemFollowCL).performClick()
        val user = lastStarted(followers)!!
        assertEquals("VContactUserDetailActivity", user.component?.className?.substringAfterLast('.'))
        assertEquals(fan, user.getStringExtra("INTENT_CONTACT_DETAIL"))
    }

    @Test
    fun aFailedUnfollowKeepsTheRow() {
        val me = loginAsUser("ana")
        val shopId = server.createShop(server.createUser("olga", "34", "600000009", "secret1"), "Tienda Olga", "Retailer")
        val token = AccountUtil.getToken()!!
        follow(token, "shop", shopId)
        // INTENT_FOLLOWERS set to false opens the following mode directly, without going through
        // the Me tab.
        val following = Robolectric.buildActivity(VFollowActivity::class.java,
            Intent(app, VFollowActivity::class.java).putExtra("INTENT_FOLLOWERS", false)).setup().get()
        waitFor("the accounts I follow") { following.binding.rcvFollow.adapter!!.itemCount == 1 }
        // Removes the app's session from the store, so the next request with this token fails. The
        // lock is the store object itself, so the removal does not interleave with other code
        // synchronizing on it.
        synchronized(server.store) { server.store.dropSessions { it.token() == token } } // the session has ended meanwhile
        row(following.binding.rcvFollow, 0).findViewById<android.view.View>(R.id.txt_delete).performClick()
        pressDialog()
        waitFor("the error shown") { lastToast() != null }
        // The failure shows a toast and leaves both the row and the server follow in place.
        assertEquals(1, following.binding.rcvFollow.adapter!!.itemCount)
        assertTrue(server.follows.follows(me, shopId))
    }

    @Test
    fun followersCannotBeRemovedFromTheFollowersList() {
        val me = loginAsUser("ana")
        val fan = server.createUser("pepe", "34", "600000010", "secret1")
        follow(server.signIn("user", fan), "user", me)
        // INTENT_FOLLOWERS set to true opens the followers mode.
        val followers = Robolectric.buildActivity(VFollowActivity::class.java,
            Intent(app, VFollowActivity::class.java).putExtra("INTENT_FOLLOWERS", true)).setup().get()
        waitFor("my followers") { followers.binding.rcvFollow.adapter!!.itemCount == 1 }
        // Delete on a follower row must not open a dialog. The fan's follow stays, and no follow
        // from me to the fan appears.
        row(followers.binding.rcvFollow, 0).findViewById<android.view.View>(R.id.txt_delete).performClick()
        assertEquals(null, latestDialog()?.takeIf { it.isShowing })
        assertTrue(server.follows.follows(fan, me))
        assertFalse(server.follows.follows(me, fan))
    }
}
