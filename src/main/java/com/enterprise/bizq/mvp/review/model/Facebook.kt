/*
 * Serializable holder for a social-contact record whose fields all default to null.
 */
package com.enterprise.bizq.mvp.review.model

import java.io.Serializable

data class Facebook(
    var uniqId: String? = null,
    var email: String? = null,
    var areaCode: String? = null,
    var phone: String? = null,
    var name: String? = null
) : Serializable
