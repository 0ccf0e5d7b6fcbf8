/*
 * Edits the national flat shipping rate: one default price for all provinces plus optional
 * per-province prices, then saves them as part of the shop's shipment settings. On start, initView
 * asks the presenter for the basic settings; callbackBasicSettings loads the saved shipmentSetting
 * and then requests the country's areas, and callbackGetArea fills the province list shown by the
 * adapter. FlatRateDialog writes prices into shipmentSetting, areaList and the adapter. Province
 * selection returns through onActivityResult. Save sends shipmentSetting back through the
 * presenter, and callbackUpdateBasicSettings returns it to the caller.
 */
package com.enterprise.bizq.mvp.basic_settings

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityShippingFlatRateBinding
import com.enterprise.bizq.mvp.basic_settings.adapter.SetProvincesItemAdapter
import com.enterprise.bizq.mvp.basic_settings.adapter.SetProvincesItemClickListener
import com.enterprise.bizq.mvp.basic_settings.dialog.FlatRateDialog
import com.enterprise.bizq.mvp.basic_settings.model.DetailArea
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.basic_settings.model.ShipmentSetting
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class VShippingNationalFlatRateActivity :
    KBaseActivity<ActivityShippingFlatRateBinding, PBasicSettingImpl>(), CBasicSetting.IVBasicSetting,
    View.OnClickListener {

    companion object {
        /**
         * Result key under which the saved ShipmentSetting is returned to the calling screen.
         */
        const val INTENT_FLAT_RATE_RESULT = "INTENT_FLAT_RATE_RESULT"
        private const val REQUEST_NATIONAL_fLAT = 66
    }

    private lateinit var returnShipmentSetting: HashMap<String, Any>
    private lateinit var setProvincesItemAdapter: SetProvincesItemAdapter
    private var others: String? = null
    private var price: String? = null

    /**
     * Never reassigned here, so the required label opens the dialog in all-provinces mode (true),
     * and an adapter item tap opens it in single-province mode (false).
     */
    private var flag: Boolean = true

    /**
     * Ids of the selected provinces; it is sent to the selection screen so those provinces start
     * preselected, and callbackGetArea uses it to filter the area list.
     */
    private var area = mutableListOf<String?>()

    private var provincesList = mutableListOf<AreaModel>()
    /**
     * Per-province costs; entries are indexed like provincesList and the adapter rows, since each
     * rebuild maps provincesList in order.
     */
    private var areaList = mutableListOf<DetailArea>()
    private var shipmentSetting = ShipmentSetting()

    override fun createPresenter() {
        _mPresenter = PBasicSettingImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityShippingFlatRateBinding {
        return ActivityShippingFlatRateBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include.frExit.setOnClickListener(this)
        binding.saveTV.setOnClickListener(this)
        binding.requiredTV.setOnClickListener(this)
        binding.selectProvincesTV.setOnClickListener(this)

        binding.include.tvMainTitle.text = getString(R.string.flat_rate)

        mPresenter.getBasicSettings()

        setProvincesItemAdapter = SetProvincesItemAdapter(mContext, others, provincesList, areaList)

        binding.rcAddress.adapter = setProvincesItemAdapter
        binding.rcAddress.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        setProvincesItemAdapter.onSetProvincesItemClickListener = object : SetProvincesItemClickListener {
            override fun setProvincesItemChecked(view: View, position: Int) {
                showDialog(!flag, position)
            }
        }
    }

    /**
     * The flag parameter shadows the field: true sets the default price and copies it into every
     * province, and false sets only the province at position. Non-numeric input shows an error
     * toast and leaves the dialog open. For example, with three provinces, an empty areaList and
     * "5" entered in all-provinces mode, areaList becomes three entries at 5.0. Entering "7" for
     * position 1 in single-province mode gives null, 7.0, null.
     */
    private fun showDialog(flag: Boolean, position: Int?) {
        val dialog = FlatRateDialog(mContext)
        // The hint shows the current default as two decimals; a missing rate or 0.0 counts as
        // unset.
        if (shipmentSetting.national?.flatRate?.others != null && shipmentSetting.national?.flatRate?.others != 0.0) {
            dialog.binding.editText.hint = String.format("%.2f", shipmentSetting.national?.flatRate?.others)
        } else {
            dialog.binding.editText.hint = getString(R.string.required)
        }
        dialog.setOnPositiveListener {
            price = dialog.binding.editText.text.toString()
            if (price?.toDoubleOrNull() != null) {
                if (flag) {
                    binding.requiredTV.text = price?.toDoubleOrNull().toMoneyOrZero()

                    // An existing list keeps its entries and only has every cost overwritten, so
                    // all custom per-province prices are lost.
                    if (areaList.isNotEmpty()) {
                        areaList.forEach {
                            it.cost = price!!.toDouble()
                        }
                    } else {
                        areaList = provincesList.map {
                            DetailArea(it.id, price!!.toDouble())
                        }.toMutableList()
                    }

                    shipmentSetting.national?.flatRate?.others = price!!.toDouble()

                    setProvincesItemAdapter.others = price
                } else {
                    if (areaList.isNotEmpty()) {
                        areaList[position!!].cost = price!!.toDouble()
                    } else {
                        // With no saved details, placeholder entries with null cost are created
                        // first, so the tapped index exists before it is set.
                        areaList = provincesList.map {
                            DetailArea(it.id, null)
                        }.toMutableList()
                        areaList[position!!].cost = price!!.toDouble()
                    }
                }
                // The same list instance is shared by the model and the adapter, so later in-place
                // edits reach both.
                shipmentSetting.national?.flatRate?.details = areaList

                setProvincesItemAdapter.mSetItemData = areaList
                setProvincesItemAdapter.notifyDataSetChanged()
                dialog.dismiss()
            } else {
                showToast(getString(R.string.error_shop_000))
            }
        }
        dialog.setOnNegativeListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }


    /**
     * Handles the province selection screen. It keeps the cost of every province still selected
     * and gives newly added ones a null cost. For example, previous A at 3.0 plus a result of A
     * and B gives A at 3.0 and B at null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_NATIONAL_fLAT -> if (resultCode == RESULT_OK) {
                val result = data?.getSerializableExtra("result") as MutableList<AreaModel>
                // Stores the new selection so the next visit to the selection screen starts with
                // it.
                area = result.map { it.id }.toMutableList()
                binding.requiredTV.text = getString(R.string.required)
                // Clearing the default resets the label to required, so Save stays blocked until a
                // default price is entered again.
                shipmentSetting.national?.flatRate?.others = null

                provincesList.clear()
                provincesList.addAll(result)

                var targetGroup = mutableListOf<DetailArea>()
                result.forEach {
                    var cost: Double? = null
                    areaList.forEach { item ->
                        if (it.id == item.areaId) {
                            cost = item.cost
                        }
                    }
                    targetGroup.add(DetailArea(it.id, cost))
                }

                areaList.clear()
                areaList = targetGroup

                shipmentSetting.national?.flatRate?.details = areaList

                setProvincesItemAdapter.mSetItemData = areaList
                setProvincesItemAdapter.mItemData = provincesList
                setProvincesItemAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Routes taps: exit asks for confirmation before finishing, the label edits the default price,
     * Save submits, and the provinces label opens the selector.
     */
    override fun onClick(v: View?) {
        if (v == binding.include.frExit) {
            AlertUtil.showMessagePositive2(
                mContext, getString(R.string.alert_ask_exit_without_save),
                { dialog: DialogInterface?, which: Int -> finish() }
            )
        } else if (v == binding.requiredTV) {
            showDialog(flag, null)
        } else if (v == binding.saveTV) {
            // Save needs a default price; the label only differs from the required text after a
            // price is set or loaded.
            if (!binding.requiredTV.text.isNullOrEmpty() && binding.requiredTV.text != getString(R.string.required)) {
                // A JSON round trip turns the typed ShipmentSetting into a generic map for the
                // update request.
                val shipmentSettingJson = Gson().toJson(shipmentSetting)
                val shipmentSettingType = object : TypeToken<HashMap<String, Any>>() {}.type
                val shipmentSettingMap = Gson().fromJson<HashMap<String, Any>>(
                    shipmentSettingJson,
                    shipmentSettingType
                )
                returnShipmentSetting = HashMap()
                // The request body nests the whole setting under the shipmentSetting key.
                returnShipmentSetting["shipmentSetting"] = shipmentSettingMap
                mPresenter.updateBasicSettings(returnShipmentSetting)
            } else showToast(getString(R.string.error_shop_000))
        } else if (v == binding.selectProvincesTV) {
            // The national province extra picks the selector's mode, and the current ids are
            // passed to preselect provinces.
            val intent = Intent(mContext, VSelectProvincesActivity::class.java)
            intent.putExtra("INTENT_IS_NATIONAL_PROVINCE", true)
            intent.putExtra("INTENT_IS_NATIONAL_INIT", area as Serializable)
            startActivityForResult(intent, REQUEST_NATIONAL_fLAT)
        }
    }

    override fun callbackUpdateTransfer(code: Int, msg: String?, itemPosition: Int) {

    }

    override fun callbackDeleteTransfer(code: Int, msg: String?, itemPosition: Int) {

    }

    override fun callbackTransfer(code: Int, transfers: List<TransferModel>, msg: String?) {

    }

    override fun callbackCreateTransfer(code: Int, msg: String?) {

    }

    override fun callbackImage(code: Int, picture: String?, msg: String?) {

    }

    override fun callbackEnableStripe(code: Int, url: String?, msg: String?) {

    }

    override fun callbackGetTaxes(code: Int, taxes: List<TaxModel>, msg: String?) {

    }

    /**
     * Loads the saved settings and then triggers the area request, so callbackGetArea always runs
     * after area has been set here.
     */
    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {
        when (code) {
            // SUCCESS
            200 -> {
                if (settings?.shipmentSetting != null) {
                    // Without saved settings, the default ShipmentSetting created at construction
                    // is kept.
                    shipmentSetting = settings.shipmentSetting!!
                }

                if (shipmentSetting.national?.flatRate?.others != null && shipmentSetting.national?.flatRate?.others != 0.0) {
                    // For example, a saved default of 12.5 gives others "12.5" and the label
                    // "12.50€".
                    others = shipmentSetting.national?.flatRate?.others.toString()

                    binding.requiredTV.text =
                        String.format("%.2f", shipmentSetting.national?.flatRate?.others) + "€"
                } else {
                    binding.requiredTV.text = getString(R.string.required)
                }

                val details = shipmentSetting.national?.flatRate?.details
                if (details != null) {
                    areaList = details.toMutableList()
                }

                setProvincesItemAdapter.others = others
                setProvincesItemAdapter.mSetItemData = areaList
                // Saved detail ids become the selection that callbackGetArea uses to filter the
                // country's areas.
                area = areaList.map { it.areaId }.toMutableList()

                // Requests the areas of the shop's country from the presenter; the null and false
                // arguments are passed as they stand.
                mPresenter.getArea(AccountUtil.getAccountShop()?.countryId, null, false)
            }
            else -> showToast(msg)
        }
    }

    /**
     * The areaList parameter shadows the field of the same name.
     */
    override fun callbackGetArea(code: Int, areaList: MutableList<AreaModel>, msg: String?, isCountry: Boolean) {
        when (code) {
            // SUCCESS
            200 -> {
                // With saved details, only the matching areas are shown, in the server's order.
                // With none, every area is shown and its id is recorded as selected. Entries are
                // appended, not replaced.
                if (area.isNotEmpty()) {
                    areaList.forEach {
                        if (area.contains(it.id)) provincesList.add(it)
                    }

                } else {

                    area = areaList.map { it.id }.toMutableList()

                    provincesList.addAll(areaList)
                }

                setProvincesItemAdapter.mItemData = provincesList
                setProvincesItemAdapter.notifyDataSetChanged()
            }
            else -> showToast(msg)
        }
    }

    /**
     * On success, the edited setting is returned with RESULT_OK under INTENT_FLAT_RATE_RESULT and
     * the screen closes; on failure a toast shows the message and the screen stays open.
     */
    override fun callbackUpdateBasicSettings(code: Int, msg: String?) {
        when (code) {
            // SUCCESS
            200 -> {
                val returnIntent = Intent()
                returnIntent.putExtra(INTENT_FLAT_RATE_RESULT, shipmentSetting as Serializable)
                setResult(RESULT_OK, returnIntent)
                finish()
            }
            else -> showToast(msg)
        }
    }
}
