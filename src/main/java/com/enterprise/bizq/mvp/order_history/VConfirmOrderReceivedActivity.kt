/*
 * Lets a user confirm receipt of a shop's departed shipments for one order. On start it reads the
 * order number and shop id from the intent and asks the presenter for shipments with status
 * "departed". It then rewrites each shipment's order-sku quantities to what that shipment carries
 * and shows the shipments in the list. The confirm button sends one "recved" update per checked
 * shipment. A countdown shared by the click handler and callbackUpdateShipment lets only the last
 * callback hide loading and report the outcome. The other view callbacks are left empty.
 */
package com.enterprise.bizq.mvp.order_history

import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityVconfirmOrderReceivedBinding
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.mvp.order.model.OrderDetailModel
import com.enterprise.bizq.mvp.order_history.adapter.ConfirmOrderReceivedAdapter
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentSkus
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.MyViewUtils

class VConfirmOrderReceivedActivity :
    KBaseActivity<ActivityVconfirmOrderReceivedBinding, POrderHistoryImpl>(), COrderHistory.IVHistory {
    private val adapter: ConfirmOrderReceivedAdapter by lazy { ConfirmOrderReceivedAdapter() }

    // Number of update callbacks still expected before the last one reports the result
    private var shipmentsUpdated = 0

    // Set by any update callback that did not succeed, with the message of the first one
    private var updateFailed = false
    private var updateFailMsg: String? = null

    override fun createPresenter() {
        _mPresenter = POrderHistoryImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVconfirmOrderReceivedBinding {
        return ActivityVconfirmOrderReceivedBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include56.tvMainTitle.text = getString(R.string.title_confirm_order_received)
        binding.rcvOrder.adapter = adapter
        adapter.setEmptyView(
            MyViewUtils.generateEmptyView(
                layoutInflater,
                binding.rcvOrder,
                R.drawable.ic_local_shipping,
                getString(R.string.empty_shipment_list)
            )
        )

        getIntentData()

        binding.btnConfirm.setOnClickListener {
            showLoading()
            // Only items whose isChecked equals true are sent.
            val selectedShipments = adapter.data.filter {
                it.isChecked == true
            }

            if (selectedShipments.isNotEmpty()) {
                // Counting down from size - 1 makes the callback that finds 0 the last one. With 3
                // selected, the counter goes 2, then 1, and the third callback sees 0 and reports.
                // The failure flags are reset so the result of an earlier attempt does not carry
                // over.
                shipmentsUpdated = selectedShipments.size - 1
                updateFailed = false
                updateFailMsg = null
                selectedShipments.forEach {
                    // receiver is null, and the status string "recved" is sent as is for every
                    // selected shipment.
                    mPresenter.updateShipment(null, it, "recved")
                }
            } else {
                // Loading was started at the top of the click handler, so it must be stopped here
                // when nothing is sent.
                hideLoading()
                showToast(getString(R.string.no_shipping_selected))
            }
        }
    }

    private fun getIntentData() {
        val orderNum = intent.getStringExtra(INTENT_ORDER_NUM)
        // The shop id key is the literal "INTENT_SHOP_ID", not a companion constant like
        // INTENT_ORDER_NUM, so callers must match the string exactly.
        val shopId = intent.getStringExtra("INTENT_SHOP_ID")

        // A missing or empty value for either extra shows an alert and starts no request.
        if (orderNum.isNullOrEmpty() || shopId.isNullOrEmpty()) {
            AlertUtil.showMessageFinish(
                mContext, getString(R.string.alert_error_no_info_available)
            )
        } else {
            showLoading()
            mPresenter.getShipmentHistory(
                listOf("departed"),
                hashMapOf(
                    Pair("shopId", shopId),
                    Pair("orderNumbers[]", orderNum),
                ),
                emptyList(),
            )
        }
    }

    override fun callbackGetOrderHistory(code: Int, orders: List<OrderHistoryModel>, msg: String?) {
    }

    override fun callbackTransfers(code: Int, transfers: List<TransferModel>, msg: String?) {
    }

    override fun callbackAllMyCarts(code: Int, carts: List<CartModel>, msg: String?) {
    }

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {
    }

    override fun callbackCreateShipping(code: Int, orderShippingId: String, msg: String?) {
    }

    override fun callbackImages(code: Int, pictures: List<String>, msg: String?) {
    }

    override fun callbackShipmentHistory(code: Int, shipments: List<ShipmentModel>, msg: String?) {
        if (code == 200) {
            if (shipments.isNotEmpty()) {
                shipments.forEach {
                    // Quantities are rewritten before setNewData so the adapter binds the
                    // per-shipment numbers. The sku models are changed in place.
                    updateSkus(
                        it.skus ?: emptyList(),
                        it.orderDetails ?: emptyList()
                    )
                }
                adapter.setNewData(shipments)
            } else {
                // With no departed shipments there is nothing to confirm, so the button is hidden.
                binding.btnConfirm.visibility = View.GONE
                adapter.setNewData(emptyList())
            }
        } else {
            showToast(msg)
        }

        // Runs on every path, so the loading started in getIntentData is always stopped.
        hideLoading()
    }

    // Sets each order sku to the quantity carried by this shipment, 0 when it is not included
    private fun updateSkus(shipmentSku: List<ShipmentSkus>, orderSkus: List<OrderDetailModel>) {
        val map = hashMapOf<String, Int>()
        shipmentSku.forEach {
            if (it.orderDetailId.isNullOrEmpty()) return@forEach
            // Entries with a null quantity are skipped, and a repeated orderDetailId keeps the
            // last quantity seen. Example: shipment skus (A,2) and (B,null) with order skus A, B
            // and C give A=2, B=0 and C=0.
            map[it.orderDetailId ?: return@forEach] = it.quantity ?: return@forEach
        }

        orderSkus.forEach {
            it.skus?.forEach { sku ->
                sku.quantity = map.getOrDefault(sku.orderDetailId, 0)
            }
        }
    }

    override fun callbackMakeAsRead(code: Int, msg: String?, itemPosition: Int, items: List<String>) {
    }

    override fun callbackUpdateShipment(code: Int, msg: String?) {
        if (code != 200 && !updateFailed) {
            updateFailed = true
            updateFailMsg = msg
        }
        if (shipmentsUpdated == 0) {
            hideLoading()
            if (!updateFailed) {
                showToast(getString(R.string.alert_info_changes_updated_ok))
                // On full success the screen returns RESULT_OK and closes. On any failure it stays
                // open and shows the first error.
                setResult(RESULT_OK)
                finish()
            } else {
                showToast(updateFailMsg)
            }
        } else {
            shipmentsUpdated--
        }
    }

    /**
     * Loading state maps onto the base activity's startLoading and stopLoading.
     */
    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    companion object {
        const val INTENT_ORDER_NUM = "INTENT_ORDER_NUM"
    }
}
