/*
 * Serializable payment configuration that combines the Redsys and Stripe gateways with in-shop and
 * transfer options; nested objects default to fresh instances and the numeric limits to null.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import java.io.Serializable

data class PaymentSetting(
    var Redsys: Redsys? = Redsys(),
    var automaticPay: Boolean? = false,
    var payInShop: PayInShop? = PayInShop(),
    var timeLimitToPay: Int? = null,
    var minBuyAmount: Int? = null,
    var transfer: Transfer? = Transfer(),
    var Stripe: Stripe? = Stripe()
) : Serializable {
    // The views read both gateways under lower-case names; the fields keep their names.
    var redsys: Redsys? @JvmName("redsysCompat") get() = Redsys; @JvmName("redsysCompat") set(value) { Redsys = value }
    var stripe: Stripe? @JvmName("stripeCompat") get() = Stripe; @JvmName("stripeCompat") set(value) { Stripe = value }
}
