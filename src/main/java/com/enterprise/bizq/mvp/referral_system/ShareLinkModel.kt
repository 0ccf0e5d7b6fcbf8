/*
 * The result of creating a share link: an identifier and a URL, either of which may be null.
 */
package com.enterprise.bizq.mvp.referral_system

import java.io.Serializable

data class ShareLinkModel (
    val linkId: String? = null,
    val linkUrl: String? = null
) : Serializable
