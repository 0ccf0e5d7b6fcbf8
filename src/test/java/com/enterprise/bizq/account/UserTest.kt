/*
 * Exercises the user settings reached from the Me tab: logging out, editing the profile, deleting
 * the account, changing the password and managing owned shops. Each test signs in with
 * loginAsUser, whose returned id is used to read the stored user, then walks the screens through
 * their bindings and list rows. Results are checked both in the test server's store and in
 * AccountUtil's session. openSettings waits for the Home tab's account reply before anything else,
 * because that reply rewrites AccountUtil and could otherwise land in the middle of a test.
 * openBasicSettings builds on openSettings through row 1 of the settings list.
 */
package com.enterprise.bizq.account

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.login_register.VChangePasswordActivity
import com.enterprise.bizq.mvp.profile.VProfileFragment
import com.enterprise.bizq.mvp.shop_settings.VCreateShopActivity
import com.enterprise.bizq.mvp.user.VRemoveUserActivity
import com.enterprise.bizq.mvp.user.VUserBasicSettingsActivity
import com.enterprise.bizq.mvp.user.VUserEditInfoActivity
import com.enterprise.bizq.mvp.user.VUserMyShopsActivity
import com.enterprise.bizq.mvp.user.VUserSettingActivity
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.utils.AccountUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The user's settings, reached from the Me tab. */
class UserTest : AppTest() {

    private fun openSettings(): VUserSettingActivity {
        val main = startMain()
        waitFor("the Home tab's own account reply (it rewrites AccountUtil)") { homeShowsAccount(main) }
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_me
        (main.currentFragment as VProfileFragment).binding.lyEdit.tap()
        return opened(main, VUserSettingActivity::class.java)
    }

    private fun openBasicSettings(): VUserBasicSettingsActivity {
        val settings = openSettings()
        // tapRow idles 1100 ms before tapping so that pending replies have rebound the rows; rows
        // 0, 1 and 3 open edit info, basic settings and my shops.
        tapRow(settings.binding.rcvItems, 1)
        return opened(settings, VUserBasicSettingsActivity::class.java)
    }

    @Test
    fun userOpensSettingsAndLogsOut() {
        loginAsUser("ana")
        val settings = openSettings()
        assertEquals("ana", settings.binding.tvName.text.toString())
        // After the confirmation, logout starts MainActivity, finishes settings and leaves the
        // token as an empty string.
        settings.binding.btnLogOut.tap()
        pressDialog()

        assertEquals("MainActivity", startedName(settings))
        assertTrue(settings.isFinishing)
        assertFalse(AccountUtil.isLogin())
        assertEquals("", AccountUtil.getToken())
    }

    @Test
    fun userEditsNameRemarkAvatarAndRegion() {
        val id = loginAsUser("ana")
        val settings = openSettings()
        tapRow(settings.binding.rcvItems, 0)
        val edit = opened(settings, VUserEditInfoActivity::class.java)
        // Countries load with the screen, but provinces load only after a country is picked, hence
        // the second wait.
        waitFor("the countries") { field<List<*>>(edit, "countries").isNotEmpty() }
        edit.binding.edtName.setText("Ana María")
        edit.binding.edtRemark.setText("Vendo fruta")
        edit.binding.frCountry.tap()
        pickOption(edit, "España")
        waitFor("the provinces") { field<List<*>>(edit, "provinces").isNotEmpty() }
        edit.binding.frProvince.tap()
        pickOption(edit, "Sevilla")
        edit.binding.ivAvatar.tap()
        answerPhoto(edit, pictureFile("face.jpg"))
        // headImg is set only when the upload replies; saving earlier would send no avatar.
        waitFor("the avatar upload") { field<String?>(edit, "headImg") != null }
        edit.binding.tvSave.tap()

        // Picking España and Sevilla is expected to store countryId "ES" and provinceId "ES-SE",
        // and the session user is updated as well.
        waitFor("the saved message") { dialogMessage() == edit.getString(R.string.alert_msg_infomartion_updated_ok) }
        val user = server.store.get("users", id)
        assertEquals("Ana María", Json.str(user, "name"))
        assertEquals("Vendo fruta", Json.str(user, "remark"))
        assertEquals("ES", Json.str(user, "countryId"))
        assertEquals("ES-SE", Json.str(user, "provinceId"))
        assertNotNull(Json.str(user, "headImg"))
        assertEquals("Ana María", AccountUtil.getAccountUser()?.name)
        assertEquals("Sevilla", AccountUtil.getAccountUser()?.province?.name)
        // Accepting the saved message closes the edit screen.
        pressDialog()
        assertTrue(edit.isFinishing)
    }

    @Test
    fun editRuleProvinceNeedsACountryFirst() {
        loginAsUser("ana")
        // Built directly with no country chosen, the province row shows a toast instead of a
        // picker.
        val edit = org.robolectric.Robolectric.buildActivity(VUserEditInfoActivity::class.java).setup().get()
        edit.binding.frProvince.tap()
        assertEquals(edit.getString(R.string.toast_first_select_country), lastToast())
    }

    @Test
    fun userSeesIdAndPhoneAndDeletesTheAccountWithTheMatchingPhone() {
        val id = loginAsUser("ana", "600000001")
        val basic = openBasicSettings()
        // The basic settings show the user name and phone as hints, not as text.
        assertEquals("ana", basic.binding.tvUserName.hint.toString())
        assertEquals("600000001", basic.binding.tvphone.hint.toString())
        basic.binding.frDelete.performClick()
        val remove = opened(basic, VRemoveUserActivity::class.java)

        // A phone that differs from the registered one is refused with a dialog and the record
        // stays; the matching phone deletes it, ends the session and returns to MainActivity.
        remove.binding.edtPhone.setText("600000002")
        remove.binding.btnDelete.tap()
        assertEquals(remove.getString(R.string.alert_phone_not_equal_register), dialogMessage())
        pressDialog()
        assertNotNull(server.store.get("users", id))

        remove.binding.edtPhone.setText("600000001")
        remove.binding.btnDelete.tap()
        waitFor("the deletion") { dialogMessage() == remove.getString(R.string.acoount_delete_successfully) }
        pressDialog()
        assertNull(server.store.get("users", id))
        assertFalse(AccountUtil.isLogin())
        assertEquals("MainActivity", startedName(remove))
    }

    @Test
    fun userChangesThePassword() {
        val id = loginAsUser("ana")
        val basic = openBasicSettings()
        basic.binding.frPassword.performClick()
        val change = opened(basic, VChangePasswordActivity::class.java)
        // The change screen is prefilled with the signed-in user's name.
        assertEquals("ana", change.binding.tietUsername.text.toString())
        change.binding.tietOldPass.setText("secret1")
        change.binding.tietNewPass.setText("newsecret9")
        change.binding.tietRepPass.setText("newsecret9")
        change.binding.btnConfirm.tap()

        waitFor("the confirmation") { dialogMessage() == change.getString(R.string.pass_updated_successful) }
        // checkPassword asks the store whether the new password now matches.
        assertTrue(server.store.checkPassword(id, "newsecret9"))
    }

    @Test
    fun changePasswordRulesMismatchAndAWrongOldPassword() {
        val id = loginAsUser("ana")
        val change = org.robolectric.Robolectric.buildActivity(VChangePasswordActivity::class.java).setup().get()
        change.binding.tietOldPass.setText("secret1")
        change.binding.tietNewPass.setText("newsecret9")
        change.binding.tietRepPass.setText("newsecret8")
        change.binding.btnConfirm.tap()
        // A repeat that differs from the new password is flagged on the repeat field's layout
        // before anything is sent.
        assertEquals(change.getString(R.string.info_must_be_same_new_password), change.binding.tilRepPass.error?.toString())

        change.binding.tietOldPass.setText("notmine1")
        change.binding.tietRepPass.setText("newsecret9")
        change.binding.btnConfirm.tap()
        // A wrong old password shows a toast; the stored password must remain the original.
        waitFor("the refusal") { lastToast() != null }
        assertTrue(server.store.checkPassword(id, "secret1"))
    }

    @Test
    fun userListsOwnShopsAndDeletesOneWithItsPhone() {
        val id = loginAsUser("ana")
        // The shop is created straight in the store with the phone that the delete dialog must
        // match.
        val shop = server.accounts.createShop(id, Json.obj("name", "Frutas Ana", "type", "Retailer", "phone", "911222333"))
        val settings = openSettings()
        tapRow(settings.binding.rcvItems, 3)
        val shops = opened(settings, VUserMyShopsActivity::class.java)
        waitFor("my shops") { shops.binding.rcvShops.adapter!!.itemCount == 1 }
        val shopRow = row(shops.binding.rcvShops, 0)
        assertEquals("Frutas Ana", shopRow.findViewById<android.widget.TextView>(R.id.tv_name).text.toString())

        // With one shop already owned, the create item only shows the more-shops alert; after the
        // deletion below, the same tap opens VCreateShopActivity.
        shops.binding.itemCreateShop.clOut.tap()
        assertEquals(shops.getString(R.string.alert_info_create_more_shops), dialogMessage())
        pressDialog()

        // Delete asks for the shop's phone in a dialog; a wrong number shows an alert and keeps
        // the shop, while the right one removes both the row and the stored shop.
        shopRow.findViewById<View>(R.id.fr_menu_delete).tap()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editText).setText("911222000")
        pressDialog()
        assertEquals(shops.getString(R.string.alert_msg_phone_wrong_delete_shop), dialogMessage())
        pressDialog()
        shopRow.findViewById<View>(R.id.fr_menu_delete).tap()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editText).setText("911222333")
        pressDialog()
        waitFor("the row to go") { shops.binding.rcvShops.adapter!!.itemCount == 0 }
        assertNull(server.store.get("shops", Json.str(shop, "id")))

        shops.binding.itemCreateShop.clOut.tap()
        assertEquals("VCreateShopActivity", startedName(shops))
    }
}
