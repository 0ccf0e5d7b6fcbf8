package com.enterprise.bizq.mvp.product_manage.filter

import android.content.Context
import com.enterprise.bizq.widget.OrderBar
import java.io.Serializable

/**
 * 该类用于商品页面时间/字母/价格排序，以及商品筛选行为
 */

/**
 * 字母排序 key
 */
private const val ALPHABET_ORDER = "name"

/**
 * 按创建时间排序 key
 */
private const val TIME_ORDER_CREATED = "createdAt"

/**
 * 按更新时间排序
 */
private const val TIME_ORDER_UPDATED = "updatedAt"

/**
 * 价格排序 key
 */
private const val PRICE_ORDER = "priceInfo.level1.price"

class ProductFilterHelper(
    val mContext: Context
    , shopId: String
    , needSortByDefault: Boolean = true
) : OrderBar.OnTabClickListener, Serializable {

    /**
     * The time key used by the left tab and by reset; changeTimeOrder switches it.
     */
    private var TIME_ORDER: String = TIME_ORDER_CREATED

    private val orderBar by lazy { OrderBar(mContext) }

    private val queryMap = HashMap<String, Any>()

    init {
        // 默认时间排序
        orderBar.setOnTabClickListener(this)
        if (needSortByDefault) {
            setOrder(TIME_ORDER, false)
        }
        setFilterValue(FilterType.SHOP, shopId)
    }

    private fun setOrder(orderKey: String, isAsc: Boolean) {
        // e.g. ("name", true) gives "sort[]"="name_asc".
        queryMap["sort[]"] = orderKey + "_" + if (isAsc) "asc" else "desc"
    }

    private fun getOrder(): String? {
        return queryMap["sort[]"] as String?
    }

    fun changeTimeOrder(orderByCreation: Boolean) {
        TIME_ORDER = if (orderByCreation) TIME_ORDER_CREATED else TIME_ORDER_UPDATED

        // With no "sort[]" entry yet (needSortByDefault false and no tab click) only the key changes.
        // The current direction is kept but the key switches to time,
        // e.g. "name_desc" becomes "updatedAt_desc".
        val order = getOrder() ?: return
        val isAsc = order.contains("asc")
        setOrder(TIME_ORDER, isAsc)
    }

    /**
     * 筛选行为
     */
    enum class FilterType(val keyValue: String) {
        SERIAL_NUM("serialNumber"),
        STATUS_AVAILABLE("isAvailable"),
        WITHOUT_CATEGORY("withoutCategory"),
        STATUS_BOOKED("needBook"),
        PRICE_PRODUCT("price[]"),
        STOCK_CONTROL("sku.stockControl"),
        SHOP("shopId")
    }

    private var listener: OnFilterListener? = null

    /**
     * 设置范围筛选
     *
     * @param type 筛选类型
     * @param initValue 起始值
     * @param endValue 结束值
     */
    fun setFilterRange(
        type: FilterType,
        initValue: String?,
        endValue: String?
    ) {
        if (!initValue.isNullOrEmpty() && !endValue.isNullOrEmpty()) {
            // 设置起始值
            queryMap[type.keyValue] = "gte_" + initValue
            // The lower bound goes under the full key and the upper bound under the key cut before
            // "[", so both are kept; e.g. PRICE_PRODUCT with 10 and 50 gives "price[]"="gte_10"
            // and "price"="lte_50".
            val key = type.keyValue.substringBefore("[")
            // 设置结束值
            queryMap[key] = "lte_" + endValue
        } else if (!initValue.isNullOrEmpty()){
            // 仅有起始值
            setFilterMoreThan(type, initValue)
        } else if (!endValue.isNullOrEmpty()) {
            // 仅有结束值
            setFilterLessThan(type, endValue)
        } else {
            // 无筛选条件
            clearFilterValue(type)
        }
    }

    /**
     * 设置小于某数
     *
     * @param endValue 上限
     */
    private fun setFilterLessThan(type: FilterType, endValue: String?) {
        queryMap.remove(type.keyValue.substringBefore("[")) // drops the upper bound that a range keeps under the cut key
        queryMap[type.keyValue] = "lte_" + endValue
    }

    /**
     * 设置大于某数
     *
     * @param initValue 下限
     */
    private fun setFilterMoreThan(type: FilterType, initValue: String?) {
        queryMap.remove(type.keyValue.substringBefore("[")) // drops the upper bound that a range keeps under the cut key
        queryMap[type.keyValue] = "gte_" + initValue
    }

    /**
     * 设置等于某数
     *
     * @param value string数值
     */
    fun setFilterEqualValue(type: FilterType, value: String?) {
        if (!value.isNullOrEmpty()) {
            queryMap[type.keyValue] = "eq_$value"
        } else {
            clearFilterValue(type)
        }
    }

    /**
     * 设置筛选条件, 可以精准匹配，也可以模糊搜索
     */
    fun setFilterValue(type: FilterType, value: String, needLike: Boolean = false) {
        queryMap[type.keyValue] = if (needLike) {
            // 搜索的key处理
            "like_$value"
        } else {
            value
        }
    }

    fun clearFilterValue(type: FilterType) {
        if (null != queryMap[type.keyValue]) {
            queryMap.remove(type.keyValue)
            queryMap.remove(type.keyValue.substringBefore("["))
        }
    }

    fun reset() {
        // 保留当前排序，清除筛选条件
        val order = getOrder()
        // The shopId filter set in init is kept.
        val shop = queryMap[FilterType.SHOP.keyValue]
        queryMap.clear()
        if (shop != null) queryMap[FilterType.SHOP.keyValue] = shop
        //清除后重新设置默认的排序信息
        if (order.isNullOrEmpty()) {
            orderBar.reset()
            // With no prior sort, falls back to time ascending, unlike the descending default set
            // in init.
            setOrder(TIME_ORDER, true)
        } else {
            queryMap["sort[]"] = order
        }
    }

    fun getQuery(): HashMap<String, Any> {
        // Returns the live map, not a copy, so later filter and sort changes show in it.
        return queryMap
    }


    override fun onLeftTabClicked(isAsc: Boolean) {
        // 按时间
        setOrder(TIME_ORDER, isAsc)
        listener?.onOrderChange()
    }

    override fun onMiddleTabClicked(isAsc: Boolean) {
        setOrder(ALPHABET_ORDER, isAsc)
        listener?.onOrderChange()
    }

    override fun onRightTabClicked(isAsc: Boolean) {
        setOrder(PRICE_ORDER, isAsc)
        listener?.onOrderChange()
    }

    fun setOnFilterListener(filterListener: OnFilterListener) {
        this.listener = filterListener
    }

    interface OnFilterListener {
        fun onOrderChange()
    }
}
