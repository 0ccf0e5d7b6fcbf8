/*
 * Exercises the shop's payment-method screen, reached through the basic settings list, by filling
 * each method's form and checking the switch it turns on. The bank transfer and card forms open as
 * fragments in the screen's frContainer and are driven through their view bindings. The
 * pay-in-shop hours are entered in a FlatRateDialog. The stored server settings are read only
 * after the save button finishes the screen. The online onboarding link is taken from the
 * ACTION_VIEW intent the screen starts.
 */
package com.enterprise.bizq.shopsettings

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.FragmentVOnlinePaymentSettingBinding
import com.enterprise.bizq.databinding.FragmentVTransferPaymentSettingBinding
import com.enterprise.bizq.mvp.basic_settings.dialog.FlatRateDialog
import com.enterprise.bizq.mvp.basic_settings.module_payment_method_setting.VOnlinePaymentSettingFragment
import com.enterprise.bizq.mvp.basic_settings.module_payment_method_setting.VPaymentMethodSettingActivity
import com.enterprise.bizq.mvp.basic_settings.module_payment_method_setting.VTransferPaymentSettingFragment
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.idle
import com.enterprise.bizq.testing.openShopSettings
import com.enterprise.bizq.testing.opened
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The shop's payment methods. */
@Config(qualifiers = "w411dp-h1400dp")
class PaymentSettingsTest : AppTest() {

    /**
     * Row 5 of the basic settings list is the payment management entry.
     */
    private fun openPayments(shopId: String): VPaymentMethodSettingActivity {
        val basic = basicSettingsOf(openShopSettings(startMain()), shopId)
        basic.binding.rcvSetting.row(5).tap() // payment management
        return opened(basic, VPaymentMethodSettingActivity::class.java)
    }

    /**
     * A typed findViewById on the payment screen, so each call names the view class it expects.
     */
    private fun <T : View> VPaymentMethodSettingActivity.view(id: Int) = findViewById<T>(id)

    @Test
    fun payInShopBankTransferCardAndAutomaticPaymentAreSavedAndStripeOnboardingOpens() {
        val shopId = loginAsShop()
        val payments = openPayments(shopId)

        // The 24 entered in the dialog is saved as payInShop.timeLimitToPay, and confirming the
        // dialog turns the offline switch on.
        payments.view<View>(R.id.viewShopPayment).performClick() // pay in the shop within 24 h
        (ShadowDialog.getLatestDialog() as FlatRateDialog).binding.apply {
            editText.setText("24")
            confirm.performClick()
        }
        assertTrue(payments.view<SwitchCompat>(R.id.switchOffline).isChecked)

        payments.view<View>(R.id.viewTransferPayment).performClick()
        idle()
        // The transfer form replaces the content of frContainer; the idle call before it lets the
        // fragment transaction run.
        val transfer = payments.supportFragmentManager.findFragmentById(R.id.frContainer) as VTransferPaymentSettingFragment
        FragmentVTransferPaymentSettingBinding.bind(transfer.requireView()).apply {
            bankNameET.setText("Banco Uno")
            bankAddressET.setText("Gran Vía 1, Madrid")
            // The five account boxes are stored joined together: ES91 + 2100 + 0418 + 4502 + 0005
            // gives ES912100041845020005. The validity of 48 becomes transfer.timeLimitToPay.
            bankAccount1ET.setText("ES91")
            bankAccount2ET.setText("2100")
            bankAccount3ET.setText("0418")
            bankAccount4ET.setText("4502")
            bankAccount5ET.setText("0005")
            bankSwiftET.setText("CAIXESBB")
            bankBeneficiaryET.setText("Tienda Ana SL")
            bankValidityET.setText("48")
            btnConfirm.performClick()
        }
        idle()
        // Back on the methods list, the transfer entry shows the bank name entered in the form.
        assertEquals("Banco Uno", payments.view<TextView>(R.id.wireTransferTipTV).text.toString())

        payments.view<View>(R.id.viewOnlinePayment).performClick()
        idle()
        val card = payments.supportFragmentManager.findFragmentById(R.id.frContainer) as VOnlinePaymentSettingFragment
        FragmentVOnlinePaymentSettingBinding.bind(card.requireView()).apply {
            merchantET.setText("999008881")
            keyET.setText("sq7HjrUOBfKmC576ILgskD5srU870gJ7")
            terminalET.setText("1")
            btnConfirm.performClick()
        }
        idle()
        // Confirming the card form with a merchant code, key and terminal turns its switch on.
        assertTrue(payments.view<SwitchCompat>(R.id.switchRedsys).isChecked)

        // The two payment modes exclude each other: checking automatic clears manual, and the save
        // stores automaticPay as true.
        payments.view<CheckBox>(R.id.checkAuto).performClick()
        assertTrue(payments.view<CheckBox>(R.id.checkAuto).isChecked)
        assertFalse(payments.view<CheckBox>(R.id.checkHand).isChecked)

        payments.view<View>(R.id.viewStripe).performClick() // Stripe onboarding opens in the browser
        waitFor("the onboarding link") { shadowOf(payments).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        // nextStartedActivity removes the intent from the queue that peekNextStartedActivity only
        // inspects. The link is the test server's onboarding path ending in an account id.
        val link = shadowOf(payments).nextStartedActivity.data.toString()
        assertTrue(link, link.startsWith(server.url() + "/payment/stripe/onboarding/acct_"))

        payments.binding.tvSave.performClick()
        // Saving finishes the screen, and the stored settings are read only after that.
        waitFor("the payment settings saved") { payments.isFinishing }
        val p = server.settingsOf(shopId).at("paymentSetting") as com.google.gson.JsonObject
        assertTrue(p.at("payInShop.enabled")!!.asBoolean)
        assertEquals(24, p.at("payInShop.timeLimitToPay")!!.asInt)
        assertTrue(p.at("transfer.enabled")!!.asBoolean)
        assertEquals("ES912100041845020005", p.at("transfer.account")!!.asString)
        assertEquals(48, p.at("transfer.timeLimitToPay")!!.asInt)
        assertTrue(p.at("Redsys.enabled")!!.asBoolean)
        assertEquals("999008881", p.at("Redsys.merchantCode")!!.asString)
        assertTrue(p.at("automaticPay")!!.asBoolean)
        // The save keeps the account id from onboarding, but Stripe.enabled stays false because
        // onboarding was only started.
        assertTrue(link.endsWith(p.at("Stripe.accountId")!!.asString)) // onboarding kept by the save
        assertFalse(p.at("Stripe.enabled")!!.asBoolean)
    }

    @Test
    fun payInShopConfirmedWithoutHoursAsksForThem() {
        val payments = openPayments(loginAsShop())
        // With no hour limit entered, confirming the dialog shows the error_shop_000 toast and the
        // offline switch stays off.
        payments.view<View>(R.id.viewShopPayment).tap() // no hour limit set yet
        (ShadowDialog.getLatestDialog() as FlatRateDialog).binding.confirm.tap()
        waitFor("the ask for the hours") { ShadowToast.getTextOfLatestToast() == payments.getString(R.string.error_shop_000) }
        assertFalse(payments.view<SwitchCompat>(R.id.switchOffline).isChecked)
    }

    @Test
    fun stripeTurnsOnOnlyAfterOnboardingAndFormsCheckTheirFields() {
        val shopId = loginAsShop()
        var payments = openPayments(shopId)
        payments.view<View>(R.id.vSwitchStripe).performClick() // no charges yet: nothing happens
        assertFalse(payments.view<SwitchCompat>(R.id.switchStripe).isChecked)

        payments.view<View>(R.id.viewTransferPayment).performClick()
        idle()
        val transfer = payments.supportFragmentManager.findFragmentById(R.id.frContainer) as VTransferPaymentSettingFragment
        // An empty transfer form is refused with the required-fields toast; exitArrow(null) then
        // leaves the form before the onboarding step.
        FragmentVTransferPaymentSettingBinding.bind(transfer.requireView()).btnConfirm.performClick()
        assertEquals(payments.getString(R.string.alert_has_fields_obligatories_empty), ShadowToast.getTextOfLatestToast())
        payments.exitArrow(null)
        idle()

        payments.view<View>(R.id.viewStripe).performClick()
        waitFor("the onboarding link") { shadowOf(payments).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val link = shadowOf(payments).nextStartedActivity.data.toString()
        // the shop completes Stripe's form in the browser
        OkHttpClient().newCall(Request.Builder().url(link).post(FormBody.Builder().build()).build()).execute().close()
        // The screen is finished by hand so that a freshly opened one loads the settings again.
        payments.finish()

        // the basic settings reload on return; the payment screen opens with charges enabled
        payments = openPayments(shopId)
        // After onboarding, the same tap turns the switch on, and the save stores both enabled and
        // chargesEnabled as true.
        payments.view<View>(R.id.vSwitchStripe).performClick()
        assertTrue(payments.view<SwitchCompat>(R.id.switchStripe).isChecked)
        payments.binding.tvSave.performClick()
        waitFor("Stripe switched on") { server.settingsOf(shopId).at("paymentSetting.Stripe.enabled")?.asBoolean == true }
        assertTrue(server.settingsOf(shopId).at("paymentSetting.Stripe.chargesEnabled")!!.asBoolean)
    }
}
