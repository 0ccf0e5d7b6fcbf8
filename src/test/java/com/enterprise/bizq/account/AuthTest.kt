/*
 * Drives the sign-in, social sign-in, registration and password-reset screens under Robolectric
 * against the in-process test server. It then checks both what the client stored in AccountUtil
 * and the records the server kept. Each test opens a screen (through the guest path from the main
 * screen, or by building it directly), fills the form bindings, taps, and uses waitFor so
 * asynchronous replies land before assertions. Activities started for a result are simulated by
 * building the requested activity with the requested intent and feeding its result code and intent
 * back to the login screen. Social providers get test accounts that the @After method clears.
 */
package com.enterprise.bizq.account

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.login_register.VForgetPasswordActivity
import com.enterprise.bizq.mvp.login_register.VLoginActivity
import com.enterprise.bizq.mvp.login_register.VRegisterActivity
import com.enterprise.bizq.mvp.login_register.VShopLoginFragment
import com.enterprise.bizq.mvp.login_register.VUserLoginFragment
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.utils.AccountUtil
import com.facebook.FacebookActivity
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Signing in, registering a user, resetting a password. */
class AuthTest : AppTest() {

    /**
     * JUnit runs this after every test, passed or failed, so a later test never starts with an
     * earlier test's Google or Facebook identity.
     */
    @After
    fun forgetSocialAccounts() {
        GoogleSignIn.setTestAccount(null, null)
        LoginManager.setTestAccount(null, null)
    }

    /**
     * Starts the main screen, follows the guest path to the login screen and returns it with its
     * user-login fragment. The cast assumes the guest path lands on VLoginActivity. The shop tests
     * reach the other form by selecting tab 1 instead.
     */
    private fun openUserLogin(): Pair<VLoginActivity, VUserLoginFragment> {
        val login = guestOpensLogin(startMain()) as VLoginActivity
        return login to fragment(login, VUserLoginFragment::class.java)
    }

    /**
     * A successful sign-in is recognised only by the login screen having launched MainActivity.
     */
    private fun assertMainStartedFrom(login: VLoginActivity) = awaitStarted(login, MainActivity::class.java)

    @Test
    fun userLogsInWithAreaCodePhoneAndPassword() {
        // createUser takes a name, area code, phone and password and returns the new user id,
        // which is later compared with both client and server state.
        val id = server.createUser("ana", "34", "600000001", "secret1")
        val (login, form) = openUserLogin()
        // Only the local number is typed; the area code given at creation is not entered on the
        // form.
        form.binding.edtPhone.setText("600000001")
        form.binding.edtPassword.setText("secret1")
        form.binding.btnLogin.tap()

        assertMainStartedFrom(login)
        // After login the client holds the user id, the profile and a token. The server session
        // for that token must map back to the same user, and the user record must now carry a
        // last-login stamp.
        assertEquals(id, AccountUtil.getAccountId())
        assertEquals("ana", AccountUtil.getAccountUser()?.outId)
        assertEquals("600000001", AccountUtil.getAccountUser()?.phone)
        assertFalse(AccountUtil.isShop())
        assertEquals(id, server.store.session(AccountUtil.getToken()).userId())
        assertNotNull(server.store.get("users", id).get("lastLoginTimeStamp"))
    }

    @Test
    fun loginRulesEmptyFieldsAndAWrongPassword() {
        server.createUser("ana", "34", "600000001", "secret1")
        val (_, form) = openUserLogin()
        // With both fields empty, one tap must set an error on each field.
        form.binding.btnLogin.tap()
        assertNotNull(form.binding.edtPhone.error)
        assertNotNull(form.binding.edtPassword.error)

        form.binding.edtPhone.setText("600000001")
        form.binding.edtPassword.setText("wrong")
        // The wrong password reaches the server, and a toast is the only visible sign of refusal.
        // The test waits for the toast, then checks that no login was stored.
        form.binding.btnLogin.tap()
        waitFor("the failure toast") { lastToast() != null }
        assertFalse(AccountUtil.isLogin())
    }

    @Test
    fun newGoogleAccountIsLinkedToMyPhoneWithAnSmsCode() {
        val id = server.createUser("ana", "34", "600000001", "secret1")
        // With this test account, GoogleSignInActivity returns the id and token given here instead
        // of contacting Google.
        GoogleSignIn.setTestAccount("g-123", "google-id-token")
        val (login, form) = openUserLogin()
        form.binding.ivGoogle.tap()
        // The tap starts Google's activity for a result. Robolectric records that request, so the
        // test can build the activity from the same intent and hand its result back.
        val asked = shadowOf(login).nextStartedActivityForResult
        val google = Robolectric.buildActivity(GoogleSignInActivity::class.java, asked.intent).setup().get()
        shadowOf(login).receiveResult(asked.intent, shadowOf(google).resultCode, shadowOf(google).resultIntent)

        // An unknown social identity leads to a question about linking it with an existing
        // account. The negative button chooses linking here.
        waitFor("the link question") { dialogMessage() == login.getString(R.string.alert_msg_link_auth_account_with_bizq) }
        pressDialog(DialogInterface.BUTTON_NEGATIVE) // link
        // The link dialog takes the phone of an existing account and the code sent to it. The code
        // is read from the server's record of the last verification sent.
        val link = ShadowDialog.getLatestDialog()
        link.findViewById<EditText>(R.id.edtPhone).setText("600000001")
        link.findViewById<TextView>(R.id.tvGetCode).performClick()
        waitFor("the SMS code") { server.lastVerificationCode("600000001") != null }
        link.findViewById<EditText>(R.id.edtCode).setText(server.lastVerificationCode("600000001"))
        link.findViewById<Button>(R.id.btnLink).performClick()

        assertMainStartedFrom(login)
        assertEquals(id, AccountUtil.getAccountId())
        // Linking is stored as a socialBinds record tying the provider's unique id and type to the
        // existing user.
        val bind = server.store.first("socialBinds") { Json.str(it, "uniqId") == "g-123" }
        assertEquals("google", Json.str(bind, "type"))
        assertEquals(id, Json.str(bind, "userId"))
    }

    @Test
    fun facebookSignInCreatesANewAccountThenSignsStraightIn() {
        // The same Facebook identity is used in both rounds. Round 1 sees the link question and
        // creates a new account. Round 2 must go straight to the main screen without the question,
        // because the bind now exists.
        LoginManager.setTestAccount("fb-9", "fb-token")
        for (round in 1..2) {
            // Logging out first makes each round start as a guest.
            AccountUtil.logOut()
            val (login, form) = openUserLogin()
            form.binding.ivFacebook.tap()
            val asked = shadowOf(login).nextStartedActivityForResult
            val facebook = Robolectric.buildActivity(FacebookActivity::class.java, asked.intent).setup().get()
            shadowOf(login).receiveResult(asked.intent, shadowOf(facebook).resultCode, shadowOf(facebook).resultIntent)
            if (round == 1) {
                waitFor("the link question") { dialogMessage() == login.getString(R.string.alert_msg_link_auth_account_with_bizq) }
                pressDialog(DialogInterface.BUTTON_POSITIVE) // create a new account
            }
            assertMainStartedFrom(login)
        }
        // Two sign-ins must leave exactly one bind, and the signed-in account must be the user
        // that bind points to.
        assertEquals(1, server.store.find("socialBinds") { true }.size)
        val bind = server.store.first("socialBinds") { Json.str(it, "uniqId") == "fb-9" }
        assertEquals(Json.str(bind, "userId"), AccountUtil.getAccountId())
    }

    @Test
    fun tiktokCallbackOnlyShowsTheAuthorizationResult() {
        // The app has no TikTok sign-in of its own (its button does nothing); TikTok's callback screen reports the result.
        com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory.setTestAccount("tt-code")
        try {
            // The callback intent is handed straight to the entry activity; setup runs its
            // handling of the test account's result.
            val callback = Intent(app, com.enterprise.bizq.tiktokapi.TikTokEntryActivity::class.java).putExtra("_bytedance_params_type", 2)
            Robolectric.buildActivity(com.enterprise.bizq.tiktokapi.TikTokEntryActivity::class.java, callback).setup()
            // The toast text is the whole visible result. The finally block clears the test
            // account even if this assertion fails.
            assertEquals(" code：0 errorMessage：null", lastToast())
        } finally {
            com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory.setTestAccount(null)
        }
        // The callback leaves the app logged out.
        assertFalse(AccountUtil.isLogin())
    }

    @Test
    fun operatorLogsInToTheShopWithItsIdPhoneAndPassword() {
        // The owner's phone and password serve as operator credentials. They are used together
        // with the shop's outId, which the server assigned at creation.
        val owner = server.createUser("olga", "34", "600000009", "secret1")
        val shopId = server.createShop(owner, "Tienda Olga", "Retailer")
        val login = guestOpensLogin(startMain()) as VLoginActivity
        // Selecting tab 1 swaps in the shop-login fragment. Idling the main looper lets that
        // fragment transaction run before fragment() looks it up.
        login.binding.tabLogin.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val form = fragment(login, VShopLoginFragment::class.java)
        form.binding.edtBusinessId.setText(Json.str(server.store.get("shops", shopId), "outId"))
        form.binding.edtUsername.setText("600000009")
        form.binding.edtPassword.setText("secret1")
        form.binding.btnLogin.tap()

        assertMainStartedFrom(login)
        // A shop login makes the account id the shop's id, while the user profile stays the
        // operator's. The server session is flagged as a shop session but still records the
        // operator as its user.
        assertTrue(AccountUtil.isShop())
        assertEquals(shopId, AccountUtil.getAccountId())
        assertEquals("Tienda Olga", AccountUtil.getAccountShop()?.name)
        assertEquals(owner, AccountUtil.getAccountUser()?.id)
        val session = server.store.session(AccountUtil.getToken())
        assertTrue(session.isShop())
        assertEquals(owner, session.userId())
    }

    @Test
    fun shopLoginRulesEmptyFieldsAndSomeoneWhoIsNoOperator() {
        val shopId = server.createShop(server.createUser("olga", "34", "600000009", "secret1"), "Tienda Olga", "Retailer")
        // This user exists but is not an operator of the shop, so even correct credentials must be
        // refused.
        server.createUser("pepe", "34", "600000010", "secret1")
        val login = guestOpensLogin(startMain()) as VLoginActivity
        login.binding.tabLogin.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val form = fragment(login, VShopLoginFragment::class.java)
        // Both an empty business id and an empty username must be flagged.
        form.binding.btnLogin.tap()
        assertNotNull(form.binding.edtBusinessId.error)
        assertNotNull(form.binding.edtUsername.error)

        form.binding.edtBusinessId.setText(Json.str(server.store.get("shops", shopId), "outId"))
        form.binding.edtUsername.setText("600000010")
        form.binding.edtPassword.setText("secret1")
        form.binding.btnLogin.tap()
        waitFor("the refusal") { lastToast() != null }
        assertFalse(AccountUtil.isLogin())
    }

    @Test
    fun userRegistersWithAnSmsCodeAndAnAvatarAndIsBackOnTheLoginForm() {
        val (login, form) = openUserLogin()
        // Register first asks for an account type; picking the user option starts the register
        // screen for a result.
        form.binding.tvRegister.tap()
        pickOption(login, login.getString(R.string.option_user_account))
        val asked = shadowOf(login).nextStartedActivityForResult
        val register = Robolectric.buildActivity(VRegisterActivity::class.java, asked.intent).setup().get()
        register.binding.edtName.setText("lucia")
        register.binding.edtPhone.setText("612345678")
        register.binding.tvGetCode.tap()
        // The code exists only after the server has accepted the phone, so the test waits for it
        // before typing it.
        waitFor("the SMS code") { server.lastVerificationCode("612345678") != null }
        register.binding.edtCode.setText(server.lastVerificationCode("612345678"))
        register.binding.edtPassword.setText("secret123")
        register.binding.ivAvatar.tap()
        // answerPhoto hands the picture to the avatar picker. The server must then hold a head
        // image for the new user.
        answerPhoto(register, pictureFile("me.jpg"))
        register.binding.btnLogin.tap()

        waitFor("the register screen to close") { register.isFinishing }
        // The user is found under the area code passed here, although only the local digits were
        // typed.
        val user = server.accounts.userByPhone("34", "612345678")
        assertEquals("lucia", Json.str(user, "outId"))
        assertNotNull(Json.str(user, "headImg"))
        // Delivering the register screen's result to the login screen must prefill the phone and
        // password just registered.
        shadowOf(login).receiveResult(asked.intent, shadowOf(register).resultCode, shadowOf(register).resultIntent)
        assertEquals("612345678", form.binding.edtPhone.text.toString())
        assertEquals("secret123", form.binding.edtPassword.text.toString())
    }

    @Test
    fun userWithAThreeLetterNameRegisters() {
        // Built directly with no intent, so the register screen works without the login screen
        // that usually starts it.
        val register = Robolectric.buildActivity(VRegisterActivity::class.java).setup().get()
        register.binding.edtName.setText("eva")
        register.binding.edtPhone.setText("612345678")
        register.binding.tvGetCode.tap()
        waitFor("the SMS code") { server.lastVerificationCode("612345678") != null }
        register.binding.edtCode.setText(server.lastVerificationCode("612345678"))
        register.binding.edtPassword.setText("secret123")
        register.binding.btnLogin.tap()

        // A three-letter name passes the name check, and registration completes.
        assertNull(register.binding.edtName.error)
        waitFor("the register screen to close") { register.isFinishing }
        assertEquals("eva", Json.str(server.accounts.userByPhone("34", "612345678"), "outId"))
    }

    @Test
    fun registerRulesBadFieldsATakenPhoneAndAWrongCode() {
        server.createUser("ana", "34", "600000001", "secret1")
        val register = Robolectric.buildActivity(VRegisterActivity::class.java).setup().get()
        // Asking for a code for a phone that already has an account is refused with a toast. No
        // code is sent, and the button stays enabled for another try.
        register.binding.edtPhone.setText("600000001")
        register.binding.tvGetCode.tap()
        waitFor("the refusal of a taken phone") { lastToast() != null }
        assertNull(server.lastVerificationCode("600000001"))
        assertTrue(register.binding.tvGetCode.isEnabled)
        // Clearing the recorded toasts lets the later wait see only the next one.
        org.robolectric.shadows.ShadowToast.reset()

        // Each field is invalid in its own way: a name starting with a digit, a three-digit phone,
        // a five-character password and no code. All four must show errors.
        register.binding.edtName.setText("1ab")
        register.binding.edtPhone.setText("512")
        register.binding.edtPassword.setText("short")
        register.binding.btnLogin.tap()
        assertNotNull(register.binding.edtName.error)
        assertNotNull(register.binding.edtPhone.error)
        assertNotNull(register.binding.edtPassword.error)
        assertNotNull(register.binding.edtCode.error)

        register.binding.edtName.setText("lucia")
        register.binding.edtPhone.setText("612345678")
        register.binding.edtPassword.setText("secret123")
        // Otherwise valid fields with a code the server never sent must be refused: the screen
        // stays open and no user is created.
        register.binding.edtCode.setText("000000")
        register.binding.btnLogin.tap()
        waitFor("the refusal") { lastToast() != null }
        assertFalse(register.isFinishing)
        assertNull(server.accounts.userByPhone("34", "612345678"))
    }

    @Test
    fun forgottenPasswordIsResetWithAnSmsCode() {
        val id = server.createUser("ana", "34", "600000001", "secret1")
        val (login, form) = openUserLogin()
        // textView is the forgotten-password link on the user form. opened() returns the reset
        // screen it starts.
        form.binding.textView.tap()
        val reset = opened(login, VForgetPasswordActivity::class.java)
        reset.binding.edtPhone.setText("600000001")
        reset.binding.tvGetCode.tap()
        waitFor("the SMS code") { server.lastVerificationCode("600000001") != null }
        reset.binding.edtCode.setText(server.lastVerificationCode("600000001"))
        reset.binding.edtPassword.setText("newsecret1")
        reset.binding.btnConfirm.tap()

        // Success is reported in a dialog, and pressing its button closes the reset screen. The
        // server must then accept the new password for the same user id.
        waitFor("the confirmation") { dialogMessage() == reset.getString(R.string.info_password_restored_successful) }
        pressDialog()
        assertTrue(reset.isFinishing)
        assertTrue(server.store.checkPassword(id, "newsecret1"))
    }

    @Test
    fun resetRulesUnknownPhoneAndShortPassword() {
        val reset = Robolectric.buildActivity(VForgetPasswordActivity::class.java).setup().get()
        // A phone with no account gets no code, and the button stays usable.
        reset.binding.edtPhone.setText("699999999")
        reset.binding.tvGetCode.tap()
        waitFor("the refusal") { lastToast() != null }
        assertNull(server.lastVerificationCode("699999999"))
        assertTrue(reset.binding.tvGetCode.isEnabled)

        // A five-character password is flagged on the form even with a code filled in.
        reset.binding.edtCode.setText("123456")
        reset.binding.edtPassword.setText("short")
        reset.binding.btnConfirm.tap()
        assertNotNull(reset.binding.edtPassword.error)
    }
}
