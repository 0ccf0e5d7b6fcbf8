/*
 * One follow relation from a source party to a destination party, each with a type, an id and
 * optional owner details; every field is nullable.
 */
package com.enterprise.bizq.mvp.follow.model

import com.enterprise.bizq.bean.OwnerModel
import java.io.Serializable

class FollowModel(
    val dst: OwnerModel?=null,
    val src: OwnerModel? = null,
    val isDeleted: Boolean? = null,
    val dstType: String? = null,
    val dstId: String? = null,
    val srcId: String? = null,
    val srcType: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val iFollowed: Boolean? = null,
    val id: String? = null
) : Serializable
