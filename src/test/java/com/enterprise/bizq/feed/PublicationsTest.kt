/*
 * Drives three flows against the test server: a shop's public wall (listing, liking, searching and
 * deleting posts), creating a photo post with an industry and a device location, and removing an
 * account from the public-wall block list. Each test first seeds accounts and data through server
 * or api, then logs in and starts MainActivity. It reaches the screen under test with openFromMe,
 * which returns the Intent that the tapped Me-tab row started, and rebuilds that screen with
 * Robolectric.buildActivity. waitFor polls until asynchronous loads reach the asserted state, and
 * the final assertions also read the server's stored records, so both the UI and the persisted
 * data are checked.
 */
package com.enterprise.bizq.feed

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.profile.adapter.ProfileAdapter
import com.enterprise.bizq.mvp.profile.bean.ProfileBean
import com.enterprise.bizq.mvp.publications.VBlockedActivity
import com.enterprise.bizq.mvp.publications.VCreatePostActivity
import com.enterprise.bizq.mvp.publications.VPublicPublicationsActivity
import com.enterprise.bizq.mvp.publications.adapter.BlockedItemAdapter
import com.enterprise.bizq.mvp.publications.adapter.PostAdapter
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.busy
import com.enterprise.bizq.testing.settle
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.widget.bottomsheet.BottomSheetIndustryOptions
import com.enterprise.bizq.widget.bottomsheet.BottomSheetListOptions
import com.enterprise.bizq.widget.bottomsheet.BottomSheetMenuPost
import com.google.android.gms.location.LocationServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** My walls, creating a post, and the public wall's block list. */
class PublicationsTest : AppTest() {

    /** Me tab -> the profile row of type -> the screen it starts. */
    private fun MainActivity.openFromMe(type: ProfileBean.Type): Intent {
        // Gives the freshly started MainActivity 500 ms before its bottom navigation is switched.
        settle(500)
        binding.bottomNavigationView.selectedItemId = R.id.nav_me
        // Idling the main looper runs the tab switch's fragment transaction, so currentFragment
        // and its view exist on the next line.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Searches the whole Me view tree for the list backed by ProfileAdapter; first throws if
        // no such list is found.
        val rows = currentFragment!!.requireView().all<RecyclerView>().first { it.adapter is ProfileAdapter }
        // The row is found by its ProfileBean.Type rather than by a fixed position, so reordering
        // the profile menu does not change which screen is opened.
        rows.tapRow((rows.adapter as ProfileAdapter).data.indexOfFirst { it.type == type })
        // Robolectric's nextStartedActivity takes the Intent off the started-activities queue, so
        // each call returns the next launch.
        return shadowOf(this).nextStartedActivity
    }

    /**
     * Post texts in adapter order; callers compare as a set where order does not matter and as a
     * list where it does.
     */
    private fun VPublicPublicationsActivity.texts() = (binding.rcvPost.adapter as PostAdapter).data.map { it.contentText }

    @Test
    fun shopSeesItsPublicWallSearchesItAndDeletesAPost() {
        val (shopId, shopToken) = server.shopAt("Panadería Sol", "600000010", 40.42, -3.70)
        val (_, carlaToken) = server.userWithToken("carla", "600000011")
        // Two public posts and one friend post by the shop, plus one post by another account; the
        // wall should list only the two public posts (see the assertion below).
        val pan = server.publish(shopToken, "Pan de pueblo")
        server.publish(shopToken, "Oferta de croissants")
        server.publish(shopToken, "Solo para amigos", publicType = "friend")
        server.publish(carlaToken, "De otra cuenta")
        // Carla's comment on "Pan de pueblo" is the single new comment behind the count of 1 on
        // the socket and on the badge.
        api.setPublicationActivity(carlaToken, hashMapOf("publicationId" to pan, "type" to "comment", "content" to "¡Qué rico!")).blockingFirst()
        server.logInAsShop(shopId)
        val main = startMain()
        // Waits for the socket to report the comment before the wall is opened, so the badge
        // already has a count to show.
        waitFor("the socket's counts") { com.enterprise.bizq.socket.SocketManager.mapSocketResponse[com.enterprise.bizq.socket.NotificationChannelType.public_newcomment]?.value == 1 }
        val wall = Robolectric.buildActivity(VPublicPublicationsActivity::class.java, main.openFromMe(ProfileBean.Type.PUBLIC_WALL)).setup().get()

        // Compared as a set because only membership is checked here: the friend-only post and
        // Carla's post must be absent.
        waitFor("my public posts") { wall.texts().toSet() == setOf("Pan de pueblo", "Oferta de croissants") }
        waitFor("the new-comment badge") { wall.binding.tvNotification.visibility == View.VISIBLE }
        assertEquals("1", wall.binding.tvNotification.text.toString())

        wall.binding.rcvPost.tapIn(0, R.id.iv_switcher) // like, on the wall's last page (skip -1)
        // Also waits for the wall to stop being busy, so the list reload that follows the like has
        // finished before the rows are read.
        waitFor("the like") { server.records("publicationActivities").any { it.get("type").asString == "like" } && !wall.busy() }
        settle(500)
        // A null iLiked counts as 0; [1, 0] says only the tapped row is liked, and the size of 2
        // shows the reload appended no copies.
        assertEquals(listOf(1, 0), (wall.binding.rcvPost.adapter as PostAdapter).data.map { it.iLiked ?: 0 }) // each post once

        // Passing true submits the query, which starts the search instead of only filling in the
        // text.
        wall.binding.include32.searchBar.setQuery("croissants", true)
        waitFor("the found post") { wall.texts() == listOf("Oferta de croissants") }

        wall.binding.rcvPost.tapIn(0, R.id.fr_more)
        lateinit var sheet: BottomSheetMenuPost
        // The sheet fragment is registered before its view is inflated, so the loop captures it
        // with also and waits until its view is non-null.
        waitFor("the post menu") { wall.supportFragmentManager.fragments.filterIsInstance<BottomSheetMenuPost>().firstOrNull()?.also { sheet = it }?.view != null }
        sheet.requireView().findViewById<RecyclerView>(R.id.rcvView).tapRow(0) // DELETE, the only option on my post
        waitFor("the post gone") { wall.texts().isEmpty() }
        // The server keeps the other three publications, so only the searched post was deleted.
        assertEquals(setOf("Pan de pueblo", "Solo para amigos", "De otra cuenta"), server.records("publications").map { it.get("contentText").asString }.toSet())
    }

    @Test
    fun shopCreatesAPhotoPostWithIndustryAndLocation() {
        val (shopId, _) = server.shopAt("Panadería Sol", "600000010", 40.42, -3.70)
        // Done under server.store's lock; the shop ends up with two industries, and the picker's
        // first row is the one asserted below.
        synchronized(server.store) { server.store.get("shops", shopId).getAsJsonArray("industries").add(server.refData.industry("fashion")) }
        server.logInAsShop(shopId)
        // The post's location comes from this device fix, not from the shop's stored coordinates;
        // see the longitude check at the end.
        LocationServices.setTestLocation(40.4168, -3.7038)
        // Granting fine location lets the create screen read the test location without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = startMain()
        val wall = Robolectric.buildActivity(VPublicPublicationsActivity::class.java, main.openFromMe(ProfileBean.Type.PUBLIC_WALL)).setup().get()
        wall.binding.tvCreate.tap()
        lateinit var kinds: BottomSheetListOptions
        waitFor("the kind of post") { wall.supportFragmentManager.fragments.filterIsInstance<BottomSheetListOptions>().firstOrNull()?.also { kinds = it }?.view != null }
        // performItemClick takes the row view, the position and the id; only position 1 matters
        // here.
        kinds.requireView().findViewById<android.widget.ListView>(R.id.listView).performItemClick(null, 1, 1) // photos
        val create = Robolectric.buildActivity(VCreatePostActivity::class.java, shadowOf(wall).nextStartedActivity).setup().get()

        // a photo from the gallery, through PhotoActivity, uploaded to the file server
        create.binding.rcvPhotos.tapRow(0)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0) // gallery
        // Tapping the first photo cell starts PhotoActivity for a result; its Intent is kept so
        // the reply can later be routed back.
        val asked = shadowOf(create).nextStartedActivityForResult
        val photo = Robolectric.buildActivity(PhotoActivity::class.java, asked.intent).setup().get()
        // PhotoActivity in turn asks for the gallery, and the next two lines supply that gallery's
        // answer.
        val gallery = shadowOf(photo).nextStartedActivityForResult
        // The FileProvider declared under the packageName.fileprovider authority must be created
        // in Robolectric before URIs from picture() can be resolved; the !! fails if no provider
        // is declared.
        val provider = app.packageManager.resolveContentProvider("${app.packageName}.fileprovider", android.content.pm.PackageManager.GET_META_DATA)!!
        Robolectric.buildContentProvider(FileProvider::class.java).create(provider)
        shadowOf(photo).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri("", picture("bread.jpg")) })
        // Forwards PhotoActivity's own result to the create screen, so both hops of the
        // activity-result chain are exercised.
        shadowOf(create).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(photo).resultIntent)
        // Waits for two cells in the photo list and a non-empty images list on its adapter before
        // moving on.
        waitFor("the uploaded photo") { create.binding.rcvPhotos.adapter!!.itemCount == 2 && (create.binding.rcvPhotos.adapter as com.enterprise.bizq.mvp.publications.adapter.ImageCreatePostAdapter).images.isNotEmpty() }

        create.binding.frIndustries.tap()
        lateinit var industries: BottomSheetIndustryOptions
        waitFor("the industries") { create.supportFragmentManager.fragments.filterIsInstance<BottomSheetIndustryOptions>().firstOrNull()?.also { industries = it }?.view != null }
        industries.requireView().findViewById<RecyclerView>(R.id.rcvList).tapRow(0)
        industries.requireView().findViewById<View>(R.id.btnConfirm).tap()
        assertEquals("Food and drinks", create.binding.tvIndustries.text.toString()) // food of food and fashion
        // Tapping the location row, then settling for 200 ms, lets the device fix be attached
        // before the post is sent.
        create.binding.frLocation.tap()
        settle(200)
        create.binding.tietContent.setText("Pan recién salido del horno")
        create.binding.tvCreate.tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<Button>(R.id.btn_public)!!.tap()

        waitFor("the post on the server") { server.records("publications").isNotEmpty() }
        // single() fails unless exactly one publication was stored.
        val post = server.records("publications").single()
        assertEquals("Pan recién salido del horno", post.get("contentText").asString)
        assertEquals(shopId, post.get("ownerId").asString)
        assertEquals("public", post.get("publicType").asString)
        // "food" matches the industry chosen in the picker, not the added "fashion".
        assertEquals(listOf("food"), post.getAsJsonArray("catIds").map { it.asString })
        // One content entry for the one photo picked from the gallery.
        assertEquals(1, post.getAsJsonArray("contentArray").size())
        assertTrue(post.get("showInPlatform").asBoolean)
        // coordinates[0] holds the longitude (GeoJSON order): -3.7038 from the test location, not
        // the shop's -3.70.
        assertEquals(-3.7038, post.getAsJsonObject("location").getAsJsonArray("coordinates")[0].asDouble, 1e-6)
    }

    @Test
    fun userUnblocksAnAccountFromThePublicWallBlockList() {
        val (carlaId, _) = server.userWithToken("carla", "600000011")
        val (shopId, _) = server.shopAt("Panadería Sol", "600000010", 40.42, -3.70)
        loginAsUser()
        // Both blocks use the logged-in user's token, one with dstType user (Carla) and one with
        // dstType shop.
        api.blockPublications(AccountUtil.getToken(), hashMapOf("dstId" to carlaId, "dstType" to "user", "blockPublicType" to "public")).blockingFirst()
        api.blockPublications(AccountUtil.getToken(), hashMapOf("dstId" to shopId, "dstType" to "shop", "blockPublicType" to "public")).blockingFirst()
        val main = startMain()
        val blocked = Robolectric.buildActivity(VBlockedActivity::class.java, main.openFromMe(ProfileBean.Type.BLOCKLIST_PUBLIC_WALL)).setup().get()
        // Two rows, one for each block created above.
        waitFor("the blocked accounts") { blocked.binding.blockedRV.adapter?.itemCount == 2 }

        val row = blocked.binding.blockedRV.row(0)
        // Row 0 must be Carla's, so the delete tapped next removes her block.
        assertEquals("carla", row.findViewById<android.widget.TextView>(R.id.blockedLogoTV).text.toString())
        row.findViewById<View>(R.id.txt_delete).tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).tap()
        // The list drops from 2 rows to 1 after the positive button confirms the removal.
        waitFor("carla unblocked") { blocked.binding.blockedRV.adapter?.itemCount == 1 }
        // Only the shop's block remains on the server.
        assertEquals(listOf(shopId), server.records("publicationBlocks").map { it.get("dstId").asString })
    }

    private fun picture(name: String): Uri {
        // Placed in Pictures under external storage; mkdirs creates the folder if it is missing.
        val file = File(Environment.getExternalStorageDirectory(), "Pictures/$name")
        file.parentFile!!.mkdirs()
        // 64 bytes of content; the later assertions only count content entries and never look at
        // the bytes.
        file.writeBytes(ByteArray(64) { it.toByte() })
        // The authority must be the same one resolved in the test, or getUriForFile cannot map the
        // file.
        return FileProvider.getUriForFile(app, "${app.packageName}.fileprovider", file)
    }
}
