/*
 * Holds one nullable privacies string in a plain class, so there is no data-class copy or equals.
 */
package com.enterprise.bizq.bean

class PrivacyResponse(
    val privacies: String? = null
)
