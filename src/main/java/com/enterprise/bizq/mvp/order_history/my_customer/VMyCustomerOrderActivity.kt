/*
 * Shows the orders, shipments and returns of this shop's customers in one list, switching between
 * two adapters across three tabs. Selecting or reselecting a tab opens a bottom status picker
 * whose choice is stored in currentCall and sent to the presenter. The presenter answers through
 * the callback methods, which attach the matching adapter and fill it. A manifest mode on the
 * shipping tab lets the user pick a transfer, select shipments in the adapter and mark them all
 * departed. Pull-to-refresh, the detail-screen result and the end of a bulk update all reload by
 * replaying currentCall.
 */
package com.enterprise.bizq.mvp.order_history.my_customer

import android.app.Activity
import android.content.Intent
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityVmyCustomerOrderBinding
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.mvp.order_history.COrderHistory
import com.enterprise.bizq.mvp.order_history.POrderHistoryImpl
import com.enterprise.bizq.mvp.order_history.adapter.MyOrderHistoryAdapter
import com.enterprise.bizq.mvp.order_history.adapter.MyShipmentHistoryAdapter
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentModel
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.MyViewUtils
import com.enterprise.bizq.utils.PickerUtil
import com.google.android.material.tabs.TabLayout

/**
 * Acts as the IVHistory view of the order-history contract. The base class supplies the binding,
 * mPresenter and the start/stop loading calls used below.
 */
class VMyCustomerOrderActivity : KBaseActivity<ActivityVmyCustomerOrderBinding, POrderHistoryImpl>(),
    COrderHistory.IVHistory {
    /**
     * Set true by every return-tab choice and false by every shipping-tab choice; order-tab
     * choices leave it as it is. It is copied into shippingAdapter.isReturn on each successful
     * shipment load.
     */
    private var isReturnTab = false
    /**
     * Records which adapter is attached to the recycler view, so a callback rebuilds the empty
     * view and swaps adapters only when the list type actually changes.
     */
    private var isShippingTab = false
    /**
     * The status list and filter map of the last picker choice. Pull-to-refresh, the detail-screen
     * return and the post-update reload all replay it. The first load in initView stores its
     * arguments here as well.
     */
    private var currentCall: Pair<List<String>, HashMap<String, Any?>> = Pair(emptyList(), hashMapOf())
    /**
     * Attached first in initView, so the screen opens on the order list.
     */
    private val orderAdapter by lazy { MyOrderHistoryAdapter(true) }
    /**
     * Also drives manifest mode through showTransfer, selectedTransfer and switchOffTransfer.
     */
    val shippingAdapter by lazy { MyShipmentHistoryAdapter(false) }
    /**
     * Counts outstanding updateShipment responses; each callbackUpdateShipment lowers it by one.
     */
    private var updatedCounter = 0
    /**
     * Stays empty until callbackTransfers succeeds, so a manifest picker opened before that
     * receives no transfers.
     */
    private var transfers = listOf<TransferModel>()
    /**
     * Built once, on first read, from whatever transfers holds at that moment; a null name becomes
     * an empty string.
     */
    private val sTransfers by lazy {
        val trans = arrayListOf<String>()
        transfers.forEach {
            trans.add(it.name ?: "")
        }
        trans
    }
    /**
     * Holds "departed" while a bulk update is running and is cleared when the last response
     * arrives.
     */
    private var updatedStatus = ""

    /**
     * The presenter gets this activity as its view, so its results come back through the callback
     * methods below.
     */
    override fun createPresenter() {
        set_mPresenter(POrderHistoryImpl(mContext, this))
    }

    override fun inflateBinding() = ActivityVmyCustomerOrderBinding.inflate(layoutInflater)

    override fun initView() {
        binding.frTitle.tvMainTitle.text = getString(R.string.title_order_history_my_clients)
        orderAdapter.emptyView =
            MyViewUtils.generateEmptyView(
                layoutInflater,
                binding.recyclerview,
                R.drawable.ic_check_order,
                getString(R.string.toast_no_data)
            )
        binding.recyclerview.adapter = orderAdapter
        // Both selecting and reselecting open the status picker, so tapping the current tab again
        // lets the user choose another status.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                showTabMenu(tab)
            }

            // The pickers write the chosen status onto the tab, so leaving a tab puts back its
            // plain label.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    when (it.position) {
                        0 -> {
                            it.text = getString(R.string.tab_orders)
                        }
                        1 -> {
                            it.text = getString(R.string.tab_shippings)
                        }
                        2 -> {
                            it.text = getString(R.string.tab_returns)
                        }
                    }
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                showTabMenu(tab)
            }
        })
        binding.refreshLayout.setOnRefreshListener {
            // Tabs 1 and 2 both reload through getShipmentHistory; tab 2 keeps its return types.
            when (binding.tabLayout.selectedTabPosition) {
                0 -> {
                    // No showLoading here; the refresh spinner is stopped at the start of either
                    // history callback.
                    mPresenter.getOrderHistory(currentCall.first, currentCall.second)
                }
                1, 2 -> {
                    mPresenter.getShipmentHistory(
                        currentCall.first,
                        currentCall.second,
                        if (binding.tabLayout.selectedTabPosition == 2) listOf("return", "outofstock") else emptyList()
                    )
                }
            }
        }
        // The button's selected state is the manifest on/off flag: the first tap opens the
        // transfer picker, the next tap leaves manifest mode.
        binding.btnManifest.setOnClickListener {
            binding.btnManifest.isSelected = !binding.btnManifest.isSelected
            if (binding.btnManifest.isSelected) {
                PickerUtil.showBottomTransferOption(
                    supportFragmentManager,
                    false,
                    false,
                    transfers,
                    false
                ) { selected ->
                    if (selected.isEmpty()) {
                        // An empty selection leaves manifest mode, so the button does not stay
                        // selected with nothing chosen.
                        switchOffManifest()
                    } else {
                        binding.btnManifest.text = getString(R.string.btn_cancel)
                        binding.btnChangeStatus.visibility = View.VISIBLE
                        binding.viewTabLayout.visibility = View.VISIBLE
                        // Only the first selected transfer is used. Without an id, a toast is
                        // shown and the adapter gets no transfer.
                        selected.first().let {
                            if (it.id != null) {
                                shippingAdapter.showTransfer(it.id!!)
                            } else {
                                showToast(getString(R.string.info_transport_agency_unrecognized))
                            }
                        }
                    }
                }
            } else {
                switchOffManifest()
            }
        }
        // Sends one updateShipment per shipment selected in the adapter. Nothing is sent, and only
        // a toast appears, when the selection is null or empty.
        binding.btnChangeStatus.setOnClickListener {
            val selected = shippingAdapter.selectedTransfer
            if (selected.isNullOrEmpty()) {
                showToast(getString(R.string.info_must_select_at_least_item, 1))
            } else {
                showLoading()
                updatedStatus = "departed"
                // Example: three selected shipments set the counter to 3, and the third response
                // brings it to 0, which triggers the reload.
                updatedCounter = selected.size
                selected.forEach { item ->
                    mPresenter.updateShipment(item.buyer, item, "departed")
                }
            }
        }
        // Matches the label to the first load below, which asks for unconfirmed orders.
        binding.tabLayout.getTabAt(0)?.text = getString(R.string.tab_unconfirmed)
        // Stored in currentCall so pull-to-refresh can replay the first load before any picker
        // choice has been made.
        currentCall = Pair(
            listOf("unconfirmed"),
            hashMapOf("shopId" to AccountUtil.getAccountId())
        )
        mPresenter.getOrderHistory(currentCall.first, currentCall.second)
        isShippingTab = false
        // Fills transfers through callbackTransfers for the manifest picker.
        mPresenter.getTransfers()
    }

    /**
     * Returns both the button and the adapter to normal mode. It runs when the user cancels, when
     * the picker comes back empty and after the last bulk update response.
     */
    fun switchOffManifest() {
        binding.btnManifest.isSelected = false
        shippingAdapter.switchOffTransfer()
        binding.btnManifest.text = getString(R.string.manifest)
        binding.btnChangeStatus.visibility = View.GONE
        binding.viewTabLayout.visibility = View.GONE
    }

    /**
     * Maps the tab position to a status picker. Each choice updates the tab label and currentCall,
     * then requests orders for tab 0 or shipments for tabs 1 and 2. Any other position does
     * nothing.
     */
    private fun showTabMenu(tab: TabLayout.Tab?) {
        when (tab?.position) {
            2 -> {
                // Manifest mode applies only to pending shipments, so the button is hidden on the
                // returns tab.
                binding.btnManifest.visibility = View.GONE
                val options = arrayOf(
                    getString(R.string.opt_pending_review),
                    getString(R.string.opt_approved),
                    getString(R.string.opt_not_approved),
                    getString(R.string.opt_refunded)
                )
                PickerUtil.showBottomOption(
                    supportFragmentManager,
                    options
                ) { pos ->
                    val type = listOf("return", "outofstock")
                    // Read in callbackShipmentHistory, where it switches the shipping adapter into
                    // return display.
                    isReturnTab = true
                    showLoading()
                    when (pos) {
                        0 -> {
                            tab?.text = getString(R.string.opt_pending_review)
                            currentCall = Pair(
                                listOf("tobeReview"),
                                hashMapOf("isDeleted" to false, "shopId" to AccountUtil.getAccountId())
                            )
                        }
                        1 -> {
                            tab?.text = getString(R.string.opt_approved)
                            currentCall = Pair(
                                listOf("approved"),
                                hashMapOf("isDeleted" to false, "shopId" to AccountUtil.getAccountId())
                            )
                        }
                        2 -> {
                            tab?.text = getString(R.string.opt_not_approved)
                            currentCall = Pair(
                                listOf("rejected"),
                                hashMapOf("isDeleted" to false, "shopId" to AccountUtil.getAccountId())
                            )
                        }
                        3 -> {
                            tab?.text = getString(R.string.opt_refunded)
                            currentCall = Pair(
                                listOf("refunding"),
                                hashMapOf("isDeleted" to false, "shopId" to AccountUtil.getAccountId())
                            )
                        }
                        else -> {
                            // An index outside the options sends no request, so the loading
                            // indicator shown above is hidden here.
                            hideLoading()
                            return@showBottomOption
                        }
                    }
                    // Return choices always pass the return and out-of-stock types;
                    // pull-to-refresh on tab 2 passes the same list.
                    mPresenter.getShipmentHistory(
                        currentCall.first,
                        currentCall.second,
                        type
                    )
                }
            }
            1 -> {
                val options = arrayOf(
                    getString(R.string.opt_shipment_pending),
                    getString(R.string.opt_shipped),
                    getString(R.string.opt_delivered),
                    getString(R.string.opt_pickup_pending),
                    getString(R.string.opt_picked_up)
                )
                PickerUtil.showBottomOption(
                    supportFragmentManager,
                    options
                ) { pos ->
                    binding.btnManifest.visibility = View.GONE
                    isReturnTab = false
                    showLoading()
                    when (pos) {
                        0 -> {
                            // The button is hidden for every choice and shown again only for
                            // pending shipments, the one status that can be marked departed in
                            // bulk.
                            binding.btnManifest.visibility = View.VISIBLE
                            tab?.text = getString(R.string.opt_shipment_pending)
                            currentCall = Pair(
                                listOf("transferPending"),
                                hashMapOf("isDeleted" to false, "shopId" to AccountUtil.getAccountId())
                            )
                        }
                        1 -> {
                            tab?.text = getString(R.string.opt_shipped)
                            currentCall = Pair(
                                listOf("departed"),
                                hashMapOf("isDeleted" to false, "shopId" to AccountUtil.getAccountId())
                            )
                        }
                        2 -> {
                            tab?.text = getString(R.string.opt_delivered)
                            currentCall = Pair(
                                listOf("recved"),
                                hashMapOf("isDeleted" to false, "shopId" to AccountUtil.getAccountId())
                            )
                        }
                        3 -> {
                            tab?.text = getString(R.string.opt_pickup_pending)
                            // Example: choosing pickup pending sends the statuses
                            // ["transferPending"] with the filter {isDeleted=false,
                            // customerHandle=true, shopId=account id}, and a later refresh replays
                            // exactly that.
                            currentCall = Pair(
                                listOf("transferPending"),
                                hashMapOf(
                                    "isDeleted" to false,
                                    "customerHandle" to true,
                                    "shopId" to AccountUtil.getAccountId()
                                )
                            )
                        }
                        4 -> {
                            tab?.text = getString(R.string.opt_picked_up)
                            currentCall = Pair(
                                listOf("departed"),
                                hashMapOf("isDeleted" to false, "shopId" to AccountUtil.getAccountId())
                            )
                        }
                        else -> {
                            hideLoading()
                            return@showBottomOption
                        }
                    }
                    // Shipping choices pass no type list, unlike the returns tab.
                    mPresenter.getShipmentHistory(
                        currentCall.first,
                        currentCall.second,
                        emptyList()
                    )
                }
            }
            0 -> {
                binding.btnManifest.visibility = View.GONE
                val options = arrayOf(
                    getString(R.string.opt_booked),
                    getString(R.string.opt_unconfirmed),
                    getString(R.string.opt_confirmed),
                    getString(R.string.opt_pending),
                    getString(R.string.opt_completed),
                    getString(R.string.opt_canceled)
                )
                PickerUtil.showBottomOption(
                    supportFragmentManager,
                    options
                ) { pos ->
                    showLoading()
                    when (pos) {
                        0 -> {
                            tab?.text = getString(R.string.opt_booked)
                            // Pre-orders are selected by the isPreOrder filter alone, with an
                            // empty status list.
                            currentCall = Pair(emptyList(), hashMapOf("isPreOrder" to true))
                        }
                        1 -> {
                            tab?.text = getString(R.string.opt_unconfirmed)
                            currentCall = Pair(
                                listOf("unconfirmed"),
                                hashMapOf("shopId" to AccountUtil.getAccountId())
                            )
                        }
                        2 -> {
                            tab?.text = getString(R.string.opt_confirmed)
                            currentCall = Pair(
                                listOf("confirmed"),
                                hashMapOf("shopId" to AccountUtil.getAccountId())
                            )
                        }
                        3 -> {
                            tab?.text = getString(R.string.opt_pending)
                            currentCall = Pair(
                                listOf("pending"),
                                hashMapOf("shopId" to AccountUtil.getAccountId())
                            )
                        }
                        4 -> {
                            tab?.text = getString(R.string.opt_completed)
                            currentCall = Pair(
                                listOf("done"),
                                hashMapOf("shopId" to AccountUtil.getAccountId())
                            )
                        }
                        5 -> {
                            tab?.text = getString(R.string.opt_canceled)
                            currentCall = Pair(
                                listOf("canceled"),
                                hashMapOf("shopId" to AccountUtil.getAccountId())
                            )
                        }
                        else -> {
                            hideLoading()
                            return@showBottomOption
                        }
                    }
                    // Order choices do not touch isReturnTab; callbackGetOrderHistory attaches
                    // orderAdapter.
                    mPresenter.getOrderHistory(currentCall.first, currentCall.second)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Reloads with the stored currentCall only for this request code with RESULT_OK, and only when
     * tab 0 or tab 1 is selected.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_DETAIL_SHIPMENT && resultCode == Activity.RESULT_OK) {
            when (binding.tabLayout.selectedTabPosition) {
                0 -> {
                    showLoading()
                    mPresenter.getOrderHistory(currentCall.first, currentCall.second)
                }
                1 -> {
                    showLoading()
                    mPresenter.getShipmentHistory(currentCall.first, currentCall.second, emptyList())
                }
            }
        }
    }

    companion object {
        /**
         * Request code compared in onActivityResult to recognise the return from the shipment
         * detail screen.
         */
        const val REQUEST_DETAIL_SHIPMENT = 55
    }

    /**
     * Stops the refresh spinner first, then on code 200 puts orderAdapter back if the shipping
     * adapter is attached and loads the orders into it. Any other code shows msg as a toast.
     */
    override fun callbackGetOrderHistory(code: Int, orders: List<OrderHistoryModel>, msg: String?) {
        binding.refreshLayout.isRefreshing = false
        if (code == 200) {
            if (isShippingTab) {
                // A fresh empty view is made before the adapter is reattached.
                orderAdapter.emptyView = MyViewUtils.generateEmptyView(
                    layoutInflater,
                    binding.recyclerview,
                    R.drawable.ic_check_order,
                    getString(R.string.toast_no_data)
                )
                binding.recyclerview.adapter = orderAdapter
            }
            orderAdapter.setNewData(orders)
            isShippingTab = false
        } else {
            showToast(msg)
        }
        // Runs on success and on failure, so every order request started with showLoading is ended
        // here.
        hideLoading()
    }

    /**
     * Mirrors callbackGetOrderHistory for shipments: attaches shippingAdapter if orderAdapter is
     * showing, then sets the return flag before loading the data.
     */
    override fun callbackShipmentHistory(code: Int, shipments: List<ShipmentModel>, msg: String?) {
        binding.refreshLayout.isRefreshing = false
        if (code == 200) {
            if (!isShippingTab) {
                shippingAdapter.emptyView = MyViewUtils.generateEmptyView(
                    layoutInflater,
                    binding.recyclerview,
                    R.drawable.ic_check_order,
                    getString(R.string.toast_no_data)
                )
                binding.recyclerview.adapter = shippingAdapter
            }
            // Set before setNewData so the new rows are bound in return or shipping mode.
            shippingAdapter.isReturn = isReturnTab
            shippingAdapter.setNewData(shipments)
            isShippingTab = true
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    /**
     * The body is empty, so any such response is ignored on this screen.
     */
    override fun callbackMakeAsRead(code: Int, msg: String?, itemPosition: Int, items: List<String>) {

    }

    /**
     * On code 200 the list replaces transfers; on failure the previous list, empty at first, is
     * kept.
     */
    override fun callbackTransfers(code: Int, transfers: List<TransferModel>, msg: String?) {
        if (code == 200) {
            this.transfers = transfers
        } else {
            showToast(msg)
        }
    }

    /**
     * Only the response that brings the counter to zero acts, and only its code decides between
     * reloading with currentCall and showing an error. Loading stays on until then, or until the
     * reload's callback hides it.
     */
    override fun callbackUpdateShipment(code: Int, msg: String?) {
        updatedCounter--
        if (updatedCounter == 0) {
            switchOffManifest()
            if (code == 200) {
                mPresenter.getShipmentHistory(
                    currentCall.first,
                    currentCall.second,
                    emptyList()
                )
            } else {
                hideLoading()
                showToast(msg)
            }
            updatedStatus = ""
        }
    }

    override fun callbackImages(code: Int, pictures: List<String>, msg: String?) {

    }

    override fun callbackCreateShipping(code: Int, orderId: String, msg: String?) {

    }

    /**
     * Maps the view contract's loading calls onto the base activity's indicator.
     */
    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun callbackAllMyCarts(code: Int, carts: List<CartModel>, msg: String?) {
    }

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {

    }
}
