/*
 * String keys, each equal to its own constant name, for address, invoice address, order and shop
 * values passed in Intents.
 */
package com.enterprise.bizq.utils

object IntentConstants {
    const val INTENT_ADDRESS_ID = "INTENT_ADDRESS_ID"
    const val INTENT_ADDRESS_INVOICE_ID = "INTENT_ADDRESS_INVOICE_ID"
    const val INTENT_ORDER_ID = "INTENT_ORDER_ID"
    const val INTENT_SHOP_NAME = "INTENT_SHOP_NAME"
    const val INTENT_SHOP_LOGO = "INTENT_SHOP_LOGO"
    const val INTENT_SHOP_ID = "INTENT_SHOP_ID"
}
