package com.enterprise.bizq.mvp.contact.model

import com.enterprise.bizq.bean.UserType
import java.io.Serializable

/**
 * 联系人列表Model.
 */
class MyContactModel(
    val employeeIdsBlockThisContact: List<Any>? = null,
    val employeeIdsDeleteThisContact: List<Any>? = null,

    val isBlocked: Boolean? = null,
    val isDeleted: Boolean? = null,

    val groupIds: List<String>? = null,                //联系人归组
    val ownerType: String? = null,
    val ownerId: String? = null,
    val friendType: UserType? = null,
    val friendId: String? = null,
    val handlerType: String? = null,
    val handlerId: String? = null,
    val remark: String? = null,
    val employeeRemarks: List<Any>? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val friend: FriendModel? = null,
    val id: String? = null,
    val note: String? = null,
    val groups: List<Group>? = null,

    val allowedPrivatePublication: Int?=null,
    val allowedHimToAccessMyPrivatePublication: Int?=null,
    val allowedShop: Int? = null,
    val allowedHimToAccessMyShop: Int? = null,

    val friendBelongToUserId: String? = null,

    var isSelected: Boolean = false,
    var contactPosition: Int = -1

) : Serializable
