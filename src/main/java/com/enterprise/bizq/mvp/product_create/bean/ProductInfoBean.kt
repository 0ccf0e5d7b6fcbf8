/*
 * Describes one row of the product info form: whether the field is editable or selectable, which
 * product item it is, its title and hint, an optional image, and a mutable value, error and length
 * limit.
 */
package com.enterprise.bizq.mvp.product_create.bean

import java.io.Serializable

data class ProductInfoBean(
    val typeField: ProductInfoTypeField,
    val typeItem: ProdInfoTypeItem,
    val title: String,
    val hint: String,
    val image: String? = null,
    var value: String? = null,
    var error: String? = null,
    var lengthLimit: Int? = null
) : Serializable {
    enum class ProductInfoTypeField{
        EDITABLE,
        SELECTABLE
    }

    /**
     * showPoint is true only for the ID and name items.
     */
    enum class ProdInfoTypeItem(val showPoint: Boolean) {
        PROD_ID(true),
        PROD_NAME(true),
        PROD_CATEGORY(false),
        PROD_SUPPLIER(false),
        PROD_DESCRIPTION(false)
    }

}
