/*
 * Holds the tags list of a response, which is null when the field is missing.
 */
package com.enterprise.bizq.mvp.category_new.model

data class ResponseShopTags(
    val tags: List<BQTagModel>? = null
)
