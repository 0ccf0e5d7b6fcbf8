/*
 * Tests the address list and the address form against the test server. Addresses are seeded
 * through the API and reached either from the Me tab's settings or as a checkout picker. They are
 * checked both on screen and in the server's store. The private helpers stand for user actions:
 * type fills a text field through its dialog, choose picks an option for a row, and addAddress
 * posts a complete Spanish address. The tests cover listing and deleting, picking a ticked
 * address, keeping the tick after a delete, creating and then editing through the map, and
 * flagging empty required fields on an invoice form.
 */
package com.enterprise.bizq.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.mvp.address.VAddressActivity
import com.enterprise.bizq.mvp.address.VCreateAddressActivity
import com.enterprise.bizq.mvp.address.model.EAddressField
import com.enterprise.bizq.mvp.chat_new.model.MapMessageModel
import com.enterprise.bizq.mvp.profile.VProfileFragment
import com.enterprise.bizq.mvp.user.VUserSettingActivity
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.api
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.utils.AccountUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** My addresses, reached from the settings of the Me tab. */
class AddressTest : AppTest() {

    /** The address list as checkout opens it, to pick one. */
    private fun openPicker(): VAddressActivity = Robolectric.buildActivity(VAddressActivity::class.java,
        Intent(app, VAddressActivity::class.java).putExtra(VAddressActivity.INTENT_ADDRESS_RESULT, true)).setup().get()

    /**
     * Follows the user's path: the Me tab, the profile's edit area, then settings row index 2.
     * Each new screen is taken with opened from the activity that started it.
     */
    private fun openAddresses(): VAddressActivity {
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_me
        (main.currentFragment as VProfileFragment).binding.lyEdit.tap()
        val settings = opened(main, VUserSettingActivity::class.java)
        tapRow(settings.binding.rcvItems, 2)
        return opened(settings, VAddressActivity::class.java)
    }

    /**
     * Posts straight to the API with the session token, so tests get data without using the form.
     * extra is raw JSON added after zipcode, so it must begin with a comma, as the invoice call
     * shows.
     */
    private fun addAddress(name: String, type: String = "normal", extra: String = "") =
        api("POST", "addresses", AccountUtil.getToken()!!,
            """{"type":"$type","recvName":"$name","areaCode":"34","phone":600111222,"countryId":"ES","provinceId":"ES-M","city":"Madrid","street":"Gran Vía 1","zipcode":"28013"$extra}""")

    /**
     * Finds the stored record by recvName; it returns null once that address is deleted, which the
     * delete test relies on.
     */
    private fun stored(name: String) = server.store.first("addresses") { Json.str(it, "recvName") == name }

    /**
     * Text fields open an editing dialog instead of taking input in place. The text goes into that
     * dialog's editText and is then confirmed.
     */
    private fun type(form: VCreateAddressActivity, field: EAddressField, text: String) {
        row(form.binding.rcAddress, field.id).findViewById<View>(R.id.tiet_field).tap()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editText).setText(text)
        pressDialog()
    }

    private fun choose(form: VCreateAddressActivity, field: EAddressField, label: String) {
        row(form.binding.rcAddress, field.id).tap()
        pickOption(form, label)
    }

    @Test
    fun userListsAddressesByTypeAndDeletesOne() {
        loginAsUser()
        addAddress("Casa")
        addAddress("Oficina")
        addAddress("Empresa SL", "invoice", ""","NIF":"B123","companyName":"Empresa SL"""")
        val list = openAddresses()
        // Two normal addresses and one invoice address give two section headers plus three rows, 5
        // items. Casa, added first, is row 1 under the first header.
        waitFor("my addresses") { list.binding.rcvAddress.adapter!!.itemCount == 5 } // 2 headers + 3
        val first = row(list.binding.rcvAddress, 1)
        assertEquals("Casa", first.findViewById<TextView>(R.id.tv_name).text.toString())
        // The address line joins street, zipcode and city with commas and no spaces.
        assertEquals("Gran Vía 1,28013,Madrid", first.findViewById<TextView>(R.id.tv_address).text.toString())

        // Taps the row's delete button and confirms the dialog.
        first.findViewById<View>(R.id.fr_menu_delete).tap()
        pressDialog()
        // The invoice header stays because its address remains: 2 headers plus 2 rows.
        waitFor("the list without it") { list.binding.rcvAddress.adapter!!.itemCount == 4 }
        assertNull(stored("Casa"))
        assertEquals("Oficina", row(list.binding.rcvAddress, 1).findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun checkoutPicksTheTickedAddress() {
        loginAsUser()
        addAddress("Casa")
        addAddress("Oficina")
        val pick = openPicker()
        // Two normal addresses give one header plus two rows, so row 2 is Oficina.
        waitFor("my addresses") { pick.binding.rcvAddress.adapter!!.itemCount == 3 }
        row(pick.binding.rcvAddress, 2).findViewById<CheckBox>(R.id.cb_select).performClick()
        pick.binding.btnFinish.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(pick).resultCode)
        // The picker returns the whole AddressModel as the serializable "result" extra, which must
        // carry the stored record's id.
        val chosen = shadowOf(pick).resultIntent.getSerializableExtra("result") as AddressModel
        assertEquals("Oficina", chosen.recvName)
        assertEquals(Json.str(stored("Oficina"), "id"), chosen.id)
    }

    @Test
    fun checkoutKeepsTheTickedAddressAfterDeletingAnother() {
        loginAsUser()
        addAddress("Casa")
        addAddress("Oficina")
        addAddress("Tienda")
        val pick = openPicker()
        waitFor("my addresses") { pick.binding.rcvAddress.adapter!!.itemCount == 4 }
        // Ticks Oficina at row 2, then deletes Casa at row 1, which moves Oficina up to row 1. The
        // result must still be Oficina, so the tick follows the address, not the position.
        row(pick.binding.rcvAddress, 2).findViewById<CheckBox>(R.id.cb_select).tap()
        row(pick.binding.rcvAddress, 1).findViewById<View>(R.id.fr_menu_delete).tap()
        pressDialog()
        waitFor("the list without Casa") { pick.binding.rcvAddress.adapter!!.itemCount == 3 }
        pick.binding.btnFinish.tap()

        val chosen = shadowOf(pick).resultIntent.getSerializableExtra("result") as AddressModel?
        assertEquals("Oficina", chosen?.recvName)
    }

    @Test
    fun userCreatesAnAddressThenPlacesItOnTheMap() {
        val me = loginAsUser()
        val list = openAddresses()
        list.binding.tvCreate.tap()
        val form = opened(list, VCreateAddressActivity::class.java)
        // field reads the adapter's private list by reflection. Waiting for the countries ensures
        // the country choice has options.
        waitFor("the countries") { field<List<*>>(form.adapter, "countryList").isNotEmpty() }
        type(form, EAddressField.NAME_FIELD, "Casa")
        type(form, EAddressField.PHONE_FIELD, "600111222")
        choose(form, EAddressField.COUNTRY_FIELD, "España")
        // Choosing a country loads its provinces asynchronously, so the province choice has to
        // wait for them.
        waitFor("the provinces") { field<List<*>>(form.adapter, "provinceList").isNotEmpty() }
        choose(form, EAddressField.PROVINCE_FIELD, "Valencia")
        type(form, EAddressField.CITY_FIELD, "Valencia")
        // The street field offers a menu: write the address by hand or locate it on the map. Here
        // it is typed into the dialog's edt_address.
        tapRow(form.binding.rcAddress, EAddressField.STREET_FIELD.id)
        pickOption(form, form.getString(R.string.menu_write_address))
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edt_address).setText("Calle Colón 5")
        pressDialog()
        type(form, EAddressField.ZIP_FIELD, "46004")
        form.binding.tvSave.tap()

        waitFor("the saved message") { dialogMessage() == form.getString(R.string.alert_info_address_created_ok) }
        val saved = stored("Casa")
        assertEquals(me, Json.str(saved, "ownerId"))
        assertEquals("normal", Json.str(saved, "type"))
        // The province is stored by its code, ES-V for Valencia. areaCode is 34 even though only
        // the phone number was typed.
        assertEquals("ES-V", Json.str(saved, "provinceId"))
        assertEquals("Calle Colón 5", Json.str(saved, "street"))
        assertEquals("46004", Json.str(saved, "zipcode"))
        assertEquals("34", Json.str(saved, "areaCode"))
        // Dismisses the saved dialog.
        pressDialog()

        // edit it: the street and zip from a place picked on the map
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(list) // back on the list
        val listAgain = list
        // One header plus the new address.
        waitFor("the new address") { listAgain.binding.rcvAddress.adapter!!.itemCount == 2 }
        row(listAgain.binding.rcvAddress, 1).findViewById<View>(R.id.fr_menu_edit).tap()
        val edit = opened(listAgain, VCreateAddressActivity::class.java)
        waitFor("the countries") { field<List<*>>(edit.adapter, "countryList").isNotEmpty() }
        tapRow(edit.binding.rcAddress, EAddressField.STREET_FIELD.id)
        pickOption(edit, edit.getString(R.string.menu_locate_me_map))
        val map = shadowOf(edit).nextStartedActivityForResult
        assertEquals("VMapActivity", map.intent.component?.className?.substringAfterLast('.'))
        // The map answers with a MapMessageModel under "map_shop". Only its address and zip are
        // set, and they must become the street and zipcode.
        shadowOf(edit).receiveResult(map.intent, Activity.RESULT_OK,
            Intent().putExtra("map_shop", MapMessageModel(address = "Plaza del Ayuntamiento 1", zip = "46002")))
        edit.binding.tvSave.tap()

        waitFor("the updated message") { dialogMessage() == edit.getString(R.string.alert_info_address_updated_ok) }
        assertEquals("Plaza del Ayuntamiento 1", Json.str(stored("Casa"), "street"))
        assertEquals("46002", Json.str(stored("Casa"), "zipcode"))
    }

    @Test
    fun createRuleEveryEmptyRequiredFieldIsMarked() {
        loginAsUser()
        // INTENT_INVOICE set to true opens the form for an invoice address.
        val form = Robolectric.buildActivity(VCreateAddressActivity::class.java,
            Intent(app, VCreateAddressActivity::class.java).putExtra(VCreateAddressActivity.INTENT_INVOICE, true)).setup().get()
        waitFor("the countries") { field<List<*>>(form.adapter, "countryList").isNotEmpty() }
        form.binding.tvSave.tap()
        // Each empty required field gets a non-empty error text, at least eight of them, and
        // nothing is sent to the server.
        assertTrue(form.adapter.data.filter { !it.error.isNullOrEmpty() }.size >= 8)
        assertTrue(server.store.find("addresses") { true }.isEmpty())
    }
}
