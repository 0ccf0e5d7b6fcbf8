/*
 * Drives the Home feed under Robolectric against the StubServer. It covers the following, public
 * and coordinates tabs, the search sheet, the industry chips, paging, and acting on a post: like,
 * follow, collect, delete and hide. Private extensions on VHomePublicationFragment find the posts
 * list and read its adapter's texts. They also tap a tab of rcvCategories and find a row by its
 * text. Each test waits for the list's texts, then checks the server's records or the last query
 * it received (server.posts.lastQuery).
 */
package com.enterprise.bizq.feed

import android.Manifest
import android.widget.ImageSwitcher
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.home.adapter.FilterAdapter
import com.enterprise.bizq.mvp.home.home_publication.VHomePublicationFragment
import com.enterprise.bizq.mvp.publications.adapter.PostAdapter
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.widget.bottomsheet.BottomSheetMenuPost
import com.enterprise.bizq.widget.bottomsheet.BottomSheetSearch
import com.google.android.gms.location.LocationServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The home feed's tabs, filters and the actions on a post. */
class HomeFeedTest : AppTest() {

    /**
     * Looked up on each call, so callers always see the list view the fragment currently holds.
     */
    private fun VHomePublicationFragment.posts(): RecyclerView =
        childFragmentManager.findFragmentByTag("publicationFragment")!!.requireView().findViewById(R.id.rcvPost)

    /**
     * Texts in adapter order, which is row order, so an index into this list is a row position.
     */
    private fun VHomePublicationFragment.texts() = (posts().adapter as PostAdapter).data.map { it.contentText }

    private fun VHomePublicationFragment.tab(position: Int) = binding.rcvCategories.tapTab(position)

    /**
     * When text is not shown, indexOf gives -1 and row(-1) fails with row's AssertionError
     * describing the list.
     */
    private fun VHomePublicationFragment.rowOf(text: String) = posts().row(texts().indexOf(text))

    /** Opens the post's menu and picks option. */
    private fun VHomePublicationFragment.menu(text: String, option: BottomSheetMenuPost.MenuOptions) {
        // Taps the row's more button, waits for the BottomSheetMenuPost among Home's child
        // fragments to have a view, then taps the option's row. The sheet is assigned inside the
        // waitFor lambda, so it is initialised once the wait returns.
        rowOf(text).findViewById<android.view.View>(R.id.fr_more).tap()
        lateinit var sheet: BottomSheetMenuPost
        waitFor("the post menu") { childFragmentManager.fragments.filterIsInstance<BottomSheetMenuPost>().firstOrNull()?.also { sheet = it }?.view != null }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rcvView)
        // Option types are read in adapter order, so their index is the row to tap. A missing
        // option gives -1, and tapRow then fails.
        val options = (0 until list.adapter!!.itemCount).map { (list.adapter as BottomSheetMenuPost.MenuAdapter).getItem(it)!!.type }
        list.tapRow(options.indexOf(option))
    }

    @Test
    fun feedShowsPublicFollowedNearbyAndSearchedPosts() {
        val (shopId, shopToken) = server.shopAt("Panadería Sol", "600000010", 40.42, -3.70)
        val (_, carlaToken) = server.userWithToken("carla", "600000011")
        // Three posts: the shop's has a location near Madrid, carla's fashion post has none, and
        // carla's third sits in Barcelona. Each tab shows a different subset of them.
        server.publish(shopToken, "Pan recién hecho", lonLat = listOf(-3.70, 40.42))
        server.publish(carlaToken, "Vestidos de verano", catIds = listOf("fashion"))
        server.publish(carlaToken, "Lejos de aquí", lonLat = listOf(2.17, 41.38)) // Barcelona
        loginAsUser()
        // The follow is made through the API before the app starts, so FOLLOWING has something to
        // show.
        api.setFollow(AccountUtil.getToken(), hashMapOf("dstType" to "shop", "dstId" to shopId)).blockingFirst()
        // The fix and permission are set before startMain, so they are in place when the
        // coordinates tab asks for a location.
        LocationServices.setTestLocation(40.4168, -3.7038) // Madrid
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        val home = startMain().currentFragment as VHomePublicationFragment
        // Compared as sets: this step checks which posts are shown, not their order.
        waitFor("the public wall") { home.texts().toSet() == setOf("Pan recién hecho", "Vestidos de verano", "Lejos de aquí") }

        home.tab(0) // FOLLOWING
        waitFor("the followed shop's posts") { home.texts() == listOf("Pan recién hecho") }

        home.tab(2) // COORDINATES: posts with a location (newest first, then nearest), with the distance shown
        // The fashion post has no location, so it is absent from this tab.
        waitFor("the nearby posts") { home.texts().toSet() == setOf("Pan recién hecho", "Lejos de aquí") }
        fun distance(text: String) = home.rowOf(text).findViewById<android.widget.TextView>(R.id.tv_distance).text.toString()
        assertEquals("0.48 Km", distance("Pan recién hecho")) // ~480 m from the test location
        // Distances are shown in kilometres with two decimals and a " Km" suffix.
        assertEquals("505.06 Km", distance("Lejos de aquí"))

        home.tab(1) // back to PUBLIC: its posts are shown again
        waitFor("the public wall again") { home.texts().toSet() == setOf("Pan recién hecho", "Vestidos de verano", "Lejos de aquí") }
        home.binding.viewSearch.tap()
        lateinit var search: BottomSheetSearch
        // The search sheet opens in Home's parent fragment manager, not its child one.
        waitFor("the search sheet") { home.parentFragmentManager.fragments.filterIsInstance<BottomSheetSearch>().firstOrNull()?.also { search = it }?.view != null }
        // setQuery with submit = true acts like the user pressing search on the keyboard.
        search.requireView().all<SearchView>().first().setQuery("verano", true)
        waitFor("the found post") { home.texts() == listOf("Vestidos de verano") }
        // After a search, the query shows as the search bar's hint.
        assertEquals("verano", home.binding.searchBar.hint.toString())
    }

    @Test
    fun likeFollowCollectBlockAndDeleteFromTheFeed() {
        val (shopId, shopToken) = server.shopAt("Panadería Sol", "600000010", 40.42, -3.70)
        val (carlaId, carlaToken) = server.userWithToken("carla", "600000011")
        server.publish(shopToken, "Pan recién hecho")
        api.createCoupon(shopToken, hashMapOf("type" to "coupon", "deductionValue" to 5, "minAmount2Use" to 20,
            "collectExpiredDate" to "2099-01-01T00:00:00.000Z", "useExpiredDate" to "2099-06-01T00:00:00.000Z", "remark" to "5 € menos")).blockingFirst()
        val couponId = server.records("coupons").single().get("id").asString
        server.publish(shopToken, "Un cupón para ti", contentType = "coupon", content = listOf(couponId))
        server.publish(carlaToken, "Vestidos de verano")
        // me is the logged-in user's id. Publishing with the app's token makes the fourth post,
        // awaited below.
        val me = loginAsUser()
        val mine = server.publish(AccountUtil.getToken()!!, "Mi primer post")

        val home = startMain().currentFragment as VHomePublicationFragment
        waitFor("the public wall") { home.texts().size == 4 }

        // like
        home.rowOf("Pan recién hecho").findViewById<ImageSwitcher>(R.id.iv_switcher).tap()
        waitFor("the like on the server") { server.records("publicationActivities").any { it.get("type").asString == "like" && it.get("operatorId").asString == me } }
        // The like is stored on the server and also marked on the adapter's item (iLiked == 1).
        assertEquals(1, (home.posts().adapter as PostAdapter).data.first { it.contentText == "Pan recién hecho" }.iLiked)

        // follow the shop
        home.menu("Pan recién hecho", BottomSheetMenuPost.MenuOptions.FOLLOW)
        waitFor("the follow") { server.follows.follows(me, shopId) }
        // The follow is stored on the server first; the row's inFollowing flag follows afterwards,
        // so it is awaited separately.
        waitFor("the row marked followed") { (home.posts().adapter as PostAdapter).data.first { it.contentText == "Pan recién hecho" }.inFollowing == 1 }

        // collect the coupon of the coupon post
        home.rowOf("Un cupón para ti").findViewById<RecyclerView>(R.id.rcv_photo).tapRow(0)
        // Collecting stores a copy of the coupon whose belongToId is the logged-in user.
        waitFor("the collected copy") { server.records("coupons").any { it.has("belongToId") && it.get("belongToId").asString == me } }

        // delete my post
        home.menu("Mi primer post", BottomSheetMenuPost.MenuOptions.DELETE)
        waitFor("my post gone") { "Mi primer post" !in home.texts() }
        // The post leaves both the list and the server's publications.
        assertTrue(server.records("publications").none { it.get("id").asString == mine })

        // hide carla's posts on the public wall
        home.menu("Vestidos de verano", BottomSheetMenuPost.MenuOptions.HIDE_PUBLIC)
        waitFor("carla's post hidden") { home.texts().toSet() == setOf("Pan recién hecho", "Un cupón para ti") }
        // Hiding makes exactly one block record. It names carla as its target and "public" as the
        // blocked wall.
        val block = server.records("publicationBlocks").single()
        assertEquals(carlaId, block.get("dstId").asString)
        assertEquals("public", block.get("blockPublicType").asString)
    }

    @Test
    fun anIndustryChipNarrowsTheFeedToItsIndustry() {
        val (_, shopToken) = server.shopAt("Panadería Sol", "600000010", 40.42, -3.70)
        val (_, carlaToken) = server.userWithToken("carla", "600000011")
        server.publish(shopToken, "Pan de pueblo", catIds = listOf("food"))
        server.publish(carlaToken, "Vestidos de verano", catIds = listOf("fashion"))
        loginAsUser()
        val home = startMain().currentFragment as VHomePublicationFragment
        waitFor("the public wall") { home.texts().toSet() == setOf("Pan de pueblo", "Vestidos de verano") }

        val chips = home.binding.rcvFilters
        // The chip's row is found by catId, since the chips' order comes from the adapter's data.
        val fashion = (chips.adapter as FilterAdapter).data.indexOfFirst { it.catId == "fashion" }
        chips.tapIn(fashion, R.id.cb_item) // tick
        waitFor("only the fashion post") { home.texts() == listOf("Vestidos de verano") }
        // The feed is refetched with only the ticked industry in its query.
        assertEquals(listOf("fashion"), server.posts.lastQuery["industries[]"])

        chips.tapIn(fashion, R.id.cb_item) // untick: every industry again
        waitFor("both posts again") { home.texts().size == 2 }
        // Unticking sends every industry of the reference data rather than none; compared as sets,
        // since their order is not checked.
        assertEquals(server.refData.industries().map { it.get("catId").asString }.toSet(), server.posts.lastQuery["industries[]"]!!.toSet())
    }

    @Test
    fun theFeedAppendsItsNextPageAtTheEndOfTheList() {
        val (_, shopToken) = server.shopAt("Panadería Sol", "600000010", 40.42, -3.70)
        // Twelve posts with a page of ten: the first load holds ten (skip 0), and the rest needs a
        // second page.
        for (i in 1..12) server.publish(shopToken, "Post $i")
        loginAsUser()
        val home = startMain().currentFragment as VHomePublicationFragment
        waitFor("the first page") { home.texts().size == 10 }
        assertEquals(listOf("0"), server.posts.lastQuery["skip"])

        // scrollToEnd moves the scroll state through SETTLING to IDLE, which is what runs the
        // list's onScrollStateChanged listeners.
        home.posts().scrollToEnd()
        waitFor("the second page") { home.texts().size == 12 }
        // Newest first, across both pages, with no gap or repeat between them.
        assertEquals((12 downTo 1).map { "Post $it" }, home.texts())
    }
}
