package com.enterprise.bizq.mvp.contact.model

import java.io.Serializable

/**
 * 联系人分组列表  json.
 */
data class ResponseContactGroupModel(
        val count: Int? = null,
        val contactGroups: List<ContactGroupModel>? = null) : Serializable
