/*
 * Manages shipping carriers: a list of agencies shown through AgencyAdapter, plus two separate
 * switch rows for the contract entries kept in `seur` and `correos`. Every server call goes
 * through the presenter, which answers through the callback methods below. A successful create or
 * update calls getTransfer again, and callbackTransfer then rebuilds both the list and the two
 * switches from the fresh response. The create, edit and form screens are opened for a result, and
 * any RESULT_OK also reloads. The return and shipping setting screens receive the current list and
 * the two contract entries as extras.
 */
package com.enterprise.bizq.mvp.basic_settings.shipping

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.ContractsType
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityVshippingManageBinding
import com.enterprise.bizq.mvp.basic_settings.CBasicSetting
import com.enterprise.bizq.mvp.basic_settings.PBasicSettingImpl
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.basic_settings.shipping.adapter.AgencyAdapter
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.utils.AlertUtil
import java.io.Serializable

class VShippingManageActivity :
    KBaseActivity<ActivityVshippingManageBinding, PBasicSettingImpl>(),
    CBasicSetting.IVBasicSetting {

    /**
     * Created lazily on first use. initView attaches it to the RecyclerView, and the callbacks
     * replace, flip or remove its rows.
     */
    private val adapter: AgencyAdapter by lazy {
        AgencyAdapter()
    }


    override fun createPresenter() {
        _mPresenter = PBasicSettingImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVshippingManageBinding {
        return ActivityVshippingManageBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include16.tvMainTitle.text = getString(R.string.title_shipping_management)
        // Wires the two contract switches. Until the first callbackTransfer arrives, `seur` and
        // `correos` are null, so taps on the switches only uncheck them again.
        manageApiTransportAgencies()
        binding.lyAddAgency.setOnClickListener {
            startActivityForResult(
                Intent(mContext, VCreateAgencyShippingActivity::class.java),
                REQUEST_VALUE
            )
        }
        binding.tvReturnedShipping.setOnClickListener {
            startActivity(
                Intent(mContext, VReturnSettingActivity::class.java).apply {
                    // Sends a snapshot of the list as it stands at click time, cast to
                    // Serializable, so the target screen sees no later changes.
                    putExtra(INTENT_TRANSFER, adapter.data as Serializable)
                    putExtra(INTENT_CORREOS, correos)
                    putExtra(INTENT_SEUR, seur)
                }
            )
        }
        binding.tvShippingSetting.setOnClickListener {
            startActivity(
                Intent(mContext, VShippingSettingActivity::class.java).apply {
                    putExtra(INTENT_TRANSFER, adapter.data as Serializable)
                    putExtra(INTENT_CORREOS, correos)
                    putExtra(INTENT_SEUR, seur)
                }
            )
        }

        adapter.setOnSwitchListener { item, position ->
            showLoading()
            // The row position travels with the request so that callbackUpdateTransfer can revert
            // that exact row if the server rejects the change.
            mPresenter.updateTransfer(item, position)
        }

        adapter.setOnDeleteListener { id, position ->
            AlertUtil.showMessagePositive(
                mContext,
                getString(R.string.ask_remove_transport_agency)
            ) { _, _ ->
                showLoading()
                // Runs only after the user confirms. The position lets callbackDeleteTransfer drop
                // the row locally instead of reloading.
                mPresenter.deleteTransfer(id, position)
            }
        }

        adapter.setOnEditListener { item ->
            startActivityForResult(
                Intent(mContext, VCreateAgencyShippingActivity::class.java).apply {
                    // Uses a literal key rather than a companion constant. The create screen must
                    // read the same string to tell editing apart from creating.
                    putExtra("INTENT_AGENCY", item as Serializable)
                },
                REQUEST_VALUE
            )
        }



        // The adapter is attached before the first fetch, so the list is already bound when
        // callbackTransfer calls setNewData.
        binding.rcvAgency.adapter = adapter
        showLoading()
        mPresenter.getTransfer()
    }

    /**
     * Set only by callbackTransfer. Each holds null when the last response had no contract entry
     * of that type.
     */
    private var correos: TransferModel? = null
    private var seur: TransferModel? = null
    private fun manageApiTransportAgencies(){
        binding.switchSeur.setOnClickListener {
            if (seur == null){
                binding.switchSeur.isChecked = false
                return@setOnClickListener
            }
            // Read inside the click handler, after the switch has already toggled. It therefore
            // holds the state the user is asking for, not the old one.
            val isChecked = binding.switchSeur.isChecked
            // Turning a switch on needs a confirm dialog. Cancel or No puts the switch back, and
            // Yes stores the flag and sends it. Turning a switch off is sent straight away.
            if(isChecked){
                AlertDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.alert_title_generic))
                    .setMessage(getString(R.string.alert_bq_can_not_verify_seur_account_valid))
                    .setOnCancelListener { binding.switchSeur.isChecked = false }
                    .setNegativeButton(mContext.getString(R.string.btn_no)) { dialog, _ ->
                        binding.switchSeur.isChecked = false
                        dialog?.dismiss()
                    }
                    .setPositiveButton(mContext.getString(R.string.btn_yes)) { _, _ ->
                        seur?.enabled = isChecked
                        // Passes -1 as the position because this entry is not a row in the agency
                        // list.
                        mPresenter.updateTransfer(seur!!, -1)
                    }
                    .show()
            }else{
                seur?.enabled = isChecked
                mPresenter.updateTransfer(seur!!, -1)
            }
        }
        binding.ivSeur.loadUrl("https://d2q79iu7y748jz.cloudfront.net/s/_squarelogo/256x256/ad71a8606a94d0884794b1901d1db17d")
        binding.frSeurEdit.setOnClickListener {
            val intent = Intent(mContext, VFormSeurActivity::class.java).apply {
                seur?.let { putExtra(INTENT_SEUR, it) }
            }
            // Resets the status view before the form opens. A reload after the form returns sets
            // the switches again.
            binding.esmSeur.resetStatus()
            // Uses request code 20, but onActivityResult ignores the code. This form and the
            // agency screen (111) therefore lead to the same reload.
            startActivityForResult(intent, 20)
        }

        binding.switchCorreos.setOnClickListener {
            if (correos == null){
                binding.switchCorreos.isChecked = false
                return@setOnClickListener
            }
            val isChecked = binding.switchCorreos.isChecked
            if(isChecked){
                AlertDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.alert_title_generic))
                    .setMessage(getString(R.string.alert_bq_can_not_verify_correos_account_valid))
                    .setOnCancelListener { binding.switchCorreos.isChecked = false }
                    .setNegativeButton(mContext.getString(R.string.btn_no)) { dialog, _ ->
                        binding.switchCorreos.isChecked = false
                        dialog?.dismiss()
                    }
                    .setPositiveButton(mContext.getString(R.string.btn_yes)) { _, _ ->
                        correos?.enabled = isChecked
                        mPresenter.updateTransfer(correos!!, -1)
                    }
                    .show()
            }else{
                correos?.enabled = isChecked
                mPresenter.updateTransfer(correos!!, -1)
            }
        }
        binding.ivCorreos.loadUrl("https://yadirectorio.es/fotos/logos/sp/correos.jpg")
        binding.frCorreosEdit.setOnClickListener {
            val intent = Intent(mContext, VFormCorreosActivity::class.java).apply {
                correos?.let { putExtra(INTENT_CORREOS, it) }
            }
            binding.esmCorreos.resetStatus()
            startActivityForResult(intent, 20)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any screen that finishes with RESULT_OK triggers a full reload. A cancelled screen
        // leaves the current data as it is.
        if (resultCode == Activity.RESULT_OK) {
            showLoading()
            mPresenter.getTransfer()
        }
    }

    override fun callbackTransfer(
        code: Int,
        transfers: List<TransferModel>,
        msg: String?
    ) {
        // Only code 200 counts as success. Any other code shows the server message and keeps the
        // current list.
        if (code == 200) {
            // Contract carriers (SEUR, Correos) have their own switches; the rest go to the agency list
            val data = transfers.filter { it.transferType == "contracts" }
            adapter.setNewData(transfers.filter { it.transferType != "contracts" })
            seur = data.find { it.contractsType == ContractsType.SEUR }
            correos = data.find { it.contractsType == ContractsType.CORREOS }
            // Comparing with true maps a missing entry or a null flag to unchecked. For example,
            // with `seur` null, null == true is false, so the switch shows off.
            binding.switchSeur.isChecked = seur?.enabled == true
            binding.switchCorreos.isChecked = correos?.enabled == true
        } else {
            showToast(msg)
        }
        // The spinner is hidden on both branches. This also ends the loading started by the update
        // and create callbacks that chain into getTransfer.
        hideLoading()
    }

    override fun callbackGetArea(
        code: Int,
        areaList: MutableList<AreaModel>,
        msg: String?,
        isCountry: Boolean
    ) {
    }

    override fun callbackCreateTransfer(code: Int, msg: String?) {
        if (code == 200) {
            // No hideLoading here, because the reload's callbackTransfer hides the spinner.
            mPresenter.getTransfer()
        } else {
            showToast(msg)
        }
    }

    override fun callbackUpdateTransfer(code: Int, msg: String?, itemPosition: Int) {
        if (code == 200) {
            mPresenter.getTransfer()
        } else {
            adapter.getItem(itemPosition)?.let {
                // Flips the row back to its state before the tap. If a row went from false to true
                // and the request fails, true != true gives false, and notifyItemChanged redraws
                // it unchecked.
                it.enabled = (it.enabled != true)
                adapter.notifyItemChanged(itemPosition)
            }
            hideLoading()
            showToast(msg)
        }
    }

    override fun callbackDeleteTransfer(code: Int, msg: String?, itemPosition: Int) {
        if (code == 200) {
            // Removes the row locally. The list stays in sync without another getTransfer round
            // trip.
            adapter.remove(itemPosition)
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    override fun callbackImage(code: Int, picture: String?, msg: String?) {
    }

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {
    }

    override fun callbackUpdateBasicSettings(code: Int, msg: String?) {
    }

    override fun callbackGetTaxes(code: Int, taxes: List<TaxModel>, msg: String?) {
    }

    override fun callbackEnableStripe(code: Int, url: String?, msg: String?) {
    }

    override fun showLoading() {
        // Maps the view contract's loading calls onto the base activity's spinner.
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    companion object {
        /**
         * Request code for creating or editing an agency. onActivityResult does not compare
         * against it.
         */
        private const val REQUEST_VALUE = 111
        /**
         * Public keys, so the receiving activities read the extras under the same names.
         */
        const val INTENT_TRANSFER = "INTENT_TRANSFER"
        const val INTENT_CORREOS = "INTENT_CORREOS"
        const val INTENT_SEUR = "INTENT_SEUR"
    }
}
