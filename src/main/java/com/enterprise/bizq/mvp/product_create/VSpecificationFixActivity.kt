package com.enterprise.bizq.mvp.product_create

/**
 * Intent extra key carrying the id of the attribute picked for a fixed spec.
 */
const val INTENT_EDIT_FIX_SPEC_ATTRIBUTE_ID = "INTENT_EDIT_FIX_SPEC_ATTRIBUTE_ID"
