/*
 * Holds one permission record linking a source and a destination, with each side carried both as
 * an OwnerModel and as separate id and type strings, plus flags and timestamps.
 */
package com.enterprise.bizq.mvp.permissions.model

import com.enterprise.bizq.bean.OwnerModel
import java.io.Serializable

/**
 * Every property defaults to null, so any field may be absent. Dates and status stay as unparsed
 * strings.
 */
class PermissionModel(
    val dst: OwnerModel ?= null,
    val src: OwnerModel ?= null,
    val highlight: Boolean ?= null,
    val hideForDst: Boolean ?= null,
    val isDeleted: Boolean ?= null,
    val dstId: String ?= null,
    val type: String ?= null,
    val dstType: String ?= null,
    val srcId: String ?= null,
    val srcType: String ?= null,
    val expiredAt: String ?= null,
    val status: String ?= null,
    val createdAt: String ?= null,
    val updatedAt: String ?= null,
    val srcAddedToContact: Boolean ?= null,
    val dstAddedToContact: Boolean ?= null,
    val id: String ?= null
): Serializable
