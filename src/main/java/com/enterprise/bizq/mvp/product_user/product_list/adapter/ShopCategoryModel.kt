package com.enterprise.bizq.mvp.product_user.product_list.adapter

import java.io.Serializable
import java.util.Locale

data class ShopCategoryModel(
        var order: Int? = null,
        var esName: String? = null,
        var zhName: String? = null,
        var name: String? = null,
        var attributeId: String? = null,
        var type: String? = null,
        var id: String? = null,
        var attribute: Attribute? = Attribute(),
        var attributeName: String? = null,
        @Transient
        var isChecked: Boolean = false
) : Serializable {
    /**
     * Never returns null. An unmatched locale language or an empty translation falls back to name;
     * a null name gives an empty string.
     */
    val languageName: String get() {
        val language = Locale.getDefault().language
        return when (language) {
            "en" -> name
            "zh" -> zhName?.takeIf { it.isNotEmpty() } ?: name
            "es" -> esName?.takeIf { it.isNotEmpty() } ?: name
            else -> name
        } ?: ""
    }
}
