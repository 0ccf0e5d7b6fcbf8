/*
 * Gives each address form field a fixed integer id, running from 0 for invoice to 10 for default
 * invoice.
 */
package com.enterprise.bizq.mvp.address.model

enum class EAddressField(val id: Int) {
    INVOICE_FIELD(0),
    NAME_FIELD(1),
    PHONE_FIELD(2),
    COUNTRY_FIELD(3),
    PROVINCE_FIELD(4),
    CITY_FIELD(5),
    STREET_FIELD(6),
    ZIP_FIELD(7),
    LABEL_FIELD(8),
    DEFAULT_FIELD(9),
    DEFAULT_INVOICE_FIELD(10)
}
