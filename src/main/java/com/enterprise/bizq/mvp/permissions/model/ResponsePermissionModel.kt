/*
 * Wraps a page of PermissionModel records with a count and a more-data flag.
 */
package com.enterprise.bizq.mvp.permissions.model

import java.io.Serializable

data class ResponsePermissionModel(
    val count: Int ?= null,
    val currentPageHasMoreData: Boolean ?= null,
    val accessRequests: List<PermissionModel> ?= null
): Serializable
