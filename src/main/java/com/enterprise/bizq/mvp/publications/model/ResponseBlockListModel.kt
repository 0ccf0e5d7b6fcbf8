/*
 * Carries one page of BlockedList entries plus a count and a more-data flag; any field may be
 * null.
 */
package com.enterprise.bizq.mvp.publications.model

import java.io.Serializable

data class ResponseBlockListModel(val count: Int? = null,
                                  val currentPageHasMoreData: Boolean? = null,
                                  val list: List<BlockedList>? = null): Serializable
