/*
 * Checks two post lists: a shop's wall, reached from one of its posts in the Home feed, where a
 * user likes a post and follows the shop from the post menu; and VPostListFragment, which nothing
 * in the app starts, so it is hosted by hand and paged. Each test seeds posts on the server, logs
 * in as a user and starts MainActivity; texts() reads post texts from any PostAdapter list.
 * Because the wall screen holds several VPublicationsFragment pages, the first test picks the
 * resumed page that has loaded posts. The second test compares the server's last skip parameter,
 * so it waits for the Home feed's own query to complete first.
 */
package com.enterprise.bizq.feed

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.PublicationTab
import com.enterprise.bizq.mvp.home.home_publication.VHomePublicationFragment
import com.enterprise.bizq.mvp.home.newhome.VPostListFragment
import com.enterprise.bizq.mvp.publications.VPublicationsFragment
import com.enterprise.bizq.mvp.publications.adapter.PostAdapter
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.mvp.shop_detail.publication_view.VMerchantWallFragment
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.settle
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.widget.bottomsheet.BottomSheetMenuPost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A shop's wall; the legacy one-tab post list (which nothing starts). */
class WallTest : AppTest() {

    /** A bare parent for VPostListFragment, whose view model lives in its parent fragment. */
    class Host : Fragment() {
        /**
         * The FrameLayout's R.id.container id is what the second test uses as the target when it
         * adds VPostListFragment inside this parent.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = R.id.container }
    }

    /**
     * Texts in adapter order, so callers can check order as well as content.
     */
    private fun texts(list: RecyclerView) = (list.adapter as PostAdapter).data.map { it.contentText }

    @Test
    fun aShopsWallOpenedFromOneOfItsPostsListsItsPostsAndActsOnThem() {
        val (shopId, shopToken) = server.shopAt("Panadería Sol", "600000010", 40.42, -3.70)
        val (_, carlaToken) = server.userWithToken("carla", "600000011")
        server.publish(shopToken, "Pan de pueblo")
        server.publish(shopToken, "Tarta de queso")
        server.publish(carlaToken, "De otra cuenta")
        // loginAsUser returns the user's id, which is matched later against the like's operatorId
        // and in the follow check.
        val me = loginAsUser()
        val main = startMain()
        val home = main.currentFragment as VHomePublicationFragment
        val feed = home.childFragmentManager.findFragmentByTag("publicationFragment")!!.requireView().findViewById<RecyclerView>(R.id.rcvPost)
        // All three posts, including the one by Carla, appear in the Home feed.
        waitFor("the feed") { texts(feed).size == 3 }
        // The row is found by its text because feed order is not asserted; tapping its profile
        // area opens the author's shop.
        feed.tapIn(texts(feed).indexOf("Pan de pueblo"), R.id.ly_profile)
        val open = shadowOf(main).nextStartedActivity
        assertEquals(shopId, open.getStringExtra("INTENT_SHOP_ID"))
        val shop = Robolectric.buildActivity(VShopDetailActivity::class.java, open).setup().get()
        // Tab index 1 is the wall; idling the looper lets its fragments be created and resumed.
        shop.binding.tabLayout.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()

        // Declared as a function so every call reads the child fragments again, since pages are
        // added while the test waits.
        fun wallPages() = shop.supportFragmentManager.fragments.filterIsInstance<VMerchantWallFragment>().single().childFragmentManager.fragments
        lateinit var wall: RecyclerView
        waitFor("the shop's posts") {
            // Only resumed pages that already list posts count, so a page that is present but not
            // showing is skipped.
            wallPages().filterIsInstance<VPublicationsFragment>().filter { it.isResumed }
                .map { it.binding.rcvPost }.firstOrNull { texts(it).isNotEmpty() }?.also { wall = it } != null
        }
        // Only the shop's two posts; Carla's post is not on the shop's wall.
        assertEquals(setOf("Pan de pueblo", "Tarta de queso"), texts(wall).toSet())

        val row = texts(wall).indexOf("Tarta de queso")
        wall.tapIn(row, R.id.iv_switcher)
        // The like must be recorded with this user as operator.
        waitFor("the like") { server.records("publicationActivities").any { it.get("operatorId").asString == me && it.get("type").asString == "like" } }

        wall.tapIn(row, R.id.fr_more)
        lateinit var sheet: BottomSheetMenuPost
        waitFor("the menu") { wallPages().filterIsInstance<BottomSheetMenuPost>().firstOrNull()?.also { sheet = it }?.view != null }
        val options = sheet.requireView().findViewById<RecyclerView>(R.id.rcvView)
        // The FOLLOW entry is found by its menu type, so the test does not depend on the order of
        // the menu options.
        options.tapRow((options.adapter as BottomSheetMenuPost.MenuAdapter).data.indexOfFirst { it.type == BottomSheetMenuPost.MenuOptions.FOLLOW })
        waitFor("the follow") { server.follows.follows(me, shopId) }
    }

    @Test
    fun legacyPostListShowsOneTabAndLoadsMoreAtItsEnd() {
        val (_, shopToken) = server.shopAt("Panadería Sol", "600000010", 40.42, -3.70)
        // Twelve posts, two more than the ten that fill the first page below.
        for (i in 1..12) server.publish(shopToken, "Post $i")
        loginAsUser()
        val main = startMain()
        // Waiting for ten rows in the Home feed ensures its own query has run before the list
        // under test sends its queries.
        waitFor("the Home tab's own feed (its skip 0 query must not come after ours)") { texts((main.currentFragment as VHomePublicationFragment).childFragmentManager.findFragmentByTag("publicationFragment")!!.requireView().findViewById(R.id.rcvPost)).size == 10 }
        val host = Host()
        // commitNow attaches the host synchronously, so its container exists before the list is
        // added into it.
        main.supportFragmentManager.beginTransaction().add(R.id.home_container, host).commitNow()
        val list = VPostListFragment.newInstance(PublicationTab.PUBLIC, null)
        // Added to the host's child manager, making Host the parent fragment that holds the list's
        // view model.
        host.childFragmentManager.beginTransaction().add(R.id.container, list).commitNow()

        val posts = list.binding.rcvPost
        waitFor("the first page") { texts(posts).size == 10 }
        assertEquals("Post 12", texts(posts).first()) // newest first

        posts.scrollToEnd() // load more: the last 2 posts are appended
        // At least 12, so a duplicated page would show up as extra rows in the exact check below.
        waitFor("the second page") { texts(posts).size >= 12 }
        settle(500) // the list settled: no page appended twice
        // Exactly Post 12 down to Post 1: the first page plus the appended remainder, newest
        // first, with no repeats.
        assertEquals((12 downTo 1).map { "Post $it" }, texts(posts))
        // The load-more request asked for skip 10, the offset right after the ten-post first page.
        assertEquals(listOf("10"), server.posts.lastQuery["skip"])
    }
}
