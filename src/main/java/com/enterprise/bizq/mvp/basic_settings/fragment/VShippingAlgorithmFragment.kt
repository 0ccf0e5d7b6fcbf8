/*
 * Shows and edits the price rule (a threshold, a base cost, an additional amount and an increase)
 * for one shipping form. Two static fields on VShippingForm3Activity pick the form: isOutNational
 * chooses national or international, and form chooses distance, weight or amount. onViewCreated
 * asks the presenter for the basic settings. The result comes back in callbackBasicSettings, which
 * stores the ShipmentSetting, points increased at the form's Increased and fills four fields.
 * Tapping editTV sends increased to VShippingAlgorithmActivity. onActivityResult reads the four
 * values back and writes them into that same Increased object.
 */
package com.enterprise.bizq.mvp.basic_settings.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityShippingAlgorithmBinding
import com.enterprise.bizq.mvp.basic_settings.CBasicSetting
import com.enterprise.bizq.mvp.basic_settings.PBasicSettingImpl
import com.enterprise.bizq.mvp.basic_settings.VShippingAlgorithmActivity
import com.enterprise.bizq.mvp.basic_settings.VShippingForm3Activity
import com.enterprise.bizq.mvp.basic_settings.model.Increased
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.basic_settings.model.ShipmentSetting
import com.enterprise.bizq.tools.showToast
import java.io.Serializable

class VShippingAlgorithmFragment :
    KBaseFragment<ActivityShippingAlgorithmBinding, PBasicSettingImpl>(ActivityShippingAlgorithmBinding::inflate),
    CBasicSetting.IVBasicSetting, View.OnClickListener {
    /**
     * The current form's Increased, or null before a successful load. After a load it is the same
     * object held inside shipmentSetting, so edits written there also change what the next editor
     * launch receives.
     */
    private var increased: Increased? = null
    /**
     * Starts as an empty ShipmentSetting. A successful load replaces it, and edits from the editor
     * are written into it. No call in this fragment sends it back to the presenter.
     */
    var shipmentSetting = ShipmentSetting()
    /**
     * The units are lazy because getString needs an attached fragment. They are first read in
     * onViewCreated, not at construction.
     */
    private val kgUnit: String by lazy { getString(R.string.kg_unit) }
    private val kmUnit: String by lazy { getString(R.string.km_unit) }
    private val euroUnit: String by lazy { getString(R.string.euro_unit) }

    /**
     * Left empty; all setup is done in onViewCreated.
     */
    override fun initView() {

    }

    override fun createPresenter() {
        // The presenter gets this fragment as its view, so its results arrive through the callback
        // methods below.
        _mPresenter = PBasicSettingImpl(mContext, this)
    }

    override fun onClick(v: View?) {
        // editTV is the only view registered with this listener, so every other view is ignored.
        if (v == binding.editTV) {
            val intent = Intent(mContext, VShippingAlgorithmActivity::class.java)
            // Both extras come from the static fields, so the editor opens on the same form this
            // fragment shows.
            intent.putExtra("INTENT_IS_NATIONAL_ALGORITHM", VShippingForm3Activity.isOutNational)
            intent.putExtra("INTENT_IS_NATIONAL_FORM", VShippingForm3Activity.form)
            // increased is set by callbackBasicSettings with code 200 for every listed form. Until
            // then null is sent, and the editor shows its hints.
            intent.putExtra("INTENT_IS_NATIONAL_DATA", increased as Serializable?)
            // The request code lets onActivityResult recognise this editor's result.
            startActivityForResult(intent, REQUEST_EDIT_ALGORITHM_fLAT)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.editTV.setOnClickListener(this)
        // The included layout and the save button are hidden, so the form is read-only here and
        // changes only through the editor.
        binding.alInclude.rootLayout.visibility = View.GONE
        binding.saveTV.visibility = View.GONE
        // The settings arrive later in callbackBasicSettings, which fills the four fields.
        mPresenter.getBasicSettings()

        // Picks the heading and the unit for both unit labels. For example, "weight" shows the kg
        // unit on both kgTV and euro2TV. Any other form value leaves the labels as the layout sets
        // them.
        when (VShippingForm3Activity.form) {
            "distance" -> {
                binding.freightWeightTV.text = getString(R.string.freight_calculation_by_distance)
                binding.kgTV.text = kmUnit
                binding.euro2TV.text = kmUnit
            }
            "weight" -> {
                binding.freightWeightTV.text = getString(R.string.freight_calculation_by_weight_kg)
                binding.kgTV.text = kgUnit
                binding.euro2TV.text = kgUnit
            }
            "amount" -> {
                binding.freightWeightTV.text = getString(R.string.freight_calculation_by_price)
                binding.kgTV.text = euroUnit
                binding.euro2TV.text = euroUnit
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled editor or any other request code leaves the fields and shipmentSetting
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_EDIT_ALGORITHM_fLAT) {
            // A missing extra, or null data, becomes 0.0, so such a result shows 0.00 in that
            // field.
            val withIn = data?.getDoubleExtra("withIn", 0.0) ?: 0.0
            val cost = data?.getDoubleExtra("cost", 0.0) ?: 0.0
            val additional = data?.getDoubleExtra("additional", 0.0) ?: 0.0
            val increase = data?.getDoubleExtra("increase", 0.0) ?: 0.0

            // String.format uses the default locale, so 3.456 shows as 3.46, or 3,46 in locales
            // with a decimal comma.
            binding.kgET.setText(String.format("%.2f", withIn))
            binding.euroET.setText(String.format("%.2f", cost))
            binding.euro2ET.setText(String.format("%.2f", additional))
            binding.euro3ET.setText(String.format("%.2f", increase))

            // A null isOutNational counts as not true, so it takes the international branch below.
            if (VShippingForm3Activity.isOutNational == true) {
                // Each branch writes only when the whole chain down to increased exists. After a
                // successful load that Increased is the object the fragment sent, so the next edit
                // opens with these values.
                when (VShippingForm3Activity.form) {
                    "distance" -> shipmentSetting.national?.byDistance?.increased?.let { i ->
                        i.withIn = withIn
                        i.cost = cost
                        i.additional = additional
                        i.increase = increase
                    }
                    "weight" -> shipmentSetting.national?.byWeight?.increased?.let { i ->
                        i.withIn = withIn
                        i.cost = cost
                        i.additional = additional
                        i.increase = increase
                    }
                    "amount" -> shipmentSetting.national?.byPrice?.increased?.let { i ->
                        i.withIn = withIn
                        i.cost = cost
                        i.additional = additional
                        i.increase = increase
                    }
                }
            } else {
                // Same as the national branch, but for the international settings.
                when (VShippingForm3Activity.form) {
                    "distance" -> shipmentSetting.international?.byDistance?.increased?.let { i ->
                        i.withIn = withIn
                        i.cost = cost
                        i.additional = additional
                        i.increase = increase
                    }
                    "weight" -> shipmentSetting.international?.byWeight?.increased?.let { i ->
                        i.withIn = withIn
                        i.cost = cost
                        i.additional = additional
                        i.increase = increase
                    }
                    "amount" -> shipmentSetting.international?.byPrice?.increased?.let { i ->
                        i.withIn = withIn
                        i.cost = cost
                        i.additional = additional
                        i.increase = increase
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The request code that startActivityForResult sends and onActivityResult checks.
         */
        private const val REQUEST_EDIT_ALGORITHM_fLAT: Int = 69
    }

    /**
     * This screen does not use tax, transfer or area results, so these callbacks do nothing.
     */
    override fun callbackGetTaxes(code: Int, taxes: List<TaxModel>, msg: String?) {
    }

    override fun callbackTransfer(code: Int, transfers: List<TransferModel>, msg: String?) {
    }

    override fun callbackGetArea(code: Int, areaList: MutableList<AreaModel>, msg: String?, isCountry: Boolean) {
    }

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {
        // Only code 200 counts as success. Any other code shows msg as a toast and changes
        // nothing.
        if (code == 200) {
            // Only a non-null shipmentSetting replaces the field. If it is null, the earlier value
            // stays and the form's lookups below may find nothing.
            settings?.let { s -> s.shipmentSetting?.let { shipmentSetting = it } }

            // When the loaded form has no price data, the form itself gets an empty one
            if (VShippingForm3Activity.isOutNational == true) {
                when (VShippingForm3Activity.form) {
                    "distance" -> {
                        // Example: when national byDistance has increased set, the fragment shares
                        // that object. When it is null, a fresh Increased() is made and the run
                        // below attaches it to byDistance. If byDistance itself is null, that
                        // Increased stays only in the fragment, and onActivityResult then has
                        // nowhere to write it.
                        increased = shipmentSetting.national?.byDistance?.increased ?: Increased()
                        // The elvis branch after let runs only when increased is null, because
                        // setText makes let return Unit. It gives the form the fragment's Increased,
                        // so both hold one object, and the fields keep their text.
                        shipmentSetting.national?.byDistance?.increased?.let { inc ->
                            binding.kgET.setText(String.format("%.2f", inc.withIn))
                            binding.euroET.setText(String.format("%.2f", inc.cost))
                            binding.euro2ET.setText(String.format("%.2f", inc.additional))
                            binding.euro3ET.setText(String.format("%.2f", inc.increase))
                        } ?: shipmentSetting.national?.byDistance?.run { increased = this@VShippingAlgorithmFragment.increased }
                    }
                    "weight" -> {
                        // Same steps as distance, using byWeight and the kg labels set in
                        // onViewCreated.
                        increased = shipmentSetting.national?.byWeight?.increased ?: Increased()
                        shipmentSetting.national?.byWeight?.increased?.let { inc ->
                            binding.kgET.setText(String.format("%.2f", inc.withIn))
                            binding.euroET.setText(String.format("%.2f", inc.cost))
                            binding.euro2ET.setText(String.format("%.2f", inc.additional))
                            binding.euro3ET.setText(String.format("%.2f", inc.increase))
                        } ?: shipmentSetting.national?.byWeight?.run { increased = this@VShippingAlgorithmFragment.increased }
                    }
                    "amount" -> {
                        // The amount form reads byPrice, whose values sit beside the euro unit
                        // labels.
                        increased = shipmentSetting.national?.byPrice?.increased ?: Increased()
                        shipmentSetting.national?.byPrice?.increased?.let { inc ->
                            binding.kgET.setText(String.format("%.2f", inc.withIn))
                            binding.euroET.setText(String.format("%.2f", inc.cost))
                            binding.euro2ET.setText(String.format("%.2f", inc.additional))
                            binding.euro3ET.setText(String.format("%.2f", inc.increase))
                        } ?: shipmentSetting.national?.byPrice?.run { increased = this@VShippingAlgorithmFragment.increased }
                    }
                }
            } else {
                when (VShippingForm3Activity.form) {
                    "distance" -> {
                        // The international branches copy the national ones exactly, but read
                        // shipmentSetting.international.
                        increased = shipmentSetting.international?.byDistance?.increased ?: Increased()
                        shipmentSetting.international?.byDistance?.increased?.let { inc ->
                            binding.kgET.setText(String.format("%.2f", inc.withIn))
                            binding.euroET.setText(String.format("%.2f", inc.cost))
                            binding.euro2ET.setText(String.format("%.2f", inc.additional))
                            binding.euro3ET.setText(String.format("%.2f", inc.increase))
                        } ?: shipmentSetting.international?.byDistance?.run { increased = this@VShippingAlgorithmFragment.increased }
                    }
                    "weight" -> {
                        // As with national weight: a shared Increased, or a new one attached to
                        // byWeight when it has none.
                        increased = shipmentSetting.international?.byWeight?.increased ?: Increased()
                        shipmentSetting.international?.byWeight?.increased?.let { inc ->
                            binding.kgET.setText(String.format("%.2f", inc.withIn))
                            binding.euroET.setText(String.format("%.2f", inc.cost))
                            binding.euro2ET.setText(String.format("%.2f", inc.additional))
                            binding.euro3ET.setText(String.format("%.2f", inc.increase))
                        } ?: shipmentSetting.international?.byWeight?.run { increased = this@VShippingAlgorithmFragment.increased }
                    }
                    "amount" -> {
                        // Same pattern for international byPrice; if byPrice is null, the new
                        // Increased goes only to the editor.
                        increased = shipmentSetting.international?.byPrice?.increased
                            ?: Increased()
                        shipmentSetting.international?.byPrice?.increased?.let { inc ->
                            binding.kgET.setText(String.format("%.2f", inc.withIn))
                            binding.euroET.setText(String.format("%.2f", inc.cost))
                            binding.euro2ET.setText(String.format("%.2f", inc.additional))
                            binding.euro3ET.setText(String.format("%.2f", inc.increase))
                        }
                            ?: shipmentSetting.international?.byPrice?.run { increased = this@VShippingAlgorithmFragment.increased }
                    }
                }
            }
        } else {
            // msg may be null; what showToast does with it is up to that extension.
            mContext.showToast(msg)
        }
    }

    /**
     * Save results are not used, since this screen never saves.
     */
    override fun callbackUpdateBasicSettings(code: Int, msg: String?) {

    }

    override fun callbackCreateTransfer(code: Int, msg: String?) {
        TODO("Not yet implemented")
    }

    override fun callbackUpdateTransfer(code: Int, msg: String?, itemPosition: Int) {
        TODO("Not yet implemented")
    }

    override fun callbackDeleteTransfer(code: Int, msg: String?, itemPosition: Int) {
        TODO("Not yet implemented")
    }

    override fun callbackImage(code: Int, picture: String?, msg: String?) {
        TODO("Not yet implemented")
    }

    /**
     * No loading indicator is shown for the presenter's requests.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun callbackEnableStripe(code: Int, url: String?, msg: String?) {
        TODO("Not yet implemented")
    }
}
