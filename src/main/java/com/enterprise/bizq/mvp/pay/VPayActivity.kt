package com.enterprise.bizq.mvp.pay

/**
 * Intent extra keys for the pay screen. Each value equals its constant name.
 */
const val INTENT_PAY_IM_SELLER = "INTENT_PAY_IM_SELLER"
const val INTENT_PAY_IS_DETAIL = "INTENT_PAY_IS_DETAIL"
const val INTENT_PAY_ORDER_ID = "INTENT_PAY_ORDER_ID"
const val INTENT_PAY_CONVERSATION_ID = "INTENT_PAY_CONVERSATION_ID"
