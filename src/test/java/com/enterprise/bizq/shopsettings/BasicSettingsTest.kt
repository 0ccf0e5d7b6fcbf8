/*
 * Drives the shop's settings screens as the signed-in shop and checks each change twice: in the
 * test server's stored settings, and in what the list shows after it reloads. Every test logs in
 * as a shop and goes from the main screen to the settings menu and then to basic settings. It taps
 * rows by position, so these tests fix the row order of the basic settings list. Sheets and
 * dialogs are found by their fragment tags. Server writes are awaited with waitFor because the
 * replies arrive asynchronously.
 */
package com.enterprise.bizq.shopsettings

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.BsPickUpBinding
import com.enterprise.bizq.mvp.basic_settings.VBasicSettingActivity
import com.enterprise.bizq.mvp.basic_settings.VKeywordsActivity
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.latestAlert
import com.enterprise.bizq.testing.openShopSettings
import com.enterprise.bizq.testing.opened
import com.enterprise.bizq.testing.pickOption
import com.enterprise.bizq.testing.read
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.sheet
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.widget.bottomsheet.BottomSheetPickUp
import com.enterprise.bizq.widget.bottomsheet.BottomSheetTax
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import android.widget.Button
import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The settings menu, the basic settings list and the search keywords. */
@Config(qualifiers = "w411dp-h1400dp")
class BasicSettingsTest : AppTest() {

    /**
     * Opens basic settings by way of the settings menu. It first checks the menu's size and that
     * the row at position 2 is the basic settings entry, so a reordered menu fails here instead of
     * opening the wrong screen.
     */
    private fun openBasicSettings(shopId: String): VBasicSettingActivity {
        val settings = openShopSettings(startMain())
        // 4 section headers + 15 entries, each opening its screen
        assertEquals(19, settings.binding.rcvSetting.adapter!!.itemCount)
        val row = settings.binding.rcvSetting.row(2)
        assertEquals(settings.getString(R.string.basic_settings), row.findViewById<TextView>(R.id.tv_item).text)
        return basicSettingsOf(settings, shopId)
    }

    /**
     * A row's switch, found by the view id swtich as the row layout spells it.
     */
    private fun RecyclerView.switchAt(position: Int) = row(position).findViewById<SwitchCompat>(R.id.swtich)
    /**
     * A row's current value is read from the hint of tv_value, not its text, because that is where
     * this list shows values; it yields null when no hint is set.
     */
    private fun RecyclerView.valueAt(position: Int) = row(position).findViewById<TextView>(R.id.tv_value).hint?.toString()

    @Test
    fun basicSettingsSaveProfileSwitchStockPickUpAndTax() {
        val shopId = loginAsShop()
        val basic = openBasicSettings(shopId)
        val list = basic.binding.rcvSetting

        // Row positions used below: 0 is the profile switch, 2 the pick-up deadline, 3 stock
        // control, 6 the tax-included switch and 7 the tax value.
        list.switchAt(0).tap() // show the shop on the owner's profile
        waitFor("showOnUserPerfile saved") { server.settingsOf(shopId).at("showOnUserPerfile")?.asBoolean == true }
        // This second wait checks both the adapter's loaded SettingModel, read reflectively
        // through its basicSettings field, and the switch, so the on state must come from the
        // reload and not only from the tap.
        waitFor("the switch reloaded on") { (list.adapter!!.field("basicSettings") as SettingModel?)?.showOnUserPerfile == true && list.switchAt(0).isChecked }

        list.row(3).tap() // stock control
        // Option 1 of the stock sheet is stored as notAllowedToBuy and shown with its localized
        // label.
        basic.pickOption(1)
        waitFor("stockControl saved") { server.settingsOf(shopId).at("stockControl")?.asString == "notAllowedToBuy" }
        waitFor("the stock row") { list.valueAt(3) == basic.getString(R.string.stockcontrol_notAllowedToBuy) }

        list.row(2).tap() // pick-up deadline
        BsPickUpBinding.bind(basic.sheet<BottomSheetPickUp>("pick up").requireView()).apply {
            edtDays.setText("2")
            edtHours.setText("5")
            tvConfirm.performClick()
        }
        // Once the hour 5 is stored, the day 2 is checked without a further wait; the row then
        // renders both as 2 días - 5 horas.
        waitFor("pickUpExpiredTime saved") { server.settingsOf(shopId).at("pickUpExpiredTime.hour")?.asInt == 5 }
        assertEquals(2, server.settingsOf(shopId).at("pickUpExpiredTime.day")!!.asInt)
        waitFor("the pick-up row") { list.valueAt(2) == "2 días - 5 horas" }

        list.row(7).tap() // tax value: the country's taxes
        // The tax sheet is awaited rather than assumed, because it is not there right after the
        // tap.
        waitFor("the tax sheet") { basic.supportFragmentManager.findFragmentByTag("BS_TAX") != null }
        val taxes = basic.sheet<BottomSheetTax>("BS_TAX").requireView().findViewById<RecyclerView>(R.id.rcv_tax)
        assertEquals(3, taxes.adapter!!.itemCount) // IVA general, reducido, superreducido of ES
        taxes.row(0).performClick()
        // Picking row 0, the 21% rate, stores it with taxInclude false, and the row shows 21.0%.
        waitFor("the tax saved") { server.settingsOf(shopId).at("taxSetting.tax")?.asDouble == 21.0 }
        assertFalse(server.settingsOf(shopId).at("taxSetting.taxInclude")!!.asBoolean)
        waitFor("the tax row") { list.valueAt(7) == "21.0%" }

        list.switchAt(6).tap() // prices include the tax: asked first
        // Turning on tax-included prices first shows a confirmation, and its positive button
        // confirms the change.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("taxInclude saved") { server.settingsOf(shopId).at("taxSetting.taxInclude")?.asBoolean == true }
        // Later saves keep earlier values: after the tax-included change, the tax is still 21.0
        // and the profile switch is still true.
        assertEquals(21.0, server.settingsOf(shopId).at("taxSetting.tax")!!.asDouble, 0.0)
        assertTrue(server.settingsOf(shopId).at("showOnUserPerfile")!!.asBoolean)
    }

    @Test
    fun closedPickersSendNothingAndATypedTaxIsChecked() {
        val shopId = loginAsShop()
        val basic = openBasicSettings(shopId)
        val list = basic.binding.rcvSetting

        // Row 3's option sheet is closed with its exit icon, so no stock setting may be sent.
        list.row(3).tap()
        basic.sheet<DialogFragment>("Options List").requireView().findViewById<android.view.View>(R.id.ivExit).performClick()
        list.row(7).tap()
        waitFor("the tax sheet") { basic.supportFragmentManager.findFragmentByTag("BS_TAX") != null }
        val sheet = basic.sheet<BottomSheetTax>("BS_TAX").requireView()
        // A decimal comma is refused with the invalid-value toast, and neither the stock setting
        // nor any tax setting reaches the server.
        sheet.findViewById<EditText>(R.id.edt_tax).setText("7,5")
        sheet.findViewById<Button>(R.id.btn_save).performClick()
        assertEquals(basic.getString(R.string.info_value_invalid_try_again), ShadowToast.getTextOfLatestToast())
        assertNull(server.settingsOf(shopId).at("stockControl"))
        assertNull(server.settingsOf(shopId).at("taxSetting"))

        // The same value with a decimal dot is accepted, stored as 7.5 and shown as 7.5%.
        sheet.findViewById<EditText>(R.id.edt_tax).setText("7.5")
        sheet.findViewById<Button>(R.id.btn_save).performClick()
        waitFor("the typed tax saved") { server.settingsOf(shopId).at("taxSetting.tax")?.asDouble == 7.5 }
        waitFor("the tax row") { list.valueAt(7) == "7.5%" }
    }

    @Test
    fun keywordsAreAddedAndDeleted() {
        val shopId = loginAsShop()
        val basic = openBasicSettings(shopId)
        // Row 1 opens the keywords screen.
        basic.binding.rcvSetting.row(1).tap()
        val keywords = opened(basic, VKeywordsActivity::class.java)

        keywords.binding.edtKeyword.setText("zapatos")
        keywords.binding.tvAdd.tap()
        waitFor("zapatos saved and reloaded") { AccountUtil.getBasicSetting()?.searchKeyWords == listOf("zapatos") } // its reload: the presenter caches each reply, then the list shows it
        keywords.binding.edtKeyword.setText("bolsos")
        keywords.binding.tvAdd.tap()
        // The second add is awaited on the server first, then in the cached basic setting and the
        // list, which keeps insertion order with zapatos at row 0.
        waitFor("two keywords saved") { server.settingsOf(shopId).at("searchKeyWords")?.asJsonArray?.size() == 2 }
        val rows = keywords.binding.rcvKeyword
        waitFor("two keywords reloaded") { AccountUtil.getBasicSetting()?.searchKeyWords == listOf("zapatos", "bolsos") && rows.adapter!!.itemCount == 2 }
        assertEquals("zapatos", rows.row(0).findViewById<TextView>(R.id.tv_title).text)

        // ivEdit is tapped before the row's delete icon to put the list in edit mode; deleting row
        // 0 leaves only bolsos on the server.
        keywords.binding.ivEdit.tap()
        rows.tapIn(0, R.id.iv_delete)
        waitFor("the first one deleted") { server.settingsOf(shopId).at("searchKeyWords")?.asJsonArray == JsonArray().apply { add("bolsos") } }
    }

    @Test
    fun aSixthKeywordIsRefused() {
        val shopId = loginAsShop()
        // Five keywords are written straight into the test server's settings before the screen
        // opens, so the screen loads a full set.
        server.read { shopSettings.settings(shopId).add("searchKeyWords", JsonArray().apply { listOf("a", "b", "c", "d", "e").forEach { add(JsonPrimitive(it)) } }) }
        val basic = openBasicSettings(shopId)
        // The basic settings row shows the keywords joined by commas.
        assertEquals("a,b,c,d,e", basic.binding.rcvSetting.valueAt(1))
        basic.binding.rcvSetting.row(1).tap()
        val keywords = opened(basic, VKeywordsActivity::class.java)
        waitFor("five keywords shown") { keywords.binding.rcvKeyword.adapter!!.itemCount == 5 }

        keywords.binding.edtKeyword.setText("f")
        keywords.binding.tvAdd.tap()
        // Adding a sixth keyword raises the max-items alert and sends nothing: the stored list
        // stays at five.
        assertEquals(keywords.getString(R.string.alert_info_max_items_delete_some), alertMessage())
        assertEquals(5, server.settingsOf(shopId).at("searchKeyWords")!!.asJsonArray.size())
    }
}
