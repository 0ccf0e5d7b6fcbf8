/*
 * Loads, edits and saves a store's return policy: a time limit, a free first return,
 * customer-handled returns, two amount thresholds and a return address. initView fills the agency
 * list from intent extras, wires the save and address-picker buttons, then asks the presenter for
 * the current settings. The presenter answers in callbackBasicSettings, which fills the form
 * through setView. Saving packs the form into a map under the key "returnSetting" for
 * updateBasicSettings, and the outcome comes back in callbackUpdateBasicSettings. addressId is
 * shared between loading, picking and saving.
 */
package com.enterprise.bizq.mvp.basic_settings.shipping

import android.content.Intent
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityVreturnSettingBinding
import com.enterprise.bizq.mvp.address.VAddressActivity
import com.enterprise.bizq.mvp.basic_settings.CBasicSetting
import com.enterprise.bizq.mvp.basic_settings.PBasicSettingImpl
import com.enterprise.bizq.mvp.basic_settings.model.ReturnSetting
import com.enterprise.bizq.mvp.basic_settings.model.ReturnShippingSetting
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.basic_settings.shipping.adapter.AgencyAdapter
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AlertUtil
import kotlin.text.toDoubleOrNull
import kotlin.text.toIntOrNull

class VReturnSettingActivity : KBaseActivity<ActivityVreturnSettingBinding, PBasicSettingImpl>(),
    CBasicSetting.IVBasicSetting {

    /**
     * Built on first use in initView, so the same instance is bound to rcvAgency and then filled
     * by getIntentData.
     */
    private val adapter by lazy {
        AgencyAdapter(true)
    }

    private var correos: TransferModel? = null
    private var seur: TransferModel? = null
    /**
     * Stays null until loaded settings carry a returnAddress or the user picks one; it is saved as
     * is, so saving before either sends null.
     */
    private var addressId: String? = null

    override fun createPresenter() {
        _mPresenter = PBasicSettingImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVreturnSettingBinding {
        return ActivityVreturnSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include53.tvMainTitle.text = getString(R.string.title_return_setting)

        binding.rcvAgency.adapter = adapter

        getIntentData()
        binding.btnSave.setOnClickListener {
            // Fields that are empty or not numbers become null rather than failing. For example,
            // "abc" gives a null returnLimitDays, and a cost of "12,5" gives null where "12.5"
            // gives 12.5.
            val data = hashMapOf<String?, Any?>(
                "returnSetting" to ReturnSetting(
                    returnLimitDays = binding.edtTimeLimit.text.toString()
                        .toIntOrNull(),
                    allowCustomerHandle = binding.swBuyerPayReturn.isChecked,
                    firstReturnForFree = binding.swFreeFirstShipping.isChecked,
                    prodsNoNeedReturnWhenAmountLessThan = ReturnShippingSetting(
                        enabled = binding.swNoReturn.isChecked,
                        value = binding.edtNoReturnCost.text.toString().toDoubleOrNull()
                    ),
                    returnNeed2BeAdmitWhenAmountGreaterThan = ReturnShippingSetting(
                        enabled = binding.swReview.isChecked,
                        value = binding.edtReviewCost.text.toString().toDoubleOrNull()
                    ),
                    returnAddressId = addressId,
                )
            )

            mPresenter.updateBasicSettings(data)
        }
        binding.btnSelect.setOnClickListener {
            val i = Intent(mContext, VAddressActivity::class.java).apply {
                // Asks the address screen to hand back the chosen address, which arrives in
                // onActivityResult under REQUEST_ADDRESS.
                putExtra("INTENT_ADDRESS_RESULT", true)
            }
            startActivityForResult(i, REQUEST_ADDRESS)
        }

        // The reply lands in callbackBasicSettings. If the loaded settings include an address, it
        // replaces addressId, even one the user has already picked.
        mPresenter.getBasicSettings()
    }

    private fun getIntentData() {
        // A missing extra, or one that is not a List, gives an empty list. Only entries whose
        // usedFor contains "return" are shown.
        val transfer = intent?.getSerializableExtra("INTENT_TRANSFER") as? List<TransferModel>
            ?: emptyList()
        seur = intent?.getSerializableExtra("INTENT_SEUR") as? TransferModel
        correos = intent?.getSerializableExtra("INTENT_CORREOS") as? TransferModel

        // setNewData replaces the list. SEUR and Correos are then appended after it, in that
        // order, but only when enabled is true and they are used for returns. Entries from the
        // transfer list are not checked for enabled.
        adapter.setNewData(transfer.filter { it.usedFor?.contains("return") == true })

        seur?.let {
            if (it.enabled == true && it.usedFor?.contains("return") == true) {
                adapter.addData(it)
            }
        }
        correos?.let {
            if (it.enabled == true && it.usedFor?.contains("return") == true) {
                adapter.addData(it)
            }
        }
    }

    private fun setView(returnSetting: ReturnSetting) {
        // A missing limit is shown as 0, so saving unchanged sends 0 instead of null.
        binding.edtTimeLimit.setText((returnSetting.returnLimitDays ?: 0).toString())
        binding.swNoReturn.isChecked = returnSetting.prodsNoNeedReturnWhenAmountLessThan?.enabled ?: false
        binding.edtNoReturnCost.setText(
            returnSetting.prodsNoNeedReturnWhenAmountLessThan?.value.toMoneyOrZero(
                ""
            )
        )
        binding.swReview.isChecked = returnSetting.returnNeed2BeAdmitWhenAmountGreaterThan?.enabled ?: false
        binding.edtReviewCost.setText(
            returnSetting.returnNeed2BeAdmitWhenAmountGreaterThan?.value.toMoneyOrZero(
                ""
            )
        )
        binding.swBuyerPayReturn.isChecked = returnSetting.allowCustomerHandle ?: false
        binding.swFreeFirstShipping.isChecked = returnSetting.firstReturnForFree ?: false

        returnSetting.returnAddress?.let {
            setAddress(it)
        }
    }

    private fun setAddress(address: AddressModel) {
        addressId = address.id
        // The name goes on the first line, then street, city and province joined by commas. A null
        // province shows as the text "null" through string concatenation.
        binding.tvAddress.text =
            address.recvName + "\n" + address.street + "," + address.city + "," + address.province?.name
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelling the picker, or a result without an AddressModel, leaves the current address
        // and addressId unchanged.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {
            (data?.getSerializableExtra("result") as? AddressModel)?.let {
                setAddress(it)
            }

        }
    }

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {
        // Only code 200 counts as success. A reply without returnSetting leaves the form at its
        // layout defaults.
        if (code == 200) {
            settings?.returnSetting?.let {
                setView(it)
            }
        } else {
            showToast(msg)
        }
    }

    companion object {
        /**
         * Must match the check in onActivityResult so that results from other requests are
         * ignored.
         */
        private const val REQUEST_ADDRESS = 123
    }

    override fun callbackUpdateBasicSettings(code: Int, msg: String?) {
        // The fixed confirmation text is shown only on code 200. Any other code shows the server
        // message as a toast.
        if (code == 200) {
            AlertUtil.showMessageFinish(
                mContext,
                "Se ha actualizado la información correctamente"
            )
        } else {
            showToast(msg)
        }

    }

    override fun callbackEnableStripe(code: Int, url: String?, msg: String?) {
        TODO("Not yet implemented")
    }

    override fun callbackTransfer(code: Int, transfers: List<TransferModel>, msg: String?) {

    }

    override fun callbackCreateTransfer(code: Int, msg: String?) {
    }

    override fun callbackUpdateTransfer(code: Int, msg: String?, itemPosition: Int) {
    }

    override fun callbackDeleteTransfer(code: Int, msg: String?, itemPosition: Int) {
    }

    override fun callbackGetArea(code: Int, areaList: MutableList<AreaModel>, msg: String?, isCountry: Boolean) {
    }

    override fun callbackGetTaxes(code: Int, taxes: List<TaxModel>, msg: String?) {
    }

    override fun callbackImage(code: Int, picture: String?, msg: String?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

}
