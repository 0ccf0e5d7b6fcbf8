/*
 * Checks the refusals of the feed and post screens. The screens run under Robolectric against the
 * StubServer. A guest is asked to log in before opening a post or the following tab. A post is
 * held back without an industry or a picture. An empty comment, or a comment on a deleted post,
 * stores nothing, and a second collection of one coupon is refused. Each test builds its fixtures
 * through the server's endpoints, then taps views and waits on the main looper. It checks what the
 * user is shown (the latest dialog or toast) and what the server stored (the records of a
 * collection).
 */
package com.enterprise.bizq.feed

import android.content.Intent
import android.view.View
import android.widget.ImageSwitcher
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.PublicationContentType
import com.enterprise.bizq.mvp.home.home_publication.VHomePublicationFragment
import com.enterprise.bizq.mvp.login_register.VLoginActivity
import com.enterprise.bizq.mvp.publications.VCreatePostActivity
import com.enterprise.bizq.mvp.publications.VDetailPublicationsActivity
import com.enterprise.bizq.mvp.publications.adapter.PostAdapter
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.settle
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.utils.AccountUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The rules the feed and post screens rest on: login gates, required fields, refusals from the server. */
class FeedRulesTest : AppTest() {

    /**
     * Reads the message of the most recently shown dialog. The cast and the !! make it throw when
     * that dialog is not an AlertDialog or has no message view, so call it only after an action
     * that opens one.
     */
    private fun latestMessage() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * No loginAsUser call, so the app runs as a guest. The shop's post still reaches the public
     * wall, while acting on it is gated.
     */
    @Test
    fun aGuestReadsThePublicWallButIsAskedToLogInToActOrFollow() {
        val (_, shopToken) = server.shopAt("Panadería Sol", "600000010", 40.42, -3.70)
        server.publish(shopToken, "Pan de pueblo")
        val main = startMain()
        val home = main.currentFragment as VHomePublicationFragment
        // The list lives in the child fragment tagged "publicationFragment" inside Home;
        // requireView throws if that fragment has no view yet.
        val feed = home.childFragmentManager.findFragmentByTag("publicationFragment")!!.requireView().findViewById<RecyclerView>(R.id.rcvPost)
        // The wall loads asynchronously. Only one post exists, so a size of exactly 1 means the
        // load finished.
        waitFor("the public wall") { (feed.adapter as PostAdapter).data.size == 1 }
        assertEquals(View.GONE, feed.row(0).findViewById<View>(R.id.fr_more).visibility) // no post menu for guests

        // tapIn first idles 1100 ms, since SafeClickListener drops taps within 1 s of the previous
        // one or of the clock's start.
        feed.tapIn(0, R.id.tv_content) // detail needs login
        assertEquals(app.getString(R.string.ask_login), latestMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).tap()
        assertEquals(VLoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // Clears the login dialog above, so latestMessage below can only read a dialog opened by
        // the tab tap.
        ShadowDialog.reset()
        home.binding.rcvCategories.tapTab(0) // FOLLOWING
        assertEquals(app.getString(R.string.ask_login), latestMessage())
        // The refused tab leaves the list as it was: the public post is still there.
        assertEquals(1, (feed.adapter as PostAdapter).data.size)
        // No publicationActivities record: nothing the guest tapped was stored by the server.
        assertTrue(server.records("publicationActivities").isEmpty())
    }

    /**
     * Logged in as the shop, the post is first sent with text only, then with industries but no
     * picture. Each attempt is stopped in the app before any publication is stored.
     */
    @Test
    fun aPostNeedsAnIndustryAndAPictureBeforeItIsSent() {
        val (shopId, _) = server.shopAt("Panadería Sol", "600000010", 40.42, -3.70)
        server.logInAsShop(shopId)
        val create = Robolectric.buildActivity(VCreatePostActivity::class.java, Intent(app, VCreatePostActivity::class.java)
            .putExtra(VCreatePostActivity.INTENT_PUBLICATION_TYPE, PublicationContentType.POST)).setup().get()
        create.binding.tietContent.setText("Sin foto")
        create.binding.tvCreate.tap()
        // This message is a literal in the assertion, not a string resource.
        assertEquals("Debe seleccionar al menos 1 industria", latestMessage())

        // Sets the screen's field directly, filling the industries check with the logged-in shop's
        // own industries.
        create.selectedIndustryList = AccountUtil.accountShop!!.industries
        create.binding.tvCreate.tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.btn_public)!!.tap()
        assertEquals(app.getString(R.string.toast_info_add_minimun_one_picture), ShadowToast.getTextOfLatestToast())
        // Gives any request time to arrive, so an empty publications collection means none was
        // sent.
        settle(300)
        assertTrue(server.records("publications").isEmpty())
    }

    @Test
    fun anEmptyCommentIsNotSentAndACommentOnADeletedPostIsRefused() {
        val (_, carlaToken) = server.userWithToken("carla", "600000011")
        val post = server.publish(carlaToken, "Mi desayuno")
        loginAsUser()
        // The detail screen takes the post model as its "INTENT_POST_DETAIL" extra, so it is
        // fetched from the server first; single() asserts exactly one was returned.
        val model = api.getPublication(AccountUtil.getToken(), post).blockingFirst().publications!!.single()
        val detail = Robolectric.buildActivity(VDetailPublicationsActivity::class.java, Intent(app, VDetailPublicationsActivity::class.java)
            .putExtra("INTENT_POST_DETAIL", model)).setup().get()
        settle(500) // the comments load

        detail.binding.tvSetComment.tap() // nothing typed
        settle(300)
        assertTrue(server.records("publicationActivities").isEmpty())

        // The detail screen keeps its loaded copy while the server deletes the post. The next
        // comment therefore reaches the server and is refused there.
        api.deletePublication(carlaToken, post).blockingFirst() // carla deletes it meanwhile
        detail.binding.edtComment.setText("¿Sigue ahí?")
        detail.binding.tvSetComment.tap()
        // The refusal comes back asynchronously, so the test waits for the dialog before reading
        // it.
        waitFor("the refusal") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(app.getString(R.string.alert_info_can_not_comment), latestMessage())
        assertTrue(server.records("publicationActivities").isEmpty())
    }

    @Test
    fun collectingACouponTwiceShowsTheServersRefusal() {
        val (_, shopToken) = server.shopAt("Panadería Sol", "600000010", 40.42, -3.70)
        // Expiry dates are set far ahead, so the dates play no part in the outcome.
        api.createCoupon(shopToken, hashMapOf("type" to "coupon", "discountValue" to 10, "minAmount2Use" to 0,
            "collectExpiredDate" to "2099-01-01T00:00:00.000Z", "useExpiredDate" to "2099-06-01T00:00:00.000Z", "remark" to "10 %")).blockingFirst()
        // Exactly one coupon exists before collecting. A collection adds a copy whose belongToId
        // is the collector and whose originId is this id.
        val couponId = server.records("coupons").single().get("id").asString
        server.publish(shopToken, "Cupón", contentType = "coupon", content = listOf(couponId))
        val me = loginAsUser()
        val home = startMain().currentFragment as VHomePublicationFragment
        val feed = home.childFragmentManager.findFragmentByTag("publicationFragment")!!.requireView().findViewById<RecyclerView>(R.id.rcvPost)
        waitFor("the coupon post") { (feed.adapter as PostAdapter).data.size == 1 }
        feed.tapIn(0, R.id.tv_content) // first from the post's detail
        // Robolectric only records started intents, so the detail activity is built from the
        // intent the feed tap started.
        val detail = Robolectric.buildActivity(VDetailPublicationsActivity::class.java, shadowOf(home.requireActivity()).nextStartedActivity).setup().get()
        detail.binding.rcvPhoto.tapRow(0)
        waitFor("collected") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(app.getString(R.string.coupon_collected), latestMessage())
        assertEquals(couponId, server.records("coupons").single { it.has("belongToId") && it.get("belongToId").asString == me }.get("originId")?.asString)
        // The feed row still shows the same coupon, so the second collection goes through a
        // different screen.
        val coupon = feed.row(0).findViewById<RecyclerView>(R.id.rcv_photo) // then again from the feed
        coupon.tapRow(0)
        // Waits only for some toast. The count below, still 1, proves the server refused the
        // second copy.
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(1, server.records("coupons").count { it.has("belongToId") && it.get("belongToId").asString == me })
    }

    @Test
    fun withoutALocationFixTheNearbyPostsTabStaysEmpty() {
        val (_, shopToken) = server.shopAt("Panadería Sol", "600000010", 40.42, -3.70)
        server.publish(shopToken, "Pan de pueblo", lonLat = listOf(-3.70, 40.42))
        // No test fix, but the permission is granted, so the app asks for a location and gets
        // none.
        com.google.android.gms.location.LocationServices.clearTestLocation()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        loginAsUser()
        val home = startMain().currentFragment as VHomePublicationFragment
        val feed = home.childFragmentManager.findFragmentByTag("publicationFragment")!!.requireView().findViewById<RecyclerView>(R.id.rcvPost)
        waitFor("the public wall") { (feed.adapter as PostAdapter).data.size == 1 }
        home.binding.rcvCategories.tapTab(2) // COORDINATES
        // Waiting on the loading view too means the failed request has finished, not merely not
        // started.
        waitFor("the location failure") { home.binding.frLoading.visibility == View.GONE && (feed.adapter as PostAdapter).data.isEmpty() }
        assertEquals(app.getString(R.string.toast_cant_get_location), ShadowToast.getTextOfLatestToast())
    }
}
