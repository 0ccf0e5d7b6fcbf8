/*
 * A no-argument factory that returns a new ProductInfoAdapter every time it is invoked.
 */
package com.enterprise.bizq.mvp.product_create

import com.enterprise.bizq.mvp.product_create.adapter.ProductInfoAdapter

object ProductInfoAdapterInitializer : () -> ProductInfoAdapter {
    override fun invoke(): ProductInfoAdapter {
        return ProductInfoAdapter()
    }
}
