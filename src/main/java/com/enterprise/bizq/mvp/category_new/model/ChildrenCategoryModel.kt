package com.enterprise.bizq.mvp.category_new.model

import java.io.Serializable
import java.util.Locale

// Category list response model
data class ChildrenCategoryModel(
    var name: String? = null,
    val catId: String? = null, // ini untuk nilai id dari category
    var children: List<ChildrenCategoryModel>?,
    var isLeaf: Boolean? = null, // this is to check its last category
    val esName: String? = null,
    val zhName: String? = null,
    var isSelected: Boolean = false
) : Serializable {

    // Category name for the device language
    val languageName: String get() {
        // Only the language code is matched, so en-US and en-GB both use name. Any other language,
        // or an empty translation, falls back to name; a null name gives an empty string.
        return when (Locale.getDefault().language) {
            "en" -> name
            "zh" -> zhName?.takeIf { it.isNotEmpty() } ?: name
            "es" -> esName?.takeIf { it.isNotEmpty() } ?: name
            else -> name
        } ?: ""
    }
}
