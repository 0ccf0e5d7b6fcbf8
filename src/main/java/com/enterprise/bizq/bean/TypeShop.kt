/*
 * Classifies a shop as a manufacturer, wholesaler or retailer.
 */
package com.enterprise.bizq.bean

enum class TypeShop {
    Manufacturer,
    Wholesaler,
    Retailer
}
