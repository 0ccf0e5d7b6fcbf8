/*
 * Lists payment options by their mixed-case constant names alone, with no attached string value.
 */
package com.enterprise.bizq.bean

enum class PaymentMethod {
    payInShop,
    transfer,
    Redsys,
    Paypal,
    Stripe,
    bizum,
}
