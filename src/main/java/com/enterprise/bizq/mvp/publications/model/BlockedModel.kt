/*
 * Pairs a nullable count with a nullable list whose entries may themselves be null.
 */
package com.enterprise.bizq.mvp.publications.model

data class BlockedModel(val count: Int? = null,
                        val list: List<BlockedList?>? = null)
