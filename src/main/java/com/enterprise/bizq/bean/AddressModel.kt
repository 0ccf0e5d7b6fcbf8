package com.enterprise.bizq.bean

import java.io.Serializable

// 地址的样本 Address_template
data class AddressModel(
    val isDefault: Boolean? = null,
    val recvName: String? = null,
    val areaCode: String? = null,
    val phone: String? = null,
    val countryId: String? = null,
    val provinceId: String? = null,
    val city: String? = null,
    val street: String? = null,
    val NIF: String? = null,
    val zipcode: String? = null,
    val remark: String? = null,
    val ownerType: String? = null,
    val ownerId: String? = null,
    val createdAt: String? = null,
    val v: Long? = null,
    val id: String? = null,
    val country: AreaModel? = null,
    val province: AreaModel? = null,
    // 是否选择
    var isSelected: Boolean = false, // 默认为false，即未选择
    var type: TypeAddress? = null,
    // 以下是发票的字段
    val isDefaultInvoice: Boolean? = null,
    val companyName: String? = null,
    val _id: String? = null,
    val isDeleted: Boolean? = null,
    val updatedAt: String? = null,
    val __v: Int? = null
) : Serializable {
}
