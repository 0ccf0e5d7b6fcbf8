/*
 * Yields a SimpleAccount's name as a CharSequence label, with no fallback or formatting applied.
 */
package com.enterprise.bizq.mvp.product_create

import com.enterprise.bizq.mvp.publications.model.SimpleAccount

object ResultAccountNameSecond : (SimpleAccount) -> CharSequence {
        override fun invoke(it: SimpleAccount): CharSequence {
            return it.name
        }
    }
