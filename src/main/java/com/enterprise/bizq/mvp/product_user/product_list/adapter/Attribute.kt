package com.enterprise.bizq.mvp.product_user.product_list.adapter

import java.io.Serializable
import java.util.Locale

data class Attribute(
    var _id: String? = null,
    var isCommon: Boolean? = null,
    var useColorPanel: Boolean? = null,
    var name: String? = null,
    var esName: String? = null,
    var zhName: String? = null,
    var type: String? = null,
    var id: String? = null
) : Serializable {
    /**
     * Picks the name for the device language. Any other language, or an empty name for it, falls
     * back to name; a null name gives an empty string.
     */
    val languageName: String
        get() = when (Locale.getDefault().language) {
            "en" -> name
            "es" -> esName?.takeIf { it.isNotEmpty() } ?: name
            "zh" -> zhName?.takeIf { it.isNotEmpty() } ?: name
            else -> name
        } ?: ""
}
