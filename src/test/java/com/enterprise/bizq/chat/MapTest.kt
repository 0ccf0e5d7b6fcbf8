/*
 * Tests the map picker in four roles: started for a result from the chat's location option, as a
 * search screen over a substituted geocoder, as a read-only viewer of a given point, and with no
 * device location. Before each test the app gets location permissions, an enabled GPS provider and
 * a fixed test location, and the @After method clears that location again. The map arrives
 * asynchronously, so every test awaits it through map(). A confirmed position comes back as a
 * MapMessageModel under the result extra "map". Its snapshot URL points to a picture uploaded to
 * the test file store, and the chat then sends it as a location message.
 */
package com.enterprise.bizq.chat

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.chat_new.VMapActivity
import com.enterprise.bizq.mvp.chat_new.bottom_menu.EChatMenuItem
import com.enterprise.bizq.mvp.chat_new.model.MapMessageModel
import com.enterprise.bizq.testing.settle
import com.enterprise.bizq.testing.waitFor
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** A position picked on the map (my location, a tap, a search) comes back and is sent as a map picture. */
class MapTest : ChatTestBase() {

    @Before
    fun device() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // This point is the marker the picker places first in the tests below, and the asserts
        // compare against it.
        LocationServices.setTestLocation(40.4168, -3.7038)
    }

    @After
    fun noLocation() {
        LocationServices.clearTestLocation()
    }

    /**
     * getMapAsync reports the map through a callback, so waitFor runs the looper until the
     * callback has fired; the caller then gets a ready GoogleMap, or the wait fails.
     */
    private fun VMapActivity.map(): GoogleMap {
        var map: GoogleMap? = null
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        waitFor("the map") { map != null }
        return map!!
    }

    @Test
    fun aTappedPositionIsSentAsAMapPicture() {
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        val ana = loginAsUser()
        val chat = anaWritesToBea(ana, bea, "Te espero aqui")
        waitFor("sent") { server.notifications().size == 1 }
        val conversationId = chatStore("BQConversationUser/$ana/$bea/BQConversation/conversationId") as String

        chooseOption(chat, EChatMenuItem.LOCATION)
        // The chat starts the picker for a result. The test builds the picker itself from the
        // request's intent, and later hands the result back with receiveResult on that same
        // request.
        val request = shadowOf(chat).nextStartedActivityForResult
        assertEquals(VMapActivity::class.java.name, request.intent.component?.className)
        val picker = Robolectric.buildActivity(VMapActivity::class.java, request.intent).setup().get()
        val map = picker.map()
        waitFor("my location on the map") { map.isMyLocationEnabled }
        // The picker keeps a single marker, so single() also checks that no second marker was
        // added.
        assertEquals(LatLng(40.4168, -3.7038), map.markers.single().position)
        assertEquals(View.VISIBLE, picker.binding.frBottom.visibility)

        // A tap moves the marker and starts an address lookup; the progress bar returning to GONE
        // marks the end of that lookup.
        map.performMapClick(LatLng(41.3874, 2.1686))
        waitFor("the tapped point looked up") { picker.binding.progressbar.visibility == View.GONE }
        assertEquals(LatLng(41.3874, 2.1686), map.markers.single().position)
        // Confirming with a position uploads a map picture before the screen finishes, which is
        // why the test waits on isFinishing rather than checking right away.
        picker.binding.frBottom.performClick()
        waitFor("the picture uploaded and the screen closed") { picker.isFinishing }
        val result = shadowOf(picker).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val picked = result.getSerializableExtra("map") as MapMessageModel
        // Coordinates come back as strings, e.g. the tap at 41.3874, 2.1686 returns "41.3874" and
        // "2.1686".
        assertEquals("41.3874" to "2.1686", picked.lat to picked.long)
        // snapshoot holds the URL the picture was uploaded to, and the test server's file store
        // resolves it back to the stored bytes.
        val picture = server.files.byUrl(picked.snapshoot!!)
        assertEquals(0xFF.toByte() to 0xD8.toByte(), picture.data()[0] to picture.data()[1]) // a JPEG

        // Feeding the result to the chat makes it send the location, which shows up as the second
        // notification.
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, result)
        waitFor("the location sent") { server.notifications().size == 2 }
        val sent = sentMessages(conversationId).single { it["type"] == "location" }
        // The content ends with "$" and then "lat,lng", here "$41.3874,2.1686". The whole content
        // is passed as the assert message, so a mismatch prints it.
        assertTrue(sent["content"] as String, (sent["content"] as String).endsWith("$41.3874,2.1686"))
        // The sent message points to the same uploaded picture the picker returned.
        assertEquals(picked.snapshoot, sent["filePath"])
    }

    /** The device's geocoding service, answering from the addresses a test gives it (by name, or the nearest to a point). */
    @Implements(Geocoder::class)
    class StreetGeocoder {
        /**
         * Every shadowed Geocoder reads this shared list. A test must assign it before the screen
         * asks for an address, and the assignment holds until it is replaced.
         */
        companion object {
            var addresses: List<Address> = emptyList()
        }

        @Implementation
        protected fun getFromLocationName(name: String, max: Int): List<Address> =
            addresses.filter { it.getAddressLine(0).contains(name, ignoreCase = true) }.take(max)

        @Implementation
        protected fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> =
            addresses.sortedBy { (it.latitude - lat) * (it.latitude - lat) + (it.longitude - lng) * (it.longitude - lng) }.take(max)
    }

    private fun address(street: String, number: String, zip: String, city: String, lat: Double, lng: Double) = Address(Locale("es", "ES")).apply {
        thoroughfare = street; subThoroughfare = number; postalCode = zip; locality = city; latitude = lat; longitude = lng
        setAddressLine(0, "$street $number, $zip $city")
    }

    @Test
    @Config(shadows = [StreetGeocoder::class])
    fun aSearchedStreetMovesTheMarkerShowsItsAddressAndIsReturned() {
        // The Madrid entry lies nearest the test location, so it gives the first shown address;
        // the Barcelona entry can only be reached by searching.
        StreetGeocoder.addresses = listOf(address("Gran Via", "1", "28013", "Madrid", 40.4203, -3.7058),
            address("Carrer de Balmes", "10", "08007", "Barcelona", 41.3874, 2.1686))
        loginAsUser()
        val picker = Robolectric.buildActivity(VMapActivity::class.java).setup().get()
        val map = picker.map()
        waitFor("my location on the map") { map.isMyLocationEnabled }
        // The shown address is built from street, number and zip.
        assertEquals("Gran Via,1, 28013", picker.binding.tvAddress.text.toString())

        picker.binding.searchLayout.searchBar.setQuery("calle inventada", true)
        // A search with no match shows a toast and leaves the marker at the test location.
        waitFor("the not-found notice") { ShadowToast.getTextOfLatestToast() == picker.getString(R.string.info_not_found_results) }
        assertEquals(LatLng(40.4168, -3.7038), map.markers.single().position)

        picker.binding.searchLayout.searchBar.setQuery("balmes", true)
        waitFor("the marker on the street") { map.markers.single().position == LatLng(41.3874, 2.1686) }
        assertEquals("Carrer de Balmes,10, 08007", picker.binding.tvAddress.text.toString())
        picker.binding.frBottom.performClick()
        waitFor("the position returned") { picker.isFinishing }
        val picked = shadowOf(picker).resultIntent.getSerializableExtra("map") as MapMessageModel
        // The returned model carries "street,number" as the address, with the zip and the city as
        // separate fields.
        assertEquals(listOf("41.3874", "2.1686", "Carrer de Balmes,10", "08007", "Barcelona"),
            listOf(picked.lat, picked.long, picked.address, picked.zip, picked.city))
    }

    @Test
    fun aPositionOpenedToSeeIsReadOnly() {
        loginAsUser()
        // A position passed as a "lat,lng" string opens the screen for viewing: the confirm bar is
        // hidden and the marker sits on that point.
        val viewer = Robolectric.buildActivity(VMapActivity::class.java,
            android.content.Intent(app, VMapActivity::class.java).putExtra(VMapActivity.INTENT_MAP_LOCATION, "48.85,2.35")).setup().get()
        val map = viewer.map()
        assertEquals(View.GONE, viewer.binding.frBottom.visibility)
        assertEquals(LatLng(48.85, 2.35), map.markers.single().position)
        map.performMapClick(LatLng(1.0, 1.0))
        // settle gives any tap handling time to run before the check that the marker stayed put.
        settle(700)
        assertEquals(LatLng(48.85, 2.35), map.markers.single().position)
    }

    @Test
    fun leavingWithoutAPositionReturnsNothing() {
        // Without a test location there is no position. Confirming then cancels, and the empty
        // file store shows that no picture was uploaded.
        LocationServices.clearTestLocation()
        loginAsUser()
        val picker = Robolectric.buildActivity(VMapActivity::class.java).setup().get()
        picker.map()
        settle(300)
        picker.binding.frBottom.performClick()
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).resultCode)
        assertTrue(server.files.all().isEmpty())
    }
}
