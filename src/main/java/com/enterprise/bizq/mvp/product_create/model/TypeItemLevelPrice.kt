/*
 * Models the kinds of editable rows in a price-level list, each subclass tagged with a fixed
 * integer type code from the constants below and holding mutable nullable values that are edited
 * in place.
 */
package com.enterprise.bizq.mvp.product_create.model

sealed class TypeItemLevelPrice(val itemType: Int) {
    class Commission(var value: Double? = null) : TypeItemLevelPrice(TYPE_ITEM_COMMISSION)
    class Discount(var discount: Double? = null, var additionalDiscount: Boolean? = false) : TypeItemLevelPrice(TYPE_ITEM_DISCOUNT)
    class OriginalPrice(var value: Double? = null) : TypeItemLevelPrice(TYPE_ITEM_ORIGINAL_PRICE)
    class Min2Buy(var value: Int? = 1) : TypeItemLevelPrice(TYPE_ITEM_MIN_2_BUY)
    class Price(var value: Double? = null, var isEdited: Boolean = false, var showRedPoint: Boolean = true) : TypeItemLevelPrice(TYPE_ITEM_PRICE)
    class Weight(var value: Double? = null) : TypeItemLevelPrice(TYPE_ITEM_WEIGHT)
}

/**
 * The codes are distinct, running 0 to 5, one per subclass.
 */
const val TYPE_ITEM_PRICE = 0
const val TYPE_ITEM_MIN_2_BUY = 1
const val TYPE_ITEM_ORIGINAL_PRICE = 2
const val TYPE_ITEM_DISCOUNT = 3
const val TYPE_ITEM_COMMISSION = 4
const val TYPE_ITEM_WEIGHT = 5
