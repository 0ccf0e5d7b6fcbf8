/*
 * Turns a SimpleAccount into its name as a CharSequence, with no null fallback applied.
 */
package com.enterprise.bizq.mvp.product_create

import com.enterprise.bizq.mvp.publications.model.SimpleAccount

object FillInfoAccountNameFirst : (SimpleAccount) -> CharSequence {
    override fun invoke(it: SimpleAccount): CharSequence {
        return it.name
    }
}
