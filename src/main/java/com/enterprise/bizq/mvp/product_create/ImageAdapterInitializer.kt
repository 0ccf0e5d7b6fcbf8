/*
 * A no-argument factory that builds a new ImageEditProductAdapter each time it is invoked.
 */
package com.enterprise.bizq.mvp.product_create

import com.enterprise.bizq.mvp.product_create.adapter.ImageEditProductAdapter

object ImageAdapterInitializer : () -> ImageEditProductAdapter {
    override fun invoke(): ImageEditProductAdapter {
        return ImageEditProductAdapter()
    }
}
