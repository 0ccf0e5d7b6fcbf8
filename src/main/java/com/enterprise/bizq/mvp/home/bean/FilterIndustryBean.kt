/*
 * Serializable industry filter entry that starts selected but not selected for querying.
 */
package com.enterprise.bizq.mvp.home.bean

import java.io.Serializable

data class FilterIndustryBean(
    var name: String,
    var isSelect: Boolean = true,
    var isSelectToQuery: Boolean = false
) : Serializable
