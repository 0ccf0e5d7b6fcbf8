/*
 * Implementations map an error subcode to a message resource, or null.
 */
package com.enterprise.bizq.error

interface ApiErrorTranslator {
    fun getMessageResource(subCode: String?): Int?
}
