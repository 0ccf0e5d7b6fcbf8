/*
 * Holds two nullable strings; the backticks let one property be named after the keyword return.
 */
package com.enterprise.bizq.bean

class PolicyResponse(
    val send: String? = null,
    val `return`: String? = null,
)
