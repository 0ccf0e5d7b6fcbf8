/*
 * Creates a new shipping agency record or edits an existing one. When an existing record arrives
 * in the intent under INTENT_AGENCY, getIntentData fills the form from it. It also adopts that
 * record's usedFor values, home and office return options and package limits as the objects the
 * switches and checkboxes then change. On save, getItemTransfer validates the form and builds the
 * model, which the presenter creates or updates. A logo picked in onActivityResult is uploaded,
 * and its URL comes back through callbackImage into pictureUrl. A code of 200 in the create or
 * update callbacks closes the screen with RESULT_OK.
 */
package com.enterprise.bizq.mvp.basic_settings.shipping

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.PackageLimitation
import com.enterprise.bizq.bean.ReturnTransfer
import com.enterprise.bizq.bean.SendFor
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityVcreateAgencyShippingBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.basic_settings.CBasicSetting
import com.enterprise.bizq.mvp.basic_settings.PBasicSettingImpl
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AlertUtil

class VCreateAgencyShippingActivity :
    KBaseActivity<ActivityVcreateAgencyShippingBinding, PBasicSettingImpl>(),
    CBasicSetting.IVBasicSetting {
    /**
     * Set either from the edited record or from a successful upload in callbackImage; otherwise it
     * stays null and is saved as the logo.
     */
    private var pictureUrl: String? = null
    /**
     * Non-null only when a TransferModel came in the intent, and it decides between update and
     * create; in that case this same object is changed in place and sent.
     */
    private var transferModel: TransferModel? = null
    /**
     * Holds SendFor values; the switch listeners add each value at most once and remove it when
     * switched off.
     */
    private val usedFor = mutableListOf<String>()
    /**
     * In edit mode this and send2Office are replaced by the record's own objects, so checkbox
     * changes write straight into the incoming record.
     */
    private var pickedAtHome: ReturnTransfer = ReturnTransfer()
    private var send2Office: ReturnTransfer = ReturnTransfer()
    private var packageLimitation: PackageLimitation = PackageLimitation()
    private val transferType = "string"

    override fun createPresenter() {
        mPresenter = PBasicSettingImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVcreateAgencyShippingBinding {
        return ActivityVcreateAgencyShippingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include52.tvMainTitle.text = getString(R.string.title_create_agency_shipping)
        // Validation failure yields a null model and a message for the toast; on success the
        // loading state stays until a presenter callback hides it.
        binding.btnSave.setOnClickListener {
            val (model, msg) = getItemTransfer()
            if (model != null) {
                showLoading()
                if (transferModel != null) {
                    mPresenter.updateTransfer(model, 0)
                } else {
                    mPresenter.createTransfer(model)
                }
            } else {
                showToast(msg)
            }
        }
        // The picked image comes back through onActivityResult.
        binding.ivAdd.setOnClickListener {
            AlertUtil.showGetPictureOption(mContext, isMultiSelect = false)
        }
        binding.swShipping.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                // The contains check matters because setAgencyValues first adds the stored values
                // and then checks this switch, which fires this listener again.
                if (!usedFor.contains(SendFor.SEND.value)) {
                    usedFor.add(SendFor.SEND.value)
                }
            } else {
                usedFor.removeIf { it == SendFor.SEND.value }
            }
        }
        // Checking this switch also reveals the return options in lyRefund; unchecking hides them
        // but keeps their values.
        binding.swRefund.setOnCheckedChangeListener { compoundButton, isChecked ->
            binding.lyRefund.visibility = if (isChecked) View.VISIBLE else View.GONE
            if (isChecked) {
                if (!usedFor.contains(SendFor.RETURN.value)) {
                    usedFor.add(SendFor.RETURN.value)
                }
            } else {
                usedFor.removeIf{it == SendFor.RETURN.value}
            }
        }
        // Only the flag changes here; the fee is read from its field at save time.
        binding.cbHome.setOnCheckedChangeListener { compoundButton, isChecked ->
            pickedAtHome.enabled = isChecked
        }
        binding.cbOffice.setOnCheckedChangeListener { compoundButton, isChecked ->
            send2Office.enabled = isChecked
        }
        // Runs after the listeners are registered, so restoring the switch states also shows
        // lyRefund and keeps usedFor in step.
        getIntentData()
    }

    /**
     * Returns either the model with a null message, or null with the message to show. Empty name
     * or phone only mark the fields at first. The send/return and pickup checks return earlier
     * with their own messages. For example, an empty name with no switch on shows the
     * select-option toast while the name field still shows its error.
     */
    private fun getItemTransfer(): Pair<TransferModel?, String?> {
        val name = binding.edtName.text.toString()
        val phone = binding.edtPhone.text.toString()
        var hasEmptyFields = false
        if (name.isEmpty()) {
            binding.edtName.error = getString(R.string.obligatory)
            hasEmptyFields = true
        }
        if (phone.isEmpty()) {
            binding.edtPhone.error = getString(R.string.obligatory)
            hasEmptyFields = true
        }

        if (usedFor.isEmpty()) {
            return Pair(
                null, getString(R.string.info_select_one_option_send_or_return)
            )
        }

        if (usedFor.contains(SendFor.RETURN.value)) {
            // A null enabled counts as off, so returning requires at least one of home pickup or
            // office delivery to be explicitly enabled.
            if (send2Office.enabled != true && pickedAtHome.enabled != true) {
                return Pair(
                    null,
                    getString(R.string.info_select_one_option_pickup_home_or_deliver_office)
                )
            } else {
                // Fees are parsed only for enabled options; text that does not parse, such as an
                // empty field, leaves the fee null, and a disabled option keeps its previous fee.
                if (send2Office.enabled == true) {
                    send2Office.fee =
                        getValueFromEditText(binding.edtOfficeCost).toDoubleOrNull()
                }
                if (pickedAtHome.enabled == true) {
                    pickedAtHome.fee =
                        getValueFromEditText(binding.edtHomeCost).toDoubleOrNull()
                }
            }
        }

        if (hasEmptyFields) {
            return Pair(null, getString(R.string.snackbar_error_incomplete_info))
        }
        // Each blank or unparsable dimension is stored as null rather than zero; the limits are
        // filled only once validation has passed.
        packageLimitation.weight = getValueFromEditText(binding.edtWeight).toDoubleOrNull()
        packageLimitation.length = getValueFromEditText(binding.edtLength).toDoubleOrNull()
        packageLimitation.width = getValueFromEditText(binding.edtWidth).toDoubleOrNull()
        packageLimitation.height = getValueFromEditText(binding.edtHeight).toDoubleOrNull()
        // An empty location hint is saved as null instead of an empty string.
        packageLimitation.locationTips =
            if (binding.edtLocation.text.isNullOrEmpty()) null else binding.edtLocation.text.toString()

        // Edit mode changes the incoming object in place and forces enabled to true, so the
        // caller's copy reflects the form even before the server answers.
        if (transferModel != null) {
            transferModel?.usedFor = usedFor
            transferModel?.phone = phone
            transferModel?.pickupAtHome = pickedAtHome
            transferModel?.packageLimitation = packageLimitation
            transferModel?.officeLocationUrl = binding.edtWeb.text.toString()
            transferModel?.transferType = transferType
            transferModel?.name = name
            transferModel?.enabled = true
            transferModel?.logo = pictureUrl
            transferModel?.trackingUrl = binding.edtTrackLink.text.toString()
            transferModel?.send2Office = send2Office
            return Pair(transferModel, null)
        }

        // New record: phone and true are passed by position, and the remaining values by name,
        // including the shared option and limit objects.
        return Pair(
            TransferModel(
                phone,
                true,
                usedFor,
                transferType = transferType,
                name = name,
                logo = pictureUrl,
                send2Office = send2Office,
                pickupAtHome = pickedAtHome,
                trackingUrl = binding.edtTrackLink.text.toString(),
                officeLocationUrl = binding.edtWeb.text.toString(),
                packageLimitation = packageLimitation
            ),
            null
        )
    }

    // Reads a decimal comma as a point
    private fun getValueFromEditText(editText: EditText): String {
        // For example, "3,5" becomes "3.5", which then parses as 3.5.
        return editText.text.toString().replace(",", ".")
    }

    /**
     * The safe cast ignores an extra of another type, leaving the screen in create mode.
     */
    private fun getIntentData() {
        intent?.getSerializableExtra(INTENT_AGENCY)?.let {
            transferModel = it as? TransferModel
            transferModel?.let {
                setAgencyValues(it)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first picked file is uploaded; loading ends in callbackImage.
        if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
            val result = PhotoActivity.getImages(data)
            if (!result.isNullOrEmpty()) {
                val list = PhotoActivity.getFiles(result)
                showLoading()
                mPresenter.updateImage(mutableListOf(list[0]))
            }
        }
    }

    /**
     * Copies the record into the form and adopts its option and limit objects; usedFor is filled
     * before the switches are set, which relies on the listeners' duplicate checks.
     */
    private fun setAgencyValues(item: TransferModel) {
        binding.edtName.setText(item.name)
        pictureUrl = item.logo
        binding.ivPicture.loadUrl(pictureUrl)
        binding.edtPhone.setText(item.phone)
        binding.edtTrackLink.setText(item.trackingUrl)
        binding.edtWeb.setText(item.officeLocationUrl)
        if (!item.usedFor.isNullOrEmpty()) {
            // The non-null assertion is covered by the isNullOrEmpty check just above.
            usedFor.addAll(item.usedFor!!)
            binding.swShipping.isChecked = item.usedFor?.contains(SendFor.SEND.value) == true
            val isReturn = item.usedFor?.contains(SendFor.RETURN.value) == true
            if (isReturn) {
                binding.swRefund.isChecked = true
                // Home and office options are restored only when the record is used for returns;
                // otherwise the fresh defaults from the fields stay in use.
                item.pickupAtHome?.let {
                    pickedAtHome = it
                    binding.cbHome.isChecked = it.enabled == true
                    binding.edtHomeCost.setText(it.fee.toMoneyOrZero(""))
                }
                item.send2Office?.let {
                    send2Office = it
                    binding.cbOffice.isChecked = it.enabled == true
                    binding.edtOfficeCost.setText(it.fee.toMoneyOrZero(""))
                }
            }
        }
        // Package limits are saved whatever the agency is used for, so they are restored for
        // every agency; otherwise the defaults would overwrite the stored limits on save.
        item.packageLimitation?.let { packageLimitation ->
            this@VCreateAgencyShippingActivity.packageLimitation = packageLimitation
            binding.edtWeight.setText(packageLimitation.weight.toMoneyOrZero(""))
            binding.edtLength.setText(packageLimitation.length.toMoneyOrZero(""))
            binding.edtWidth.setText(packageLimitation.width.toMoneyOrZero(""))
            binding.edtHeight.setText(packageLimitation.height.toMoneyOrZero(""))
            binding.edtLocation.setText(packageLimitation.locationTips)
        }
    }

    companion object {
        const val INTENT_AGENCY = "INTENT_AGENCY"
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {
    }

    override fun callbackUpdateBasicSettings(code: Int, msg: String?) {
    }

    override fun callbackDeleteTransfer(code: Int, msg: String?, itemPosition: Int) {
    }

    override fun callbackEnableStripe(code: Int, url: String?, msg: String?) {
    }

    override fun callbackGetArea(
        code: Int,
        areaList: MutableList<AreaModel>,
        msg: String?,
        isCountry: Boolean
    ) {
    }

    /**
     * On 200 the screen closes with RESULT_OK; otherwise it shows the message and stays open so
     * the user can retry; loading is hidden in both cases.
     */
    override fun callbackCreateTransfer(code: Int, msg: String?) {
        if (code == 200) {
            setResult(RESULT_OK)
            finish()
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    override fun callbackTransfer(code: Int, transfers: List<TransferModel>, msg: String?) {
    }

    /**
     * Same handling as creation: success closes the screen with RESULT_OK, and failure shows the
     * message and keeps the form.
     */
    override fun callbackUpdateTransfer(code: Int, msg: String?, itemPosition: Int) {
        if (code == 200) {
            setResult(RESULT_OK)
            finish()
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    /**
     * A 200 response without a picture URL still counts as failure, and on any failure pictureUrl
     * and the displayed image keep their previous values.
     */
    override fun callbackImage(code: Int, picture: String?, msg: String?) {
        if (code == 200) {
            if (!picture.isNullOrEmpty()) {
                pictureUrl = picture
                binding.ivPicture.loadUrl(picture)
            } else {
                showToast(getString(R.string.toast_error_get_image_uploaded))
            }
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    override fun callbackGetTaxes(code: Int, taxes: List<TaxModel>, msg: String?) {
    }
}
