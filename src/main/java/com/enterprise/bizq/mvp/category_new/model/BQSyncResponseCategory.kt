/*
 * Wraps the parent category list that a sync response carries in value.
 */
package com.enterprise.bizq.mvp.category_new.model

import java.io.Serializable

data class BQSyncResponseCategory(
    val categories: List<ParentCategoryModel>
): Serializable
