/*
 * Maps a CategoryBean to its display name, giving an empty string when the name is null.
 */
package com.enterprise.bizq.mvp.product_create

import com.enterprise.bizq.mvp.category.bean.CategoryBean

object CategoryNameSelector : (CategoryBean) -> CharSequence {
    override fun invoke(it: CategoryBean): CharSequence {
        return it.name ?: ""
    }
}
