/*
 * Holds one shop's settings, with every field nullable and defaulting to null so that absent data
 * stays null. It is Serializable, so any nested object or list element it holds must also be
 * serializable for Java serialization to succeed.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import java.io.Serializable

class SettingModel(
    val showOnUserPerfile: Boolean? = null,
    val recvOrderInChat: Boolean? = null,
    val searchKeyWords: List<String?>? = null,
    val payments: List<Any>? = null,
    val newProductDaysScope: Double? = null,
    val discountProductScope: Double? = null,
    val setAsUnavailableWhenStockIsNegative: Boolean? = null,
    val allowStockAsNegative: Boolean? = null,
    val noticeMeWhenStockIsNegative: Boolean? = null,
    val setAsBookedWhenStockIsNegative: Boolean? = null,
    val stockControl: SettingAdapterModel.StockControl? = null,
    val shopId: String? = null,
    val pickUpExpiredTime: PickUpExpiredTime? = null,
    val shipmentSetting: ShipmentSetting? = null,
    val paymentSetting: PaymentSetting? = null,
    val createdAt: String? = null,
    val taxSetting: TaxSetting? = null,
    val v: Int? = null,
    val id: String? = null,
    val returnSetting: ReturnSetting? = null
) : Serializable
