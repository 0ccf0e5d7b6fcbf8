/*
 * Shows the shop's basic settings as a list and sends every change to the server. Each time the
 * screen resumes it shows a loading indicator and requests the settings. callbackBasicSettings
 * then fills the adapter and hides the indicator. Each adapter listener builds a map with only the
 * changed key and calls updateBasicSettings. On code 200 the screen reloads the settings, so the
 * list shows what the server holds rather than a local edit. The tax list is fetched the first
 * time the user wants to change the tax value and is then kept for later picks.
 */
package com.enterprise.bizq.mvp.basic_settings

import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityVBasicSettingBinding
import com.enterprise.bizq.mvp.basic_settings.adapter.SettingAdapter
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.basic_settings.model.TaxSetting
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.PickerUtil
import com.enterprise.bizq.utils.getBasicSettings

class VBasicSettingActivity: KBaseActivity<ActivityVBasicSettingBinding, PBasicSettingImpl>(),
    CBasicSetting.IVBasicSetting {

    /**
     * The adapter is created lazily from getBasicSettings(mContext) and the fragment manager. Its
     * first use is in initView.
     */
    private val adapter by lazy { SettingAdapter(getBasicSettings(mContext), supportFragmentManager) }
    /**
     * Stays null until callbackGetTaxes succeeds. If the server returns an empty list, the next
     * tap fetches it again.
     */
    private var taxList: List<TaxModel>? = null
    override fun createPresenter() {
        _mPresenter = PBasicSettingImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVBasicSettingBinding {
        return ActivityVBasicSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include39.tvMainTitle.text = getString(R.string.title_basic_setting)
        // Each toggle sends a one-key map; for example, turning this on sends
        // {"showOnUserPerfile": it}.
        adapter.updateShopProfile {
            val data = hashMapOf<String, Any>()
            data.put("showOnUserPerfile",it)
            mPresenter.updateBasicSettings(data)
        }
        adapter.updateOrderChat {
            val data = hashMapOf<String, Any>()
            data.put("recvOrderInChat",it)
            mPresenter.updateBasicSettings(data)
        }

        adapter.alertNegativeStock {
            val data = hashMapOf<String, Any>()
            data.put("noticeMeWhenStockIsNegative",it)
            mPresenter.updateBasicSettings(data)
        }

        adapter.updateStock {
            val data = hashMapOf<String, Any>()
            data.put("stockControl",it)
            mPresenter.updateBasicSettings(data)
        }

        // The current tax value is read from the adapter, so changing only the include flag still
        // sends both TaxSetting fields.
        adapter.setOnTaxIncludeListener {
            val data = hashMapOf<String, Any>()
            val taxSetting = TaxSetting(adapter.getTaxValue(),it)
            data.put("taxSetting", taxSetting)
            mPresenter.updateBasicSettings(data)
        }

        adapter.setOnChangeTaxValueListener {
            // An empty country id is sent when there is no shop or no countryId. The fetched list
            // reaches callbackGetTaxes, which opens the picker.
            if (taxList.isNullOrEmpty()) mPresenter.getTaxList(AccountUtil.getAccountShop()?.countryId ?: "")
            else pickTax()
        }

        // Sent as a nested map, for example {"pickUpExpiredTime": {"day": 1, "hour": 3}}.
        adapter.updatePickedUp { day, hour ->
            val data = hashMapOf<String, Any>()
            data.put("pickUpExpiredTime", hashMapOf("day" to day,"hour" to hour))
            mPresenter.updateBasicSettings(data)
        }
        // The adapter is attached only after all listeners are registered.
        binding.rcvSetting.adapter = adapter
    }

    // The picker returns either the index of a listed tax or a custom value.
    private fun pickTax() {
        // An index takes priority over a custom value. A null taxList opens an empty picker.
        PickerUtil.showBottomTax(supportFragmentManager, taxList?: listOf(), onPick = { index, value ->
            if (index != null) {
                // The index refers to the same taxList shown in the picker, and the current
                // include flag is kept.
                val taxSetting = TaxSetting(taxList?.get(index)?.value, adapter.getTaxInclude())
                mPresenter.updateBasicSettings(hashMapOf("taxSetting" to taxSetting))
            } else if (value != null) {
                val taxSetting = TaxSetting(value, adapter.getTaxInclude())
                mPresenter.updateBasicSettings(hashMapOf("taxSetting" to taxSetting))
            } else {
                // If neither an index nor a value is returned, no request is sent.
                showToast(getString(R.string.toast_can_not_update_info_shown))
            }
        })
    }

    /**
     * Reloading on every resume keeps the list current after returning from other screens.
     */
    override fun onResume() {
        super.onResume()
        showLoading()

        mPresenter.getBasicSettings()
    }

    /**
     * These callbacks are left empty because this screen never makes the matching requests.
     */
    override fun callbackGetArea(code: Int, areaList: MutableList<AreaModel>, msg: String?, isCountry: Boolean) {

    }

    override fun callbackTransfer(code: Int, transfers: List<TransferModel>, msg: String?) {

    }

    override fun callbackCreateTransfer(code: Int, msg: String?) {

    }

    override fun callbackUpdateTransfer(code: Int, msg: String?, itemPosition: Int) {

    }

    override fun callbackDeleteTransfer(code: Int, msg: String?, itemPosition: Int) {

    }

    override fun callbackEnableStripe(code: Int, url: String?, msg: String?) {

    }

    override fun callbackImage(code: Int, picture: String?, msg: String?) {

    }

    /**
     * The loading indicator is hidden whatever the code, and any message is shown, even on
     * success.
     */
    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {
        msg?.let { showToast(it) }
        settings?.let { adapter.setAllInfo(it) }
        hideLoading()
    }

    /**
     * A successful update triggers a full reload instead of patching the adapter. This reload does
     * not call showLoading.
     */
    override fun callbackUpdateBasicSettings(code: Int, msg: String?) {
        if (code == 200) mPresenter.getBasicSettings()
        else showToast(msg)
    }

    /**
     * On failure taxList keeps its previous value and the picker does not open.
     */
    override fun callbackGetTaxes(code: Int, taxes: List<TaxModel>, msg: String?) {
        if (code == 200) {
            taxList = taxes
            pickTax()
        } else showToast(msg)
    }

    /**
     * These forward the base view's loading hooks to the activity's own indicator.
     */
    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

}
