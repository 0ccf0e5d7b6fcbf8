/*
 * Distinguishes send from return, pairing each constant with its lowercase string value.
 */
package com.enterprise.bizq.bean

enum class SendFor(val value:String) {
    SEND(  "send"),
    RETURN("return")
}
