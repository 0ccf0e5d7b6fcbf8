/*
 * A shipping-cost settings screen that loads one ShipmentSetting through the presenter, shows it,
 * lets the user edit it and sends the whole object back on save. callbackBasicSettings fills the
 * free-shipping labels, the checkboxes and two four-row lists (national and international).
 * Checkbox listeners, adapter callbacks, the amount dialog and onActivityResult then all change
 * that same shipmentSetting field in place. Rows 1 to 3 open a shared form activity and row 0
 * opens a flat-rate activity, and only the matching sub-object of each returned result is copied
 * back. A successful update closes the screen.
 */
package com.enterprise.bizq.mvp.basic_settings

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityShippingCostBinding
import com.enterprise.bizq.mvp.basic_settings.adapter.ShippingItemAdapter
import com.enterprise.bizq.mvp.basic_settings.adapter.ShippingItemClickListener
import com.enterprise.bizq.mvp.basic_settings.dialog.FlatRateDialog
import com.enterprise.bizq.mvp.basic_settings.model.FreeShipFrom
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.basic_settings.model.Ship
import com.enterprise.bizq.mvp.basic_settings.model.ShipmentSetting
import com.enterprise.bizq.utils.AlertUtil

/**
 * The lint suppression covers the String.format("%.2f", ...) calls, which use the default locale,
 * so the decimal separator shown may be a comma.
 */
@SuppressLint("DefaultLocale")
class VShippingCostActivity : KBaseActivity<ActivityShippingCostBinding, PBasicSettingImpl>(),
    CBasicSetting.IVBasicSetting, View.OnClickListener {

    /**
     * Starts as an empty ShipmentSetting so listeners have a target before loading ends; a
     * successful load replaces it. Its national and international sections may be null, and every
     * write through ?. into a null section is skipped.
     */
    private var shipmentSetting: ShipmentSetting? = ShipmentSetting()
    private lateinit var shippingNationalAdapter: ShippingItemAdapter
    private lateinit var shippingInterNationalAdapter: ShippingItemAdapter
    /**
     * Built anew on each save and holds only the "shipmentSetting" entry passed to the presenter.
     */
    private lateinit var returnShipmentSetting: HashMap<String, Any?>

    /**
     * Filled by callbackBasicSettings with four rows in a fixed order (flat rate, weight,
     * distance, order amount); the adapter listeners read these rows by index.
     */
    private var shippingList = mutableListOf<Ship>()
    private var shippingInterList = mutableListOf<Ship>()
    /**
     * Keeps the raw text from the last confirmed amount dialog, before the comma is replaced and
     * the text is parsed.
     */
    private var price: String? = null

    /**
     * The request codes tell onActivityResult which child screen answered; REQUEST_SHIPPING is
     * shared by all three form types and both directions.
     */
    companion object {
        const val REQUEST_SHIPPING = 25
        const val REQUEST_FLAT_RATE = 26
        const val REQUEST_FLAT_RATE_INTERNATIONAL = 27
    }

    /**
     * The presenter gets this activity as its view, so its answers come back through the callback
     * methods below.
     */
    override fun createPresenter() {
        _mPresenter = PBasicSettingImpl(mContext, this)
    }

    /**
     * Picks the action by comparing the clicked view with each bound view; a view that matches
     * none does nothing.
     */
    override fun onClick(v: View?) {
        if (v == binding.include.frExit) {
            // The screen closes only after the user confirms, and unsaved edits to shipmentSetting
            // are dropped.
            AlertUtil.showMessagePositive2(
                mContext,
                getString(R.string.alert_ask_exit_without_save)
            ) { _, _ ->
                finish()
            }
        } else if (v == binding.saveTV) {
            // Saving does not close the screen here; callbackUpdateBasicSettings closes it when
            // the presenter reports code 200.
            returnShipmentSetting = HashMap()
            returnShipmentSetting["shipmentSetting"] = shipmentSetting
            mPresenter.updateBasicSettings(returnShipmentSetting)
        } else if (v == binding.freeFromTV) {
            showDialog(true)
        } else if (v == binding.freeFrom2TV) {
            showDialog(false)
        } else if (v == binding.nationalTV) {
            // Each header click shows or hides its section's list.
            if (binding.nationalCL.visibility == View.GONE)
                binding.nationalCL.visibility = View.VISIBLE
            else
                binding.nationalCL.visibility = View.GONE
        } else if (v == binding.internationalTV) {
            if (binding.internationalCL.visibility == View.GONE)
                binding.internationalCL.visibility = View.VISIBLE
            else
                binding.internationalCL.visibility = View.GONE
        }
    }

    override fun inflateBinding(): ActivityShippingCostBinding {
        return ActivityShippingCostBinding.inflate(layoutInflater)
    }

    /**
     * Registers click targets, asks the presenter for the stored settings (handled in
     * callbackBasicSettings), then wires both checkboxes and both lists.
     */
    override fun initView() {
        binding.include.frExit.setOnClickListener(this)
        binding.saveTV.setOnClickListener(this)
        binding.freeFromTV.setOnClickListener(this)
        binding.freeFrom2TV.setOnClickListener(this)
        binding.nationalTV.setOnClickListener(this)
        binding.internationalTV.setOnClickListener(this)
        mPresenter.getBasicSettings()
        binding.include.tvMainTitle.text = getString(R.string.shipping_cost)

        // If national.freeShipFrom exists, only its enabled flag changes; otherwise a new
        // FreeShipFrom is created with that flag and no amount yet. A null national section leaves
        // both branches with no effect.
        binding.freeFromCB.setOnCheckedChangeListener { _, isChecked ->
            shipmentSetting?.national?.freeShipFrom?.let {
                it.enabled = isChecked
            } ?: run {
                shipmentSetting?.national?.freeShipFrom = FreeShipFrom(isChecked)
            }
        }

        // The second checkbox controls international.supportShipment, not an enabled flag on
        // international.freeShipFrom.
        binding.freeFrom2CB.setOnCheckedChangeListener { _, isChecked ->
            shipmentSetting?.international?.supportShipment = isChecked
        }

        // Both adapters get the list objects that callbackBasicSettings fills later, together with
        // the shipmentSetting object held at this moment.
        shippingNationalAdapter = ShippingItemAdapter(mContext, shippingList, shipmentSetting)
        shippingInterNationalAdapter = ShippingItemAdapter(mContext, shippingInterList, shipmentSetting)
        binding.nationalRV.adapter = shippingNationalAdapter
        binding.internationalRV.adapter = shippingInterNationalAdapter
        binding.nationalRV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.internationalRV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // One Intent serves rows 1 to 3 of both lists; each putExtra replaces the earlier value
        // under the same key, so the last "FORM" and "INTENT_IS_NATIONAL" values set are the ones
        // sent.
        val intentNationalWeight = Intent(mContext, VShippingForm3Activity::class.java)

        shippingNationalAdapter.onShippingItemClickListener = object : ShippingItemClickListener {
            // Copies all four row states into the national section on any toggle. Index 0 to 3
            // must match the add order in callbackBasicSettings, and the list must hold at least
            // four rows.
            override fun ShippingItemChecked(view: View?, position: Int, mItemData: List<Ship>) {
                shipmentSetting?.national?.flatRate?.enabled = mItemData[0].checked

                shipmentSetting?.national?.byWeight?.enabled = mItemData[1].checked

                shipmentSetting?.national?.byDistance?.enabled = mItemData[2].checked

                shipmentSetting?.national?.byPrice?.enabled = mItemData[3].checked
            }

            // Row 0 opens the national flat-rate screen. Rows 1 to 3 open the shared form with
            // "weight", "distance" or "amount", and onActivityResult reads the result back under
            // the same key. Any other position does nothing.
            override fun ShippingItemClicked(view: View?, position: Int) {
                var intent: Intent? = null
                when (position) {
                    0 -> {
                        intent = Intent(mContext, VShippingNationalFlatRateActivity::class.java)
                        startActivityForResult(intent, REQUEST_FLAT_RATE)
                    }
                    1 -> {
                        intent = intentNationalWeight
                        intent.putExtra("INTENT_IS_NATIONAL", true)
                        intent.putExtra("FORM", "weight")
                        startActivityForResult(intent, REQUEST_SHIPPING)
                    }
                    2 -> {
                        intent = intentNationalWeight
                        intent.putExtra("INTENT_IS_NATIONAL", true)
                        intent.putExtra("FORM", "distance")
                        startActivityForResult(intent, REQUEST_SHIPPING)
                    }
                    3 -> {
                        intent = intentNationalWeight
                        intent.putExtra("INTENT_IS_NATIONAL", true)
                        intent.putExtra("FORM", "amount")
                        startActivityForResult(intent, REQUEST_SHIPPING)
                    }
                }
            }
        }

        // Mirrors the national listeners but writes to the international section, passes
        // INTENT_IS_NATIONAL as false and uses its own flat-rate request code.
        shippingInterNationalAdapter.onShippingItemClickListener = object : ShippingItemClickListener {
            override fun ShippingItemChecked(view: View?, position: Int, mItemData: List<Ship>) {
                shipmentSetting?.international?.flatRate?.enabled = mItemData[0].checked

                shipmentSetting?.international?.byWeight?.enabled = mItemData[1].checked

                shipmentSetting?.international?.byDistance?.enabled = mItemData[2].checked

                shipmentSetting?.international?.byPrice?.enabled = mItemData[3].checked
            }

            override fun ShippingItemClicked(view: View?, position: Int) {
                var intent: Intent? = null
                when (position) {
                    0 -> {
                        intent = Intent(mContext, VShippingInterNationalFlatRateActivity::class.java)
                        startActivityForResult(intent, REQUEST_FLAT_RATE_INTERNATIONAL)
                    }
                    1 -> {
                        intent = intentNationalWeight
                        intent.putExtra("INTENT_IS_NATIONAL", false)
                        intent.putExtra("FORM", "weight")
                        startActivityForResult(intent, REQUEST_SHIPPING)
                    }
                    2 -> {
                        intent = intentNationalWeight
                        intent.putExtra("INTENT_IS_NATIONAL", false)
                        intent.putExtra("FORM", "distance")
                        startActivityForResult(intent, REQUEST_SHIPPING)
                    }
                    3 -> {
                        intent = intentNationalWeight
                        intent.putExtra("INTENT_IS_NATIONAL", false)
                        intent.putExtra("FORM", "amount")
                        startActivityForResult(intent, REQUEST_SHIPPING)
                    }
                }
            }
        }
    }

    /**
     * flag true edits the national free-shipping threshold and false the international one; the
     * hint shows the current amount with two decimals.
     */
    private fun showDialog(flag: Boolean) {
        val dialog = FlatRateDialog(mContext, getString(R.string.alert_info_enter_min_to_shipping_free))
        if (flag) {
            dialog.binding.editText.hint = String.format("%.2f", shipmentSetting?.national?.freeShipFrom?.value)
        } else {
            dialog.binding.editText.hint = String.format("%.2f", shipmentSetting?.international?.freeShipFrom?.value)
        }
        dialog.setOnPositiveListener {
            price = dialog.binding.editText.text.toString()
            // A comma becomes a dot before parsing, so "12,5" gives 12.5 and the label shows
            // "12.50€" (with the locale's separator). Empty or non-numeric text gives null, shows
            // an error and leaves the dialog open.
            val amount = price?.replace(',', '.')?.toDoubleOrNull()
            if (amount == null) {
                showToast(getString(R.string.error_shop_000))
            } else {
                if (flag) {
                    binding.freeFromTV.text = String.format("%.2f", amount) + "€"
                    // A missing national freeShipFrom is created before the value is stored.
                    if (shipmentSetting?.national?.freeShipFrom == null) {
                        // The new object takes its enabled flag from the current checkbox state,
                        // so the value and the checkbox stay in step.
                        shipmentSetting?.national?.freeShipFrom = FreeShipFrom(binding.freeFromCB.isChecked)
                    }
                    shipmentSetting?.national?.freeShipFrom?.value = amount
                } else {
                    binding.freeFrom2TV.text = String.format("%.2f", amount) + "€"
                    // The amount is stored only when international.freeShipFrom already exists;
                    // the label is updated either way.
                    shipmentSetting?.international?.freeShipFrom?.value = amount
                }
                dialog.dismiss()
            }
        }
        dialog.setOnNegativeListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Ignores any result that is not RESULT_OK. For REQUEST_SHIPPING the returned
     * INTENT_IS_NATIONAL extra picks the section, and the first key holding a ShipmentSetting, in
     * the order weight, distance, amount, picks the field to copy.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_SHIPPING -> {
                    // When data is null, neither comparison with true or false holds, so nothing
                    // is copied.
                    if (data?.getBooleanExtra("INTENT_IS_NATIONAL", false) == true) {
                        if (data.getSerializableExtra("weight") is ShipmentSetting) {
                            shipmentSetting?.national?.byWeight = (data.getSerializableExtra("weight") as ShipmentSetting).national?.byWeight
                        } else if (data.getSerializableExtra("distance") is ShipmentSetting) {
                            shipmentSetting?.national?.byDistance = (data.getSerializableExtra("distance") as ShipmentSetting).national?.byDistance
                        } else if (data.getSerializableExtra("amount") is ShipmentSetting) {
                            shipmentSetting?.national?.byPrice = (data.getSerializableExtra("amount") as ShipmentSetting).national?.byPrice
                        }
                    } else if (data?.getBooleanExtra("INTENT_IS_NATIONAL", false) == false) {
                        if (data.getSerializableExtra("weight") is ShipmentSetting) {
                            shipmentSetting?.international?.byWeight = (data.getSerializableExtra("weight") as ShipmentSetting).international?.byWeight
                        } else if (data.getSerializableExtra("distance") is ShipmentSetting) {
                            shipmentSetting?.international?.byDistance = (data.getSerializableExtra("distance") as ShipmentSetting).international?.byDistance
                        } else if (data.getSerializableExtra("amount") is ShipmentSetting) {
                            shipmentSetting?.international?.byPrice = (data.getSerializableExtra("amount") as ShipmentSetting).international?.byPrice
                        }
                    }
                }
                REQUEST_FLAT_RATE -> {
                    val result = data?.getSerializableExtra("INTENT_FLAT_RATE_RESULT")
                    if (result is ShipmentSetting) {
                        // Only flatRate is taken from the returned object; its other fields do not
                        // replace the current ones.
                        shipmentSetting?.national?.flatRate = result.national?.flatRate
                    }
                }
                REQUEST_FLAT_RATE_INTERNATIONAL -> {
                    val result = data?.getSerializableExtra("INTENT_FLAT_RATE_INTERNATIONAL_RESULT")
                    if (result is ShipmentSetting) {
                        shipmentSetting?.international?.flatRate = result.international?.flatRate
                    }
                }
            }
        }
    }

    override fun showLoading() {
    }

    /**
     * On code 200 the server's shipmentSetting replaces the current one if present; otherwise the
     * existing object is kept and shown. Any other code only shows the message.
     */
    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {
        if (code == 200) {
            settings?.shipmentSetting?.let {
                this.shipmentSetting = it
            }
            // With no freeShipFrom the label is cleared rather than showing a formatted amount.
            shipmentSetting?.national?.freeShipFrom?.let {
                binding.freeFromTV.text = String.format("%.2f", shipmentSetting?.national?.freeShipFrom?.value) + "€"
            } ?: kotlin.run {
                binding.freeFromTV.text = ""
            }
            // Setting isChecked in code fires the listener registered in initView when the state
            // changes, which can create national.freeShipFrom.
            binding.freeFromCB.isChecked = shipmentSetting?.national?.freeShipFrom?.enabled ?: false
            // This add order fixes the row indices that the adapter listeners read; a missing
            // method or section shows as unchecked.
            shippingList.add(Ship(getString(R.string.flat_rate), shipmentSetting?.national?.flatRate?.enabled ?: false))
            shippingList.add(Ship(getString(R.string.by_weight), shipmentSetting?.national?.byWeight?.enabled ?: false))
            shippingList.add(Ship(getString(R.string.by_distance), shipmentSetting?.national?.byDistance?.enabled ?: false))
            shippingList.add(Ship(getString(R.string.by_order_amount), shipmentSetting?.national?.byPrice?.enabled ?: false))
            // Assigns the filled list to the adapter and redraws it, since the rows were added
            // after the adapter was built.
            shippingNationalAdapter.mItemData = shippingList
            shippingNationalAdapter.notifyDataSetChanged()

            shipmentSetting?.international?.freeShipFrom?.let {
                binding.freeFrom2TV.text = String.format("%.2f", shipmentSetting?.international?.freeShipFrom?.value) + "€"
            } ?: run {
                binding.freeFrom2TV.text = ""
            }

            // A null supportShipment shows the international checkbox as unchecked.
            shipmentSetting?.international?.supportShipment?.let {
                binding.freeFrom2CB.isChecked = it
            } ?: run { binding.freeFrom2CB.isChecked = false }

            shippingInterList.add(Ship(getString(R.string.flat_rate), shipmentSetting?.international?.flatRate?.enabled ?: false))
            shippingInterList.add(Ship(getString(R.string.by_weight), shipmentSetting?.international?.byWeight?.enabled ?: false))
            shippingInterList.add(Ship(getString(R.string.by_distance), shipmentSetting?.international?.byDistance?.enabled ?: false))
            shippingInterList.add(Ship(getString(R.string.by_order_amount), shipmentSetting?.international?.byPrice?.enabled ?: false))
            shippingInterNationalAdapter.mItemData = shippingInterList
            shippingInterNationalAdapter.notifyDataSetChanged()
        } else {
            showToast(msg)
        }
    }

    override fun callbackGetArea(code: Int, areaList: MutableList<AreaModel>, msg: String?, isCountry: Boolean) {
    }

    override fun callbackGetTaxes(code: Int, taxes: List<TaxModel>, msg: String?) {
    }

    /**
     * Closes the screen only on code 200; any other code shows the message and keeps the edits so
     * the user can retry.
     */
    override fun callbackUpdateBasicSettings(code: Int, msg: String?) {
        if (code == 200) {
            this.finish()
        } else {
            showToast(msg)
        }
    }

    override fun callbackTransfer(code: Int, transfers: List<TransferModel>, msg: String?) {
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

    override fun callbackEnableStripe(code: Int, url: String?, msg: String?) {
        TODO("Not yet implemented")
    }

    override fun hideLoading() {
    }
}
