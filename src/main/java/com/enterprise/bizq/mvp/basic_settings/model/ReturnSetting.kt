package com.enterprise.bizq.mvp.basic_settings.model

import com.enterprise.bizq.bean.AddressModel

import java.io.Serializable

/**
 * 退货设置类
 */
data class ReturnSetting(
    val returnLimitDays: Int? = null,
    val allowCustomerHandle: Boolean? = null,
    val firstReturnForFree: Boolean? = null,
    val prodsNoNeedReturnWhenAmountLessThan: ReturnShippingSetting? = null,
    val returnNeed2BeAdmitWhenAmountGreaterThan: ReturnShippingSetting? = null,
    val returnAddressId: String? = null,
    val returnAddress: AddressModel? = null
) : Serializable
