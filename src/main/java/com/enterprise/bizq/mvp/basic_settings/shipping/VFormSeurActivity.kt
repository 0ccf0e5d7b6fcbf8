/*
 * Edits the connection settings for a SEUR contract shipping method and sends them through the
 * basic-settings presenter. When the screen opens, a TransferModel passed in the intent, if any,
 * is kept in seur and copied into the form fields. On save, the fields are gathered into
 * ContractsInfo, usage flags, fees and optional package limits, and built into a TransferModel.
 * That model is created or updated depending on whether it carries an id. The create and update
 * callbacks close the screen with RESULT_OK on code 200.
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
import com.enterprise.bizq.databinding.ActivityVformSeurBinding
import com.enterprise.bizq.mvp.basic_settings.CBasicSetting
import com.enterprise.bizq.mvp.basic_settings.PBasicSettingImpl
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.tools.to2DigitString
import com.enterprise.bizq.tools.toMoney

/**
 * Implements the full IVBasicSetting view interface, but only the create and update transfer
 * callbacks do anything here.
 */
class VFormSeurActivity : KBaseActivity<ActivityVformSeurBinding, PBasicSettingImpl>(), CBasicSetting.IVBasicSetting {

    companion object {
        /**
         * Extra key under which the caller puts an existing TransferModel to edit; when the extra
         * is absent, the form starts empty and saving creates a new transfer.
         */
        const val INTENT_SEUR = "INTENT_SEUR"
    }

    /**
     * Stays null for a new transfer; when set, saving reuses its id and enabled flag.
     */
    private var seur: TransferModel? = null

    override fun inflateBinding(): ActivityVformSeurBinding = ActivityVformSeurBinding.inflate(layoutInflater)

    override fun createPresenter() {
        _mPresenter = PBasicSettingImpl(mContext, this)
    }

    override fun initView() {
        binding.include60.tvMainTitle.text = getString(R.string.title_form_seur)

        // Every text field is read as typed, with no trimming or validation, so an empty field is
        // sent as an empty string.
        binding.btnSave.setOnClickListener {
            val username = binding.edtUsername.text.toString()
            val password = binding.edtPassword.text.toString()
            val nif = binding.edtNif.text.toString()
            val franchise = binding.edtFranchise.text.toString()
            val seurid = binding.edtSeurId.text.toString()
            val ci = binding.edtCI.text.toString()
            val ccc = binding.edtCcc.text.toString()
            val clientId = binding.edtClientId.text.toString()
            val clientSecret = binding.edtClientSecret.text.toString()
            val sftpURL = binding.edtSftpUrl.text.toString()
            val sftpUsername = binding.edtSftpUsername.text.toString()
            val sftpPassword = binding.edtSftpPassword.text.toString()
            val sftpPort = binding.edtSftpPort.text.toString()
            val sftpPath = binding.edtSftpPath.text.toString()

            // Where the service will be used
            val usedFor = mutableListOf<String>()

            // With both switches on, usedFor becomes ["send", "return"]; with neither, an empty
            // list is sent.
            if (binding.swShipping.isChecked) usedFor.add("send")

            // Package Limits | Restrictions
            var restrictions: PackageLimitation? = null
            // Package limits are only built when returns are on; otherwise packageLimitation is
            // sent as null.
            if (binding.swReturn.isChecked) {
                usedFor.add("return")
                val location = binding.edtLocation.text.toString()
                val weight = binding.edtWeight.text.toString().toDoubleOrNull()
                val length = binding.edtLength.text.toString().toDoubleOrNull()
                val width = binding.edtWidth.text.toString().toDoubleOrNull()
                val height = binding.edtHeight.text.toString().toDoubleOrNull()
                restrictions = PackageLimitation(weight, length, width, height, location)
            }
            saveInfo(
                username,
                password,
                nif,
                franchise,
                seurid,
                ci,
                ccc,
                clientId,
                clientSecret,
                sftpURL,
                sftpUsername,
                sftpPassword,
                sftpPort,
                sftpPath,
                usedFor,
                restrictions
            )
        }

        // This listener is registered before getIntentData runs, so when fillFields checks
        // swReturn the return section is shown as well.
        binding.swReturn.setOnCheckedChangeListener { _, isChecked ->
            binding.lyReturn.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        // Must stay after the listeners are attached, or the return section stays hidden for an
        // existing transfer that has returns enabled.
        getIntentData()
    }

    private fun saveInfo(
        username: String,
        password: String,
        nif: String,
        franchise: String,
        seurid: String,
        ci: String,
        ccc: String,
        clientId: String,
        clientSecret: String,
        sftpURL: String,
        sftpUsername: String,
        sftpPassword: String,
        sftpPort: String,
        sftpPath: String,
        usedFor: List<String>,
        restrictions: PackageLimitation?
    ) {
        // The usage and package-limit choices are passed in from the click handler, while the fee
        // fields and checkboxes are read from the binding here.
        val contractsInfo = ContractsInfo(
            password = password,
            username = username,
            nif = nif,
            franchise = franchise,
            seurid = seurid,
            ci = ci,
            ccc = ccc,
            clientId = clientId,
            clientSecret = clientSecret,
            sftpURL = sftpURL,
            sftpUsername = sftpUsername,
            sftpPassword = sftpPassword,
            sftpPort = sftpPort,
            sftpPath = sftpPath
        )

        // The fees are shown in the device's number format, so a decimal comma is read as a point.
        val transferModel = TransferModel(
            transferType = "contracts",
            enabled = seur?.enabled ?: false,
            pickupAtHome = ReturnTransfer(binding.cbHome.isChecked, binding.edtHomeCost.text.toString().replace(",", ".").toDoubleOrNull()),
            send2Office = ReturnTransfer(binding.cbOffice.isChecked, binding.edtOfficeCost.text.toString().replace(",", ".").toDoubleOrNull()),
            packageLimitation = restrictions,
            usedFor = usedFor,
            name = ContractsType.SEUR.name,
            contractsType = ContractsType.SEUR,
            contractsInfo = contractsInfo,
            id = seur?.id
        )

        // A missing or empty id means the transfer has not been saved yet, so it is created; for
        // example, seur == null gives id = null and takes the create path.
        if (transferModel.id.isNullOrEmpty()) {
            mPresenter.createTransfer(transferModel)
        } else {
            // -1 is passed as the item position because this screen shows no list; it comes back
            // unchanged in callbackUpdateTransfer, which ignores it.
            mPresenter.updateTransfer(transferModel, -1)
        }
    }

    private fun getIntentData() {
        // getSerializableExtra returns null when nothing was passed, so run is skipped and seur
        // stays null; a value of any other type is also ignored.
        intent.getSerializableExtra(INTENT_SEUR)?.run {
            if (this is TransferModel) {
                seur = this
                fillFields(this)
            }
        }
    }

    private fun fillFields(transfer: TransferModel) {
        binding.edtUsername.setText(transfer.contractsInfo?.username)
        binding.edtPassword.setText(transfer.contractsInfo?.password)
        binding.edtNif.setText(transfer.contractsInfo?.nif)
        binding.edtFranchise.setText(transfer.contractsInfo?.franchise)
        binding.edtSeurId.setText(transfer.contractsInfo?.seurid)
        binding.edtCI.setText(transfer.contractsInfo?.ci)
        binding.edtCcc.setText(transfer.contractsInfo?.ccc)
        binding.edtClientId.setText(transfer.contractsInfo?.clientId)
        binding.edtClientSecret.setText(transfer.contractsInfo?.clientSecret)
        binding.edtSftpUrl.setText(transfer.contractsInfo?.sftpURL)
        binding.edtSftpUsername.setText(transfer.contractsInfo?.sftpUsername)
        binding.edtSftpPassword.setText(transfer.contractsInfo?.sftpPassword)
        binding.edtSftpPort.setText(transfer.contractsInfo?.sftpPort)
        binding.edtSftpPath.setText(transfer.contractsInfo?.sftpPath)

        // Usage
        val isSend = transfer.usedFor?.firstOrNull { it == "send" }
        // firstOrNull returns the matching string or null, so the switch is on only if "send"
        // appears in the list; a null usedFor leaves it off.
        binding.swShipping.isChecked = !isSend.isNullOrEmpty()

        val isReturn = transfer.usedFor?.firstOrNull { it == "return" }
        binding.swReturn.isChecked = !isReturn.isNullOrEmpty()

        // Pickup at my home
        binding.cbHome.isChecked = transfer.pickupAtHome?.enabled == true
        // A null fee gives an empty field, so saving it again yields a null fee; a fee such as
        // 12.5 is written back as text that the save path reads again after turning a comma into a
        // point.
        binding.edtHomeCost.setText(transfer.pickupAtHome?.fee?.toMoney("") ?: "")
        // Send to an Office (Point)
        binding.cbOffice.isChecked = transfer.send2Office?.enabled == true
        binding.edtOfficeCost.setText(transfer.send2Office?.fee?.toMoney("") ?: "")

        // Package Limits or Restrictions
        transfer.packageLimitation?.apply {
            // These fields are only filled when limits exist; otherwise they keep whatever the
            // layout defines.
            binding.edtWeight.setText(this.weight.to2DigitString())
            binding.edtLength.setText(this.length.to2DigitString())
            binding.edtWidth.setText(this.width.to2DigitString())
            binding.edtHeight.setText(this.height.to2DigitString())
            binding.edtLocation.setText(this.locationTips)
        }
    }

    override fun callbackUpdateTransfer(code: Int, msg: String?, itemPosition: Int) {
        // Only code 200 counts as success; any other code shows the server message and keeps the
        // form open for another try.
        if (code == 200) {
            showToast(getString(R.string.info_info_saved_successful))
            // RESULT_OK lets the calling screen know that a transfer changed.
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            showToast(msg)
        }
    }

    /**
     * The callbacks below belong to other settings screens that share this presenter and are left
     * empty here.
     */
    override fun callbackDeleteTransfer(code: Int, msg: String?, itemPosition: Int) {
    }

    override fun callbackTransfer(code: Int, transfers: List<TransferModel>, msg: String?) {
    }

    override fun callbackCreateTransfer(code: Int, msg: String?) {
        if (code == 200) {
            showToast(getString(R.string.info_info_saved_successful))
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            showToast(msg)
        }

    }

    override fun callbackGetTaxes(code: Int, taxes: List<TaxModel>, msg: String?) {
    }

    override fun callbackGetArea(code: Int, areaList: MutableList<AreaModel>, msg: String?, isCountry: Boolean) {
    }

    override fun callbackUpdateBasicSettings(code: Int, msg: String?) {
    }

    override fun callbackEnableStripe(code: Int, url: String?, msg: String?) {
    }

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {
    }

    override fun callbackImage(code: Int, picture: String?, msg: String?) {
    }

    /**
     * Loading is not shown, so nothing stops the save button from being pressed again while a
     * request is in progress.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

}
