/*
 * Lists the form steps that changeFragment asks the host to show.
 */
package com.enterprise.bizq.mvp.product_create_v2

enum class EViewCreateProduct {
    Main,
    Price,
    Sku,
    Visibility
}
