/*
 * Holds one comment's data; every field is nullable and defaults to null, so partial instances can
 * be built, and Serializable lets it be passed whole.
 */
package com.enterprise.bizq.mvp.publications.model

import com.enterprise.bizq.bean.UserType
import java.io.Serializable

data class OriginComment(val publicationId: String? = null,
                         val type: String? = null,
                         val content: String? = null,
                         val operatorType: UserType?= null,
                         val operatorId: String? = null,
                         val id: String? = null): Serializable
