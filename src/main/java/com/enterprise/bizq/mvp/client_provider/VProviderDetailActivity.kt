/*
 * Declares a package-level intent extra key for supplier detail models.
 */
package com.enterprise.bizq.mvp.client_provider

const val INTENT_SUPPLIER_DETAIL_MODEL = "INTENT_CUSTOMER_DETAIL_MODEL"
