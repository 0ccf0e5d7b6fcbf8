package com.enterprise.bizq.bean

import java.io.Serializable
import java.util.Locale

data class IndustryModel(
    val catId: String? = null,
    val name: String? = null,
    val esName:String? = null,
    val zhName:String? = null,
    var isSelected: Boolean = false,
    var isSelectToQuery: Boolean = false
) : Serializable {
    // Function forms of isSelected, as some callers use them
    @JvmName("isSelectedCompat") fun isSelected() = isSelected
    @JvmName("setSelectedCompat") fun setSelected(selected: Boolean) { isSelected = selected }

    fun getLanguageName(): String {
        // Falls back to name when both translations are empty, when the translation for the
        // locale is empty, and for locales other than es or zh.
        val languageName = if (esName.isNullOrEmpty() && zhName.isNullOrEmpty()) {
            name ?: ""
        } else {
            when (Locale.getDefault().language) {
                "es" -> esName?.takeIf { it.isNotEmpty() } ?: name ?: ""
                "zh" -> zhName?.takeIf { it.isNotEmpty() } ?: name ?: ""
                "en" -> name ?: ""
                else -> name ?: ""
            }
        }

        return languageName
    }
}
