/*
 * Enumerates three review order types, whose lowercase constant names are also what name()
 * returns.
 */
package com.enterprise.bizq.mvp.review.model

enum class TypeReviewOrder {
    shopService, transportService, sku
}
