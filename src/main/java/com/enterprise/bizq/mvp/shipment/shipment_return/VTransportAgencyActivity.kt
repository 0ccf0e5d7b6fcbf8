/*
 * Lets the user choose how a return shipment is carried: either the customer handles it, or a
 * transfer option and pickup method chosen from a list. Startup reads the intent extras and, when
 * SKUs are present, starts loading and asks the presenter for addresses. The address callback
 * settles the customer address and then requests the owner's return transfers, and the transfer
 * callback fills the list and ends loading. Confirm packs the choice into a RESULT_OK intent and
 * finishes. An address result for REQUEST_ADDRESS later replaces the address and passes it to the
 * adapter.
 */
package com.enterprise.bizq.mvp.shipment.shipment_return

import android.app.Activity
import android.content.Intent
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.ShopBasicSetting
import com.enterprise.bizq.bean.SkuReturn
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.bean.Way2Send
import com.enterprise.bizq.databinding.ActivityVtransportAgencyBinding
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentStatus
import com.enterprise.bizq.mvp.shipment.CShipment
import com.enterprise.bizq.mvp.shipment.PShipmentImpl
import com.enterprise.bizq.mvp.shipment.shipment_return.adapter.TransportAgencyAdapter
import com.enterprise.bizq.utils.AlertUtil

class VTransportAgencyActivity : KBaseActivity<ActivityVtransportAgencyBinding, PShipmentImpl>(), CShipment.IVShipment {

    companion object {
        /**
         * Request code checked in onActivityResult; results with any other request code are
         * ignored by this screen.
         */
        const val REQUEST_ADDRESS = 20
        const val INTENT_FIRST_FREE = "INTENT_FIRST_FREE"
        const val INTENT_CUSTOMER_HANDLE = "INTENT_CUSTOMER_HANDLE"
        const val INTENT_OWNER_ID = "INTENT_OWNER_ID"
        const val INTENT_SKUS = "INTENT_SKUS"
    }

    override fun createPresenter() {
        _mPresenter = PShipmentImpl(mContext, this)
    }

    override fun inflateBinding() = ActivityVtransportAgencyBinding.inflate(layoutInflater)

    private val adapter by lazy {
        TransportAgencyAdapter()
    }

    private var customerAddressId: String? = null
    private var customerAddress: AddressModel? = null
    /**
     * Assigned in getIntentData before any presenter call, falling back to an empty string, so
     * callbackAddress can always read it.
     */
    private lateinit var ownerId: String
    private var skus: List<SkuReturn>? = null

    override fun initView() {
        binding.include58.tvMainTitle.text = getString(R.string.title_transport_agency)
        // Runs before the listeners are set; it also starts the address and transfer request
        // chain.
        getIntentData()

        binding.tvConfirm.setOnClickListener {
            // The customer-handled path returns only the flag, with no transfer, pickup method or
            // address extras.
            if (binding.cbCustomerHandler.isChecked) {
                val result = Intent()
                result.putExtra("isCustomerHandler", true)
                setResult(Activity.RESULT_OK, result)
                finish()
            }
            else {
                val currentPos = adapter.globalPosition
                // The stored position must fall inside the current data; for example, with 3
                // items, position 3 or -1 gives the no-selection toast.
                if (currentPos >= 0 && currentPos < adapter.data.size) {
                    val transport = adapter.data[currentPos]
                    // The item at that position must also still be flagged selected; otherwise the
                    // same no-selection toast is shown.
                    if (transport.isSelected) {
                        if (adapter.way2Send != null) {
                            val result = Intent()
                            result.putExtra("isCustomerHandler", false)
                            result.putExtra("transfer", transport)
                            // The when has no else branch, so it compiles only while these two
                            // cases cover every Way2Send value.
                            result.putExtra("returnPickupMethod", when (adapter.way2Send!!) {
                                Way2Send.pickupAtHome -> "pickupAtHome"
                                Way2Send.send2Office -> "send2Office"
                            })
                            // May be null when no matching or default address was found in
                            // callbackAddress.
                            result.putExtra("customerAddress", customerAddress)
                            setResult(Activity.RESULT_OK, result)

                            finish()
                        }
                        else {
                            showToast(getString(R.string.info_no_selected_any_option_transport))
                        }
                    } else {
                        showToast(getString(R.string.info_no_selected_any_option))
                    }
                } else {
                    showToast(getString(R.string.info_no_selected_any_option))
                }
            }
        }

        // Checking the box clears the list selection, and picking a list item unchecks the box, so
        // only one of the two choices is active at a time.
        binding.cbCustomerHandler.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) adapter.unSelectedAll()
        }

        adapter.setOnItemSelect {
            binding.cbCustomerHandler.isChecked = false
        }
    }

    private fun getIntentData() {
        customerAddressId = intent.getStringExtra("INTENT_CUSTOMER_ADDRESS")

        // Missing extras default to false, which hides the free-first-shipment notice and the
        // customer-handle option.
        binding.tvFirstShipmentFree.visibility = if (intent?.getBooleanExtra(INTENT_FIRST_FREE, false) == true) View.VISIBLE else View.GONE

        val showCustomerHandle = intent?.getBooleanExtra(INTENT_CUSTOMER_HANDLE, false) ?: false
        binding.frCustomerHandle.visibility = if (showCustomerHandle) View.VISIBLE else View.GONE

        @Suppress("UNCHECKED_CAST")
        val skuList = intent?.getSerializableExtra(INTENT_SKUS) as? List<SkuReturn>
        ownerId = intent?.getStringExtra(INTENT_OWNER_ID) ?: ""

        // There is no return here, so execution still continues to the SKU check below.
        if (ownerId.isEmpty()) {
            AlertUtil.showMessageFinish(mContext, getString(R.string.alert_error_no_info_available))
        }

        // Only a non-empty SKU list starts loading and the address request; loading then lasts
        // until callbackTransfers runs.
        if (!skuList.isNullOrEmpty()) {
            showLoading()
            skus = skuList
            mPresenter.getAddress()
        }
        else {
            AlertUtil.showMessageFinish(mContext, getString(R.string.alert_error_no_skus_return))
        }
    }

    /**
     * Address rule: with no requested id, take the first default address; with an id, take the
     * matching address, else the first default. If nothing matches, customerAddress keeps its
     * previous value. For example, id "b" with no "b" in the list but a default "a" selects "a".
     */
    override fun callbackAddress(code: Int, addressList: List<AddressModel>, msg: String?) {
        if (code == 200) {
            if (customerAddressId.isNullOrEmpty()) {
                val filterAddress = addressList.filter { it.isDefault == true }
                if (filterAddress.isNotEmpty()) {
                    customerAddress = filterAddress[0]
                    adapter.customerAddress = customerAddress
                }
            }
            else {
                val filterAddress = addressList.filter { it.id == customerAddressId }
                if (filterAddress.isNotEmpty()) {
                    customerAddress = filterAddress[0]
                    adapter.customerAddress = customerAddress
                }
                else {
                    val filterDefaultAddress = addressList.filter { it.isDefault == true }
                    if (filterDefaultAddress.isNotEmpty()) {
                        customerAddress = filterDefaultAddress[0]
                        adapter.customerAddress = customerAddress
                    }
                }
            }
        }
        else {
            showToast(msg)
        }
        // The transfer request runs whatever the address result was, so a failed address load
        // still loads the transfer list.
        val query = hashMapOf<String, Any>()
        query["ownerId"] = ownerId
        // Limits the transfers to those whose usedFor includes return for this owner.
        query["usedFor[]"] = "return"

        mPresenter.getTransferShop(query)
    }

    override fun callbackTransfers(code: Int, transfers: List<TransferModel>, msg: String?) {
        if (code == 200) {
            // The adapter is attached on the first successful response only; later responses just
            // replace its data.
            if (binding.rcvTransport.adapter == null) {
                binding.rcvTransport.adapter = adapter
            }

            adapter.setNewData(transfers)
        }
        else {
            showToast(msg)
        }

        // Runs on success and on failure, ending the loading started in getIntentData.
        hideLoading()
    }

    /**
     * This and the other empty callbacks below are required by CShipment.IVShipment; this screen
     * takes no action on them.
     */
    override fun callbackGetShipment(code: Int, shipmentModel: ShipmentModel?, msg: String?) {

    }

    override fun callbackCreateShipping(code: Int, orderShippingId: String, msg: String?) {

    }

    override fun callbackUpdateShipment(code: Int, msg: String?, shipmentStatus: ShipmentStatus) {

    }

    override fun callbackUpdatedShipmentDoc(code: Int, msg: String?) {

    }

    override fun callbackGetOrderHistory(
            code: Int,
            orders: List<OrderHistoryModel>,
            msg: String?
    ) {

    }

    override fun callbackCreateReturn(code: Int, returnId: String, msg: String?) {

    }

    override fun callbackDeleteShipmentHistory(code: Int, msg: String?) {

    }

    override fun callbackImages(code: Int, pictures: List<String>, msg: String?) {

    }

    override fun callbackUploadFile(code: Int, url: String, msg: String?) {

    }

    /**
     * Delegates to the base activity's loading indicator.
     */
    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun callbackGetShopPolicy(code: Int, sSend: String, sReturn: String, msg: String?) {

    }

    override fun callbackGetShop(code: Int, shopInfo: ShopAccountBean?, msg: String?) {

    }

    override fun callbackShopSettings(
            code: Int,
            settingModel: SettingModel?,
            msg: String?,
            type: ShopBasicSetting
    ) {

    }

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADDRESS) {
            // A missing extra yields null, which is still passed to changeAddress; an extra of
            // another type would throw a ClassCastException.
            customerAddress = data?.getSerializableExtra("result") as AddressModel?
            adapter.changeAddress(customerAddress)
        }
    }
}
