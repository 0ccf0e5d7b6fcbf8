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
     * Picks the name for the device language. Any other language, or a missing name for it, gives
     * an empty string.
     */
    val languageName: String
        get() = when (Locale.getDefault().language) {
            "en" -> name
            "es" -> esName
            "zh" -> zhName
            else -> ""
        } ?: ""
}
