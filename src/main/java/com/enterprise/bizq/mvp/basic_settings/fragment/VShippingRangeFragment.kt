/*
 * Shows the range table of one shipping calculation form (by amount, weight or distance) for
 * either the national or the international zone, chosen by the static isOutNational and form
 * values of VShippingForm3Activity. On view creation it sets the label, builds the list adapter
 * and asks the presenter for basic settings. callbackBasicSettings then picks the matching
 * ByThreeForm out of shipmentSetting and fills the list. The edit link opens
 * VShippingRangeActivity, and onActivityResult writes the edited rows and the others value back
 * into that ByThreeForm and its shipmentSetting slot before it refreshes the list.
 */
package com.enterprise.bizq.mvp.basic_settings.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.FragmentShippingRangeBinding
import com.enterprise.bizq.mvp.basic_settings.CBasicSetting
import com.enterprise.bizq.mvp.basic_settings.PBasicSettingImpl
import com.enterprise.bizq.mvp.basic_settings.VShippingForm3Activity
import com.enterprise.bizq.mvp.basic_settings.VShippingRangeActivity
import com.enterprise.bizq.mvp.basic_settings.adapter.WeightItemAdapter
import com.enterprise.bizq.mvp.basic_settings.model.ByThreeForm
import com.enterprise.bizq.mvp.basic_settings.model.Detail
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.basic_settings.model.ShipmentSetting
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.tools.toMoneyOrZero
import java.io.Serializable

class VShippingRangeFragment : KBaseFragment<FragmentShippingRangeBinding,
        PBasicSettingImpl>(FragmentShippingRangeBinding::inflate), CBasicSetting.IVBasicSetting, View.OnClickListener {
    /**
     * Taken by reference from shipmentSetting in callbackBasicSettings. It stays null until then,
     * or if the selected zone or form is missing.
     */
    private var threeForm: ByThreeForm? = null
    /**
     * Starts as a default instance and is replaced only when a successful response carries a
     * non-null shipmentSetting.
     */
    var shipmentSetting: ShipmentSetting = ShipmentSetting()
    /**
     * Created in onViewCreated; both callbackBasicSettings and onActivityResult write into it and
     * assume it already exists.
     */
    private lateinit var weightItemAdapter: WeightItemAdapter
    override fun createPresenter() {
        _mPresenter = PBasicSettingImpl(mContext, this)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.editTV -> {
                val intent = Intent(mContext, VShippingRangeActivity::class.java)
                // The zone flag and form type go to the editor along with the current ByThreeForm
                // as its starting data, which may be null.
                intent.putExtra("INTENT_IS_NATIONAL_RANGE", VShippingForm3Activity.isOutNational as Serializable?)
                intent.putExtra("INTENT_IS_NATIONAL_FORM", VShippingForm3Activity.form)
                intent.putExtra(
                    "INTENT_IS_NATIONAL_DATA",
                    threeForm as Serializable?
                )
                // The edited rows come back in onActivityResult under this request code.
                startActivityForResult(intent, REQUEST_EDIT_RANGE_fLAT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.editTV.setOnClickListener(this)
        mPresenter.getBasicSettings()
        // Only the three known form keys change the label; null or any other value keeps the
        // layout's default text.
        VShippingForm3Activity.form?.let {
            when (it) {
                "amount" -> {
                    binding.freightRB.text = getString(R.string.freight_calculation_by_price)
                }
                "weight" -> {
                    binding.freightRB.text = getString(R.string.freight_calculation_by_weight_kg)
                }
                "distance" -> {
                    binding.freightRB.text = getString(R.string.freight_calculation_by_distance)
                }
            }
        }
        // If callbackBasicSettings has not run yet, threeForm is null and the adapter starts with
        // a null list.
        val range = threeForm?.range?.details?.toMutableList()
        weightItemAdapter = WeightItemAdapter(mContext, VShippingForm3Activity.form, range)
        binding.nationalRV.adapter = weightItemAdapter
        binding.nationalRV.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_EDIT_RANGE_fLAT) {
            // The editor returns the full replacement list under "result" and the catch-all value
            // under "others", which defaults to 0.0 when absent.
            val result = data?.getSerializableExtra("result") as MutableList<Detail>
            val others = data!!.getDoubleExtra("others",0.0)
            // Both fields are overwritten on threeForm in place. If threeForm is null these writes
            // are skipped, but the list below still shows the returned rows.
            threeForm?.range?.others = others
            threeForm?.range?.details = result
            // A null isOutNational counts as international, as in callbackBasicSettings. For
            // example, isOutNational true with form "amount" stores threeForm in national.byPrice,
            // while a null national slot skips the write.
            if (VShippingForm3Activity.isOutNational == true) {
                VShippingForm3Activity.form?.let {
                    when (it) {
                        "amount" -> {
                            shipmentSetting.national?.byPrice = threeForm
                        }
                        "weight" -> {
                            shipmentSetting.national?.byWeight = threeForm
                        }
                        "distance" -> {
                            shipmentSetting.national?.byDistance = threeForm
                        }
                    }
                }
            }else{
                VShippingForm3Activity.form?.let {
                    when (it) {
                        "amount" -> {
                            shipmentSetting.international?.byPrice = threeForm
                        }
                        "weight" -> {
                            shipmentSetting.international?.byWeight = threeForm
                        }
                        "distance" -> {
                            shipmentSetting.international?.byDistance = threeForm
                        }
                    }
                }
            }
            // Formatted through toMoneyOrZero here, while callbackBasicSettings formats the same
            // value itself with two decimals and a euro sign.
            binding.other1TV.text = threeForm?.range?.others.toMoneyOrZero()
            // The adapter shares the same list object that is now stored in
            // threeForm.range.details.
            weightItemAdapter.mItemData = result
            weightItemAdapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {

    }

    //BasicSettings
    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {
        // Any code other than 200 only shows the message and keeps the current shipmentSetting and
        // threeForm.
        if (code == 200) {
            settings?.let { it ->
                it.shipmentSetting?.let {
                    // A response without shipmentSetting keeps the previous object, and threeForm
                    // is then picked again from it.
                    shipmentSetting = it
                }
            }
            // Selects by zone and form; for example, isOutNational true with form "weight" selects
            // national.byWeight. An unknown form string leaves threeForm as it was.
            if (VShippingForm3Activity.isOutNational == true) {
                VShippingForm3Activity.form?.let {
                    when (it) {
                        "amount" -> {
                            threeForm = shipmentSetting.national?.byPrice
                        }
                        "weight" -> {
                            threeForm = shipmentSetting.national?.byWeight
                        }
                        "distance" -> {
                            threeForm = shipmentSetting.national?.byDistance
                        }
                    }
                }
            }else{
                VShippingForm3Activity.form?.let {
                    when(it){
                        "amount" -> {
                            threeForm = shipmentSetting.international?.byPrice
                        }
                        "weight"->{
                            threeForm = shipmentSetting.international?.byWeight
                        }
                        "distance"->{
                            threeForm = shipmentSetting.international?.byDistance
                        }
                    }
                }
            }
            // Two decimals in the default locale, with a euro sign appended, so an others value of
            // 3.5 shows as "3.50€".
            val others = String.format("%.2f", threeForm?.range?.others)
            binding.other1TV.text = "$others€"
            // A copy of the details list, unlike onActivityResult, which gives the adapter the
            // same list it stores.
            val range = threeForm?.range?.details?.toMutableList()
            weightItemAdapter.mItemData = range
            weightItemAdapter.notifyDataSetChanged()
        } else {
            mContext.showToast(msg)
        }
    }

    override fun callbackGetTaxes(code: Int, taxes: List<TaxModel>, msg: String?) {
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

    override fun callbackUpdateBasicSettings(code: Int, msg: String?) {
        // A successful settings update closes the host activity; a failure only shows the message.
        if (code == 200)
            requireActivity().finish()
        else
            mContext.showToast(msg)
    }

    override fun callbackTransfer(code: Int, transfers: List<TransferModel>, msg: String?) {
    }

    override fun callbackImage(code: Int, picture: String?, msg: String?) {
        TODO("Not yet implemented")
    }

    override fun callbackGetArea(code: Int, areaList: MutableList<AreaModel>, msg: String?, isCountry: Boolean) {
    }

    override fun callbackEnableStripe(code: Int, url: String?, msg: String?) {
        TODO("Not yet implemented")
    }

    companion object {
        /**
         * Used only to match the edit screen's result in onActivityResult.
         */
        private const val REQUEST_EDIT_RANGE_fLAT = 68
    }


}
