/*
 * Snapshot of product-creation form values, Serializable and all nullable with null defaults, so a
 * partly filled form can be stored and restored later.
 */
package com.enterprise.bizq.mvp.product_create.model

import java.io.Serializable

data class RestoreDataProductCreate(

    var pictures: List<String>? = null,
    var serialNumber: String? = null,
    var nameProduct: String? = null,
    var categories: List<String>? = null,
    var providers: List<String>? = null,
    var description: String? = null,
    var cost: Double? = null,
    var stock: Int? = null,
    var weight: Double? = null,
    var details: String? = null,
    var priceSpu: Prices? = null,
    var skus: List<MySku>? = null
) : Serializable {

    /**
     * Returns false at the first filled field; priceSpu is never checked, so prices alone still
     * count as empty, while any non-null number, even 0, counts as filled.
     */
    fun areAllEmptyOrNull(): Boolean {
        if (!pictures.isNullOrEmpty()) return false
        if (!serialNumber.isNullOrEmpty()) return false
        if (!nameProduct.isNullOrEmpty()) return false
        if (!categories.isNullOrEmpty()) return false
        if (!providers.isNullOrEmpty()) return false
        if (!description.isNullOrEmpty()) return false
        if (cost != null) return false
        if (stock != null) return false
        if (weight != null) return false
        if (!details.isNullOrEmpty()) return false
        if (!skus.isNullOrEmpty()) return false
        return true
    }

}
