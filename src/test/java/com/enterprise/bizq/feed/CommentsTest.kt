/*
 * Exercises a post's detail, its likes and comments, and the lists of my comments and of new
 * comments on my posts, against the stub server. Tests seed accounts, posts, comments and likes
 * through server helpers and the api's setPublicationActivity, then log in and walk the UI. One
 * path opens the feed's only post into VDetailPublicationsActivity. The other goes from a Me tab
 * row to a wall, then to my comments or to new comments and their history. Each started screen is
 * built by hand from the intent its predecessor started. Results are read from adapter data, view
 * text and server.records.
 */
package com.enterprise.bizq.feed

import android.content.Intent
import android.view.View
import android.widget.ImageSwitcher
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.home.home_publication.VHomePublicationFragment
import com.enterprise.bizq.mvp.profile.adapter.ProfileAdapter
import com.enterprise.bizq.mvp.profile.bean.ProfileBean
import com.enterprise.bizq.mvp.publications.VDetailPublicationsActivity
import com.enterprise.bizq.mvp.publications.VMyComments2Activity
import com.enterprise.bizq.mvp.publications.VOtherCommentsActivity
import com.enterprise.bizq.mvp.publications.VOtherCommentsHistoryActivity
import com.enterprise.bizq.mvp.publications.VPublicPublicationsActivity
import com.enterprise.bizq.mvp.publications.adapter.CommentDetailAdapter
import com.enterprise.bizq.mvp.publications.adapter.LikeAdapter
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

/** A post's comments and likes, my comments, and new comments on my posts. */
class CommentsTest : AppTest() {
    private val picture = listOf("https://img.example/bread.jpg")

    /**
     * Posts a comment through the api and blocks until its first emission. When [answering] is
     * given, it is stored as publicationActivityId, which makes the comment a reply to that
     * activity. The body map takes no null values, so the key is added only when present.
     */
    private fun comment(token: String, postId: String, text: String, answering: String? = null) {
        val body = hashMapOf<String, Any>("publicationId" to postId, "type" to "comment", "content" to text)
        answering?.let { body["publicationActivityId"] = it }
        api.setPublicationActivity(token, body).blockingFirst()
    }

    /**
     * Finds a comment by its exact text. Records without content, or with JSON null content such
     * as likes, are skipped rather than failing on asString. single fails if the text is absent or
     * appears twice.
     */
    private fun commentId(text: String) = server.records("publicationActivities").single { it.get("content")?.takeIf { c -> !c.isJsonNull }?.asString == text }.get("id").asString

    /**
     * Switches to the Me tab and runs the looper. It then finds, anywhere in that tab's view, the
     * list whose adapter is ProfileAdapter, taps the row whose bean has [type], and returns the
     * intent that tap started.
     */
    private fun MainActivity.openFromMe(type: ProfileBean.Type): Intent {
        settle(500)
        binding.bottomNavigationView.selectedItemId = R.id.nav_me
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val rows = currentFragment!!.requireView().all<RecyclerView>().first { it.adapter is ProfileAdapter }
        rows.tapRow((rows.adapter as ProfileAdapter).data.indexOfFirst { it.type == type })
        return shadowOf(this).nextStartedActivity
    }

    /** Starts the app, waits for the feed's one post and opens it from its text. */
    private fun openTheFeedsOnlyPost(): VDetailPublicationsActivity {
        val main = startMain()
        val home = main.currentFragment as VHomePublicationFragment
        // The feed list belongs to a child fragment of the home tab, tagged "publicationFragment".
        val feed = home.childFragmentManager.findFragmentByTag("publicationFragment")!!.requireView().findViewById<RecyclerView>(R.id.rcvPost)
        // Exactly one post must load, so the tap on position 0 opens the seeded post.
        waitFor("the feed") { (feed.adapter as PostAdapter).data.size == 1 }
        feed.tapIn(0, R.id.tv_content)
        return Robolectric.buildActivity(VDetailPublicationsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun VDetailPublicationsActivity.comments() = (binding.rcvComment.adapter as CommentDetailAdapter).data

    @Test
    fun openAPostFromTheFeedThenLikeCommentReplyAndDelete() {
        // shopAt returns the shop's id and a token. Here the shop only comments and never appears
        // in the feed.
        val (shopId, shopToken) = server.shopAt("Panadería Sol", "600000010", 40.42, -3.70)
        val (_, carlaToken) = server.userWithToken("carla", "600000011")
        val post = server.publish(carlaToken, "Mi desayuno", content = picture)
        comment(shopToken, post, "¿Hay sin gluten?")
        val me = loginAsUser()
        val detail = openTheFeedsOnlyPost()
        waitFor("the comments") { detail.comments().map { it.content } == listOf("¿Hay sin gluten?") }
        assertEquals("Mi desayuno", detail.binding.tvContent.text.toString())
        // The delete control is shown only on the viewer's own posts.
        assertEquals(View.GONE, detail.binding.tvDelete.visibility) // not my post

        detail.binding.lyLike.tap()
        waitFor("the like") { detail.binding.tvNumLikes.text.toString() == "1" }
        // The like is stored as a publicationActivities record of type like, whose operatorId is
        // the logged-in user.
        assertTrue(server.records("publicationActivities").any { it.get("type").asString == "like" && it.get("operatorId").asString == me })

        detail.binding.edtComment.setText("Me encanta")
        detail.binding.tvSetComment.tap()
        waitFor("my comment") { detail.comments().map { it.content } == listOf("¿Hay sin gluten?", "Me encanta") }

        // reply to the shop's comment, then like it
        detail.binding.rcvComment.tapIn(0, R.id.iv_comment)
        // Tapping reply on the shop's comment sets the input hint to "@" plus the shop's name. The
        // next send is then stored as a reply.
        assertEquals("@Panadería Sol", detail.binding.edtComment.hint.toString())
        detail.binding.edtComment.setText("Sí, hay")
        detail.binding.tvSetComment.tap()
        waitFor("the reply") { detail.comments().size == 3 }
        val reply = server.records("publicationActivities").single { it.get("content")?.takeIf { c -> !c.isJsonNull }?.asString == "Sí, hay" }
        // The reply's publicationActivityId is the id of the comment it answers.
        assertEquals(commentId("¿Hay sin gluten?"), reply.get("publicationActivityId").asString)
        // iv_switcher on row 0 likes that comment, which raises its likeCount from 0 to 1.
        detail.binding.rcvComment.tapIn(0, R.id.iv_switcher)
        waitFor("the comment's like") { detail.comments()[0].likeCount == 1 }

        // delete my first comment
        val mine = detail.comments().indexOfFirst { it.content == "Me encanta" }
        // My comment's position is looked up by its text rather than fixed, because the list now
        // holds three entries.
        detail.binding.rcvComment.tapIn(mine, R.id.iv_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).tap()
        waitFor("my comment gone") { detail.comments().none { it.content == "Me encanta" } }
        assertTrue(server.records("publicationActivities").none { it.get("content")?.takeIf { c -> !c.isJsonNull }?.asString == "Me encanta" })
        // After the delete, the first comment record left on the server is the shop's.
        assertEquals(shopId, server.records("publicationActivities").first { it.get("type").asString == "comment" }.get("operatorId").asString)
    }

    @Test
    fun likingAPostOthersLikedShowsMeAmongItsLikes() {
        val (_, shopToken) = server.shopAt("Panadería Sol", "600000010", 40.42, -3.70)
        val (_, carlaToken) = server.userWithToken("carla", "600000011")
        val post = server.publish(carlaToken, "Mi desayuno", content = picture)
        api.setPublicationActivity(shopToken, hashMapOf<String, Any>("publicationId" to post, "type" to "like")).blockingFirst()
        loginAsUser()
        val detail = openTheFeedsOnlyPost()
        val likes = detail.binding.rcvLikes
        likes.row(0) // the shop's like shown
        assertEquals("1", detail.binding.tvNumLikes.text.toString())

        detail.binding.lyLike.tap()
        waitFor("the like") { detail.binding.tvNumLikes.text.toString() == "2" }
        likes.row(1)
        assertEquals(2, (likes.adapter as LikeAdapter).data.size)
    }

    @Test
    fun myCommentsAreListedWithTheirPostsAndDeleted() {
        val (_, shopToken) = server.shopAt("Panadería Sol", "600000010", 40.42, -3.70)
        val (_, carlaToken) = server.userWithToken("carla", "600000011")
        val pan = server.publish(shopToken, "Pan de pueblo", content = picture)
        val vestido = server.publish(carlaToken, "Vestido nuevo", content = picture)
        loginAsUser()
        // The token of the session just logged in is used so that the next three comments are
        // mine. carla's comment on the same post is not.
        val token = AccountUtil.getToken()!!
        comment(token, pan, "¡Qué buena pinta!")
        comment(token, pan, "¿Abrís el domingo?")
        comment(token, vestido, "Precioso")
        comment(carlaToken, pan, "Not mine")
        val main = startMain()
        val wall = Robolectric.buildActivity(VPublicPublicationsActivity::class.java, main.openFromMe(ProfileBean.Type.PRIVATE_WALL)).setup().get()
        wall.binding.btnMyComment.tap()
        val mine = Robolectric.buildActivity(VMyComments2Activity::class.java, shadowOf(wall).nextStartedActivity).setup().get()
        // My three comments span two posts, and each post is one row.
        waitFor("both posts") { mine.binding.unreadRV.adapter?.itemCount == 2 }

        // Row order is not assumed, so the row of "Pan de pueblo" is chosen by its title. Its
        // nested list holds my two comments there.
        val panRow = (0 until 2).map { mine.binding.unreadRV.row(it) }.single { it.findViewById<TextView>(R.id.unreadContentTV).text == "Pan de pueblo" }
        val panComments = panRow.findViewById<RecyclerView>(R.id.unreadListRV)
        assertEquals(2, panComments.adapter!!.itemCount)
        panComments.tapIn(1, R.id.unreadDeleteIV)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).tap()
        // Four comments were seeded, so one deletion leaves 3 records.
        waitFor("one comment less on the server") { server.records("publicationActivities").size == 3 }
        // After reloading, the two posts keep one comment each: 1 on pan and 1 on vestido, which
        // sum to 2.
        waitFor("the list reloaded") {
            runCatching {
                mine.binding.unreadRV.adapter?.itemCount == 2 &&
                    (0 until 2).sumOf { mine.binding.unreadRV.row(it).findViewById<RecyclerView>(R.id.unreadListRV).adapter!!.itemCount } == 2
            }.getOrDefault(false) // row() runs the looper, where the reload may empty the list first
        }
    }

    @Test
    fun myCommentOnATextOnlyPostIsListed() {
        val (_, shopToken) = server.shopAt("Panadería Sol", "600000010", 40.42, -3.70)
        // Published without content, so the post has text only.
        val pan = server.publish(shopToken, "Abrimos el domingo")
        loginAsUser()
        comment(AccountUtil.getToken()!!, pan, "¡Allí estaré!")
        val main = startMain()
        val wall = Robolectric.buildActivity(VPublicPublicationsActivity::class.java, main.openFromMe(ProfileBean.Type.PRIVATE_WALL)).setup().get()
        wall.binding.btnMyComment.tap()
        val mine = Robolectric.buildActivity(VMyComments2Activity::class.java, shadowOf(wall).nextStartedActivity).setup().get()
        waitFor("the post") { mine.binding.unreadRV.adapter?.itemCount == 1 }
        assertEquals("Abrimos el domingo", mine.binding.unreadRV.row(0).findViewById<TextView>(R.id.unreadContentTV).text.toString())
    }

    @Test
    fun newCommentsOnMyPostsThenTheirHistory() {
        val (shopId, _) = server.shopAt("Panadería Sol", "600000010", 40.42, -3.70)
        // The shop's token comes from signIn as "shop", not from shopAt's pair.
        val shopToken = server.signIn("shop", shopId)
        val (_, carlaToken) = server.userWithToken("carla", "600000011")
        val (_, luisToken) = server.userWithToken("luis", "600000012")
        val pan = server.publish(shopToken, "Pan de pueblo", content = picture)
        val tarta = server.publish(shopToken, "Tarta de queso", content = picture)
        comment(carlaToken, pan, "¡Qué buena pinta!")
        comment(luisToken, tarta, "¿Tenéis sin azúcar?")
        // The app session belongs to the shop, so the wall shows comments others left on its
        // posts.
        server.logInAsShop(shopId)
        val main = startMain()
        val wall = Robolectric.buildActivity(VPublicPublicationsActivity::class.java, main.openFromMe(ProfileBean.Type.PUBLIC_WALL)).setup().get()
        wall.binding.btnNewComment.tap()
        val news = Robolectric.buildActivity(VOtherCommentsActivity::class.java, shadowOf(wall).nextStartedActivity).setup().get()
        waitFor("the commented posts") { news.binding.unreadRV.adapter?.itemCount == 2 }
        val titles = (0 until 2).map { news.binding.unreadRV.row(it).findViewById<TextView>(R.id.unreadContentTV).text.toString() }
        assertEquals(setOf("Pan de pueblo", "Tarta de queso"), titles.toSet())
        // Opening the new comments screen must clear every unread record of the shop on the
        // server.
        waitFor("the comments read on the server") { server.records("unread").none { it.get("accountId").asString == shopId } }

        news.binding.unreadHistoryTV.tap()
        val history = Robolectric.buildActivity(VOtherCommentsHistoryActivity::class.java, shadowOf(news).nextStartedActivity).setup().get()
        // The history lists the same two commented posts.
        waitFor("the history") { history.binding.unreadRV.adapter?.itemCount == 2 }

        // a comment row opens its post
        val row = history.binding.unreadRV.row(0).findViewById<RecyclerView>(R.id.unreadListRV).row(0)
        // A comment row in the history opens its post's detail screen.
        row.tap()
        assertEquals(VDetailPublicationsActivity::class.java.name, shadowOf(history).nextStartedActivity.component?.className)
    }
}
