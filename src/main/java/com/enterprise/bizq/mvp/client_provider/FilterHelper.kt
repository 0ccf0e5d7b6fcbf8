/*
 * Builds the query map for fetching clients or suppliers, holding one sort entry and any number of
 * filter entries keyed by FilterType. Clicks on the OrderBar tabs rewrite the "sort[]" entry as
 * field plus "_asc" or "_desc" and then notify the listener. Filter setters change the map without
 * notifying anyone. getQuery and query both return the same live map, not a copy.
 */
package com.enterprise.bizq.mvp.client_provider

import android.content.Context
import com.enterprise.bizq.widget.OrderBar
import java.io.Serializable

private const val ALPHABET_ORDER_CLIENT = "client.name"
private const val ALPHABET_ORDER_SUPPLIER = "supplier.name"
private const val TOTAL_ORDER = "orderStat.orderAmount"
private const val TIME_ORDER = "lastOrder.createdAt"

class FilterHelper(val mContext: Context, isClient: Boolean) : OrderBar.OnTabClickListener, Serializable {
    /**
     * The middle tab sorts by client name or supplier name, chosen once from isClient.
     */
    private val ALPHABET_ORDER = if (isClient) ALPHABET_ORDER_CLIENT else ALPHABET_ORDER_SUPPLIER
    private val orderBar: OrderBar by lazy { OrderBar(mContext) }
    private var listener: OnFilterListener? = null
    private val queryMap = HashMap<String, String>()

    init {
        orderBar.setOnTabClickListener(this)
        // The default sort is latest order time, descending, which gives
        // "lastOrder.createdAt_desc".
        setOrder(TIME_ORDER, false)
    }

    private fun setOrder(title: String, isAsc: Boolean) {
        queryMap["sort[]"] = title + "_" + if (isAsc) "asc" else "desc"
    }

    private fun getOrder(): String? {
        return queryMap["sort[]"]
    }

    fun setFilterEqualValue(type: FilterType, value: String?) {
        // A null or empty value removes the filter instead of storing a bare "eq_".
        if (!value.isNullOrEmpty()) {
            queryMap[type.keyValue] = "eq_$value"
        } else clearFilterValue(type)
    }

    fun setFilterValue(type: FilterType, value: String) {
        queryMap[type.keyValue] = value
    }

    private fun setFilterMoreThan(type: FilterType, initValue: String?) {
        queryMap[type.keyValue] = "gte_$initValue"
    }

    private fun setFilterLessThan(type: FilterType, endValue: String?) {
        queryMap[type.keyValue] = "lte_$endValue"
    }

    fun setFilterRange(type: FilterType, initValue: String?, endValue: String?) {
        // Clears any old upper bound first. For TURNOVER with 10 and 50, "orderAmount[]" gets
        // "gte_10" and "orderAmount" gets "lte_50".
        queryMap.remove(type.keyValue.substringBefore("["))
        if (!initValue.isNullOrEmpty() && !endValue.isNullOrEmpty()) {
            queryMap[type.keyValue] = "gte_$initValue"
            // the upper bound is stored under the key without its bracket suffix
            queryMap[type.keyValue.substringBefore("[")] = "lte_$endValue"
        } else if (!initValue.isNullOrEmpty()) {
            // With only one bound, it is written under the bracketed key, and the bare key stays
            // removed.
            setFilterMoreThan(type, initValue)
        } else if (!endValue.isNullOrEmpty()) {
            setFilterLessThan(type, endValue)
        } else clearFilterValue(type)
    }

    fun clearFilterValue(type: FilterType) {
        // Removes only when the bracketed key holds a value. For keys without "[", both removes
        // target the same entry.
        if (!queryMap[type.keyValue].isNullOrEmpty()) {
            queryMap.remove(type.keyValue.substringBefore("["))
            queryMap.remove(type.keyValue)
        }
    }

    fun reset() {
        // Keeps the current sort and drops every filter. The sort resets to time ascending only
        // when no sort was set.
        val order = getOrder()
        queryMap.clear()
        if (order.isNullOrEmpty()) {
            orderBar.reset()
            setOrder(TIME_ORDER, true)
        } else queryMap["sort[]"] = order
    }

    fun getQuery(): HashMap<String, String> {
        return queryMap
    }

    // Property form VCustomerActivity reads (VProviderActivity calls getQuery())
    @get:JvmName("queryCompat") val query: HashMap<String, String> get() = queryMap

    /**
     * Each tab handler writes the sort before notifying, so the listener reads the new order from
     * the map.
     */
    override fun onLeftTabClicked(isAsc: Boolean) {
        setOrder(TIME_ORDER, isAsc)
        listener?.onOrderChange()
    }

    override fun onMiddleTabClicked(isAsc: Boolean) {
        setOrder(ALPHABET_ORDER, isAsc)
        listener?.onOrderChange()
    }

    override fun onRightTabClicked(isAsc: Boolean) {
        setOrder(TOTAL_ORDER, isAsc)
        listener?.onOrderChange()
    }

    fun setOnFilterListener(filterListener: OnFilterListener) {
        this.listener = filterListener
    }

    /**
     * For range filters the bare key is the text before the first "[", e.g. "orderCreatedAt" for
     * DATE_ORDERS.
     */
    enum class FilterType(val keyValue: String) {
        DATE_ORDERS("orderCreatedAt[][]"),
        TURNOVER("orderAmount[]"),
        NUM_ORDERS("orderCount[]"),
        IMPORT_STATUS("allowToImport"),
        DISCOUNT("discount[]"),
        TIME_PICK_UP("pickUpExpiredDay"),
        PRICE_LEVEL("priceLevel"),
        DATE_CLIENT("createdAt[]")
    }

    interface OnFilterListener {
        fun onOrderChange()
    }
}
