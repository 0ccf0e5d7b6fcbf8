/*
 * Carries one page of CommentModel activities with a count and a more-data flag; every field
 * defaults to null.
 */
package com.enterprise.bizq.mvp.publications.model

import java.io.Serializable

data class ResponsePublicationActivity(val count: Int? = null,
                                       val currentPageHasMoreData: Boolean? = null,
                                       val publicationActivities: List<CommentModel>? = null): Serializable
