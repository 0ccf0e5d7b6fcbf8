/*
 * Runs the order-history screen: a horizontal tab strip (CustomTabAdapter) and a ViewPager of
 * VOrderHistoryFragment pages, kept on the same position by setTab. Each filterable tab type gets
 * its own filter bottom sheet and its own remembered filter list, both built on the tab's first
 * visit; changeFilter makes that pair the active bsFilter and filterList. Confirming or resetting
 * a filter, submitting a search, or closing the search turns the active filterList into a
 * parameter map in getQuery. The map is tagged with the selected tab type and posted through
 * RxBus.setEvents. The notification map from SocketManager is handed to both the tab adapter and
 * the pager.
 */
package com.enterprise.bizq.mvp.order_history

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.bus.RxBus
import com.enterprise.bizq.databinding.ActivityOrderHistoryBinding
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.mvp.order_history.adapter.CustomTabAdapter
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentModel
import com.enterprise.bizq.mvp.order_history.model.TypeTab
import com.enterprise.bizq.socket.NotificationChannelType
import com.enterprise.bizq.socket.NotifyInfoModel
import com.enterprise.bizq.socket.SocketManager
import com.enterprise.bizq.utils.getOrderHistoryTabs
import com.enterprise.bizq.utils.listFilterAcepted
import com.enterprise.bizq.utils.listFilterAll
import com.enterprise.bizq.utils.listFilterBook
import com.enterprise.bizq.utils.listFilterCancel
import com.enterprise.bizq.utils.listFilterPending
import com.enterprise.bizq.utils.listFilterRecived
import com.enterprise.bizq.utils.listFilterSend
import com.enterprise.bizq.widget.bottomsheet.BSOrderHistoryFilter
import com.enterprise.bizq.widget.filter.FilterModel
import java.io.Serializable
import java.util.EnumMap

/**
 * Presenter callbacks from COrderHistory.IVHistory are all empty here, so the activity only
 * arranges tabs, filters and search and leaves loading to whatever receives the RxBus events.
 */
class VOrderHistoryActivity : KBaseActivity<ActivityOrderHistoryBinding, POrderHistoryImpl>(),
    COrderHistory.IVHistory {
    /**
     * Holds the tab list and the selected position; the click handler, every listener and the
     * pager adapter read the current tab from here, so it is the single source of which tab is
     * active.
     */
    private val adapterTab by lazy { CustomTabAdapter() }

    companion object {
        /**
         * Status filters are gathered into one list under this key instead of overwriting each
         * other; see getQuery.
         */
        const val KEY_STATUS = "status[]"
        const val INTENT_IS_CART = "INTENT_IS_CART"
        /**
         * Key under which each posted query carries the tab type it was built for, so a receiver
         * can tell which page the parameters belong to.
         */
        const val ORDER_HISTORY_PAGE_TYPE = "ORDER_HISTORY_PAGE_TYPE"
    }

    /**
     * Chooses the first tab shown: position 0 when true, position 2 when false or when the extra
     * is absent.
     */
    private var isCartTab: Boolean = false

    override fun createPresenter() {
        _mPresenter = POrderHistoryImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityOrderHistoryBinding =
        ActivityOrderHistoryBinding.inflate(layoutInflater)

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * The sheet opened by the filter icon. It starts as a bare instance and is swapped for a tab's
     * own sheet by the setup methods; the cart and returned setups leave it unchanged.
     */
    private var bsFilter = BSOrderHistoryFilter()

    /**
     * One sheet per tab, null until that tab is first set up and reused afterwards, so a tab's
     * selections survive switching away and back.
     */
    private var bsFilterBooked: BSOrderHistoryFilter? = null
    private var bsFilterPending: BSOrderHistoryFilter? = null
    private var bsFilterConfirm: BSOrderHistoryFilter? = null
    private var bsFilterShipped: BSOrderHistoryFilter? = null
    private var bsFilterReceived: BSOrderHistoryFilter? = null
    private var bsFilterCanceled: BSOrderHistoryFilter? = null
    private var bsFilterAll: BSOrderHistoryFilter? = null

    /**
     * The filter list of the active tab, and the only list getQuery reads.
     */
    private var filterList = listOf<FilterModel>()

    /**
     * Per-tab lists, seeded with defaults on first setup and replaced by the confirm and reset
     * listeners.
     */
    private var filterListBooked: List<FilterModel> = listOf()
    private var filterListPending: List<FilterModel> = listOf()
    private var filterListConfirm: List<FilterModel> = listOf()
    private var filterListShipped: List<FilterModel> = listOf()
    private var filterListReceived: List<FilterModel> = listOf()
    private var filterListCanceled: List<FilterModel> = listOf()
    private var filterListAll: List<FilterModel> = listOf()

    private var notificationMap = EnumMap<NotificationChannelType, NotifyInfoModel>(NotificationChannelType::class.java)

    /**
     * Order matters: getIntentData must set isCartTab before setupOrderHistoryView picks the first
     * tab, and notificationMap must be fetched before the tab adapter and pager receive it.
     */
    override fun initView() {
        binding.include.tvMainTitle.text = getString(R.string.title_order_history)
        getIntentData()
        notificationMap = SocketManager.getMapSocketResponse()
        setupOrderHistoryView()
        // Applies the filter setup again for the tab that setupOrderHistoryView selected.
        changeFilter(adapterTab.getItem(adapterTab.getSelectedPosition())?.type)
        binding.searchLayout.searchBar.setOnQueryTextListener(object :
            androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // The submitted text is added on top of the current filter parameters, so search
                // and filters travel in one event; returning false leaves the SearchView's default
                // submit handling in place.
                val q = getQuery()
                q["search"] = query
                q[ORDER_HISTORY_PAGE_TYPE] = adapterTab.getItem(adapterTab.getSelectedPosition())?.type
                RxBus.setEvents(q)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {

                return false
            }
        })
        // Closing the search posts the filter parameters without a "search" entry, then empties
        // the field with submit set to false so onQueryTextSubmit is not triggered again.
        binding.searchLayout.searchBar.findViewById<View>(R.id.search_close_btn).setOnClickListener {
            val q = getQuery()
            q[ORDER_HISTORY_PAGE_TYPE] = adapterTab.getItem(adapterTab.getSelectedPosition())?.type
            RxBus.setEvents(q)
            binding.searchLayout.searchBar.setQuery("", false)
            binding.searchLayout.searchBar.clearFocus()
        }
    }

    /**
     * Registered again every time a filterable tab is set up, on whichever sheet is then bsFilter.
     * Both callbacks look up the selected tab when they fire, store the returned list in that
     * tab's field and in filterList, and post a fresh query. A tab type outside the listed seven
     * only updates filterList.
     */
    private fun setFilterListener() {
        bsFilter.setOnConfirmListener { filterList ->
            when (adapterTab.getItem(adapterTab.getSelectedPosition())?.type) {
                TypeTab.ORDER_HISTORY_BOOKED  -> this.filterListBooked = filterList
                TypeTab.ORDER_HISTORY_PENDING  -> this.filterListPending = filterList
                TypeTab.ORDER_HISTORY_CONFIRM  -> this.filterListConfirm = filterList
                TypeTab.ORDER_HISTORY_SHIPPED  -> this.filterListShipped = filterList
                TypeTab.ORDER_HISTORY_RECEIVED  -> this.filterListReceived = filterList
                TypeTab.ORDER_HISTORY_CANCELED  -> this.filterListCanceled = filterList
                TypeTab.ORDER_HISTORY_ALL  -> this.filterListAll = filterList
                else -> {}
            }
            this.filterList = filterList
            val q = getQuery()
            q[ORDER_HISTORY_PAGE_TYPE] = adapterTab.getItem(adapterTab.getSelectedPosition())?.type
            RxBus.setEvents(q)
        }
        bsFilter.setOnResetListener { list ->
            when (adapterTab.getItem(adapterTab.getSelectedPosition())?.type) {
                TypeTab.ORDER_HISTORY_BOOKED  -> this.filterListBooked = list
                TypeTab.ORDER_HISTORY_PENDING  -> this.filterListPending = list
                TypeTab.ORDER_HISTORY_CONFIRM  -> this.filterListConfirm = list
                TypeTab.ORDER_HISTORY_SHIPPED  -> this.filterListShipped = list
                TypeTab.ORDER_HISTORY_RECEIVED  -> this.filterListReceived = list
                TypeTab.ORDER_HISTORY_CANCELED  -> this.filterListCanceled = list
                TypeTab.ORDER_HISTORY_ALL  -> this.filterListAll = list
                else -> {}
            }
            this.filterList = list
            val q = getQuery()
            q[ORDER_HISTORY_PAGE_TYPE] = adapterTab.getItem(adapterTab.getSelectedPosition())?.type
            RxBus.setEvents(q)
        }
    }

    private fun getIntentData() {
        // When the extra is missing, getBooleanExtra yields false and the screen opens on position
        // 2.
        intent?.let {
            isCartTab = intent.getBooleanExtra(INTENT_IS_CART, false)
        }
    }

    private fun setupOrderHistoryView() {

        // Tab clicks go through setTab so the pager page and the active filter follow the
        // highlighted tab.
        adapterTab.setOnItemClickListener { adapter, view, position ->
            setTab(position)
        }

        binding.rcvTab.setHasFixedSize(true)
        binding.rcvTab.adapter = adapterTab
        // Tab data is set before the pager adapter is attached because getCount and getItem read
        // it.
        adapterTab.setNewData(getOrderHistoryTabs(mContext))
        adapterTab.setNotificationInfo(notificationMap, false)

        binding.viewpager.adapter = OrderHistoryPagerAdapter(supportFragmentManager, notificationMap)

        binding.ivFilter.setOnClickListener {
            bsFilter.show(supportFragmentManager, "bsFilterOrderHistory")
        }

        // The positions index the list returned by getOrderHistoryTabs, so which tab types they
        // open depends on that list's order.
        if (isCartTab) {
            setTab(0)
        } else {
            setTab(2)
        }
    }

    /**
     * Moves the highlight, the pager page and the active filter together; calling only one of
     * these would leave the filter icon acting on another tab's list.
     */
    private fun setTab(position: Int) {
        adapterTab.setSelectedPosition(position)
        binding.viewpager.currentItem = position
        changeFilter(adapterTab.getItem(position)?.type)
    }

    private fun changeFilter(typeTab: TypeTab?) {
        // The filter icon is hidden only for the cart tab; the returned tab keeps it visible.
        binding.ivFilter.visibility = if (typeTab == TypeTab.ORDER_HISTORY_CART) View.GONE else View.VISIBLE
        when (typeTab) {
            TypeTab.ORDER_HISTORY_BOOKED -> setupHistoryBookedTab()
            TypeTab.ORDER_HISTORY_PENDING -> setupHistoryPendingTab()
            TypeTab.ORDER_HISTORY_CONFIRM -> setupHistoryConfirmTab()
            TypeTab.ORDER_HISTORY_SHIPPED -> setupHistoryShippedTab()
            TypeTab.ORDER_HISTORY_RECEIVED -> setupHistoryReceivedTab()
            TypeTab.ORDER_HISTORY_CANCELED -> setupHistoryCanceledTab()
            TypeTab.ORDER_HISTORY_RETURNED -> setupReturnTab()
            TypeTab.ORDER_HISTORY_CART -> setupCartTab()
            TypeTab.ORDER_HISTORY_ALL -> setupHistoryAllTab()
            else -> {
            }
        }
    }

    /**
     * On the first visit this builds the default booked list and a sheet that receives it under
     * "ARG_FILTER_LIST"; the cast requires the list built by listFilterBook to be Serializable.
     * Later visits skip the block and reuse the stored list and sheet. The pending, confirm,
     * shipped, received, canceled and all setups below repeat this pattern with their own list
     * builder.
     */
    private fun setupHistoryBookedTab() {
        if (bsFilterBooked == null) {
            filterListBooked = listFilterBook(mContext, false)
            bsFilterBooked = BSOrderHistoryFilter().apply {
                arguments = Bundle().apply {
                    putSerializable("ARG_FILTER_LIST", filterListBooked as Serializable)
                }
            }
        }
        filterList = filterListBooked
        // Non-null here because the block above assigns it whenever it was null.
        bsFilter = bsFilterBooked!!
        setFilterListener()
    }

    /**
     * With an empty filterList, getQuery returns an empty map, so any event from this tab carries
     * no filter parameters.
     */
    private fun setupCartTab() {
        filterList = listOf()
    }

    private fun setupHistoryPendingTab() {
        if (bsFilterPending == null) {
            filterListPending = listFilterPending(mContext, false)
            bsFilterPending = BSOrderHistoryFilter().apply {
                arguments = Bundle().apply {
                    putSerializable("ARG_FILTER_LIST", filterListPending as Serializable)
                }
            }
        }
        filterList = filterListPending
        bsFilter = bsFilterPending!!
        setFilterListener()
    }

    private fun setupHistoryConfirmTab() {
        if (bsFilterConfirm == null) {
            filterListConfirm = listFilterAcepted(mContext, false)
            bsFilterConfirm = BSOrderHistoryFilter().apply {
                arguments = Bundle().apply {
                    putSerializable("ARG_FILTER_LIST", filterListConfirm as Serializable)
                }
            }
        }
        filterList = filterListConfirm
        bsFilter = bsFilterConfirm!!
        setFilterListener()
    }

    private fun setupHistoryShippedTab() {
        if (bsFilterShipped == null) {
            filterListShipped = listFilterSend(mContext, false)
            bsFilterShipped = BSOrderHistoryFilter().apply {
                arguments = Bundle().apply {
                    putSerializable("ARG_FILTER_LIST", filterListShipped as Serializable)
                }
            }
        }
        filterList = filterListShipped
        bsFilter = bsFilterShipped!!
        setFilterListener()
    }

    private fun setupHistoryReceivedTab() {
        if (bsFilterReceived == null) {
            filterListReceived = listFilterRecived(mContext, false)
            bsFilterReceived = BSOrderHistoryFilter().apply {
                arguments = Bundle().apply {
                    putSerializable("ARG_FILTER_LIST", filterListReceived as Serializable)
                }
            }
        }
        filterList = filterListReceived
        bsFilter = bsFilterReceived!!
        setFilterListener()
    }

    private fun setupHistoryCanceledTab() {
        if (bsFilterCanceled == null) {
            filterListCanceled = listFilterCancel(mContext, false)
            bsFilterCanceled = BSOrderHistoryFilter().apply {
                arguments = Bundle().apply {
                    putSerializable("ARG_FILTER_LIST", filterListCanceled as Serializable)
                }
            }
        }
        filterList = filterListCanceled
        bsFilter = bsFilterCanceled!!
        setFilterListener()
    }

    /**
     * Same as the cart tab: filters are cleared, bsFilter is not replaced.
     */
    private fun setupReturnTab() {
        filterList = listOf()
    }

    private fun setupHistoryAllTab() {
        if (bsFilterAll == null) {
            filterListAll = listFilterAll(mContext, false)
            bsFilterAll = BSOrderHistoryFilter().apply {
                arguments = Bundle().apply {
                    putSerializable("ARG_FILTER_LIST", filterListAll as Serializable)
                }
            }
        }
        filterList = filterListAll
        bsFilter = bsFilterAll!!
        setFilterListener()
    }

    /**
     * Builds the parameter map from filterList; with an empty list it returns an empty map that
     * has no status entry. For example, an Interval with key "date[]", left "1" and right "5"
     * yields "date[]" = "gte_1" and "date" = "lte_5", because the upper bound is moved to the key
     * cut before its last "[" once the lower bound has claimed the full key. With only the right
     * value, it stays under "date[]".
     */
    private fun getQuery(): HashMap<String, Any?> {
        if (filterList.isEmpty()) return HashMap<String, Any?>()
        val query: HashMap<String, Any?> = HashMap<String, Any?>()
        val statuses: MutableList<String?> = mutableListOf()
        filterList.forEach {
            when (val filter = it.typeFilter) {
                is FilterModel.FilterType.SelectValue -> {
                    if (!filter.valueResult.isNullOrEmpty()) query[filter.key] = "eq_" + filter.valueResult
                }
                is FilterModel.FilterType.Interval -> {
                    if (!filter.valueResultLeft.isNullOrEmpty())
                        query[filter.key] = "gte_" + filter.valueResultLeft
                    if (!filter.valueResultRight.isNullOrEmpty()) {
                        // when the lower bound already uses the key, the upper bound goes under the key cut before its last "["
                        val key =
                            if (query.containsKey(filter.key)) filter.key.substringBeforeLast("[") else filter.key
                        query[key] = "lte_" + filter.valueResultRight
                    }
                }
                is FilterModel.FilterType.SelectOption -> {
                    if (filter.options.isNotEmpty()) {
                        // Each selected option is written in turn; under an ordinary key a later
                        // selection overwrites an earlier one, so the last selected option wins,
                        // while status options are all appended.
                        filter.options.forEach { option ->
                            if (option.isSelect) {
                                if (filter.key == KEY_STATUS) {
                                    statuses.add(option.value)
                                } else {
                                    query[filter.key] = option.value
                                }
                            }
                        }
                    }
                }
                is FilterModel.FilterType.SwitchPair -> {
                    // Only the first selected side is used, checked left then right; the triple
                    // below checks left, middle, right.
                    if (filter.left.isSelect) {
                        manageQuery(query, statuses, filter.left.key, filter.left.valueResult)
                    } else if (filter.right.isSelect) {
                        manageQuery(query, statuses, filter.right.key, filter.right.valueResult)
                    }
                }
                is FilterModel.FilterType.SwitchTriple -> {
                    if (filter.left.isSelect) {
                        manageQuery(query, statuses, filter.left.key, filter.left.valueResult)
                    } else if (filter.middle.isSelect) {
                        manageQuery(query, statuses, filter.middle.key, filter.middle.valueResult)
                    } else if (filter.right.isSelect) {
                        manageQuery(query, statuses, filter.right.key, filter.right.valueResult)
                    }
                }
                is FilterModel.FilterType.SearchValue -> query[filter.key] = filter.valueResult
                is FilterModel.FilterType.SelectMultiOptions -> {
                    // When options exist, the key always gets a list, which is empty if nothing is
                    // selected.
                    if (filter.options.isNotEmpty()) {
                        val values = arrayListOf<Any?>()
                        filter.options.forEach {
                            if (it.isSelect)
                                values.add(it.value)
                        }
                        query[filter.key] = values
                    }
                }
                else -> {}
            }
        }
        // Set last, as an immutable copy, for every non-empty filterList: it may be an empty list,
        // and it replaces anything an earlier branch wrote under the same key.
        query[KEY_STATUS] = statuses.toList()
        return query
    }

    /**
     * Shared by the switch branches so a switch side keyed as status is appended to the status
     * list rather than written as a single value.
     */
    private fun manageQuery(
        query: HashMap<String, Any?>,
        statuses: MutableList<String?>,
        key: String,
        value: String?,
    ) {
        if (key == KEY_STATUS) {
            statuses.add(value)
        } else {
            query[key] = value
        }
    }

    override fun callbackTransfers(code: Int, transfers: List<TransferModel>, msg: String?) {

    }

    override fun callbackMakeAsRead(code: Int, msg: String?, itemPosition: Int, items: List<String>) {

    }

    override fun callbackAllMyCarts(code: Int, carts: List<CartModel>, msg: String?) {

    }

    override fun callbackShipmentHistory(code: Int, orders: List<ShipmentModel>, msg: String?) {

    }

    override fun callbackGetOrderHistory(code: Int, orders: List<OrderHistoryModel>, msg: String?) {

    }

    override fun callbackCreateShipping(code: Int, orderId: String, msg: String?) {

    }

    override fun callbackUpdateShipment(code: Int, msg: String?) {

    }

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {

    }

    override fun callbackImages(code: Int, pictures: List<String>, msg: String?) {

    }

    /**
     * Pager whose pages come from adapterTab, so page positions line up with tab positions.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT brings only the visible page to the resumed state.
     */
    private inner class OrderHistoryPagerAdapter(
        fm: FragmentManager,
        private val data: EnumMap<NotificationChannelType, NotifyInfoModel>
    ) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            // A position with no tab item gets a fragment built without arguments; otherwise the
            // tab type, false and the notification map captured at construction are passed to
            // newInstance.
            return if (adapterTab.getItem(position) == null) {
                VOrderHistoryFragment()
            } else {
                VOrderHistoryFragment.newInstance(
                    adapterTab.getItem(position)?.type!!,
                    false,
                    data
                )
            }
        }

        /**
         * The page count follows the tab data size, so pages and tabs stay one to one.
         */
        override fun getCount(): Int {
            return adapterTab.getData().size
        }
    }
}
