package com.enterprise.bizq.mvp.publications

/**
 * This is an intent extra key. It is top-level so any screen can use it without referencing a
 * class.
 */
const val INTENT_POST_DETAIL = "INTENT_POST_DETAIL"
