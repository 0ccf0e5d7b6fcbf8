/*
 * End-to-end Robolectric tests for a shop's shipping screens: the cost rules (national flat rate,
 * by weight, by order amount, international flat rate), carriers created, edited, switched off and
 * deleted, the two contract forms, and the pick-up and return settings. Each test logs in with
 * loginAsShop, reaches its screen through openShippingManage or openShippingCost, types into view
 * bindings and clicks save. It then checks what the in-process server stored, read through
 * server.settingsOf(...).at(path) or transfers(shopId). A screen opened with openedForResult is
 * used through its screen property and left with back() before the test works on its parent again.
 */
package com.enterprise.bizq.shopsettings

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.order.VPreviewOrderActivity
import com.enterprise.bizq.mvp.basic_settings.VShippingAlgorithmActivity
import com.enterprise.bizq.mvp.basic_settings.VShippingCostActivity
import com.enterprise.bizq.mvp.basic_settings.VShippingForm3Activity
import com.enterprise.bizq.mvp.basic_settings.VShippingNationalFlatRateActivity
import com.enterprise.bizq.mvp.basic_settings.dialog.FlatRateDialog
import com.enterprise.bizq.mvp.basic_settings.shipping.VCreateAgencyShippingActivity
import com.enterprise.bizq.mvp.basic_settings.shipping.VFormCorreosActivity
import com.enterprise.bizq.mvp.basic_settings.shipping.VFormSeurActivity
import com.enterprise.bizq.mvp.basic_settings.shipping.VReturnSettingActivity
import com.enterprise.bizq.mvp.basic_settings.shipping.VShippingManageActivity
import com.enterprise.bizq.mvp.basic_settings.shipping.VShippingSettingActivity
import com.enterprise.bizq.mvp.basic_settings.shipping.adapter.AgencyAdapter
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.api
import com.enterprise.bizq.testing.acceptAlert
import com.enterprise.bizq.testing.busy
import com.enterprise.bizq.testing.idle
import com.enterprise.bizq.testing.latestAlert
import com.enterprise.bizq.testing.openShopSettings
import com.enterprise.bizq.testing.opened
import com.enterprise.bizq.testing.openedForResult
import com.enterprise.bizq.testing.pickPictures
import com.enterprise.bizq.testing.pictureFile
import com.enterprise.bizq.testing.read
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.sheet
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.tools.toMoney
import com.enterprise.bizq.utils.AccountUtil
import com.google.gson.Gson
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Shipping costs, carriers, shipping settings and return settings. */
@Config(qualifiers = "w411dp-h1400dp")
class ShippingTest : AppTest() {

    /**
     * Goes from the main screen through the shop settings to row 4 of basicSettingsOf(shopId). It
     * returns only once manage.busy() is false, so callers can read rcvAgency or the manage
     * screen's fields without waiting first.
     */
    private fun openShippingManage(shopId: String): VShippingManageActivity {
        val basic = basicSettingsOf(openShopSettings(startMain()), shopId)
        basic.binding.rcvSetting.row(4).tap() // shipping settings
        val manage = opened(basic, VShippingManageActivity::class.java)
        waitFor("the carriers") { !manage.busy() }
        return manage
    }

    /** Shipping settings -> shipping cost (VShippingCostActivity). */
    private fun openShippingCost(shopId: String): VShippingCostActivity {
        // Builds on openShippingManage with two more clicks, tvShippingSetting and then frSetting.
        // It returns without waiting, so each caller waits for its own rule list (nationalRV or
        // internationalRV) to reach four items.
        val manage = openShippingManage(shopId)
        manage.binding.tvShippingSetting.performClick()
        val shipping = opened(manage, VShippingSettingActivity::class.java)
        shipping.binding.frSetting.performClick()
        return opened(shipping, VShippingCostActivity::class.java)
    }

    /**
     * Reads inside server.read, keeping the transfer records whose ownerId is shopId. deepCopy
     * gives the test its own JsonObjects, so later store changes do not show through what a test
     * holds. The result is empty when the shop has none, and callers use single() to require
     * exactly one.
     */
    private fun transfers(shopId: String): List<JsonObject> = server.read { store.find("transfers") { it.get("ownerId")?.asString == shopId }.map { it.deepCopy() } }

    /**
     * Fetches the most recently shown dialog on every call. It must be called after the click that
     * shows the flat-rate dialog, and the cast fails if some other dialog was shown last.
     */
    private fun flatRateDialog() = ShadowDialog.getLatestDialog() as FlatRateDialog

    @Test
    fun shippingCostsSaveFlatRateWeightRuleAndFreeShipping() {
        val shopId = loginAsShop()
        val cost = openShippingCost(shopId)
        // The tests pick rules by row index and rely on this order: row 0 is the flat rate, row 1
        // is by weight and row 3 is by order amount.
        waitFor("the four national rules") { cost.binding.nationalRV.adapter!!.itemCount == 4 }

        // national flat rate: one price for every province of the shop's country
        cost.binding.nationalRV.row(0).findViewById<View>(R.id.bgV).performClick()
        // The child screen is reached through flat.screen. flat.back() returns control to the cost
        // screen once the child has finished.
        val flat = openedForResult(cost, VShippingNationalFlatRateActivity::class.java)
        waitFor("the provinces") { flat.screen.binding.rcAddress.adapter!!.itemCount > 0 }
        flat.screen.binding.requiredTV.performClick()
        // The 4.5 typed here is the value later asserted both as flatRate.others and as the cost
        // of the first entry in flatRate.details.
        flatRateDialog().binding.editText.setText("4.5")
        flatRateDialog().binding.confirm.performClick()
        flat.screen.binding.saveTV.performClick()
        // Waiting for isFinishing makes sure the save completed before back() hands control to the
        // cost screen.
        waitFor("the flat rate screen to close") { flat.screen.isFinishing }
        flat.back()

        // by weight: the formula page of VShippingForm3Activity, edited in VShippingAlgorithmActivity
        cost.binding.nationalRV.row(1).findViewById<View>(R.id.bgV).performClick()
        val form = openedForResult(cost, VShippingForm3Activity::class.java)
        assertEquals(form.screen.getString(R.string.freight_calculation_by_weight_kg), form.screen.binding.include.tvMainTitle.text)
        // The formula fragment is looked up by type among the form's fragments. first throws if no
        // fragment of that type is attached.
        val formula = form.screen.supportFragmentManager.fragments.first { it is com.enterprise.bizq.mvp.basic_settings.fragment.VShippingAlgorithmFragment }
                as com.enterprise.bizq.mvp.basic_settings.fragment.VShippingAlgorithmFragment
        // Editing starts only once the fragment has a view and its increased field is non-null,
        // meaning the stored rule has been read in.
        waitFor("the formula page") { formula.view != null && formula.field("increased") != null }
        formula.binding.editTV.performClick()
        val edit = openedForResult(form.screen, VShippingAlgorithmActivity::class.java)
        // Worked mapping, checked by the asserts at the end: kgET 2 becomes withIn 2.0, euroET 5
        // becomes cost 5.0 and euro3ET 1.5 becomes increase 1.5. The 1 typed in euro2ET has no
        // asserted counterpart.
        edit.screen.binding.apply {
            kgET.setText("2")
            euroET.setText("5")
            euro2ET.setText("1")
            euro3ET.setText("1.5")
            saveTV.performClick()
        }
        edit.back()
        // Back on the formula page, the cost typed as "5" shows with two decimals as "5.00".
        assertEquals("5.00", formula.binding.euroET.text.toString())
        form.screen.binding.saveTV.performClick()
        form.back()

        // Ticking freeFromCB yields freeShipFrom.enabled true. Clicking freeFromTV opens the
        // amount dialog, and the 50 typed there is shown as "50.00€" and stored as value 50.0.
        cost.binding.freeFromCB.performClick()
        cost.binding.freeFromTV.performClick()
        flatRateDialog().binding.editText.setText("50")
        flatRateDialog().binding.confirm.performClick()
        assertEquals("50.00€", cost.binding.freeFromTV.text.toString())
        cost.binding.saveTV.performClick()
        waitFor("the cost screen to close") { cost.isFinishing }

        // at takes a dotted path into the settings JSON. The !! on each read fails the test if a
        // key is missing.
        val national = server.settingsOf(shopId).at("shipmentSetting.national") as JsonObject
        // A delta of 0.0 makes these double comparisons exact.
        assertEquals(4.5, national.at("flatRate.others")!!.asDouble, 0.0)
        assertTrue(national.at("flatRate.details")!!.asJsonArray.size() > 0)
        assertEquals(4.5, national.at("flatRate.details")!!.asJsonArray[0].asJsonObject["cost"].asDouble, 0.0)
        assertEquals(5.0, national.at("byWeight.increased.cost")!!.asDouble, 0.0)
        assertEquals(2.0, national.at("byWeight.increased.withIn")!!.asDouble, 0.0)
        assertEquals(1.5, national.at("byWeight.increased.increase")!!.asDouble, 0.0)
        assertTrue(national.at("byWeight.increased.isActivated")!!.asBoolean) // the formula page was in view
        assertTrue(national.at("freeShipFrom.enabled")!!.asBoolean)
        assertEquals(50.0, national.at("freeShipFrom.value")!!.asDouble, 0.0)
    }

    @Test
    fun byAmountRangesAreSavedThroughTheRangeTable() {
        val shopId = loginAsShop()
        val cost = openShippingCost(shopId)
        waitFor("the four national rules") { cost.binding.nationalRV.adapter!!.itemCount == 4 }

        cost.binding.nationalRV.row(3).findViewById<View>(R.id.bgV).performClick() // by order amount
        val form = openedForResult(cost, VShippingForm3Activity::class.java)
        // changeMethodTV moves the form's pager to its second page. idle() lets that change run
        // before currentItem is checked to be 1.
        form.screen.binding.changeMethodTV.performClick() // the range table page
        idle()
        assertEquals(1, form.screen.binding.fragmentVP.currentItem)
        val table = form.screen.supportFragmentManager.fragments.first { it is com.enterprise.bizq.mvp.basic_settings.fragment.VShippingRangeFragment }
                as com.enterprise.bizq.mvp.basic_settings.fragment.VShippingRangeFragment
        // The range table is edited only after its threeForm field is set, i.e. after the stored
        // rule has loaded.
        waitFor("the range page loaded") { table.field("threeForm") != null }
        table.binding.editTV.performClick()
        val edit = openedForResult(form.screen, com.enterprise.bizq.mvp.basic_settings.VShippingRangeActivity::class.java)
        edit.screen.binding.apply {
            // Worked table: the first row runs from 0 to 50 at a price of 6. The second add keeps
            // that row and starts the next one at 50.01, which is given an end of 100 and a price
            // of 3. The result is two stored details, {end 50, cost 6} and {start 50.01, cost 3}.
            addRangeTV.performClick() // a new row: from, to, price
            euro1ET.setText("0")
            euro2ET.setText("50")
            euro3ET.setText("6")
            addRangeTV.performClick() // kept; the next row starts at 50.01
            assertEquals("50.01", euro1ET.text.toString())
            euro2ET.setText("100")
            euro3ET.setText("3")
            euroET.setText("0")
            saveTV.performClick()
        }
        edit.back()
        form.screen.binding.saveTV.performClick()
        form.back()
        // Clicking shippingItemRB on row 3 is what makes byPrice.enabled true in the saved
        // settings.
        cost.binding.nationalRV.row(3).findViewById<View>(R.id.shippingItemRB).performClick() // the rule switched on
        idle()
        cost.binding.saveTV.performClick()
        waitFor("the cost screen to close") { cost.isFinishing }

        val byPrice = server.settingsOf(shopId).at("shipmentSetting.national.byPrice") as JsonObject
        assertTrue(byPrice["enabled"].asBoolean)
        val details = byPrice.at("range.details")!!.asJsonArray.map { it.asJsonObject }
        assertEquals(2, details.size)
        assertEquals(50.0, details[0]["end"].asDouble, 0.0)
        assertEquals(6.0, details[0]["cost"].asDouble, 0.0)
        assertEquals(50.01, details[1]["start"].asDouble, 0.0)
        assertEquals(3.0, details[1]["cost"].asDouble, 0.0)

        // a buyer's order summary of 60 € ships as the table says: 3 €
        api("POST", "products", server.signIn("shop", shopId), """{"name":"Jarra","serialNumber":"JA-1","skus":[{"name":"Jarra","attribute":"Jarra","stock":9,"isAvailable":true,"priceInfo":{"level1":{"price":60.0,"minToBuy":1}}}]}""")
        // Takes the id of the first sku of the first stored product, which is correct only because
        // this shop has just the one product.
        val sku = server.read { Json.str(products.skus(store.first("products") { true }).first(), "id")!! }
        val buyerId = loginAsUser()
        server.addAddress("user", buyerId, "Ana", "Calle Mayor 1")
        // The buyer's first stored address, converted with Gson into the AddressModel that the
        // summary screen expects as an extra. It exists only because addAddress ran just before.
        val address = Gson().fromJson(api("GET", "addresses", AccountUtil.getToken()!!).asJsonObject.getAsJsonArray("addresses")[0], AddressModel::class.java)
        val summary = Intent(app, VPreviewOrderActivity::class.java).putExtra("INTENT_IS_NEW_AUTOMATIC_PAYMENT", true).putExtra("INTENT_SHOP_ID", shopId)
            .putExtra("INTENT_ADDRESS", address).putExtra("INTENT_PRODUCTS", arrayListOf(ProductBean(sku, 1)) as java.io.Serializable)
        // The summary screen is built straight from the Intent with Robolectric, not reached by
        // navigation, so it starts with exactly these extras.
        val preview = org.robolectric.Robolectric.buildActivity(VPreviewOrderActivity::class.java, summary).setup().get()
        // Comparing against 3.0.toMoney() makes the expected text follow the app's own money
        // format rather than a hard-coded string.
        waitFor("the summary's shipping") { preview.binding.tvBaseValue.text.toString() == 3.0.toMoney() }
    }

    @Test
    fun internationalFlatRateIsSetForTheChosenCountries() {
        val shopId = loginAsShop()
        val cost = openShippingCost(shopId)
        waitFor("the four international rules") { cost.binding.internationalRV.adapter!!.itemCount == 4 }
        cost.binding.internationalTV.performClick()
        cost.binding.internationalRV.row(0).findViewById<View>(R.id.bgV).performClick()
        val flat = openedForResult(cost, com.enterprise.bizq.mvp.basic_settings.VShippingInterNationalFlatRateActivity::class.java)
        // The form is ready once requiredTV shows R.string.required, i.e. after its settings have
        // loaded and while no rate has been set yet.
        waitFor("the flat rate's settings") { flat.screen.binding.requiredTV.text.toString() == flat.screen.getString(R.string.required) }

        flat.screen.binding.selectProvincesTV.performClick()
        val countries = openedForResult(flat.screen, com.enterprise.bizq.mvp.basic_settings.VSelectProvincesActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        fun loaded() = (countries.screen.field("countryList") as List<com.enterprise.bizq.bean.AreaModel>).map { it.id }
        // Waiting for both ids makes sure more than one continent's countries are in the list
        // before allCB selects them.
        waitFor("the countries of every continent") { loaded().containsAll(listOf("PT", "CN")) }
        // Because every loaded country is selected, the saved flatRate.details area ids must equal
        // the set returned by loaded().
        countries.screen.binding.allCB.performClick() // every country
        countries.screen.binding.tvSave.performClick()
        countries.back()

        flat.screen.binding.requiredTV.performClick()
        flatRateDialog().binding.editText.setText("12")
        flatRateDialog().binding.confirm.performClick()
        flat.screen.binding.saveTV.performClick()
        waitFor("the flat rate screen to close") { flat.screen.isFinishing }
        flat.back()
        // This tick is what the later assert on supportShipment being true checks.
        cost.binding.freeFrom2CB.performClick() // international shipping offered
        cost.binding.saveTV.performClick()
        waitFor("the cost screen to close") { cost.isFinishing }

        val international = server.settingsOf(shopId).at("shipmentSetting.international") as JsonObject
        assertTrue(international["supportShipment"].asBoolean)
        assertEquals(12.0, international.at("flatRate.others")!!.asDouble, 0.0)
        val details = international.at("flatRate.details")!!.asJsonArray.map { it.asJsonObject }
        // Every chosen country gets its own detail entry, and each one carries the same cost of
        // 12.
        assertEquals(loaded().toSet(), details.map { it["areaId"].asString }.toSet())
        assertTrue(details.all { it["cost"].asDouble == 12.0 })
    }

    @Test
    fun flatRateAndFreeShippingNeedAnAmount() {
        val shopId = loginAsShop()
        val cost = openShippingCost(shopId)
        waitFor("the four national rules") { cost.binding.nationalRV.adapter!!.itemCount == 4 }

        cost.binding.freeFromTV.performClick()
        // Confirming an empty amount shows the error_shop_000 toast and leaves the dialog showing.
        // That is why the test cancels the dialog explicitly.
        flatRateDialog().binding.confirm.performClick() // nothing typed
        assertEquals(cost.getString(R.string.error_shop_000), ShadowToast.getTextOfLatestToast())
        assertTrue(flatRateDialog().isShowing)
        flatRateDialog().binding.cancel.performClick()

        cost.binding.nationalRV.row(0).findViewById<View>(R.id.bgV).performClick()
        val flat = openedForResult(cost, VShippingNationalFlatRateActivity::class.java)
        waitFor("the provinces") { flat.screen.binding.rcAddress.adapter!!.itemCount > 0 }
        // Saving with no rate gives the same toast, keeps the screen open and leaves the stored
        // flatRate.others at 0.0.
        flat.screen.binding.saveTV.performClick() // no rate entered yet
        assertEquals(cost.getString(R.string.error_shop_000), ShadowToast.getTextOfLatestToast())
        assertFalse(flat.screen.isFinishing)
        assertEquals(0.0, server.settingsOf(shopId).at("shipmentSetting.national.flatRate.others")!!.asDouble, 0.0)
    }

    @Test
    fun ownCarrierIsCreatedSwitchedOffAndDeletedAndCorreosIsContracted() {
        val shopId = loginAsShop()
        val manage = openShippingManage(shopId)

        manage.binding.lyAddAgency.performClick()
        val create = openedForResult(manage, VCreateAgencyShippingActivity::class.java)
        create.screen.binding.ivAdd.performClick()
        // The save runs only after pictureUrl is set, and the saved logo is then checked to start
        // with http.
        pickPictures(create.screen, pictureFile("logo.png"))
        waitFor("the logo uploaded") { create.screen.field("pictureUrl") != null }
        create.screen.binding.apply {
            edtName.setText("Mensajería Rápida")
            edtPhone.setText("910000000")
            edtTrackLink.setText("https://track.example/?n=")
            // The send switch and a weight of 20 become usedFor ["send"] and
            // packageLimitation.weight 20.0 in the stored record.
            swShipping.isChecked = true
            edtWeight.setText("20")
            btnSave.performClick()
        }
        waitFor("the carrier saved") { create.screen.isFinishing }
        create.back()
        waitFor("the carrier listed") { manage.binding.rcvAgency.adapter!!.itemCount == 1 }
        val row = manage.binding.rcvAgency.row(0)
        assertEquals("Mensajería Rápida", row.findViewById<TextView>(R.id.tv_name).text)
        val saved = transfers(shopId).single()
        assertEquals(listOf("send"), saved["usedFor"].asJsonArray.map { it.asString })
        assertTrue(saved["enabled"].asBoolean)
        assertTrue(saved["logo"].asString.startsWith("http"))
        assertEquals(20.0, saved.at("packageLimitation.weight")!!.asDouble, 0.0)

        // The current list object is kept so that the wait below can tell a reloaded list apart
        // from the same one.
        val shown = manage.binding.rcvAgency.adapter as AgencyAdapter
        val listed = shown.data
        row.findViewById<SwitchMaterial>(R.id.switch_view).performClick() // switched off
        // The !== check requires a new data list, meaning the adapter reloaded, and its only
        // carrier must have enabled set to false.
        waitFor("the list reloaded with the carrier off") { shown.data !== listed && shown.data.single().enabled == false }
        assertFalse(transfers(shopId).single()["enabled"].asBoolean)

        manage.binding.rcvAgency.row(0).findViewById<View>(R.id.fr_menu_delete).performClick()
        // Deleting asks for confirmation, and the positive button of the latest alert accepts it.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The wait checks the server first and then the list, so the row count is read only after
        // the deletion is stored.
        waitFor("the carrier deleted") { transfers(shopId).isEmpty() }
        waitFor("the row removed") { manage.binding.rcvAgency.adapter!!.itemCount == 0 }

        manage.binding.frCorreosEdit.performClick()
        val correos = openedForResult(manage, VFormCorreosActivity::class.java)
        correos.screen.binding.apply {
            edtUsername.setText("tienda-ana")
            edtPassword.setText("clave")
            edtContractNum.setText("C-123")
            edtCustomerNum.setText("81000")
            swShipping.isChecked = true
            btnSave.performClick()
        }
        waitFor("the contract saved") { correos.screen.isFinishing }
        correos.back()
        // Even though swShipping was checked on the form, the stored contract starts with enabled
        // false. Turning it on goes through switchCorreos and the alert that follows.
        val contract = transfers(shopId).single()
        assertEquals("CORREOS", contract["contractsType"].asString)
        assertEquals("C-123", contract.at("contractsInfo.contractNumber")!!.asString)
        assertFalse(contract["enabled"].asBoolean)

        // Waits for the manage screen's correos field before reading the switch, so the switch
        // reflects the reloaded contract.
        waitFor("the carriers reloaded") { manage.field("correos") != null }
        assertFalse(manage.binding.switchCorreos.isChecked)
        manage.binding.switchCorreos.performClick() // on: the shop confirms its account is valid
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("Correos enabled") { transfers(shopId).single()["enabled"].asBoolean }
    }

    @Test
    fun carrierFormsCheckTheirFieldsAndShowTheServersRefusal() {
        val shopId = loginAsShop()
        val manage = openShippingManage(shopId)

        manage.binding.lyAddAgency.performClick()
        val create = openedForResult(manage, VCreateAgencyShippingActivity::class.java).screen
        // Worked sequence of checks: a name alone gives the send-or-return toast. Checking
        // swRefund then gives the pickup-home-or-office toast. Checking cbHome then gives the
        // incomplete-info toast plus an error on edtPhone. Nothing is stored at any step.
        create.binding.edtName.setText("Sin teléfono")
        create.binding.btnSave.performClick()
        assertEquals(create.getString(R.string.info_select_one_option_send_or_return), ShadowToast.getTextOfLatestToast())
        create.binding.swRefund.isChecked = true
        create.binding.btnSave.performClick()
        assertEquals(create.getString(R.string.info_select_one_option_pickup_home_or_deliver_office), ShadowToast.getTextOfLatestToast())
        create.binding.cbHome.isChecked = true
        create.binding.btnSave.performClick()
        assertEquals(create.getString(R.string.snackbar_error_incomplete_info), ShadowToast.getTextOfLatestToast())
        assertNotNull(create.binding.edtPhone.error)
        assertTrue(transfers(shopId).isEmpty())

        // a second Correos contract: the server refuses it and the form stays open with its message
        server.read {
            // A disabled contract of the same type is put straight into the store, so the form's
            // save below meets an existing one.
            val t = JsonObject()
            t.addProperty("ownerType", "shop"); t.addProperty("ownerId", shopId); t.addProperty("contractsType", "CORREOS")
            t.addProperty("transferType", "contracts"); t.addProperty("name", "Correos"); t.addProperty("enabled", false)
            store.insert("transfers", t)
        }
        // The form is built with no Intent extras, so no stored contract data reaches it.
        val correos = correosFormWithoutContract()
        correos.binding.edtUsername.setText("otra")
        // The toast count is taken before saving, so the wait reacts only to a new toast and not
        // to one left over from earlier.
        val toasts = ShadowToast.shownToastCount()
        correos.binding.btnSave.performClick()
        waitFor("the refusal") { ShadowToast.shownToastCount() > toasts }
        // The new toast must not be the success message, the form must stay open and the store
        // must still hold one transfer.
        assertTrue(ShadowToast.getTextOfLatestToast() != correos.getString(R.string.info_info_saved_successful))
        assertFalse(correos.isFinishing)
        assertEquals(1, transfers(shopId).size)
    }

    /** The Correos form opened empty, as for a shop without a loaded contract. */
    private fun correosFormWithoutContract(): VFormCorreosActivity =
        org.robolectric.Robolectric.buildActivity(VFormCorreosActivity::class.java).setup().get()

    /** A carrier stored as the forms save one, then the manage screen listing it. */
    private fun manageWithCarrier(shopId: String, carrier: String): VShippingManageActivity {
        // The carrier JSON is posted as the shop before the manage screen opens, so it is already
        // listed on the first load.
        api("POST", "transfers", server.signIn("shop", shopId), carrier)
        return openShippingManage(shopId)
    }

    @Test
    fun editingASendOnlyCarrierKeepsItsPackageLimits() {
        val shopId = loginAsShop()
        // Seeded as send-only with weight 20 and length 40. Saving the edit form unchanged must
        // leave both limits in place.
        val manage = manageWithCarrier(shopId, """{"name":"Mensajería Rápida","phone":"910000000","transferType":"string","enabled":true,"usedFor":["send"],"packageLimitation":{"weight":20.0,"length":40.0}}""")
        waitFor("the carrier listed") { manage.binding.rcvAgency.adapter!!.itemCount == 1 }
        manage.binding.rcvAgency.row(0).findViewById<View>(R.id.fr_menu_edit).tap()
        val edit = openedForResult(manage, VCreateAgencyShippingActivity::class.java)
        edit.screen.binding.btnSave.tap()
        waitFor("the carrier saved") { edit.screen.isFinishing }
        val saved = transfers(shopId).single()
        assertEquals(20.0, saved.at("packageLimitation.weight")!!.asDouble, 0.0)
        assertEquals(40.0, saved.at("packageLimitation.length")!!.asDouble, 0.0)
    }

    @Test
    fun editingAReturnCarrierKeepsItsOfficeFee() {
        val shopId = loginAsShop()
        // Seeded as return-only with office delivery enabled at a fee of 3.5. Saving unchanged
        // must keep both values.
        val manage = manageWithCarrier(shopId, """{"name":"Mensajería Rápida","phone":"910000000","transferType":"string","enabled":true,"usedFor":["return"],"send2Office":{"enabled":true,"fee":3.5}}""")
        waitFor("the carrier listed") { manage.binding.rcvAgency.adapter!!.itemCount == 1 }
        manage.binding.rcvAgency.row(0).findViewById<View>(R.id.fr_menu_edit).tap()
        val edit = openedForResult(manage, VCreateAgencyShippingActivity::class.java)
        edit.screen.binding.btnSave.tap()
        waitFor("the carrier saved") { edit.screen.isFinishing }
        val saved = transfers(shopId).single()
        assertTrue(saved.at("send2Office.enabled")!!.asBoolean)
        assertEquals(3.5, saved.at("send2Office.fee")!!.asDouble, 0.0)
    }

    @Test
    fun aNewCarrierKeepsAnOfficeFeeAndWeightTypedWithADecimalComma() {
        val shopId = loginAsShop()
        val manage = openShippingManage(shopId)
        manage.binding.lyAddAgency.tap()
        val create = openedForResult(manage, VCreateAgencyShippingActivity::class.java)
        create.screen.binding.apply {
            edtName.setText("Mensajería Rápida")
            edtPhone.setText("910000000")
            swRefund.tap()
            cbOffice.tap()
            edtOfficeCost.setText("3,5")
            edtWeight.setText("2,5")
            btnSave.tap()
        }
        waitFor("the carrier saved") { create.screen.isFinishing }
        val saved = transfers(shopId).single()
        assertEquals(3.5, saved.at("send2Office.fee")!!.asDouble, 0.0)
        assertEquals(2.5, saved.at("packageLimitation.weight")!!.asDouble, 0.0)
    }

    /** The contract as both forms save it after the edit: home pickup at 4.5, office delivery ticked at 2. */
    private fun assertPickupAndOfficeSaved(shopId: String) {
        // Both contract tests seed pickupAtHome with a fee of 3.0 and no send2Office. A fee of 4.5
        // and an enabled office fee of 2.0 therefore show that the edit was saved.
        val saved = transfers(shopId).single()
        assertTrue(saved.at("pickupAtHome.enabled")!!.asBoolean)
        assertEquals(4.5, saved.at("pickupAtHome.fee")!!.asDouble, 0.0)
        assertTrue(saved.at("send2Office.enabled")!!.asBoolean)
        assertEquals(2.0, saved.at("send2Office.fee")!!.asDouble, 0.0)
    }

    @Test
    fun editedCorreosContractSavesItsPickupAndOfficeOptions() {
        val shopId = loginAsShop()
        val manage = manageWithCarrier(shopId, """{"contractsType":"CORREOS","transferType":"contracts","name":"CORREOS","enabled":true,"usedFor":["send","return"],"contractsInfo":{"username":"tienda-ana","contractNumber":"C-123"},"pickupAtHome":{"enabled":true,"fee":3.0}}""")
        // The contract form is opened only after the manage screen has filled its correos field
        // from the seeded record.
        waitFor("the Correos contract") { manage.field("correos") != null }
        manage.binding.frCorreosEdit.tap()
        val correos = openedForResult(manage, VFormCorreosActivity::class.java)
        correos.screen.binding.apply {
            edtHomeCost.setText("4.5")
            cbOffice.tap()
            edtOfficeCost.setText("2")
            btnSave.tap()
        }
        waitFor("the contract saved") { correos.screen.isFinishing }
        assertPickupAndOfficeSaved(shopId)
    }

    @Test
    fun editedSeurContractSavesItsPickupAndOfficeOptions() {
        val shopId = loginAsShop()
        val manage = manageWithCarrier(shopId, """{"contractsType":"SEUR","transferType":"contracts","name":"SEUR","enabled":true,"usedFor":["send","return"],"contractsInfo":{"username":"tienda-ana","nif":"B12345678"},"pickupAtHome":{"enabled":true,"fee":3.0}}""")
        // Same wait as the other contract test, this time on the seur field.
        waitFor("the SEUR contract") { manage.field("seur") != null }
        manage.binding.frSeurEdit.tap()
        val seur = openedForResult(manage, VFormSeurActivity::class.java)
        seur.screen.binding.apply {
            edtHomeCost.setText("4.5")
            cbOffice.tap()
            edtOfficeCost.setText("2")
            btnSave.tap()
        }
        waitFor("the contract saved") { seur.screen.isFinishing }
        assertPickupAndOfficeSaved(shopId)
    }

    @Test
    fun shippingSettingsSavePickUpLimitAddressAndWhoPays() {
        val shopId = loginAsShop()
        // The address is added before the screen opens, so the address picker has an entry to
        // choose.
        server.addAddress("shop", shopId, "Almacén Ana", "Calle Mayor 1")
        val manage = openShippingManage(shopId)
        manage.binding.tvShippingSetting.performClick()
        val shipping = opened(manage, VShippingSettingActivity::class.java)
        // The screen's controls are used only after bSettings has been loaded.
        waitFor("the settings") { shipping.bSettings != null }

        shipping.binding.frTimeLimitPick.performClick()
        // The pick-up sheet is found by its label and bound through BsPickUpBinding to reach its
        // fields. Typing 3 days and 12 hours should produce day 3 and hour 12 in the stored
        // settings.
        com.enterprise.bizq.databinding.BsPickUpBinding.bind(shipping.sheet<androidx.fragment.app.DialogFragment>("pick up").requireView()).apply {
            edtDays.setText("3")
            edtHours.setText("12")
            tvConfirm.performClick()
        }
        waitFor("the pick-up limit saved and answered") { !shipping.isPickerConfirmed } // its reply clears the flag
        assertEquals(3, server.settingsOf(shopId).at("pickUpExpiredTime.day")?.asInt)
        // The label joins each number with its unit string, e.g. 3 followed by R.string.days, then
        // " - ", then 12 followed by R.string.hours.
        assertEquals("3${shipping.getString(R.string.days)} - 12${shipping.getString(R.string.hours)}", shipping.binding.tvPickTime.text.toString())

        shipping.binding.btnSelect.performClick()
        pickFirstAddress(shipping)
        assertTrue(shipping.binding.tvAddress.text.startsWith("Almacén Ana\nCalle Mayor 1,Madrid"))
        // This checkbox becomes shipmentSetting.customerHandle true.
        shipping.binding.cbCustomerPay.isChecked = true
        shipping.binding.btnSave.performClick()
        waitFor("the shipping settings saved") { shipping.isFinishing }
        val s = server.settingsOf(shopId)
        assertTrue(s.at("shipmentSetting.customerHandle")!!.asBoolean)
        assertEquals("Almacén Ana", s.at("shipmentSetting.sendAddress.recvName")!!.asString)
        assertEquals(12, s.at("pickUpExpiredTime.hour")!!.asInt)
    }

    @Test
    fun returnSettingsSaveLimitAddressAndWhoPays() {
        val shopId = loginAsShop()
        // The id returned here is the one later expected as returnAddressId.
        val addressId = server.addAddress("shop", shopId, "Devoluciones", "Calle Luna 2")
        val manage = openShippingManage(shopId)
        manage.binding.tvReturnedShipping.performClick()
        val returns = opened(manage, VReturnSettingActivity::class.java)
        settle()
        // Mapping checked below: 15 becomes returnLimitDays, swBuyerPayReturn becomes
        // allowCustomerHandle, and swNoReturn together with a cost of 5 becomes
        // prodsNoNeedReturnWhenAmountLessThan.value 5.0.
        returns.binding.apply {
            edtTimeLimit.setText("15")
            swBuyerPayReturn.isChecked = true
            swNoReturn.isChecked = true
            edtNoReturnCost.setText("5")
        }
        returns.binding.btnSelect.performClick()
        pickFirstAddress(returns)
        returns.binding.btnSave.performClick()
        // The wait is on the stored value first. Only then is the success alert awaited and
        // accepted, and after that the screen should be finishing.
        waitFor("the return settings saved") { server.settingsOf(shopId).at("returnSetting.returnLimitDays")?.asInt == 15 }
        waitForAlert("Se ha actualizado la información correctamente")
        acceptAlert()
        assertTrue(returns.isFinishing)
        val r = server.settingsOf(shopId).at("returnSetting") as JsonObject
        assertEquals(addressId, r["returnAddressId"].asString)
        assertTrue(r["allowCustomerHandle"].asBoolean)
        assertEquals(5.0, r.at("prodsNoNeedReturnWhenAmountLessThan.value")!!.asDouble, 0.0)

        // opened again, the screen shows what was saved
        manage.binding.tvReturnedShipping.performClick()
        // A fresh screen is opened from the manage screen, so what it shows comes from the saved
        // settings and not from the earlier screen's state.
        val again = opened(manage, VReturnSettingActivity::class.java)
        waitFor("the saved return address") { again.binding.tvAddress.text.startsWith("Devoluciones") }
        assertEquals("15", again.binding.edtTimeLimit.text.toString())
        assertTrue(again.binding.swBuyerPayReturn.isChecked)
    }

    /**
     * Fixes the argument of the shared testing settle helper at 300 for this class.
     */
    private fun settle() = com.enterprise.bizq.testing.settle(300)
}
