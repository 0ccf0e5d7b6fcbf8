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
        // Falls back to name only when both translations are empty; otherwise locales other than
        // es, zh or en get an empty string, never name.
        val languageName = if (esName.isNullOrEmpty() && zhName.isNullOrEmpty()) {
            name ?: ""
        } else {
            when (Locale.getDefault().language) {
                "es" -> esName ?: ""
                "zh" -> zhName ?: ""
                "en" -> name ?: ""
                else -> ""
            }
        }

        return languageName
    }
}
