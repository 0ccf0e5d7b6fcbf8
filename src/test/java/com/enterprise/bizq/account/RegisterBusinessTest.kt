/*
 * Drives business registration end to end: a guest reaches login from the Me tab, picks the shop
 * account option, fills the four form sheets of the registration screen and taps create. The first
 * test then reads the saved shop and its owner back from the test server's store and checks that
 * AccountUtil now holds a shop session. The second test checks that an incomplete form marks its
 * fields and sends nothing. Each sheet is found by its fragment tag only after the main looper has
 * been drained, so the helpers below idle before every lookup.
 */
package com.enterprise.bizq.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.chat_new.model.MapMessageModel
import com.enterprise.bizq.mvp.login_register.VLoginActivity
import com.enterprise.bizq.mvp.login_register.VRegisterBusinessActivity
import com.enterprise.bizq.mvp.login_register.VUserLoginFragment
import com.enterprise.bizq.mvp.login_register.bottomsheet.BottomSheetRegisterAddress
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.utils.AccountUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Registering a business (owner + shop) through the four forms, then signing straight in. */
class RegisterBusinessTest : AppTest() {

    /** The view of the form sheet [tag] that [host] shows. */
    private fun sheet(host: FragmentActivity, tag: String): View {
        // Pending fragment transactions commit only when the looper runs, so without this a sheet
        // that a tap has just requested would not be in the fragment manager yet.
        shadowOf(Looper.getMainLooper()).idle()
        // A missing tag fails with the tag's name instead of a null pointer error later on.
        val f = host.supportFragmentManager.findFragmentByTag(tag) ?: throw AssertionError("$tag is not shown")
        assertTrue("$tag is shown", f.isAdded)
        return f.requireView()
    }

    /**
     * Positions 0 to 3 are the business, name, address and owner cards, in the order the test's
     * steps use them; row lays the list out first so the view holder exists.
     */
    private fun openForm(reg: VRegisterBusinessActivity, position: Int) =
        row(reg.binding.recyclerview, position).findViewById<View>(R.id.cardView).tap()

    /**
     * setText goes straight into the field with no key events, but any text watcher on it still
     * runs.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun ownerRegistersABusinessAndIsSignedInToIt() {
        // guestOpensLogin returns a plain Activity, so the cast ties the test to the login screen
        // class.
        val login = guestOpensLogin(startMain()) as VLoginActivity
        fragment(login, VUserLoginFragment::class.java).binding.tvRegister.tap()
        pickOption(login, login.getString(R.string.option_shop_account))
        val reg = opened(login, VRegisterBusinessActivity::class.java)
        // The pickers read these lists, which the screen loads itself on start; opening a sheet
        // before they arrive would show empty choices.
        waitFor("industries and countries") { field<List<*>>(reg, "countries").isNotEmpty() && field<List<*>>(reg, "tempIndustries").isNotEmpty() }

        // 1. type of business, visibility, industries
        openForm(reg, 0)
        val business = sheet(reg, "BottomSheetRegisterBusiness")
        // The assertions at the end expect these two boxes to be saved as type "Retailer" and
        // publicStatus "public".
        business.findViewById<View>(R.id.cb_mino).performClick()
        business.findViewById<View>(R.id.cb_public).performClick()
        // The industry picker opens as a second sheet on top of this one; confirming it first
        // hands the choice back before the business sheet is confirmed.
        business.findViewById<View>(R.id.clIndustry).performClick()
        val industries = sheet(reg, "Options industries")
        row(industries.findViewById<RecyclerView>(R.id.rcvList), 0).performClick() // food
        industries.findViewById<View>(R.id.btnConfirm).performClick()
        business.findViewById<View>(R.id.btnConfirm).performClick()

        // 2. logo, names, CIF, legal person
        openForm(reg, 1)
        val name = sheet(reg, "BottomSheetRegisterName")
        // The image frame opens an alert of picture sources; answerPhoto picks gallery and returns
        // the file as the photo screen's result, which later becomes the shop's logo.
        name.findViewById<View>(R.id.frImage).performClick()
        answerPhoto(reg, pictureFile("logo.jpg"))
        name.type(R.id.edtNameShop, "Frutas Olga")
        name.type(R.id.edtNameCorp, "Frutas Olga SL")
        name.type(R.id.edtCif, "B12345678")
        name.type(R.id.edtSoc, "Olga Ruiz")
        name.findViewById<View>(R.id.btnConfirm).performClick()

        // 3. address (country, then its provinces), map position, contact
        openForm(reg, 2)
        // This is a var because the sheet's view is fetched again once the provinces arrive.
        var address = sheet(reg, "BottomSheetRegisterAddress")
        address.type(R.id.edtPhoneShop, "911222333")
        address.findViewById<View>(R.id.clCountry).performClick()
        pickOption(reg, "España")
        // The same sheet is shown again with the provinces; untagged if the reply beat its pending removal (that resets its tag)
        waitFor("the provinces, and the sheet shown again") {
            // The check is by fragment type, not by tag, because the tag may have been reset.
            field<List<*>>(reg, "provinces").isNotEmpty() && reg.supportFragmentManager.fragments.any { it is BottomSheetRegisterAddress }
        }
        // The view is read again from the sheet as it is now shown, so the later taps reach the
        // visible form.
        address = fragment(reg, BottomSheetRegisterAddress::class.java).requireView()
        address.findViewById<View>(R.id.clProvince).performClick()
        pickOption(reg, "Madrid")
        address.findViewById<View>(R.id.clLocation).performClick()
        // The location row starts the map screen for a result; the reply under "map_shop" is the
        // pick, and its street, lat and long must reach the saved shop.
        val map = shadowOf(reg).nextStartedActivityForResult
        assertEquals("VMapActivity", map.intent.component?.className?.substringAfterLast('.'))
        shadowOf(reg).receiveResult(map.intent, Activity.RESULT_OK, Intent().putExtra("map_shop",
            MapMessageModel(address = "Calle Mayor 1", lat = "40.4168", long = "-3.7038", zip = "28013", city = "Madrid")))
        address.type(R.id.edtEmail, "info@frutasolga.es")
        address.type(R.id.edtEmailCustomer, "clientes@frutasolga.es")
        address.findViewById<View>(R.id.btnConfirm).performClick()

        // 4. the owner's account with an SMS code
        openForm(reg, 3)
        val user = sheet(reg, "BottomSheetRegisterUser")
        user.type(R.id.edtName, "olga")
        user.type(R.id.edtPhone, "612345678")
        // Asking for a code makes the test server record one for this phone, which the test reads
        // back instead of receiving any SMS.
        user.findViewById<View>(R.id.tvGetCode).tap()
        waitFor("the SMS code") { server.lastVerificationCode("612345678") != null }
        user.type(R.id.edtCode, server.lastVerificationCode("612345678")!!)
        user.type(R.id.edtPassword, "secret123")
        user.findViewById<View>(R.id.btnLogin).tap()

        // The whole registration is sent only from the screen's create button, after all four
        // sheets.
        reg.binding.tvCreate.performClick()
        // The success message names the shop; accepting it makes the app start MainActivity, and
        // awaitStarted drains the started-activity queue until it is found.
        waitFor("the created message") { dialogMessage()?.contains("Frutas Olga") == true }
        pressDialog()
        awaitStarted(reg, MainActivity::class.java)

        // Each form's data is checked in its stored field: picking Madrid is expected as
        // provinceId "ES-M", and the map reply's strings are stored as numbers, compared within
        // 1e-6.
        val shop = server.store.first("shops") { Json.str(it, "name") == "Frutas Olga" }
        assertEquals("Retailer", Json.str(shop, "type"))
        assertEquals("public", Json.str(shop, "publicStatus"))
        assertEquals(listOf("food"), shop.getAsJsonArray("industries").map { it.asJsonObject.get("catId").asString })
        assertEquals("B12345678", Json.str(shop, "CIF"))
        assertEquals("Calle Mayor 1", Json.str(shop, "street"))
        assertEquals("ES-M", Json.str(shop, "provinceId"))
        assertEquals(-3.7038, shop.getAsJsonObject("location").get("long").asDouble, 1e-6)
        assertEquals(40.4168, shop.getAsJsonObject("location").get("lat").asDouble, 1e-6)
        assertNotNull(Json.str(shop, "logo"))
        // The name typed in the owner sheet is expected in the user record's outId, not its name.
        val owner = server.store.get("users", Json.str(shop, "ownerId"))
        assertEquals("olga", Json.str(owner, "outId"))
        assertEquals("612345678", Json.str(owner, "phone"))
        assertTrue(AccountUtil.isShop())
        assertEquals(Json.str(shop, "id"), AccountUtil.getAccountId())
        assertEquals("olga", AccountUtil.getAccountUser()?.outId)

        // The new shop is offered its document upload, once
        val main = startMain()
        // The first MainActivity start for the new shop shows the pending-verification message,
        // and accepting it opens the document upload screen.
        assertEquals(main.getString(R.string.msg_pending_verification_shop), dialogMessage())
        pressDialog()
        assertEquals("VUploadBusinessDocumentActivity", startedName(main))
        // Once both Home tabs have their replies, the latest dialog must still be this object,
        // which shows that the second start offered no new reminder.
        val reminder = latestDialog()
        val again = startMain()
        waitFor("both Home tabs' own shop replies") { homeShowsAccount(main) && homeShowsAccount(again) }
        assertSame(reminder, latestDialog())
    }

    @Test
    fun incompleteFormsAreMarkedAndNothingIsSent() {
        // The screen is built directly with no sign-in, so the final isLogin check shows nothing
        // was created.
        val reg = Robolectric.buildActivity(VRegisterBusinessActivity::class.java).setup().get()
        waitFor("industries and countries") { field<List<*>>(reg, "countries").isNotEmpty() }
        openForm(reg, 1)
        val name = sheet(reg, "BottomSheetRegisterName")
        // Confirming the empty name sheet sets errors on the shop name and CIF fields; frExit then
        // closes the sheet without saving it.
        name.findViewById<View>(R.id.btnConfirm).performClick()
        assertNotNull(name.findViewById<EditText>(R.id.edtNameShop).error)
        assertNotNull(name.findViewById<EditText>(R.id.edtCif).error)
        name.findViewById<View>(R.id.frExit).performClick()

        // With the forms incomplete, create shows the invalid-info dialog, and the store must
        // still hold no shop.
        reg.binding.tvCreate.performClick()
        assertEquals(reg.getString(R.string.toast_register_info_invalid), dialogMessage())
        assertTrue(server.store.find("shops") { true }.isEmpty())
        assertFalse(AccountUtil.isLogin())
    }
}
