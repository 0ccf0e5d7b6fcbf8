/*
 * Lets the user report selected order items as out of stock or request their return, then opens
 * the detail screen of the shipment that was created. Intent extras supply the item list and the
 * mode. The confirm button either creates an out-of-stock shipping directly or fetches the shop's
 * return settings, and those settings decide whether the user first picks a transport in
 * VTransportAgencyActivity or the return is created at once. A successful create callback stores
 * returnId and isFromReturn, fetches that shipment, sends a chat message on a background
 * dispatcher, then opens VReturnDetailActivity and finishes.
 */
package com.enterprise.bizq.mvp.shipment.shipment_return

import android.app.Activity
import android.content.Intent
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.PackageLimitation
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.ShopBasicSetting
import com.enterprise.bizq.bean.SkuReturn
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityVreturnBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.VMarkDownViewerActivity
import com.enterprise.bizq.mvp.basic_settings.model.ReturnShippingSetting
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat_new.model.TypeShipmentMessage
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentStatus
import com.enterprise.bizq.mvp.shipment.CShipment
import com.enterprise.bizq.mvp.shipment.PShipmentImpl
import com.enterprise.bizq.mvp.shipment.shipment_return.adapter.ReturnSkusAdapter
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.BizQSystemUtils
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View side of PShipmentImpl: presenter requests report back through the IVShipment callbacks
 * below, and the loading indicator shown before a request is hidden in whichever callback ends
 * that chain.
 */
class VReturnActivity : KBaseActivity<ActivityVreturnBinding, PShipmentImpl>(),
    CShipment.IVShipment {
    /**
     * Read from the intent, but replaced by the address returned from the transport screen; only
     * its id is sent to createReturn and to the transport screen.
     */
    private var customerAddress: AddressModel? = null
    /**
     * Chat receiver; when null, sendMsg sends nothing, and it is still forwarded to the detail
     * screen.
     */
    private var receiveContact: ContactChatBean? = null

    /**
     * Stays true when the intent lacks the flag or getIntentData returns early.
     */
    private var isOutStockMode = true
    /**
     * The isSelected flags are read from this list when the return payloads are built, while the
     * confirm check reads adapter.data.
     */
    private var skus = listOf<SkuOrderModel>()
    /**
     * Sent as shopId for out-of-stock shipping and forwarded to the transport screen.
     */
    private var ownerId = ""
    /**
     * Used for the policy, settings and createReturn calls; stays empty when INTENT_SHOP_ID is
     * absent.
     */
    private var shopSellerId = ""
    /**
     * The mode is captured when the adapter is first touched, which is in initView after
     * getIntentData, so it sees the intent's mode; touching it earlier would fix the default true.
     */
    private val adapter: ReturnSkusAdapter by lazy {
        ReturnSkusAdapter(
            supportFragmentManager,
            isOutStockMode,
            false
        )
    } // lazy : khởi tạo khi dùng

    /**
     * Set from the shop's return setting on a 200 response; onActivityResult refuses to continue
     * while it is null.
     */
    private var returnAddressModel: AddressModel? = null
    /**
     * Set from allowCustomerHandle, false when absent, and passed to the transport screen.
     */
    private var needCustomerHandle = false

    override fun createPresenter() {
        _mPresenter = PShipmentImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVreturnBinding {
        return ActivityVreturnBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Must run before the adapter is touched and before the title is chosen, since both depend
        // on isOutStockMode.
        getIntentData()
        binding.include57.tvMainTitle.text =
            getString(if (isOutStockMode) R.string.title_out_of_stock else R.string.title_return)
        binding.tvPolicy.visibility = if (isOutStockMode) View.GONE else View.VISIBLE

        // The tapped item's position is kept so callbackImages can attach the uploaded pictures to
        // that item.
        adapter.setOnAddPicture {
            skuPosition = it
            AlertUtil.showGetPictureOption(mContext, isMultiSelect = true)
        }
        binding.rcv.adapter = adapter
        adapter.setNewData(skus)
        binding.tvPolicy.setOnClickListener {
            mPresenter.getShopPolicy(shopSellerId)
        }
        binding.btnConfirm.setOnClickListener {
            // At least one selected row is required; the count 1 fills the message placeholder.
            if (adapter.data.filter { it.isSelected }.isEmpty()) {
                showToast(getString(R.string.info_must_select_at_least_item, 1))
                return@setOnClickListener
            }
            if (isOutStockMode) {
                // Loading stays on until callbackCreateShipping fails or the shipment fetch
                // finishes.
                showLoading()
                mPresenter.createShipping(
                    hashMapOf(
                        "shopId" to ownerId,
                        "type" to "outofstock",
                        "skus" to getSkusReturn()
                    )
                )
            } else { // do return
                showLoading()
                // Return path: the outcome depends on the shop's return setting handled in
                // callbackShopSettings.
                mPresenter.getShopSettings(
                    shopSellerId,
                    listOf("returnSetting"),
                    ShopBasicSetting.returnSetting
                )
            }
        }
    }

    /**
     * Requires a non-empty order detail id and a serializable SKU list; missing either shows a
     * message that finishes the screen and leaves later fields at their defaults.
     */
    private fun getIntentData() {
        customerAddress = intent?.getSerializableExtra(INTENT_CUSTOMER_ADDRESS) as? AddressModel
        receiveContact = intent?.getSerializableExtra(INTENT_RECEIVER) as? ContactChatBean
        this.ownerId = intent?.getStringExtra("INTENT_OWNER_ID") ?: ""
        val orderDetailId = intent?.getStringExtra(INTENT_ORDER_DETAIL_ID)
        if (orderDetailId.isNullOrEmpty()) {
            AlertUtil.showMessageFinish(mContext, getString(R.string.alert_error_no_info_order))
            return
        } else
            this.orderDetailId = orderDetailId
        intent?.getStringExtra("INTENT_SHOP_ID")?.let {
            this.shopSellerId = it
        }
        // The mode is only read when the SKU list is present.
        val skus = intent.getSerializableExtra(INTENT_SKUS) as? List<SkuOrderModel>
        if (skus == null) {
            AlertUtil.showMessageFinish(mContext, getString(R.string.alert_error_no_info_order))
            return
        } else {
            this.isOutStockMode = intent.getBooleanExtra(INTENT_OUT_STOCK, true)
            this.skus = skus
        }
    }

    /**
     * Request code matched in onActivityResult for the transport screen's result.
     */
    private val REQUEST_TRANSPORT = 25
    /**
     * -1 means no picture request is pending; callbackImages resets it to this.
     */
    private var skuPosition = -1
    private var orderDetailId = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Transport result: without a shop return address nothing is created and the user is told
        // to ask the shop.
        if (requestCode == REQUEST_TRANSPORT && resultCode == Activity.RESULT_OK) // VTransportAgencyActivity result
        {
            if (returnAddressModel != null) {
                // A null result intent gives null here and falls into the transfer branch, which
                // then shows the missing-info message.
                val customerHandle = data?.getBooleanExtra("isCustomerHandler", false)
                if (customerHandle == true) {
                    showLoading()
                    mPresenter.createReturnCustomerHandler(
                        shopSellerId,
                        getSkusReturn(),
                        returnAddressModel!!
                    )
                } else {
                    val transfer = data?.getSerializableExtra("transfer") as? TransferModel
                    val returnPickupMethod = data?.getStringExtra("returnPickupMethod")
                    val customerAddress =
                        data?.getSerializableExtra("customerAddress") as? AddressModel
                    // Overwrites the stored address so the following createReturn sends the newly
                    // chosen id.
                    customerAddress?.let {
                        this@VReturnActivity.customerAddress =
                            it
                    }
                    val pkg: PackageLimitation? = transfer?.packageLimitation
                    // A transfer, its package limitation, a non-empty transfer id, a non-empty
                    // pickup method and a return address are all required; otherwise only an error
                    // message is shown.
                    if (transfer != null && pkg != null && !transfer.id.isNullOrEmpty() && !returnPickupMethod.isNullOrEmpty() && returnAddressModel != null)
                        createReturn(
                            pkg,
                            transfer = transfer,
                            transferId = transfer.id!!,
                            returnPickupMethod = returnPickupMethod,
                            addressModel = returnAddressModel!!
                        )
                    else
                        AlertUtil.showMessage(
                            mContext,
                            getString(R.string.error_can_not_create_return_info_needed)
                        )
                }
            } else {
                AlertUtil.showMessage(
                    mContext,
                    getString(R.string.info_shop_no_has_return_address_ask_them)
                )
            }
        } else if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
            val images = PhotoActivity.getImages(data)
            if (!images.isNullOrEmpty()) {
                val imagesFile = PhotoActivity.getFiles(images)
                showLoading()
                mPresenter.uploadImages(imagesFile.toMutableList())
            }
        }
    }

    /**
     * Builds one SkuReturn per selected item in skus, with the reason resolved by the adapter;
     * unselected items are skipped, and an empty list is returned when none are selected.
     */
    private fun getSkusReturn(): MutableList<SkuReturn> {
        val skuReturns: MutableList<SkuReturn> = mutableListOf()
        for (item in skus) {
            if (item.isSelected) {
                val returnItem = SkuReturn(
                    item.availableQty,
                    item.orderDetailId ?: "",
                    item.pictures.toList(),
                    adapter.getReason(item.reason),
                    item.description,
                    item.invoiceInfo,
                    item.skuInfo?.skuImage,
                    item.skuInfo?.name,
                    item.price
                )
                skuReturns.add(returnItem)
            }
        }
        return skuReturns
    }

    /**
     * needCustomerHandle is refreshed from every settings response before the type is checked, and
     * falls back to false on a null model.
     */
    override fun callbackShopSettings(
        code: Int,
        settingModel: SettingModel?,
        msg: String?,
        type: ShopBasicSetting
    ) {
        hideLoading()
        needCustomerHandle = settingModel?.returnSetting?.allowCustomerHandle ?: false
        when (type) {
            ShopBasicSetting.returnSetting -> {
                callbackReturnSetting(code, settingModel, msg)
            }
            else -> {

            }
        }
    }

    /**
     * On 200 it keeps the return address and evaluates both thresholds. returnFirstTimeFree
     * simplifies to firstReturnForFree == true: the right side is false, so it holds only when the
     * left side is false, for example true gives true, while false or null gives false.
     */
    private fun callbackReturnSetting(code: Int, settingModel: SettingModel?, msg: String?) {
        if (code == 200) {
            // Stored before branching so onActivityResult can use it after the transport screen
            // returns.
            this.returnAddressModel = settingModel?.returnSetting?.returnAddress
            // whether the products must be sent back
            val needReturnQuantity =
                checkNeedReturn(settingModel?.returnSetting?.prodsNoNeedReturnWhenAmountLessThan)
            // need check products
            val needCheckProducts =
                checkNeedCheckProducts(settingModel?.returnSetting?.returnNeed2BeAdmitWhenAmountGreaterThan)
            // Return firstTime Free
            val returnFirstTimeFree =
                (settingModel?.returnSetting?.firstReturnForFree != true) == (false != false)
            // Only needReturnQuantity picks the path, because both values of needCheckProducts
            // lead to the same call; when it is null, no branch matches and nothing further
            // happens.
            if (needReturnQuantity == true && needCheckProducts == true) {
                // go to VTransportAgencyActivity then create
                goToTransport(returnFirstTimeFree)
            } else if (needReturnQuantity == true && needCheckProducts == false) {
                // go to VTransportAgencyActivity then create
                goToTransport(returnFirstTimeFree)
            } else if (needReturnQuantity == false && needCheckProducts == true) {
                // create return
                createReturn(PackageLimitation())
            } else if (needReturnQuantity == false && needCheckProducts == false) {
                // create return
                createReturn(PackageLimitation())
            }
        } else
            showToast(msg)
    }

    /**
     * The defaults are used by the settings path, which creates a return without transport data
     * and with an empty PackageLimitation.
     */
    private fun createReturn(
        packageLimitation: PackageLimitation,
        transfer: TransferModel = TransferModel(),
        transferId: String = "",
        returnPickupMethod: String = "",
        addressModel: AddressModel = AddressModel()
    ) {
        showLoading()
        // An absent customer address is sent as an empty id.
        mPresenter.createReturn(
            customerAddress?.id ?: "",
            transfer,
            transferId,
            returnPickupMethod,
            skus.filter { it.isSelected }.map {
                SkuReturn(
                    it.availableQty,
                    it.orderDetailId ?: "",
                    it.pictures.toList(),
                    adapter.getReason(it.reason),
                    it.description,
                    it.invoiceInfo,
                    it.skuInfo?.skuImage,
                    it.skuInfo?.name,
                    it.price
                )
            }.toMutableList(),
            shopId = shopSellerId,
            addressModel, packageLimitation
        )
    }

    /**
     * Sends the selected items as serializable SkuReturn payloads plus the flags the transport
     * screen needs; its answer arrives in onActivityResult under REQUEST_TRANSPORT.
     */
    private fun goToTransport(returnFirstTimeFree: Boolean) {
        val intent = Intent(mContext, VTransportAgencyActivity::class.java)
        intent.putExtra(
            INTENT_SKUS,
            skus.filter { it.isSelected }.map {
                SkuReturn(
                    it.availableQty,
                    it.orderDetailId ?: "",
                    it.pictures.toList(),
                    adapter.getReason(it.reason),
                    it.description,
                    it.invoiceInfo,
                    it.skuInfo?.skuImage,
                    it.skuInfo?.name,
                    it.price
                )
            } as Serializable
        )
        // Puts the address id String under the key this activity reads back as an AddressModel.
        intent.putExtra(INTENT_CUSTOMER_ADDRESS, customerAddress?.id)
        intent.putExtra("INTENT_OWNER_ID", ownerId)
        intent.putExtra("INTENT_CUSTOMER_HANDLE", needCustomerHandle)
        intent.putExtra("INTENT_FIRST_FREE", returnFirstTimeFree)
        startActivityForResult(intent, REQUEST_TRANSPORT)
    }

    /**
     * Returns true when the enabled threshold is above the adapter's return amount, for example
     * threshold 500 and amount 300 give true, 300 and 500 give false; a disabled setting gives
     * false and an enabled one with no value gives null.
     */
    private fun checkNeedCheckProducts(returnNeed2BeAdmitWhenAmountGreaterThan: ReturnShippingSetting?): Boolean? {
        val amount = adapter.calculateAmountToReturn()
        return if (returnNeed2BeAdmitWhenAmountGreaterThan?.enabled == true)
            returnNeed2BeAdmitWhenAmountGreaterThan.value?.let {
                // This return exits checkNeedCheckProducts itself, not only the lambda.
                return it > amount
            }
        else
            false
    }

    /**
     * Returns true when the enabled threshold is at most the return amount, for example threshold
     * 100 and amount 250 give true and amount 50 gives false; a disabled or missing setting gives
     * true, and an enabled one with no value gives null.
     */
    private fun checkNeedReturn(prodsNoNeedReturnWhenAmountLessThan: ReturnShippingSetting?): Boolean? {
        val amount = adapter.calculateAmountToReturn()
        return if (prodsNoNeedReturnWhenAmountLessThan?.enabled == true)
            prodsNoNeedReturnWhenAmountLessThan.value?.let {
                return it <= amount
            }
        else
            true
    }

    /**
     * Loading is hidden and skuPosition is reset whether or not the upload succeeded.
     */
    override fun callbackImages(code: Int, pictures: List<String>, msg: String?) {
        if (code == 200) {
            adapter.setPicturesToItem(skuPosition, pictures)
        } else {
            showToast(msg)
        }
        hideLoading()
        skuPosition = -1
    }

    /**
     * On success the id is kept and isFromReturn is cleared, so callbackGetShipment opens the
     * plain detail route.
     */
    override fun callbackCreateShipping(code: Int, returnId: String, msg: String?) {
        if (code == 200) {
            if (returnId.isNotEmpty()) {
                this.returnId = returnId
                this.isFromReturn = false
                // Loading stays on through the shipment fetch and the chat message.
                mPresenter.getShipment(returnId)
            } else {
                showToast(getString(R.string.toast_error_unexpectable))
                hideLoading()
            }
        } else {
            showToast(msg)
            hideLoading()
        }
    }

    /**
     * Same as callbackCreateShipping except that isFromReturn is set, which routes to
     * goToDetailReturn.
     */
    override fun callbackCreateReturn(code: Int, returnId: String, msg: String?) {
        if (code == 200) {
            if (returnId.isNotEmpty()) {
                this.returnId = returnId
                this.isFromReturn = true
                // send return shipment in new message
                mPresenter.getShipment(returnId)
            } else {
                showToast(getString(R.string.toast_error_unexpectable))
                hideLoading()
            }
        } else {
            showToast(msg)
            hideLoading()
        }
    }

    /**
     * shipmentRef, order numbers and quantity fall back to empty or zero when the model is null
     * before being put in the chat message.
     */
    override fun callbackGetShipment(code: Int, shipmentModel: ShipmentModel?, msg: String?) {
        if (code == 200) {
            val shipmentRef = shipmentModel?.shipmentRef ?: ""
            val orderNumber = shipmentModel?.orderNumbers ?: listOf()
            val quantity = shipmentModel?.quantity ?: 0
            if (isFromReturn) { // from return -> go to returnDetail
                // The message is sent off the main thread, then loading is hidden and navigation
                // runs back on Main, only after sending has finished.
                GlobalScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.Default) {
                        sendMsg(returnId, shipmentRef, orderNumber, quantity)
                    }
                    hideLoading()
                    goToDetailReturn(returnId)
                }
            } else { // from shipment -> go to detail
                GlobalScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.Default) {
                        sendMsg(returnId, shipmentRef, orderNumber, quantity)
                    }
                    hideLoading()
                    goToDetail(returnId)
                }
            }
        } else {
            showToast(msg)
            hideLoading()
        }
    }

    /**
     * Always flags the viewer as buyer, unlike goToDetail, which sets it from the mode.
     */
    private fun goToDetailReturn(orderId: String) {
        val intent = Intent(mContext, VReturnDetailActivity::class.java)
        intent.putExtra("INTENT_SHIPMENT_ID", orderId)
        intent.putExtra("INTENT_IS_BUYER", true)
        // Payloads are rebuilt from the current selection instead of being reused from the create
        // call.
        val skusReturn: MutableList<SkuReturn> = getSkusReturn()
        intent.putExtra("INTENT_SKUS", skusReturn as Serializable)
        intent.putExtra("INTENT_IS_OUT_OF_STOCK", isOutStockMode)
        intent.putExtra("INTENT_RECEIVER", receiveContact as Serializable?)
        // CLEAR_TOP plus finish leaves this screen off the back stack once the detail screen
        // opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * The viewer counts as buyer only for returns, so out-of-stock shipments open from the seller
     * side.
     */
    private fun goToDetail(orderId: String) {
        val intent = Intent(mContext, VReturnDetailActivity::class.java)
        intent.putExtra("INTENT_SHIPMENT_ID", orderId)
        intent.putExtra("INTENT_IS_BUYER", !isOutStockMode)
        val skusReturn: MutableList<SkuReturn> = getSkusReturn()
        intent.putExtra("INTENT_SKUS", skusReturn as Serializable)
        intent.putExtra("INTENT_IS_OUT_OF_STOCK", isOutStockMode)
        intent.putExtra("INTENT_RECEIVER", receiveContact as Serializable?)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * Both loading overrides just delegate to the base activity's start and stop methods.
     */
    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    /**
     * Set by the create callbacks and read in callbackGetShipment to pick the route and the id.
     */
    private var returnId = ""
    private var isFromReturn = false
    /**
     * Posts a shipment card with status tobeReview and a message type that follows the mode;
     * number carries the shipmentRef, and without a receiver nothing is sent.
     */
    private suspend fun sendMsg(
        id: String,
        number: String,
        orderNumber: List<String>,
        quantity: Int
    ) {
        receiveContact?.let {
            BizQSystemUtils.sendChatShipment(
                mContext,
                receiverEntity = it,
                idShipment = id,
                number = number,
                status = ShipmentStatus.tobeReview,
                typeShipmentMessage = if (isOutStockMode) TypeShipmentMessage.outofstock else TypeShipmentMessage.return_,
                remark = "",
                orderNumber = orderNumber,
                quantity = quantity,
            )
        }
    }

    /**
     * This screen makes no use of address lists.
     */
    override fun callbackAddress(code: Int, addressList: List<AddressModel>, msg: String?) {

    }

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {

    }

    override fun callbackDeleteShipmentHistory(code: Int, msg: String?) {

    }

    override fun callbackGetOrderHistory(
        code: Int,
        orders: List<OrderHistoryModel>,
        msg: String?
    ) {

    }

    override fun callbackGetShop(code: Int, shopInfo: ShopAccountBean?, msg: String?) {

    }

    /**
     * Opens only the return policy text in the markdown viewer; the send policy is not used.
     */
    override fun callbackGetShopPolicy(code: Int, sSend: String, sReturn: String, msg: String?) {
        if (code == 200) {
            val intent = Intent(mContext, VMarkDownViewerActivity::class.java)
            intent.putExtra("src", sReturn)
            startActivity(intent)
        } else
            showToast(msg)
    }

    override fun callbackTransfers(
        code: Int,
        transfers: List<TransferModel>,
        msg: String?
    ) {

    }

    override fun callbackUpdateShipment(
        code: Int,
        msg: String?,
        shipmentStatus: ShipmentStatus
    ) {

    }

    override fun callbackUploadFile(code: Int, url: String, msg: String?) {

    }

    override fun callbackUpdatedShipmentDoc(code: Int, msg: String?) {

    }

    /**
     * Intent keys shared with the screens that start this one; a missing INTENT_OUT_STOCK means
     * out-of-stock mode.
     */
    companion object {
        const val INTENT_CUSTOMER_ADDRESS = "INTENT_CUSTOMER_ADDRESS"
        const val INTENT_RECEIVER = "INTENT_RECEIVER"
        const val INTENT_SKUS = "INTENT_SKUS"
        const val INTENT_OUT_STOCK = "INTENT_OUT_STOCK"
        const val INTENT_ORDER_DETAIL_ID = "INTENT_ORDER_DETAIL_ID"
    }
}
