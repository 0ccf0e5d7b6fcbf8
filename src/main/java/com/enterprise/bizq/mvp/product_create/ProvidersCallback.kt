/*
 * Receives a list of suppliers and passes it straight to the activity's setProviders.
 */
package com.enterprise.bizq.mvp.product_create

import com.enterprise.bizq.mvp.client_provider.model.Supplier

class ProvidersCallback(private val activity: VCreateProductActivity) : (List<Supplier>) -> Unit {
    override fun invoke(providers: List<Supplier>) {
        activity.setProviders(providers)
    }
}
