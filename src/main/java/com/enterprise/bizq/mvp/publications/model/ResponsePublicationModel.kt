/*
 * Carries one page of PostModel publications with a count and two separate more-data flags,
 * currentPageHasMoreData and hasMoreData; all fields are nullable.
 */
package com.enterprise.bizq.mvp.publications.model

import java.io.Serializable

data class ResponsePublicationModel(val count: Int? = null,
                                    val currentPageHasMoreData: Boolean? = null,
                                    val hasMoreData: Boolean? = null,
                                    val publications: List<PostModel>? = null): Serializable
