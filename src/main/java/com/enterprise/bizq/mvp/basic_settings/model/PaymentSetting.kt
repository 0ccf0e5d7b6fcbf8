package com.enterprise.bizq.mvp.basic_settings.model

import java.io.Serializable

/**
 * Renaming Redsys or Stripe changes field names, breaking previously serialized instances.
 */
data class PaymentSetting(
    var Redsys: Redsys? = Redsys(),
    var automaticPay: Boolean? = false,
    var payInShop: PayInShop? = PayInShop(),
    var timeLimitToPay: Int? = null,
    var minBuyAmount: Int? = null,
    var transfer: Transfer? = Transfer(),
    var Stripe: Stripe? = Stripe()
) : Serializable
