/*
 * Carries invoice details for an address; every field starts null or false.
 */
package com.enterprise.bizq.mvp.address.model

data class InvoiceAddressModel(var isInvoiceAddress: Boolean = false,
								var NIF: String? = null,
								var companyName: String? = null)
