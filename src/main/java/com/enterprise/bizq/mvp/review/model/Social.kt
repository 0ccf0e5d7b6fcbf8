/*
 * Wraps an optional Facebook entry, which defaults to a new instance rather than null.
 */
package com.enterprise.bizq.mvp.review.model

import java.io.Serializable

data class Social(
    var facebook: Facebook? = Facebook()
) : Serializable
