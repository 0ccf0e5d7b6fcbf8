/*
 * Names six attribute modes, from NONE through SELECTION_SHOP.
 */
package com.enterprise.bizq.mvp.attribute_new

enum class EAttributeMode {
    NONE,
    VARIANT,
    CHARACTERISTIC,
    DETAIL,
    SELECTION,
    SELECTION_SHOP
}
