package com.enterprise.bizq.mvp.contact.model

import java.io.Serializable

/**
 * 联系人列表  json.
 */
data class ResponseContactModel(
        val count: Int? = null,
        val currentPageHasMoreData: Boolean? = null,
        val contacts: List<MyContactModel>? = null) : Serializable
