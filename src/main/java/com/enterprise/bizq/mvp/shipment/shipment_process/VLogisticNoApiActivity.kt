/*
 * Collects a shipping label PDF for one shipment and confirms it. The screen reads the order
 * number, shipment id and delivery address from the launching intent, then loads the order history
 * to fill in the pickup address. A picked PDF is uploaded, and the returned URL is kept in pdfUrl,
 * which also toggles the preview frame. On confirm, the presenter callbacks run in a fixed order:
 * updateShipmentDoc, then updateShipment to approved, then getShipment. Each callback starts the
 * next call only when the previous one returns code 200.
 */
package com.enterprise.bizq.mvp.shipment.shipment_process

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.ShopBasicSetting
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityVlogisticNoApiBinding
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentStatus
import com.enterprise.bizq.mvp.shipment.CShipment
import com.enterprise.bizq.mvp.shipment.PShipmentImpl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AlertUtil
import droidninja.filepicker.FilePickerBuilder
import java.io.File
import kotlin.properties.Delegates

class VLogisticNoApiActivity : KBaseActivity<ActivityVlogisticNoApiBinding, PShipmentImpl>(),
    CShipment.IVShipment {

    /**
     * Taken from the intent. It is used unchanged in all three presenter calls of the confirm
     * chain.
     */
    private var shipmentId: String? = null
    /**
     * Request code passed to requestPermissions when storage access is missing at pick time.
     */
    private val REQUEST_CODE_PERMISSIONS = 101
    private val REQUIRED_PERMISSIONS = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
    )
    /**
     * Holds the uploaded label URL, with "" meaning no label. Every assignment updates the preview
     * frame: a non-empty URL shows frPdf and "" hides it. The remove button clears it, and
     * checkAllOk then rejects the confirm.
     */
    private var pdfUrl: String by Delegates.observable("") { _, _, newValue ->
        if (newValue.isNotEmpty()) {
            binding.frPdf.visibility = View.VISIBLE
        } else {
            binding.frPdf.visibility = View.GONE
        }
    }

    /**
     * The presenter gets this activity as its view, so its results come back through the callback
     * methods below.
     */
    override fun createPresenter() {
        _mPresenter = PShipmentImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVlogisticNoApiBinding =
        ActivityVlogisticNoApiBinding.inflate(layoutInflater)

    override fun initView() {
        binding.include.tvMainTitle.text = getString(R.string.title_logistic_info)
        getIntentData()
        binding.ivAddImg.setOnClickListener {
            pickDocument()
        }
        binding.ivPdfRemove.setOnClickListener {
            // Clears only the local reference to the uploaded file; no server call is made.
            pdfUrl = ""
        }
        binding.frPdf.setOnClickListener {
            if (pdfUrl.isNotEmpty()) {
                openPdf(pdfUrl)
            }
        }
        // Confirm requires both addresses and an uploaded label, sends the label to the shipment,
        // then (in callbackUpdatedShipmentDoc) marks it approved; a missing shipment id is sent as
        // an empty string.
        binding.btnConfirm.setSafeOnClickListener {
            if (checkAllOk()) {
                showLoading()
                mPresenter.updateShipmentDoc(shipmentId.orEmpty(), hashMapOf("labelUrl" to pdfUrl))
            }
        }

    }
    /**
     * Checks all three conditions without stopping at the first one, so every missing field gets
     * its error mark or toast in a single tap. Both addresses blank plus no PDF gives two field
     * errors, one toast and false.
     */
    private fun checkAllOk() : Boolean{
        var hasErrors=false
        if (binding.tvDelivery.text.isNullOrEmpty()){
            binding.tvDelivery.error=getString(R.string.info_missing)
            hasErrors=true
        }
        if (binding.tvPickup.text.isNullOrEmpty()){
            binding.tvPickup.error=getString(R.string.info_missing)
            hasErrors=true
        }
        if(pdfUrl.isEmpty()){
            showToast(getString(R.string.info_must_add_shipping_label))
            hasErrors=true
        }
        return !hasErrors
    }

    /**
     * An order number that is missing or empty, or an extra that is not an AddressModel, ends
     * setup with the alert. The pickup address is then never requested.
     */
    private fun getIntentData() {
        val orderNumber = intent.getStringExtra(INTENT_LOGISTIC_NO_API_SHIPMENT_ORDER_NUM)
        shipmentId = intent.getStringExtra(INTENT_LOGISTIC_NO_API_SHIPMENT_SHIPMENT_ID)
        val address = intent.getSerializableExtra(INTENT_LOGISTIC_NO_API_SHIPMENT) as? AddressModel
        if (orderNumber.isNullOrEmpty() || address == null) {
            showAlertFinish()
        } else {
            setAddress(binding.tvDelivery, address)
            // This loading indicator is hidden in callbackGetOrderHistory, whatever the result
            // code.
            showLoading()
            mPresenter.getOrderHistory(null, hashMapOf("orderNumber" to orderNumber))
        }
    }
    private fun showAlertFinish(){
        AlertUtil.showMessageFinish(mContext, getString(R.string.error_cant_not_check_shipping_address))
    }

    /**
     * Builds a multi-line address block. Without an NIF it has four lines: name, phone,
     * street/zipcode/city and province/country. With an NIF, the company name and the NIF are
     * added after the phone, giving six lines.
     */
    private fun setAddress(textView: TextView, address: AddressModel) {
        if (address.NIF.isNullOrEmpty()) {
            textView.text =
                "${address.recvName}\n${address.phone}\n${address.street},${address.zipcode},${address.city}\n${address.province?.name},${address.country?.name}"
        } else {
            textView.text =
                "${address.recvName}\n${address.phone}\n${address.companyName}\n${address.NIF}\n${address.street},${address.zipcode},${address.city}\n${address.province?.name},${address.country?.name}"
        }
    }

    private fun openPdf(fullPath: String) {
        // Hands the uploaded URL to whichever app handles ACTION_VIEW for it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fullPath))
        startActivity(intent)
    }

    /**
     * Opens the picker only when every storage permission is already granted. Otherwise it just
     * requests them, so no picker opens on that tap.
     */
    private fun pickDocument() {
        if (allPermissionsGranted()) {
            // Restricts selection to a single file with the .pdf extension; the choice arrives in
            // onActivityResult.
            FilePickerBuilder.instance
                .addFileSupport("PDF", arrayOf(".pdf"))
                .setMaxCount(1)
                .pickFile(this)
        } else {
            requestPermissions(REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS)
        }
    }

    private fun allPermissionsGranted() = REQUIRED_PERMISSIONS.all {
        ActivityCompat.checkSelfPermission(
            mContext,
            it
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 234 is the file picker's document request code
        if (requestCode == 234 && resultCode == Activity.RESULT_OK && data != null) {
            val docPaths =
                data.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")
            // Only the first entry is used, matching the picker's maximum of one file.
            val uri = docPaths!![0]
            val path = getRealPathFromUri(mContext, uri)
            // If the URI cannot be resolved to a file path, nothing is uploaded and pdfUrl keeps
            // its previous value.
            path?.let {
                val file = File(path)
                // The upload result comes back through callbackUploadFile.
                mPresenter.uploadFile(file, "ShipmentLabel", "pdf")
            }
        }
    }

    /**
     * Resolves a content URI to a file path by reading the MediaStore DATA column from the first
     * row. It returns null when the resolver gives no cursor. The finally block closes the cursor
     * even if the column lookup throws.
     */
    private fun getRealPathFromUri(context: Context, contentUri: Uri): String? {
        var cursor: Cursor? = null
        return try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            cursor = context.contentResolver.query(contentUri, proj, null, null, null)
            cursor?.let {
                val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                it.moveToFirst()
                it.getString(columnIndex)
            }
        } finally {
            cursor?.close()
        }
    }

    /**
     * Only a 200 response with a non-empty URL sets a label. A 200 response with an empty URL
     * clears any earlier label and shows the upload error. Any other code shows the server message
     * and leaves pdfUrl unchanged.
     */
    override fun callbackUploadFile(code: Int, url: String, msg: String?) {
        if (code == 200) {
            if (url.isNotEmpty()) {
                pdfUrl = url
            } else {
                pdfUrl = ""
                showToast(getString(R.string.error_trying_upload_pdf))
            }
        } else {
            showToast(msg)
        }
    }

    /**
     * The shipment view interface requires this callback and the other empty ones below; this
     * screen takes no action on them.
     */
    override fun callbackTransfers(code: Int, transfers: List<TransferModel>, msg: String?) {

    }

    /**
     * This is the final step of the confirm chain. Either code leads to
     * AlertUtil.showMessageFinish, with the success text for 200 and the generic error text
     * otherwise.
     */
    override fun callbackGetShipment(code: Int, shipmentModel: ShipmentModel?, msg: String?) {
        if (code == 200) {
            AlertUtil.showMessageFinish(mContext,getString(R.string.info_operation_successful))
        } else {
            AlertUtil.showMessageFinish(mContext,getString(R.string.toast_error_unexpectable))
        }
    }

    /**
     * The pickup address comes from the first returned order. A 200 response with no orders, or
     * with no address on the first order, shows the same alert as missing intent data.
     */
    override fun callbackGetOrderHistory(code: Int, orders: List<OrderHistoryModel>, msg: String?) {
        if (code == 200) {
            val address = orders.getOrNull(0)?.address
            if(address!=null) {
                setAddress(binding.tvPickup, address)
            }else{
                showAlertFinish()
            }
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {

    }

    override fun callbackImages(code: Int, pictures: List<String>, msg: String?) {

    }

    override fun callbackAddress(code: Int, addressList: List<AddressModel>, msg: String?) {

    }

    override fun callbackCreateReturn(code: Int, returnId: String, msg: String?) {

    }

    override fun callbackShopSettings(
        code: Int,
        settingModel: SettingModel?,
        msg: String?,
        type: ShopBasicSetting,
    ) {

    }

    override fun callbackCreateShipping(code: Int, orderShippingId: String, msg: String?) {

    }

    /**
     * On success, the loading indicator shown at confirm stays visible while the status update
     * runs. On failure, it is hidden here.
     */
    override fun callbackUpdatedShipmentDoc(code: Int, msg: String?) {
        if (code == 200) {
            mPresenter.updateShipment(shipmentId.orEmpty(), ShipmentStatus.approved)
        } else {
            hideLoading()
            showToast(msg)
        }
    }

    override fun callbackGetShop(code: Int, shopInfo: ShopAccountBean?, msg: String?) {

    }

    override fun callbackGetShopPolicy(code: Int, sSend: String, sReturn: String, msg: String?) {

    }

    override fun callbackDeleteShipmentHistory(code: Int, msg: String?) {

    }

    /**
     * After the status update succeeds, the shipment is fetched again so that callbackGetShipment
     * can report the outcome.
     */
    override fun callbackUpdateShipment(code: Int, msg: String?, shipmentStatus: ShipmentStatus) {
        if (code == 200) {
            showLoading()
            mPresenter.getShipment(shipmentId.orEmpty())
        } else {
            hideLoading()
            showToast(msg)
        }
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    /**
     * Intent extra keys for launching this screen. The order number and shipment id are strings;
     * the delivery address is a serializable AddressModel.
     */
    companion object {
        const val INTENT_LOGISTIC_NO_API_SHIPMENT_ORDER_NUM =
            "INTENT_LOGISTIC_NO_API_SHIPMENT_ORDER_NUM"
        const val INTENT_LOGISTIC_NO_API_SHIPMENT_SHIPMENT_ID =
            "INTENT_LOGISTIC_NO_API_SHIPMENT_SHIPMENT_ID"
        const val INTENT_LOGISTIC_NO_API_SHIPMENT = "INTENT_LOGISTIC_NO_API_SHIPMENT"
    }
}
