/*
 * Checks the nearby-shops views against three shops set up before each test around a fixed test
 * location. The views are Home's NEARBY_SHOPS tab, the VMapShopsActivity map and list pages, and
 * the MapLocationActivity map and list. Each test logs in, opens a screen, and waits for its shop
 * list or map markers. It then acts on a shop through pick, which opens a row's menu and taps one
 * option, and checks server.follows or the next started activity. Map tests get the GoogleMap
 * through SupportMapFragment.getMapAsync and click markers with performMarkerClick. They then read
 * the card list (ShopNearbyAdapter2) that the click fills.
 */
package com.enterprise.bizq.feed

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.mvp.home.home_publication.VHomePublicationFragment
import com.enterprise.bizq.mvp.home.module.nearby_shops.adapter.ShopNearbyAdapter
import com.enterprise.bizq.mvp.home.module.nearby_shops.adapter.ShopNearbyAdapter2
import com.enterprise.bizq.mvp.map_multi_tags.MapLocationActivity
import com.enterprise.bizq.mvp.map_multi_tags.fragment.ListLocationFragment
import com.enterprise.bizq.mvp.map_multi_tags.fragment.MapLocationFragment
import com.enterprise.bizq.mvp.map_multi_tags_2.VMapListShopsFragment
import com.enterprise.bizq.mvp.map_multi_tags_2.VMapShopsActivity
import com.enterprise.bizq.mvp.map_multi_tags_2.VMapShopsFragment
import com.enterprise.bizq.mvp.report.VReportActivity
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.settle
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.widget.bottomsheet.BottomSheetMenuPost
import com.enterprise.bizq.widget.bottomsheet.BottomSheetPostFilter
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shops near me, as a list in the Home tab and on the map screen. */
class NearbyShopsTest : AppTest() {
    /**
     * The nearest shop's id, used by the follow and shop-detail checks.
     */
    private lateinit var solId: String

    /**
     * Runs before each test. Panadería Sol and Tienda Barcelona keep the default "food" industry;
     * Frutas Retiro gets "fashion", which the industry test relies on.
     */
    @Before
    fun shopsAroundMadrid() {
        solId = server.shopAt("Panadería Sol", "600000010", 40.4170, -3.7040).first       // a few metres away
        server.shopAt("Frutas Retiro", "600000012", 40.4150, -3.6850, "fashion")           // ~1.6 km
        server.shopAt("Tienda Barcelona", "600000013", 41.3870, 2.1700)                    // ~500 km
        // The fix and permission are set before any screen starts, so every screen can locate the
        // user.
        LocationServices.setTestLocation(40.4168, -3.7038)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * The shops list is in the same child fragment as the posts list.
     */
    private fun VHomePublicationFragment.shops(): RecyclerView =
        childFragmentManager.findFragmentByTag("publicationFragment")!!.requireView().findViewById(R.id.rcvShops)

    private fun VHomePublicationFragment.names() = (shops().adapter as ShopNearbyAdapter).data.map { it.name }

    /**
     * fm is the manager the sheet opens in, and it differs by screen. It is Home's child manager,
     * the map activity's manager, or the list fragment's parent manager. lastOrNull takes the
     * latest sheet if several are present.
     */
    private fun pick(fm: androidx.fragment.app.FragmentManager, row: View, option: BottomSheetMenuPost.MenuOptions) {
        row.findViewById<View>(R.id.fr_more).tap()
        lateinit var sheet: BottomSheetMenuPost
        waitFor("the menu") { fm.fragments.filterIsInstance<BottomSheetMenuPost>().lastOrNull()?.also { sheet = it }?.view != null }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rcvView)
        val adapter = list.adapter as BottomSheetMenuPost.MenuAdapter
        // A missing option gives -1, and tapRow then fails.
        list.tapRow(adapter.data.indexOfFirst { it.type == option })
    }

    @Test
    fun homeListsNearbyShopsWithinTheRadiusAndActsOnThem() {
        val me = loginAsUser()
        val main = startMain()
        val home = main.currentFragment as VHomePublicationFragment
        // Waits for Home's first load to finish before switching tab.
        waitFor("the feed") { home.binding.frLoading.visibility == View.GONE }
        home.binding.rcvCategories.tapTab(3) // NEARBY_SHOPS
        // No radius is set yet, so all three shops are listed, Barcelona included.
        waitFor("every shop, nearest first") { home.names() == listOf("Panadería Sol", "Frutas Retiro", "Tienda Barcelona") }
        assertTrue(home.shops().row(0).findViewById<android.widget.TextView>(R.id.tv_distance).text.isNotEmpty())

        // a 10 km radius from the filter sheet
        home.binding.ivFilter.tap()
        lateinit var filter: BottomSheetPostFilter
        waitFor("the filter") { home.childFragmentManager.fragments.filterIsInstance<BottomSheetPostFilter>().firstOrNull()?.also { filter = it }?.view != null }
        // The IME action is sent as a keyboard's done key would send it, before apply is tapped.
        filter.requireView().findViewById<EditText>(R.id.edt_distance).apply { setText("10"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        filter.requireView().findViewById<View>(R.id.tv_apply).tap()
        // Within 10 km, the Barcelona shop drops out and the two Madrid shops keep their order.
        waitFor("the shops within 10 km") { home.names() == listOf("Panadería Sol", "Frutas Retiro") }

        // Row 0 is Panadería Sol, as the list above showed.
        pick(home.childFragmentManager, home.shops().row(0), BottomSheetMenuPost.MenuOptions.FOLLOW)
        waitFor("the follow") { server.follows.follows(me, solId) }

        // Row 1 is Frutas Retiro. Reporting opens VReportActivity instead of calling the server.
        pick(home.childFragmentManager, home.shops().row(1), BottomSheetMenuPost.MenuOptions.REPORT)
        assertEquals(VReportActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        home.shops().tapRow(0)
        val shop = shadowOf(main).nextStartedActivity
        assertEquals(VShopDetailActivity::class.java.name, shop.component?.className)
        // The shop row passes its shop's id as INTENT_SHOP_ID.
        assertEquals(solId, shop.getStringExtra("INTENT_SHOP_ID"))

        home.binding.ivLocation.tap()
        assertEquals(VMapShopsActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun mapShowsClusteredShopsAndTheListFollowsThem() {
        val me = loginAsUser()
        val main = startMain()
        val home = main.currentFragment as VHomePublicationFragment
        waitFor("the feed") { home.binding.frLoading.visibility == View.GONE }
        home.binding.ivLocation.tap()
        // Built from the intent the tap started, since Robolectric does not start activities
        // itself.
        val mapScreen = Robolectric.buildActivity(VMapShopsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val mapPage = mapScreen.supportFragmentManager.findFragmentByTag("map") as VMapShopsFragment
        // Set inside getMapAsync's callback, so the code below waits until it is non-null.
        var found: GoogleMap? = null
        (mapPage.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { found = it }
        // 1000 km: all three shops; the two in Madrid share a cluster at this zoom
        waitFor("the markers") { found != null && found!!.markers.isNotEmpty() }
        settle(300)
        val map = found!!
        val shown = mutableListOf<String>()
        // Each marker click fills the card list with that marker's shops. A cluster yields several
        // cards, so collecting the titles over every marker must cover all three shops.
        for (marker in map.markers) {
            map.performMarkerClick(marker)
            settle(100)
            val card = mapPage.requireView().findViewById<RecyclerView>(R.id.rcvShop)
            assertEquals(View.VISIBLE, card.visibility)
            shown += (card.adapter as ShopNearbyAdapter2).data.map { it.title }
        }
        assertEquals(setOf("Panadería Sol", "Frutas Retiro", "Tienda Barcelona"), shown.toSet())
        // After the loop, the card list holds the last clicked marker's shops.
        val card = mapPage.requireView().findViewById<RecyclerView>(R.id.rcvShop) // the last card shown: follow, then unfollow its shop
        val cardShop = (card.adapter as ShopNearbyAdapter2).data[0].shopId
        pick(mapScreen.supportFragmentManager, card.row(0), BottomSheetMenuPost.MenuOptions.FOLLOW)
        waitFor("the follow from the map") { server.follows.follows(me, cardShop) }
        // Besides the server's follow, the card's iFollowThisShop flag is updated, and it is
        // awaited on its own.
        waitFor("the card marked followed") { (card.adapter as ShopNearbyAdapter2).data[0].iFollowThisShop }
        pick(mapScreen.supportFragmentManager, card.row(0), BottomSheetMenuPost.MenuOptions.UNFOLLOW)
        waitFor("the unfollow from the map") { !server.follows.follows(me, cardShop) }

        // Checking btnList shows the page tagged "list"; its view appears asynchronously.
        mapScreen.binding.toggleButtonGroup.check(R.id.btnList)
        lateinit var list: Fragment
        waitFor("the list page") { mapScreen.supportFragmentManager.findFragmentByTag("list")?.also { list = it }?.view != null }
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rcvShop)
        waitFor("the listed shops") { (rows.adapter as ShopNearbyAdapter).data.size == 3 }
        assertEquals("Panadería Sol", (rows.adapter as ShopNearbyAdapter).data[0].name)
        // The list page's menu sheet opens in the list fragment's parent manager.
        pick((list as VMapListShopsFragment).parentFragmentManager, rows.row(0), BottomSheetMenuPost.MenuOptions.FOLLOW)
        waitFor("the follow") { server.follows.follows(me, solId) }
        waitFor("the row marked followed") { (rows.adapter as ShopNearbyAdapter).data[0].inFollowing == 1 }
    }

    /**
     * Built without an intent, the screen lists only shops within 500 km, so the Barcelona shop is
     * left out.
     */
    @Test
    fun legacyMapScreenListsShopsWithin500KmByItsIntent() {
        val me = loginAsUser()
        val screen = Robolectric.buildActivity(com.enterprise.bizq.mvp.map_multi_tags.MapLocationActivity::class.java).setup().get()
        screen.binding.mapListTV.tap()
        lateinit var list: com.enterprise.bizq.mvp.map_multi_tags.fragment.ListLocationFragment
        waitFor("the list page") { screen.supportFragmentManager.fragments.filterIsInstance<com.enterprise.bizq.mvp.map_multi_tags.fragment.ListLocationFragment>().firstOrNull()?.also { list = it }?.view != null }
        val rows = list.binding.rcvShop
        waitFor("the shops within 500 km") { (rows.adapter as ShopNearbyAdapter).data.map { it.name } == listOf("Panadería Sol", "Frutas Retiro") }
        // Row 1 is Frutas Retiro.
        pick(list.parentFragmentManager, rows.row(1), BottomSheetMenuPost.MenuOptions.FOLLOW)
        waitFor("the row marked followed") { (rows.adapter as ShopNearbyAdapter).data[1].inFollowing == 1 }
        // Passes if any follows record mentions my id anywhere in its JSON.
        assertTrue(server.records("follows").any { it.toString().contains(me) })
    }

    @Test
    fun legacyMapScreenPinsTheNearbyShopsAndShowsTheTappedOnesCard() {
        val me = loginAsUser()
        val screen = Robolectric.buildActivity(MapLocationActivity::class.java).setup().get()
        val mapPage = screen.supportFragmentManager.fragments.filterIsInstance<MapLocationFragment>().first()
        var found: GoogleMap? = null
        (mapPage.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { found = it }
        // Two pins: the Barcelona shop is beyond the 500 km range.
        waitFor("a pin for each shop within 500 km") { found?.markers?.size == 2 }
        val map = found!!
        val card = mapPage.binding.rcvShop
        val shown = map.markers.map { marker ->
            map.performMarkerClick(marker)
            // Waits until the card's single item sits at the clicked marker's position, so the
            // title read belongs to that pin and not the previous one.
            waitFor("the pin's card") { (card.adapter as ShopNearbyAdapter2).data.singleOrNull()?.position == marker.position }
            (card.adapter as ShopNearbyAdapter2).data[0].title
        }
        assertEquals(setOf("Panadería Sol", "Frutas Retiro"), shown.toSet())
        // After the loop, the card shows the last clicked pin's shop.
        val cardShop = (card.adapter as ShopNearbyAdapter2).data[0].shopId
        pick(screen.supportFragmentManager, card.row(0), BottomSheetMenuPost.MenuOptions.FOLLOW)
        waitFor("the follow from the map") { server.follows.follows(me, cardShop) }
        waitFor("the card marked followed") { (card.adapter as ShopNearbyAdapter2).data[0].iFollowThisShop }
    }

    @Test
    fun legacyMapScreenListsOnlyTheShopsOfTheIndustryItIsGiven() {
        loginAsUser()
        // Both industries are selected, but only fashion has isSelectToQuery = true, and the list
        // shows only the fashion shop.
        val industries = arrayListOf(IndustryModel("food", "Food and drinks", isSelected = true),
            IndustryModel("fashion", "Fashion", isSelected = true, isSelectToQuery = true))
        val intent = Intent(app, MapLocationActivity::class.java)
            .putExtra("bundle", Bundle().apply { putSerializable(MapLocationActivity.ARG_PARAM_INDUSTRIES, industries) })
        val screen = Robolectric.buildActivity(MapLocationActivity::class.java, intent).setup().get()
        screen.binding.mapListTV.tap()
        lateinit var list: ListLocationFragment
        waitFor("the list page") { screen.supportFragmentManager.fragments.filterIsInstance<ListLocationFragment>().firstOrNull()?.also { list = it }?.view != null }
        waitFor("the fashion shop") { (list.binding.rcvShop.adapter as ShopNearbyAdapter).data.map { it.name } == listOf("Frutas Retiro") }
    }
}
