/*
 * Five constants classifying a Bank entry by its type field.
 */
package com.enterprise.bizq.mvp.basic_settings.model

enum class BankType {
    REDSYS,
    STRIPE,
    TRANSFER,
    PAY_SHOP,
    BIZUM
}
