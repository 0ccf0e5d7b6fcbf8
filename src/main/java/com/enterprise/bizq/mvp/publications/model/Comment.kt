/*
 * Serializable record of one comment on a publication, holding its text and type, the operator as
 * an object plus its id and type, and string timestamps.
 */
package com.enterprise.bizq.mvp.publications.model

import com.enterprise.bizq.bean.OwnerModel
import java.io.Serializable

/**
 * Data-class equality and copy cover all eleven properties, including v; a non-null operator must
 * also be serializable for the comment to serialize.
 */
data class Comment(val operator: OwnerModel? = null,
                   val id: String? = null,
                   val isDeleted: Boolean? = null,
                   val type: String? = null,
                   val content: String? = null,
                   val publicationId: String? = null,
                   val operatorType: String? = null,
                   val operatorId: String? = null,
                   val createdAt: String? = null,
                   val updatedAt: String? = null,
                   val v: Long? = null) : Serializable
