/*
 * Maps a ChildrenCategoryModel to its name for display, substituting an empty string whenever the
 * name is null.
 */
package com.enterprise.bizq.mvp.product_create

import com.enterprise.bizq.mvp.category_new.model.ChildrenCategoryModel

object ChildCategoryNameSelector : (ChildrenCategoryModel) -> CharSequence {
    override fun invoke(it: ChildrenCategoryModel): CharSequence {
        return it.name ?: ""
    }
}
