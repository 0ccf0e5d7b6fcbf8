/*
 * Lets the user create a shipment for a given order and for other orders of the same buyer
 * handler, working in MVP style with PShipmentImpl as presenter. If the order is unpaid, a dialog
 * must be accepted first. startCreateShipping then reads the order and status from the intent and
 * asks the presenter for order history, basic settings and transfers, whose callbacks fill the
 * adapter and the shipping-option flags. On save, the selected SKUs and addresses are validated
 * and a transfer picker opens. A transfer without id creates the shipment through the presenter;
 * any other transfer opens VLogisticInfoActivity. Either path returns the shipment id to the
 * caller as RESULT_OK.
 */
package com.enterprise.bizq.mvp.shipment.shipment_process

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.PackageLimitation
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.ShopBasicSetting
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityVcreateShippingBinding
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentStatus
import com.enterprise.bizq.mvp.order_history.model.StatusOrder
import com.enterprise.bizq.mvp.shipment.CShipment
import com.enterprise.bizq.mvp.shipment.PShipmentImpl
import com.enterprise.bizq.mvp.shipment.shipment_process.adapter.OrderCreateShippingAdapter
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil
import java.io.Serializable

class VCreateShippingActivity : KBaseActivity<ActivityVcreateShippingBinding, PShipmentImpl>(),
    CShipment.IVShipment {

    companion object {
        const val INTENT_ORDER = "INTENT_ORDER"
        const val INTENT_CREATE_SHIPPING = "INTENT_CREATE_SHIPPING"
        const val INTENT_IS_PAYED = "INTENT_IS_PAYED"
        /**
         * Request code used when launching VLogisticInfoActivity, and the one onActivityResult
         * checks for.
         */
        const val REQUEST_LOGISTIC = 478
        const val BS_CUSTOMER_PAY_SHIPMENT = "INTENT_CUSTOMER_PAY_SHIPMENT"
        const val BS_CUSTOMER_HANDLER = "INTENT_CREATE_SHIPPING"
    }

    /**
     * Set in getIntentData; its id and buyerHandler id decide which history rows
     * callbackGetOrderHistory shows.
     */
    private var order: OrderModel? = null
    /**
     * Only an explicit false shows the confirmation dialog; a null intent leaves this null, and
     * loading starts at once.
     */
    private var isPayed: Boolean? = null
    private val adapter: OrderCreateShippingAdapter by lazy { OrderCreateShippingAdapter() }


    /**
     * True only when the matching history order has payForShipment exactly false; passed to the
     * transfer picker.
     */
    private var isCustomerPayShipment = false
    /**
     * Set from the shop's shipment setting in callbackBasicSettings; stays false until that call
     * succeeds.
     */
    private var isCustomerResponsibleShippingOption = false

    /**
     * Holds only enabled transfers; stays empty until callbackTransfers succeeds, so an earlier
     * save offers none.
     */
    private var transferList: List<TransferModel> = listOf()

    override fun createPresenter() {
        _mPresenter = PShipmentImpl(mContext, this)
    }

    override fun inflateBinding() = ActivityVcreateShippingBinding.inflate(layoutInflater)

    override fun initView() {
        binding.include54.tvMainTitle.text = getString(R.string.title_create_shipping)

        binding.rcvProduct.adapter = adapter

        isPayed = intent?.getBooleanExtra(INTENT_IS_PAYED, false)

        // Cancelling finishes the screen, so none of the presenter requests are made.
        if (isPayed == false) {
            AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.alert_title_generic))
                .setMessage("El cliente todavía no ha pagado el pedido. ¿Desea continuar con el envío?")
                .setCancelable(false)
                .setPositiveButton(mContext.getString(R.string.btn_accept)) { _, _ ->
                    startCreateShipping()
                }
                .setNegativeButton(mContext.getString(R.string.btn_cancel)) { _, _ ->
                    finish()
                }
                .show()
        } else {
            startCreateShipping()
        }

        // Runs the selection checks in order: at least one SKU, at least one address, then an
        // address id that can be used.
        binding.btnSave.setOnClickListener {
            val list = adapter.getItemsSelected()
            val skusSelected = list.first
            val addressesList = list.second
            if (skusSelected.isNullOrEmpty()) {
                showToast(getString(R.string.info_must_select_at_least_item, 1))
                return@setOnClickListener
            }

            if (addressesList.isNullOrEmpty()) {
                showToast(getString(R.string.products_selected_not_linked_address))
                return@setOnClickListener
            }

            // With several SKUs, all their addresses must reduce to one distinct id before a
            // shipment can be made.
            if (skusSelected.size > 1) {
                // Keep one entry per distinct address id
                val uniqueAddressId = mutableSetOf<String?>()
                val uniqueAddressList = mutableListOf<AddressModel?>()

                // Set.add returns false for a repeat, so ids [a, a] keep one entry while [a, null]
                // keep two; a null id counts as its own distinct value.
                addressesList.forEach { addr ->
                    if (uniqueAddressId.add(addr?.id)) {
                        uniqueAddressList.add(addr)
                    }
                }

                if (uniqueAddressList.size == 1) {
                    // A single distinct address whose id is null or empty cannot receive the
                    // shipment.
                    if (uniqueAddressList.getOrNull(0)?.id.isNullOrEmpty()) {
                        AlertUtil.showMessage(
                            mContext,
                            getString(R.string.products_selected_invalid_address)
                        )
                        return@setOnClickListener
                    }
                    // All entries share one id here, so the first address stands for every
                    // selected SKU.
                    saveToCreateShipping(skusSelected, addressesList[0])
                } else {
                    // Distinct addresses differ, so only a message is shown and nothing is
                    // created.
                    AlertUtil.showMessagePositive(
                        mContext, getString(R.string.ask_select_first_address_find_out)
                    ) { _, _ ->
                    }
                }
            } else if (skusSelected.size == 1) {
                // One SKU uses its first address directly, after the same id check.
                if (addressesList.getOrNull(0)?.id.isNullOrEmpty()) {
                    AlertUtil.showMessage(
                        mContext,
                        getString(R.string.products_selected_invalid_address)
                    )
                    return@setOnClickListener
                }
                saveToCreateShipping(skusSelected, addressesList[0])
            }
        }
    }

    /**
     * getIntentData must run first, because the history callback compares against order; settings
     * and transfers load alongside it.
     */
    private fun startCreateShipping() {
        getIntentData()

        mPresenter.getBasicSettings()
        mPresenter.getTransfers()
    }

    /**
     * The picker's callback gets the chosen options; only the first is used.
     */
    private fun saveToCreateShipping(
        skusSelected: List<SkuOrderModel>,
        addressModel: AddressModel?
    ) {
        PickerUtil.showBottomTransferOption(
            supportFragmentManager,
            isCustomerPayShipment,
            isCustomerResponsibleShippingOption,
            transferList
        ) {
            if (it.isEmpty()) {
                showToast(getString(R.string.must_select_a_shipping_method))
                return@showBottomTransferOption
            }

            val option = it[0]
            // An option without id means the customer handles the shipment
            if (option.id.isNullOrEmpty()) {
                // Request body for a shipment the customer handles, sent straight to the
                // presenter; the answer arrives in callbackCreateShipping.
                val map = hashMapOf<String, Any?>().apply {
                    put("packageInfo", PackageLimitation())

                    val skus =
                        skusSelected.map { obj ->
                            return@map hashMapOf<String, Any?>().apply {
                                put("orderDetailId", obj.orderDetailId)
                                // Each SKU ships its whole availableQty; partial quantities are
                                // not offered on this path.
                                put("quantity", obj.availableQty)
                                put("pictures", emptyList<String>())
                            }
                        }

                    put("skus", skus)

                    put("shopId", AccountUtil.getAccountId())
                    put("receiverAddress", addressModel)
                    put("customerHandle", true)
                    put("type", "shipment")
                }

                mPresenter.createShipping(map)
            } else {
                // A transfer with an id needs logistic details, so that screen finishes the
                // shipment and returns its id.
                val intentLogistic = Intent(mContext, VLogisticInfoActivity::class.java)
                intentLogistic.putExtra("INTENT_ADDRESS", addressModel)
                intentLogistic.putExtra("INTENT_TRANSFER", option)
                // The copy is cast to Serializable so it can travel as an intent extra.
                intentLogistic.putExtra("INTENT_SKUS", skusSelected.toList() as Serializable)

                startActivityForResult(intentLogistic, REQUEST_LOGISTIC)
            }
        }
    }

    /**
     * A missing order shows a finishing alert and skips the status handling, so no history request
     * is made.
     */
    private fun getIntentData() {
        order = intent.getSerializableExtra(INTENT_ORDER) as? OrderModel

        if (order == null) {
            AlertUtil.showMessageFinish(
                mContext, getString(R.string.alert_error_no_info_order)
            )
            return
        }

        val status =
            intent.getSerializableExtra(INTENT_CREATE_SHIPPING) as? StatusOrder

        // Only confirmed and pending orders can be shipped; unconfirmed, done, canceled and
        // departed ones close the screen at once.
        when (status) {
            StatusOrder.unconfirmed -> {
                finish()
            }

            // Confirmed and pending send the same request: history for both states, with an empty
            // query.
            StatusOrder.confirmed -> {
                showLoading()

                val designArray =
                    listOf(
                        "confirmed", "pending",
                    )

                val query = hashMapOf<String, Any>()
                mPresenter.getOrderHistory(designArray, query)
            }

            StatusOrder.pending -> {
                showLoading()

                val designArray =
                    listOf(
                        "confirmed", "pending",
                    )

                val query = hashMapOf<String, Any>()

                mPresenter.getOrderHistory(designArray, query)
            }

            StatusOrder.done -> {
                finish()
            }

            StatusOrder.canceled -> {
                finish()
            }

            StatusOrder.departed -> {
                finish()
            }

            // A missing or unreadable status is treated like a missing order.
            null -> {
                AlertUtil.showMessageFinish(
                    mContext, getString(R.string.alert_error_no_info_order)
                )
            }

            else -> {
            }
        }
    }

    /**
     * Passes the id from the logistic screen on to this screen's caller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_LOGISTIC
            && resultCode == RESULT_OK
        ) {
            val orderHistoryId = data?.getStringExtra("RESULT_ORDER_SHIPPING_ID")
            // The launching intent is reused as the result, so the caller's extras are returned
            // along with the id.
            val result = intent

            result.putExtra("RESULT_ORDER_SHIPPING_ID", orderHistoryId)
            setResult(RESULT_OK, result)
            finish()
        }
    }

    /**
     * Builds the list with the current order first, then the other orders of the same buyer
     * handler. Example: history [B, A, C] with current A, and only C sharing A's handler, shows
     * [A, C].
     */
    override fun callbackGetOrderHistory(
        code: Int,
        orders: List<OrderHistoryModel>,
        msg: String?,
    ) {
        if (code == 200) {

            val listOperations =
                mutableListOf<OrderHistoryModel>()

            val orderConfirmed = orders.firstOrNull { it.id == order?.id }
            orderConfirmed?.let { orderConfirmed ->
                isCustomerPayShipment = orderConfirmed.payForShipment == false
                listOperations.add(orderConfirmed)
            }

            // Other orders of the same buyer handler
            orders.forEach { orderData ->
                if (orderData.id != order?.id
                    && orderData.buyerHandler?.id == order?.buyerHandler?.id
                ) {
                    listOperations.add(orderData)
                }
            }

            adapter.setNewData(listOperations)

        } else {
            showToast(msg)
        }

        // Runs on success and on failure alike, closing the loader opened in getIntentData.
        hideLoading()
    }

    override fun callbackTransfers(code: Int, transfers: List<TransferModel>, msg: String?) {
        if (code == 200) {


            // A null enabled flag counts as disabled.
            transferList = transfers.filter { it.enabled == true }
        } else {
            showToast(msg)
        }
    }

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {
        if (code == 200) {
            // A null settings object or a null nested value leaves the option false.
            isCustomerResponsibleShippingOption = settings?.shipmentSetting?.customerHandle == true
        } else {
            showToast(msg)
        }
    }

    override fun callbackCreateShipping(
        code: Int,
        orderId: String,
        msg: String?,
    ) {
        if (code == 200) {
            // As in onActivityResult, the launching intent carries the new id back to the caller.
            intent.putExtra("RESULT_ORDER_SHIPPING_ID", orderId)
            setResult(RESULT_OK, intent)
            finish()


        } else {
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
     * These callbacks of the shared view interface are not used here and do nothing.
     */
    override fun callbackAddress(code: Int, addressList: List<AddressModel>, msg: String?) {

    }

    override fun callbackGetShipment(code: Int, shipmentModel: ShipmentModel?, msg: String?) {
    }

    override fun callbackUpdateShipment(code: Int, msg: String?, shipmentStatus: ShipmentStatus) {
    }

    override fun callbackDeleteShipmentHistory(code: Int, msg: String?) {
    }

    override fun callbackUpdatedShipmentDoc(code: Int, msg: String?) {
    }

    override fun callbackUploadFile(code: Int, url: String, msg: String?) {
    }

    override fun callbackCreateReturn(code: Int, returnId: String, msg: String?) {
    }

    override fun callbackGetShop(code: Int, shopInfo: ShopAccountBean?, msg: String?) {
    }

    override fun callbackGetShopPolicy(code: Int, sSend: String, sReturn: String, msg: String?) {
    }

    override fun callbackImages(code: Int, pictures: List<String>, msg: String?) {
    }

    override fun callbackShopSettings(
        code: Int, settingModel: SettingModel?, msg: String?, type: ShopBasicSetting
    ) {


    }
}
