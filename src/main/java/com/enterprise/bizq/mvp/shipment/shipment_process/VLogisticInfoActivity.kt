/*
 * This screen collects a package's size, weight, count and optional photos, then submits a
 * shipment through the presenter. On start it reads the receiver address, transfer and SKUs from
 * the intent and shows the receiver address. It then asks the presenter for basic settings, which
 * supply the sender address. If either address is missing, a message is shown and the screen
 * finishes. Picked images are uploaded through the presenter, and the returned picture strings are
 * added to the adapter. Confirm checks the fields, builds a request map and calls createShipping.
 * On code 200 the new shipping id is returned to the caller with RESULT_OK.
 */
package com.enterprise.bizq.mvp.shipment.shipment_process

import android.app.Activity
import android.content.Intent
import android.widget.TextView

import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.PackageLimitation
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.ShopBasicSetting
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityVlogisticInfoBinding
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentStatus
import com.enterprise.bizq.mvp.product_create.adapter.ImageEditProductAdapter
import com.enterprise.bizq.mvp.shipment.CShipment
import com.enterprise.bizq.mvp.shipment.PShipmentImpl
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker

import java.io.File

class VLogisticInfoActivity : KBaseActivity<ActivityVlogisticInfoBinding, PShipmentImpl>(),
    CShipment.IVShipment {

    /**
     * Holds the uploaded picture strings; its images property is sent as the package pictures in
     * doConfirm.
     */
    private val adapter by lazy { ImageEditProductAdapter() }

    private var transfer: TransferModel? = null
    private var skus: List<SkuOrderModel>? = null
    /**
     * Assigned in getIntentData only after the null check, and doConfirm reads it. Reading it
     * before assignment throws, because it is lateinit.
     */
    private lateinit var addressReceiver: AddressModel
    /**
     * Stays empty until callbackBasicSettings finds a sender address, and stays empty if that
     * address has a null id.
     */
    private var senderAddressId = ""

    /**
     * Running total of pictures added in callbackImages.
     */
    private var picturesSelected = 0

    // Configure the number of images allowed to select
    private val maxPicSelectable = 4

    override fun createPresenter() {
        // The presenter receives this view, so its results come back through the callback methods
        // below.
        _mPresenter = PShipmentImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVlogisticInfoBinding =
        ActivityVlogisticInfoBinding.inflate(layoutInflater)

    /**
     * Reading the intent also starts the settings request, so the sender address fills in while
     * the user types.
     */
    override fun initView() {
        binding.include55.tvMainTitle.text = getString(R.string.title_logistic_info)
        getIntentData()
        binding.btnConfirm.setOnClickListener {
            if (areAllFillsCompleted()) {
                doConfirm()
            }
        }
    }

    private fun doConfirm() {

        val saveData = hashMapOf<String, Any?>(
            "skus" to skus?.map {
                hashMapOf<String, Any?>(
                    "orderDetailId" to it.orderDetailId,
                    "quantity" to it.availableQty,
                    "pictures" to emptyList<String>()
                )
            },
            "type" to "shipment",
            "customerHandle" to false,
            "shopId" to AccountUtil.accountId,
            "packageInfo" to PackageLimitation(
                binding.edtWeight.text.toString().toDoubleOrNull(),
                binding.edtLarge.text.toString().toDoubleOrNull(),
                binding.edtWidth.text.toString().toDoubleOrNull(),
                binding.edtHeight.text.toString().toDoubleOrNull(),
                null,
                binding.edtNum.text.toString().toIntOrNull(),
                adapter.images
            ),
            "transferId" to transfer?.id,
            "receiverAddress" to addressReceiver,
            "senderAddressId" to senderAddressId
        )
        // The matching hideLoading call is in callbackCreateShipping.
        showLoading()
        mPresenter.createShipping(saveData)
    }

    /**
     * The flag is set when a field is missing, and the result is its negation. So all five fields
     * filled returns true, and any empty one returns false. Every empty field gets an error at
     * once, because no check stops at the first failure. Only emptiness is tested, so non-numeric
     * text passes here and becomes null in doConfirm.
     */
    private fun areAllFillsCompleted(): Boolean {
        var isCompleted = false
        if (binding.edtNum.text.toString().isEmpty()) {
            isCompleted = true
            binding.edtNum.error = getString(R.string.obligatory)
        }
        if (binding.edtWeight.text.toString().isEmpty()) {
            isCompleted = true
            binding.edtWeight.error = getString(R.string.obligatory)
        }
        if (binding.edtHeight.text.toString().isEmpty()) {
            isCompleted = true
            binding.edtHeight.error = getString(R.string.obligatory)
        }
        if (binding.edtWidth.text.toString().isEmpty()) {
            isCompleted = true
            binding.edtWidth.error = getString(R.string.obligatory)
        }
        if (binding.edtLarge.text.toString().isEmpty()) {
            isCompleted = true
            binding.edtLarge.error = getString(R.string.obligatory)
        }
        return !isCompleted
    }

    private fun getIntentData() {
        // as? yields null both for a missing extra and for one of another type. Returning early
        // means the settings request is never made.
        val address = intent.getSerializableExtra(INTENT_ADDRESS) as? AddressModel
        if (address == null) {
            AlertUtil.showMessageFinish(mContext, getString(R.string.error_shipping_address_invalid))
            return
        }
        setAddress(binding.tvDelivery, address)
        addressReceiver = address
        transfer = intent.getSerializableExtra(INTENT_TRANSFER) as? TransferModel
        // This cast checks only that the extra is a List; its element types are not verified.
        skus = intent.getSerializableExtra(INTENT_SKUS) as? List<SkuOrderModel>

        // callbackBasicSettings hides the loading indicator on every branch.
        showLoading()
        mPresenter.getBasicSettings()
    }

    private fun setAddress(targetView: TextView, address: AddressModel) {
        val stateName = address.province?.name
        val whatCountry = address.country
        // With a NIF present, company name and NIF lines are inserted between the phone and the
        // street.
        if (address.NIF.isNullOrEmpty()) {
            targetView.text =
                address.recvName + "\n" + address.phone + "\n" + address.street + ",${address.zipcode},${address.city}" + "\n" + stateName + "," + whatCountry?.name
        } else {
            targetView.text =
                address.recvName + "\n" + address.phone + "\n" + address.companyName + "\n" + address.NIF + "\n" + address.street + ",${address.zipcode},${address.city}" + "\n" + stateName + "," + whatCountry?.name
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results the picker library recognises for request code 100 are handled here.
        if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
            val images = ImagePicker.getImages(data)
            if (images.isNotEmpty()) {
                // Picked paths become Files for the presenter upload; the results arrive in
                // callbackImages.
                val imageSelected = images.map { File(it.path) }.toMutableList()
                showLoading()
                mPresenter.uploadImages(imageSelected)
            }
        }
    }

    companion object {
        const val INTENT_ADDRESS = "INTENT_ADDRESS"
        const val INTENT_TRANSFER = "INTENT_TRANSFER"
        const val INTENT_SKUS = "INTENT_SKUS"
        const val RESULT_ORDER_SHIPPING_ID = "RESULT_ORDER_SHIPPING_ID"
    }

    /**
     * On success the launching intent is reused, so the caller receives its original extras plus
     * RESULT_ORDER_SHIPPING_ID. On failure a toast is shown and the screen stays open for another
     * try.
     */
    override fun callbackCreateShipping(code: Int, orderShippingId: String, msg: String?) {
        hideLoading()
        if (code == 200) {
            val intent = this.intent
            intent.putExtra(RESULT_ORDER_SHIPPING_ID, orderShippingId)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            showToast(msg)
        }
    }

    /**
     * This and the other empty callbacks only satisfy the shared shipment view interface and do
     * nothing on this screen.
     */
    override fun callbackCreateReturn(code: Int, returnId: String, msg: String?) {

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

    override fun callbackTransfers(code: Int, transfers: List<TransferModel>, msg: String?) {

    }

    override fun callbackGetShopPolicy(code: Int, sSend: String, sReturn: String, msg: String?) {

    }

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {
        // The sender address is taken from the shipment settings. A 200 response without one
        // finishes the screen, because a shipment needs both addresses.
        if (code == 200) {
            val shippingAddress = settings?.shipmentSetting?.sendAddress
            if (shippingAddress == null) {
                hideLoading()
                AlertUtil.showMessageFinish(
                    mContext,
                    getString(R.string.sender_address_not_setted_give_tip)
                )
            } else {
                setAddress(binding.tvPickup, shippingAddress)
                senderAddressId = shippingAddress.id ?: ""
                hideLoading()
            }
        } else {
            hideLoading()
            showToast(msg)
        }
    }

    override fun callbackDeleteShipmentHistory(code: Int, msg: String?) {

    }

    override fun callbackUpdatedShipmentDoc(code: Int, msg: String?) {}

    override fun callbackAddress(code: Int, addressList: List<AddressModel>, msg: String?) {

    }

    override fun callbackUpdateShipment(code: Int, msg: String?, shipmentStatus: ShipmentStatus) {

    }

    override fun callbackGetShipment(code: Int, shipmentModel: ShipmentModel?, msg: String?) {

    }

    override fun callbackGetOrderHistory(code: Int, orders: List<OrderHistoryModel>, msg: String?) {

    }

    override fun callbackUploadFile(code: Int, url: String, msg: String?) {

    }

    /**
     * When the adapter is empty, the first batch replaces its data through setNewData; later
     * batches are appended with addData.
     */
    override fun callbackImages(code: Int, pictures: List<String>, msg: String?) {
        if (code == 200) {
            if (pictures.isEmpty()) {
                return
            }
            if (adapter.data.isNullOrEmpty()) {
                adapter.setNewData(pictures)
            } else {
                adapter.addData(pictures)
            }
            picturesSelected += pictures.size
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    /**
     * Loading display is delegated to the base activity.
     */
    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }
}
