package com.enterprise.bizq.mvp.product_create

/**
 * Intent extra key for the Serializable attribute list sent to the custom spec screen.
 */
const val INTENT_ATTRIBUTE_LIST = "INTENT_ATTRIBUTE_LIST"
