/*
 * Names four groups of basic shop settings, each constant written in lower camel case.
 */
package com.enterprise.bizq.bean

enum class ShopBasicSetting{
    pickUpExpiredTime,
    returnSetting,
    paymentSetting,
    shipmentSetting
}
