/*
 * Shows one tab of order history: a list of orders, the user's carts, or returned shipments,
 * depending on the tab type and on whether the list shows the shop's client orders. onCreate reads
 * the arguments set by newInstance, initView picks the matching adapter, and onViewCreated loads
 * once, wires pull-to-refresh and subscribes to filter events on RxBus. getHistory builds the
 * query and makes one presenter request, and the matching callback fills its adapter and hides the
 * loading overlay. currentQuery keeps the last filter accepted from the bus so that a refresh
 * repeats it.
 */
package com.enterprise.bizq.mvp.order_history

import android.os.Bundle
import android.util.Log
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.bus.RxBus
import com.enterprise.bizq.databinding.ItemOrderHistoryBinding
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.mvp.order_history.adapter.MyCartAdapter
import com.enterprise.bizq.mvp.order_history.adapter.MyOrderHistoryAdapter
import com.enterprise.bizq.mvp.order_history.adapter.MyShipmentHistoryAdapter
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentModel
import com.enterprise.bizq.mvp.order_history.model.TypeTab
import com.enterprise.bizq.socket.NotificationChannelType
import com.enterprise.bizq.socket.NotifyInfoModel
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.MyViewUtils
import io.reactivex.disposables.CompositeDisposable
import java.util.EnumMap

class VOrderHistoryFragment :
    KBaseFragment<ItemOrderHistoryBinding, POrderHistoryImpl>(ItemOrderHistoryBinding::inflate),
    COrderHistory.IVHistory {

    /**
     * Holds the RxBus subscription. listenBus creates it again and onDestroy clears it.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    /**
     * When true, the shop's view: queries are keyed by shopId instead of buyerId[], and every tab
     * goes through the order request and the order adapter.
     */
    private var isClientOrders = false
    private lateinit var notificationData: EnumMap<NotificationChannelType, NotifyInfoModel>

    /**
     * Lazy, so isClientOrders is read at first use and not at construction, when it is still
     * false.
     */
    private val myAdapter: MyOrderHistoryAdapter by lazy {
        MyOrderHistoryAdapter(this.isClientOrders)
    }

    private val shippingAdapter: MyShipmentHistoryAdapter by lazy {
        MyShipmentHistoryAdapter(true)
    }

    private val myCartAdapter: MyCartAdapter by lazy {
        MyCartAdapter()
    }

    private var typeTab: TypeTab? = null
    /**
     * Last filter map taken from a bus event for this tab, with the tab key removed; starts empty.
     * getHistory writes its own keys into the map it is given, so after a refresh this map also
     * carries shopId or buyerId[].
     */
    private var currentQuery: HashMap<String, Any?> = HashMap()

    override fun createPresenter() {
        this._mPresenter = POrderHistoryImpl(this.mContext, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load uses a fresh empty map, so no filter applies. With no tab in the
        // arguments nothing is loaded.
        typeTab?.let { tab ->
            getHistory(tab, HashMap(), emptyList())
        }
        binding.refreshLayout.apply {
            // A refresh repeats the last bus filter, with its status[] list if there is one,
            // otherwise with the tab's default status.
            setOnRefreshListener {
                typeTab?.let { tab ->
                    getHistory(
                        tab,
                        currentQuery,
                        if (currentQuery.containsKey("status[]")) {
                            currentQuery["status[]"] as List<String>
                        } else {
                            emptyList()
                        }
                    )
                }
            }
        }
        listenBus()
    }

    private fun listenBus() {
        // Drops the earlier subscription before replacing it, so a recreated view does not keep
        // two subscriptions that would each start a load per event.
        if (::compositeDisposable.isInitialized) compositeDisposable.clear()
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(
            RxBus.events.doOnError {
                Log.e(TAG, "RxBus Error: $it")
            }.subscribe {
                // Any event that isn't a map is treated as an empty map and ignored.
                val filtered = it as? HashMap<String, Any?> ?: HashMap()
                // Every history tab listens on the same bus, so events without the tab key, or
                // meant for another tab, are ignored.
                if (filtered.containsKey("ORDER_HISTORY_PAGE_TYPE")) {
                    val type: TypeTab? =
                        filtered["ORDER_HISTORY_PAGE_TYPE"] as TypeTab?

                    if (type != null && type == typeTab) {
                        // A copy of the event's map, so the removal below leaves the event intact.
                        this.currentQuery = HashMap(filtered)
                        currentQuery.remove("ORDER_HISTORY_PAGE_TYPE")

                        // Example: on the PENDING tab, the event {ORDER_HISTORY_PAGE_TYPE:
                        // PENDING, status[]: ["confirmed"]} gives currentQuery {status[]:
                        // ["confirmed"]}, and "confirmed" replaces the tab's default
                        // "unconfirmed".
                        val statusFilters =
                            if (currentQuery.containsKey("status[]")) currentQuery["status[]"] as List<String> else emptyList()
                        getHistory(type, currentQuery, statusFilters)
                    }
                }
            }
        )
    }

    /**
     * Changes the given query in place, shows the loading overlay and makes one presenter request.
     * The result comes back through the callbackGetOrderHistory, callbackAllMyCarts or
     * callbackShipmentHistory method below.
     */
    private fun getHistory(
        pTypeTab: TypeTab,
        query: HashMap<String, Any?>,
        statusList: List<String>
    ) {

        if (isClientOrders) {
            query["shopId"] = AccountUtil.accountId
            // On the booked tab the request is limited to pre-orders.
            if (pTypeTab == TypeTab.ORDER_HISTORY_BOOKED) query["isPreOrder"] = true

            this.showLoading()
            mPresenter.getOrderHistory(
                status = getStatusToRequest(pTypeTab, statusList),
                params = query
            )
        } else {
            query["buyerId[]"] = AccountUtil.accountId
            // On the buyer side only the cart and returned tabs have their own requests. The rest
            // share the order request with a status filter per tab.
            when (pTypeTab) {

                TypeTab.ORDER_HISTORY_CART -> {
                    this.showLoading()
                    // The cart request takes neither the query nor the status list.
                    mPresenter.getAllMyCarts()
                }

                TypeTab.ORDER_HISTORY_RETURNED -> {
                    // The returned tab ignores statusList and always asks for the return and
                    // outofstock kinds, leaving out deleted shipments.
                    query["isDeleted"] = false
                    this.showLoading()
                    mPresenter.getShipmentHistory(
                        listOf(""),
                        query,
                        listOf(
                            "return",
                            "outofstock"
                        )
                    )
                }

                else -> {
                    if (pTypeTab == TypeTab.ORDER_HISTORY_BOOKED) query["isPreOrder"] = true
                    this.showLoading()
                    mPresenter.getOrderHistory(
                        status = getStatusToRequest(pTypeTab, statusList),
                        params = query
                    )
                }
            }
        }
    }

    // Without an explicit status filter, falls back to the tab's own status (or none).
    private fun getStatusToRequest(
        pTypeTab: TypeTab,
        statusList: List<String>
    ): List<String>? {
        // Each tab's own status. Tabs not listed here, such as booked, have none.
        val currentFilters = when (pTypeTab) {
            TypeTab.ORDER_HISTORY_PENDING -> listOf("unconfirmed")
            TypeTab.ORDER_HISTORY_CONFIRM -> listOf("confirmed")
            TypeTab.ORDER_HISTORY_SHIPPED -> listOf("pending")
            TypeTab.ORDER_HISTORY_RECEIVED -> listOf("done")
            TypeTab.ORDER_HISTORY_CANCELED -> listOf("canceled")
            else -> mutableListOf()
        }

        // Examples: PENDING with an empty list gives ["unconfirmed"]; BOOKED with an empty list
        // gives null, so no status filter; any tab given ["done"] keeps ["done"].
        return if (statusList.isEmpty()) (if (currentFilters.isNotEmpty()) currentFilters else null) else statusList
    }

    /**
     * The code is not checked: any message is shown as a toast and the list is replaced anyway.
     * The notification info is applied again after each load, together with the tab and the side.
     */
    override fun callbackGetOrderHistory(code: Int, orders: List<OrderHistoryModel>, msg: String?) {
        msg?.let { this.mContext.showToast(it) }
        myAdapter.setNewData(orders)
        myAdapter.setNotificationInfo(
            notifyList = this.notificationData,
            typeTab = this.typeTab,
            isClientsOrders = this.isClientOrders
        )
        this.hideLoading()
    }

    override fun callbackAllMyCarts(code: Int, carts: List<CartModel>, msg: String?) {
        msg?.let { this.mContext.showToast(it) }
        // Replaces the cart list; used only when the cart adapter is attached on the buyer side.
        myCartAdapter.setNewData(carts)
        this.hideLoading()
    }

    override fun callbackShipmentHistory(
        code: Int,
        shipments: List<ShipmentModel>,
        msg: String?
    ) {
        msg?.let { this.mContext.showToast(it) }
        // Fills the returned-shipments list shown on the buyer's returned tab.
        shippingAdapter.setNewData(shipments)

        this.hideLoading()
    }

    /**
     * Only code 200 marks the row at itemPosition as read; any other code shows the message. The
     * loading overlay is left as it is.
     */
    override fun callbackMakeAsRead(code: Int, msg: String?, itemPosition: Int, items: List<String>) {
        if (code == 200) {
            myAdapter.setReadItem(itemPosition)
        } else {
            this.mContext.showToast(msg)
        }
    }

    override fun showLoading() {
        binding.frLoading.apply {
            visibility = View.VISIBLE
            // Stops the pull-to-refresh spinner so that only the overlay shows while a request
            // runs.
            binding.refreshLayout.isRefreshing = false
        }
    }

    override fun hideLoading() {
        binding.frLoading.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the bus subscription so that events no longer start loads for a destroyed
        // fragment.
        compositeDisposable.clear()
    }

    companion object {
        private const val ARG_CLIENTS_ORDERS = "isClientsOrders"
        private const val ARG_NOTIFICATION_DATA = "ARG_NOTIFICATION_DATA"
        const val ARG_TAB_TYPE = "ARG_TAB_TYPE"

        /**
         * Passes its values through arguments so they are restored when the fragment is recreated;
         * the tab and the EnumMap go in as Serializable.
         */
        @JvmStatic
        fun newInstance(
            pTabType: TypeTab,
            isClientsOrders: Boolean,
            data: EnumMap<NotificationChannelType, NotifyInfoModel>
        ): VOrderHistoryFragment {
            val fragment = VOrderHistoryFragment()

            val args = Bundle()
            args.putSerializable(ARG_TAB_TYPE, pTabType)
            args.putBoolean(ARG_CLIENTS_ORDERS, isClientsOrders)
            args.putSerializable(ARG_NOTIFICATION_DATA, data)

            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing tab leaves typeTab null, and then no load runs.
            this.typeTab = it.getSerializable(ARG_TAB_TYPE) as TypeTab?
            this.isClientOrders = it.getBoolean(ARG_CLIENTS_ORDERS)
            // Falls back to an empty map when no notification data was passed.
            this.notificationData =
                it.getSerializable(ARG_NOTIFICATION_DATA) as EnumMap<NotificationChannelType, NotifyInfoModel>?
                    ?: EnumMap(
                        NotificationChannelType::class.java
                    )
        }
    }

    override fun initView() {
        // A tap on an unread order marks it as read through the presenter; an empty id is ignored.
        // The position comes back in callbackMakeAsRead.
        myAdapter.setOnUnreadListener { id, position ->
            if (id.isNotEmpty()) {
                mPresenter.makeAsReadNotifications(listOf(id), position)
            }
        }

        // The adapter matches how getHistory loads each tab. On the shop side, and for a null
        // typeTab, the order adapter is used.
        when (typeTab.takeUnless { isClientOrders }) {
            TypeTab.ORDER_HISTORY_CART -> {
                myCartAdapter.emptyView =
                    MyViewUtils.generateEmptyView(
                        layoutInflater,
                        binding.rcvOrders,
                        R.drawable.ic_cart,
                        this.mContext.getString(R.string.empty_cart_list)
                    )
                binding.rcvOrders.adapter = myCartAdapter
            }

            TypeTab.ORDER_HISTORY_RETURNED -> {
                shippingAdapter.emptyView =
                    MyViewUtils.generateEmptyView(
                        layoutInflater,
                        binding.rcvOrders,
                        R.drawable.ic_package_empty,
                        this.mContext.getString(R.string.empty_return_list)
                    )
                // Sets the adapter's return flag for this tab's list.
                shippingAdapter.isReturn = true
                binding.rcvOrders.adapter = shippingAdapter
            }

            else -> {
                myAdapter.emptyView =
                    MyViewUtils.generateEmptyView(
                        layoutInflater,
                        binding.rcvOrders,
                        R.drawable.ic_package_empty,
                        this.mContext.getString(R.string.empty_order_list)
                    )
                binding.rcvOrders.adapter = myAdapter
            }
        }
    }

    /**
     * The interface requires these callbacks, but this fragment makes none of the matching
     * requests, so they do nothing.
     */
    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {
    }

    override fun callbackCreateShipping(code: Int, orderShippingId: String, msg: String?) {
    }

    override fun callbackImages(code: Int, pictures: List<String>, msg: String?) {

    }

    override fun callbackTransfers(code: Int, transfers: List<TransferModel>, msg: String?) {

    }

    override fun callbackUpdateShipment(code: Int, msg: String?) {

    }
}
