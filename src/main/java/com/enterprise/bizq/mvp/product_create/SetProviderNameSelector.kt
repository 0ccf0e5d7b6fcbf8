/*
 * Returns a Supplier's name for display, substituting an empty string when the name is null.
 */
package com.enterprise.bizq.mvp.product_create

import com.enterprise.bizq.mvp.client_provider.model.Supplier

object SetProviderNameSelector : (Supplier) -> CharSequence {
    override fun invoke(it: Supplier): CharSequence {
        return it.name ?: ""
    }
}
