/*
 * This screen edits shipment settings: whether the customer pays shipping, the sender address and
 * the pick-up time limit, and it lists the carriers that can be used for sending. The carrier list
 * comes from intent extras. Settings are fetched on every onResume and stored in bSettings by
 * callbackBasicSettings. The save button and the time picker each send one partial map through
 * updateBasicSettings. callbackUpdateBasicSettings checks the isSavePressed and isPickerConfirmed
 * flags to decide whether to close the screen or redraw the pick-up label, then clears both flags.
 */
package com.enterprise.bizq.mvp.basic_settings.shipping

import android.app.Activity
import android.content.Intent
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityVshippingSettingBinding
import com.enterprise.bizq.mvp.address.VAddressActivity
import com.enterprise.bizq.mvp.basic_settings.CBasicSetting
import com.enterprise.bizq.mvp.basic_settings.PBasicSettingImpl
import com.enterprise.bizq.mvp.basic_settings.VShippingCostActivity
import com.enterprise.bizq.mvp.basic_settings.model.PickUpExpiredTime
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.basic_settings.shipping.adapter.AgencyAdapter
import com.enterprise.bizq.utils.PickerUtil

class VShippingSettingActivity : KBaseActivity<ActivityVshippingSettingBinding, PBasicSettingImpl>(),
    CBasicSetting.IVBasicSetting {

    private val adapter: AgencyAdapter by lazy { AgencyAdapter(true) }
    /**
     * Holds the address picked from VAddressActivity, or else the first fetched one. Once set,
     * later fetches leave it unchanged.
     */
    private var address: AddressModel? = null
    private var seur : TransferModel? = null
    private var correos: TransferModel? = null
    /**
     * Stays null until the first fetch with code 200, so the safe-call assignments in the save
     * handler do nothing before then.
     */
    var bSettings: SettingModel? = null
    /**
     * Set by the save handler, then read and cleared in callbackUpdateBasicSettings.
     */
    private var isSavePressed: Boolean = false
    var isPickerConfirmed: Boolean = false

    companion object{
        private const val REQUEST_ADDRESS = 123
    }

    override fun createPresenter() {
        _mPresenter = PBasicSettingImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVshippingSettingBinding {
        return ActivityVshippingSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include53.tvMainTitle.text = getString(R.string.title_shipping_setting)

        this.binding.rcvAgency.adapter = adapter

        this.binding.btnSave.setOnClickListener{
            showLoading()
            isSavePressed = true
            val aux = binding.cbCustomerPay.isChecked
            bSettings?.shipmentSetting?.customerHandle = aux
            bSettings?.shipmentSetting?.sendAddress = address
            // Only the shipmentSetting key is sent, so other settings on the server are not
            // touched by this request.
            mPresenter.updateBasicSettings(hashMapOf("shipmentSetting" to bSettings?.shipmentSetting))
        }

        this.binding.frTimeLimitPick.setOnClickListener {
            // The picker opens on the current day and hour, with "0" for each value not yet
            // fetched.
            PickerUtil.showBottomSheetPickUp(
                supportFragmentManager,
                bSettings?.pickUpExpiredTime?.day?.toString() ?: "0",
                bSettings?.pickUpExpiredTime?.hour?.toString() ?: "0"
            ) { sDay, sHour ->
                showLoading()
                isPickerConfirmed = true
                // Uses a new PickUpExpiredTime when no settings have been fetched yet. toIntOrNull
                // turns text that is not a number into null.
                val data = bSettings?.pickUpExpiredTime ?: PickUpExpiredTime()
                data.day = sDay.toIntOrNull()
                data.hour = sHour.toIntOrNull()
                mPresenter.updateBasicSettings(hashMapOf("pickUpExpiredTime" to data))
                // The label changes right away, before the server has answered.
                setPickDays(sDay.toIntOrNull(), sHour.toIntOrNull())
            }
        }

        this.binding.frSetting.setOnClickListener {
            startActivity(Intent(mContext, VShippingCostActivity::class.java))
        }

        this.binding.btnSelect.setOnClickListener {
            val intent = Intent(mContext, VAddressActivity::class.java)
            intent.putExtra("INTENT_ADDRESS_RESULT", true)
            startActivityForResult(intent, REQUEST_ADDRESS)
        }

        getIntentData()
    }

    private fun getIntentData(){
        // The unchecked cast falls back to an empty list if the extra is missing or has another
        // type.
        val transfer: List<TransferModel> = intent?.getSerializableExtra("INTENT_TRANSFER")
            as? List<TransferModel> ?: listOf()

        seur = intent?.getSerializableExtra("INTENT_SEUR") as? TransferModel
        correos = intent?.getSerializableExtra("INTENT_CORREOS") as? TransferModel

        // setNewData replaces the list with the entries whose usedFor contains "send".
        adapter.setNewData(transfer.filter { it.usedFor?.contains("send") == true })
        val sTransfer = seur
        // seur and correos are appended only if they are also enabled. An enabled value of null
        // counts as disabled.
        if (sTransfer != null && sTransfer.enabled == true && sTransfer.usedFor?.contains("send") == true) {
            adapter.addData(sTransfer)
        }

        val cTransfer = correos
        if (cTransfer != null && cTransfer.enabled == true && cTransfer.usedFor?.contains("send") == true) {
            adapter.addData(cTransfer)
        }
    }

    fun setPickDays(sDay:Int?, sHour: Int?){
        // For example, day 2 and hour null give "2" plus the days string, "0" plus the hours
        // string, joined by " - ".
        val day = "${sDay ?: 0}${getString(R.string.days)}"
        val hour = "${sHour ?: 0}${getString(R.string.hours)}"
        val formattedString = "$day - $hour"

        binding.tvPickTime.text = formattedString
    }

    override fun onResume() {
        super.onResume()
        // This runs again each time the screen comes back, for example from the shipping cost or
        // address screens.
        showLoading()
        mPresenter.getBasicSettings()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick is ignored, and so is a result that is not an AddressModel.
        if (requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK) {
            val result = data?.getSerializableExtra("result") as? AddressModel
                ?: return
            this.setAddress(result)
        }
    }

    private fun setAddress(address: AddressModel) {
        this.address = address
        binding.tvAddress.text = "${address.recvName}\n${address.street},${address.city},${address.province?.name}"
    }

    override fun callbackBasicSettings(
        code: Int,
        settings: SettingModel?,
        msg: String?
    ) {
        // Only code 200 counts as success. A null settings object with code 200 leaves the screen
        // as it is, but loading is still hidden.
        if (code == 200){
            settings?.let {
                this.bSettings = it
                binding.cbCustomerPay.isChecked = it.shipmentSetting?.customerHandle == true
                setPickDays(it.pickUpExpiredTime?.day, it.pickUpExpiredTime?.hour)
                // onActivityResult runs before onResume, so the refetch after an address pick does
                // not overwrite that pick.
                if (address == null) it.shipmentSetting?.sendAddress?.let { it1 -> setAddress(it1) }
            }
        }else{
            showToast(msg)
        }
        hideLoading()
    }

    /**
     * On success the screen closes only if the request came from the save button. A successful
     * picker update keeps it open.
     */
    override fun callbackUpdateBasicSettings(code: Int, msg: String?) {
        if (code == 200) {
            hideLoading()
            if (isSavePressed) {
                finish()
            }
        } else {
            hideLoading()
            showToast(msg)
            // After a failed picker update, the label is drawn again from the values in bSettings.
            if (isPickerConfirmed) {
                val sDay = bSettings?.pickUpExpiredTime?.day
                val sHour = bSettings?.pickUpExpiredTime?.hour
                setPickDays(sDay, sHour)
            }
        }
        // Both flags are cleared after every reply, whether it succeeded or failed.
        isPickerConfirmed = false
        isSavePressed = false
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    /**
     * This screen does nothing with the transfer, Stripe, image, area and tax callbacks.
     */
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

    override fun callbackGetArea(code: Int, areaList: MutableList<AreaModel>, msg: String?, isCountry: Boolean) {}

    override fun callbackGetTaxes(code: Int, taxes: List<TaxModel>, msg: String?) {}
}
