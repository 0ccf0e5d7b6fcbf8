/*
 * Drives the shop settings screens end to end under Robolectric, then checks what reached the
 * server's store, the cached account shop, or the error, alert or toast the screen shows. Each
 * test logs in as a shop or a plain user and reaches a screen either through the settings menu
 * entries or by building the activity directly. It feeds input through taps, typed text, picked
 * pictures and dialog pickers, then waits on the screen's own state before asserting. A
 * label-based pickOption overload and the numberPickers and firstOfText walkers find controls
 * inside sheets and dialogs. Every test runs on a 411dp by 1400dp configuration.
 */
package com.enterprise.bizq.shopsettings

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.Banner
import com.enterprise.bizq.mvp.chat_new.VMapActivity
import com.enterprise.bizq.mvp.product_manage.VShowcaseActivity
import com.enterprise.bizq.mvp.profile.VProfileFragment
import com.enterprise.bizq.mvp.profile.adapter.ProfileAdapter
import com.enterprise.bizq.mvp.profile.bean.ProfileBean
import com.enterprise.bizq.mvp.shop_settings.VBannerManagerActivity
import com.enterprise.bizq.mvp.shop_settings.VCalendarActivity
import com.enterprise.bizq.mvp.shop_settings.VCreateShopActivity
import com.enterprise.bizq.mvp.shop_settings.VEditShopActivity
import com.enterprise.bizq.mvp.shop_settings.VPicturesShopActivity
import com.enterprise.bizq.mvp.shop_settings.VScheduleActivity
import com.enterprise.bizq.mvp.shop_settings.VTimetableActivity
import com.enterprise.bizq.mvp.shop_settings.VTimetableLibreActivity
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.acceptAlert
import com.enterprise.bizq.testing.busy
import com.enterprise.bizq.testing.entry
import com.enterprise.bizq.testing.idle
import com.enterprise.bizq.testing.openShopSettings
import com.enterprise.bizq.testing.opened
import com.enterprise.bizq.testing.openedForResult
import com.enterprise.bizq.testing.pickOption
import com.enterprise.bizq.testing.pickPictures
import com.enterprise.bizq.testing.pictureFile
import com.enterprise.bizq.testing.read
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.settle
import com.enterprise.bizq.testing.sheet
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.utils.AccountUtil
import com.google.android.gms.location.LocationServices
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date

/** The shop's profile, gallery, banners, opening hours, holidays, a new shop, the legacy schedule. */
@Config(qualifiers = "w411dp-h1400dp")
class ShopSettingsTest : AppTest() {

    /** Picks the option labelled [label] of the BottomSheetListOptions on screen. */
    private fun androidx.fragment.app.FragmentActivity.pickOption(label: String) {
        // The options are read from the ListView in the sheet's view, so the sheet must already be
        // showing when this is called.
        val list = sheet<androidx.fragment.app.DialogFragment>("Options List").requireView().findViewById<android.widget.ListView>(R.id.listView)
        // The adapter items are compared to the label with equals. If no item matches, first
        // throws NoSuchElementException, which fails the test with that exception rather than an
        // assertion.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == label }
        // The Int argument resolves to the imported position-based pickOption, not to this String
        // overload.
        pickOption(position)
    }

    /**
     * Collects the pickers depth-first in child order and does not search inside a picker. A leaf
     * that is not a ViewGroup gives an empty list. The order matters because pick() takes the
     * first two results as hour and minute.
     */
    private fun numberPickers(root: View): List<NumberPicker> =
        if (root is NumberPicker) listOf(root) else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { numberPickers(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun shopProfileIsEditedWithLogoAddressMapPointAndVisibility() {
        val shopId = loginAsShop()
        // Menu entry 1 opens the shop's edit screen. The name field comes prefilled from the
        // logged-in shop.
        val edit = openShopSettings(startMain()).entry(1, VEditShopActivity::class.java)
        assertEquals("Tienda Ana", edit.binding.edtNameShop.text.toString())
        // Choosing a country later needs the country list, and the saved country's provinces show
        // the screen has finished loading.
        waitFor("the countries and the saved country's provinces") { edit.countries.isNotEmpty() && edit.provinces.isNotEmpty() }

        edit.binding.frImage.tap()
        pickPictures(edit, pictureFile("logo.jpg"))
        // The upload counts as finished only when the screen is no longer busy and the ivAdd view
        // is visible again.
        waitFor("the logo uploaded") { !edit.busy() && edit.binding.ivAdd.visibility == View.VISIBLE }

        edit.binding.edtNameShop.setText("Tienda Ana Centro")
        edit.binding.edtIntro.setText("Zapatos y bolsos")
        edit.binding.edtPhone.setText("600222333")
        edit.binding.clCountry.tap()
        edit.pickOption("Portugal")
        // The parentId check rejects the previous country's provinces, which could still be in the
        // list right after the pick.
        waitFor("the provinces of Portugal") { edit.provinces.isNotEmpty() && edit.provinces.all { it.parentId == edit.parentId } }
        edit.binding.clProvince.tap()
        // The province is captured before it is picked so that its id can be compared with the
        // saved provinceId.
        val province = edit.provinces[0]
        edit.pickOption(province.name!!)
        edit.binding.edtCity.setText("Lisboa")

        // the point on the map: the device's position
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The map screen needs the location permissions granted and the GPS provider enabled
        // before it can report a position.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Latitude 38.71 and longitude -9.139. The assertions below expect them stored as
        // [longitude, latitude].
        LocationServices.setTestLocation(38.7100, -9.1390)
        edit.binding.clLocation.tap()
        val map = openedForResult(edit, VMapActivity::class.java)
        settle(700)
        waitFor("the position found") { map.screen.binding.progressbar.visibility == View.GONE }
        // Clicking frBottom confirms the found point. back() then returns to the edit screen with
        // the result.
        map.screen.binding.frBottom.performClick()
        map.back()
        edit.binding.edtAddress.setText("Rua Augusta 1")
        edit.binding.edtZip.setText("1100-048")

        // The rbLimit choice is what the record later holds as publicStatus "noShowPrice".
        edit.binding.rbLimit.tap()
        edit.binding.tvSave.performClick()
        // The edit screen finishes only after the save, so isFinishing marks the save as complete.
        waitFor("saved and reloaded") { edit.isFinishing }

        val shop = server.shop(shopId)
        assertEquals("Tienda Ana Centro", shop["name"].asString)
        assertEquals("Zapatos y bolsos", shop["description"].asString)
        assertEquals("PT", shop["countryId"].asString)
        assertEquals(province.id, shop["provinceId"].asString)
        assertEquals("noShowPrice", shop["publicStatus"].asString)
        // An http URL in logo shows that the uploaded picture's address, not a local file, was
        // saved.
        assertTrue(shop["logo"].asString.startsWith("http"))
        // Coordinates are stored longitude first: index 0 is -9.139 and index 1 is 38.71.
        assertEquals(-9.139, shop.at("location")!!.asJsonObject["coordinates"].asJsonArray[0].asDouble, 1e-6)
        assertEquals(38.71, shop.at("location")!!.asJsonObject["coordinates"].asJsonArray[1].asDouble, 1e-6)
        // Besides the server record, the account shop cached by AccountUtil must carry the new
        // name and visibility.
        assertEquals("Tienda Ana Centro", AccountUtil.getAccountShop()!!.name)
        assertEquals("noShowPrice", AccountUtil.getAccountShop()!!.publicStatus)
    }

    @Test
    fun shopProfileNeedsNameAndProvinceAfterACountryChange() {
        val shopId = loginAsShop()
        val edit = openShopSettings(startMain()).entry(1, VEditShopActivity::class.java)
        waitFor("the countries and the saved country's provinces") { edit.countries.isNotEmpty() && edit.provinces.isNotEmpty() }
        // An empty name, plus a country change that leaves no valid province, must both block the
        // save.
        edit.binding.edtNameShop.setText("")
        edit.binding.clCountry.tap()
        edit.pickOption("Francia") // the province chosen before no longer fits
        waitFor("the provinces of France") { edit.provinces.isNotEmpty() && edit.provinces.all { it.parentId == edit.parentId } }
        edit.binding.tvSave.performClick()
        settle(300)
        // Validation marks both the name field and the province label with errors.
        assertNotNull(edit.binding.edtNameShop.error)
        assertNotNull(edit.binding.tvCntProvince.error)
        // The screen stays open, and both assertions below show that the server record keeps its
        // old name and country.
        assertTrue(!edit.isFinishing)
        assertEquals("Tienda Ana", server.shop(shopId)["name"].asString)
        assertEquals("ES", server.shop(shopId)["countryId"].asString)
    }

    @Test
    fun galleryPicturesAreAddedReorderedAndRemoved() {
        val shopId = loginAsShop()
        val edit = openShopSettings(startMain()).entry(1, VEditShopActivity::class.java)
        edit.binding.viewPictures.tap()
        val gallery = openedForResult(edit, VPicturesShopActivity::class.java)
        val rows = gallery.screen.binding.rcvPictures
        gallery.screen.binding.frAdd.tap()
        // Three pictures are picked at once and uploaded.
        pickPictures(gallery.screen, pictureFile("a.jpg"), pictureFile("b.jpg"), pictureFile("c.jpg"))
        // Waiting for three rows alone is not enough: the screen must also be idle before the URLs
        // are read.
        waitFor("three pictures") { rows.adapter!!.itemCount == 3 && !gallery.screen.busy() }
        // The uploaded URLs in their original order, a, b, c. The expected order later is built
        // from them.
        @Suppress("UNCHECKED_CAST")
        val urls = (rows.adapter as com.chad.library.adapter.base.BaseQuickAdapter<String, *>).data.toList()

        // a drag of the first picture onto the second (what ItemTouchHelper hands its callback)
        val touch = (0 until rows.itemDecorationCount).map { rows.getItemDecorationAt(it) }.first { it is ItemTouchHelper }
        // ItemTouchHelper registers itself as an item decoration, so it is found there. Its
        // private mCallback is read by reflection so that onMove can be called directly.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(touch) as ItemTouchHelper.Callback
        // The row is fetched first because findViewHolderForAdapterPosition returns null for a
        // position that has no bound holder.
        rows.row(1)
        // Moving position 0 onto 1 turns [a, b, c] into [b, a, c].
        callback.onMove(rows, rows.findViewHolderForAdapterPosition(0)!!, rows.findViewHolderForAdapterPosition(1)!!)
        // Deleting position 2 removes c and leaves [b, a].
        rows.row(2).findViewById<View>(R.id.iv_delete).tap()
        assertEquals(2, rows.adapter!!.itemCount)

        gallery.screen.binding.tvSave.tap()
        waitFor("the gallery saved") { gallery.screen.isFinishing }
        gallery.back()
        // [b, a], matching the drag and the delete traced above.
        val expected = listOf(urls[1], urls[0])
        assertEquals(expected, server.shop(shopId)["pictures"].asJsonArray.map { it.asString })
        assertEquals(expected, AccountUtil.getAccountShop()!!.pictures)
        // After coming back, the edit screen's own picture list shows the two kept pictures.
        assertEquals(2, edit.binding.rcvPictures.adapter!!.itemCount)
    }

    @Test
    fun bannersAreAddedAndRemovedAndLimitedToFive() {
        val shopId = loginAsShop()
        // Menu entry 3 opens the showcase screen, and frProducts opens the banner manager from it.
        val showcase = openShopSettings(startMain()).entry(3, VShowcaseActivity::class.java)
        showcase.binding.frProducts.tap()
        val banners = opened(showcase, VBannerManagerActivity::class.java)

        banners.binding.frAdd.tap()
        pickPictures(banners, pictureFile("banner1.jpg"))
        // The wait goes on the cached account shop, because the banner is saved as soon as it is
        // picked.
        waitFor("the banner saved") { AccountUtil.accountShop!!.banner?.size == 1 }
        assertEquals(1, banners.binding.rcvBanner.adapter!!.itemCount)
        // The picture stored on the server must be the same one the cached shop holds.
        val picture = server.shop(shopId).at("banner")!!.asJsonArray[0].asJsonObject["picture"].asString
        assertEquals(picture, AccountUtil.accountShop!!.banner!!.single().picture)

        banners.binding.rcvBanner.row(0).findViewById<View>(R.id.fr_menu_delete).tap()
        // The removal is checked twice: the server's banner array must be emptied, then the cached
        // list.
        waitFor("the banner removed") { server.shop(shopId).at("banner")?.asJsonArray?.size() == 0 }
        waitFor("the row removed") { AccountUtil.accountShop!!.banner?.size == 0 }
        assertEquals(0, banners.binding.rcvBanner.adapter!!.itemCount)

        // five banners already: no more can be picked
        AccountUtil.accountShop!!.banner = MutableList(5) { Banner(picture = "http://x/$it.jpg") }
        // A new banner manager is built after the cached shop holds five banners, so it starts
        // from that list.
        val full = Robolectric.buildActivity(VBannerManagerActivity::class.java).setup().get()
        full.binding.frAdd.tap()
        // Adding at the limit shows an alert formatted with the limit 5 instead of opening a
        // picker.
        assertEquals(full.getString(R.string.alert_info_max_size_image_banner, 5), alertMessage())
    }

    @Test
    fun openingHoursAreSetCopiedToEveryDayAndSaved() {
        val shopId = loginAsShop()
        // Menu entry 5 opens the opening hours screen. It has seven rows, one per weekday.
        val hours = openShopSettings(startMain()).entry(5, VTimetableActivity::class.java)
        val rows = hours.binding.timeRV
        assertEquals(7, rows.adapter!!.itemCount)

        // Sets one time field of row 0: it opens the field's dialog, sets its first two
        // NumberPickers to hour and minute, then clicks the button whose text is the confirm
        // string.
        fun pick(field: Int, hour: Int, minute: Int) {
            rows.row(0).findViewById<View>(field).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            val (h, m) = numberPickers(dialog.window!!.decorView)
            h.value = hour
            m.value = minute
            dialog.window!!.decorView.firstOfText(hours.getString(R.string.confirm))!!.performClick()
            idle()
        }
        // Row 0 gets 09:30, 14:00, 17:00 and 20:30 in its four time fields.
        pick(R.id.timeItem1TV, 9, 30)
        pick(R.id.timeItem2TV, 14, 0)
        pick(R.id.timeItem3TV, 17, 0)
        pick(R.id.timeItem4TV, 20, 30)
        assertEquals("09:30", rows.row(0).findViewById<TextView>(R.id.timeItem1TV).text.toString())
        // Copying applies row 0's times to the other days. Row 5 then shows 20:30 in its fourth
        // field.
        hours.binding.timeCopyTV.performClick()
        rows.row(6).findViewById<View>(R.id.timeItemChooseCB).performClick() // Sunday closed
        assertEquals("20:30", rows.row(5).findViewById<TextView>(R.id.timeItem4TV).text.toString())

        hours.binding.tvSave.performClick()
        waitFor("the hours saved") { hours.isFinishing }
        // Each openTime entry is itself a JSON string, so it is parsed before its fields are read.
        val openTime = server.shop(shopId)["openTime"].asJsonArray.map { com.google.gson.JsonParser.parseString(it.asString).asJsonObject }
        assertEquals(7, openTime.size)
        assertEquals("monday", openTime[0]["weekDay"].asString)
        // Index 3 received row 0's 09:30 through the copy. Index 6, toggled above, is stored with
        // isFree true.
        assertTrue(openTime[3]["amStart"].asString.contains("T09:30"))
        assertTrue(openTime[6]["isFree"].asBoolean)
        assertEquals(7, AccountUtil.getAccountShop()!!.openTime!!.size)
    }

    @Test
    fun holidaysArePickedOnTheCalendarAndSaved() {
        val shopId = loginAsShop()
        val hours = openShopSettings(startMain()).entry(5, VTimetableActivity::class.java)
        hours.binding.setLibreTV.performClick()
        val holidays = opened(hours, VTimetableLibreActivity::class.java)
        settle(500)

        val calendar = holidays.binding.timeItemCalendarCV
        // Only the year-month prefix and the two-digit day of today are used below.
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val thirdWeek = calendar.getChildAt(4) as ViewGroup // header, weekdays, then the weeks
        // The first cell of that week whose two-digit day differs from today's day is chosen. If
        // today's day is in that week, it is skipped, so today is never tapped.
        val cell = (0 until 7).map { thirdWeek.getChildAt(it) as TextView }.first { String.format("%02d", it.text.toString().toInt()) != today.substring(8) }
        // The saved date is built from today's year and month plus the tapped cell's day.
        val chosen = today.substring(0, 8) + String.format("%02d", cell.text.toString().toInt())
        cell.performClick()
        holidays.binding.tvSave.performClick()
        waitFor("the holidays saved") { holidays.isFinishing }

        // Sorted dates of all holidays stored for this shop.
        val saved = server.read { store.find("holidays") { it["shopId"].asString == shopId }.map { it["date"].asString } }.sorted()
        assertEquals(listOf(chosen), saved) // today, never tapped, is no holiday

        // opened again, the saved day comes back from GET shopHolidays
        hours.binding.setLibreTV.performClick()
        val again = opened(hours, VTimetableLibreActivity::class.java)
        // The screen's getListDates field, filled from the server, must hold the one saved day
        // before saving again.
        waitFor("the saved days") { (again.field("getListDates") as List<*>).size == 1 }
        again.binding.tvSave.performClick()
        waitFor("saved again") { again.isFinishing }
        // Saving again with the reloaded day must leave exactly that one date, not a duplicate.
        assertEquals(listOf(chosen), server.read { store.find("holidays") { it["shopId"].asString == shopId }.map { it["date"].asString } }.sorted())
    }

    @Test
    fun aUserWithoutShopCreatesOne() {
        val userId = loginAsUser()
        val main = startMain()
        // Selecting the nav_me item shows the profile fragment, whose list holds the create-shop
        // row.
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_me
        idle()
        val profile = main.currentFragment as VProfileFragment
        val rows = profile.binding.rcvProfile
        // The row is found by its type, not by a fixed position.
        val position = (rows.adapter as ProfileAdapter).data.indexOfFirst { it.type == ProfileBean.Type.CREATE_SHOP }
        rows.row(position).tap()
        // A queued activity start shows that the check of the user's shops has finished.
        waitFor("the check of the user's shops") { shadowOf(main).peekNextStartedActivity() != null }
        val create = opened(main, VCreateShopActivity::class.java)
        ShadowDialog.getLatestDialog().dismiss() // the tutorial
        // Countries and sectors are private state, read through field() because the screen does
        // not show them until a picker opens.
        waitFor("countries and sectors") { (create.field("countries") as List<*>).isNotEmpty() && (create.field("industries") as List<*>).isNotEmpty() }

        create.binding.frImage.tap()
        pickPictures(create, pictureFile("new-logo.jpg"))
        waitFor("the logo uploaded") { create.binding.ivAdd.visibility == View.VISIBLE }
        create.binding.edtNameShop.setText("Zapatería Luis")
        create.binding.edtNameCorp.setText("Luis Calzados SL")
        create.binding.edtCif.setText("B12345678")
        create.binding.edtPhone.setText("600333444")
        create.binding.clCountry.tap()
        // The label overload is used for the country, and position 0 is used for the province,
        // whose names are not known in advance.
        create.pickOption("España")
        waitFor("the provinces") { (create.field("provinces") as List<*>).isNotEmpty() }
        create.binding.clProvince.tap()
        create.pickOption(0)
        create.binding.edtCity.setText("Madrid")
        create.binding.edtAddress.setText("Calle Sol 3")
        create.binding.edtZip.setText("28013")
        create.binding.cbMino.performClick()
        create.binding.clIndustry.tap()
        val industries = create.sheet<androidx.fragment.app.DialogFragment>("Options industries").requireView()
        val list = industries.findViewById<RecyclerView>(R.id.rcvList)
        // Only the second sector is ticked, so the saved shop carries exactly one industry.
        list.row(1).performClick() // the second sector only
        industries.findViewById<View>(R.id.btnConfirm).performClick()
        idle()

        create.binding.tvSave.performClick()
        // The success alert names both the account and the new shop.
        waitForAlert(create.getString(R.string.toast_info_user_shop_created_ok, AccountUtil.getAccountName(), "Zapatería Luis"))
        acceptAlert()
        assertTrue(create.isFinishing)
        // The new shop is found by its name and deep-copied while the store is read.
        val shop = server.read { store.first("shops") { it["name"]?.asString == "Zapatería Luis" }?.deepCopy() }!!
        assertEquals(userId, shop["ownerId"].asString)
        assertEquals("Retailer", shop["type"].asString)
        assertEquals("B12345678", shop["CIF"].asString)
        assertEquals("public", shop["publicStatus"].asString)
        assertEquals(1, shop["industries"].asJsonArray.size())
    }

    @Test
    fun aUserWhoOwnsAShopIsNotOfferedASecond() {
        val userId = loginAsUser()
        // The user already owns a shop before the app starts.
        server.createShop(userId, "Ya tengo tienda", "Retailer")
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_me
        idle()
        val rows = (main.currentFragment as VProfileFragment).binding.rcvProfile
        rows.row((rows.adapter as ProfileAdapter).data.indexOfFirst { it.type == ProfileBean.Type.CREATE_SHOP }).tap()
        // Instead of opening the create screen, an alert refuses a second shop.
        waitForAlert(main.getString(R.string.alert_info_create_more_shops))
        // No activity start is queued, so the create screen never opened.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun newShopNeedsItsFieldsAndKindOfBusiness() {
        loginAsUser()
        val create = Robolectric.buildActivity(VCreateShopActivity::class.java).setup().get()
        // Dismisses the dialog shown when the screen starts.
        ShadowDialog.getLatestDialog().dismiss()
        // Saving the empty form marks the name and country fields with errors.
        create.binding.tvSave.performClick()
        assertNotNull(create.binding.edtNameShop.error)
        assertNotNull(create.binding.tvCntCountry.error)
        waitFor("the countries") { (create.field("countries") as List<*>).isNotEmpty() }
        create.binding.edtNameShop.setText("Sin tipo"); create.binding.edtNameCorp.setText("X SL"); create.binding.edtCif.setText("B1")
        create.binding.edtPhone.setText("600"); create.binding.edtCity.setText("Madrid"); create.binding.edtZip.setText("28001")
        create.binding.edtAddress.setText("Calle 1")
        create.binding.clCountry.tap(); create.pickOption("España")
        waitFor("the provinces") { (create.field("provinces") as List<*>).isNotEmpty() }
        create.binding.clProvince.tap(); create.pickOption(0)
        // Every field is now filled except the sector, so the save stops with a toast showing the
        // kind-of-business title.
        create.binding.tvSave.performClick()
        assertEquals(create.getString(R.string.tv_title_create_shop_kind_business), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // No shop with that name may have been stored.
        assertEquals(null, server.read { store.first("shops") { it["name"]?.asString == "Sin tipo" } })
    }

    @Test
    fun legacyScheduleSetsHoursCopiesThemAndMarksHolidays() {
        loginAsShop()
        val schedule = Robolectric.buildActivity(VScheduleActivity::class.java).setup().get()
        val rows = schedule.binding.rcvSchedule
        // Sets one time field of row 0 through its TimePickerDialog, with minutes fixed at 0, and
        // confirms with the positive button.
        fun pick(field: Int, hour: Int) {
            rows.row(0).findViewById<View>(field).tap()
            val dialog = ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
            dialog.updateTime(hour, 0)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        pick(R.id.edt_start_am, 9)
        pick(R.id.edt_end_pm, 19)
        // After row 0 has times, the copy action is visible.
        assertEquals(View.VISIBLE, schedule.binding.tvCopy.visibility)
        schedule.binding.tvCopy.tap()
        // Rows 4 and 6 received row 0's start and end times from the copy.
        assertEquals("09:00", rows.row(4).findViewById<TextView>(R.id.edt_start_am).text.toString())
        assertEquals("19:00", rows.row(6).findViewById<TextView>(R.id.edt_end_pm).text.toString())

        schedule.binding.rlHolidays.tap()
        val calendar = opened(schedule, VCalendarActivity::class.java)
        settle(300)
        // Day 15 of the current month, whose label is found by the text "15".
        val day15 = LocalDate.now().withDayOfMonth(15)
        val before = calendar.selectedList.contains(day15)
        var day: View = calendar.binding.calendar.firstOfText("15")!!
        // Climbs from the "15" label to the nearest ancestor with a click listener, which is the
        // view that handles the tap.
        while (!day.hasOnClickListeners()) day = day.parent as View
        day.tap()
        // Only a change is asserted, so the test holds whether or not day 15 started out selected.
        assertNotEquals(before, calendar.selectedList.contains(day15))
    }
}

/** The first view in the tree showing [text]. */
fun View.firstOfText(text: String): View? {
    // Searches depth-first with the view itself first. It returns the TextView whose whole text
    // equals [text], not a clickable parent.
    if (this is TextView && this.text.toString() == text) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).firstOfText(text)?.let { return it }
    return null
}
