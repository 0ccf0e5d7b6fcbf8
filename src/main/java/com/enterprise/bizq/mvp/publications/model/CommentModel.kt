/*
 * Holds one comment's data as an immutable value whose properties are all optional.
 */
package com.enterprise.bizq.mvp.publications.model

import java.io.Serializable

/**
 * Every property defaults to null, so any subset can be given; Java serialization throws
 * NotSerializableException when a set Operator or OriginComment is not itself Serializable.
 */
data class CommentModel(val toOperator: Operator? = null, val operator: Operator? = null, val isDeleted: Boolean? = null,
                        val publicationId: String? = null, val type: String? = null, val content: String? = null,
                        val operatorType: String? = null, val operatorId: String? = null, val createdAt: String? = null,
                        val updatedAt: String? = null, val iLiked: Int? = null, val likeCount: Int? = null,
                        val id: String? = null, val originComment: OriginComment? = null) : Serializable
