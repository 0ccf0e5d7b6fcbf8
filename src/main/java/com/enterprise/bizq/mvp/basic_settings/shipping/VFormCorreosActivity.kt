/*
 * Lets the user edit the contract settings of a Correos shipping transfer and hands them to the
 * presenter for saving. If the intent carries a TransferModel, the form is filled from it, and
 * that model is kept so its id and enabled flag carry into the save. Pressing save reads every
 * field and builds the contract info, the usage list and optional return package limits. It then
 * calls create when there is no id and update otherwise. Only the create and update callbacks
 * react: success shows a toast, sets RESULT_OK and closes, and any other code shows the returned
 * message.
 */
package com.enterprise.bizq.mvp.basic_settings.shipping

import android.app.Activity
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.ContractsInfo
import com.enterprise.bizq.bean.ContractsType
import com.enterprise.bizq.bean.PackageLimitation
import com.enterprise.bizq.bean.ReturnTransfer
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityVformCorreosBinding
import com.enterprise.bizq.mvp.basic_settings.CBasicSetting
import com.enterprise.bizq.mvp.basic_settings.PBasicSettingImpl
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.tools.to2DigitString
import com.enterprise.bizq.tools.toMoney

class VFormCorreosActivity :
    KBaseActivity<ActivityVformCorreosBinding, PBasicSettingImpl>(),
    CBasicSetting.IVBasicSetting {

    /**
     * Transfer passed in through the intent, or null for a new one. saveInfo reads its id and
     * enabled flag, so it must be loaded before the user can save.
     */
    private var correos: TransferModel? = null

    override fun createPresenter() {
        mPresenter = PBasicSettingImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVformCorreosBinding {
        return ActivityVformCorreosBinding.inflate(layoutInflater)
    }

    /**
     * getIntentData runs last, after the listeners are attached. When fillFields turns swReturn
     * on, the listener therefore fires and shows the return section.
     */
    override fun initView() {
        binding.include60.tvMainTitle.text = getString(R.string.title_correos_form)
        binding.btnSave.setOnClickListener {
            val username = binding.edtUsername.text.toString()
            val password = binding.edtPassword.text.toString()
            val labelCode = binding.edtLabelCode.text.toString()
            val contractNum = binding.edtContractNum.text.toString()
            val customerNum = binding.edtCustomerNum.text.toString()
            val annexCode = binding.edtAnnexCode.text.toString()
            val userCode = binding.edtUserCode.text.toString()

            val usedFor = mutableListOf<String>()

            // Entries are added in the order "send" then "return". With both switches off, an
            // empty usedFor list is still saved.
            if (binding.swShipping.isChecked) usedFor.add("send")

            var packageLimitation: PackageLimitation? = null
            // The return fields are read only while the return switch is on. Otherwise
            // packageLimitation stays null, and values left in the hidden fields are not sent.
            // Empty or non-numeric text becomes a null dimension rather than an error.
            if (binding.swReturn.isChecked) {
                usedFor.add("return")
                val returnLocationTips = binding.edtLocation.text.toString()
                val returnWeight = binding.edtWeight.text.toString().toDoubleOrNull()
                val returnLength = binding.edtLength.text.toString().toDoubleOrNull()
                val returnWidth = binding.edtWidth.text.toString().toDoubleOrNull()
                val returnHeight = binding.edtHeight.text.toString().toDoubleOrNull()
                packageLimitation = PackageLimitation(
                    returnWeight,
                    returnLength,
                    returnWidth,
                    returnHeight,
                    returnLocationTips
                )
            }

            saveInfo(
                username,
                password,
                labelCode,
                contractNum,
                customerNum,
                annexCode,
                userCode,
                usedFor,
                packageLimitation
            )
        }

        binding.swReturn.setOnCheckedChangeListener { _, isChecked ->
            binding.lyReturn.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        getIntentData()
    }

    /**
     * Receives the texts exactly as typed, with no trimming or validation, so empty strings are
     * passed on as they are.
     */
    private fun saveInfo(
        username: String,
        password: String,
        labelCode: String,
        contractNum: String,
        customerNum: String,
        annexCode: String,
        userCode: String,
        usedFor: MutableList<String>,
        packageLimitation: PackageLimitation?
    ) {

        val contractsInfo = ContractsInfo(
            password = password,
            userCode = userCode,
            customerNumber = customerNum,
            username = username,
            annexCode = annexCode,
            labellerCode = labelCode,
            contractNumber = contractNum
        )

        // Id and enabled come from the loaded transfer, so editing keeps the server-side enabled
        // state; a new transfer starts disabled. The fees are shown in the device's number format,
        // so a decimal comma is read as a point.
        val transfer = TransferModel(
            contractsType = ContractsType.CORREOS,
            transferType = "contracts",
            name = ContractsType.CORREOS.name,
            id = correos?.id,
            enabled = correos?.enabled ?: false,
            usedFor = usedFor,
            pickupAtHome = ReturnTransfer(binding.cbHome.isChecked, binding.edtHomeCost.text.toString().replace(",", ".").toDoubleOrNull()),
            send2Office = ReturnTransfer(binding.cbOffice.isChecked, binding.edtOfficeCost.text.toString().replace(",", ".").toDoubleOrNull()),
            packageLimitation = packageLimitation,
            contractsInfo = contractsInfo
        )
        // A transfer without an id has not been saved yet
        if (transfer.id.isNullOrEmpty()) {
            mPresenter.createTransfer(transfer)
        } else {
            // Passes -1 as the item position; callbackUpdateTransfer in this screen does not use
            // it.
            mPresenter.updateTransfer(transfer, -1)
        }

    }

    /**
     * The safe cast leaves correos null when the extra is missing or of another type, and the form
     * then stays empty as a new transfer.
     */
    private fun getIntentData() {
        correos = intent.getSerializableExtra(INTENT_CORREOS) as? TransferModel

        correos?.let {
            fillFields(it)
        }
    }

    private fun fillFields(transfer: TransferModel) {
        binding.edtUsername.setText(transfer.contractsInfo?.username)
        binding.edtPassword.setText(transfer.contractsInfo?.password)
        binding.edtLabelCode.setText(transfer.contractsInfo?.labellerCode)
        binding.edtContractNum.setText(transfer.contractsInfo?.contractNumber)
        binding.edtCustomerNum.setText(transfer.contractsInfo?.customerNumber)
        binding.edtAnnexCode.setText(transfer.contractsInfo?.annexCode)
        binding.edtUserCode.setText(transfer.contractsInfo?.userCode)

        // Only checks whether "send" is present. A null usedFor leaves both switches off.
        val send = transfer.usedFor?.firstOrNull { it == "send" }
        binding.swShipping.isChecked = !send.isNullOrEmpty()

        val returnSt = transfer.usedFor?.firstOrNull { it == "return" }
        binding.swReturn.isChecked = !returnSt.isNullOrEmpty()
        // Comparing with true treats a missing pickupAtHome or a null flag as unchecked.
        binding.cbHome.isChecked = transfer.pickupAtHome?.enabled == true

        // A missing fee leaves the field empty instead of showing a number.
        val homeFee = transfer.pickupAtHome?.fee?.toMoney("")?:""
        binding.edtHomeCost.setText(homeFee)

        binding.cbOffice.isChecked = transfer.send2Office?.enabled == true
        val officeFee = transfer.send2Office?.fee?.toMoney("")?:""
        binding.edtOfficeCost.setText(officeFee)

        // The dimension fields are written only when the transfer has package limits; otherwise
        // they keep whatever the layout gives them.
        transfer.packageLimitation?.let {
            binding.edtWeight.setText(it.weight.to2DigitString())
            binding.edtLength.setText(it.length.to2DigitString())
            binding.edtWidth.setText(it.width.to2DigitString())
            binding.edtHeight.setText(it.height.to2DigitString())
            binding.edtLocation.setText(it.locationTips)
        }
    }

    /**
     * Only code 200 counts as success. Any other code keeps the form open so the user can correct
     * it and save again.
     */
    override fun callbackCreateTransfer(code: Int, msg: String?) {
        if (code == 200){
            showToast(getString(R.string.info_info_saved_successful))
            setResult(Activity.RESULT_OK)
            finish()
        }else{
            showToast(msg)
        }
    }

    /**
     * Same handling as a create. itemPosition is ignored because this screen edits a single
     * transfer.
     */
    override fun callbackUpdateTransfer(code: Int, msg: String?, itemPosition: Int) {
        if (code == 200){
            showToast(getString(R.string.info_info_saved_successful))
            setResult(Activity.RESULT_OK)
            finish()
        }else{
            showToast(msg)
        }
    }

    /**
     * This and the remaining callbacks below are empty, so loading state and other presenter
     * results have no effect on this screen.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun callbackGetTaxes(code: Int, taxes: List<TaxModel>, msg: String?) {

    }

    override fun callbackTransfer(code: Int, transfers: List<TransferModel>, msg: String?) {

    }

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {

    }

    override fun callbackUpdateBasicSettings(code: Int, msg: String?) {

    }

    override fun callbackDeleteTransfer(code: Int, msg: String?, itemPosition: Int) {

    }

    override fun callbackEnableStripe(code: Int, url: String?, msg: String?) {

    }

    override fun callbackGetArea(code: Int, areaList: MutableList<AreaModel>, msg: String?, isCountry: Boolean) {

    }

    override fun callbackImage(code: Int, picture: String?, msg: String?) {

    }

    companion object{
        /**
         * Extra key under which callers pass the TransferModel to edit; leaving it out opens the
         * form for a new transfer.
         */
        const val INTENT_CORREOS = "INTENT_CORREOS"
    }

}
