/*
 * Shows one fragment at a time in frContainer. The methods list sits at the root, and each form is
 * pushed onto the back stack; exitArrow and system back pop it off again. The setting read from
 * the intent reaches every fragment through its arguments. Save hands it to the presenter, and the
 * answer in callbackUpdateBasicSettings closes the screen. For Stripe, the presenter is asked
 * first and answers with the address to open.
 */
package com.enterprise.bizq.mvp.basic_settings.module_payment_method_setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityVpaymentMethodSettingBinding
import com.enterprise.bizq.mvp.basic_settings.CBasicSetting
import com.enterprise.bizq.mvp.basic_settings.PBasicSettingImpl
import com.enterprise.bizq.mvp.basic_settings.model.PaymentSetting
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel

/**
 * The shop's payment methods. The methods list (VPaymentMethodSettingFragment) opens the online
 * card (Redsys) and bank transfer forms in its place; all three edit the one PaymentSetting held
 * here, which Save sends as the shop's paymentSetting. Stripe onboarding opens in the browser.
 */
class VPaymentMethodSettingActivity :
    KBaseActivity<ActivityVpaymentMethodSettingBinding, PBasicSettingImpl>(),
    CBasicSetting.IVBasicSetting {

    /**
     * Set in initView before any fragment is shown, and read again by Save.
     */
    private lateinit var paymentSetting: PaymentSetting

    override fun inflateBinding(): ActivityVpaymentMethodSettingBinding =
        ActivityVpaymentMethodSettingBinding.inflate(layoutInflater)

    override fun createPresenter() {
        _mPresenter = PBasicSettingImpl(mContext, this)
    }

    override fun initView() {
        binding.titleBar.tvMainTitle.text = getString(R.string.payment_management)
        // A missing or mismatched extra gives a fresh PaymentSetting.
        paymentSetting = intent?.getSerializableExtra("INTENT_BASIC_SETTINGS") as? PaymentSetting ?: PaymentSetting()
        binding.titleBar.frExit.setOnClickListener { exitArrow(it) }
        binding.tvSave.setOnClickListener {
            showLoading()
            // The outcome arrives in callbackUpdateBasicSettings, which also hides the loading
            // indicator.
            mPresenter.updateBasicSettings(hashMapOf("paymentSetting" to paymentSetting))
        }
        // Not added to the back stack, so going back from the list closes the screen.
        showFragment(VPaymentMethodSettingFragment(), false)
    }

    private fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        // The arguments are set before the commit, so the fragment finds the setting when it is
        // created.
        fragment.arguments = Bundle().apply { putSerializable("ARG_BASIC_SETTINGS", paymentSetting) }
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.frContainer, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
        // Save belongs to the methods list; the forms confirm on their own.
        binding.tvSave.visibility = if (addToBackStack) View.GONE else View.VISIBLE
    }

    fun goOnlinePaymentFragment() = showFragment(VOnlinePaymentSettingFragment(), true)

    fun goTransferPaymentFragment() = showFragment(VTransferPaymentSettingFragment(), true)

    fun goStripe() {
        showLoading()
        mPresenter.enableStripe()
    }

    /**
     * From a form, goes back to the methods list; from the list, closes the screen.
     */
    override fun exitArrow(view: View?) {
        // A count above zero means a form is on screen.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            // showFragment hid Save when the form opened; the list needs it shown again.
            binding.tvSave.visibility = View.VISIBLE
        } else finish()
    }

    override fun onBackPressed() {
        // System back takes the same path as the arrow.
        exitArrow(null)
    }

    override fun callbackEnableStripe(code: Int, url: String?, msg: String?) {
        hideLoading()
        // A 200 without an address also ends in the toast.
        if (code == 200 && url != null) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        else showToast(msg)
    }

    override fun callbackUpdateBasicSettings(code: Int, msg: String?) {
        hideLoading()
        // On failure the screen stays open, so Save can be tried again.
        if (code == 200) finish() else showToast(msg)
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    /**
     * These remaining callbacks are required by CBasicSetting.IVBasicSetting; this screen starts
     * only the settings update and the Stripe request.
     */
    override fun callbackGetArea(code: Int, areaList: MutableList<AreaModel>, msg: String?, isCountry: Boolean) {}

    override fun callbackTransfer(code: Int, transfers: List<TransferModel>, msg: String?) {}

    override fun callbackCreateTransfer(code: Int, msg: String?) {}

    override fun callbackUpdateTransfer(code: Int, msg: String?, itemPosition: Int) {}

    override fun callbackDeleteTransfer(code: Int, msg: String?, itemPosition: Int) {}

    override fun callbackImage(code: Int, picture: String?, msg: String?) {}

    override fun callbackGetTaxes(code: Int, taxes: List<TaxModel>, msg: String?) {}

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {}
}
